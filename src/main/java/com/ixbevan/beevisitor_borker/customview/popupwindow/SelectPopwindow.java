/*
 * Shows a full-screen popup with one button per label and reports the tapped index to a callback.
 * The constructor builds the buttons from items and res in parallel, giving each a background,
 * text and index tag. showAtBottom anchors the popup to the bottom of an activity's content view,
 * and the back key closes it.
 */
package com.ixbevan.beevisitor_borker.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.App;

public class SelectPopwindow extends PopupWindow {

	public SelectPopwindow(Context context, String[] items, int[] res,
			final OnSelectItemClick onSelectItemClick) {
		super();
		View v = View.inflate(context, R.layout.im_select_popwindow, null);
		setContentView(v);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.main_layout);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (App.screenHeight / 14));
		lParams.setMargins(1, 1, 1, 0);
		for (int i = 0; i < items.length; i++) {
			Button button = (Button) View.inflate(context,
					R.layout.im_select_p_btn, null);
			// res needs at least as many entries as items, since each index reads both arrays.
			button.setBackgroundResource(res[i]);
			button.setText(items[i]);
			button.setTextColor(context.getResources().getColor(R.color.gray));
			// The tag stores the index so the shared click logic can report which button was
			// tapped.
			button.setTag(i);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With a null callback, tapping does nothing, not even dismissing.
					if (onSelectItemClick != null) {
						dismiss();
						onSelectItemClick.onItemClick((Integer) v.getTag());
					}
				}
			});
			button.setLayoutParams(lParams);
			layout.addView(button);
		}
		getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key is consumed only while the popup is showing, so it closes the popup
				// instead of reaching the activity.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(70000000);
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.getContentView().setFocusable(true);
		this.getContentView().setFocusableInTouchMode(true);
	}

	public void showAtBottom(Activity activity) {
		View rootview = activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
	}

	public interface OnSelectItemClick {
		public void onItemClick(int position);
	}
}
