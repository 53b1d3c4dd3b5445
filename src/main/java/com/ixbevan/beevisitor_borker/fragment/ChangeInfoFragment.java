/*
 * Lets the user edit a name, a sex and a phone number for the house held in
 * ContainerMySpaceActivity.spaceBean and sends them in one request. The sex field is a TextView
 * filled only through the sex-picker FengkeDialog; the submit click reads all three fields, turns
 * the sex text into a code and either warns or calls updateInfo. The result comes back through
 * onSuccess or onFail keyed by CHANGE_INFO_CUNFANG, and success closes the activity.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.MySpaceBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.request.MySpaceRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 存房源修改信息的界面
 */
public class ChangeInfoFragment extends BaseFragment {
	private FengkeDialog dialog;

	private EditText etName;// 名字
	private EditText etNumber;// 电话
	private TextView etSex;// 性别
	private TextView next_submit;

	private String name;
	private String sex;
	private String number;
	private MySpaceBean spaceBean;

	@Override
	public int setLayoutId() {
		return R.layout.layout_change_info;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(this, getView());
		// Read from a static on the host activity, so it must be set before this fragment is
		// created; updateInfo dereferences it for doorId.
		spaceBean = ContainerMySpaceActivity.spaceBean;
		initViews();
		setLiseners();
	}

	private void initViews() {
		etName = (EditText) getView().findViewById(R.id.et_name);
		etSex = (TextView) getView().findViewById(R.id.et_sex);
		etNumber = (EditText) getView().findViewById(R.id.et_number);
		next_submit = (TextView) getView().findViewById(R.id.next_submit);
	}

	private void setLiseners() {
		next_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//获取到输入框中的信息
				name = etName.getText().toString().trim();
				sex = etSex.getText().toString().trim();
				number = etNumber.getText().toString().trim();
				// Converts the displayed text to the code the request sends: text containing 男
				// becomes "1", text containing 女 becomes "0", and any other text, including empty,
				// is sent unchanged.
				if (sex.contains("男")) {
					sex = "1";
				} else if (sex.contains("女")) {
					sex = "0";
				}
				
				// The warning only shows when all three fields are empty; if just the name is
				// filled, the request still goes out with an empty sex and number.
				if (name.isEmpty() && sex.isEmpty() && number.isEmpty()) {
					Toastutils.toast(getActivity(), "请填写修改信息");
				} else {
					updateInfo(name, sex, number);
				}
			}
		});
		etSex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseSex();
			}
		});
	}

	protected void chooseSex() {
		// 最后一个参数为 1 时为性别选择的dialog
		dialog = new FengkeDialog(getActivity(), new InnerDialogLiseners(),
				"请选择性别", FengkeDialog.SEXSINGLE);
	}

	private void updateInfo(String name, String sex, String number) {
		loading.show();
		// CHANGE_INFO_CUNFANG ties this request to the branches in onSuccess and onFail.
		MySpaceRequest.changeInfoCunfang(this, CHANGE_INFO_CUNFANG,
				String.valueOf(App.mCurrenter.getUid()),
				App.mCurrenter.getToken(), String.valueOf(spaceBean.doorId),
				name, sex, number);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == CHANGE_INFO_CUNFANG) {
			Toastutils.toast(getActivity(), "信息修改成功");
			getActivity().finish();
		}
	}

	@Override
	public void onFail(int flag, String message) {
		super.onFail(flag, message);
		if (flag == CHANGE_INFO_CUNFANG) {
			Toastutils.toast(getActivity(), "信息修改失败");
		}
	}

	class InnerDialogLiseners implements FengkeDialog.FengKeOnListener {

		@Override
		public void quxiao() {
			// The sex dialog routes the nv image here, so quxiao means 女; queren below receives
			// the nan image and means 男.
			FengkeDialog.dialog.dismiss();
			etSex.setText("女");
		}

		@Override
		public void queren() {
			FengkeDialog.dialog.dismiss();
			etSex.setText("男");
		}

		@Override
		public void dismiss() {
			FengkeDialog.dialog.dismiss();
		}

	}

	@OnClick(R.id.change_info_back)
	public void back(View v) {
		getActivity().finish();
	}

}
