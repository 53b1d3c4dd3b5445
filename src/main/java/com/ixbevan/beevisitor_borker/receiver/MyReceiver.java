/*
 * Receives JPush broadcasts and branches on the intent action. A received notification carries a
 * JSON extra whose jsonValue holds a type and a dataStr payload. Type 1 is saved as a MessageBean
 * and MessageActivity's list is refreshed. Type 2 is saved as a QiangDanBean, MainActivity's
 * fragment is queried again, and the static count shown on its red badge goes up. An opened
 * notification starts MessageInfoActivity or MainActivity by the same type, and other actions are
 * only logged.
 */
package com.ixbevan.beevisitor_borker.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.ixbevan.beevisitor_borker.activity.main.MessageActivity;
import com.ixbevan.beevisitor_borker.activity.main.MessageInfoActivity;
import com.ixbevan.beevisitor_borker.bean.MessageBean;
import com.ixbevan.beevisitor_borker.bean.QiangDanBean;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.tools.request.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
    /**
     * Static, so it accumulates across broadcasts for the life of the process; it is raised once
     * per type 2 notification whether or not the bean was saved, and is not reset here.
     */
    public static int count = 0;
    @SuppressLint("SimpleDateFormat")
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.i("Jun", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.i("Jun", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.i("Jun", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.i("Jun", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			//处理推送过来的数据格式
			try {
				// Three levels of JSON are parsed: the EXTRA_EXTRA string, its jsonValue string,
				// and that value's dataStr string. A missing key throws JSONException, which is
				// caught at the end, so nothing is saved.
				JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				Log.i("Jun", "jsonObject"+jsonObject.toString());
				JSONObject jsonValue = new JSONObject(jsonObject.getString("jsonValue"));
				Log.i("Jun", "jsonValue"+jsonValue.toString());
				JSONObject obj = new JSONObject(jsonValue.getString("dataStr"));
				Log.i("Jun", "obj"+obj.toString());
				String type = jsonValue.getString("type");
				Log.d("Jun", "type = " + type);
				// Comparisons are exact string matches; any type other than 1 or 2 is ignored.
				if (type.equals("1")) {
					MessageBean bean=new MessageBean();
					bean.content=obj.getString("content");
					bean.title=obj.getString("tagStr");
					// Saved through the app-wide dbUtils, then MessageActivity's static data and
					// adapter are refreshed so an open list shows the new message.
					App.dbUtils.save(bean);
					MessageActivity.queryData();
					MessageActivity.adapter.notifyDataSetChanged();
				}else if(type.equals("2")){
					QiangDanBean qbean=new QiangDanBean();
					qbean.entrustId=obj.getString("entrustId");
					qbean.entrustType=obj.getString("entrustType");
					// optString with a null fallback returns null when the key is absent, so
					// optional fields stay unset instead of getString throwing.
					if (obj.optString("createTime", null)!=null) {
						qbean.createTime=obj.getString("createTime");
					}
					if (obj.optString("userNumber", null)!=null) {
						qbean.userNumber=obj.getString("userNumber");
					}
					if (obj.optString("telephone", null)!=null) {
						qbean.telephone=obj.getString("telephone");
					}
					// entrustType 0 requires courtName, since getString throws without it;
					// entrustType 1 copies inTime, lookTime and count when present.
					if (obj.getString("entrustType").equals("0")) {
						qbean.courtName=obj.getString("courtName");
					}else if (obj.getString("entrustType").equals("1")) {
						if (obj.optString("inTime", null)!=null) {
							qbean.inTime=obj.getString("inTime");
						}
						if (obj.optString("lookTime", null)!=null) {
							qbean.lookTime=obj.getString("lookTime");
						}
						if (obj.optString("count", null)!=null) {
							qbean.count=obj.getString("count");
						}
					}
					// Only entrustType 1 orders are filtered by viewing time; all others are saved
					// directly.
					if (obj.getString("entrustType").equals("1")) {
						Date d1=new Date();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						 if(obj.optString("lookTime", null) !=null && !obj.getString("lookTime").equals("")){		
							 	// The first 19 characters must match yyyy-MM-dd HH:mm:ss. A
							 	// shorter string throws from substring and an unparseable one
							 	// throws from parse; both are caught below, so the order is
							 	// dropped.
							 	String lookTime=obj.getString("lookTime").substring(0,19);
								Date d2 = sdf.parse(lookTime);  
								long t1=d1.getTime();
								// t2 is lookTime in epoch milliseconds; a lookTime one hour ahead
								// of now makes t1 - t2 = -3600000, so the order is saved.
								long t2=d2.getTime();  
								// 只保存看房时间还未到的单子
								if (t1-t2<0) {
									App.dbUtils.save(qbean);
								}
						 }else{
							// A missing or empty lookTime saves the order without any time check.
							Log.d("tag", qbean+"");
		        			App.dbUtils.save(qbean);
						 }
					}else{
						Log.d("tag", qbean+"");
	        			App.dbUtils.save(qbean);
					}
					
					// The refresh and badge update run only while MainActivity.instance is set;
					// the save above happens regardless.
					if (MainActivity.instance != null && MainActivity.instance.qiangDanFragment != null) {
						MainActivity.instance.qiangDanFragment.queryData();
					}
					// Example: after three type 2 notifications the badge reads 3.
					count++;
					if (MainActivity.instance != null) {
						MainActivity.instance.tv_red_point.setVisibility(View.VISIBLE);
						MainActivity.instance.tv_red_point.setText(count+"");
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.i("Jun", "[MyReceiver] 用户点击打开了通知");
			try {
				// The same two outer JSON levels are parsed; dataStr is not needed to route the
				// click.
				JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				Log.i("Jun", "jsonObject"+jsonObject.toString());
				JSONObject jsonValue = new JSONObject(jsonObject.getString("jsonValue"));
				String type = jsonValue.getString("type");
				if (type.equals("1")) {
					Intent i = new Intent(context, MessageInfoActivity.class);
					i.putExtras(bundle);
					// The full push bundle plus tag 1 is handed to the details screen.
					i.putExtra("tag", 1);
					// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
					// non-activity context; the setFlags call after this replaces the value with
					// NEW_TASK plus CLEAR_TOP.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					//打开新Activity的时候将原有的Activity 结束
	                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				} else if(type.equals("2")){
					Intent intent2 = new Intent(context, MainActivity.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// receiver = 1 is passed as an extra for MainActivity to read.
					intent2.putExtra("receiver", 1);
					//打开新Activity的时候将原有的Activity 结束
	                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds a readable dump of every extra and reads each known key with its own type: the
		// notification id as int, the connection flag as boolean, the JSON extra expanded one line
		// per inner key, and everything else as a string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extra string is logged and skipped instead of parsed.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + 
								   myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A malformed extra adds nothing for that key, and the loop goes on to the
					// next one.
					Log.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {
		bundle.getString(JPushInterface.EXTRA_MESSAGE);
		bundle.getString(JPushInterface.EXTRA_EXTRA);
	}
	
}
