/*
 * Countdown for a verification-code button. It runs 60 seconds in 1-second ticks: startTimer
 * disables the view and starts counting, each tick shows the remaining whole seconds, and onFinish
 * restores the text read at construction and re-enables the view.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：60秒内不可点击并显示剩余秒数，结束后恢复
 */
public class CodeTimer extends CountDownTimer {
	private final TextView button;
	private final CharSequence text;

	public CodeTimer(TextView button) {
		super(60 * 1000, 1000);
		this.button = button;
		// Read once here, so construct the timer while the button still shows its normal label.
		this.text = button.getText();
	}

	public void startTimer() {
		button.setEnabled(false);
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,980 ms left shows as 59.
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
