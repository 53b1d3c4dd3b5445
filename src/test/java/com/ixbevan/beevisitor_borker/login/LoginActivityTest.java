/*
 * Drives the login and forgot-password screens from a plain launch: it types and clicks through
 * the inherited host, then checks toasts, the current activity, saved preferences and the server's
 * data. The reset test takes the SMS code from the server log, so its pattern must match the line
 * the server writes there. The back-press test installs ExitTrap, so the app's System.exit becomes
 * a catchable Exit and the test JVM keeps running.
 */
package com.ixbevan.beevisitor_borker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.tools.request.ExitTrap;
import com.ixbevan.tools.request.ScreenTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in, and resetting a forgotten password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest {
	/**
	 * The seeded broker's phone; it also keys the server lookups and the SMS log pattern.
	 */
	private static final String PHONE = "13800000001";

	@Before
	public void start() throws Exception {
		// A launch with nothing saved ends on LoginActivity, so every test here starts on the
		// login screen.
		host.launch();
	}

	/**
	 * Fills the account and password fields and taps login; used with both the right and a wrong
	 * password.
	 */
	private void logIn(String password) throws Exception {
		host.type(R.id.et_account, PHONE);
		host.type(R.id.et_account2, password);
		host.click(R.id.button_login2);
	}

	@Test
	public void aBrokerLogsInAndTheHomeTabShowsTheCard() throws Exception {
		logIn("123456");
		assertTrue(host.current() instanceof MainActivity);
		assertEquals("张伟 |", host.text(R.id.tv_name));
		assertEquals("BK0001", host.text(R.id.tv_number));
		assertEquals("所属地区：朝阳区/望京", host.text(R.id.id_diqu));
		// After a successful login the KANFANG preferences hold the phone number.
		assertEquals(PHONE, ShareProferenceUtil.getDate(RuntimeEnvironment.getApplication(), "KANFANG", "phonenumber"));
		// only the password's MD5, which the login sends, is kept on the device
		assertEquals(MD5Util.MD5("123456"), ShareProferenceUtil.getDate(RuntimeEnvironment.getApplication(), "KANFANG", "password"));
	}

	@Test
	public void emptyOrWrongCredentialsStayOnLogin() throws Exception {
		// With both fields empty the tap gives the empty-field toast; a wrong password then gives
		// the wrong-credentials toast, and the screen stays on LoginActivity.
		host.click(R.id.button_login2);
		assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
		logIn("654321");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);
	}

	@Test
	public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
		assertTrue(host.click(R.id.tv_login_invivable) instanceof ForgetPasswordActivity);
		host.type(R.id.et_account, PHONE);
		host.click(R.id.btn_getMessage);
		assertEquals("获得验证码成功,请查看", ShadowToast.getTextOfLatestToast());
		// The button's text becomes a countdown that ends in the re-fetch suffix, which shows the
		// timer has started.
		assertTrue(host.text(R.id.btn_getMessage).endsWith("秒后重新获取"));
		// The code is taken as the digits after the phone in the server log line, so a change in
		// that line's wording breaks this match.
		Matcher code = Pattern.compile("SMS to " + PHONE + ": code (\\d+)").matcher(server.log());
		assertTrue(code.find());
		host.type(R.id.forget_et_code, code.group(1));
		host.type(R.id.forget_pass_et, "abcdef");
		host.click(R.id.btn_submit);
		assertEquals("密码修改成功,请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);
		// The server stores the new password as its MD5, the same form the login sends.
		assertEquals(MD5Util.MD5("abcdef"), server.data.find("broker", "telephone", PHONE).get("password"));
	}

	@Test
	public void aBadlyFormedPhoneOrAMissingFieldSendsNothing() throws Exception {
		host.click(R.id.tv_login_invivable);
		host.type(R.id.et_account, "12345");
		host.click(R.id.btn_getMessage);
		assertEquals("请检查手机号格式", ShadowToast.getTextOfLatestToast());
		// The loading dialog is not showing and the button is still enabled, so the badly formed
		// phone was turned away before any request began.
		assertFalse(((BaseActivity) host.current()).loading.isShowing());
		assertTrue(host.current().findViewById(R.id.btn_getMessage).isEnabled());
		// Submit with the code and new password empty gives the incomplete-input toast, and the
		// log shows no sendMsg call.
		host.click(R.id.btn_submit);
		assertEquals("您还未输入完整", ShadowToast.getTextOfLatestToast());
		assertFalse(server.log().contains("common/sendMsg"));
	}

	@Test
	public void aSecondBackPressEndsTheApp() throws Exception {
		// The trap must be in place before the second press, because that press calls System.exit.
		System.setSecurityManager(new ExitTrap());
		// The first back press only shows the press-again toast and leaves the app running.
		host.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		try {
			host.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the app did not exit");
		} catch (ExitTrap.Exit expected) {
			// When exit is reached, the activity is already finishing.
			assertTrue(host.current().isFinishing());
		}
	}
}
