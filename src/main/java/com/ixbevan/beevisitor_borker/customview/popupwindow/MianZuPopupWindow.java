/*
 * Bottom popup a quarter of the screen high, holding a single wheel picker; the caller reads the
 * chosen text or position from it. Call setVisibleItems and then one of the setData overloads
 * before use, since setData passes the stored count to the wheel. The popup registers as the
 * wheel's change listener, and each change looks the current index up in rightWheelDatasMap to
 * refresh currentRightWheelName, which getRightValue and getValue return.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.customview.wheelview.ArrayWheelAdapter;
import com.ixbevan.beevisitor_borker.customview.wheelview.OnWheelChangedListener;
import com.ixbevan.beevisitor_borker.customview.wheelview.WheelView;
import com.ixbevan.tools.request.App;

import java.util.ArrayList;

/*
 * 
 * @ClassName:MianZuPopupWindow 
 * @Description 自定义弹出框
 * 
 */
public class MianZuPopupWindow extends PopupWindow implements OnWheelChangedListener{
	private View mainView;

	private Context context;

	public WheelView wheelRight;

	private ArrayList<String> leftWheelDatas;

	private ArrayList<String> rightWheelDatas;

	private String currentLeftWheelName;

	private String currentRightWheelName;

	private WheelView queren;

	/**
	 * Rows shown at once on the wheel; it is 0 until setVisibleItems runs, and only setData
	 * applies it.
	 */
	private int visibleItems;
	
	/**
	 * 是否联动
	 */
	private boolean isLinkage;

	public MianZuPopupWindow(Context context) {
		super(context);
		init(context);
	}

	public MianZuPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MianZuPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MianZuPopupWindow(Context context, ArrayList<String> leftData, ArrayList<String> rightData) {
		this(context);
		setData(leftData, rightData);
	}

	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mainView = inflater.inflate(R.layout.dialog_nianxian_pop, null);

		wheelRight = (WheelView) mainView.findViewById(R.id.right_wheel);

		// 设置弹出窗体的View
		this.setContentView(mainView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(App.screenHeight/4);
		
		// 设置弹出窗体可点击
		this.setFocusable(true);
		
		this.setAnimationStyle(R.style.PopupAnimation);
		
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		

		// 点击弹出区域上方时关闭
		mainView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top of pop_layout dismisses the popup: with that top at 300,
				// releasing at y 120 closes it and at 400 does not. Returning true consumes every
				// touch on the root view.
				int height = mainView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
	
	public void setOnClickListener(View.OnClickListener itemsOnClick) {
		mainView.findViewById(R.id.dianwo).setOnClickListener(itemsOnClick);
	}

	/**
	 * Sets isLinkage to false and does not call updateWheel, so currentRightWheelName keeps its
	 * old value until the wheel first changes.
	 */
	public void setData(ArrayList<String> leftData, ArrayList<String> rightData) {
		leftWheelDatas = leftData;
		rightWheelDatas = rightData;
		// the wheel's changes look their names up here
		rightWheelDatasMap = rightData;
		isLinkage = false;
		wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,
				rightWheelDatas.toArray(new String[] {})));
		wheelRight.addChangingListener(this);
		wheelRight.setVisibleItems(visibleItems);
	}

	/**
	 * Unlike the two-list form, this reads the wheel's current item at once, so getRightValue has
	 * a value before any scroll.
	 */
	public void setData(ArrayList<String> rightData) {
		rightWheelDatasMap = rightData;
		isLinkage = true;
		wheelRight.setViewAdapter(new ArrayWheelAdapter<String>(context,
				rightData.toArray(new String[] {})));
		wheelRight.addChangingListener(this);
		wheelRight.setVisibleItems(visibleItems);
		updateWheel(wheelRight);
	}
	
	private ArrayList<String> rightWheelDatasMap = new ArrayList<String>();

	private void updateWheel(WheelView wheel) {
		if (wheel == wheelRight) {
			int position = wheelRight.getCurrentItem();
			// The wheel index must fall within rightWheelDatasMap, the same list the adapter
			// shows.
			currentRightWheelName = rightWheelDatasMap.get(position);
		}
	}

	public void setVisibleItems(int item) { 
		this.visibleItems = item;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		updateWheel(wheel);
	}

	public void show(View v) {
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Index 0 holds the left name and index 1 the right name.
	 */
	public String[] getValue() {
		String[] value = new String[2];
		value[0] = currentLeftWheelName;
		value[1] = currentRightWheelName;
		return value;
	}
	
	public String getLeftValue() {
		return currentLeftWheelName;
	}
	
	public String getRightValue() {
		return currentRightWheelName;
	}
	
	/**
	 * Reads the wheel directly, so it is current even when no change event has fired.
	 */
	public int getRightPosition() {
		return wheelRight.getCurrentItem();
	}
}
