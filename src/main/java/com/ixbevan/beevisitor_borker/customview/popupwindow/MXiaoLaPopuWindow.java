/*
 * Shows a full-width, half-screen-high popup list of filter choices and turns a tapped row into a
 * house-list query on whichever of three activities created it. The constructor stores the context
 * in just one of three activity fields, chosen by its type, so the click handler knows which
 * screen to call back; a context of any other type leaves all three null and taps do nothing. The
 * list is empty until setData is called. The handler tells which filter is showing from the text
 * of the first or second row. Each handled tap marks its row selected, sends the 1-based row
 * number as one query argument and dismisses the popup.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.DuanZuActivity;
import com.ixbevan.beevisitor_borker.activity.HeZuActivity;
import com.ixbevan.beevisitor_borker.activity.ZhengZuActivity;
import com.ixbevan.beevisitor_borker.adapter.PopSimpleAdapter;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.RequestConstant;

import java.util.List;

/*
 * 
 * @ClassName: MXiaoLaPopuWindow 
 * @Description 自定义弹出框  (仿小拉的筛选框)
 * 
 */
public class MXiaoLaPopuWindow extends PopupWindow implements RequestConstant {
	/**
	 * Root of the inflated layout found by the pop id; setBack repaints this view rather than the
	 * window.
	 */
	private View view;
	private ListView listView;
	private PopSimpleAdapter adapter;
	/**
	 * Hands the rows to the shared adapter and reattaches it; the click handler later casts rows
	 * to String, so they must be Strings.
	 */
	public void setData(List list){
		adapter.setData(list);
		listView.setAdapter(adapter);
	}
	private ZhengZuActivity activity_zhengzu;
	private DuanZuActivity activity_duanzu;
	private HeZuActivity activity_hezu;
	
	public MXiaoLaPopuWindow(Context context) {
		// Only the first matching type is stored; the click handler branches on which field is
		// non-null.
		if(context instanceof ZhengZuActivity){	//整租
			activity_zhengzu = (ZhengZuActivity) context;
		}else if (context instanceof DuanZuActivity) {	//短租
			activity_duanzu = (DuanZuActivity) context;
		}else if (context instanceof HeZuActivity) {	//合租
			activity_hezu = (HeZuActivity) context;
		}
		adapter = new PopSimpleAdapter(context);
		View v  = View.inflate(context, R.layout.popuwindow_chaoxiang, null);
		view = v.findViewById(R.id.pop);
		listView = (ListView) v.findViewById(R.id.list_pop);
		setContentView(v);//设置视图
		setWidth(LayoutParams.MATCH_PARENT);//设置弹出窗的宽
		// Height follows App.screenHeight, so a screenHeight of 1920 gives a 960-pixel popup.
		setHeight(App.screenHeight/2);//设置弹出窗的高
		setOutsideTouchable(true);//设置其他点可点击
		ColorDrawable dw = new ColorDrawable(70000000);//设置半透明
		setBackgroundDrawable(dw);//设置背景
		getContentView().setFocusable(true);
		getContentView().setFocusableInTouchMode(true);
		setListeners();
	}

	/**
	 * Last chosen value of each filter as 1-based row text; a tap overwrites only the field its
	 * branch handles.
	 */
	private String positionType;	//按位置类型
	private String towardType;	//按房间朝向
	private String bedRoomNum;	//按卧室数目
	private String amtType;	//按租金
	private void setListeners() {
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//整租
				if (activity_zhengzu != null) {
					// The first row identifies the list: "开间" feeds bedRoomNum, "全部" towardType
					// and "1000以下" amtType, each in its own argument slot.
					String firstRowText = (String) parent.getItemAtPosition(0);	//获取第一项
					if (firstRowText.equals("开间")) {	
						// Compares each visible child's index with the tapped position and marks
						// only that child's textView selected.
						for (int i = 0; i < parent.getChildCount(); i++) {	//设置被选中项的文字变色
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}	
						}
						// Positions are 0-based but the query takes them 1-based: tapping the
						// third row (position 2) sends "3" with nulls in the other slots.
						bedRoomNum = String.valueOf(position+1);
						activity_zhengzu.getHouseListInfo(bedRoomNum, null, null, null, null, null, null,null);
						dismiss();
						return;
					} else if (firstRowText.equals("全部")) {
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						towardType = String.valueOf(position+1);
						activity_zhengzu.getHouseListInfo(null, null, null, null, towardType, null, null,null);
						dismiss();
						return;
					} else if (firstRowText.equals("1000以下")){
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						amtType = String.valueOf(position+1);
						activity_zhengzu.getHouseListInfo(null, amtType, null, null, null, null, null,null);
						dismiss();
						return;
					}
				} else if (activity_hezu != null) {	//合租	
					// Shared-rent lists are recognised by their second row, so they need at least
					// two rows.
					String secondRowText = (String) parent.getItemAtPosition(1);
					if (secondRowText.equals("男")) {	//性别
						for (int i = 0; i < parent.getChildCount(); i++) {	//设置被选中项的文字变色
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}	
						}
						bedRoomNum = String.valueOf(position+1);
						activity_hezu.getHouseListInfo(bedRoomNum, null, null, null, null, null, null, null,null);
						dismiss();
						return;
					} else if (secondRowText.equals("主卧")) {	//位置类型
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						// Here towardType carries the choice from the "主卧" list as the fifth
						// argument.
						towardType = String.valueOf(position+1);
						activity_hezu.getHouseListInfo(null, null, null, null, towardType, null, null,null,null);
						dismiss();
						return;
					} else if (secondRowText.equals("1001-1500元")) { //金额
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						amtType = String.valueOf(position+1);
						activity_hezu.getHouseListInfo(null, null, amtType, null, null, null, null,null,null);
						dismiss();
						return;
					}
				} else if (activity_duanzu != null) {	//短租
					// These checks have no return after the first three cases, so the "男" and "主卧"
					// checks below still run, though the second row can match only one string.
					String secondRowText = (String) parent.getItemAtPosition(1);
					if (secondRowText.equals("一居")) {//卧室数目
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						bedRoomNum = String.valueOf(position+1);
						// Bedroom, gender and position choices go to getHouseListInfoHezu with
						// pageSize_ and pageNum_; orientation goes to getHouseListInfoZhengZu with
						// pageSize and pageNum.
						activity_duanzu.getHouseListInfoHezu(bedRoomNum, null, null, null, null, activity_duanzu.pageSize_+"",activity_duanzu.pageNum_+"", null);
						dismiss();
					} else if (secondRowText.equals("东向")) { //朝向
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						towardType = String.valueOf(position+1);
						activity_duanzu.getHouseListInfoZhengZu(null, null, null, null, towardType, activity_duanzu.pageSize+"",activity_duanzu.pageNum+"", null);
						dismiss();
					} else if (secondRowText.equals("1001-1500元")) { 	//金额
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						amtType = String.valueOf(position+1);
						// The rent query follows the activity's zhengzu view: unselected uses the
						// Hezu query and its paging fields, selected uses the ZhengZu query.
						if (!activity_duanzu.zhengzu.isSelected())
							activity_duanzu.getHouseListInfoHezu(null, null, amtType, null, null,activity_duanzu.pageSize_+"",activity_duanzu.pageNum_+"", null);
						else 
							activity_duanzu.getHouseListInfoZhengZu(null, amtType, null, null, null,activity_duanzu.pageSize+"",activity_duanzu.pageNum+"", null);
						dismiss();
					}
					if (secondRowText.equals("男")) {	//性别
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						// Like the other filters, sex holds the 1-based row number, for example
						// "1" for the first row.
						sex = String.valueOf(position+1);
						activity_duanzu.getHouseListInfoHezu(null, sex, null, null, null, activity_duanzu.pageSize_+"",activity_duanzu.pageNum_+"", null);
						dismiss();
						return;
					} else if (secondRowText.equals("主卧")) {	//位置类型
						for (int i = 0; i < parent.getChildCount(); i++) {
							if (position == i) {
								parent.getChildAt(position).findViewById(R.id.textView).setSelected(true);
							} else {
								parent.getChildAt(i).findViewById(R.id.textView).setSelected(false);
							}
						}
						positionType = String.valueOf(position+1);
						activity_duanzu.getHouseListInfoHezu(null, null, null, null, positionType, activity_duanzu.pageSize_+"",activity_duanzu.pageNum_+"", null);
						dismiss();
						return;
					}
				}
			}
		});
	}
	private String sex;

	/**
	 * Anchors to the activity's content view at the bottom with no offset; the list shows whatever
	 * setData last supplied.
	 */
	public void showAtBottom(Activity activity) {
		showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Changes only the inner pop view's background; the window background set in the constructor
	 * stays.
	 */
	public void setBack(Drawable drawable){
		view.setBackground(drawable);
	}
}
