/*
 * Checks where a start from the launcher ends up. A fresh Host with no saved login reaches
 * LoginActivity. launchAs with the seeded broker's phone and password reaches MainActivity, whose
 * name field shows the broker's name.
 */
package com.ixbevan.beevisitor_borker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from its launcher: auto-login from saved credentials, or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTest {

	@Test
	public void withoutSavedCredentialsTheStartEndsOnLogin() throws Exception {
		Activity screen = new Host().launch();
		assertTrue(screen instanceof LoginActivity);
	}

	@Test
	public void savedCredentialsLogInAndTheHomeTabShowsTheBroker() throws Exception {
		Activity screen = new Host().launchAs("13800000001", "123456");
		assertTrue(screen instanceof MainActivity);
		// The expected text includes the trailing space and bar that the home card puts after the
		// name.
		assertEquals("张伟 |", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
	}
}
