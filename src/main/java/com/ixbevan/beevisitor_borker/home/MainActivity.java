/*
 * Hosts the app's three tabs, home, QiangDan and search, as fragments in a ViewPager and keeps the
 * three tab buttons' selected state in step with the shown page. It publishes itself in the static
 * instance field so fragments can reach the red-point badge, which shows the count held in
 * MyReceiver.count and is cleared whenever the QiangDan page is selected. The launching intent can
 * ask for that page to open first, and back must be pressed twice within two seconds to close the
 * app.
 */
package com.ixbevan.beevisitor_borker.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.customview.RedPointView;
import com.ixbevan.beevisitor_borker.receiver.MyReceiver;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	@ViewInject(R.id.tab1)
	private Button btnFirstPage;
	@ViewInject(R.id.tab2)
	private Button btnQiangDan;
	@ViewInject(R.id.tab3)
	private Button btnSearch;

	/**
	 * Set in onCreate; QiangDanFragment and the page listener reach tv_red_point through it.
	 */
	public static MainActivity instance;
	@ViewInject(R.id.viewpager)
	public static ViewPager viewPager;
	public RedPointView btnPoint;

	private List<Fragment> fragmentList = null;
	private HomeFragment homeFragment = new HomeFragment();
	public QiangDanFragment qiangDanFragment = new QiangDanFragment();
	private SearchFragment searchFragment = new SearchFragment();
	private InnerAdapter adapter;
	/**
	 * Opening page when the intent does not ask for the QiangDan page; it stays 0.
	 */
	private int currentFragment = 0;

	@ViewInject(R.id.tv_red_point)
	public TextView tv_red_point;
	/**
	 * Value of the "receiver" intent extra; 1 opens page 1 first.
	 */
	private int receive = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		instance = this;
		try {
			// A missing userinfoBean extra leaves user null and makes the log call throw; the
			// catch only logs it, and receive has already been read by then.
			UserInfoBean user = (UserInfoBean) getIntent().getSerializableExtra("userinfoBean");
			receive = getIntent().getIntExtra("receiver", 0);
			Log.d("userinfoBean", user.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// loadFragment must fill fragmentList before initAdapter hands the pager an adapter that
		// reads it.
		loadFragment();
		initAdapter();
		setLiseners();
		// The badge shows only when more than one item is counted; a count of 1 keeps it hidden
		// here.
		if (MyReceiver.count > 1) {
			tv_red_point.setVisibility(View.VISIBLE);
			tv_red_point.setText("" + MyReceiver.count);
		} else {
			tv_red_point.setVisibility(View.GONE);
		}
	}

	private void initAdapter() {
		adapter = new InnerAdapter(getSupportFragmentManager());
		// With three pages, a limit of 3 keeps every fragment alive while switching tabs.
		viewPager.setOffscreenPageLimit(3);// 设置当前ViewPager缓存三个页面
		viewPager.setAdapter(adapter);
		if (receive == 1) {
			viewPager.setCurrentItem(1);
			btnQiangDan.setSelected(true);
		} else {
			viewPager.setCurrentItem(currentFragment);
			btnFirstPage.setSelected(true);
		}

	}

	private void loadFragment() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(homeFragment);
		fragmentList.add(qiangDanFragment);
		fragmentList.add(searchFragment);

	}

	/**
	 * Shows the badge for any count, including 0, unlike the check in onCreate.
	 */
	public void setRedPointCount(int count) {
		tv_red_point.setVisibility(View.VISIBLE);
		tv_red_point.setText("" + count);
	}

	private void setLiseners() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Exactly one button is selected per page; selecting page 1 also zeroes
				// MyReceiver.count and hides the badge.
				if (position == 0) {
					btnFirstPage.setSelected(true);
					btnQiangDan.setSelected(false);
					btnSearch.setSelected(false);
				}
				if (position == 1) {
					btnQiangDan.setSelected(true);
					btnFirstPage.setSelected(false);
					btnSearch.setSelected(false);
					if (instance != null) {
						MyReceiver.count = 0;
						instance.tv_red_point.setVisibility(View.GONE);
					}

				}
				if (position == 2) {
					btnSearch.setSelected(true);
					btnFirstPage.setSelected(false);
					btnQiangDan.setSelected(false);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key-down is handled here; any other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always warns; presses at 0 s and 1.5 s
			// exit, while presses at 0 s and 3 s show the warning twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toastutils.toast(MainActivity.this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// System.exit ends the whole process, not only this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class InnerAdapter extends FragmentPagerAdapter {
		public InnerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the field-built fragment instances, indexed 0 home, 1 QiangDan, 2 search.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	/**
	 * The tab buttons only move the pager; the page listener updates their selected state.
	 */
	@OnClick({ R.id.tab1 })
	public void showFirstPage(View v) {
		viewPager.setCurrentItem(0);
	}

	@OnClick({ R.id.tab2 })
	public void showQiangDan(View v) {
		viewPager.setCurrentItem(1);
	}

	@OnClick({ R.id.tab3 })
	public void showSearch(View v) {
		viewPager.setCurrentItem(2);
	}

	public void fis() {
		finish();
	}
}
