/*
 * Login screen: it checks that account and password are non-empty, then sends the account and the
 * MD5 of the password through LoginRequest. On success it stores both in the KANFANG preferences,
 * resumes JPush, publishes the user to App.mCurrenter, opens MainActivity and finishes. The
 * response comes back through onSuccess or onFail under the LOGIN flag. Two back presses within
 * two seconds exit the whole process.
 */
package com.ixbevan.beevisitor_borker.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 登陆acitivity
 *
 */
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.button_login2)
    private Button btn;

    @ViewInject(R.id.et_account)
    private EditText etNumber;

    @ViewInject(R.id.et_account2)
    private EditText etPassword;

    /**
     * Filled by doLogin from the trimmed fields; onSuccess hashes password again from here, so it
     * must be set before the request goes out.
     */
    private String number, password;

    /**
     * Time of the last back press that showed the exit prompt; 0 means there has been none yet.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        ViewUtils.inject(this);
        // Exceptions from doLogin are printed here instead of propagating out of the click
        // handler.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    doLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back(View v) {
        finish();
    }

    @SuppressWarnings("deprecation")
    private void doLogin() {
        number = etNumber.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // The check runs after trimming, so input made only of whitespace counts as empty.
        if (number.equals("") || password.equals("")) {
            Toastutils.toast(LoginActivity.this, "账号密码不能为空");
        } else {
            loading.show();
            // The result returns asynchronously to onSuccess or onFail, tagged LOGIN.
            LoginRequest.loginRequest(LoginActivity.this, LOGIN, number,
                    MD5Util.MD5(password), String.valueOf(1));
        }
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        if (flag == LOGIN) {
            /**
             * 登陆成功，保存账号与密码的 MD5（不存明文）
             */
            ShareProferenceUtil.saveData(this, "KANFANG", "phonenumber",
                    etNumber.getText().toString());
            ShareProferenceUtil.saveData(this, "KANFANG", "password",
                    MD5Util.MD5(password));

            Toastutils.toast(LoginActivity.this, "登录成功");

            // 登录成功，重启极光推送
            JPushInterface.resumePush(this);

            // The request layer must deliver a UserInfoBean for LOGIN; any other type throws
            // ClassCastException here.
            UserInfoBean info = (UserInfoBean) result;

            // Stored globally so other code can read the logged-in user; the same object is also
            // passed to MainActivity as the userinfoBean extra.
            App.mCurrenter = info;
            Log.e("tag", "uid="+info.getUid());
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("userinfoBean", info);
            this.startActivity(intent);
            // notify must be called while holding App.lock's monitor, or it throws
            // IllegalMonitorStateException; it wakes one thread waiting on that lock, if any.
            synchronized (App.lock) {
                App.lock.notify();
            }
            // Finishing removes the login screen from the back stack, so back from MainActivity
            // does not return here.
            this.finish();

        }

    }

    @Override
    public void onFail(int flag, String message) {
        super.onFail(flag, message);
        if (flag == LOGIN) {
            Toastutils.toast(LoginActivity.this, message);
        }
    }

    @OnClick(R.id.tv_login_invivable)
    public void forgetPsd(View v) {
        Intent intent = new Intent(LoginActivity.this,
                ForgetPasswordActivity.class);
        startActivity(intent);

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: with exitTime 0, a press at 10000 ms differs by 10000 > 2000, so it toasts and
        // records 10000; a second press at 11500 differs by 1500, so the app exits.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {

                Toastutils.toast(LoginActivity.this, "再按一次退出程序");

                exitTime = System.currentTimeMillis();

            } else {
                finish();

                // finish closes the activity and push is stopped before System.exit ends the
                // process.
                JPushInterface.stopPush(this);
                System.exit(0);
            }
            // Returning true consumes the back press, so the default back handling does not run on
            // the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    public void xUtils() {
    }
}
