/*
 * Hosts one of several fragments, chosen by the integer "tag" extra, and passes picker and photo
 * results back into ShouFangFragment. onCreate copies the launching Intent's extras into public
 * static fields and then calls switchFragment, which commits the matching fragment into
 * R.id.container. When a started activity returns, onActivityResult writes the chosen values into
 * ShouFangFragment's static views and fields. Depending on App.BIAOJI, it also hands the image to
 * TakePhotoUtil with one of three handlers. Each handler appends the uploaded image URL to its own
 * list and pushes that list into the matching ShouFangFragment adapter.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuKeHuBean;
import com.ixbevan.beevisitor_borker.bean.cfl.CunfangBean;
import com.ixbevan.beevisitor_borker.fragment.HistoryLookFragment;
import com.ixbevan.beevisitor_borker.fragment.IntoJILuFragment;
import com.ixbevan.beevisitor_borker.fragment.KeHuLookYuYueFragment;
import com.ixbevan.beevisitor_borker.fragment.YeZhuDetailsFragment;
import com.ixbevan.beevisitor_borker.fragment.shoufang.ShouFangFragment;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.表示业主客户的子Fragment 2.表示客户的子Fragment
 *
 */
public class ContainerActivity extends BaseActivity {
	private Fragment fragment;
	private int tag;
	
	public final static int YEZHU = 1;// 表示业主
	public final static int KEHU = 2;// 表示客户
	public final static int MYSPACE = 3;// 表示我的空间
	/**
	 * Reassigned to each newly created instance in onCreate.
	 */
	public static ContainerActivity instance;
	/**
	 * These fields are static, so each value carries over from one launch to the next until
	 * onCreate or switchFragment overwrites it; onCreate resets the ones it reads to the extra, or
	 * to 0 or null when the extra is absent.
	 */
	public static int followupType = 0;
	public static int entrustId = 0; // 受托id
	public static int clienteleId = 0; // 客户Id给客户跟进记录传递参数
	public static int houseId = 0;
	public static int entrustId_his = 0;
    public static int type = 0;
	public static YeZhuKeHuBean yeZhuDetails; // 业主客户bean对象
	public static CunfangBean spaceBean; // MYSPACE
	public static CunfangBean cunfangBean;
	public static YeZhuDetailsBean yeZhubean;
	public static MotifyHeTongBean motifyHetongBean;
    public static String KeHuHouseId;
    public static String telephone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container_s);
		instance=this;
		// If a cast of a serializable extra throws, the fields after it keep their earlier static
		// values, but switchFragment still runs.
		try {
			tag = getIntent().getIntExtra("tag", 0);
			followupType = getIntent().getIntExtra("followupType", 0);
			// The Intent key "weituoID" fills entrustId, while the key "entrustId" fills
			// entrustId_his.
			entrustId = getIntent().getIntExtra("weituoID", 0);
			entrustId_his = getIntent().getIntExtra("entrustId", 0);
			clienteleId = getIntent().getIntExtra("clienteleId", 0);
			yeZhubean = (YeZhuDetailsBean) getIntent()
					.getSerializableExtra("yezhuBean2");
			spaceBean = (CunfangBean) getIntent()
					.getSerializableExtra("mp");
			houseId = getIntent().getIntExtra("houseId", 0);//物业编号
			motifyHetongBean=(MotifyHeTongBean) getIntent().getSerializableExtra("MotifyHeTongBean");
			KeHuHouseId=getIntent().getStringExtra("KeHuhouseId");
			type = getIntent().getIntExtra("type", 0);
            telephone=getIntent().getStringExtra("telephone");
		} catch (Exception e) {
			e.printStackTrace();
		}
		 switchFragment();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	
	
	private void switchFragment() {
		// Any tag outside 2 to 6, including the default 0, commits no fragment and leaves the
		// container empty.
		switch (tag) {
		case 2:
			fragment = new YeZhuDetailsFragment();
			// Cases 2 and 5 both read the "yezhuBean" extra, which is separate from the
			// "yezhuBean2" extra that onCreate stores in yeZhubean.
			yeZhuDetails = (YeZhuKeHuBean) getIntent()
					.getSerializableExtra("yezhuBean");
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment).commit();
			break;
		
		case 3:
			fragment=new ShouFangFragment();
			// Overwrites the yeZhubean that onCreate set from "yezhuBean2" with the "yeZhuDetails"
			// extra, or with null if that extra is absent.
			yeZhubean=(YeZhuDetailsBean) getIntent().getSerializableExtra("yeZhuDetails");
			cunfangBean=(CunfangBean) getIntent().getSerializableExtra("cunfangBean");
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		
		case 4:
			fragment=new IntoJILuFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 5:
			fragment=new KeHuLookYuYueFragment();
			yeZhuDetails = (YeZhuKeHuBean) getIntent()
					.getSerializableExtra("yezhuBean");
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		case 6:
			fragment=new HistoryLookFragment();
			clienteleId = getIntent().getIntExtra("clienteleId", 0);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every OK result with App.BIAOJI set to 1, 2 or 3 goes to TakePhotoUtil whatever its
		// request code, so the picks below can pass through here too; BIAOJI decides which
		// handler, and so which image list and adapter, receives the upload.
		if (resultCode == RESULT_OK) {
			loading.show();
			if (App.BIAOJI==1) {
				TakePhotoUtil.getBitMapForResult(this, requestCode, data,
						"idCardImg", handler);
			}else if (App.BIAOJI==2) {
				TakePhotoUtil.getBitMapForResult(this, requestCode, data,
						"idCardImg", handler2);
			}else if (App.BIAOJI==3) {
				TakePhotoUtil.getBitMapForResult(this, requestCode, data,
						"idCardImg", handler3);
			}
		}
		if (resultCode==RESULT_OK && requestCode==100) {
			// Codes 100 to 400 each copy the picked DaiLiBean's valDesc into a ShouFangFragment
			// text view and its keyValue into a matching static field; if the extra is missing,
			// both stay unchanged.
			DaiLiBean dailiBean=(DaiLiBean) data.getSerializableExtra("bean");
			if (dailiBean!=null) {
				ShouFangFragment.tvDaili.setText(dailiBean.valDesc);
				ShouFangFragment.agent=dailiBean.keyValue;
			}
		}
		if (resultCode==RESULT_OK && requestCode==200) {
			// Codes 200, 300 and 400 all read the same "bean_paper" key and differ only in which
			// view and field they fill.
			DaiLiBean paperBean=(DaiLiBean) data.getSerializableExtra("bean_paper");
			if (paperBean!=null) {
				ShouFangFragment.tvYezhuPaper.setText(paperBean.valDesc);
				ShouFangFragment.yezhu_zheng=paperBean.keyValue;
			}
		}
		if (resultCode==RESULT_OK && requestCode==300) {
			DaiLiBean paperBean=(DaiLiBean) data.getSerializableExtra("bean_paper");
			if (paperBean!=null) {
				ShouFangFragment.tvGongPaper.setText(paperBean.valDesc);
				ShouFangFragment.g_zheng=paperBean.keyValue;
			}
		}
		if (resultCode==RESULT_OK && requestCode==400) {
			DaiLiBean paperBean=(DaiLiBean) data.getSerializableExtra("bean_paper");
			if (paperBean!=null) {
				ShouFangFragment.tvweituoPaper.setText(paperBean.valDesc);
				ShouFangFragment.weituo_zheng=paperBean.keyValue;
			}
		}
		// The picks 100-400 upload nothing, so their dialog closes here; a photo's closes in its handler.
		if (resultCode==RESULT_OK && requestCode<=400) {
			loading.dismiss();
		} 
		
	}
	 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		List<Fragment> fragments=getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			fragments.clear();
		}
	}
	
	/**
	 * Collects every image URL uploaded through handler for this activity instance; the whole list
	 * is set on the adapter each time, so after two uploads the adapter shows both.
	 */
	public List<String> list=new ArrayList<String>();
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
        @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					// A reply that is not valid JSON, or that lacks "res", lands in the catch and
					// adds nothing to the list.
					imageurl = new JSONObject(msg.obj.toString()).getString(
	        				"res");
					list.add(imageurl);
					ShouFangFragment.adapter.setData(list);
					ShouFangFragment.adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			case 1:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			}
		}
	};
	private String imageurl;
	public List<String> list2=new ArrayList<String>();
	@SuppressLint("HandlerLeak")
	private Handler handler2=new Handler(){
        @Override
		public void handleMessage(Message msg) {
			// Works like handler, but serves App.BIAOJI 2 and feeds list2 into
			// ShouFangFragment.adapter2.
			super.handleMessage(msg);
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					imageurl2 = new JSONObject(msg.obj.toString()).getString(
	        				"res");
					list2.add(imageurl2);
					ShouFangFragment.adapter2.setData(list2);
					ShouFangFragment.adapter2.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			case 1:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			}
		}
	};
	private String imageurl2;
	public List<String> list3=new ArrayList<String>();
	@SuppressLint("HandlerLeak")
	private Handler handler3=new Handler(){
       @Override
		public void handleMessage(Message msg) {
			// Works like handler, but serves App.BIAOJI 3 and feeds list3 into
			// ShouFangFragment.adapter3.
			super.handleMessage(msg);
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					imageurl3 = new JSONObject(msg.obj.toString()).getString(
	        				"res");
					list3.add(imageurl3);
					ShouFangFragment.adapter3.setData(list3);
					ShouFangFragment.adapter3.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				break;
			case 1:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ContainerActivity.this, msg.obj.toString());
				break;
			}
		}
   };
   private String imageurl3;
}
