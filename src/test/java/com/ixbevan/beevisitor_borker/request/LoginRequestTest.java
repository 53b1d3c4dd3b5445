/*
 * Calls LoginRequest's static account requests against the inherited server and waits on an
 * Outcomes. Its await text is the outcome kind, then the request id, then the server's message on
 * failure. login and smsCode wrap the two steps most tests repeat; smsCode reads the code from the
 * server log. The tests cover login, a password reset checked by the texted code, and a
 * token-checked password change that stops working after logout.
 */
package com.ixbevan.beevisitor_borker.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.tools.request.Outcomes;
import com.ixbevan.tools.request.bean.BaseBean;
import com.ixbevan.tools.request.ScreenTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account requests against the stand-in server, at the address the app's setting gives. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest extends ScreenTest {
	private static final String PHONE = "13800000001";
	private final Outcomes outcomes = new Outcomes();

	private UserInfoBean login(String password) throws InterruptedException {
		// The password is sent as its MD5; id 0 comes back in the outcome text, so each result can
		// be matched to its call.
		LoginRequest.loginRequest(outcomes, 0, PHONE, MD5Util.MD5(password), "1");
		assertEquals("success 0", outcomes.await());
		return (UserInfoBean) outcomes.result;
	}

	private String smsCode() throws InterruptedException {
		// Asks the server to text a code to the phone, then reads the first code for that phone
		// from the log.
		LoginRequest.requestSendMSg(outcomes, 2, PHONE, "2");
		assertEquals("success 2", outcomes.await());
		Matcher m = Pattern.compile("SMS to " + PHONE + ": code (\\d+)").matcher(server.log());
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void theSeededBrokerLogsInAndAWrongPasswordFails() throws Exception {
		UserInfoBean user = login("123456");
		assertEquals(1, user.getUid());
		assertNotNull(user.getToken());
		assertEquals("朝阳区", user.getRegionName());
		assertEquals("望京", user.getAreaName());

		LoginRequest.loginRequest(outcomes, 0, PHONE, MD5Util.MD5("654321"), "1");
		assertEquals("fail 0 账号或密码错误", outcomes.await());
	}

	@Test
	public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
		// A code containing a non-digit fails with the wrong-code message.
		LoginRequest.forgetPsd(outcomes, 3, MD5Util.MD5("abcdef"), PHONE, "000000x", "1");
		assertEquals("fail 3 验证码错误", outcomes.await());

		LoginRequest.forgetPsd(outcomes, 3, MD5Util.MD5("abcdef"), PHONE, smsCode(), "1");
		assertEquals("success 3", outcomes.await());
		// Logging in with the new password confirms that the reset took effect.
		login("abcdef");
	}

	@Test
	public void aLoggedInChangeNeedsTheTokenThatLogoutEnds() throws Exception {
		UserInfoBean user = login("123456");
		String uid = String.valueOf(user.getUid());
		LoginRequest.requestUpdatePwd(44, outcomes, BaseBean.class, PHONE, "abcdef", "2", smsCode(), uid,
				user.getToken());
		assertEquals("success 44", outcomes.await());

		// Logout ends the token, so the same token gets the expired-login failure. The password
		// stays abcdef, as the final login shows.
		LoginRequest.requestLoginOut(39, outcomes, BaseBean.class, uid, "1");
		assertEquals("success 39", outcomes.await());
		LoginRequest.requestUpdatePwd(44, outcomes, BaseBean.class, PHONE, "123456", "2", smsCode(), uid,
				user.getToken());
		assertEquals("fail 44 登录已失效,请重新登录", outcomes.await());
		login("abcdef");
	}
}
