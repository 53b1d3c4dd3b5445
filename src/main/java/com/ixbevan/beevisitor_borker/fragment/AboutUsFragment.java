/*
 * Screen that shows the app version and closes its host activity on back. After the view exists,
 * onActivityCreated injects the annotated views, then fills tvVersion as "版本：v" followed by
 * App.instance.versionName. The back handler finishes the whole activity rather than popping the
 * fragment.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseFragment {

	@ViewInject(R.id.tv_version)
	private TextView tvVersion; // 版本号

	@Override
	public int setLayoutId() {
		return R.layout.fragment_about_us;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must run before tvVersion is touched, since the field stays null until
		// ViewUtils binds it to the inflated view.
		ViewUtils.inject(this, getView());
		tvVersion.setText("版本：v" + App.instance.versionName);
	}

	@OnClick(R.id.call_back)
	public void back(View v) {
		getActivity().finish();
	}
}
