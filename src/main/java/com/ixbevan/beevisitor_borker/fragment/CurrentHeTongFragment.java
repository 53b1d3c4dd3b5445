/*
 * Lists the broker's contracts page by page in a pull-to-refresh list, fetching pageSize of them
 * per request. listFlag and queryType are protected so a subclass can reuse the whole flow for
 * another query, and listFlag both tags the request and filters onSuccess. pageNum holds the page
 * the next request will ask for; a pull-down resets it to 1 and replaces the list, while a pull-up
 * appends. Without a login the screen instead opens LoginActivity and closes itself and
 * MainActivity.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.HeTongAdapter;
import com.ixbevan.beevisitor_borker.bean.HeTongBean;
import com.ixbevan.beevisitor_borker.bean.HeTongList;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CurrentHeTongFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private HeTongAdapter adapter;
	@ViewInject(R.id.pull_list_current)
	private PullToRefreshListView list_hetong;

	private int pageSize = 5;
	private int pageNum = 1;

	/**
	 * Backing list handed to the adapter once in initViews; later pages are merged into it in
	 * place and the adapter is notified.
	 */
	private List<HeTongBean> list = new ArrayList<HeTongBean>();
	protected int listFlag = CURRENT_HETONG; // 历史合同子类改为 HISTORY_HETONG
	protected String queryType = "1"; // 查询状态

	@Override
	public int setLayoutId() {
		return R.layout.current_ht;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		try {
			initViews();
			pageNum = 1;
			getUserContract();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化界面
	private void initViews() {
		adapter = new HeTongAdapter(getActivity());
		adapter.setData(list);

		list_hetong.setMode(PullToRefreshBase.Mode.BOTH);
		list_hetong.setOnRefreshListener(this);
		list_hetong.setAdapter(adapter);

	}

	// 获取合同信息
	private void getUserContract() {
		if (App.instance.isLogin()) {
			loading.show();
			HeTongTwoRequest.requestGetBrokerContract(listFlag, this,
					HeTongList.class, String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(), String.valueOf(pageSize),
					String.valueOf(pageNum), queryType);
		} else {
			Toastutils.toast(getActivity(), "您还未登录");
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
			if (MainActivity.instance != null) {
				MainActivity.instance.fis();
			}
		}
	}

	// 请求成功的返回数据
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == listFlag) {
			list_hetong.onRefreshComplete();
			HeTongList heTongList = (HeTongList) result;
			Log.i("ming", heTongList.totalNum + "");
			if (heTongList.res.size() == 0) {
				Toast.makeText(getActivity(), "没有更多合同", Toast.LENGTH_SHORT)
						.show();
			}
			// With pageSize 5 and totalNum 12, page 1 replaces the list and moves pageNum to 2; if
			// totalNum were 4, pull-up is switched off since nothing more exists.
			if (pageNum == 1) {
				list.clear();
				list.addAll(heTongList.res);
				list_hetong.setMode(PullToRefreshBase.Mode.BOTH);
				if (heTongList.totalNum > pageSize) {
					pageNum++;
				} else {
					list_hetong.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
			} else {
				// A short page marks the end: with 12 contracts page 3 returns 2, pull-up is
				// turned off and pageNum stays 3; a full page advances it.
				if (heTongList.res.size() < pageSize) {
					list_hetong.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				} else {
					pageNum++;
				}
				list.addAll(heTongList.res);
			}
			adapter.notifyDataSetChanged();
		}
	}

	// 刷新和加载更多
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes onSuccess clear the list and re-enable pull-up.
		pageNum = 1;
		getUserContract();
	}

	// 下一页的页码已在 onSuccess 中递增
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getUserContract();
	}

}
