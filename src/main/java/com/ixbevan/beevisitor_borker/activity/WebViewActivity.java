/*
 * Loads a single web page into a WebView with JavaScript enabled while a wait dialog is shown.
 * MyWebClient keeps link navigation inside the WebView and dismisses the dialog when a page
 * finishes or fails to load.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.tools.request.ARequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 服务指南
 */
public class WebViewActivity extends BaseActivity {

	@ViewInject(R.id.webView)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_guide);
		ViewUtils.inject(this);
		// Any exception thrown while setting up the page is printed and swallowed, so the activity
		// stays open.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		// 页面加载完或失败时关闭
		waitDialog.show();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Together with the next setting, the page is laid out at its declared viewport width and
		// zoomed out to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new MyWebClient());
		// The address is ARequest.DEBUG_URL followed by this fixed path.
		webView.loadUrl(ARequest.DEBUG_URL + "reqHtml/serviceGuide");
	}

	@OnClick(R.id.call_back)
	public void back(View v) {
		finish();
	}

	/**
	 * 链接在本页内打开
	 */
	class MyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the clicked link in this same WebView; returning true stops the system from
			// handing the link to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs for every finished page, including ones reached through links; dismissing an
			// already hidden dialog does nothing.
			waitDialog.dismiss();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			waitDialog.dismiss();
		}
	}
}
