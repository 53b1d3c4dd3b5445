/*
 * Starts the camera or the gallery, then compresses the chosen image and posts it to the server.
 * The caller sends its activity result to getBitMapForResult, which ignores request codes other
 * than its own and works on a background thread: compress decodes and shrinks the image, upload
 * posts it, and the outcome goes back through the Handler. State is kept in one static field,
 * photoFile, set by paizhao and read by the next camera result, so only one capture can be pending
 * at a time.
 */
package com.ixbevan.beevisitor_borker.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ixbevan.tools.request.ARequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 拍照 / 相册选图，并把图片上传到 common/uploadImg。
 * 调用方把 RESULT_OK 的结果都交给 getBitMapForResult，它只处理自己的请求码，
 * 并向 handler 发一条消息：0 = 回复 JSON（res 为图片地址），1 = 服务端 message，2 = 出错提示。
 */
public class TakePhotoUtil {
	/** 自己的请求码，避开调用方用的 100~500（FragmentActivity 只允许低 16 位） */
	private static final int REQUEST_CAMERA = 7301;
	private static final int REQUEST_ALBUM = 7302;
	private static final String AUTHORITY = "com.ixbevan.beevisitor_borker.fileprovider";
	/** 上传前压缩：最长边不超过 MAX_SIDE，JPEG 质量 QUALITY */
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 85;
	private static final String ERROR = "图片上传失败";

	/** 相机正在写入的文件 */
	private static File photoFile;

	/** 拍照；crop 不支持（调用方都传 false），name 作文件名前缀 */
	public static void paizhao(Activity activity, boolean crop, String name) {
		try {
			File dir = new File(Utils.getAppDir(activity));
			dir.mkdirs();
			// A null or empty name gives no prefix; otherwise the file name starts with name plus
			// an underscore.
			String prefix = name == null || name.length() == 0 ? "" : name + "_";
			File file = new File(dir, prefix + "photo_" + System.currentTimeMillis() + ".jpg");
			Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The camera app can write to the FileProvider URI only with these grants.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			activity.startActivityForResult(intent, REQUEST_CAMERA);
			// Set only after the launch succeeds, so a missing camera leaves the earlier value in
			// place.
			photoFile = file;
		} catch (ActivityNotFoundException e) {
			Toastutils.toast(activity, "没有可用的相机");
		}
	}

	/** 从相册选图；crop 不支持（调用方都传 false），name 不使用 */
	public static void xiangce(Activity activity, boolean crop, String name) {
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pick.setType("image/*");
		try {
			activity.startActivityForResult(pick, REQUEST_ALBUM);
		} catch (ActivityNotFoundException e) {
			Toastutils.toast(activity, "没有可用的相册");
		}
	}

	/**
	 * 处理拍照 / 相册的结果：压缩后在后台以 multipart 上传（文件字段名 fieldName），
	 * 向 handler 发且只发一条消息。其他请求码直接忽略。
	 */
	public static void getBitMapForResult(Activity activity, int requestCode, Intent data, final String fieldName,
			final Handler handler) {
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
			return;
		}
		final Context context = activity.getApplicationContext();
		// The camera result is read from photoFile rather than from data, because with
		// EXTRA_OUTPUT the image is in that file.
		final File file = requestCode == REQUEST_CAMERA ? photoFile : null;
		final Uri uri = requestCode == REQUEST_ALBUM && data != null ? data.getData() : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts as the error outcome, so any path that does not reach a success
				// assignment reports an error.
				int what = 2;
				Object obj = ERROR;
				try {
					byte[] jpeg = compress(context, file, uri);
					if (jpeg == null) {
						obj = "图片读取失败";
					} else {
						String reply = upload(jpeg, fieldName);
						JSONObject json = new JSONObject(reply);
						// A reply without a true ok field counts as a server refusal, and its
						// message is used, or ERROR when the message is empty.
						if (json.optBoolean("ok")) {
							what = 0;
							obj = reply;
						} else {
							String message = json.optString("message");
							what = 1;
							obj = message.length() > 0 ? message : ERROR;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					what = 2;
					obj = ERROR;
				} finally {
					// The temporary camera file is deleted after each attempt, whether or not it
					// succeeded; a gallery URI is never touched.
					if (file != null) {
						file.delete();
					}
				}
				// Runs after the finally block, so the handler gets its single message only once
				// the file is gone.
				handler.obtainMessage(what, obj).sendToTarget();
			}
		}).start();
	}

	private static InputStream open(Context context, File file, Uri uri) throws IOException {
		if (file != null) {
			return new FileInputStream(file);
		}
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("cannot open " + uri);
		}
		return in;
	}

	/** 读图、缩小到最长边不超过 MAX_SIDE 的2倍，压成 JPEG；读不出图时为 null */
	private static byte[] compress(Context context, File file, Uri uri) throws IOException {
		// With no camera file, an empty camera file, and no gallery URI, there is nothing to read.
		if ((file == null || !file.isFile() || file.length() == 0) && uri == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size; the stream is then used up, which is why open
		// is called again below.
		options.inJustDecodeBounds = true;
		InputStream in = open(context, file, uri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int longest = Math.max(options.outWidth, options.outHeight);
		// A zero size means the data could not be decoded as an image.
		if (longest <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles the sample while half the reduced side is still at least MAX_SIDE. For example,
		// 4000 gives 4000/2 = 2000 ≥ 1280, so sample becomes 2; then 4000/4 = 1000 < 1280 stops,
		// and the image decodes at about 2000 px.
		while (longest / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		in = open(context, file, uri);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		// The pixels are freed at once, since only the JPEG bytes are needed from here on.
		bitmap.recycle();
		return out.toByteArray();
	}

	/** multipart/form-data 上传一张 JPEG，返回回复正文；非 200 抛 IOException */
	private static String upload(byte[] jpeg, String fieldName) throws IOException {
		// The current time in the boundary makes it differ between uploads.
		String boundary = "----BeevisitorBoundary" + System.currentTimeMillis();
		byte[] head = ("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fieldName + ".jpg\"\r\n"
				+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8");
		byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
		// ARequest.ISDUBUG picks the debug or release base URL.
		URL url = new URL((ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL) + "common/uploadImg");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// The declared length must equal the bytes written below exactly, or the write fails.
			conn.setFixedLengthStreamingMode(head.length + jpeg.length + tail.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(head);
				out.write(jpeg);
				out.write(tail);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return new String(reply.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
