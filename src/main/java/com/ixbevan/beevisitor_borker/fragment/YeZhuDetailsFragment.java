/*
 * Shows the details of one owner entrust taken from ContainerActivity.yeZhuDetails and lets the
 * broker act on it. Each onResume sends a YEZHU_DETAILS request, and onSuccess stores the response
 * in bean before setData fills the views, showing the room block only when a full house address is
 * known. The phone, give-up, start, map, address and follow-up handlers either send further
 * requests or open dialogs and screens. Request results come back through the same onSuccess and
 * onFail, told apart by flag. Handlers that read bean rely on the details having loaded first.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.YeZhuLocationActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.YeZhuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuKeHuBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.GlobalConstan;
import com.ixbevan.tools.request.bean.BaseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Detail screen for one owner entrust. The static instance is set in onActivityCreated and cleared
 * in onDestroy, and fis() lets code holding it close the host activity.
 */
public class YeZhuDetailsFragment extends BaseFragment {

	public static YeZhuDetailsFragment instance;
	@ViewInject(R.id.start)
	private TextView tvStart;
	@ViewInject(R.id.rob_time)
	private TextView tvTime;
	@ViewInject(R.id.client_id)
	private TextView tvShenfen;
	@ViewInject(R.id.details_number)
	private TextView tvNumber;
	@ViewInject(R.id.xiaoqu_name)
	private TextView tvName;
	@ViewInject(R.id.details_location)
	private TextView tvDetailsLocation;
	@ViewInject(R.id.client_code)
	private TextView tvCode;
	@ViewInject(R.id.tv_content)
	private TextView tvXiaoQu;
	@ViewInject(R.id.tv_contentd_zhoubiang)
	private TextView tvZhouBian;
	@ViewInject(R.id.iv_lashen_xiaoqu)
	private ImageView ivMore_xiaoqu;
	@ViewInject(R.id.iv_lashen_zhoubian)
	private ImageView ivvMore_zhoubian;
	@ViewInject(R.id.imageView_map)
	private ImageView ivDitu;
	@ViewInject(R.id.details_hide)
	private LinearLayout llHide;
	@ViewInject(R.id.room_code)
	private TextView roomCode;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.room_number)
	private TextView room_number;
	@ViewInject(R.id.room_count)
	private TextView room_count;
	@ViewInject(R.id.room_chaoxiang)
	private TextView room_chaoxiang;
	@ViewInject(R.id.room_floor)
	private TextView room_floor;
	@ViewInject(R.id.room_mianji)
	private TextView room_mianji;
	@ViewInject(R.id.id_add)
	private Button btnAdd;
	@ViewInject(R.id.give_up)
	private TextView tvGiveUp;

	/**
	 * Each flag starts false, meaning collapsed; onClick toggles it together with the arrow's
	 * selected state and the text's max lines.
	 */
	private boolean xiaoquExpanded = false, zhoubianExpanded = false;
	/**
	 * The list item this screen was opened for. loadDetails and the give-up request read entrustId
	 * from it, and start reads houseId, so it must be set before onResume runs.
	 */
	private YeZhuKeHuBean adapterBean;

	@Override
	public int setLayoutId() {
		return R.layout.layout_weituo_details;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must come before setLiseners, because the annotated views stay null until it
		// runs.
		ViewUtils.inject(this, getView());
		try {
			adapterBean = ContainerActivity.yeZhuDetails;
			instance = this;
			setLiseners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Runs on every resume, so the details are fetched again whenever the user returns
			// from a screen opened here.
			loadDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadDetails() {
		waitDialog.show();
		// YEZHU_DETAILS routes the response to its branch of onSuccess, which fills bean and calls
		// setData.
		WeiTuoInfoRequest.YeZhuDetails(this, YEZHU_DETAILS,
				String.valueOf(App.mCurrenter.getUid()),
				App.mCurrenter.getToken(), String.valueOf(adapterBean.entrustId));

	}

	/**
	 * Null until the first YEZHU_DETAILS response arrives; every handler below that reads bean
	 * depends on that load.
	 */
	private YeZhuDetailsBean bean;

	@SuppressLint("ResourceAsColor")
	private void setData() {
		// The room block is shown only when all four address parts are present. The parts are
		// joined with no separator, so block "3", unit "2", floor "5" and house "01" become
		// "32501".
		if (bean.blockCode != null && bean.unitCode != null && bean.floor != null&&bean.houseCode!=null) {
			StringBuffer sb = new StringBuffer();
			sb.append(bean.blockCode).append(bean.unitCode).append(bean.floor).append(bean.houseCode);
			String path = sb.toString();
			tvDetailsLocation.setText(path);
			btnAdd.setText("修改");
			llHide.setVisibility(View.VISIBLE);
			tvStart.setTextColor(getResources().getColor(R.color.title_base));
			setVisibleData();
		} else {
			llHide.setVisibility(View.GONE);
		}
		tvTime.setText(TimeUtils.sdfTime(bean.createTime));
		tvName.setText(bean.courtName);
		tvCode.setText(bean.userNumber);
		tvShenfen.setText(bean.identityDesc);
		tvNumber.setText(bean.telephone);
		tvXiaoQu.setText(bean.courtDesc);
		tvZhouBian.setText(bean.aroundDesc);
		ImageLoader.getInstance().displayImage(bean.mapUrl, ivDitu,
				App.instance.optionsMemory);
		// If the joined address is still empty, the room block is hidden and the start label is
		// greyed. start() makes the same empty check before it allows a contract.
		if (tvDetailsLocation.getText().toString().equals("")) {
			tvStart.setTextColor(getResources().getColor(R.color.gray_line));
			llHide.setVisibility(View.GONE);
		}
	}

	private void setVisibleData() {
		try {
			Log.d("bean", bean.toString());
			if (bean.houseNum != null)
				roomCode.setText(bean.houseNum);
			// An owrSex of 1 gives (男), and any other value, including 0, gives (女).
			String sex = bean.owrSex == 1 ? "(男)" : "(女)";
			name.setText((bean.userName == null ? "未知" : bean.userName) + sex);
			// The owner's phone is shown when present. If it is absent, "未知" is written only when
			// telephone is also null; otherwise room_number keeps the text it already had.
			if (bean.owrTelephone != null) {
				room_number.setText(bean.owrTelephone);
			} else if (bean.telephone == null) {
				room_number.setText("未知");
			}
			room_count.setText(bean.roomTypeDesc);
			room_chaoxiang.setText(bean.towardTypeDesc);
			// For example, floor 5 and floorCnt 18 give "5/18层".
			room_floor.setText(bean.floor + "/" + bean.floorCnt + "层");
			room_mianji.setText(bean.acreage + "平米");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This fragment handles clicks on the two expand arrows and the phone number in onClick. The
	 * map image gets its own listener.
	 */
	private void setLiseners() {
		ivMore_xiaoqu.setOnClickListener(this);
		ivvMore_zhoubian.setOnClickListener(this);
		tvNumber.setOnClickListener(this);
		ivDitu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Builds a URI such as geo:lat,lng?q=courtName. Any exception, including a tap
					// before bean has loaded or no app able to handle the URI, ends in the
					// install-map toast.
					Uri uri = Uri.parse("geo:" + bean.latitude + ","
							+ bean.longitude + "?q=" + bean.courtName);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
					Toastutils.toast(getActivity(), "您还没有安装地图软件,请先安装!");
				}
			}
		});
	}

	@OnClick(R.id.iv_title_back)
	public void back(View v) {
		getActivity().finish();
	}

	/**
	 * Lets code holding the static instance close the host activity. getActivity() is null once
	 * the fragment is detached, so this must be called while it is still attached.
	 */
	public void fis() {
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A closed screen is not kept alive through the static instance.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two description sections toggle independently, each switching between 10 and 3 max
		// lines.
		case R.id.iv_lashen_xiaoqu:
			if (!xiaoquExpanded) {
				xiaoquExpanded = true;
				ivMore_xiaoqu.setSelected(true);
				tvXiaoQu.setMaxLines(10);
			} else {
				xiaoquExpanded = false;
				ivMore_xiaoqu.setSelected(false);
				tvXiaoQu.setMaxLines(3);
			}
			break;
		case R.id.iv_lashen_zhoubian:
			if (!zhoubianExpanded) {
				zhoubianExpanded = true;
				ivvMore_zhoubian.setSelected(true);
				tvZhouBian.setMaxLines(10);
			} else {
				zhoubianExpanded = false;
				ivvMore_zhoubian.setSelected(false);
				tvZhouBian.setMaxLines(3);
			}
			break;
		case R.id.details_number:
			// The number comes with the details, so a tap before they have loaded does nothing.
			if (bean == null) {
				break;
			}
			// The dial intent is fired only after this CALL request succeeds, in onSuccess.
			HomeRequest.requestcallPhone(CALL, this, BaseBean.class,
					String.valueOf(App.mCurrenter.getUid()),
					App.mCurrenter.getToken(), bean.entrustId + "");
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.start)
	public void start(View v) {
		// The location text is filled only by setData from a complete address, so a contract can
		// start only after the details have loaded with all address parts.
		if (tvDetailsLocation.getText().toString().equals("")) {
			Toastutils.toast(getActivity(), "您没有选择地址,请添加完地址再发起合同");
		} else {
			// All three callbacks close the dialog through the static FengkeDialog.dialog. Only
			// queren moves on to the contract screen.
			new FengkeDialog(getActivity(), new FengkeDialog.FengKeOnListener() {

				@Override
				public void quxiao() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();
				}

				@Override
				public void queren() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();
					// Tag 3 opens the contract flow, carrying the loaded bean, the houseId from
					// the list item and the start type.
					Intent intent = new Intent(getActivity(),
							ContainerActivity.class);
					intent.putExtra("yeZhuDetails", bean);
					intent.putExtra("tag", 3);
					intent.putExtra("houseId", adapterBean.houseId);
					intent.putExtra("type", GlobalConstan.SHOUFANG_TYPE_START);
					getActivity().startActivity(intent);
				}

				@Override
				public void dismiss() {
					FengkeDialog.dialog.cancel();
					FengkeDialog.dialog.dismiss();
				}
			}, "是否确认发起合同?", FengkeDialog.ZHENGCHANG);
		}

	}

	@OnClick(R.id.give_up)
	public void fangqi(View v) {
		// The reason box is built in code and set as the dialog's view. The positive button reads
		// it through the final reference.
		final EditText edit = new EditText(getActivity());
		edit.setHint("您为什么想放弃订单?");
		edit.setHeight(DisplayUtil.dip2px(getActivity(), 100));
		edit.setLeft(30);
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle("是否确认放弃订单?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String str = edit.getText().toString().trim();
						// An empty or whitespace-only reason shows a toast and sends nothing. The
						// AlertDialog button still closes the dialog, so the user has to open it
						// again.
						if (str.equals("")) {
							Toastutils.toast(getActivity(), "必须要填写放弃原因才能放弃订单");
							return;
						}
						loading.show();
						// FANGQI_QIANGDAN is handled in onSuccess and onFail; the null, "0" and "2"
						// arguments are passed through as they are.
						HomeRequest.borker_qiangdan(FANGQI_QIANGDAN,
								YeZhuDetailsFragment.this, BaseBean.class,
								String.valueOf(App.mCurrenter.getUid()),
								App.mCurrenter.getToken(),
								adapterBean.entrustId + "", null, "0", "2", str);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setView(edit).create();
		dialog.show();

	}

	@OnClick(R.id.details_location)
	public void locationDetails(View v) {
		Intent intent = new Intent(getActivity(), YeZhuLocationActivity.class);
		// bean is passed as it is, so a tap before the details load sends null.
		intent.putExtra("detailsInfo", bean);
		getActivity().startActivity(intent);
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == YEZHU_DETAILS) {
			// For YEZHU_DETAILS the result is a YeZhuDetailsBean. setData runs inside try, so an
			// exception while filling the views is only logged.
			bean = (YeZhuDetailsBean) result;
			Log.d("details", result.toString());
			try {
				setData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (flag == FANGQI_QIANGDAN) {// 放弃抢单

			Toastutils.toast(getActivity(), "放弃抢单成功,稍后会有新的经纪人为您联系！");
			// A successful give-up closes this screen.
			getActivity().finish();
		} else if (flag == CALL) {// 点击打电话
			// ACTION_CALL dials at once. It uses bean.telephone, which is not always the
			// owrTelephone shown in the room block.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel://" + bean.telephone));// 你要拨打的手机号码
			getActivity().startActivity(intent);
		}

	}

	@Override
	public void onFail(int flag, String message) {
		// Only give-up failures are reported. A failed details or call request shows nothing here.
		if (flag == FANGQI_QIANGDAN) {
			Toastutils.toast(getActivity(), "放弃抢单失败");
		}
	}

	/**
	 * Errors are ignored for every flag.
	 */
	@Override
	public void onError(int flag, String code) {
	}

	@OnClick(R.id.xqj)
	public void intoGenJin(View v) {
		// Tag 4 opens the follow-up screen for this owner, with the loaded bean under yezhuBean2.
		Intent intent = new Intent(getActivity(), ContainerActivity.class);
		intent.putExtra("tag", 4);
		intent.putExtra("yezhuBean2", bean);
		intent.putExtra("followupType", ContainerActivity.YEZHU);
		startActivity(intent);
	}
}
