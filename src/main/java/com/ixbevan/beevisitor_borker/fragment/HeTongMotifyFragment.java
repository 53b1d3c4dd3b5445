/*
 * Shows a contract page in a WebView, like the details screen, and adds a Change button for
 * editing. The button shows waitDialog and requests the contract data under flag
 * SHOUFANGHETONGINFO. When that reply arrives, onSuccess opens ContainerActivity with the fetched
 * MotifyHeTongBean, tag 3 and type SHOUFANG_TYPE_MOTIFY. The last created fragment is kept in the
 * static instance field, so other code can call fis() to close its activity.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.tools.request.ARequest;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.GlobalConstan;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HeTongMotifyFragment extends BaseFragment {
	
	private int contractId;
	private String contractType;
	@ViewInject(R.id.webView)
	private WebView webView;
	private WebSettings settings;
	@ViewInject(R.id.time)
	private TextView tvTime;
	@ViewInject(R.id.id_button)
	private LinearLayout ll_buttom;
	@ViewInject(R.id.tvChange)
	private TextView tvMotify;
	
	@ViewInject(R.id.line1)
	private View line;
	
	/**
	 * Set in onActivityCreated to the newest fragment and never cleared in the code here.
	 */
	public static HeTongMotifyFragment instance;
	
	
	
	@Override
	public int setLayoutId() {
		
		return R.layout.activity_webview2;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		tvTime.setText(TimeUtils.getCurrentTime());
		// Assigned before init(), so instance is set even if init() throws.
		instance = this;
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		// Both values come from static fields and are used for the page URL; contractId is also
		// sent in the edit request.
		contractId = ContainerMySpaceActivity.contractId;
		contractType = ContainerMySpaceActivity.contractType;
		// Closed by onPageFinished or onReceivedError in MyWebClient.
		waitDialog.show();
		settings = webView.getSettings();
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
	
	
	/**
	 * Fetches the contract data first; only the SHOUFANGHETONGINFO reply opens the edit screen.
	 */
	@OnClick(R.id.tvChange)
	public void morifyHetong(View v){
		
		//获取合同信息后跳转至修改界面
		waitDialog.show();
		// SHOUFANGHETONGINFO must match the check in onSuccess.
		HeTongTwoRequest.shoufangInfoRequest(SHOUFANGHETONGINFO, HeTongMotifyFragment.this, MotifyHeTongBean.class, 
				String.valueOf(App.mCurrenter.getUid()),App.mCurrenter.getToken(), contractId+"");
		
	}

	@Override
	public void onSuccess(int flag, Object msg) {
		super.onSuccess(flag, msg);
		if (flag == SHOUFANGHETONGINFO) {
			// The reply object is cast without checks and passed whole as the "MotifyHeTongBean"
			// extra; other flags are ignored here.
			MotifyHeTongBean data = (MotifyHeTongBean) msg;
			Intent intent = new Intent(getActivity(), ContainerActivity.class);
			intent.putExtra("MotifyHeTongBean", data);
			intent.putExtra("tag", 3);
			intent.putExtra("type", GlobalConstan.SHOUFANG_TYPE_MOTIFY);
			// This screen stays open under the edit screen, which can close it later through
			// instance.fis().
			startActivity(intent);
		}
	}

	@OnClick(R.id.call_back)
	public void back(View v){
		getActivity().finish();
	}
	
	/**
	 * Same effect as back(), but takes no View, so code that holds instance can call it.
	 */
	public void fis() {
		getActivity().finish();
	}
	
	/**
	 * Keeps links inside this WebView by returning true after loadUrl, and dismisses waitDialog on
	 * both finish and error.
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
