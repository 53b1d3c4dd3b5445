/*
 * Home tab fragment of the broker app: it shows an auto-rotating carousel, three recommended
 * houses and buttons that open the rental screens. Work runs as a chain of requests. The carousel
 * request is sent first, its reply sends the recommendation request, and that reply starts
 * auto-login when no user is logged in. A single-thread scheduler advances the carousel every 6
 * seconds and hands each page change to a main-thread Handler. The scheduler is shut down with the
 * view, and a carousel reply that arrives after that starts no timer.
 */
package com.ixbevan.beevisitor_borker.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.DuanZuActivity;
import com.ixbevan.beevisitor_borker.activity.HeZuActivity;
import com.ixbevan.beevisitor_borker.activity.HisActivity;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.beevisitor_borker.activity.ZhengZuActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.bean.LunboInfoBean;
import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.beevisitor_borker.utils.MD5Util;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SearchFragment extends BaseFragment {

	/**
	 * Pager adapter that shares the adImgs list by reference, so filling that list and calling
	 * notifyDataSetChanged changes the pages.
	 */
	private AdImgAdapter mAdImgAdapter;
	@ViewInject(R.id.viewPager_lunbo)
	private ViewPager mImageSwitcher;
	@ViewInject(R.id.ll_add)
	private ViewGroup indicatorLayout;
	/**
	 * One dot per carousel page, sized to the split list in initRollAdView; stays null until the
	 * carousel reply arrives.
	 */
	private ImageView[] indicators;
	private ScheduledExecutorService scheduledExecutorService;
	@ViewInject(R.id.id_inner)
	private LinearLayout inner;
	private List<ImageView> adImgs;
	/**
	 * Written by ViewPagerTask on the scheduler thread and read by the Handler on the main thread.
	 */
	private int currentItem = 0;// 当前广告索引
	/**
	 * Recommended houses in reply order; indexes 0 to 2 back the three recommendation slots and
	 * their click handlers.
	 */
	private List<HouseBean> mlistdatas = new ArrayList<HouseBean>();
	@ViewInject(R.id.id_sc)
	private ScrollView scroll;
	@ViewInject(R.id.id_zhengzu)
	private ImageView ivZhengZu;// 整租界面按钮
	@ViewInject(R.id.image_advert)
	private ImageView image_advert; // 广告
	/**
	 * 推荐三条图片
	 */
	@ViewInject(R.id.image_1)
	private ImageView image_1;
	@ViewInject(R.id.image_2)
	private ImageView image_2;
	@ViewInject(R.id.image_3)
	private ImageView image_3;
	/**
	 * 推荐三条标题
	 */
	@ViewInject(R.id.title_1)
	private TextView title_1;
	@ViewInject(R.id.title_2)
	private TextView title_2;
	@ViewInject(R.id.title_3)
	private TextView title_3;
	/**
	 * 推荐三条价格
	 */
	@ViewInject(R.id.jiage_1)
	private TextView jiage_1;
	@ViewInject(R.id.jiage_2)
	private TextView jiage_2;
	@ViewInject(R.id.jiage_3)
	private TextView jiage_3;

	@ViewInject(R.id.edit_find)
	private EditText etSearch;

	@Override
	public int setLayoutId() {
		return R.layout.fragment_first_page3_zhaofang;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must run before init(), which uses mImageSwitcher. Any exception in init or
		// the calls after it is caught here, so the remaining steps of that chain are skipped.
		ViewUtils.inject(this, getView());
		try {
			init();
			// Runs after init() because the reply handler uses adImgs, mAdImgAdapter and the
			// scheduler that init creates.
			getLunBoImage();
			setliseners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setliseners() {
		ivZhengZu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), ZhengZuActivity.class));
			}
		});
	}

	/**
	 * 点击跳转到合租界面
	 * @param v
	 */
	@OnClick(R.id.id_hezu)
	public void HeZu(View v) {
		startActivity(new Intent(getActivity(), HeZuActivity.class));
	}

	/**
	 * 点击标签跳转到短租界面
	 * @param v
	 */
	@OnClick(R.id.id_duanzu)
	public void duanZu(View v) {
		startActivity(new Intent(getActivity(), DuanZuActivity.class));
	}
	
	/**
	 * Creates the empty image list, the adapter and the scheduler; the carousel reply fills them
	 * later.
	 */
	private void init() {

		adImgs = new ArrayList<ImageView>();

		mAdImgAdapter = new AdImgAdapter(adImgs);
		mImageSwitcher.setAdapter(mAdImgAdapter);
		mImageSwitcher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The modulo keeps the selected position inside the dot array, which has one dot
				// per image.
				setImageBackground(position % adImgs.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		mImageSwitcher.setCurrentItem(0);
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer goes with the views it moves; init() starts a new one with the next view.
		scheduledExecutorService.shutdownNow();
	}
	
	/**
	 * 轮播图
	 */
	private void getLunBoImage() {
		LoginRequest.requestGetCarousel(REQUESTGETCAROUSEL, this, LunboInfoBean.class, "1");
	}
	
	//推荐
	private void getTuijianInfo() {
		HomeRequest.requestTuijian(REQUESTTUIJIAN, this, HouseList.class, App.cityId+"");
	}
	
	
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Requests run in a chain: the carousel reply (REQUESTGETCAROUSEL) starts the recommendation
		// request (REQUESTTUIJIAN), and that reply may start auto-login (LOGIN).
		if (flag == REQUESTGETCAROUSEL) {
			getTuijianInfo();
			LunboInfoBean bean = (LunboInfoBean) result;
			String keyValue = bean.keyValue;//图片
			String extInfo = bean.extInfo;
			initRollAdView(extInfo, keyValue);
		}else if(flag == REQUESTTUIJIAN){
			HouseList list = (HouseList) result;
			// Adds to the rows already held, so a second reply appends after them and slots 0 to 2
			// keep showing the earlier rows.
			mlistdatas.addAll(list.res);
			// Each slot is filled only when the list is long enough, so a reply with two houses
			// leaves the third slot unchanged.
			if(mlistdatas.size()>0){
				title_1.setText(mlistdatas.get(0).title);
				// The price text is releaseAmt divided by 100, followed by the monthly unit.
				jiage_1.setText(String.valueOf(mlistdatas.get(0).releaseAmt/100)+" 元/月");
				ImageLoader.getInstance().displayImage(mlistdatas.get(0).houseImgs, image_1);
			}
			if(mlistdatas.size()>1){
				title_2.setText(mlistdatas.get(1).title);
				jiage_2.setText(String.valueOf(mlistdatas.get(1).releaseAmt/100)+" 元/月");
				ImageLoader.getInstance().displayImage(mlistdatas.get(1).houseImgs, image_2);
			}
			if(mlistdatas.size()>2){
				title_3.setText(mlistdatas.get(2).title);
				jiage_3.setText(String.valueOf(mlistdatas.get(2).releaseAmt/100)+" 元/月");
				ImageLoader.getInstance().displayImage(mlistdatas.get(2).houseImgs, image_3);
			}
			if(!App.instance.isLogin()){
				autoLogin();//自动登录
			}
		}else if(flag==LOGIN){//自动登录返回数据
			// Stores the logged-in user globally, then wakes one thread waiting on App.lock for
			// it.
			App.mCurrenter = (UserInfoBean) result;
			synchronized (App.lock) {
				App.lock.notify();
			}
			// Broadcasts a fixed action string so receivers registered for it can refresh after
			// login.
			Intent intent = new Intent("INTENT_ACTION_HOMEFRAGMENT");
			getActivity().sendBroadcast(intent);
		}
	}
	
	@Override
	public void onFail(int flag, String notice) {
		// Every failure dismisses the loading dialog, but only an auto-login failure (LOGIN)
		// shows a message.
		if (loading != null) {
			loading.dismiss();
		}
		if(flag == LOGIN){
			Toastutils.toast(getActivity(),"    "+notice+"\n请重新登录您的账号");
		}
	}
	
	/**
	 * 自动登录
	 */
	private void autoLogin(){
		// Both credentials are read from the "KANFANG" preferences.
		String phoneNumber = ShareProferenceUtil.getDate(getActivity(),
				"KANFANG", "phonenumber");
		String password = ShareProferenceUtil.getDate(getActivity(),
				"KANFANG", "password");
		// The login screen replaces the host activity only when both values are empty; if only one
		// is empty, a login request is still sent.
		if(phoneNumber.equals("") && password.equals("")){
			startActivity(new Intent(getActivity(),LoginActivity.class));
			getActivity().finish();
		}else{
			loading.show();
			// The password is stored as its MD5 hash, which is what the login request sends.
			LoginRequest.loginRequest(SearchFragment.this, LOGIN, phoneNumber, password, String.valueOf(1));
		}
	}

	private void initRollAdView(String link, String img) {
		//轮播图显示，广告不显示
		image_advert.setVisibility(View.GONE);
		// Links and image URLs are paired by position. The page count comes from the link list, so
		// "a,b" with "u1,u2" gives two pages, showing u1 and u2.
		String[] idList = link.split(",");
		String[] imgList = img.split(",");
		int imgLen = idList.length;
		indicators = new ImageView[imgLen];
		adImgs.clear();
		for (int i = 0; i < imgLen; i++) {
			String imgUrl = imgList[i];
			ImageView mAdImg = new ImageView(getActivity());
			App.bitmapUtils.display(mAdImg, imgUrl);
			mAdImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			adImgs.add(mAdImg);
		}
		// Each dot is 7dp square with 3dp side and bottom margins and is appended to
		// indicatorLayout.
		for (int i = 0; i < imgLen; i++) {
			ImageView mDot = new ImageView(getActivity());
			mDot.setBackgroundResource(R.drawable.dot);
			indicators[i] = mDot;
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			mParams.rightMargin = DisplayUtil.dip2px(getActivity(), 3);// 设置每个点的间距
			mParams.leftMargin = DisplayUtil.dip2px(getActivity(), 3);
			mParams.bottomMargin = DisplayUtil.dip2px(getActivity(), 3);
			mParams.width = DisplayUtil.dip2px(getActivity(), 7);
			mParams.height = DisplayUtil.dip2px(getActivity(), 7);
			indicatorLayout.addView(indicators[i], mParams);
		}
		// Marks the first dot as selected to match page 0 before the pages are shown.
		setImageBackground(0);
		mAdImgAdapter.notifyDataSetChanged();
		/*
		 * 定时
		 */
		// A reply that comes after the views are gone finds the timer shut down and starts none.
		if (!scheduledExecutorService.isShutdown()) {
			// The first rotation comes 6 seconds after the reply, and later ones come 6 seconds
			// after each run ends.
			scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 6,
					6, TimeUnit.SECONDS);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mImageSwitcher.setCurrentItem(currentItem);
		};
	};
	
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// After the last picture the index goes back to the first.
			if (currentItem >= adImgs.size() - 1) {
				currentItem = 0;
			} else {
				currentItem++;
			}
			// The message carries no data; the handler reads currentItem when the message arrives.
			handler.obtainMessage().sendToTarget();

		}
	}
	
	// 更新圆点位置
	private void setImageBackground(int selectItems) {
		// Gives the filled drawable to the selected dot and the hollow drawable to every other
		// dot.
		for (int i = 0; i < indicators.length; i++) {
			if (i == selectItems) {
				indicators[i].setBackgroundResource(R.drawable.shixin);
			} else {
				indicators[i].setBackgroundResource(R.drawable.kongxin);
			}
		}
	}
	
	class AdImgAdapter extends PagerAdapter {
		List<ImageView> views;

		public AdImgAdapter(List<ImageView> imgs) {
			views = imgs;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are the same ImageView objects kept in the list, so removing one takes its
			// view out without destroying it.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}
	
	/**
	 * 推荐第一条 
	 * @param v
	 */
	@OnClick(R.id.re_recommend_one)
	public void recommendOne(View v){
		// Each recommendation click does nothing until its slot has data.
		if(mlistdatas.size()>0){
			enterHouseInfo(0);
		}
	}
	
	/**
	 * 推荐第二条 
	 * @param v
	 */
	@OnClick(R.id.re_recommend_two)
	public void recommendTwo(View v){
		if(mlistdatas.size()>1){
			enterHouseInfo(1);
		}
	}
	
	/**
	 * 推荐第三条 
	 * @param v
	 */
	@OnClick(R.id.re_recommend_three)
	public void recommendThree(View v){
		if(mlistdatas.size()>2){
			enterHouseInfo(2);
		}
	}
	
	private void enterHouseInfo(int i){
		Intent intent = new Intent(getActivity(), HouseInfoActivity.class);
		// A houseType of 1 is sent as "1", and any other value is sent as "2"; houseId and
		// shortRent are sent as strings.
		intent.putExtra("type",
				mlistdatas.get(i).houseType == 1 ? "1"
						: "2");
		intent.putExtra("houseId", String.valueOf(mlistdatas
				.get(i).houseId));
		intent.putExtra("shortRent",String.valueOf(mlistdatas.get(i).shortRent));
		startActivity(intent);
	}
	
	/**
	 * 更多房源
	 * @param v
	 */
	@OnClick(R.id.find_house)
	public void findHouse(View v){
		// Opens the house list with the "ZHENGZU" type and a "home" marker extra.
		Intent intent = new Intent(getActivity(), HisActivity.class);
		intent.putExtra("TYPE", "ZHENGZU");
		intent.putExtra("home", "home");
		startActivity(intent);		
	}
	
}
