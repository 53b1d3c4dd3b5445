package com.ixbevan.tools.request;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, as Android does it: starts the manifest's launcher activity, starts each
 * activity that the app starts, shows the one below when the top one finishes, and runs the main
 * looper while the app's requests are answered. Taps and typing go to the activity on top.
 */
public class Host {
	private final List<Activity> stack = new ArrayList<Activity>();
	/** Intents for other apps (dialer, store...): not started here. */
	public final List<Intent> outside = new ArrayList<Intent>();

	/** Starts the launcher activity and lets the app run; gives the activity that shows then. */
	public Activity launch() throws Exception {
		// a new process: no broker is logged in yet (tests share the app's static fields)
		App.mCurrenter = null;
		Application app = RuntimeEnvironment.getApplication();
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return settle();
	}

	/** Starts the app with these saved credentials, as after an earlier login: it logs in by itself. */
	public Activity launchAs(String phone, String password) throws Exception {
		ShareProferenceUtil.saveData(RuntimeEnvironment.getApplication(), "KANFANG", "phonenumber", phone);
		ShareProferenceUtil.saveData(RuntimeEnvironment.getApplication(), "KANFANG", "password", password);
		return launch();
	}

	/** The activity on top. */
	public Activity current() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (!stack.get(i).isFinishing()) {
				return stack.get(i);
			}
		}
		return null;
	}

	/** Runs the app until it is quiet: no request in flight, nothing left for the main looper. */
	public Activity settle() throws Exception {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int quiet = 0; quiet < 20; quiet++) {
			Thread.sleep(10);
			if (!main.isIdle() || requestsRunning()) {
				quiet = 0;
			}
			main.idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				start(next);
				quiet = 0;
			}
		}
		return current();
	}

	public Activity click(int id) throws Exception {
		View view = current().findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + current());
		}
		view.performClick();
		return settle();
	}

	public void type(int id, String text) {
		((TextView) current().findViewById(id)).setText(text);
	}

	public String text(int id) {
		return ((TextView) current().findViewById(id)).getText().toString();
	}

	private static boolean requestsRunning() throws Exception {
		Field field = ARequest.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
		return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) throws ClassNotFoundException {
		if (intent.getComponent() == null) {
			outside.add(intent);
			return;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		stack.add(Robolectric.buildActivity(type, intent).setup().get());
	}
}
