/*
 * Loads the map's house list through a request and shows it as a half-screen list popup at the
 * bottom of the calling activity once the result arrives. showAtBottom stores the activity, shows
 * a loading dialog and starts the request with MapActivity.querySet. onSuccess refills the list
 * behind the adapter and only then displays the popup, while onFail and onError close the dialog
 * and show a toast instead. Only showAtBottom sets the activity field, so the callbacks rely on
 * that call coming first.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.MapActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.ZhengZuHouseMapAdapter;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MapPopuWindow extends PopupWindow implements PullToRefreshBase.OnRefreshListener2<ListView> , RequestConstant , ARequest.ARequestCallback{
	/**
	 * Backing list given to the adapter in the constructor; onSuccess clears and refills it in
	 * place so notifyDataSetChanged shows the new rows.
	 */
	private List<HouseBean> list = new ArrayList<HouseBean>();
	private ZhengZuHouseMapAdapter adapter;
	private PullToRefreshListView pull_map;
	/**
	 * Gives the adapter another list and reattaches it to the pull list.
	 */
	public void setData(List list){
		adapter.setData(list);
		pull_map.setAdapter(adapter);
	}
	public MapPopuWindow(Context context) {
		adapter = new ZhengZuHouseMapAdapter(context ,MapActivity.shortR);
		adapter.setData(list);
		View v  = View.inflate(context, R.layout.map_popwindow, null);
		pull_map = (PullToRefreshListView) v.findViewById(R.id.pull_map);
		// Only pull-up is enabled, and both refresh callbacks end the refresh at once, so pulling
		// never loads more rows.
		pull_map.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		pull_map.setOnRefreshListener(this);
		pull_map.setAdapter(adapter);
		setContentView(v);//设置视图
		setWidth(LayoutParams.MATCH_PARENT);//设置弹出窗的宽
		setHeight(App.screenHeight/2);//设置弹出窗的高
		setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(70000000);//设置半透明
		setBackgroundDrawable(dw);//设置背景
		setFocusable(true);
		getContentView().setFocusable(true);
		getContentView().setFocusableInTouchMode(true);
		loading = new LoadingDialog(context);
	}
	
	public LoadingDialog loading;
	private BaseActivity activity;
	/**
	 * 请求地图房源列表，成功后在底部显示
	 */
	public void showAtBottom(BaseActivity activity) {
		this.activity = activity;
		loading.show();
		HomeRequest.requestGetHouseMapList(REQUESTGETHOUSEMAPLIST, this, HouseList.class,MapActivity.querySet);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pull_map.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pull_map.onRefreshComplete();
	}

	@Override
	public void onSuccess(int flag, Object result) {
		// Results carrying any other flag are ignored and leave the loading dialog up.
		if (flag==REQUESTGETHOUSEMAPLIST) {
			loading.dismiss();
			list.clear();
			HouseList  houseList=(HouseList) result;
			list.addAll(houseList.res);
			adapter.notifyDataSetChanged();
			showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Failure and error close the loading dialog and tell why, without showing the popup.
	 */
	@Override
	public void onFail(int flag, String message) {
		loading.dismiss();
		Toastutils.toast(activity, message);
	}

	@Override
	public void onError(int flag, String code) {
		loading.dismiss();
		Toastutils.toast(activity, "系统繁忙,请稍后再试");
	}
}
