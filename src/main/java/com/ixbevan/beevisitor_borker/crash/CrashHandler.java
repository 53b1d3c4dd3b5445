/*
 * Writes uncaught exceptions to a log file and then passes them on to the handler that was
 * installed before. init must run once, with a Context, before any crash: it stores the previous
 * default handler and installs this singleton. Each log holds version name and code, device make,
 * model and SDK level, and the stack trace.
 */
package com.ixbevan.beevisitor_borker.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.ixbevan.beevisitor_borker.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志：未捕获的异常连同设备和版本信息写入缓存目录下的 crash 文件夹，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		// Saved before replacing it, so the system's normal crash handling still runs after the
		// log is written.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(Utils.getAppDir(mContext), "crash");
			dir.mkdirs();
			// Second resolution, so two crashes in the same second map to the same name, and
			// FileWriter overwrites the earlier file.
			String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			pw.println("versionName=" + pi.versionName + " versionCode=" + pi.versionCode);
			pw.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e("CrashHandler", "cannot write the crash log", e);
		}
		// Null only when no default handler existed at init time; the exception then goes no
		// further.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
