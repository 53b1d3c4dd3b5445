package com.ixbevan.tools.request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app's jobs: the stand-in server, freshly seeded, and the host that runs the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected StandIn server;
	protected final Host host = new Host();

	@Before
	public void startServer() throws Exception {
		server = new StandIn();
	}

	@After
	public void stopServer() {
		server.stop();
		System.setSecurityManager(null);
	}
}
