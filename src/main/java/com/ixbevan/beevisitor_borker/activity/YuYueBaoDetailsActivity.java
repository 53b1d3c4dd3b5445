/*
 * Shows one appointment bundle passed in the intent, loads its reservation packages, and lets the
 * user select one package and start a contract for it. `init` fills the header from the intent
 * bean and requests the package list. `onSuccess` fills the list, and the item click toggles a
 * single selection held in `bean`. The confirm dialog then sends a contract check for that
 * package's house. When the check succeeds, the contract activity opens with the selected package,
 * the `entrustId` returned by the server and the client id parsed from `entrustUid`.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_1;
import com.ixbevan.beevisitor_borker.adapter.KeHuYuYueAdapter;
import com.ixbevan.beevisitor_borker.bean.kehudetails.KeHuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.YesReserveList;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class YuYueBaoDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Taken from the package-list response rather than the intent, and forwarded to the contract
	 * screen.
	 */
	private int entrustId;
	@ViewInject(R.id.day)
	private TextView tvDay;
	@ViewInject(R.id.tv_look_time)
	private TextView tvLookTime;
	private KeHuYuYueAdapter adapter;
	// 预约包数据
	private ArrayList<YesReserveBean> list = new ArrayList<YesReserveBean>();
	// 预约列表数据
	private YesReserveList noDetailsBean;
	@ViewInject(R.id.yueyuebao_details)
	private ListView listView;
	// 预约包中的图片
	private List<ImageView> images = new ArrayList<ImageView>();
	/**
	 * The currently selected package; null means none is selected, and the confirm handler then
	 * refuses to send.
	 */
	YesReserveBean bean;
	private String entrustUid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_yuyuebao_details);
		// Injection must precede `init`, which writes into `tvLookTime` and `tvDay`.
		ViewUtils.inject(this);
		init();
		setItemClickListener();
	}

	private void setItemClickListener() {

		listView.setOnItemClickListener(this);
	}

	private void init() {
		noDetailsBean = (YesReserveList) getIntent().getExtras()
				.getSerializable("yu_yue_bao");
		entrustUid = getIntent().getExtras().getString("entrustUid");

		if (noDetailsBean.lookTime != null) {
			// Only the first 19 characters of `lookTime` are shown.
			tvLookTime.setText(noDetailsBean.lookTime.substring(0, 19));
		}
		// Expired bundles get gray text; the text itself is still set by the next check.
		if ("已过期".equals(noDetailsBean.restDays)) {
			tvDay.setTextColor(getResources().getColor(R.color.gray));
		}
		if (noDetailsBean.restDays != null) {
			tvDay.setText(noDetailsBean.restDays);
		}
		loading.show();
		WeiTuoInfoRequest.lookYuyue(this, KEHU_LOOK_YUYUE, String.valueOf(App.mCurrenter
				.getUid()), App.mCurrenter.getToken(), String.valueOf(noDetailsBean.entrustId));

	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == KEHU_LOOK_YUYUE) {
			KeHuDetailsBean beans = (KeHuDetailsBean) result;
			entrustId = beans.entrustId;
			// An empty result only shows a toast, leaving no adapter and an empty `list`.
			if (beans.yesReserveList.size() == 0) {
				Toastutils.toast(YuYueBaoDetailsActivity.this, "没有预约包数据");
			} else {
				list.addAll(beans.yesReserveList);
				adapter = new KeHuYuYueAdapter(this, 2);
				adapter.setData(list);
				listView.setAdapter(adapter);
			}
		} else if (flag == CHECK_HETONG) {
			Intent intent = new Intent(this, ChufangHetongActivity_1.class);
			intent.putExtra("YesYuYueBean", bean);
			intent.putExtra("entrustId", entrustId);
			// `entrustUid` is parsed with `Integer.parseInt`, so it must hold a decimal integer
			// string.
			intent.putExtra("clienteleId", Integer.parseInt(entrustUid));
			startActivity(intent);
		}
	}

	@Override
	public void onFail(int flag, String message) {
		super.onFail(flag, message);
		// Only a failed package load closes the screen; other failures are left to the base class.
		if (flag == KEHU_LOOK_YUYUE) {
			Toastutils.toast(YuYueBaoDetailsActivity.this, message);
			finish();
		}
	}

	// 发送合同
	@OnClick(R.id.id_hetong)
	private void sendHetong(View view) {
		new FengkeDialog(YuYueBaoDetailsActivity.this, new FengkeDialog.FengKeOnListener() {

			@Override
			public void quxiao() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}

			@Override
			public void queren() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
				// Both guards run after confirmation: there must be packages, and one must be
				// selected.
				if (list.size() == 0) {
					Toastutils.toast(YuYueBaoDetailsActivity.this, "当前没有预约包");
				} else {
					if (bean == null) {
						Toastutils.toast(YuYueBaoDetailsActivity.this,
								"至少选择一个预约包");
					} else {
						WeiTuoInfoRequest.checkHeTong(
								YuYueBaoDetailsActivity.this, CHECK_HETONG,
								String.valueOf(App.mCurrenter.getUid()),
								App.mCurrenter.getToken(), entrustUid,
								String.valueOf(bean.houseId));
					}
				}
			}

			@Override
			public void dismiss() {
				FengkeDialog.dialog.cancel();
				FengkeDialog.dialog.dismiss();
			}
		}, "确认发起合同?", 0);

	}

	@OnClick(R.id.back)
	private void closeActivity(View view) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		 // Clicking an unselected row clears every collected circle and selects this one. Clicking
		 // the selected row again deselects it and resets `bean` to null.
		 bean = list.get(position);
		ImageView iv = (ImageView) view.findViewById(R.id.id_circles);
		images.add(iv);
		if(!iv.isSelected()){
			for(ImageView i : images){
				i.setSelected(false);
			}
			iv.setSelected(true);
		}else{
			iv.setSelected(false);
			bean = null;
		}
		
	}
}
