/*
 * Shows a contract page in a WebView. The URL is built from the user's uid and token plus
 * contractId and contractType, read from static fields on ContainerMySpaceActivity. The fee comes
 * from the same class. The pay button opens a new ContainerMySpaceActivity that carries the fee
 * and contract ID. MyWebClient keeps navigation inside the WebView and closes waitDialog when a
 * load ends or fails.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class HeTongDetailsFragment extends BaseFragment {
	
	private int contractId;
	private String contractType;
	/**
	 * Copied from ContainerMySpaceActivity.fee in init and passed on as "countAmt" when paying.
	 */
	public int fee;
	@ViewInject(R.id.webView)
	private WebView webView;
	private WebSettings settings;
	@ViewInject(R.id.time)
	private TextView tvTime;
	@ViewInject(R.id.textView_start_hetong)
	private TextView tvPay;
	@ViewInject(R.id.line)
	private View line;
	@Override
	public int setLayoutId() {
		
		return R.layout.activity_webview;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		// Set before init(), so the time label is filled even if init() throws.
		tvTime.setText(TimeUtils.getCurrentTime());
		try {
			// An exception from init() is printed and the fragment stays open with whatever was
			// set up before it, for example a null contractType fails inside showPayByType.
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		contractId = ContainerMySpaceActivity.contractId;
		contractType = ContainerMySpaceActivity.contractType;
		fee = ContainerMySpaceActivity.fee;
		// Type "1" (take-in, no fee passed) hides the pay button and its divider, "2" (let-out, whose
		// row passes its fee) shows them; any other value keeps the layout default.
		showPayByType(contractType);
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
	
	
	private void showPayByType(String type){
		if (type.equals("1")) {
			tvPay.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}else if(type.equals("2")){
			tvPay.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick(R.id.textView_start_hetong)
	public void zhiFu(View v){
		// Tag 14 with "countAmt" (the fee) and "targetId" (the contract ID) are the extras the new
		// ContainerMySpaceActivity receives; this screen stays open under it.
		Intent intent = new Intent(getActivity(), ContainerMySpaceActivity.class);
		intent.putExtra("tag", 14);
		intent.putExtra("countAmt", fee);
		intent.putExtra("targetId", contractId);
		getActivity().startActivity(intent);
	}
	
	@OnClick(R.id.call_back)
	public void back(View v){
		getActivity().finish();
	}
	
	/**
	 * Loads every link inside this WebView by returning true after loadUrl, and dismisses
	 * waitDialog on both finish and error, so the dialog does not stay up after a failed load.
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
