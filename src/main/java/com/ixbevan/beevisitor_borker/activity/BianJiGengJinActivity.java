/*
 * Edits and submits a follow-up note whose kind comes from the intent's followupType. Type 1 sends
 * owner ids under flag 12. Type 2 sends customer ids with house and phone under flag 14. Type 3
 * sends a door id with a status under flag 21. Each success closes the screen. The status list is
 * requested on open for every type and laid out as tappable views in the flow layout; a tap stores
 * the chosen key in turfStatus, which type 3 needs before sending.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.cn.util.DensityUtils;
import com.ixbevan.cn.view.FlowLayout;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class BianJiGengJinActivity extends BaseActivity {
	@ViewInject(R.id.edit_bianji)
	private EditText etContent; // 编辑跟进
	@ViewInject(R.id.tv_time)
	private TextView tvCurrentTime; // 当前时间
	@ViewInject(R.id.zishu)
	private TextView count; // 字数
	private CharSequence inputText; // 当前输入的文本
	private String doorId, telephone; // 门栋号
	/**
	 * Read from the intent, with 0 as the default when an extra is missing.
	 */
	private int entrustId, clienteleId, followupType;
	private static final int GET_STATUS_LIST = 1;
	/** 客户跟进的委托Id **/
	private String entrustId_kehu;
	/** 客户跟进的客户Id **/
	private String clienteleId_kehu;
	@ViewInject(R.id.flowlayout)
	private FlowLayout mFlowLayout;
	/**
	 * One LayoutParams object shared by every status view made in getView.
	 */
	private LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	/**
	 * turfStatus stays null until a status view is tapped; for type 3, submit refuses to send
	 * until then.
	 */
	private String houseId, turfStatus;
	private static final String TAG = BianJiGengJinActivity.class
            .getSimpleName();
	@ViewInject(R.id.linearLayout1)
	private LinearLayout mLinearStatus;
	private List<DaiLiBean> bean = new ArrayList<DaiLiBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_follow_up_info_bianji);
		ViewUtils.inject(this);
		try {
			// An exception in any of the three steps is printed, and the later steps are skipped.
			getData();
			setData();
			setLiseners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * inputText is set in onTextChanged, which runs before afterTextChanged, so it is not null when it
	 * is read there.
	 */
	private void setLiseners() {

		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				inputText = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// The counter shows the length after each edit, for example 12/150.
				count.setText(s.length() + "/150");
				// Only warns; the text is left as typed.
				if (inputText.length() > 150) {
					Toast.makeText(BianJiGengJinActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
							.show();

				}
			}
		});

	}

	private void setData() {
		tvCurrentTime.setText(TimeUtils.getCurrentTime());
	}

	private void getData() {
		try {
			followupType = getIntent().getIntExtra("followupType", 0);
			entrustId = getIntent().getIntExtra("entrustId", 0);
			clienteleId = getIntent().getIntExtra("clienteleId", 0);
			doorId = getIntent().getStringExtra("doorId");
			houseId = getIntent().getStringExtra("houseId");
			entrustId_kehu = getIntent().getStringExtra("entrustId_kehu");
			clienteleId_kehu = getIntent().getStringExtra("clienteleId_kehu");
			telephone = getIntent().getStringExtra("telephone");
			// Only the status-choice type shows the status row, but the list is still requested
			// for every type.
			if (followupType == 3) {
				mLinearStatus.setVisibility(View.VISIBLE);
			} else {
				mLinearStatus.setVisibility(View.GONE);
			}
			loadStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadStatus() {
		// 横向排列流动的布局 flowlayout

		WeiTuoInfoRequest.getdailiinfo(this, GET_STATUS_LIST, "turfStatus");

	}

	@OnClick(R.id.backtodetail)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.edi_submit)
	public void submit(View v) {
		try {
			String content = etContent.getText().toString().trim();
			if (!content.equals("")) {
				// A followupType other than 1, 2 or 3 does nothing on submit.
				if (followupType == 1) {
					yeZhuRequest();

				} else if (followupType == 2) {
					kehuBianji();
				} else if (followupType == 3) {
					if (turfStatus == null) {
						Toastutils.toast(this, "未選擇狀態");
					} else {
						loading.show();
						// Flag 21 marks this reply in onSuccess; the follow-up type is sent as the
						// fixed string "3".
						WeiTuoInfoRequest.msgj(this, 21, String
								.valueOf(App.mCurrenter.getUid()),
								App.mCurrenter.getToken(), doorId, "3", content, turfStatus == null ? null
										: turfStatus);
					}
				}

			} else {
				Toast.makeText(this, "您没有编辑内容", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 客户编辑跟进 */
	private void kehuBianji() {
		loading.show();
		String content = etContent.getText().toString().trim();
		if (!content.equals("")) {
			// Flag 14: the customer ids come from the string extras, with houseId and telephone
			// added.
			WeiTuoInfoRequest.yezhuBianji(BianJiGengJinActivity.this, 14,
					String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(), clienteleId_kehu, entrustId_kehu,
					String.valueOf(followupType), content, houseId, telephone);
		} else {
			Toast.makeText(this, "您没有编辑内容", Toast.LENGTH_SHORT).show();
		}
	}

	private void yeZhuRequest() {
		loading.show();
		String content = etContent.getText().toString().trim();
		if (!content.equals("")) {
			// Flag 12: the integer ids are sent as strings, so a missing extra goes as "0", and no
			// house or phone is sent.
			WeiTuoInfoRequest.yezhuBianji(BianJiGengJinActivity.this, 12,
					String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(), String.valueOf(clienteleId),
					String.valueOf(entrustId), String.valueOf(followupType),
					content, null, null);
		} else {
			Toast.makeText(this, "您没有编辑内容", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == 12) {
			Toastutils.toast(BianJiGengJinActivity.this, "编辑提交成功!");
			finish();

		} else if (flag == 14) {
			Toastutils.toast(BianJiGengJinActivity.this, "编辑提交成功!");
			finish();
		} else if (flag == 21) {
			Toastutils.toast(this, "编辑提交成功!");
			finish();
		} else if (flag == GET_STATUS_LIST) {
			// The previous list is replaced, then one view per entry is added to the flow layout.
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			bean.clear();
			bean.addAll(res.res);
			chooseStatus();
		}
	}

	private void chooseStatus() {
		if (bean != null) {
			for (final DaiLiBean status : bean) {
				String value = status.valDesc;
				final TextView tv = getView();
				tv.setText(value);
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears the highlight on every child and then marks only this one, so at
						// most one status looks chosen.
						for (int j = 0; j < mFlowLayout.getChildCount(); j++) {
							TextView t = (TextView) mFlowLayout.getChildAt(j);
							t.setSelected(false);
							t.setTextColor(Color.BLACK);
						}
						tv.setSelected(true);
						tv.setTextColor(getResources().getColor(R.color.title_base));
						// The server key, not the shown text, is what submit sends.
						turfStatus = status.keyValue;
						Log.i(TAG, "turfStatus = " + turfStatus);
					}
				});

				mFlowLayout.addView(tv);
			}
		}
	}

	/**
	 * 获取布局中显示的TextView
	 * 
	 * @return 返回新创建的TextView
	 */
	@SuppressLint("NewApi")
	public TextView getView() {
		TextView tv = new TextView(this);
		// 50dp wide via DensityUtils; the margins and padding below are raw pixels.
		tv.setWidth(DensityUtils.dp2px(this, 50));
		tv.setGravity(Gravity.CENTER);
		// Sets margins on the shared p, so each call reapplies the same values for all status
		// views.
		p.setMargins(10, 0, 5, 0);
		tv.setTextSize(15);
		tv.setPadding(20, 10, 20, 10);
		// setBackground(Drawable) needs API 16, which the NewApi suppression covers.
		tv.setBackground(getResources().getDrawable(
				R.drawable.selector_shouhou));
		tv.setLayoutParams(p);
		return tv;
	}
}
