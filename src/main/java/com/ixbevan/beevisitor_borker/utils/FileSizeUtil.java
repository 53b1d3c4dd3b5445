/*
 * Turns the total byte size of a file or a directory tree into text with 1024-based units and at
 * most two decimals. getSize recurses through directories and adds up the length of each plain
 * file.
 */
package com.ixbevan.beevisitor_borker.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

	/** 文件或文件夹的大小，如 "1.5MB"；不存在时为 "0B" */
	public static String getAutoFileOrFilesSize(String path) {
		long size = getSize(new File(path));
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			// For example, 1536 bytes gives 1536 / 1024.0 = 1.5, so the result is "1.5KB".
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	private static long getSize(File file) {
		File[] children = file.listFiles();
		// listFiles returns null for a plain file, a missing path or an unreadable directory; only
		// a plain file adds its length, and the others count as 0.
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}
}
