/*
 * Sets up app-wide state and SDKs when the process starts. It loads the server URL from manifest
 * meta-data into ARequest, then builds image-loading options, reads the screen size and version,
 * starts AMap location and initializes JPush, BeeCloud payment, ShareSDK and the crash handler.
 * Other code reads the results through static fields such as instance, lat, lon and mCurrenter.
 * Location acts as a one-shot: the listener stops the client after its first successful fix. JPush
 * alias and tags are set only after the lock monitor is notified, because setJPush reads
 * mCurrenter.
 */
package com.ixbevan.tools.request;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.crash.CrashHandler;
import com.ixbevan.beevisitor_borker.utils.Installation;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

public class App extends Application implements AMapLocationListener {
	private static final String TAG = "JPush";
	/**
	 * Name of the meta-data key read by initServerUrl, not a URL itself.
	 */
	private static final String SERVER_URL = "com.ixbevan.tools.request.SERVER_URL";
	/** 定位距离设置 */
	public static AMapLocationClientOption mLocationOption = null;

	/** 定位 */
	public static AMapLocationClient mlocationClient = null;
	/**
	 * ARequest reads this through getInstance for its connectivity check, so it is null until
	 * onCreate runs.
	 */
	public static App instance;
	public static BitmapUtils bitmapUtils;
	public static DbUtils dbUtils;
	public static int screenWidth;
	public static int screenHeight;
	public String versionName;
	public static String uuid;// 手机id
	public static String seqNum;// 流水号
	public DisplayImageOptions options;
	public DisplayImageOptions optionsMemory;
	public DisplayImageOptions optionsMemoryFillet;
	public DisplayImageOptions optionsMemoryFillet1;
	public static final boolean isKaiTong = true;// 是否有开通账号
	public static UserInfoBean mCurrenter;
	public static int BIAOJI = -1;
	public static int SHOUFANG_BIAOJI2 = -1;
	private String RegistrationID;
	/**
	 * Both coordinates stay 0 until the first successful fix in onLocationChanged.
	 */
	public static double lat = 0;
	public static double lon = 0;
	public static int cityId = 3;// 城市ID
	public static String weizhi = "北京";
	public static int count = 0;

	private String BeeCloudID = "YOUR_BEECLOUD_APP_ID";
	private String BeeSerect = "YOUR_BEECLOUD_APP_SECRET";
	private String WeiXinID = "YOUR_WECHAT_APP_ID";

	/**
	 * Monitor object that the waitLogin thread waits on; whatever stores the user must synchronize
	 * on this same object and call notify before setJPush can run.
	 */
	public static String lock = "12354584321534563416541";// 登录锁，在取完user再解
	public LatLng latLng;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that getInstance already works for anything that onCreate calls afterwards.
		instance = this;
		// Runs before any request can be made, because it replaces ARequest's base URLs.
		initServerUrl();
		bitmapUtils = new BitmapUtils(instance);
		dbUtils = DbUtils.create(this);
		getuuid();
		initImageLoader();
		getScreenSize();
		getVersionCode();
		// The option and the client must both exist before location() configures and starts them.
		mLocationOption = new AMapLocationClientOption();
		mlocationClient = new AMapLocationClient(this);
		location();
		Log.d(TAG, "[Application] onCreate");
		JPushInterface.setDebugMode(true);
		waitLogin();
		JPushInterface.init(instance);
		BeeCloud.setSandbox(false);
		BeeCloud.setAppIdAndSecret(BeeCloudID, BeeSerect); // Beecloud应用的AppId以及AppSecret
		BCPay.initWechatPay(this, WeiXinID); // 微信appId，用于发起微信支付
		try {
			ShareSDK.initSDK(this);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		{// 初始化崩溃日志服务
			CrashHandler crashHandler = CrashHandler.getInstance();
			crashHandler.init(this);
		}

	}

	/** 服务器地址取自清单 meta-data SERVER_URL */
	private void initServerUrl() {
		try {
			String url = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString(SERVER_URL);
			// Passes the same URL for debug and release and keeps the current flag, so ISDUBUG
			// then only toggles logging. A missing key gives null for both URLs; a missing
			// meta-data bundle throws, which is caught, and ARequest keeps its defaults.
			ARequest.init(ARequest.ISDUBUG, url, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 等待登录 */
	private void waitLogin() {
		new Thread() {
			@Override
			public void run() {
				// wait releases the monitor while blocked; after a notify, or after an
				// interruption that is only printed, setJPush runs.
				synchronized (lock) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					setJPush(); // 设置极光推送,取完User再设置
				}
			}
		}.start();
	}

	/** 设置定位设置(Default) */
	private void location() {
		mlocationClient.setLocationListener(this);
		// 设置高精度定位模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		mlocationClient.setLocationOption(mLocationOption);
		mLocationOption.setMockEnable(false);
		// Updates come every 2000 ms until onLocationChanged stops the client on the first
		// success, so failures keep retrying.
		mlocationClient.startLocation();
	}

	/**
	 * 初始化图片缓冲
	 */
	private void initImageLoader() {
		// 配置ImageLoader
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 配置图片处理方案
		options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
		optionsMemory = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.u33).build();
		// Radius 15 gives slightly rounded corners; 250 on the next option rounds small images
		// much further.
		optionsMemoryFillet = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.a009_pic)
				.displayer(new RoundedBitmapDisplayer(15)).build();// 让图片变为圆角
		optionsMemoryFillet1 = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.a009_pic)
				.displayer(new RoundedBitmapDisplayer(250)).build();// 让图片变为圆角
	}

	/**
	 * 设置极光推送
	 */
	private void setJPush() {
		// Alias is the user's telephone. The tags are the sex (0 gives "female", any other value
		// "male"), "area" plus the area id (5 gives "area5"), and "agent". mCurrenter must already
		// be set.
		RegistrationID = JPushInterface.getRegistrationID(this);
		Set<String> set = new HashSet<String>();
		String sex = mCurrenter.getSex() == 0 ? "female" : "male";
		set.add(sex);
		set.add("area" + mCurrenter.getAreaId());
		set.add("agent");
		JPushInterface.setAliasAndTags(this, mCurrenter.getTelephone(), set, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {

			}
		});
	}

	/** 获取手机唯一id */
	private void getuuid() {
		uuid = Installation.id(this);
	}

	public static Context getInstance() {
		return instance;
	}

	/** 获取流水号 */
	@SuppressLint("SimpleDateFormat")
	public static String getSeqNum() {
		SimpleDateFormat sdf;
		long systemTime = System.currentTimeMillis();
		sdf = new SimpleDateFormat("yyyyMMddhhmmssSS");
		Date date = new java.sql.Date(systemTime);
		seqNum = sdf.format(date);
		return seqNum;
	}

	/** 获取屏幕宽高 */
	private void getScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/** 获取版本号 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	// 定位结果回调
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Only a successful fix updates lat, lon and latLng and stops further updates; errors
			// are just logged.
			if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				lat = amapLocation.getLatitude();
				lon = amapLocation.getLongitude();
				latLng = new LatLng(lat, lon);

				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
				amapLocation.getLatitude();// 获取纬度
				amapLocation.getLongitude();// 获取经度
				amapLocation.getAccuracy();// 获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(amapLocation.getTime());
				df.format(date); // 定位时间
				Log.i("Jun", "onLocationChanged()");
				mlocationClient.stopLocation();
			} else {
				Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * True when a current user exists whose token is non-null.
	 */
	public boolean isLogin() {
		if (null != mCurrenter && null != String.valueOf(mCurrenter.getUid()) && null != mCurrenter.getToken()) {
			return true;
		} else {
			return false;
		}
	}
}
