/*
 * Shows a full-width popup of share targets and reports which one was tapped by its position in
 * the row. At construction, each child of the row layout gets its own index as a tag and a click
 * listener. A tap closes the popup and then passes that index to the caller's listener. The extra
 * button and the menu key only close the popup.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;

public class SharePopupWindow extends PopupWindow {

	private View mMenuView;
	/**
	 * Receives the zero-based position of the tapped child within the share row, taken from the
	 * tag set below.
	 */
	public interface OnSelectItemListener {
		void onClick(int index);
	}
	private int shareIndex=0;
	@SuppressLint("InflateParams")
	public SharePopupWindow(Context context,
			final OnSelectItemListener onSelectItemListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.share_layout, null);
		LinearLayout layout = (LinearLayout) mMenuView.findViewById(R.id.share_l);
		Button btn = (Button) mMenuView.findViewById(R.id.button1);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 按菜单键时关闭弹出框
		mMenuView.setFocusable(true);
		// The content view must be able to take focus in touch mode, or its key listener would not
		// receive the menu key.
		mMenuView.setFocusableInTouchMode(true);
		mMenuView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Consumes the menu key only while the popup is showing; every other key returns
				// false and passes on.
				if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
					dismiss();
					return true;
				}

				return false;
			}
		});
				// Tags run in child order, so the first child reports 0 and the third reports 2;
				// children added to the layout later have no tag or listener.
				for (int i = 0; i < layout.getChildCount(); i++) {
					View view = layout.getChildAt(i);
					view.setTag(i);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closes the popup before notifying; with a null listener a tap just
							// closes it.
							dismiss();
							if(onSelectItemListener!=null){
							onSelectItemListener.onClick((Integer)v.getTag());
							}
						}
					});
				}
		// This button closes the popup without calling the selection listener.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});

	}

}
