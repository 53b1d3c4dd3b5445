package com.ixbevan.tools.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A request callback that records each outcome, for tests to wait on while the main looper runs. */
public class Outcomes implements ARequest.ARequestCallback {
	private final List<String> outcomes = new ArrayList<String>();
	public Object result;

	@Override
	public void onSuccess(int flag, Object result) {
		this.result = result;
		outcomes.add("success " + flag);
	}

	@Override
	public void onFail(int flag, String str) {
		outcomes.add("fail " + flag + " " + str);
	}

	@Override
	public void onError(int flag, String code) {
		outcomes.add("error " + flag + " " + code);
	}

	/** Runs the main looper until the one outcome of the request arrives, and gives it. */
	public String await() throws InterruptedException {
		for (int i = 0; i < 1000 && outcomes.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, outcomes.size());
		return outcomes.remove(0);
	}
}
