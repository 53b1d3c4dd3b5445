/*
 * Screen for resetting a password with a texted code: the user enters a phone number, requests a
 * code, then submits the code with a new password. Both requests go through LoginRequest with this
 * activity as the callback, tagged GETMESSAGE or FORGET_PSD, and onSuccess and onFail route on
 * that tag. The views are bound by xUtils injection in onCreate, so the fields stay null until it
 * has run.
 */
package com.ixbevan.beevisitor_borker.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.ixbevan.beevisitor_borker.utils.CheckUtil;
import com.ixbevan.beevisitor_borker.utils.CodeTimer;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ForgetPasswordActivity extends BaseActivity{
	@ViewInject(R.id.et_account)
	private EditText etPhone;
	@ViewInject(R.id.forget_et_code)
	private EditText etCode;
	@ViewInject(R.id.forget_pass_et)
	private EditText etNewPsd;
	@ViewInject(R.id.eye)
	private ImageView eye;
	/**
	 * Recreated for each code request and given the tapped button as a TextView.
	 */
	private CodeTimer codeTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_forget_password);
		ViewUtils.inject(this);
	}
	@OnClick(R.id.eye)
	public void seePsd(View v){
		// Toggles the eye's selected state and swaps the new-password field between masked text
		// (PasswordTransformationMethod) and plain text (HideReturnsTransformationMethod), so a
		// selected eye means the password is visible.
		if (eye.isSelected()) {
			eye.setSelected(false);
			etNewPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}else{
			eye.setSelected(true);
			etNewPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}
	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	@OnClick(R.id.btn_submit)
	public void ok(View v){
		try {
			String telephone=etPhone.getText().toString().trim();
			String code=etCode.getText().toString().trim();
			String psd=etNewPsd.getText().toString().trim();
			// Only this MD5 hash is sent to the server, never the typed password.
			String newPsd=MD5Util.MD5(psd);
			// All three fields must be non-empty; otherwise a toast asks the user to finish input
			// and no request is made.
			if (!TextUtils.isEmpty(etPhone.getText().toString())&&!TextUtils.isEmpty(etCode.getText().toString())&&!TextUtils.isEmpty(etNewPsd.getText().toString())) {
				loading.show();
				// The result arrives later in onSuccess or onFail under the FORGET_PSD flag.
				LoginRequest.forgetPsd(this, FORGET_PSD, newPsd, telephone, code, String.valueOf(1));
			}else{
				Toastutils.toast(ForgetPasswordActivity.this, "您还未输入完整");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@OnClick(R.id.btn_getMessage)
	public void getMessage(View v){
		// An empty number gets a prompt, and a number rejected by CheckUtil.checkMobile gets
		// neither a request nor a timer.
		if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			Toastutils.toast(ForgetPasswordActivity.this, "你还未输入手机号码,请先输入手机号码");
		}else if(CheckUtil.checkMobile(ForgetPasswordActivity.this, etPhone.getText().toString().trim())){
			loading.show();
			// v is the code button itself, cast to TextView so the timer can work on it.
			codeTimer = new CodeTimer((TextView) v);
			codeTimer.startTimer();
			String telephone=etPhone.getText().toString().trim();
			if(CheckUtil.checkMobile(ForgetPasswordActivity.this, telephone)){
				LoginRequest.requestSendMSg(this, GETMESSAGE,telephone,"2");
			}
		}
	}
	@Override
	public void onSuccess(int flag, Object result) {
		// Delegates to BaseActivity first, then toasts by flag; a successful reset closes this
		// screen so the user goes back to log in.
		super.onSuccess(flag, result);
		if (flag==GETMESSAGE) {
			Toastutils.toast(ForgetPasswordActivity.this, "获得验证码成功,请查看");
		}else if(flag==FORGET_PSD){
			Toastutils.toast(ForgetPasswordActivity.this, "密码修改成功,请登录");
			finish();
		}
	}
	@Override
	public void onFail(int flag, String message) {
		// For both flags the server's message is shown as given.
		super.onFail(flag, message);
		if (flag==GETMESSAGE) {
			Toastutils.toast(ForgetPasswordActivity.this, message);
		}else if (flag==FORGET_PSD) {
			Toastutils.toast(ForgetPasswordActivity.this, message);
		}
	}
}
