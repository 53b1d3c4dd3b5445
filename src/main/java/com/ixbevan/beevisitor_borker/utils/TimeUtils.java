/*
 * Helpers for server time strings. Formatting works by cutting characters at fixed positions
 * instead of parsing, so a string laid out another way is cut but not checked. getDays and
 * getCurrentTime work from the device clock.
 */
package com.ixbevan.beevisitor_borker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间格式为 yyyy-MM-dd HH:mm:ss（有时带 .0）；过短或为空的时间原样返回（空为""）
 */
public class TimeUtils {

	/** 今年某月（1-12）的天数 */
	public static int getDays(int month) {
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 first so that the month change cannot roll over; on the 31st,
		// setting a 30-day month would move the date into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 当前时间 yyyy-MM-dd HH:mm */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/** 日期和时间 yyyy-MM-dd HH:mm */
	public static String sdfTime(String time) {
		// Keeping 16 characters of "yyyy-MM-dd HH:mm:ss" drops the seconds and any trailing ".0".
		return cut(time, 16);
	}

	/** 日期 yyyy-MM-dd */
	public static String sdfTime2(String time) {
		return cut(time, 10);
	}

	/** 日期 yyyy年MM月dd日，同一天得到同一字符串 */
	public static String intoTime(String time) {
		if (time == null || time.length() < 10) {
			return time == null ? "" : time;
		}
		// Takes characters 0-4, 5-7 and 8-10, the year, month and day in the yyyy-MM-dd layout.
		return time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
	}

	private static String cut(String time, int length) {
		if (time == null) {
			return "";
		}
		return time.length() > length ? time.substring(0, length) : time;
	}
}
