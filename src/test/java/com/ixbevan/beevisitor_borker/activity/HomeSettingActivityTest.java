/*
 * Exercises the settings screen and each page or action it leads to, logged in as one broker
 * before every test. Results are read from three places: the screens and toasts, the intents the
 * app sends outside through host.outside, and the test server's stored rows and log. Dialogs are
 * answered through FengkeDialog.dialog, followed by settle so the work the button starts can
 * finish.
 */
package com.ixbevan.beevisitor_borker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.beevisitor_borker.utils.Utils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.ExitTrap;
import com.ixbevan.tools.request.ScreenTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and what it opens: about, guide, rating, push, cache, password, feedback, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest extends ScreenTest {
	/**
	 * Used both to log in and to find the broker's row on the server when checking the password
	 * and the token.
	 */
	private static final String PHONE = "13800000001";

	@Before
	public void start() throws Exception {
		host.launchAs(PHONE, "123456");
	}

	private void openSettings() throws Exception {
		assertTrue(host.click(R.id.bt_shezhi) instanceof HomeSettingActivity);
	}

	/**
	 * Works only while a FengkeDialog is showing, because it reaches the dialog through the
	 * class-level field.
	 */
	private void confirmDialog() throws Exception {
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		host.settle();
	}

	@Test
	public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
		openSettings();
		assertEquals("v1.0", host.text(R.id.banben));
		host.click(R.id.update);
		assertEquals("当前已经是最新的版本", ((TextView) FengkeDialog.dialog.findViewById(R.id.title)).getText().toString());
		confirmDialog();
		assertFalse(FengkeDialog.dialog.isShowing());

		assertTrue(host.click(R.id.aboutme) instanceof ContainerMySpaceActivity);
		assertEquals("版本：v1.0", host.text(R.id.tv_version));
		assertTrue(host.click(R.id.call_back) instanceof HomeSettingActivity);

		assertTrue(host.click(R.id.fuwu) instanceof WebViewActivity);
		// The guide's address is taken from what the WebView last loaded and must be
		// ARequest.DEBUG_URL plus reqHtml/serviceGuide. The page is then fetched over HTTP to
		// check its body.
		String guide = shadowOf((WebView) host.current().findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(ARequest.DEBUG_URL + "reqHtml/serviceGuide", guide);
		HttpURLConnection page = (HttpURLConnection) new URL(guide).openConnection();
		try (InputStream in = page.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("服务指南"));
		}
		assertTrue(host.click(R.id.call_back) instanceof HomeSettingActivity);

		host.click(R.id.dafen);
		// Rating leaves the app, so it shows up only as the first intent recorded in host.outside,
		// aimed at the app's store page.
		assertEquals("market://details?id=com.ixbevan.beevisitor_borker", host.outside.get(0).getDataString());
	}

	@Test
	public void theMessageSwitchStopsAndResumesPush() throws Exception {
		openSettings();
		Context app = RuntimeEnvironment.getApplication();
		host.click(R.id.imageView1);
		assertTrue(host.current().findViewById(R.id.imageView1).isSelected());
		// The default passed to getBoolean is the opposite of the expected value, so a missing
		// stopped key also fails the check.
		assertFalse(app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("stopped", true));
		host.click(R.id.imageView1);
		assertFalse(host.current().findViewById(R.id.imageView1).isSelected());
		assertTrue(app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("stopped", false));
	}

	@Test
	public void clearingTheCacheShowsItsSizeAndEmptiesIt() throws Exception {
		// 2048 bytes are written under the app directory before the screen opens, so the size
		// reads 2KB (2048 / 1024).
		File cached = new File(Utils.getAppDir(RuntimeEnvironment.getApplication()), "img/house.jpg");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		openSettings();
		assertEquals("2KB", host.text(R.id.tv_size));
		host.click(R.id.rl_cache);
		confirmDialog();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		assertEquals("0B", host.text(R.id.tv_size));
		assertFalse(cached.exists());
	}

	@Test
	public void thePasswordIsChangedWithATextedCode() throws Exception {
		openSettings();
		assertTrue(host.click(R.id.updatePwd) instanceof ContainerMySpaceActivity);
		host.type(R.id.ml_username, PHONE);
		host.click(R.id.confirm);
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		host.click(R.id.getVcode);
		assertTrue(host.text(R.id.getVcode).endsWith("秒后重新获取"));
		// The texted code is read back from the server log, where it follows the phone number in
		// the SMS line.
		Matcher code = Pattern.compile("SMS to " + PHONE + ": code (\\d+)").matcher(server.log());
		assertTrue(code.find());
		host.type(R.id.ml_user_yanzheng, code.group(1));
		// Three characters fall below the six-character minimum that the toast names, so this
		// change is refused.
		host.type(R.id.ml_userpsd, "abc");
		host.click(R.id.confirm);
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		host.type(R.id.ml_userpsd, "abcdef");
		assertTrue(host.click(R.id.confirm) instanceof HomeSettingActivity);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The server keeps the MD5 of the new password, not the password text itself.
		assertEquals(MD5Util.MD5("abcdef"), server.data.find("broker", "telephone", PHONE).get("password"));
	}

	@Test
	public void feedbackIsSentAndStored() throws Exception {
		openSettings();
		assertTrue(host.click(R.id.fankui) instanceof ContainerMySpaceActivity);
		host.click(R.id.tv_tijiao);
		assertEquals("填写内容", ShadowToast.getTextOfLatestToast());
		host.type(R.id.edit_tousu, "地图上的房源太少");
		// The counter shows the eight characters typed, over 142.
		assertEquals("8/142", host.text(R.id.zishu));
		assertTrue(host.click(R.id.tv_tijiao) instanceof HomeSettingActivity);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> row = server.data.table("feedback").get(0);
		assertEquals("地图上的房源太少", row.get("content"));
		// The stored row carries uid 1 beside the text.
		assertEquals(1, row.get("uid"));
	}

	@Test
	public void loggingOutClearsTheCredentialsAndEndsOnLogin() throws Exception {
		openSettings();
		// The token is kept before logging out, so it can be compared with the server's value
		// afterwards.
		String token = App.mCurrenter.getToken();
		host.click(R.id.btout);
		// The trap is set after btout is clicked and before the confirm. The exit that the log-out
		// triggers then surfaces as ExitTrap.Exit instead of ending the test run, and the catch
		// removes the trap again.
		System.setSecurityManager(new ExitTrap());
		try {
			confirmDialog();
			fail("the app did not exit");
		} catch (ExitTrap.Exit expected) {
			System.setSecurityManager(null);
		}
		assertTrue(host.settle() instanceof LoginActivity);
		assertEquals("", ShareProferenceUtil.getDate(RuntimeEnvironment.getApplication(), "KANFANG", "phonenumber"));
		assertEquals(null, App.mCurrenter);
		// A changed server token shows that the old one was dropped on log-out.
		assertFalse(token.equals(server.data.find("broker", "telephone", PHONE).get("token")));
	}
}
