/*
 * Shows a paged, pull-to-refresh list of houses loaded from the server, with four header tabs that
 * each open a filter popup. onCreate injects the views, builds the adapter and the popups,
 * registers this class as each popup's dismiss listener, and then requests the first page using
 * the "searchCon" text from the launching intent. Responses arrive in onSuccess. It replaces the
 * list on page 1 and appends on later pages, moves pageNum forward, and turns off pull-up once no
 * further page is expected. The pull handlers read pageNum and the filter fields as shared state,
 * and clearValue resets them. While a popup is open its tab is highlighted and the window dimmed,
 * and onDismiss undoes both.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.ZhengZuAdapter;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.customview.popupwindow.ChaoXiangPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.HuXingPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MXiaoLaPopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.PricePopuWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.WeizhiPopuWindow;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.tools.request.App;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ZhengZuActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PopupWindow.OnDismissListener {

	/**
	 * Sent as the request size, and compared with totalNum and with each page's length to decide
	 * whether another page can exist.
	 */
	public int pageSize = 10; // 页面中的最大数量
	/**
	 * One-based number of the next page to request. onSuccess increments it only after a full
	 * page; pull-down and a returned search reset it to 1.
	 */
	public int pageNum = 1; // 页数

	@ViewInject(R.id.image_weizhi)
	private ImageView image_weizhi;
	@ViewInject(R.id.tv_weizhi)
	private TextView tv_weizhi;
	@ViewInject(R.id.image_chaoxing)
	private ImageView image_chaoxing;
	@ViewInject(R.id.tv_chaoxiang)
	private TextView tv_chaoxiang;
	@ViewInject(R.id.image_huxing)
	private ImageView image_huxing;
	@ViewInject(R.id.tv_huxing)
	private TextView tv_huxing;
	@ViewInject(R.id.image_price)
	private ImageView image_price;
	@ViewInject(R.id.tv_price)
	private TextView tv_price;
	@ViewInject(R.id.pull_zhengzu)
	private PullToRefreshListView pull_zhengzu;
	@ViewInject(R.id.edit_find)
	private TextView edit_find;
	@ViewInject(R.id.touming)
	private View touming;
	@ViewInject(R.id.location)
	private ImageView location;

	private ZhengZuAdapter adapter;
	private MXiaoLaPopuWindow mXiaoLaPopuWindow;
	private WeizhiPopuWindow weizhiPopuWindow;
	private PricePopuWindow pricePopuWindow;
	private ChaoXiangPopuWindow chaoXiangPopuWindow;
	private HuXingPopuWindow huXingPopuWindow;
	/**
	 * These filter values are passed to every pull-down and pull-up request; clearValue sets them
	 * all back to null.
	 */
	public String amtType;
	public String bedRoomNum;
	public String positionType;
	public String positionId;
	public String towardType;

	/**
	 * Backing list handed to the adapter through setData; onSuccess changes it in place and then
	 * notifies the adapter, so it must keep the same instance.
	 */
	private List<HouseBean> list = new ArrayList<HouseBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengzu);
		ViewUtils.inject(this);
		// initViews must run before setListeners, because setListeners registers on the popups
		// that initViews creates. Any exception here is only printed, leaving the screen without
		// data.
		try {
			initViews();
			setListeners();
			setSelector(false);
			// The first load sends no filters and page 1, since pageNum still has its initial
			// value.
			getHouseListInfo(null, null, null, null, null, String.valueOf(pageSize), String.valueOf(pageNum), getIntent()
					.getStringExtra("searchCon"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setListeners() {
		mXiaoLaPopuWindow.setOnDismissListener(this);
		weizhiPopuWindow.setOnDismissListener(this);
		huXingPopuWindow.setOnDismissListener(this);
		pricePopuWindow.setOnDismissListener(this);
		chaoXiangPopuWindow.setOnDismissListener(this);

	}

	/**
	 * 发送请求 获取数据
	 * 
	 * @param bedRoomNum
	 * @param amtType
	 */
	public void getHouseListInfo(String bedRoomNum, String amtType, String positionId, String positionType, String towardType, String pageSize,
			String pageNum, String searchCon) {
		// The dialog is dismissed by BaseActivity's onSuccess, onFail or onError, which the
		// overrides below reach through super.
		loading.show();
		// REQUESTZHENGZUHOUSEINFO is what onSuccess checks to recognise this response.
		HomeRequest.requestZhengZuHouseInfo(REQUESTZHENGZUHOUSEINFO, this, HouseList.class, String.valueOf(App.cityId), bedRoomNum, amtType,
				positionId, positionType, towardType, "0", pageSize, pageNum, searchCon);

	}

	/**
	 * Mode.BOTH enables pull-down and pull-up at the start; onSuccess narrows it later.
	 */
	private void initViews() {
		adapter = new ZhengZuAdapter(this, 0);
		adapter.setData(list);
		pull_zhengzu.setMode(PullToRefreshBase.Mode.BOTH);
		pull_zhengzu.setOnRefreshListener(this);
		pull_zhengzu.setAdapter(adapter);
		pull_zhengzu.getRefreshableView().setHeaderDividersEnabled(false);
		pull_zhengzu.getRefreshableView().setFooterDividersEnabled(true);
		mXiaoLaPopuWindow = new MXiaoLaPopuWindow(this);
		weizhiPopuWindow = new WeizhiPopuWindow(this, "1");
		huXingPopuWindow = new HuXingPopuWindow(this);
		pricePopuWindow = new PricePopuWindow(this);
		chaoXiangPopuWindow = new ChaoXiangPopuWindow(this);
	}

	/**
	 * Applies one selected state to the icon and label of all four tabs; false clears every
	 * highlight, as onDismiss does.
	 */
	protected void setSelector(boolean result) {
		image_chaoxing.setSelected(result);
		image_huxing.setSelected(result);
		image_price.setSelected(result);
		image_weizhi.setSelected(result);
		tv_chaoxiang.setSelected(result);
		tv_huxing.setSelected(result);
		tv_price.setSelected(result);
		tv_weizhi.setSelected(result);
	}

	@OnClick(R.id.img_back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.location)
	public void map(View v) {
		Intent intent = new Intent(this, MapActivity.class);
		intent.putExtra("houseType", "1");
		intent.putExtra("shortRent", "0");
		intent.putExtra("shortR", 0);
		startActivity(intent);
	}

	/**
	 * 成功回调 拿到数据更新界面
	 */
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Runs for every flag so the refresh indicator always stops, even for responses this
		// screen does not handle.
		pull_zhengzu.onRefreshComplete();
		if (flag == REQUESTZHENGZUHOUSEINFO) {
			HouseList houseList = (HouseList) result;
			// An empty page only shows a toast and processing continues, so an empty first page
			// still clears the list.
			if (houseList.res.size() == 0) {
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			// With pageSize 10 and totalNum 25: page 1 loads 10 rows and pageNum becomes 2; page 2
			// loads 10 and pageNum becomes 3; page 3 loads 5 (fewer than 10), so only pull-down
			// stays enabled and pageNum stays 3. A first page with totalNum of 10 or less disables
			// pull-up at once.
			if (pageNum == 1) {
				list.clear();
				list.addAll(houseList.res);
				// Restored on each first-page load because an earlier last page may have left only
				// pull-down enabled.
				pull_zhengzu.setMode(PullToRefreshBase.Mode.BOTH);
				if (houseList.totalNum > pageSize) {
					pageNum++;
				} else {
					pull_zhengzu.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
			} else {
				if (houseList.res.size() < pageSize) {
					pull_zhengzu.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				} else {
					pageNum++;
				}
				list.addAll(houseList.res);
			}
			adapter.notifyDataSetChanged();
		// Dismisses only the first of these four popups found showing, which in turn fires
		// onDismiss; mXiaoLaPopuWindow is not checked here.
		if (chaoXiangPopuWindow.isShowing()) {
				chaoXiangPopuWindow.dismiss();
			} else if (pricePopuWindow.isShowing()) {
				pricePopuWindow.dismiss();
			} else if (weizhiPopuWindow.isShowing()) {
				weizhiPopuWindow.dismiss();
			} else if (huXingPopuWindow.isShowing()) {
				huXingPopuWindow.dismiss();
			}

		}
	}

	@Override
	public void onFail(int flag, String code) {
		super.onFail(flag, code);
		// pageNum is left unchanged, so the next pull-up asks for the same page again.
		pull_zhengzu.onRefreshComplete();
	}

	@Override
	public void onError(int flag, String status) {
		super.onError(flag, status);
		pull_zhengzu.onRefreshComplete();
	}

	/** 朝向 */
	@OnClick(R.id.rl_chaoxiang)
	public void caoxiang(View v) {
		// Highlights this tab and dims the window to half opacity before showing the popup
		// anchored at the tapped view; onDismiss reverses both.
		image_chaoxing.setSelected(true);
		tv_chaoxiang.setSelected(true);
		setWindowBack(0.5f);

		chaoXiangPopuWindow.show(this, v);
	}

	private void setTouming() {
		setWindowBack(0.5f);

	}

	/** 位置 */
	@OnClick(R.id.rl_weizhi)
	public void weiZhi(View v) {
		image_weizhi.setSelected(true);
		tv_weizhi.setSelected(true);
		// This popup is shown as a drop-down under the tab, and the window is dimmed after it
		// appears rather than before.
		weizhiPopuWindow.showAsDropDown(v);
		setTouming();
	}

	/** 价格 */
	@OnClick(R.id.rl_price)
	public void price(View v) {
		image_price.setSelected(true);
		tv_price.setSelected(true);
		setWindowBack(0.5f);
		pricePopuWindow.show(this, v);
	}

	/** 户型 */
	@OnClick(R.id.rl_huxing)
	public void huXing(View v) {
		image_huxing.setSelected(true);
		tv_huxing.setSelected(true);
		setWindowBack(0.5f);
		huXingPopuWindow.show(this, v);
	}

	@OnClick(R.id.edit_find)
	public void search(View v) {
		Intent intent = new Intent(this, HisActivity.class);
		intent.putExtra("TYPE", "ZHENGZU");
		// Request code 100 is what onActivityResult checks for.
		startActivityForResult(intent, 100);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with code 100 reloads, and no filters are sent. With null data, pageNum
		// keeps its current value and searchCon is null.
		if (resultCode == RESULT_OK && requestCode == 100) {
			if (data != null) {
				this.pageNum = 1;
			}
			getHouseListInfo(null, null, null, null, null, String.valueOf(pageSize), String.valueOf(pageNum), data != null ? data
					.getStringExtra("searchCon") : null);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 first makes onSuccess replace the list instead of appending to it.
		this.pageNum = 1;
		getHouseListInfo(bedRoomNum, amtType, positionId, positionType, towardType, String.valueOf(pageSize), String.valueOf(pageNum), null);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for pageNum as onSuccess last left it, which is one past the last full page.
		getHouseListInfo(bedRoomNum, amtType, positionId, positionType, towardType, String.valueOf(pageSize), String.valueOf(pageNum), null);

	}

	/**
	 * Shared by all five popups, so closing any of them clears every tab highlight and restores
	 * full window opacity.
	 */
	@Override
	public void onDismiss() {
		setSelector(false);
		setWindowBack(1.0f);
	}

	/**
	 * Resets paging and all filter fields only; it sends no request itself.
	 */
	public void clearValue() {
		pageNum = 1;
		amtType = null;
		positionType = null;
		bedRoomNum = null;
		towardType = null;
		positionId = null;
	}
}
