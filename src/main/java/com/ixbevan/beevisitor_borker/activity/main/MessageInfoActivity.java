/*
 * Shows one notification's tag and content, taken from either of two places in the launch intent.
 * One is a JPush payload in the extras, unwrapped through three nested JSON strings. The other is
 * a MessageBean passed under "Message". When both are present, the bean is applied last, so its
 * values replace the JPush ones.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.MessageBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONObject;

/**
 * 通知——点击每行通知事件跳转到MessageInfoActivity页面
 * 
 */
public class MessageInfoActivity extends BaseActivity
{
	@ViewInject(R.id.content)
	private TextView tv_content;
	@ViewInject(R.id.type)
	private TextView type;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_message_details);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle bundle = getIntent().getExtras();
			try
			{
				if (bundle != null)
				{
					String jsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
					JSONObject jsonObject = new JSONObject(jsonStr);
					Log.i("Jun", "jsonObject" + jsonObject.toString());
					// Each level holds JSON encoded as a string, so it is read with getString and
					// parsed again rather than read as an object.
					JSONObject obj_ = new JSONObject(jsonObject.getString("jsonValue"));
					Log.i("Jun", "obj_" + obj_.toString());
					JSONObject obj = new JSONObject(obj_.getString("dataStr"));
					Log.i("Jun", "obj" + obj.toString());
					// The tag is wrapped in 【】, the same format used for the bean's title below.
					type.setText("【" + obj.getString("tagStr") + "】");
					tv_content.setText(obj.getString("content"));
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// 跳转应用内消息
			MessageBean bean = (MessageBean) getIntent().getSerializableExtra("Message");
			if (bean != null)
			{
				type.setText("【" + bean.title + "】");
				tv_content.setText(bean.content);
			}

		}
	}

	@OnClick(R.id.btn_fis)
	public void fis(View v)
	{
		finish();
	}
}
