package com.ixbevan.tools.request;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as Android does it: starts the manifest's launcher activity, starts each
 * activity that the app starts, and runs the main looper while replies come back.
 */
public class Host {
	public Activity current;

	/** Starts the launcher activity and lets the app run; gives the activity that shows then. */
	public Activity launch() throws Exception {
		// a new process: no broker is logged in yet (tests share the app's static fields)
		App.mCurrenter = null;
		Application app = RuntimeEnvironment.getApplication();
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return settle();
	}

	/** Runs the app for two quiet seconds: replies arrive, started activities start. */
	public Activity settle() throws Exception {
		for (int quiet = 0; quiet < 200; quiet++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				start(next);
				quiet = 0;
			}
		}
		return current;
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		current = Robolectric.buildActivity(type, intent).setup().get();
	}
}
