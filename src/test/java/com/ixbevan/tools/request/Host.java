package com.ixbevan.tools.request;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.beevisitor_borker.utils.MD5Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, as Android does it: starts the manifest's launcher activity, starts each
 * activity that the app starts (pausing the one below), resumes the one below when the top one
 * finishes and hands it the result, and runs the main looper while the app's requests are answered.
 * Taps and typing go to the window on top: a popup or dialog that the top activity shows, else the
 * activity.
 */
public class Host {
	/** A started activity, with what started it. */
	private static class Started {
		ActivityController<? extends Activity> controller;
		Activity caller;
		Intent intent;
		boolean resumed = true;
	}

	private final List<Started> stack = new ArrayList<Started>();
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
		ShareProferenceUtil.saveData(RuntimeEnvironment.getApplication(), "KANFANG", "password", MD5Util.MD5(password));
		return launch();
	}

	/** The activity on top. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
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
			while (!stack.isEmpty() && current().isFinishing()) {
				finished(stack.remove(stack.size() - 1));
				quiet = 0;
			}
		}
		return current();
	}

	/** The top activity has finished: the one below gets its result, if it asked for one, and resumes. */
	private void finished(Started top) {
		(top.resumed ? top.controller.pause() : top.controller).stop().destroy();
		Activity below = current();
		if (below == null || below.isFinishing()) {
			return;
		}
		if (top.caller == below) {
			try {
				shadowOf(below).receiveResult(top.intent, shadowOf(top.controller.get()).getResultCode(),
						shadowOf(top.controller.get()).getResultIntent());
			} catch (RuntimeException notForResult) {
				// started with startActivity: no result to hand back
			}
		}
		stack.get(stack.size() - 1).controller.resume();
		stack.get(stack.size() - 1).resumed = true;
	}

	public Activity click(int id) throws Exception {
		view(id).performClick();
		return settle();
	}

	public void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The view with this id in the topmost window that holds one: a popup or dialog of the top activity, else the activity. */
	public View view(int id) {
		Activity top = current();
		View screen = top.getWindow().getDecorView();
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		String[] names = windows.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View root = windows.getRootView(names[i]);
			if (root == screen) {
				break;
			}
			View view = isScreen(root) ? null : root.findViewById(id);
			if (view != null) {
				return view;
			}
		}
		View view = screen.findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + top);
		}
		return view;
	}

	/**
	 * Taps what shows this text inside the view with this id: a row of a list (its own click, else
	 * the list's item click), or the nearest clickable view around the text.
	 */
	public Activity tap(int id, String text) throws Exception {
		View container = refreshable(view(id));
		if (container instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) container;
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				if (find(row, text) != null) {
					int position = list.getFirstVisiblePosition() + i;
					if (!row.performClick()) {
						list.performItemClick(row, position, list.getItemIdAtPosition(position));
					}
					return settle();
				}
			}
		} else {
			for (View view = find(container, text); view != null; view = (View) view.getParent()) {
				if (view.hasOnClickListeners()) {
					view.performClick();
					return settle();
				}
			}
		}
		throw new AssertionError("nothing shows " + text + " in " + container);
	}

	/** The items that the list with this id shows, without its header and footer. */
	public List<Object> items(int id) {
		AdapterView<?> list = (AdapterView<?>) refreshable(view(id));
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) != null) {
				items.add(list.getItemAtPosition(i));
			}
		}
		return items;
	}

	private static View refreshable(View view) {
		return view instanceof PullToRefreshAdapterViewBase ? ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView() : view;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private boolean isScreen(View root) {
		for (Started started : stack) {
			if (started.controller.get().getWindow().getDecorView() == root) {
				return true;
			}
		}
		return false;
	}

	/** The first view of this type in the tree, such as the unnamed EditText of a dialog. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return (T) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A field of the app's object that no view reaches, such as the popup an activity holds. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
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
		Started started = new Started();
		started.caller = current();
		started.intent = intent;
		if (started.caller != null && !started.caller.isFinishing()) {
			stack.get(stack.size() - 1).controller.pause();
			stack.get(stack.size() - 1).resumed = false;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		started.controller = Robolectric.buildActivity(type, intent).setup();
		stack.add(started);
	}
}
