/*
 * Shows a two-level picker, regions on the left and areas on the right, for the city in
 * App.cityId. Construction sends the region request. Its response fills the left list and
 * simulates a tap on the first region, which highlights it and requests that region's areas. Each
 * area response replaces the right list. Tapping an area stores the region and area names in
 * static fields, passes the area id and both names to the callback, and closes the popup.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.adapter.PopSimpleAdapter;
import com.ixbevan.beevisitor_borker.bean.CityBean;
import com.ixbevan.beevisitor_borker.bean.CityList;
import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.interfaces.OnQuYuSeclectedLisener;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

public class WeiTuoPopuWindow extends PopupWindow implements RequestConstant,ARequest.ARequestCallback{

	/**
	 * list_2 holds regions and is appended to on each region response; list_3 holds areas and is
	 * cleared and refilled on each area response.
	 */
	private List<CityBean> list_2 = new ArrayList<CityBean>();
	private List<CityBean> list_3 = new ArrayList<CityBean>();
	private ListView list_pop_2, list_pop_3;
	private Context context;
	/**
	 * Static, so the last picked region and area names are shared by every instance and outlive
	 * this one.
	 */
	public static String queyu = null,xiaoqu = null;
	private PopSimpleAdapter adapter;
	private PopSimpleAdapter adapter_;
	private  OnQuYuSeclectedLisener callback;// 回调
/**
 * Must be set before any area row is tapped, because the area handler calls it without a check.
 */
public void setOnQuyu(OnQuYuSeclectedLisener callback){
	this.callback = callback;
}
	public void setData(List<CityBean> list){
		adapter.setData(list);
		list_pop_2.setAdapter(adapter);
	}
	public WeiTuoPopuWindow(Context cxt) {
		this.context = cxt;
		// Shown by initFirst and dismissed on every request outcome.
		loadingDialog = new LoadingDialog(cxt);
		adapter = new PopSimpleAdapter(cxt);
		adapter_ = new PopSimpleAdapter(cxt);
		View contentView = View.inflate(cxt, R.layout.xiaoqu_popwindow,null);
		list_pop_2 = (ListView) contentView.findViewById(R.id.list_pop_2);
		list_pop_3 = (ListView) contentView.findViewById(R.id.list_pop_3);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Half the screen height; the row-height math in the region handler uses the same value.
		this.setHeight(App.screenHeight / 2);
		// 实例化一个ColorDrawable颜色为半透明
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(70000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.getContentView().setFocusable(true);
		this.getContentView().setFocusableInTouchMode(true);
		// setListeners also sends the region request, so loading starts at construction, before
		// the popup is shown.
		setListeners();
	}

	// 默认选中第一个区域
	private void initFirst() {
		// Calls the region handler directly for position 0, which highlights the first region and
		// requests its areas; the inflated view is not read by that handler.
		loadingDialog.show();
		if(list_pop_2.getOnItemClickListener()!=null){
			list_pop_2.getOnItemClickListener().onItemClick(list_pop_2, View.inflate(context, R.layout.item_list_pop_text_, null), 0, 0);
		}
	}

	private void setListeners() {
		HomeRequest.requestGetqueryRegion(REQUESTGETQUERYREGION, this, CityList.class, String.valueOf(App.cityId));
		list_pop_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityBean cityBean = (CityBean) parent
						.getItemAtPosition(position);
				queyu = cityBean.regionName;
				// For the tapped row, the background depends on where its top view ends relative
				// to a fifth of the list height, (screenHeight/2 - 20dp)/5. With screenHeight 1920
				// and 20dp at 60 px, that fifth is 180. A bottom of 150 gives back_white, 800
				// (over 720) gives back_white_, and anything between gives #EEEEEE. Every other
				// row gets shape_2.
				for (int j = 0; j < parent.getChildCount(); j++) {
					View text_shangquan = parent.getChildAt(j).findViewById(
							R.id.text_shangquan);
					TextView textView = (TextView) parent.getChildAt(j)
							.findViewById(R.id.textView);
					ImageView arrow = (ImageView) parent.getChildAt(j)
							.findViewById(R.id.arrow);
					if (j == position) {
						textView.setSelected(true);
						arrow.setSelected(true);
						// 根据选中条目的位置设置背景
						int bottom = parent.getChildAt(j)
								.findViewById(R.id.top).getBottom();
						int height = (App.screenHeight / 2 - DisplayUtil.dip2px(context, 20)) / 5;
						if (ARequest.ISDUBUG) {
							Log.i("Jun", "bottom" + bottom);
							Log.i("Jun", "height" + height);
						}
						if (bottom > height * 4) {
							text_shangquan.setBackgroundDrawable(context
									.getResources().getDrawable(
											R.drawable.back_white_));
						}
						if (bottom <= height) {
							text_shangquan.setBackgroundDrawable(context
									.getResources().getDrawable(
											R.drawable.back_white));

						}
						if (bottom > height && bottom <= height * 4) {
							text_shangquan.setBackgroundColor(Color
									.parseColor("#EEEEEE"));
						}
					} else {
						textView.setSelected(false);
						arrow.setSelected(false);
						text_shangquan.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.shape_2));
					}
				}
				// Looks up the regionId in list_2 by the tapped position and requests that
				// region's areas; the reply arrives in onSuccess.
				HomeRequest.requestGetqueryArea(REQUESTGETQUERYAREA, WeiTuoPopuWindow.this, CityList.class, String.valueOf(list_2
						.get(position).regionId));
			}
		});
		list_pop_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityBean cityBean = (CityBean) parent
						.getItemAtPosition(position);
				// Highlights the tapped area row's text and arrow and clears them on the other
				// visible rows.
				for (int j = 0; j < parent.getChildCount(); j++) {
					if (j == position) {
						parent.getChildAt(j).findViewById(R.id.textView)
								.setSelected(true);
						parent.getChildAt(j).findViewById(R.id.arrow)
								.setSelected(true);
					} else {
						parent.getChildAt(j).findViewById(R.id.textView)
								.setSelected(false);
						parent.getChildAt(j).findViewById(R.id.arrow)
								.setSelected(false);
					}
				}
				xiaoqu = cityBean.areaName;
				// Reports the area id, then the stored region name and the area name, before
				// closing.
				callback.onQuYuSuccess(cityBean.areaId,queyu, xiaoqu);
				WeiTuoPopuWindow.this.dismiss();
			}
		});
	}

	public void showAtBottom(Activity activity) {
		// Anchors the popup at the bottom of the activity's content view.
		this.showAtLocation((View) activity.getWindow().getDecorView()
				.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
	}
	LoadingDialog loadingDialog;
	@Override
	public void onSuccess(int flag, Object obj) {
		loadingDialog.dismiss();
		if (flag == REQUESTGETQUERYREGION) {//区域
			CityList cityList = (CityList) obj;
			// Appends the regions, binds them to the left list and then auto-selects the first
			// one.
			list_2.addAll(cityList.res);
			setData(list_2);
			initFirst();
		} else if (flag == REQUESTGETQUERYAREA) {// 小区
			CityList cityList = (CityList) obj;
			// Replaces the areas and binds the adapter again so the right list shows the new
			// region's areas.
			list_3.clear();
			list_3.addAll(cityList.res);
			adapter_.setData(list_3);
			list_pop_3.setAdapter(adapter_);

		}
	}

	@Override
	public void onFail(int flag, String msg) {
		// Failures and errors only close the loading dialog; both lists keep their contents.
		loadingDialog.dismiss();
	}

	@Override
	public void onError(int flag, String msg) {
		loadingDialog.dismiss();
	}

}
