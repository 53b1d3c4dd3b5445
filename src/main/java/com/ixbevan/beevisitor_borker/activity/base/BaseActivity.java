/*
 * Base for screens. onCreate creates a loading dialog and a progress dialog, stores the activity
 * in the static instance field and adds it to ActivityList. The request callbacks dismiss both
 * dialogs, and onFail also shows the code as a toast; subclasses call super to keep this. Also
 * provides delayed keyboard toggling and window dimming.
 */
package com.ixbevan.beevisitor_borker.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixbevan.beevisitor_borker.dialog.LoadingDialog;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.RequestConstant;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends FragmentActivity implements View.OnClickListener,
		ARequest.ARequestCallback, RequestConstant {
	public LoadingDialog loading;
	public ProgressDialog waitDialog;
	/**
	 * Overwritten by each activity's onCreate, so it refers to the most recently created one.
	 */
	public static BaseActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loading = new LoadingDialog(this);
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("正在加载中...");
		instance = this;
		ActivityList.list.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the loading dialog whenever the screen comes back to the foreground.
		loading.dismiss();
	}

	/**
	 * EditText弹出软键盘
	 * 
	 * @param txtSearchKey
	 * @param status
	 *            : 打开/关闭软件盘
	 * @param time
	 *            : 等等时间
	 */
	public static void keyBoard(final EditText txtSearchKey,
			final String status, final int time) {
		// Runs after time milliseconds on a Timer thread. A status of "open" shows the keyboard
		// for the field, and any other value hides it.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) txtSearchKey
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (status.equals("open")) {
					inputManager.showSoftInput(txtSearchKey,
							0);
				} else {
					inputManager.hideSoftInputFromWindow(
							txtSearchKey.getWindowToken(), 0);
				}
			}
		}, time);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onFail(int flag, String code) {
		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
		Toastutils.toast(this,code);
	}

	@Override
	public void onError(int flag, String status) {
		if (loading != null) {
			loading.dismiss();
		}
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	 public void setWindowBack(float f) { 
		  WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		  // An alpha of 0.5f dims the whole window, as the filter popups use; 1.0f restores it.
		  lp.alpha = f; 
		  getWindow().setAttributes(lp); 
	}
}
