/*
 * Progress dialog with a fixed loading message that touches outside the dialog do not dismiss.
 */
package com.ixbevan.beevisitor_borker.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("正在加载中...");
		setCanceledOnTouchOutside(false);
	}
}
