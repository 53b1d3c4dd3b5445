/*
 * Collects a meter reading and an optional starting balance for one utility kind, chosen by the
 * "tag" extra, and hands them back to the caller as an activity result. onCreate injects the
 * views, wires the listeners, reads tag and lets switchTitle set the title and unit label. The two
 * radio buttons decide whether the balance field can be edited. The confirm button runs setOK,
 * which checks the reading and fills the "qizu_biaodi", "qizu_yue" and "feiyong" extras before
 * finishing.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AddWaterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Utility kind from the "tag" extra, compared against the ShuiDianQiFragment constants; it is
	 * 0 when the extra is absent.
	 */
	private int tag;

	@ViewInject(R.id.et_biaodi)
	private EditText et_biaodi;
	@ViewInject(R.id.et_yue)
	private EditText et_yue;
	@ViewInject(R.id.radioButton1)
	private RadioButton btnPrepaid;
	@ViewInject(R.id.danwei)
	private TextView tvDamwei;
	@ViewInject(R.id.radioButton2)
	private RadioButton btnPostpaid;
	@ViewInject(R.id.textView1)
	private TextView tvClean;
	@ViewInject(R.id.ok_shui)
	private TextView ok;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_shuidianqi);
		ViewUtils.inject(this);
		// Any exception from wiring, reading tag or setting titles is caught and printed, so the
		// screen still opens.
		try {
			setLiseners();
			tag = getIntent().getIntExtra("tag", 0);
			switchTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A tag that matches none of the five constants leaves the layout's own title and unit text
	 * unchanged.
	 */
	private void switchTitle() {
		if (tag == ShuiDianQiFragment.LENG) {
			tv_title.setText("添加冷水信息");
			tvDamwei.setText("吨");
		} else if (tag == ShuiDianQiFragment.RE) {
			tv_title.setText("添加热水信息");
			tvDamwei.setText("吨");
		} else if (tag == ShuiDianQiFragment.ZHONG) {
			tv_title.setText("添加中水信息");
			tvDamwei.setText("吨");
		} else if (tag == ShuiDianQiFragment.DIAN) {
			tv_title.setText("添加电信息");
			tvDamwei.setText("度");
		} else if (tag == ShuiDianQiFragment.RAN) {
			tv_title.setText("添加燃气信息");
			tvDamwei.setText("立方米");
		}
	}

	/**
	 * Only the reading is required; the balance is optional. Cold water is handled inline: a blank
	 * balance is sent as "0", and way stays 0 when neither button is checked. The other four kinds
	 * go through returnResult. A tag matching nothing returns no result and keeps the screen open.
	 */
	private void setOK() {
		String s = et_biaodi.getText().toString();
		if (s.equals("")) {
			Toastutils.toast(AddWaterActivity.this, "请填写完整");
		} else {
			Intent intent = new Intent();
			if (tag == ShuiDianQiFragment.LENG) {
				// 0 when radioButton1 is checked, 1 when radioButton2 is.
				int way = 0;
				if (btnPrepaid.isChecked()) {
					way = 0;
				} else if (btnPostpaid.isChecked()) {
					way = 1;
				}
				intent.putExtra("qizu_biaodi", et_biaodi.getText().toString()
						.trim());
				String s2 = et_yue.getText().toString().trim();
				// Example: an empty field sends "0", and "  12 " sends "12".
				if (s2.equals("")) {
					s2 = "0";
				} else {
					s2 = et_yue.getText().toString().trim();
				}
				intent.putExtra("qizu_yue", s2);
				intent.putExtra("feiyong", way);
				setResult(RESULT_OK, intent);
				finish();
			} else if (tag == ShuiDianQiFragment.RE) {
				returnResult(intent);
			} else if (tag == ShuiDianQiFragment.ZHONG) {
				returnResult(intent);
			} else if (tag == ShuiDianQiFragment.DIAN) {
				returnResult(intent);
			} else if (tag == ShuiDianQiFragment.RAN) {
				returnResult(intent);
			}
		}
	}

	/**
	 * Shared by the non-cold kinds. Unlike the cold branch, the balance is sent as typed, so it
	 * can be "", and any state where radioButton1 is not checked gives way 1.
	 */
	private void returnResult(Intent intent) {
		intent.putExtra("qizu_biaodi", et_biaodi.getText().toString().trim());
		intent.putExtra("qizu_yue", et_yue.getText().toString().trim());
		int way = 0;
		if (btnPrepaid.isChecked()) {
			way = 0;
		} else {
			way = 1;
		}
		intent.putExtra("feiyong", way);
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.title_left)
	public void back(View v) {
		finish();
	}

	private void setLiseners() {
		tvClean.setOnClickListener(this);
		ok.setOnClickListener(this);
		btnPrepaid.setOnClickListener(this);
		btnPostpaid.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's own click handling runs before this switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.textView1: // 清空
			try {
				clean();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.radioButton1:
			// radioButton1 clears and re-enables the balance field. radioButton2 clears and
			// disables it, so a postpaid result carries "0" for cold water and "" for the other
			// kinds.
			et_yue.setText("");
			et_yue.setHint("请输入");
			et_yue.setEnabled(true);
			break;
		case R.id.radioButton2:
			et_yue.setText("");
			et_yue.setHint("后附费不需填写起租余额");
			et_yue.setEnabled(false);
			break;
		case R.id.ok_shui:
			try {
				setOK();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Restores the prompt hints on both fields but leaves the balance field's enabled state as the
	 * radio buttons set it.
	 */
	private void clean() {
		et_biaodi.setHint("请输入");
		et_yue.setHint("请输入");
		et_biaodi.setText("");
		et_yue.setText("");
	}
}
