/*
 * Paged list of a client's past viewings, fetched with ids held in static fields of
 * ContainerActivity. onActivityCreated binds the adapter and requests page 1. onSuccess replaces
 * the list on page 1 and appends on later pages, advancing pageNum only when more data may follow.
 * Pull-down resets to page 1, pull-up requests whatever pageNum onSuccess left, and switching the
 * list mode to PULL_DOWN_TO_REFRESH is how the end of the data is signalled.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.KeHuYuYueAdapter;
import com.ixbevan.beevisitor_borker.bean.HistroyListLookBean;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户的历史看房记录，分页方式与业主委托列表相同
 */
public class HistoryLookFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(R.id.pull_list_history)
	private PullToRefreshListView plv;
	private List<YesReserveBean> list = new ArrayList<YesReserveBean>();
	private KeHuYuYueAdapter adapter;
	/**
	 * Starts at 1 and is advanced only in onSuccess, so a failed request leaves it unchanged and
	 * the next pull-up retries the same page.
	 */
	private int pageNum = 1; // 下一次请求的页码
	private int pageSize = 10;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_history_look;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		try {
			setAdapter();
			getHistoryList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setAdapter() {
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnRefreshListener(this);
		// A transparent selector hides the default press highlight on rows.
		plv.getRefreshableView().setSelector(android.R.color.transparent);
		// HISTORY_YUYUE tells the shared appointment adapter to draw rows in its history style.
		adapter = new KeHuYuYueAdapter(getActivity(), KeHuLookYuYueFragment.HISTORY_YUYUE); // 历史看房
		adapter.setData(list);
		plv.setAdapter(adapter);
	}

	private void getHistoryList() {
		// loading is the dialog inherited from BaseFragment.
		loading.show();
		WeiTuoInfoRequest.getHistoryInfo(this, HISTORY_LOOK,
				String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(),
				String.valueOf(ContainerActivity.entrustId_his),
				String.valueOf(ContainerActivity.clienteleId),
				String.valueOf(pageSize), String.valueOf(pageNum));
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == HISTORY_LOOK) {
			// Ends the refresh animation first so it stops even when the page is empty.
			plv.onRefreshComplete();
			HistroyListLookBean lookBean = (HistroyListLookBean) result;
			if (lookBean.res.size() == 0) {
				Toast.makeText(getActivity(), "没有更多看房记录", Toast.LENGTH_SHORT).show();
			}
			if (pageNum == 1) { // 第一页
				list.clear();
				list.addAll(lookBean.res);
				plv.setMode(PullToRefreshBase.Mode.BOTH);
				// totalNum / pageSize is greater than 0 only when totalNum is at least pageSize.
				// For example, 25 / 10 = 2 moves pageNum to 2, while 7 / 10 = 0 turns pull-up off.
				if (lookBean.totalNum / pageSize > 0) {
					pageNum++;
				} else {
					plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
			} else {
				// 不足一页说明已是最后一页
				if (lookBean.res.size() < pageSize) {
					plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				} else {
					pageNum++;
				}
				list.addAll(lookBean.res);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes onSuccess clear the list instead of appending.
		pageNum = 1;
		getHistoryList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 页码已在 onSuccess 中递增
		getHistoryList();
		// Stops the pull-up spinner after 1000 ms whether or not the reply has arrived; onSuccess
		// stops it too when it does.
		plv.postDelayed(new Runnable() {
			@Override
			public void run() {
				plv.onRefreshComplete();
			}
		}, 1000);
	}

	@OnClick(R.id.call_back)
	public void back(View v) {
		getActivity().finish();
	}
}
