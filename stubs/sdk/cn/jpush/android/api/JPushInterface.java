package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK (a push service, not served here). No push server is reached: a push
 * arrives as the broadcast this SDK would send, with the actions and extras below, which a run
 * sends itself. The registration id, alias, tags and the stopped state are kept in the app's
 * preferences.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void init(Context context) {
		if (prefs(context).getString("registrationId", null) == null) {
			prefs(context).edit().putString("registrationId", UUID.randomUUID().toString()).apply();
		}
	}

	public static String getRegistrationID(Context context) {
		return prefs(context).getString("registrationId", "");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		prefs(context).edit().putString("alias", alias).putStringSet("tags", tags).apply();
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean("stopped", true).apply();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean("stopped", false).apply();
	}
}
