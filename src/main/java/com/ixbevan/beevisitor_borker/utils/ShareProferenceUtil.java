/*
 * Stores and reads app settings and user data in Android SharedPreferences, almost all of it in
 * the file named by CONFIG. The generic saveData and saveDate write and commit, while getDate,
 * getBooleanDate and getIntDate read with a fallback value. Each named getter and setter pair
 * works through these generic methods on one key. Methods without a Context parameter use
 * App.getInstance(), so they need that instance to exist. A key must be read with the same type it
 * was written with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixbevan.tools.request.App;

import java.util.Set;

public class ShareProferenceUtil {

    /**
     * The preferences file name used by every named getter and setter below.
     */
    public static final String CONFIG = "config";

    /**
     * These key values are opaque strings. Changing one makes data already saved under the old
     * value unreadable through these methods.
     */
    public static final String USERNAME = "dee342";
    public static final String USERPWD = "frt32";
    public static final String PWDLENGTH = "frasdaljk";

    public static final String KANFANGXINGMING = "dee342dasdas";
    public static final String KANFANGDIANHUA = "frt32dasfdsgtweqew";
    public static final String SOUSUOJILU = "SOUSUOJILU";

    public static final String PASSWORD = "password";
    public static final String PHONENUMBER = "phonenumber";

    public static final String NickName = "frt321";
    public static final String QbNumber = "frt3r34";

    public static final String CURRENT_VERSION = "mj2554";

    public static final String SAVE_PWD = "fts209";

    public static final String LOGIN_TYPE = "dft0s9";

    @SuppressLint("WorldWriteableFiles")
    public static void saveData(Context context, String name, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value == null) {
            // Storing a null String removes the key in SharedPreferences, so a later getDate
            // returns "".
            e.putString(key, null);
        }

        // commit writes to disk synchronously on the calling thread, and its success flag is
        // ignored.
        e.commit();
    }

    public static void saveProjectId(Context mContext, String pid) {
        saveData(mContext, CONFIG, "pid", pid);
    }

    public static String getProjectId(Context mContext) {
        // Returns "" when no project id was ever saved.
        return getDate(mContext, CONFIG, "pid");
    }


    @SuppressLint("WorldWriteableFiles")
    public static void saveDate(Context context, String name, String key, Set<String> value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putStringSet(key, value);
        e.commit();
    }

    @SuppressLint("WorldReadableFiles")
    public static String getDate(Context context, String name, String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key reads as "" rather than null, so callers can call String methods on the
        // result.
        return sp.getString(key, "");
    }

    public static String getUserName(Context context) {
        return getDate(context, CONFIG, USERNAME);
    }

    public static void saveUserName(Context context, String userName) {
        saveData(context, CONFIG, USERNAME, userName);
    }

    public static String getNickName(Context context) {
        return getDate(context, CONFIG, NickName);
    }
    
    public static String getQbNumber(Context context) {
        return getDate(context, CONFIG, QbNumber);
    }

    public static void saveNickName(Context context, String nickName) {
        saveData(context, CONFIG, NickName, nickName);
    }

    public static void saveQbNumber(Context context, String qbNumber) {
        saveData(context, CONFIG, QbNumber, qbNumber);
    }

    public static String getUserPwd(Context context) {
        return getDate(context, CONFIG, USERPWD);
    }

    public static void saveUserPwd(Context context, String userPwd) {
        saveData(context, CONFIG, USERPWD, userPwd);
    }

    public static int getPwdLength(Context context) {
        // Reads 0 until a length has been saved.
        return getIntDate(context, CONFIG, PWDLENGTH, 0);
    }

    public static void savePwdLength(Context context, int userLength) {
        saveData(context, CONFIG, PWDLENGTH, userLength);
    }

    public static void saveIsJustRegisted(Context context,
                                          boolean isJustRegisted) {
        // The key string here must stay identical to the one in getIsJustRegisted, or reads fall
        // back to the default.
        saveData(context, CONFIG, "isJustRegusted", isJustRegisted);
    }

    public static boolean getIsJustRegisted(Context context) {
        // This read goes through the three-argument getBooleanDate, so it returns true before
        // anything has been saved.
        return getBooleanDate(context, CONFIG, "isJustRegusted");
    }

    @SuppressLint("WorldReadableFiles")
    public static boolean getBooleanDate(Context context, String name,
                                         String key) {
        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // The fallback is true, so every flag read through this overload counts as set until false
        // is saved.
        return sp.getBoolean(key, true);
    }

    @SuppressLint("WorldReadableFiles")
    public static boolean getBooleanDate(Context context, String name,
                                         String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    @SuppressLint("WorldReadableFiles")
    public static int getIntDate(Context context, String name, String key,
                                 int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void setSavePwd(Context context, boolean isSave) {
        saveData(context, CONFIG, SAVE_PWD, isSave);
    }

    public static boolean isSavePwd(Context context) {
        // Returns true until setSavePwd(false) is called, because of the true fallback.
        return getBooleanDate(context, CONFIG, SAVE_PWD);
    }

    /**
     * Compares the given version with the one saved last time and saves it when they differ. For
     * example, with nothing saved and "1.2" passed, "" is not equal, so the method saves "1.2" and
     * returns true; a second call with "1.2" returns false. Calling it changes the saved version,
     * and a null version name throws NullPointerException.
     */
    public static boolean isFirstOpen(Context context, String currentVersionName) {
        boolean isFirst = true;
        String saveName = getDate(context, CONFIG, CURRENT_VERSION);
        if (currentVersionName.equals(saveName)) {
            isFirst = false;
        } else {
            isFirst = true;
        }
        if (isFirst) {
            saveData(context, CONFIG, CURRENT_VERSION, currentVersionName);
        }
        return isFirst;
    }

    public static boolean isVoice() {
        // The voice, zhendong and tingtong settings all read as true until false has been saved.
        return getBooleanDate(App.getInstance(), CONFIG, "voice", true);
    }

    public static void setVoice(boolean isVoice) {
        saveData(App.getInstance(), CONFIG, "voice", isVoice);
    }

    public static boolean isZhendong() {
        return getBooleanDate(App.getInstance(), CONFIG, "zhendong", true);
    }

    public static void setZhendong(boolean isZhendong) {
        saveData(App.getInstance(), CONFIG, "zhendong", isZhendong);

    }

    public static boolean isTingtong() {
        return getBooleanDate(App.getInstance(), CONFIG, "tingtong", true);
    }

    public static void setTingtong(boolean isTingtong) {
        saveData(App.getInstance(), CONFIG, "tingtong", isTingtong);
    }

    public static void setLoginType(int type) {
        saveData(App.getInstance(), CONFIG, LOGIN_TYPE, type);
    }

    public static int getLoginType() {
        // Reads 0 before any login type has been saved.
        return getIntDate(App.getInstance(), CONFIG, LOGIN_TYPE, 0);
    }

    public static void saveSendString(String str) {
        // Only written here; no getter in this class reads this key.
        saveData(App.getInstance(), CONFIG, "sendString", str);
    }

}
