/*
 * Sends form-encoded HTTP POST requests on a pool of six worker threads and returns each outcome
 * to the caller through a Handler. doPost appends the request's method to the base URL and lets
 * the request's ParseData fill an ARequestResult. The result is then posted as a Message whose
 * what is one of the three status codes. The base URLs and the debug flag are static and are read
 * on every post, so init changes every later request.
 */
package com.ixbevan.tools.request;

import android.os.Message;
import android.util.Log;

import com.ixbevan.tools.request.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class ARequest {
	/**
	 * Makes doPost use DEBUG_URL instead of RELEASE_URL, and turns on logging of the URL and the
	 * raw response body.
	 */
	public static boolean ISDUBUG = true;
	/**
	 * Used as Message.what; ARequestHandler maps 0, 1 and 2 to onSuccess, onFail and onError.
	 */
	public static final int REQUEST_SUCCESS = 0;
	public static final int REQUEST_FAIL = 1;
	public static final int REQUEST_ERROR = 2;
	public static String DEBUG_URL = "http://203.0.113.10:10030/beevisitor/";
	public static String RELEASE_URL = "http://203.0.113.10:10030/beevisitor/";

	// 请求在六个线程上并发执行，共用的客户端需要线程安全的连接池
	private static HttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());
	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that first loads
	 * ARequest, so callbacks run on that thread.
	 */
	private static ARequestHandler handler = new ARequestHandler();
	private static ExecutorService executor = Executors.newFixedThreadPool(6);

	/**
	 * flag is echoed back from the request, so one callback can tell several requests apart.
	 */
	public interface ARequestCallback {
		void onSuccess(int flag, Object result);

		void onFail(int flag, String str);

		void onError(int flag, String code);
	}

	/**
	 * Checks connectivity on the worker thread first; when offline, the callback gets onFail with
	 * a fixed message and no HTTP call is made.
	 */
	public static void request(final ARequestObject request) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					if (!NetWorkUtil.isNetWorkOK(App.getInstance())) {
						Message msg = Message.obtain();
						ARequestResult result = new ARequestResult();
						result.flag = request.getFlag();
						result.callback = request.getCallback();
						msg.what = ARequest.REQUEST_FAIL;
						result.errMsg = "请检查网络连接...";
						msg.obj = result;
						handler.sendMessage(msg);
					} else {
						doPost(request);
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendError(request, e);
				}
			}
		});
	}

	/**
	 * Builds the request object from the arguments and posts it without the connectivity check
	 * that the other overload makes.
	 */
	public static void request(int flag, Class<?> clazz, ARequestCallback callback, String method,
			HashMap<String, String> params) {
		final ARequestObject request = new ARequestObject();
		request.setCallback(callback);
		request.setClazz(clazz);
		request.setFlag(flag);
		request.setMethod(method);
		request.setParams(params);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					doPost(request);
				} catch (Exception e) {
					e.printStackTrace();
					sendError(request, e);
				}
			}
		});
	}

	public static void doPost(ARequestObject request) throws Exception {
		HttpPost httpPost = new HttpPost((ISDUBUG ? DEBUG_URL : RELEASE_URL) + request.getMethod());
		httpPost.setEntity(new UrlEncodedFormEntity(getParams(request), "UTF-8"));
		// Twelve-second socket timeout, set on the shared client's parameters on every call, so it
		// applies to all threads.
		client.getParams().setIntParameter("http.socket.timeout", 12000);
		HttpResponse httpResponse = client.execute(httpPost);
		Message msg = Message.obtain();
		ARequestResult result = new ARequestResult();
		result.flag = request.getFlag();
		result.callback = request.getCallback();
		int code = httpResponse.getStatusLine().getStatusCode();
		if (ISDUBUG) {
			Log.i("Kang", "url:" + httpPost.getURI());
		}
		if (code == HttpStatus.SC_OK) {

			String re = EntityUtils.toString(httpResponse.getEntity());
			if (ISDUBUG) {
				Log.i("Kang", "FLAG: " + request.getFlag());
				Log.i("Kang", "result: " + re);
			}
			// The parser sets result.status, so a 200 reply can still end as a fail or an error.
			request.getParseData().parseData(result, re, request.getClazz());
			msg.what = result.status;
		} else {
			msg.what = ARequest.REQUEST_ERROR;
			result.errCode = code + "";
			// Reading the body to the end lets the pooled connection be reused.
			EntityUtils.consume(httpResponse.getEntity());
		}
		msg.obj = result;
		handler.sendMessage(msg);
	}

	/** 超时、网络或解析异常时通知回调，请求不会无果而终 */
	private static void sendError(ARequestObject request, Exception e) {
		Message msg = Message.obtain();
		ARequestResult result = new ARequestResult();
		result.flag = request.getFlag();
		result.callback = request.getCallback();
		msg.what = ARequest.REQUEST_ERROR;
		result.errCode = e.getMessage();
		msg.obj = result;
		handler.sendMessage(msg);
	}

	/**
	 * Adds one pair per map entry, in HashMap iteration order rather than the order the caller
	 * inserted them.
	 */
	private static List<NameValuePair> getParams(ARequestObject request) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (String key : request.getParams().keySet()) {
			params.add(new BasicNameValuePair(key, request.getParams().get(key)));
		}
		return params;
	}

	public static void init(boolean isDubug, String debugUrl, String releaseUrl) {
		ISDUBUG = isDubug;
		DEBUG_URL = debugUrl;
		RELEASE_URL = releaseUrl;
	}

	/**
	 * Carries an outcome from the worker to the handler; errMsg goes to onFail and errCode goes to
	 * onError.
	 */
	public static class ARequestResult {
		public int flag;
		public int status;
		public Object result;
		public String errMsg;
		public String errCode;
		public ARequestCallback callback;
	}
}
