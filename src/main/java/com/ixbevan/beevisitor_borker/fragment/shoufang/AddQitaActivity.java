/*
 * Collects one extra item as a name and a description, where the name can be filled from preset
 * labels, and returns it as a QitaBean to the caller. It keeps no photo list, and its confirm view
 * uses the id ok_shui.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.fragment.bean.QitaBean;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AddQitaActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.ok_shui)
	private TextView ok;
	@ViewInject(R.id.textView1)
	private TextView tvClean;
	@ViewInject(R.id.chaji)
	private TextView chaji;
	@ViewInject(R.id.chuang)
	private TextView chuang;
	@ViewInject(R.id.yigui)
	private TextView yigui;
	@ViewInject(R.id.sofa)
	private TextView sofa;
	@ViewInject(R.id.zhuozi)
	private TextView zhuozi;
	@ViewInject(R.id.et_mingcheng)
	private EditText et_mingcheng;
	@ViewInject(R.id.et_miaoshu)
	private EditText et_miaoshu;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_qita);
		// Has to come before setLiseners, since the view fields are null until injection.
		ViewUtils.inject(this);
		setLiseners();
	}

	@OnClick(R.id.back)
	public void back(View v)
	{
		finish();
	}

	private void setLiseners()
	{
		chuang.setOnClickListener(this);
		yigui.setOnClickListener(this);
		sofa.setOnClickListener(this);
		chaji.setOnClickListener(this);
		zhuozi.setOnClickListener(this);
		tvClean.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId()) {
		case R.id.textView1:
			try
			{
				clean();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		// Each preset writes a label fixed in this switch into the name field, replacing typed
		// text.
		case R.id.chuang:
			et_mingcheng.setText("门禁卡");
			break;
		case R.id.yigui:
			et_mingcheng.setText("钥匙");
			break;
		case R.id.sofa:
			et_mingcheng.setText("有线");
			break;
		case R.id.chaji:
			et_mingcheng.setText("电话");
			break;
		case R.id.zhuozi:
			et_mingcheng.setText("宽带");
			break;


		case R.id.ok_shui:
			try
			{
				setOK();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Empties both fields and resets their hints.
	 */
	private void clean()
	{

		et_mingcheng.setHint("请输入");
		et_miaoshu.setHint("请输入");
		et_mingcheng.setText("");
		et_miaoshu.setText("");

	}

	private void setOK()
	{
		// Both fields must be non-empty as typed; the check does not trim, so a name of only
		// spaces passes and reaches the bean as an empty string after trim.
		if(!et_mingcheng.getText().toString().equals("")&&!et_miaoshu.getText().toString().equals(""))
		{
			QitaBean bean = new QitaBean(et_mingcheng.getText().toString().trim(),
			                             et_miaoshu.getText().toString());
			Intent data = new Intent();
			data.putExtra("qitabean", bean);
			// Returned under RESULT_QITA with the qitabean extra; when a field is empty the screen
			// stays open and only a toast is shown.
			setResult(ShouFangJiaoGeActivity.RESULT_QITA, data);
			finish();
		}else{
			Toastutils.toast(AddQitaActivity.this,"请输入完整");
		}

	}
}
