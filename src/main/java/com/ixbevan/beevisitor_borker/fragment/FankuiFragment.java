/*
 * Feedback form: an EditText with a live character counter and a submit button. On submit,
 * non-empty text is sent with the user's uid and token under flag REQUESTGETFEEDBACK. A successful
 * reply for that flag closes the screen.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * <p>类描述:意见反馈</P>
 */
public class FankuiFragment extends BaseFragment {
	
	@ViewInject(R.id.edit_tousu)
	private EditText edit_tousu;
	@ViewInject(R.id.zishu)
	private TextView tv_zishu;
	@Override
	public int setLayoutId() {
		return R.layout.fragment_fankui;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before init(), which uses the injected edit_tousu and tv_zishu.
		ViewUtils.inject(this, getView());
		try {
			init();
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	private void init(){
		// The counter shows typed/remaining out of 150, for example 40 characters gives "40/110".
		edit_tousu.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence content, int arg1, int arg2,
					int arg3) {
				// Past 150 characters the counter is not updated and keeps its last value; the
				// text itself is not cut.
				if (content != null  && content.length() > 150) {
					Toastutils.toast(getActivity(), "字数不可超过150字");
				}else {
					if (content == null) {
						content = "1";
					}
					//显示已输入字数/剩余字数
					tv_zishu.setText(content.length()+"/"+(150-content.length()));
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
	
	@OnClick(R.id.tv_tijiao)
	public void submit(View v){
		
            // TextUtils.isEmpty does not trim, so text made only of spaces passes this check and
            // is sent.
            if (TextUtils.isEmpty(edit_tousu.getText().toString())) {
                Toastutils.toast(getActivity(), "填写内容");
			}else {
				loading.show();
	            // REQUESTGETFEEDBACK must match the check in onSuccess.
	            HomeRequest.requestGetfeedback(REQUESTGETFEEDBACK, this, BaseBean.class, App.mCurrenter.getUid()+"", 
	            		App.mCurrenter.getToken(), "0", edit_tousu.getText().toString());
			}
	}
	
	@Override
	public void onSuccess(int flag, Object msg) {
		super.onSuccess(flag, msg);
		// Any successful reply for REQUESTGETFEEDBACK closes the screen.
		if (flag == REQUESTGETFEEDBACK) {
			Toastutils.toast(getActivity(), "提交成功");
			getActivity().finish();
		}
	}
	
	@OnClick(R.id.call_back)
	public void back(View v){
		// Closes the host activity without sending.
		getActivity().finish();
	}

}
