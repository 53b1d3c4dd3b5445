/*
 * Client screen with two tabs sharing one pull-to-refresh list: my clients and client entrusts.
 * Each tab has its own data list and adapter, and showTab swaps which adapter the list shows.
 * getKeHuList sends the request for the current tab, or sends the user to login when not logged
 * in. onSuccess routes each reply by flag into addPage, which pages the same way as the owner
 * entrust list. pageNum is shared by both tabs, so every tab switch and every onResume resets it
 * to 1.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.AddKeHuActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.adapter.WeiTuoInfoAdapter;
import com.ixbevan.beevisitor_borker.bean.WeiTuoInfoBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuKeHuBean;
import com.ixbevan.beevisitor_borker.fragment.adapter.NewKehuListAdapter;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKeHuBean;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKehuListBean;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户：两个小标签共用一个列表，"我的客户"（经纪人的客户）和"客户委托"（客户的委托），分页方式与业主委托列表相同
 */
public class KeHuFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Private request flag for the my-clients request; onSuccess uses it to tell this reply from
	 * WEITUO_INFO.
	 */
	private static final int KEHU_LIST = 2; // 我的客户列表

	@ViewInject(R.id.pull_list_kehu)
	private PullToRefreshListView plv;
	@ViewInject(R.id.tv_my_kehu)
	private TextView tvMyKeHu;
	@ViewInject(R.id.tv_kehu_weituo)
	private TextView tvKeHuWeiTuo;
	private List<NewKeHuBean> kehuList = new ArrayList<NewKeHuBean>();
	private List<YeZhuKeHuBean> weituoList = new ArrayList<YeZhuKeHuBean>();
	private NewKehuListAdapter kehuAdapter;
	private WeiTuoInfoAdapter weituoAdapter;
	/**
	 * Chooses both the adapter shown and the request getKeHuList sends.
	 */
	private boolean isWeiTuo = false; // 当前是否为客户委托
	private int pageNum = 1; // 下一次请求的页码
	private int pageSize = 10;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_kehu;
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

	private void setAdapter() {
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnRefreshListener(this);
		plv.getRefreshableView().setSelector(android.R.color.transparent);
		kehuAdapter = new NewKehuListAdapter(getActivity());
		kehuAdapter.setData(kehuList);
		// The 1 selects client entrusts in the shared entrust adapter.
		weituoAdapter = new WeiTuoInfoAdapter(getActivity(), 1); // 1 客户
		weituoAdapter.setData(weituoList);
		showTab(isWeiTuo);
	}

	// 切换小标签
	private void showTab(boolean weituo) {
		isWeiTuo = weituo;
		// Swapping adapters keeps both lists loaded, so switching tabs shows the old rows until
		// the new page-1 reply replaces them.
		plv.setAdapter(weituo ? weituoAdapter : kehuAdapter);
		int selected = getResources().getColor(R.color.title_base);
		// The selected tab takes the title_base color and the other takes dark grey 0xff333333.
		tvMyKeHu.setTextColor(weituo ? 0xff333333 : selected);
		tvKeHuWeiTuo.setTextColor(weituo ? selected : 0xff333333);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// 添加客户返回后从第一页重新加载
			pageNum = 1;
			// Runs on every return to the screen, including the first display, which is why
			// onActivityCreated sends no request itself.
			getKeHuList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getKeHuList() {
		// Without a login, the screen shows a toast, opens LoginActivity, finishes its own
		// activity and, if MainActivity.instance is set, calls its fis.
		if (App.instance.isLogin()) {
			loading.show();
			String uid = String.valueOf(App.mCurrenter.getUid());
			if (isWeiTuo) {
				// 委托类型 1 租方（客户），业主为 0
				WeiTuoInfoRequest.YeZhuInfo(this, WEITUO_INFO, uid, App.mCurrenter.getToken(),
						"1", String.valueOf(pageSize), String.valueOf(pageNum));
			} else {
				// 成交状态 0 未成交
				WeiTuoInfoRequest.searchBorkerKehuList(this, KEHU_LIST, uid, App.mCurrenter.getToken(),
						"0", String.valueOf(pageSize), String.valueOf(pageNum));
			}
		} else {
			Toastutils.toast(getActivity(), "您还未登录");
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
			if (MainActivity.instance != null)
				MainActivity.instance.fis();
		}
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Each reply fills its own list whichever tab is showing, but addPage reads the shared
		// pageNum at the time the reply arrives.
		if (flag == WEITUO_INFO) {
			plv.onRefreshComplete();
			WeiTuoInfoBean infoBean = (WeiTuoInfoBean) result;
			addPage(weituoList, infoBean.res, infoBean.totalNum, "没有更多客户委托");
			weituoAdapter.notifyDataSetChanged();
		} else if (flag == KEHU_LIST) {
			plv.onRefreshComplete();
			NewKehuListBean listBean = (NewKehuListBean) result;
			addPage(kehuList, listBean.res, listBean.totalNum, "没有更多客户");
			kehuAdapter.notifyDataSetChanged();
		}
	}

	// 第一页替换列表，之后的页追加；不足一页时关闭上拉
	private <T> void addPage(List<T> list, List<T> res, int totalNum, String empty) {
		// An empty page only shows the given toast; the paging logic below still runs.
		if (res.size() == 0) {
			Toast.makeText(getActivity(), empty, Toast.LENGTH_SHORT).show();
		}
		if (pageNum == 1) {
			list.clear();
			list.addAll(res);
			plv.setMode(PullToRefreshBase.Mode.BOTH);
			// Page 1 keeps pull-up only when totalNum is at least pageSize. For example, totalNum
			// 23 moves pageNum to 2, while totalNum 6 switches to pull-down only.
			if (totalNum / pageSize > 0) {
				pageNum++;
			} else {
				plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			}
		} else {
			// A later page shorter than pageSize is taken as the last page; a full page advances
			// pageNum for the next pull-up.
			if (res.size() < pageSize) {
				plv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			} else {
				pageNum++;
			}
			list.addAll(res);
		}
	}

	@OnClick(R.id.tv_my_kehu)
	public void myKeHu(View v) {
		showTab(false);
		// Page 1 is needed because pageNum may have been advanced by the other tab.
		pageNum = 1;
		getKeHuList();
	}

	@OnClick(R.id.tv_kehu_weituo)
	public void keHuWeiTuo(View v) {
		showTab(true);
		pageNum = 1;
		getKeHuList();
	}

	/**
	 * 添加客户
	 */
	@OnClick(R.id.tv_add_kehu)
	public void addKeHu(View v) {
		startActivity(new Intent(getActivity(), AddKeHuActivity.class));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Unlike getKeHuList, a pull without a login only shows a toast and does not redirect to
		// LoginActivity.
		if (App.instance.isLogin()) {
			pageNum = 1;
			getKeHuList();
		} else {
			Toastutils.toast(getActivity(), "您还未登录");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (App.instance.isLogin()) {
			// 页码已在 onSuccess 中递增
			getKeHuList();
			// Hides the pull-up spinner after one second even if the reply is still pending.
			plv.postDelayed(new Runnable() {
				@Override
				public void run() {
					plv.onRefreshComplete();
				}
			}, 1000);
		} else {
			Toastutils.toast(getActivity(), "您还未登录");
		}
	}
}
