/*
 * Shows one customer's details and lets the broker delete them, start a contract for a recommended
 * house, or open a follow-up. The customer bean comes from the intent in init, and every request
 * sends its entrustUid with the current user's uid and token. Each onResume asks for the details,
 * and onSuccess routes every response by the flag the request was sent with. A row picked in the
 * recommended list is kept in bean, which the contract check reads and then forwards to the
 * contract screen.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_1;
import com.ixbevan.beevisitor_borker.adapter.BaseViewHolder;
import com.ixbevan.beevisitor_borker.adapter.KeHuYuYueAdapter;
import com.ixbevan.beevisitor_borker.adapter.MYBaseAdapter;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKeHuBean;
import com.ixbevan.beevisitor_borker.fragment.bean.NewKehuManagerListBean;
import com.ixbevan.beevisitor_borker.fragment.bean.YesReserveList;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Item clicks are handled here only for the recommended list; rows of the reserved list set their
 * own click listeners in AlreadlyYuYueAdapter.
 */
public class KeHuManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.ivInfo)
	private ImageView ivHeadImg;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.tv_kehu_code)
	private TextView tvUserCode;
	@ViewInject(R.id.tv_client_number)
	private TextView tvTelphone;
	@ViewInject(R.id.tv_time)
	private TextView tvInTime;
	@ViewInject(R.id.xinxilaiyuan)
	private TextView tvInfo;
	@ViewInject(R.id.login_time)
	private TextView tvLoginTime;
	@ViewInject(R.id.already_yuyue)
	private ListView lvAlready;
	@ViewInject(R.id.tuijian_fangyuan)
	private ListView lvTuijian;
	/**
	 * Read from the intent in init and used for every request before any details response has
	 * arrived.
	 */
	private NewKeHuBean mKehuBean;
	/**
	 * Stays null until the first details response, which is why intoJin checks it before reading
	 * the telephone.
	 */
	private NewKehuManagerListBean managerListBean;
	/**
	 * Customer id kept as text for requests; it is also passed to Integer.parseInt, so it must be
	 * numeric text or those calls throw.
	 */
	private String entrustUid;
	private static final String TAG = KeHuManagerActivity.class.getSimpleName();
	private KeHuYuYueAdapter tuijianAdapter;
	private AlreadlyYuYueAdapter alreadyAdapter;
	private ArrayList<YesReserveList> alreadyListBean = new ArrayList<YesReserveList>();
	private ArrayList<YesReserveBean> tuijianBean = new ArrayList<YesReserveBean>();
	/**
	 * House chosen in the recommended list; null when nothing is selected or the chosen row was
	 * tapped again.
	 */
	private YesReserveBean bean;
	private int entrustId;
	/**
	 * Every tapped row icon is appended, repeats included, so a later tap can clear the marks left
	 * by earlier ones.
	 */
	private ArrayList<ImageView> images = new ArrayList<ImageView>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kehu_manager);
		ViewUtils.inject(this);
		init();
		setItemClickListener();
	}

	private void setItemClickListener() {
		lvTuijian.setOnItemClickListener(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Asking here rather than in onCreate refreshes the details each time the screen returns
		// to the foreground.
		getDetailsData();
	}
	private void getDetailsData() {
		loading.show();
		//uid, token,对应的用户id, 电话号,
		String entrustUid = mKehuBean.entrustUid+"";
		String telephone = mKehuBean.telephone;
		WeiTuoInfoRequest.newKehuDetailsInfo(this,NEW_KEHU_MANAGER_INFO,
			 String.valueOf(App.mCurrenter.getUid()), 
			 App.mCurrenter.getToken(),
			 entrustUid, 
			 telephone);
	}


	private void init() {
		// The intent must carry a NewKeHuBean under "new_kehu_list"; if there are no extras,
		// getExtras() returns null and this line throws.
		mKehuBean = (NewKeHuBean) getIntent().getExtras().getSerializable(
				"new_kehu_list");
		entrustUid = mKehuBean.entrustUid + "";
		lvAlready.clearFocus();
		lvAlready.setFocusable(false);
		lvTuijian.setFocusable(false);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Flags match the request codes: details, delete, then the contract check.
		if (flag == NEW_KEHU_MANAGER_INFO) {
			managerListBean = (NewKehuManagerListBean) result;
			Log.i(TAG, "manager:" + managerListBean.toString());
			showTopPersonInfo();
			// The reserved list is filled only when there are no recommendations; for example, 0
			// recommended and 2 reserved fills lvAlready, while 1 recommended and 2 reserved
			// leaves it untouched. An empty list sets no adapter, so whatever adapter was set
			// earlier stays.
			if(managerListBean.noReserveList.size()== 0&& managerListBean.yesReserveList.size()>0){
				alreadyListBean = (ArrayList<YesReserveList>) managerListBean.yesReserveList;
				alreadyAdapter = new AlreadlyYuYueAdapter(this);
				alreadyAdapter.setData(alreadyListBean);
				lvAlready.setAdapter(alreadyAdapter);
			}
			if(managerListBean.noReserveList.size()>0){
				// This list replaces the one sendHetong checks for emptiness, and onItemClick
				// indexes it by row position.
				tuijianBean = (ArrayList<YesReserveBean>) managerListBean.noReserveList;
				tuijianAdapter = new KeHuYuYueAdapter(this, 2);
				tuijianAdapter.setData(tuijianBean);
				lvTuijian.setAdapter(tuijianAdapter);
			}
			
		}else if(flag == DELETE_KE_HU){
			Toastutils.toast(this, "已删除该用户");
			finish();
		}else if(flag == CHECK_HETONG){
			// Uses the house that was selected when the check was sent, passing it with its
			// entrustId and the numeric customer id to the contract screen.
			entrustId = bean.entrustId;
			Intent intent = new Intent(this, ChufangHetongActivity_1.class);
			intent.putExtra("YesYuYueBean", bean);
			intent.putExtra("entrustId", entrustId);
			intent.putExtra("clienteleId", Integer.parseInt(entrustUid));
			startActivity(intent);
		}
	}

	/**
	 * A null field leaves that view's current text in place; the head image is requested even when
	 * its URL is null.
	 */
	private void showTopPersonInfo() {
		if (managerListBean.userName != null) {
			tvName.setText(managerListBean.userName);
		}
		if (managerListBean.userNumber != null) {
			tvUserCode.setText(managerListBean.userNumber);
		}
		if (managerListBean.telephone != null) {
			tvTelphone.setText(managerListBean.telephone);
		}
		if (managerListBean.checkIn != null) {
			tvInTime.setText(managerListBean.checkIn);
		}
		if (managerListBean.userSource != null) {
			tvInfo.setText(managerListBean.userSource);
		}
		if (managerListBean.createTime != null) {
			tvLoginTime.setText(managerListBean.createTime);
		}
		ImageLoader.getInstance().displayImage(managerListBean.headImg,
				ivHeadImg, App.instance.optionsMemoryFillet1);

	}

	/**
	 * 删除客户
	 */
	@OnClick(value = { R.id.delete_kehu })
	public void deleteKehu(View v) {
		// Every button closes the shared static dialog, but only queren sends the delete, and its
		// result returns to onSuccess as DELETE_KE_HU.
		new FengkeDialog(this, new FengkeDialog.FengKeOnListener() {

			@Override
			public void quxiao() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}

			@Override
			public void queren() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
				loading.show();
				// uid, token, 对应的用户Id
				WeiTuoInfoRequest.delete_kehu(KeHuManagerActivity.this, DELETE_KE_HU,
				 String.valueOf(App.mCurrenter.getUid()),
				 App.mCurrenter.getToken(), entrustUid);
			}

			@Override
			public void dismiss() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}
		}, "确认删除该客户?",0);
	}

	/**
	 * 发起合同
	 */

	@OnClick(value = { R.id.send_hetong })
	public void sendHetong(View v) {
		new FengkeDialog(this, new FengkeDialog.FengKeOnListener() {

			@Override
			public void quxiao() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}

			@Override
			public void queren() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
				// Checks run in order: no recommendations at all, then nothing selected, and only
				// otherwise the contract check is sent for the chosen house.
				if(tuijianBean.size()==0){
					Toastutils.toast(KeHuManagerActivity.this, "当前没有推荐房源");
				}else if(bean == null){
					Toastutils.toast(KeHuManagerActivity.this, "至少选择一个房源");
				}else {
					//uid, token, 对应的用户id, 房源id
					WeiTuoInfoRequest.checkHeTong(KeHuManagerActivity.this,CHECK_HETONG,
							 String.valueOf(App.mCurrenter.getUid()),
							 App.mCurrenter.getToken(), entrustUid,
							 String.valueOf(bean.houseId));
				}
				
			}

			@Override
			public void dismiss() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}
		},"确认发起合同?", 0);

	}
	/**
	 * 返回
	 */
	@OnClick(value = { R.id.iv_kehu_back })
	private void fis(View view) {
		finish();
	}
	/**
	 * 进入theJin
	 */
	@OnClick(value = { R.id.pay_theJin })
	private void intoJin(View view) {
		// The follow-up is opened with no house, so the house id is always parsed from "0".
		String houseId = "0";
		Intent intent = new Intent(this,ContainerActivity.class);
		intent.putExtra("tag", 4);
		intent.putExtra("followupType", 2);
		intent.putExtra("weituoID", 0);//新客户的委托ID
		intent.putExtra("clienteleId", Integer.parseInt(entrustUid));// 委托Id//客户的委托ID
		intent.putExtra("KeHuhouseId", Integer.parseInt(houseId));// 房源ID
		// managerListBean is only set after the details response; until then the list's number is sent.
		intent.putExtra("telephone", managerListBean != null ? managerListBean.telephone : mKehuBean.telephone);
		startActivity(intent);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// bean is set first and cleared again below if this tap deselects the row.
		bean = tuijianBean.get(position);
		ImageView iv = (ImageView) view.findViewById(R.id.id_circles);
		images.add(iv);
		// Tapping row 0 selects it; tapping row 1 clears every stored mark, selects row 1 and sets
		// bean to it; tapping row 1 again deselects it and sets bean to null.
		if(!iv.isSelected()){
			for (ImageView img : images) {
				img.setSelected(false);
			}
			iv.setSelected(true);
		}else{
			iv.setSelected(false);
			bean = null;
		}
	}

	
	/**
	 * Builds the reserved-visit rows, each with a thumbnail grid and a click that opens the
	 * visit's details.
	 */
	class AlreadlyYuYueAdapter extends MYBaseAdapter {
		public AlreadlyYuYueAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_new_kehu_already_yuyue, null);
			}
			GridView gv = BaseViewHolder.get(convertView, R.id.gridView);
			TextView tvLookTime = BaseViewHolder.get(convertView,
					R.id.look_time);
			TextView tvLookCount = BaseViewHolder.get(convertView,
					R.id.look_tao);
			TextView tvDay = BaseViewHolder.get(convertView, R.id.day);
			// This local bean shadows the activity's selected house and is what the row's click
			// listener forwards.
			final YesReserveList bean = (YesReserveList) data.get(position);
			tvLookCount
					.setText(String.valueOf(bean.lookHouseCnt) + "套");
			// Rows whose restDays text equals this value are drawn gray; every other row uses the
			// title colour.
			if ("已过期".equals(bean.restDays)) {
				tvDay.setTextColor(context.getResources().getColor(R.color.gray));
			} else {
				tvDay.setTextColor(context.getResources().getColor(R.color.title_base));
			}
			if (bean.restDays != null) {
				tvDay.setText(bean.restDays);
			}
			if (bean.lookTime != null) {
				// Only the first 19 characters are shown; a lookTime shorter than 19 characters
				// throws StringIndexOutOfBoundsException.
				tvLookTime.setText(bean.lookTime.subSequence(0, 19));
			}

			ArrayList<String> imgs = new ArrayList<String>();
			if (bean.houseImgs != null) {
				// A value such as "a,b" gives two URLs; an empty string gives one empty, non-null
				// entry that is still handed to the image loader.
				String[] arr = bean.houseImgs.split(",");
				for (String string : arr) {
					imgs.add(string);
				}
			}
			// Set on every getView, so a reused row without images shows placeholders, not the last row's.
			InnerAdapter adapter = new InnerAdapter(context);
			adapter.setData(imgs);
			gv.setAdapter(adapter);

			// The listener is reset on each call, so a recycled row opens its current bean rather
			// than the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							YuYueBaoDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("yu_yue_bao", bean);
					bundle.putString("entrustUid", entrustUid);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Fills the fixed six-cell thumbnail grid of a reserved row.
	 */
	class InnerAdapter extends MYBaseAdapter {
		public InnerAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			// Always six cells: with 2 URLs, cells 0 and 1 load images and cells 2 to 5 show the
			// placeholder; URLs past the sixth are never shown.
			return 6;
		}

		@SuppressLint({ "ResourceAsColor", "ViewHolder" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so a new view is inflated for every cell.
			View view = View.inflate(context, R.layout.item_weituo_kehu, null);
			ImageView iv = BaseViewHolder.get(view, R.id.imageView1);
			if (data.size() > position) {
				String url = (String) data.get(position);
				// A null URL leaves the cell with the layout's own image rather than the
				// placeholder.
				if (url != null) {
					ImageLoader.getInstance().displayImage(url, iv,
							App.instance.optionsMemory);
				}
			} else{
				iv.setImageResource(R.drawable.lolo);
				}
			return view;
		}
	}
	
}
