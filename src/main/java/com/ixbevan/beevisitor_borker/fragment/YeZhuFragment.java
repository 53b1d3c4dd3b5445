/*
 * Lists the broker's owner entrusts page by page, with pull-to-refresh at both ends. Each onResume
 * and each pull-down resets pageNum to 1 and requests pageSize items. The WEITUO_INFO response
 * replaces the list on page one or appends to it on later pages, and decides whether pull-up stays
 * enabled. When the user is not logged in, getYeZhuInfoList opens LoginActivity and closes this
 * screen and MainActivity instead of sending a request.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.WeiTuoInfoAdapter;
import com.ixbevan.beevisitor_borker.bean.WeiTuoInfoBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuKeHuBean;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class YeZhuFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	@ViewInject(R.id.pull_list_yezhu)
	private  PullToRefreshListView plv;
	/**
	 * This same list object is handed to the adapter and never reassigned, so it is changed in
	 * place and followed by notifyDataSetChanged.
	 */
	private List<YeZhuKeHuBean> list = new ArrayList<>();
	private WeiTuoInfoAdapter adapter;
	/**
	 * The 1-based number of the next page to request.
	 */
	private int pageNum=1;
	private int pageSize = 10;
	@Override
	public int setLayoutId() {
		return R.layout.fragment_weituo_yezhu;
	}
	private void setAdapter(){
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnRefreshListener( this);
		plv.getRefreshableView().setSelector(android.R.color.transparent);
		adapter = new WeiTuoInfoAdapter(getActivity(), 0);
		adapter.setData(list);
		plv.setAdapter(adapter);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		try {
			setAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			pageNum = 1;
			getYeZhuInfoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private void getYeZhuInfoList(){
		if(App.instance.isLogin()){
			loading.show();
			WeiTuoInfoRequest.YeZhuInfo(this, WEITUO_INFO, String.valueOf(App.mCurrenter.getUid()), 
					App.mCurrenter.getToken(), "0",String.valueOf(pageSize),String.valueOf(pageNum));
		}else{
			Toastutils.toast(getActivity(), "您还未登录");
			Intent intent=new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
			if(MainActivity.instance!=null)
				MainActivity.instance.fis();
		}
	}
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if(flag ==WEITUO_INFO){
			// Ends the pull indicator for either direction.
			plv.onRefreshComplete();
			WeiTuoInfoBean infoBean = (WeiTuoInfoBean) result;
			// The no-more toast appears for an empty result on any page, the first included.
			if(infoBean.res.size()==0){
				Toast.makeText(getActivity(), "没有更多业主委托", Toast.LENGTH_SHORT).show();
			}
			if(pageNum ==1 ){ // 第一页
				list.clear();
				list.addAll(infoBean.res);
				plv.setMode(PullToRefreshBase.Mode.BOTH);
				// With totalNum 25, 25/10 = 2, so pageNum becomes 2 and pull-up stays on. With
				// totalNum 7, 7/10 = 0, so only pull-down remains. With totalNum 10 the quotient
				// is 1, so one more pull-up is allowed; it returns nothing and then ends paging.
				if(infoBean.totalNum/pageSize >0){
					pageNum++ ;
				}else{
					plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
			}else{
				// A later page shorter than pageSize ends paging; for example, 5 items on page 3
				// switch to pull-down only. A full page moves pageNum forward.
				if(infoBean.res.size()< pageSize){ 
					plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}else{
					pageNum++;
				}
				list.addAll(infoBean.res);
			}

			adapter.notifyDataSetChanged();
		}
		
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When logged out, the pull-down only shows a toast, while getYeZhuInfoList itself
		// redirects to login.
		if(App.instance.isLogin()){
			pageNum=1;
			getYeZhuInfoList();
		}else{
			Toastutils.toast(getActivity(), "您还未登录");
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(App.instance.isLogin()){
			// pageNum already points at the next page after each successful load
			getYeZhuInfoList();
			// Stops the pull-up indicator after one second even if no WEITUO_INFO response ever
			// arrives.
			plv.postDelayed(new Runnable() {
				@Override
				public void run() {
					plv.onRefreshComplete();
				}
			}, 1000);
		}else{
			Toastutils.toast(getActivity(), "您还未登录");
		}
	}
}
