/*
 * Shows a drop-down list of price ranges; tapping an item sets the price filter on the hosting
 * house-list activity and reloads its first page. The first call to show starts a request for the
 * price range options and shows a loading dialog. onSuccess fills the list and refreshes the
 * adapter, while onFail and onError only close the dialog. The activity passed to show is kept so
 * the item click handler can decide which screen's fields to reset and which reload method to
 * call.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.DuanZuActivity;
import com.ixbevan.beevisitor_borker.activity.HeZuActivity;
import com.ixbevan.beevisitor_borker.activity.ZhengZuActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.MiscTypeAdapter;
import com.ixbevan.beevisitor_borker.bean.MiscTypeBean;
import com.ixbevan.beevisitor_borker.bean.MiscTypeList;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.request.TongYongRequest;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

public class PricePopuWindow extends PopupWindow implements RequestConstant,
		ARequest.ARequestCallback {
	private BaseActivity activity;
	private View view;
	private ListView listView;
	private List<MiscTypeBean> list = new ArrayList<MiscTypeBean>();
	/**
	 * Cleared as soon as the first request is sent, so later show calls reuse the loaded items and
	 * a failed load is not requested again.
	 */
	private boolean isFirst = true;
	/** 序列加载条 */
	private LoadingDialog loading;
	private MiscTypeAdapter adapter;
	private ZhengZuActivity zhengZuActivity;
	private DuanZuActivity duanZuActivity;
	private HeZuActivity heZuActivity;

	public PricePopuWindow(Context context) {
		super();
		loading = new LoadingDialog(context);
		adapter = new MiscTypeAdapter(context);
		View v = View.inflate(context, R.layout.popuwindow_price, null);
		view = v.findViewById(R.id.pop);
		listView = (ListView) v.findViewById(R.id.list_pop);
		// The same list object handed to the adapter here is cleared and refilled in onSuccess
		// before notifyDataSetChanged.
		adapter.setData(list = new ArrayList<MiscTypeBean>(0));
		listView.setAdapter(adapter);
		setContentView(v);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(App.screenHeight / 2);
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(70000000);
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.getContentView().setFocusable(true);
		this.getContentView().setFocusableInTouchMode(true);
		setListeners();
	}

	private void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MiscTypeBean bean = (MiscTypeBean) parent
						.getItemAtPosition(position);
				// Only rows on screen exist as children. For example, with first visible position
				// 3 and a tap on position 5, child 2 is selected and the rest are cleared.
				for (int i = 0; i < parent.getChildCount(); i++) {
					// child i shows the item at the first visible position plus i
					if (position == parent.getFirstVisiblePosition() + i) {
						parent.getChildAt(i)
								.findViewById(R.id.textView).setSelected(true);
					} else {
						parent.getChildAt(i).findViewById(R.id.textView)
								.setSelected(false);
					}
				}
				// The beans' isSelect flags are updated with the row views so the highlight
				// stays with the item.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).isSelect = position == i;
				}
				// Each branch resets the page to 1 and clears the other filters before storing the
				// key, so the reload fetches the first page filtered by this price only.
				if (activity instanceof ZhengZuActivity) {
					ZhengZuActivity v = ((ZhengZuActivity) activity);
					v.pageNum = 1;
					v.clearValue();
					v.amtType = bean.keyValue;
					v.getHouseListInfo(null, bean.keyValue, null, null, null,
							String.valueOf(v.pageSize),
							String.valueOf(v.pageNum), null);
				} else if (activity instanceof DuanZuActivity) {
					DuanZuActivity v = ((DuanZuActivity) activity);
					// DuanZuActivity keeps separate state for its two tabs. The zhengzu view's
					// selected state picks which page counter, price field and reload method
					// receive the key, which goes in the second argument in one branch and the
					// third in the other.
					if (v.zhengzu.isSelected()) {
						v.pageNum = 1;
						v.clearValueZheng();
						v.amtType_zheng = bean.keyValue;
						v.getHouseListInfoZhengZu(null, bean.keyValue, null,
								null, null, String.valueOf(v.pageSize),
								String.valueOf(v.pageNum), null);
					} else {
						v.pageNum_ = 1;
						v.clearValueHe();
						v.amtType_he = bean.keyValue;
						v.getHouseListInfoHezu(null, null, bean.keyValue, null,
								null, String.valueOf(v.pageSize_),
								String.valueOf(v.pageNum_), null);
					}
				} else if (activity instanceof HeZuActivity) {
					HeZuActivity v = ((HeZuActivity) activity);
					v.pageNum = 1;
					v.clearValue();
					v.amtType = bean.keyValue;
					v.getHouseListInfo(null, bean.keyValue, null, null, null,
							String.valueOf(v.pageSize),
							String.valueOf(v.pageNum), null, null);
				}
				// Dismisses after every tap, including when the activity matches none of the
				// checked types.
				dismiss();
			}
		});
	}
	
	public void show(BaseActivity activity, View v) {
		this.activity = activity;
		if (isFirst) {
			loading.show();
			// The flag identifies this request in onSuccess; the string selects the price range
			// category.
			TongYongRequest.requestGetMiscInfo(REQUESTGETMISCINFO,
					this, MiscTypeList.class, "priceRange");
			isFirst = false;
		}
		// Shows at once, even while the request is pending; rows appear when onSuccess notifies
		// the adapter.
		showAsDropDown(v);
	}

	/**
	 * View.setBackground needs API 16, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void setBack(Drawable drawable) {
		view.setBackground(drawable);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		loading.dismiss();
		// Only REQUESTGETMISCINFO changes the list; any other flag just closes the loading dialog.
		switch (flag) {
		case REQUESTGETMISCINFO:
			list.clear();
			MiscTypeList miscTypeList = (MiscTypeList) result;
			list.addAll(miscTypeList.res);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onFail(int flag, String message) {
		loading.dismiss();
	}

	@Override
	public void onError(int flag, String code) {
		loading.dismiss();
	}
}
