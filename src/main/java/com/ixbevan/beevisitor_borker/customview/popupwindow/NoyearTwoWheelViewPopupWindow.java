/*
 * Shows a bottom popup with left and right wheel pickers plus a year wheel, and keeps track of the
 * picked left and right strings as the user scrolls. One of two setData overloads fills the
 * wheels. A flat right list keeps the two wheels independent, while a map from each left item to
 * its right items makes the right wheel follow the left one. Both overloads register this object
 * as the change listener of the left and right wheels, so every scroll goes through onChanged into
 * updateWheel, which rewrites currentLeftWheelName and currentRightWheelName. setVisibleItems only
 * reaches the wheels if it is called before setData, because setData copies the field into them.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.customview.wheelview.ArrayWheelAdapter;
import com.ixbevan.beevisitor_borker.customview.wheelview.OnWheelChangedListener;
import com.ixbevan.beevisitor_borker.customview.wheelview.WheelView;
import com.ixbevan.tools.request.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class NoyearTwoWheelViewPopupWindow extends PopupWindow implements
		OnWheelChangedListener {

	/**
	 * Kept from init so setData and updateWheel can build adapters after construction.
	 */
	private Context context;
	/**
	 * 显示控制器(整个弹框)
	 */
	private View mainView;
	/**
	 * 左侧滚轮
	 */
	public WheelView wheelLeft;
	/**
	 * 
	 * 右侧滚轮
	 */
	public WheelView wheelRight;
	/**
	 * Gets a one-entry adapter in setData and is never registered for change events, so it has no
	 * effect on the picked values.
	 */
	public WheelView wheelYear;
	/**
	 * 是否联动,即右侧选项值由左侧选项值决定
	 */
	private boolean isLinkage;
	/**
	 * 左侧滚轮标题,初始值
	 */
	private ArrayList<String> leftWheelDatas;
	/**
	 * 右侧滚轮标题,初始值
	 */
	private ArrayList<String> rightWheelDatas;
	/**
	 * 右侧初始值Map<标题,List回调值>
	 */
	private Map<String, ArrayList<String>> rightWheelDatasMap = new HashMap<String, ArrayList<String>>();
	/**
	 * 当前左侧滚轮选中值(滚动时返回选中参数)
	 */
	private String currentLeftWheelName;
	/**
	 * 当前右侧滚轮选中值(滚动时返回选中参数)
	 */
	private String currentRightWheelName;
	/**
	 * 余下可见项目个数
	 */
	private int visibleItems;
	//确认
	private WheelView queren;

	public NoyearTwoWheelViewPopupWindow(Context context) {
		super(context);
		init(context);
	}

	public NoyearTwoWheelViewPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoyearTwoWheelViewPopupWindow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 普通二联动
	 * 
	 * @param context
	 * @param leftData
	 * @param rightData
	 */
	public NoyearTwoWheelViewPopupWindow(Context context,
			ArrayList<String> leftData, ArrayList<String> rightData) {
		// setData runs right after init, so visibleItems is still 0 when setData copies it into
		// the wheels.
		this(context);
		setData(leftData, rightData);
	}

	/**
	 * 普通二连动
	 * 
	 * @param context
	 * @param leftData
	 * @param rightDataMap
	 */
	public NoyearTwoWheelViewPopupWindow(Context context,
			ArrayList<String> leftData,
			HashMap<String, ArrayList<String>> rightDataMap) {
		this(context);
		setData(leftData, rightDataMap);
	}

	/**
	 * 初始化数据
	 * 
	 * @param context
	 */
	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must contain the left_wheel, right_wheel, nian, pop_layout and dianwo ids
		// that this class looks up.
		mainView = inflater.inflate(R.layout.dialog_two_wheel_popup, null);
		wheelLeft = (WheelView) mainView.findViewById(R.id.left_wheel);
		wheelRight = (WheelView) mainView.findViewById(R.id.right_wheel);
		wheelYear = (WheelView) mainView.findViewById(R.id.nian);
		// 设置弹出窗体的View
		this.setContentView(mainView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(App.screenHeight / 4);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// 点击弹框内容区域以上时关闭
		mainView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The touch y is compared with the top edge of pop_layout. With pop_layout at top
				// 200, lifting a finger at y 150 dismisses the popup, and lifting it at y 250
				// keeps it open.
				int height = mainView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on mainView, including down and move events
				// that never dismiss.
				return true;
			}
		});

	}

	/**
	 * Only the dianwo view gets the listener; the popup itself gets none.
	 */
	public void setOnClickListener(View.OnClickListener itemsOnClick) {
		// 取消按钮
		 mainView.findViewById(R.id.dianwo).setOnClickListener(itemsOnClick);
	}

	/**
	 * 生普通二连动数据
	 * 
	 * @param leftData
	 * @param rightData
	 */
	public void setData(ArrayList<String> leftData,
			ArrayList<String> rightData) {
		this.leftWheelDatas = leftData;
		this.rightWheelDatas = rightData;
		this.isLinkage = false;
		// The left, right and year wheels each get an adapter.
		wheelLeft.setViewAdapter(new ArrayWheelAdapter<String>(context,
				leftWheelDatas.toArray(new String[] {})));
		wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,
				rightWheelDatas.toArray(new String[] {})));
		// The year wheel shows the current calendar year followed by the year suffix character,
		// read once when setData runs.
		wheelYear.setViewAdapter(new ArrayWheelAdapter<String>(context,
				new String[] { ""+(Calendar.getInstance().get(Calendar.YEAR))+"年" }));
		wheelLeft.addChangingListener(this);
		wheelRight.addChangingListener(this);
		// visibleItems is whatever setVisibleItems stored before this call.
		wheelLeft.setVisibleItems(visibleItems);
		wheelRight.setVisibleItems(visibleItems);
		// Seeds both current names from the wheels' current indexes without waiting for a scroll.
		updateWheel(wheelLeft);
	}

	/**
	 * 生成普通二联动数据
	 * 
	 * @param leftData
	 * @param rightDataMap
	 */
	public void setData(ArrayList<String> leftData,
			HashMap<String, ArrayList<String>> rightDataMap) {
		this.leftWheelDatas = leftData;
		this.rightWheelDatasMap = rightDataMap;
		this.isLinkage = true;
		wheelLeft.setViewAdapter(new ArrayWheelAdapter<String>(context,
				leftWheelDatas.toArray(new String[] {})));
		// Needs leftData to be non-empty and the map to hold an entry for its first element,
		// because toArray is called directly on the lookup result.
		wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,
				rightWheelDatasMap.get(leftWheelDatas.get(0)).toArray(
						new String[] {})));
		wheelYear.setViewAdapter(new ArrayWheelAdapter<String>(context,
				new String[] { "" }));
		wheelLeft.addChangingListener(this);
		wheelRight.addChangingListener(this);
		wheelLeft.setVisibleItems(visibleItems);
		wheelRight.setVisibleItems(visibleItems);
		updateWheel(wheelLeft);
	}

	/**
	 * 设置可见项目条数
	 * 
	 * @param item
	 */
	public void setVisibleItems(int item) {
		this.visibleItems = item;
	}

	/**
	 * 更新滚轮
	 */
	private void updateWheel(WheelView wheel) {
		// Wheels are compared by identity. Any other wheel, such as wheelYear, falls through and
		// changes nothing.
		if (wheel == wheelLeft) {// 左侧滚轮
			int position = wheelLeft.getCurrentItem();
			currentLeftWheelName = leftWheelDatas.get(position);
			if (isLinkage) {
				ArrayList<String> rightItems = rightWheelDatasMap
						.get(currentLeftWheelName);
				// A left item with no map entry gives an empty right wheel and a null right name
				// instead of failing.
				if (rightItems == null) {
					rightItems = new ArrayList<String>();
				}
				wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(
						context, rightItems.toArray(new String[] {})));
				// Resetting to index 0 keeps the right index in range of the new list. For
				// example, index 4 would be out of range on a list that shrank to 2 items.
				wheelRight.setCurrentItem(0);// 重置
				currentRightWheelName = rightItems.isEmpty() ? null : rightItems.get(0);
			} else {
				// The right name is only filled when it is empty, so in independent mode a right
				// choice made earlier survives a left scroll.
				if (TextUtils.isEmpty(currentRightWheelName)) {
					currentRightWheelName = rightWheelDatas.get(0);
				}
			}
		} else if (wheel == wheelRight) {// 右侧滚轮
			int position = wheelRight.getCurrentItem();
			if (isLinkage) {
				// The list is looked up with the left name cached by the last left update, so the
				// index is read against the same list the right wheel shows.
				currentRightWheelName = rightWheelDatasMap
						.get(currentLeftWheelName).get(position);
			} else {
				currentRightWheelName = rightWheelDatas.get(position);
			}
		}
	}

	/**
	 * 滚动滚轮调用此接口
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// oldValue and newValue are ignored; updateWheel reads the wheel's current item instead.
		updateWheel(wheel);
	}

	/**
	 * 展示弹框
	 * 
	 * @param v
	 */
	public void show(View v) {
		// The popup is placed at the bottom of the window that holds v, with no offset.
		this.showAtLocation(v, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 获取当前选中的值,(滚动滚轮时返回的选中值)
	 * 
	 * @return String[]
	 */
	public String[] getValue() {
		// Returns the names cached by updateWheel, so they reflect the last change event rather
		// than a fresh read of the wheels.
		return new String[] { currentLeftWheelName, currentRightWheelName };
	}

	/**
	 * 获取当前选中的值,(滚动滚轮时返回的选中值)
	 * 
	 * @return leftValue
	 */
	public String getLeftValue() {
		return currentLeftWheelName;
	}

	/**
	 * 获取当前选中的值,(滚动滚轮时返回的选中值)
	 * 
	 * @return rightValue
	 */
	public String getRightValue() {
		return currentRightWheelName;
	}

	/**
	 * 获取选中下标
	 * 
	 * @return
	 */
	public int[] getPosition() {
		// Unlike getValue, these indexes are read live from the wheels.
		return new int[] { wheelLeft.getCurrentItem(),
				wheelRight.getCurrentItem() };
	}

	/**
	 * 获取选中下标 0
	 * 
	 * @return
	 */
	public int getLeftPosition() {
		return wheelLeft.getCurrentItem();
	}

	/**
	 * 获取选中下标 1
	 * 
	 * @return
	 */
	public int getRightPosition() {
		return wheelRight.getCurrentItem();
	}

}
