/*
 * Shows the signed-in user's name, number, region and head image on the home tab, and opens other
 * screens from its buttons. onActivityCreated binds the click handlers, looks up the views, fills
 * them when App reports a login, and registers a receiver so that a later broadcast repeats the
 * fill. onDestroy unregisters that receiver.
 */
package com.ixbevan.beevisitor_borker.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HomeSettingActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.activity.main.MessageActivity;
import com.ixbevan.beevisitor_borker.activity.main.MyHeTongActivity;
import com.ixbevan.beevisitor_borker.activity.main.MySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.main.WeiTuoShouLiActivity;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeFragment extends BaseFragment {

	public static final String INTENT_ACTION_NOTIFICATION = "ACTION_NOTIFICATION";

	private TextView tvName,tvAreaName;
	private TextView tvNumber;
	private ImageView ivTouXian;
	
	private InnerReceiver receiver;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_first_page;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binds the @OnClick methods below to their buttons; it needs getView(), so it cannot run
		// before the view exists.
		ViewUtils.inject(this, getView());
		// Any exception here, including one from registration, is only logged, so the fragment
		// still shows, with empty fields.
		try {
			initViews();
			// initData reads App.mCurrenter, so it runs only for a logged-in user.
			if (App.instance.isLogin()) {
				initData();
			}

			receiver = new InnerReceiver();
			IntentFilter intentFilter = new IntentFilter();
			// Only broadcasts carrying this literal action reach InnerReceiver.
			intentFilter.addAction("INTENT_ACTION_HOMEFRAGMENT");
			getActivity().registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initViews() {
		tvName = (TextView) getView().findViewById(R.id.tv_name);
		tvNumber = (TextView) getView().findViewById(R.id.tv_number);
		tvAreaName = (TextView)getView().findViewById(R.id.id_diqu);
		ivTouXian = (ImageView) getView().findViewById(R.id.imageView2);
	}

	private void initData() {
		// Each field is set only when its value is non-null, otherwise the layout's text stays;
		// the name gets a trailing " |" separator.
		if (App.mCurrenter.getUserName() != null) {
			tvName.setText(App.mCurrenter.getUserName() + " |");
		}

		if (App.mCurrenter.getUserNumber() != null) {
			tvNumber.setText(App.mCurrenter.getUserNumber());
		}
		if (App.mCurrenter.getRegionName() != null) {
			// Region and area are joined by a slash, but only the region name is checked for null.
			tvAreaName.setText("所属地区："+App.mCurrenter.getRegionName()+"/"+App.mCurrenter.getAreaName());
		}

		if (App.mCurrenter.getHeadImg() != null) {
			ImageLoader.getInstance().displayImage(App.mCurrenter.getHeadImg(), ivTouXian,
					App.instance.optionsMemoryFillet1);
			ivTouXian.setBackgroundDrawable(getResources().getDrawable(R.drawable.bai_yuan));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Registered with the activity in onActivityCreated, so it is removed from the activity
		// here.
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * 设置
	 */
	@OnClick({ R.id.bt_shezhi })
	public void settings(View v) {
		startActivity(new Intent(getActivity(), HomeSettingActivity.class));
	}

	/**
	 * 委托接收
	 */
	@OnClick({ R.id.id_weituojieshou })
	public void weituo(View v) {
		startActivity(new Intent(getActivity(), WeiTuoShouLiActivity.class));
	}

	/**
	 * 我的空间
	 */
	@OnClick({ R.id.id_wodekongjian })
	public void mySpace(View v) {
		startActivity(new Intent(getActivity(), MySpaceActivity.class));
	}

	/**
	 * 我的合同
	 * 
	 */
	@OnClick({ R.id.id_wodehetong })
	public void myHeTong(View v) {
		startActivity(new Intent(getActivity(), MyHeTongActivity.class));
	}

	/**
	 * 消息通知中心
	 * 
	 */
	@OnClick({ R.id.id_msg })
	public void msg(View v) {
		startActivity(new Intent(getActivity(), MessageActivity.class));
	}

	class InnerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Re-reads App.mCurrenter, so a change to the current user shows without
				// recreating the fragment; failures are only logged.
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
