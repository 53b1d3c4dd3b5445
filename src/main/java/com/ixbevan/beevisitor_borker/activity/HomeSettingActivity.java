/*
 * Settings screen that shows the cache size and app version, turns push notifications on or off,
 * clears the cache, opens other screens and logs the user out. The notification switch is stored
 * as boolean "iss" in the "notify" preferences. Confirmation goes through FengkeDialog. Its
 * callbacks close the shared static FengkeDialog.dialog: CleanLisener handles cache clearing, and
 * the activity itself handles logout. Confirming logout sends a request flagged REQUESTLOGINOUT,
 * and onSuccess then clears saved credentials, finishes every activity in ActivityList.list, stops
 * push, opens login and exits the process.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.ActivityList;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.login.LoginActivity;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.ixbevan.beevisitor_borker.utils.FileSizeUtil;
import com.ixbevan.beevisitor_borker.utils.ShareProferenceUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.beevisitor_borker.utils.Utils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;

public class HomeSettingActivity extends BaseActivity implements FengkeDialog.FengKeOnListener{

	@ViewInject(R.id.tv_size)
	private TextView tv_size;
	
	@ViewInject(R.id.rl_cache)
	private LinearLayout rl_cache;   //清除缓存
	@ViewInject(R.id.banben)
	private TextView banben;        //版本号
	
	/**
	 * 是否接收通知
	 */
	@ViewInject(R.id.imageView1)
	private ImageView ivNewMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
		try {
			setLiseners();
			checkCacheSize();
			checkVersion();
			// A missing preference reads as false, so the switch starts off until the user turns
			// it on.
			SharedPreferences sp = getSharedPreferences("notify", Context.MODE_PRIVATE);
			if (sp != null) {
				boolean notifyOn = sp.getBoolean("iss", false);
				ivNewMessage.setSelected(notifyOn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setLiseners() {
		// Both views route their clicks to the onClick override below.
		rl_cache.setOnClickListener(this);
		ivNewMessage.setOnClickListener(this);
	}
	
	/**
	 * 显示版本号
	 */
	private void checkVersion() {
		banben.setText("v"+App.instance.versionName);
	}
	
	/**
	 * 版本更新
	 * @param v
	 */
	@OnClick(R.id.update)
	public void update(View v){
		// Shows a fixed "already latest" message; each callback only closes the dialog.
		new FengkeDialog(this, new FengkeDialog.FengKeOnListener() {
			
			@Override
			public void quxiao() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
			
			@Override
			public void queren() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
				
			}
			
			@Override
			public void dismiss() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
		}, "当前已经是最新的版本", 0);
	}
	
	/**
	 * 关于我们
	 * @param v
	 */
	@OnClick(R.id.aboutme)
	public void aboutme(View v){
		Intent intent = new Intent(this, ContainerMySpaceActivity.class);
		intent.putExtra("tag", 9);
		startActivity(intent);
	}
	
	/**
	 * 服务指南
	 * @param v
	 */
	@OnClick(R.id.fuwu)
	public void fuwuzhinan(View v){
		Intent intent = new Intent(this,WebViewActivity.class);
		startActivity(intent);
		
	}
	@OnClick(R.id.updatePwd)
	public void updatePwd(View v){
		// Password change (tag 12) and feedback (tag 10) open the same container screen as "about"
		// (tag 9) but require login first.
		if(App.instance.isLogin()){
			Intent intent = new Intent(this, ContainerMySpaceActivity.class);
			intent.putExtra("tag", 12);
			startActivity(intent);
		}else{
			Toastutils.toast(this, "您还未登录");
		}
	}
	/**
	 * 打分
	 */
	@OnClick(R.id.dafen)
	public void dafen(View v){
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 改变当前界面透明度
	 * @param f           透明度
	 */
	@Override
	public void setWindowBack(float f){
		// Alpha 0.5 dims the screen while the logout dialog shows; the dismiss callback restores
		// 1.0.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = f;
		getWindow().setAttributes(params);
	}
	
	/**
	 * 意见反馈
	 * @param v
	 */
	@OnClick(R.id.fankui)
	public void fankui(View v){
		if(App.instance.isLogin()){
			Intent intent = new Intent(this,ContainerMySpaceActivity.class);
			intent.putExtra("tag", 10);
			startActivity(intent);
		}else{
			Toastutils.toast(this, "您还未登录");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.rl_cache){
			//清除缓存
			CleanLisener cleanLisener = new CleanLisener();
			
			new FengkeDialog(this, cleanLisener, "清除缓存\n\n是否要清除本地缓存?", 2);
			
		}else if(v.getId() == R.id.imageView1){
			// The icon's selected state mirrors the stored flag. Turning it off writes false and
			// stops push; turning it on writes true and resumes push. commit writes synchronously
			// before push is switched.
			if(ivNewMessage.isSelected()){
				ivNewMessage.setSelected(false);
				SharedPreferences sp = getSharedPreferences("notify",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("iss", false);
				editor.commit();
				JPushInterface.stopPush(this);
			}else{
				ivNewMessage.setSelected(true);
				SharedPreferences sp = getSharedPreferences("notify",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("iss", true);
				editor.commit();
				JPushInterface.resumePush(this);
			}
		}
	}

	/**
	 * Only queren starts deletion; the other two callbacks just close the dialog.
	 */
	class CleanLisener implements FengkeDialog.FengKeOnListener{

		@Override
		public void quxiao() {
			FengkeDialog.dialog.cancel();
			FengkeDialog.dialog.dismiss();
		}

		@Override
		public void queren() {
			FengkeDialog.dialog.cancel();
			FengkeDialog.dialog.dismiss();
			// The file walk runs on a background thread; the result is shown in onPostExecute on
			// the main thread.
			DeleteTask deleteTask = new DeleteTask(HomeSettingActivity.this);
			deleteTask.execute();
		}

		@Override
		public void dismiss() {
			FengkeDialog.dialog.cancel();
			FengkeDialog.dialog.dismiss();
		}
		
	}
	
	
	private void checkCacheSize(){
		// Times the size scan and logs the elapsed milliseconds; the scan runs on the main thread,
		// both in onCreate and after a successful clear.
		long startTime = System.currentTimeMillis();
		String size = FileSizeUtil.getAutoFileOrFilesSize(Utils.getAppDir(this));
		Log.i("Jun",System.currentTimeMillis() - startTime+"毫秒");
		
		tv_size.setText(size);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	
	class DeleteTask extends AsyncTask<String, String, Boolean>{
		
		private Context context;
		
		public DeleteTask(Context mContext){
			this.context = mContext;
		}
		
		private boolean clearCache(){
			File f = new File(Utils.getAppDir(context));
			return deleteFile(f);
		}
		
		/**
		 * Removes files throughout the tree but leaves the directories themselves. For a directory
		 * holding a.txt and sub/b.txt, both files are deleted and sub remains. The result is true
		 * only if every file delete succeeded, and true for a null or unlistable directory.
		 */
		private boolean deleteFile(File file){
			boolean suc = true;
			if(file != null){
				File[] listFiles = file.listFiles();
				// listFiles() is null when the directory does not exist
				if(listFiles != null){
					for(File f : listFiles){
						if(f.isDirectory()){
							suc &= deleteFile(f);
						}else if(f.isFile()){
							suc &= f.delete();
						}
					}
				}
			}
			return suc;
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			return clearCache();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// If any delete failed, no toast is shown and the displayed size is not refreshed.
			if(result){
				Toastutils.toast(context, "清除完成");
				checkCacheSize();
			}
			
		}
	}
	
	/**
	 * 退出登录
	 * @param v
	 */
	@OnClick(R.id.btout)
	public void out(View v){
		if(App.instance.isLogin()){
			setWindowBack(0.5f);
			// The activity itself is the dialog listener, so quxiao, queren and dismiss below
			// handle the logout dialog.
			new FengkeDialog(this, this, "确认退出当前账号吗？",0);
		}else{
			Toastutils.toast(this, "您还未登录");
		}
	}

	@Override
	public void quxiao() {
		FengkeDialog.dialog.dismiss();
		FengkeDialog.dialog.cancel();
	}

	@Override
	public void queren() {
		FengkeDialog.dialog.dismiss();
		FengkeDialog.dialog.cancel();
		// REQUESTLOGINOUT is the flag onSuccess handles to finish the logout.
		LoginRequest.requestLoginOut(REQUESTLOGINOUT, this, BaseBean.class, String.valueOf(App.mCurrenter.getUid()), "1");
	}

	@Override
	public void dismiss() {
		FengkeDialog.dialog.dismiss();
		FengkeDialog.dialog.cancel();
		setWindowBack(1.0f);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if(flag == REQUESTLOGINOUT){
			// Clears the in-memory user and overwrites the saved phone number and password under
			// "KANFANG" with empty strings.
			App.mCurrenter = null;
			ShareProferenceUtil.saveData(this, "KANFANG", "phonenumber", "");
			ShareProferenceUtil.saveData(this, "KANFANG", "password", "");
			// Every tracked activity is finished so nothing behind the login screen remains open.
			for(Activity activity:ActivityList.list){
				activity.finish();
			}
			JPushInterface.stopPush(this);
			Intent intent = new Intent(this, LoginActivity.class);
			// NEW_TASK starts login in a fresh task before System.exit ends the process.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			System.exit(0);
		}
	}
}
