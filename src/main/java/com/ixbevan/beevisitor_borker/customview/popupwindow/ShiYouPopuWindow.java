/*
 * Shows a drop-down list of sex filter choices and reloads the host activity's house list when one
 * is picked. The first call to show fills the list with three fixed entries and binds the adapter.
 * A tap marks that row as selected and resets the host's page to 1. It then stores the chosen key
 * as the host's sex filter and requests the first page again. The request callbacks can replace
 * the list with a server response, and every outcome dismisses the loading dialog.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.ArrayList;
import java.util.List;

public class ShiYouPopuWindow extends PopupWindow implements RequestConstant,ARequest.ARequestCallback{

	private View view;
	private ListView listView;
	private BaseActivity activity;
	private DuanZuActivity duanZuActivity;
	private HeZuActivity heZuActivity;
	private ZhengZuActivity zhengZuActivity;
	/**
	 * Backs the adapter; tap handling keeps each bean's isSelect flag in step with the highlighted
	 * row.
	 */
	private List<MiscTypeBean> list = new ArrayList<MiscTypeBean>();
	/**
	 * Ensures the three fixed entries are added only once, so showing the popup again does not
	 * append duplicates.
	 */
	private boolean isFirst = true;
	private LoadingDialog loading;
	private MiscTypeAdapter adapter;
	
	public ShiYouPopuWindow(Context cxt) {
            this.loading = new LoadingDialog(cxt);
            adapter = new MiscTypeAdapter(cxt);
            View contentView = View.inflate(cxt, R.layout.popuwindow_shiyou, null);
            view = contentView.findViewById(R.id.pop);
            listView = (ListView) contentView.findViewById(R.id.list_pop);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// One third of the screen height from App; for example, a screenHeight of 1920 gives 640
		// px.
		this.setHeight(App.screenHeight / 3);

		// 实例化一个ColorDrawable颜色为半透明
		this.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(70000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setFocusable(true);
		this.getContentView().setFocusable(true);
		this.getContentView().setFocusableInTouchMode(true);
		setListeners();
	}


	/**
	 * The handler reads the activity field, which only show sets, so show must run before any row
	 * can be tapped.
	 */
	private void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MiscTypeBean bean = (MiscTypeBean)parent.getItemAtPosition(position);
				// Walks the visible rows, treating each child index as its list position. It
				// highlights the tapped row's text, clears the others and mirrors this in
				// isSelect.
				for (int j = 0; j < parent.getChildCount(); j++) {
					if (position == j) {
						parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
						list.get(position).isSelect = true;
					} else {
						parent.getChildAt(j).findViewById(R.id.textView).setSelected(false);
						list.get(j).isSelect = false;
					}
				}
			// The host type decides which reload runs; for any other BaseActivity the tap only
			// updates the selection and closes the popup.
			if(activity instanceof HeZuActivity){
				HeZuActivity hezu=(HeZuActivity)activity;
				hezu. pageNum=1;
				hezu.clearValue();
				// Key "2" is the 不限 entry, so the filter becomes null; tapping 男 instead sets sex
				// to "1".
				if(bean.keyValue.equals("2")){
					hezu.sex=null;
				}else{
					hezu.sex=bean.keyValue;
				}
				// The page number is reset to 1 first, so the reload starts from the first page
				// with only pageSize, pageNum and sex filled in.
				hezu.getHouseListInfo(null, null, null, null, null, String.valueOf(hezu.pageSize), String.valueOf(hezu.pageNum), hezu.sex, null);
			}else if(activity instanceof DuanZuActivity){
				DuanZuActivity duanzu=(DuanZuActivity)activity;
				duanzu.pageNum_=1;
				duanzu.clearValueHe();
				if(bean.keyValue.equals("2")){
					duanzu.sex=null;
				}else{
					duanzu.sex=bean.keyValue;
				}
				// The DuanZu host uses its underscored paging fields and passes sex as the second
				// argument.
				duanzu.getHouseListInfoHezu(null, duanzu.sex, null, null, null, String.valueOf(duanzu.pageSize_), String.valueOf(duanzu.pageNum_), null);
			}
			dismiss();
			}
		});
	}

	/**
	 * Stores the host for the tap handler, builds the entries on the first call only, then anchors
	 * the popup below parent.
	 */
	public void show(BaseActivity activity , View parent) {
		this.activity = activity;
		if(isFirst){
			MiscTypeBean bean_ = new MiscTypeBean();
			bean_.valDesc = "不限";
			bean_.keyValue = "2";
			list.add(bean_);
			MiscTypeBean bean = new MiscTypeBean();
			bean.valDesc = "男";
			bean.keyValue = "1";
			list.add(bean);
			MiscTypeBean bean2 = new MiscTypeBean();
			bean2.valDesc = "女";
			bean2.keyValue = "0";
			list.add(bean2);
			adapter.setData(list);
			listView.setAdapter(adapter);
			isFirst = false;
		}
		this.showAsDropDown(parent);
	}

	@SuppressLint("NewApi")
	public void setBack(Drawable drawable) {
		view.setBackground(drawable);
	}


	@Override
	public void onSuccess(int flag, Object obj) {
		loading.dismiss();
		if(flag == REQUESTGETMISCINFO){
			list.clear();
			MiscTypeList miscTypeList = (MiscTypeList)obj;
			list.addAll(miscTypeList.res);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int flag, String msg) {
		loading.dismiss();
	}

	@Override
	public void onError(int flag, String msg) {
		loading.dismiss();
	}
}
