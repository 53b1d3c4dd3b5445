/*
 * Shows a contract page in a WebView with only a back button. It is built from the user's uid and
 * token plus contractId and contractType, read from static fields on ContainerMySpaceActivity.
 * waitDialog is shown before loading, and MyWebClient closes it when the page finishes or fails.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HeTongNoFragment extends BaseFragment {
	
	private int contractId;
	private String contractType;
	@ViewInject(R.id.webView)
	private WebView webView;
	private WebSettings settings;
	@ViewInject(R.id.time)
	private TextView tvTime;
	
	@Override
	public int setLayoutId() {
		
		return R.layout.activity_webview3;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		// Set before init(), so the time label is filled even if init() throws.
		tvTime.setText(TimeUtils.getCurrentTime());
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		// Read from static fields, so the page shows whatever contract was last stored there.
		contractId = ContainerMySpaceActivity.contractId;
		contractType = ContainerMySpaceActivity.contractType;
		// Closed by onPageFinished or onReceivedError in MyWebClient.
		waitDialog.show();
		settings = webView.getSettings();
		// JavaScript plus wide viewport and overview mode let the page scale to the screen width,
		// and zoom stays available.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		// 设置滚动条样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new MyWebClient());
		String uid = String.valueOf(App.mCurrenter.getUid());
		// The query values are joined as-is, with no URL encoding.
		webView.loadUrl(ARequest.DEBUG_URL + "reqHtml/getContract?uid="+uid+"&token="+App.mCurrenter.getToken()+"&contractType="+contractType+"&contractId="+contractId);
	}

	@OnClick(R.id.call_back)
	public void back(View v){
		// Closes the host activity, not just this fragment.
		getActivity().finish();
	}
	
	/**
	 * Loads every link inside this WebView by returning true after loadUrl, and dismisses
	 * waitDialog on both finish and error.
	 */
	class MyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;

		}

		// 加载结束的时候
		@Override
		public void onPageFinished(WebView view, String url) {
			waitDialog.dismiss();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// 页面加载失败的时候
			waitDialog.dismiss();
		}

	}

}
