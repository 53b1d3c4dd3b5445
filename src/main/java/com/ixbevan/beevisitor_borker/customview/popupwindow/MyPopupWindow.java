/*
 * Wrap-content popup with a transparent background, holding a ListView whose adapter the caller
 * supplies through one of several setters. A release above the inner pop layout dismisses it, and
 * while it is showing the menu key is consumed.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.adapter.LocationAdapter;
import com.ixbevan.beevisitor_borker.adapter.MYBaseAdapter;
import com.ixbevan.beevisitor_borker.adapter.MySpaceAdapter;
import com.ixbevan.beevisitor_borker.adapter.StatusAdapterForMySpace;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.LoactionBean;

import java.util.ArrayList;

public class MyPopupWindow extends PopupWindow{
	
	private View mMenuView;
	private MySpaceAdapter mySpaceAdapter;
	public LinearLayout layout;
	public ListView listView;
	private LocationAdapter adapter;
	
	private int j = 0;


	@SuppressLint("InflateParams")
	public MyPopupWindow(Context context ) {
		
		super(context);
		
		LayoutInflater   inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = inflater.inflate(R.layout.item_popupwindow, null);
		layout = (LinearLayout) mMenuView.findViewById(R.id.pop);
		listView = (ListView) mMenuView.findViewById(R.id.listView_pop);
		
		this.setContentView(mMenuView);
	
		this.setWidth(LayoutParams.WRAP_CONTENT );
	
		this.setHeight(LayoutParams.WRAP_CONTENT );
	
		this.setFocusable(true);
		
		ColorDrawable dw = new ColorDrawable(0x00000000);//设置透明
		setBackgroundDrawable(dw);//设置背景
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {

				// With the pop layout's top at 200, releasing at y 50 dismisses and releasing at y
				// 250 keeps it open; every touch is consumed.
				int height = layout.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		// The root view must be focusable in touch mode to receive the key events the listener
		// below checks.
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		// 显示时拦截菜单键
		mMenuView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the menu key is swallowed, and only while showing; other keys, or any key
				// once hidden, return false and pass on.
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					if (isShowing()) {
						return true;
					}
				}
				return false;
			}
		});

	}
	

	/**
	 * Keeps the adapter in the field, gives it the rows and attaches it; setMySpaceAdapter below
	 * takes the same steps.
	 */
	public void setAdapter( ArrayList<LoactionBean> data , LocationAdapter adapter ){
		this.adapter = adapter;
		this.adapter.setData(data );
		listView.setAdapter(adapter );
	}
	

	public void setMySpaceAdapter( ArrayList<LoactionBean> data , LocationAdapter adapter ){
		this.adapter = adapter;
		this.adapter.setData(data );
		listView.setAdapter(adapter );
	}
	
	/**
	 * Generic form for any MYBaseAdapter; this adapter is not kept in a field.
	 */
	public <T> void setKeHulaiyuanAdapter( ArrayList<T> data , MYBaseAdapter adapter ) {
		adapter.setData(data );
		listView.setAdapter(adapter );
	}
	

	/**
	 * Fills and attaches a status adapter without storing it, as the generic form does.
	 */
	public void setStatusAdapter(StatusAdapterForMySpace adapter , ArrayList<DaiLiBean> data){
		adapter.setData(data);
		listView.setAdapter(adapter); 
	}
	
	public interface OnSelectItemListener{
		public void onClick( int position );
	}
}
