/*
 * Changes the logged-in user's password using an SMS verification code. getVcode checks the mobile
 * number and requests a code, and confirm checks the code and the new password and then sends the
 * update with the current uid and token. Results return through onSuccess, split by
 * HUOQUYANZHENGMA and REQUESTUPDATEPWD. The eye button switches the password field between masked
 * and plain text.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.ixbevan.beevisitor_borker.utils.CheckUtil;
import com.ixbevan.beevisitor_borker.utils.CodeTimer;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 修改密碼
 */
public class ModifyPwdFragment extends BaseFragment {
    @ViewInject(R.id.ml_username)
    private EditText ml_username;

    @ViewInject(R.id.ml_user_yanzheng)
    private EditText ml_user_yanzheng;

    @ViewInject(R.id.ml_userpsd)
    private EditText ml_userpsd;

    @ViewInject(R.id.eye)
    private ImageView eye;

    @Override
    public int setLayoutId() {
        return R.layout.layout_change_password;
    }

    /**
     * 返回
     *
     * @param v
     */
    @OnClick(R.id.pwd_back)
    public void back(View v) {
        getActivity().finish();
    }

    /**
     * Made fresh on each getVcode tap and bound to the tapped TextView; it is started only when
     * the send-code request succeeds.
     */
    private CodeTimer codeTimer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewUtils.inject(this, getView());
    }

    /**
     * 显示或隐藏密码
     *
     * @param v
     */
    @OnClick(R.id.eye)
    public void seePsd(View v) {
        // The eye's selected state mirrors visibility: selected means plain text
        // (HideReturnsTransformationMethod), and unselected means masked.
        if (eye.isSelected()) {
            eye.setSelected(false);
            ml_userpsd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            eye.setSelected(true);
            ml_userpsd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
    }

    /**
     * 点击发送验证码
     *
     * @param v
     */
    @OnClick(R.id.getVcode)
    public void getVcode(View v) {
        // Created before the number is checked, so an invalid number still replaces the timer but
        // never starts it.
        codeTimer = new CodeTimer((TextView) v);
        // 获取手机号 校验手机号 发送请求
        String userName = ml_username.getText().toString();
        if (CheckUtil.checkMobile(getActivity(), userName)) {
            loading.show();
            LoginRequest.requestSendMSg(HUOQUYANZHENGMA, ModifyPwdFragment.this, BaseBean.class, userName, "2");
        }
    }
    /**
     * 修改密码
     *
     * @param v
     */
    @OnClick(R.id.confirm)
    public void confirm(View v) {
        //检验验证码 和 密码
        String code = ml_user_yanzheng.getText().toString();
        String psd = ml_userpsd.getText().toString();
        if (CheckUtil.checkCode(getActivity(), code)
                && CheckUtil.checkPwd(getActivity(), psd)) {
            //校验完成 发送请求
            loading.show();
            // The username is read again here, so an edit made after sending the code goes into
            // the update request.
            LoginRequest.requestUpdatePwd(REQUESTUPDATEPWD, ModifyPwdFragment.this, BaseBean.class, ml_username.getText().toString(), psd, "2", code,String.valueOf(App.mCurrenter.getUid()),App.mCurrenter.getToken());
        }
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        if (flag==HUOQUYANZHENGMA){
            // codeTimer is set here, because HUOQUYANZHENGMA is only requested from getVcode, which
            // creates it first.
            codeTimer.startTimer();
        }else if (flag==REQUESTUPDATEPWD){
            // Failures are not overridden here and fall to BaseFragment's onFail, while success
            // closes the screen.
            Toastutils.toast(getActivity(),"密码修改成功");
            getActivity().finish();
        }

    }
}
