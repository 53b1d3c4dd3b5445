/*
 * Shows five clickable entries: lengshui, reshui, zhongshui, dian and ranqi. Each one opens
 * AddWaterActivity with its own tag and request code. onActivityResult then writes the returned
 * "qizu_biaodi", "qizu_yue" and payment-mode values into that entry's three static TextViews.
 * Views are injected in onActivityCreated before listeners are attached. After that, the fragment
 * calls pandan and pandan2 on the two activities' static instances when they exist.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.activity.outfang.ChufangHetongActivity_3;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShuiDianQiFragment extends BaseFragment{
	@ViewInject(R.id.id_zhongshui)
	private TextView tvZhongshui;
	@ViewInject(R.id.id_reshui)
	private TextView tvReshui;
	@ViewInject(R.id.id_lengshui)
	private TextView tvLengWater;
	@ViewInject(R.id.id_dian)
	private TextView tvDian;
	@ViewInject(R.id.id_ranqi)
	private TextView tvRanqi;
	
	/**
	 * These views are public static and set by each injection, so they point at the views of the
	 * most recently set-up fragment and can be reached without an instance.
	 */
	@ViewInject(R.id.re_qizu)
	public static TextView re_qizu;
	@ViewInject(R.id.id_yuhou)
	public static TextView re_yuhou;
	@ViewInject(R.id.re_yue)
	public static TextView re_yue;
	
	@ViewInject(R.id.zhong_tv_qizu)
	public static TextView zhong_tv_qizu;
	@ViewInject(R.id.zhong_tv_yuhou)
	public static TextView zhong_tv_yuhou;
	@ViewInject(R.id.zhong_tv_yue)
	public static TextView zhong_tv_yue;
	
	@ViewInject(R.id.leng_tv_biaodi)
	public static TextView leng_tv_biaodi;
	@ViewInject(R.id.leng_tv_yuhou)
	public static TextView leng_tv_yuhou;
	@ViewInject(R.id.leng_tv_yue)
	public static TextView leng_tv_yue;
	
	@ViewInject(R.id.dian_qizu)
	public static TextView dian_qizu;
	@ViewInject(R.id.dian_yuhou)
	public static TextView dian_yuhou;
	@ViewInject(R.id.dian_yue)
	public static TextView dian_yue;
	
	@ViewInject(R.id.ran_qizu)
	public static TextView ran_qizu;
	@ViewInject(R.id.ran_yue)
	public static TextView ran_yue;
	@ViewInject(R.id.ran_yuhou)
	public static TextView ran_yuhou;
	
	/**
	 * These are the tags sent to AddWaterActivity. Each entry's request code is its tag times 100:
	 * LENG 1 goes with 100 and DIAN 4 with 400. onActivityResult uses that code to pick the views
	 * to fill.
	 */
	public static final int LENG = 1;
	public static final int RE = 2;
	public static final int ZHONG = 3;
	public static final int DIAN = 4;
	public static final int RAN = 5;
    /**
     * Only the lengshui value is kept in a field, and the other entries' values go straight to
     * their views.
     */
    private String leng_qizu;
	
	@Override
	public int setLayoutId() {
		return R.layout.fragment_shuidianqi;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection has to come first because setLiseners uses the injected TextViews.
		ViewUtils.inject(this, getView());
		setLiseners();
		try {
			// Each hook runs only when its static instance is set. A failure in either is printed
			// and does not stop the fragment.
			if (ChufangHetongActivity_3.instance != null) {
				ChufangHetongActivity_3.instance.pandan();
			}
			if (ShouFangJiaoGeActivity.instance != null) {
				ShouFangJiaoGeActivity.instance.pandan2();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setLiseners(){
		tvLengWater.setOnClickListener(this);
		tvReshui.setOnClickListener(this);
		tvZhongshui.setOnClickListener(this);
		tvDian.setOnClickListener(this);
		tvRanqi.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_lengshui:
			Intent intent = new Intent(getActivity(),AddWaterActivity.class);
			intent.putExtra("tag", LENG);
			startActivityForResult(intent, 100);
			break;
		case R.id.id_reshui:
			Intent intent2 = new Intent(getActivity(),AddWaterActivity.class);
			intent2.putExtra("tag", RE);
			startActivityForResult(intent2, 200);
			break;
		case R.id.id_zhongshui:
			Intent intent3 = new Intent(getActivity(),AddWaterActivity.class);
			intent3.putExtra("tag", ZHONG);
			startActivityForResult(intent3, 300);
			break;
		case R.id.id_dian:
			Intent intent4 = new Intent(getActivity(),AddWaterActivity.class);
			intent4.putExtra("tag", DIAN);
			startActivityForResult(intent4, 400);
			break;
		case R.id.id_ranqi:
			Intent intent5 = new Intent(getActivity(),AddWaterActivity.class);
			intent5.putExtra("tag", RAN);
			startActivityForResult(intent5, 500);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes leave every view unchanged, and data is not read.
		if (resultCode == Activity.RESULT_OK) {
			// This branch applies the same feiyong rules as setData. It writes to the leng_ views
			// and also stores "qizu_biaodi" in leng_qizu.
			if (requestCode == 100) {
				leng_qizu = data.getStringExtra("qizu_biaodi");
				leng_tv_biaodi.setText(leng_qizu);
				if (data.getIntExtra("feiyong", 0) == 0) {
					leng_tv_yue.setText(data.getStringExtra("qizu_yue"));
				}else if (data.getIntExtra("feiyong", 0) == 1) {
					leng_tv_yue.setText("-");
				}
				leng_tv_yuhou.setText(data.getIntExtra("feiyong", 0) == 0?"预付":"后付");
			}else if (requestCode == 200) {
				// The arguments are the views for "qizu_biaodi", "qizu_yue" and the 预付/后付 text, in
				// that order. Code 200 fills the re_ views, 300 the zhong_ views, 400 the dian_
				// views and 500 the ran_ views.
				setData(re_qizu,re_yue,re_yuhou,data);
			}else if (requestCode == 300) {
				setData(zhong_tv_qizu,zhong_tv_yue,zhong_tv_yuhou,data);
			}else if (requestCode == 400) {
				setData(dian_qizu,dian_yue,dian_yuhou,data);
			}else if (requestCode == 500) {
				setData(ran_qizu,ran_yue,ran_yuhou,data);
			}
		}
	}
	/**
	 * "feiyong" 0 means 预付 and shows the amount in "qizu_yue"; 1 means 后付 and shows "-". A missing
	 * extra counts as 0. Any other value leaves tvYue as it was, while tvYuhou still shows 后付.
	 */
	private void setData(TextView tvQizu,TextView tvYue,TextView tvYuhou,Intent data){
		tvQizu.setText(data.getStringExtra("qizu_biaodi"));
		if (data.getIntExtra("feiyong", 0) == 0) {
			tvYue.setText(data.getStringExtra("qizu_yue"));
		}else if (data.getIntExtra("feiyong", 0) == 1) {
			tvYue.setText("-");
		}
		// This check uses the same default of 0, so a missing "feiyong" shows 预付.
		tvYuhou.setText(data.getIntExtra("feiyong", 0) == 0?"预付":"后付");
	}
}
