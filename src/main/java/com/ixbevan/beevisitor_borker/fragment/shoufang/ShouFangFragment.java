/*
 * Collects a property contract's owner, delegate and co-owner details, with a grid of ID-photo
 * URLs for each, and either passes them to ShouFangActivity_2 or, when editing an existing
 * contract, posts them as an update. onActivityCreated copies the ids and beans from
 * ContainerActivity's static fields, resets the static ID-type codes, builds the grids and views,
 * attaches listeners, and in edit mode fills the form from the contract bean. The static fields
 * agent, yezhu_zheng, weituo_zheng and g_zheng, the paper TextViews and the adapters are public so
 * code outside this class can reach them; next and save read the codes at click time. ID-type
 * labels for an edited contract come back through onSuccess and are matched by request flag.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.bean.YeZhuDetailsBean;
import com.ixbevan.beevisitor_borker.bean.cfl.CunfangBean;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_1;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.StringUtil;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.GlobalConstan;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约
 */
public class ShouFangFragment extends BaseFragment {
	private static final String TAG = ShouFangFragment.class.getSimpleName();
	/** 使用的资源ID */
	private static final int res[] = { R.color.white, R.color.white,
			R.color.white, R.color.white, };
	private EditText yezhu_name;// 户主姓名
	private EditText yezhu_telephone;// 户主号码
	private EditText yezhu_shenfenzheng;// 户主身份证号码
	private EditText weituo_name;// 委托人姓名
	private EditText weituo_guanxi;// 委托人关系
	private EditText weituo_telephone;// 委托人号码
	private EditText weituo_shenfenzheng;// 委托人身份证号码
	private EditText gong_name;// 共有人姓名
	private EditText gong_gongyoufene;// 共有份额
	private EditText gong_telephone;// 共有人号码
	private EditText zhengjianhaoma;// 共有人证件号码
	public static TextView tvDaili;
	private RadioGroup rgSex;
	private RadioGroup gong_sex;
	private RadioGroup weituo_sex;
	private RadioButton btnyezhu_1;
	private RadioButton btnyezhu_2;
	private RadioButton btnweituo_1;
	private RadioButton btnweituo_2;
	private RadioButton gong_bt1;
	private RadioButton gong_bt2;
	@ViewInject(R.id.linear_gong)
	private LinearLayout ll_gongyou_hide;// 共有人
	@ViewInject(R.id.linear_weituo)
	private LinearLayout linear_weituo;// 委托人
	/**
	 * Photo URL lists backing the three grids. setData replaces these references rather than
	 * copying, so in edit mode adds and deletes in a grid act on the list object held by
	 * ContainerActivity.instance.
	 */
	private List<String> list = new ArrayList<String>(); // 户主身份证
	private List<String> list2 = new ArrayList<String>();// 委托人身份证
	private List<String> list3 = new ArrayList<String>();// 共有人身份证
	private SelectPopwindow imgPopwindow;
	/**
	 * Popup choices by position: 0 opens the camera, 1 the album, and 2 matches no branch in
	 * onItemClick, so it only closes the popup.
	 */
	private final String[] imgItems = { "拍照", "从手机相册选择", "取消" };
	public static ShouFangFragment instance;
	public static String agent;// 代理方
	public static String yezhu_zheng;// 户主证件类型
	public static String weituo_zheng;// 委托证件类型
	public static String g_zheng;// 共有人证件类型
	private YeZhuDetailsBean bean;
	private DaiLiBean paperBean;
	private DaiLiBean dailiBean;
	private CunfangBean cunfangBean;
	/**
	 * type selects new-contract or edit mode, compared with GlobalConstan.SHOUFANG_TYPE_MOTIFY;
	 * houseId is passed unchanged into ShouFangBean_1.
	 */
	private int type, houseId;
	@ViewInject(R.id.grid)
	private CustomGridView gridView1;
	@ViewInject(R.id.grid_2)
	private CustomGridView gridView2;
	@ViewInject(R.id.gongyou_grid)
	private CustomGridView gridView3;
	public static MyAdapter adapter;
	private int clienteleId;
	private MotifyHeTongBean motifyBean;
	private int doorId;
	private int entrustId;
	@ViewInject(R.id.tv_save)// 只有编辑合同时才显示
	private TextView tvSave;
	private ShouFangBean_1 bean1;
	private String[] url_yezhu;

	@Override
	public int setLayoutId() {
		return R.layout.layout_start_hetong;
	}

	@OnClick({ R.id.iv_title_back })
	public void back(View v) {
		getActivity().finish();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must run before anything below, because initViews sets adapters on the
		// injected grids and tvSave is used right after.
		ViewUtils.inject(this, getView());
		try {
			bean = ContainerActivity.yeZhubean;
			houseId = ContainerActivity.houseId;
			type = ContainerActivity.type;
			cunfangBean = ContainerActivity.cunfangBean;
			agent = yezhu_zheng = weituo_zheng = g_zheng = null;// a new page: no codes of an earlier contract
			instance = this;
			// setLiseners must follow initViews, because the text watchers attach to the EditTexts
			// that setViews looks up; with the order swapped, the phone fields would still be
			// null.
			initViews();
			setLiseners();
			// Only edit mode with a contract bean present fills the form and shows the save
			// button; its doorId, entrustId and clienteleId override any taken from the beans in
			// initViews.
			if (type == GlobalConstan.SHOUFANG_TYPE_MOTIFY) {
				motifyBean = ContainerActivity.motifyHetongBean;
				if (motifyBean != null) {
					doorId = motifyBean.doorId;
					entrustId = motifyBean.entrustId;
					clienteleId = motifyBean.clienteleId;
					setDefault();
					tvSave.setVisibility(View.VISIBLE);
					setSaveLis(tvSave);
				}
			} else {
				tvSave.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @title 保存
	 */
	private void setSaveLis(TextView tv) {
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					save();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each grid gets its own adapter, and the ids come from the owner bean or the stored-house
	 * bean. Both adapters and ids must be set before setViews and before setDefault, which calls
	 * adapter.setData.
	 */
	private void initViews() {
		try {
			adapter = new MyAdapter();
			gridView1.setAdapter(adapter);
			adapter2 = new SecondAdapter();
			gridView2.setAdapter(adapter2);
			adapter3 = new ThirdAdapter();
			gridView3.setAdapter(adapter3);
			if (bean != null) {
				doorId = bean.doorId;
				entrustId = bean.entrustId;
				clienteleId = bean.entrustUid;
			}
			// Checked after the owner bean, so when both beans are present the stored-house bean's
			// ids win.
			if (cunfangBean != null) {
				doorId = cunfangBean.doorId;
				entrustId = cunfangBean.entrustId;
				clienteleId = cunfangBean.entrustUid;
				Log.d(TAG, "doorID=" + doorId + "cunfang="
						+ cunfangBean.toString());
			}

			setViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setViews() {

		yezhu_name = (EditText) getView().findViewById(R.id.yezhu_name);
		rgSex = (RadioGroup) getView().findViewById(R.id.sex_rg);
		btnyezhu_1 = (RadioButton) getView().findViewById(R.id.radioButton1);
		btnyezhu_2 = (RadioButton) getView().findViewById(R.id.radioButton2);
		yezhu_telephone = (EditText) getView().findViewById(R.id.id_yezhu_number);
		// One filter array is shared by the three phone fields and caps each at 11 characters, the
		// length at which the afterTextChanged checks below fire.
		InputFilter[] filters = { new InputFilter.LengthFilter(11) };
		yezhu_telephone.setFilters(filters);
		yezhu_shenfenzheng = (EditText) getView().findViewById(R.id.id_yezhushenfenzheng);
		tvYezhuPaper = (TextView) getView().findViewById(R.id.et_zhengjian);

		weituo_name = (EditText) getView().findViewById(R.id.weituo_name);
		weituo_sex = (RadioGroup) getView().findViewById(R.id.weituo_sex);
		btnweituo_1 = (RadioButton) getView().findViewById(
				R.id.rd_weituo_1);
		btnweituo_2 = (RadioButton) getView().findViewById(
				R.id.rd_weituo_2);
		weituo_guanxi = (EditText) getView().findViewById(R.id.weituo_guanxi);
		weituo_telephone = (EditText) getView().findViewById(R.id.weituo_number);
		weituo_telephone.setFilters(filters);
		weituo_shenfenzheng = (EditText) getView().findViewById(R.id.weituo_shenfenzheng);
		tvweituoPaper = (TextView) getView().findViewById(R.id.et_weituo);

		gong_name = (EditText) getView().findViewById(R.id.gonhyou_name);
		gong_bt1 = (RadioButton) getView().findViewById(R.id.gonhyou_name_rb1);
		gong_bt2 = (RadioButton) getView().findViewById(R.id.gonhyou_name_rb2);
		gong_gongyoufene = (EditText) getView().findViewById(R.id.et_gongyouefne);
		tvGongPaper = (TextView) getView().findViewById(R.id.et_gngyou);
		gong_telephone = (EditText) getView().findViewById(R.id.gongyou_phone);
		gong_telephone.setFilters(filters);
		zhengjianhaoma = (EditText) getView().findViewById(R.id.et_gongyou_zhengjian);

		tvDaili = (TextView) getView().findViewById(R.id.et_daili);
	}

	private void setLiseners() {
		//选择提交图片的布局
		imgPopwindow = new SelectPopwindow(getActivity(), imgItems, res,
				new SelectPopwindow.OnSelectItemClick() {

					// Which grid the chosen photo belongs to is not passed here; the grid adapters
					// set App.BIAOJI to 1, 2 or 3 just before showing this popup.
					@Override
					public void onItemClick(int position) {
						if (position == 0) {// 调用相机
							TakePhotoUtil.paizhao(getActivity(), false, "yezhu");
						} else if (position == 1) {// 调用相册
							TakePhotoUtil.xiangce(getActivity(), false, "yehu");
						}
					}
				});

		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);

		//验证户主号码的准确性
		yezhu_telephone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					yezhu_telephone.setHint("请输入");
					yezhu_telephone.setHintTextColor(getResources().getColor(
							R.color.wenzi_dan));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint({ "ResourceAsColor", "NewApi" })
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= 11) {
					if (!StringUtil.isPhoneNumber(yezhu_telephone.getText()
							.toString())) {
						yezhu_telephone.setText("");
						yezhu_telephone.setHint("您输入的手机号格式有误!");
						yezhu_telephone.setHintTextColor(getResources().getColor(R.color.red));
					}
				}
			}
		});
		//验证委托人的号码准确性
		weituo_telephone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					weituo_telephone.setHint("请输入");
					weituo_telephone.setHintTextColor(getResources().getColor(
							R.color.wenzi_dan));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint({ "ResourceAsColor", "NewApi" })
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= 11) {
					if (!StringUtil.isPhoneNumber(weituo_telephone.getText()
							.toString())) {
						weituo_telephone.setText("");
						weituo_telephone.setHint("您输入的手机号格式有误!");
						weituo_telephone.setHintTextColor(getResources().getColor(R.color.red));
					}
				}
			}
		});
		//验证共有人号码的准确性
		gong_telephone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					gong_telephone.setHint("请输入");
					gong_telephone.setHintTextColor(getResources().getColor(R.color.wenzi_dan));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint({ "ResourceAsColor", "NewApi" })
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= 11) {
					if (!StringUtil.isPhoneNumber(gong_telephone.getText()
							.toString())) {
						gong_telephone.setText("");
						gong_telephone.setHint("您输入的手机号格式有误!");
						gong_telephone.setHintTextColor(getResources().getColor(R.color.red));
					}
				}
			}
		});
	}

	/**
	 * These ID-type label views are assigned in setViews and written by onSuccess; being public
	 * static, they also stay reachable without an instance.
	 */
	public static TextView tvGongPaper;
	public static TextView tvYezhuPaper, tvweituoPaper;

	/**
	 * Fills the form from an existing contract. agent and yezhu_zheng are stored as decimal
	 * strings of the bean's ints, e.g. 3 becomes "3". The ID-type labels for co-owner and agent
	 * are resolved later by the PAPER_ZHENGJIAN2/3 lookups in onSuccess.
	 */
	private void setDefault() {
		agent = motifyBean.agent + "";
		yezhu_zheng = motifyBean.owIdcType + "";
		// 代理方
		if (motifyBean.agent != 0) {
			tvDaili.setText(motifyBean.agentDesc);
		}
		if (motifyBean.owName != null) {
			yezhu_name.setText(motifyBean.owName);
		}

		// Sex 1 checks the first button and 0 the second; any other value leaves both unchecked.
		if (motifyBean.owrSex == 1) {
			btnyezhu_1.setChecked(true);
		} else if (motifyBean.owrSex == 0) {
			btnyezhu_2.setChecked(true);
		}

		// The description is shown when either a type code or a description is present, so a zero
		// code with a description still shows text.
		if (motifyBean.owIdcType != 0 || motifyBean.owIdcTypeDesc != null) {
			tvYezhuPaper.setText(motifyBean.owIdcTypeDesc);
		}
		if (motifyBean.owPhone != null) {
			yezhu_telephone.setText(motifyBean.owPhone);
		}
		if (motifyBean.owIdcCode != null) {
			yezhu_shenfenzheng.setText(motifyBean.owIdcCode);
		}
		// 户主证件照片
		if (motifyBean.owIdcImgs != null
				&& motifyBean.owIdcImgs.split(",").length > 0) {
			// split(",") is evaluated again on every pass; each URL is appended to
			// ContainerActivity.instance.list, which setData then makes the grid's own list.
			for (int i = 0; i < motifyBean.owIdcImgs.split(",").length; i++) {
				ContainerActivity.instance.list.add(motifyBean.owIdcImgs.split(
						",")[i]);
			}
			adapter.setData(ContainerActivity.instance.list);
			adapter.notifyDataSetChanged();
		}

		// 共有人
		if (motifyBean.coowName != null) {
			gong_name.setText(motifyBean.coowName);
		}
		if (motifyBean.coowSex == 1) {
			gong_bt1.setChecked(true);
		} else if (motifyBean.coowSex == 0) {
			gong_bt2.setChecked(true);
		}
		// A share of 0 leaves the field empty, and next and save then send an empty or null share.
		if (motifyBean.coowShare != 0) {
			gong_gongyoufene.setText(motifyBean.coowShare + "");
		}
		if (motifyBean.coowPhone != null) {
			gong_telephone.setText(motifyBean.coowPhone);
		}
		// A zero co-owner type leaves g_zheng null; save sends it as a null coowIdcType.
		if (motifyBean.coowIdcType != 0) {
			g_zheng = motifyBean.coowIdcType + "";
		}
		if (motifyBean.coowIdcCode != null) {
			zhengjianhaoma.setText(motifyBean.coowIdcCode);
		}

		// Unlike the owner images, this is tested with equals and no null check, so coowIdcImgs
		// must be non-null here.
		if (!motifyBean.coowIdcImgs.equals("")
				&& motifyBean.coowIdcImgs.split(",").length > 0) {
			for (int i = 0; i < motifyBean.coowIdcImgs.split(",").length; i++) {
				ContainerActivity.instance.list3.add(motifyBean.coowIdcImgs
						.split(",")[i]);
			}
			adapter3.setData(ContainerActivity.instance.list3);
			adapter3.notifyDataSetChanged();
		}
		// The co-owner type lookup (PAPER_ZHENGJIAN2) starts 200 ms later, while the agent lookup
		// (PAPER_ZHENGJIAN3) starts at once. Each result is matched back by flag in onSuccess, so
		// the order in which they arrive does not matter.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (motifyBean.coowIdcType != 0) {
					WeiTuoInfoRequest.getdailiinfo(ShouFangFragment.this, PAPER_ZHENGJIAN2,
							"IdcType");
				}
			}
		}, 200);
		// 委托人
		if (motifyBean.cliName != null) {
			weituo_name.setText(motifyBean.cliName);
		}
		if (motifyBean.cliSex == 1) {
			btnweituo_1.setChecked(true);
		} else if (motifyBean.cliSex == 0) {
			btnweituo_2.setChecked(true);
		}

		if (motifyBean.cliowNexus != null) {
			weituo_guanxi.setText(motifyBean.cliowNexus);
		}
		if (motifyBean.cliPhone != null) {
			weituo_telephone.setText(motifyBean.cliPhone);
		}
		if (motifyBean.cliIdcCode != null) {
			weituo_shenfenzheng.setText(motifyBean.cliIdcCode);
		}
		// weituo_zheng keeps its reset null when the type code is 0, and the label lookup below is
		// skipped in the same case.
		if (motifyBean.cliIdcType != 0) {
			weituo_zheng = motifyBean.cliIdcType + "";
		}
		if (motifyBean.cliIdcType != 0) {

			WeiTuoInfoRequest.getdailiinfo(this, PAPER_ZHENGJIAN3, "IdcType");
		}
		// Delegate images are loaded into ContainerActivity.instance.list2 and the delegate grid,
		// in the same way as the owner and co-owner grids.
		if (!motifyBean.cliIdcImgs.equals("")
				&& motifyBean.cliIdcImgs.split(",").length > 0) {
			for (int i = 0; i < motifyBean.cliIdcImgs.split(",").length; i++) {
				ContainerActivity.instance.list2.add(motifyBean.cliIdcImgs
						.split(",")[i]);
			}
			adapter2.setData(ContainerActivity.instance.list2);
			adapter2.notifyDataSetChanged();
		}
	}

	/**
	 * Validates the form and opens the next contract step. The values are read at click time,
	 * including the static type codes set elsewhere and the grids' current URL lists.
	 */
	@OnClick({ R.id.bt_next })
	public void next(View v) {
		// 产权人信息
		String name = yezhu_name.getText().toString().trim();// 所有人姓名
		int yezhu_sex = 0;
		// Owner sex has no "unset" value: anything but the first button checked gives 0.
		if (btnyezhu_1.isChecked()) {
			yezhu_sex = 1;
		} else {
			yezhu_sex = 0;
		}

		String yezhu_tel = yezhu_telephone.getText().toString().trim();// 所有人电话
		String yezhu_shenfz = yezhu_shenfenzheng.getText().toString();// 所有人身份证
		String[] yezhu_str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			yezhu_str[i] = list.get(i);
		}
		// 委托人信息
		String weotuo_name = weituo_name.getText().toString();// 委托人姓名
		int weituo_sex = 0;// 委托人性别
		// Delegate and co-owner sex use 100 when neither button is checked; save maps 100 to a
		// null parameter.
		if (btnweituo_1.isChecked()) {
			weituo_sex = 1;
		} else if (btnweituo_2.isChecked()) {
			weituo_sex = 0;
		} else {
			weituo_sex = 100;
		}
		String weituo_gx = weituo_guanxi.getText().toString().trim();// 关系
		String weituo_tel = weituo_telephone.getText().toString().trim();// 电话
		String weituo_shengfz = weituo_shenfenzheng.getText().toString().trim();// 身份证
		String[] weituo_str = new String[list2.size()];
		for (int i = 0; i < list2.size(); i++) {
			weituo_str[i] = list2.get(i);
		}
		// 共有人信息
		String g_name = gong_name.getText().toString().trim();// 共有人姓名
		int g_sex = 100;
		if (gong_bt1.isChecked()) {
			g_sex = 1;
		} else if (gong_bt2.isChecked()) {
			g_sex = 0;
		} else {
			g_sex = 100;
		}
		// The share is later passed through Integer.valueOf, so "05" becomes "5". A non-numeric
		// entry throws NumberFormatException, which this method does not catch.
		String g_fene = gong_gongyoufene.getText().toString().trim();// 产权份额
		String g_phone = gong_telephone.getText().toString().trim();// 电话
		String g_number = zhengjianhaoma.getText().toString().trim();// 证件号码
		String[] g_str = new String[list3.size()];
		for (int i = 0; i < list3.size(); i++) {
			g_str[i] = list3.get(i);
		}

		// 必填项验证
		if (name.equals("") || yezhu_tel.equals("") || yezhu_shenfz.equals("")
				|| yezhu_str.length <= 0 || yezhu_zheng == null || yezhu_zheng.equals("")
				|| tvDaili.getText().toString().equals("")) {

			Toastutils.toast(getActivity(), "您还有资料没填写完整!");

		} else {
			// 正则验证
			if (StringUtil.isPhoneNumber(yezhu_tel)
					&& (weituo_tel.equals("") || StringUtil.isPhoneNumber(weituo_tel))
					&& (g_phone.equals("") || StringUtil.isPhoneNumber(g_phone))) {
				// 进行下一步
				bean1 = new ShouFangBean_1(
						type,
						doorId,
						entrustId,
						clienteleId,
						agent,
						name,
						yezhu_sex,
						yezhu_tel,
						yezhu_shenfz,
						yezhu_str,
						weotuo_name,
						weituo_sex,
						weituo_gx,
						weituo_tel,
						weituo_shengfz,
						weituo_str,
						g_name,
						g_sex,
						g_fene.equals("") ? "" : Integer.valueOf(g_fene) + "",
						g_phone, g_number, g_str, yezhu_zheng, g_zheng,
						weituo_zheng, houseId);
				Intent intent = new Intent(getActivity(),
						ShouFangActivity_2.class);
				if (bean1 != null) {
					intent.putExtra("shoufangBean_1", bean1);
				}
				// Set only in edit mode, so the next step receives the original contract alongside
				// the new values.
				if (motifyBean != null) {
					intent.putExtra("MotifyHeTongBean", motifyBean);
				}
				getActivity().startActivity(intent);
			} else if (!StringUtil.isPhoneNumber(yezhu_tel)) {
				showDialog("请检查产权人号码格式!");
			} else if (!g_phone.equals("") && !StringUtil.isPhoneNumber(g_phone)) {
				showDialog("请检查共有人号码格式!");
			} else if (!StringUtil.isPhoneNumber(weituo_tel)) {
				showDialog("请检查委托人号码格式!");
			}
		}
	}

	/**
	 * All three callbacks close the dialog through FengkeDialog's static dialog field with both
	 * dismiss and cancel.
	 */
	public void showDialog(String title) {
		new FengkeDialog(getActivity(), new FengkeDialog.FengKeOnListener() {

			@Override
			public void quxiao() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}

			@Override
			public void queren() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}

			@Override
			public void dismiss() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
		}, title, 2);
	}

	/**
	 * PAPER_ZHENGJIAN2 and 3 come from setDefault, so motifyBean is set when they arrive. keyValue
	 * is parsed with Integer.valueOf, so a non-numeric key throws NumberFormatException.
	 * UPDATESHOUFANG is the update sent by save.
	 */
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		// Each loop runs through the whole list without break, so when several entries match the
		// type code, the last one sets the label.
		if (flag == PAPER_ZHENGJIAN) {
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			for (int i = 0; i < res.res.size(); i++) {
				if (Integer.valueOf(res.res.get(i).keyValue) == motifyBean.owIdcType) {
					tvYezhuPaper.setText(res.res.get(i).valDesc);
				}
			}
		} else if (flag == PAPER_ZHENGJIAN2) {
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			for (int i = 0; i < res.res.size(); i++) {
				if (Integer.valueOf(res.res.get(i).keyValue) == motifyBean.coowIdcType) {
					tvGongPaper.setText(res.res.get(i).valDesc);
				}
			}
		} else if (flag == PAPER_ZHENGJIAN3) {
			ShouFangDaiLiFangListBean res = (ShouFangDaiLiFangListBean) result;
			for (int i = 0; i < res.res.size(); i++) {
				if (Integer.valueOf(res.res.get(i).keyValue) == motifyBean.cliIdcType) {
					tvweituoPaper.setText(res.res.get(i).valDesc);
				}
			}
		} else if (flag == UPDATESHOUFANG) {
			// 保存成功
			Toastutils.toast(getActivity(), "保存成功");
		}
	}

	/**
	 * Closes the host activity, the same action as the back button.
	 */
	public void fis() {
		getActivity().finish();
	}

	/**
	 * 选择代理方
	 */

	@OnClick({ R.id.rl_daili })
	public void daili(View v) {

		Intent intent = new Intent(getActivity(), ShouFangDaiLiFangActivity.class);

		// Started through the activity, so the result goes to the activity's onActivityResult
		// under request code 100, not to this fragment.
		getActivity().startActivityForResult(intent, 100);

	}

	/**
	 * 请求产权人证件列表
	 *
	 */
	@OnClick({ R.id.rl_zhengjian })
	public void zhengjian(View v) {
		// The three ID-type pickers open the same screen with tag 1 and differ only by request
		// code: 200 for the owner, 300 for the co-owner and 400 for the delegate.
		Intent intent = new Intent(getActivity(), ShouFangPaperActivity.class);
		intent.putExtra("tag", 1);
		getActivity().startActivityForResult(intent, 200);
	}

	/**
	 * 请求共有人证件列表
	 *
	 */
	@OnClick({ R.id.rl_gongyoulist })
	public void gongyouren(View v) {
		Intent intent = new Intent(getActivity(), ShouFangPaperActivity.class);
		intent.putExtra("tag", 1);
		getActivity().startActivityForResult(intent, 300);
	}

	/**
	 * 请求委托人证件列表
	 *
	 */
	@OnClick({ R.id.rl_weituo })
	public void weituo_zheng(View v) {
		Intent intent = new Intent(getActivity(), ShouFangPaperActivity.class);
		intent.putExtra("tag", 1);
		getActivity().startActivityForResult(intent, 400);
	}

	/**
	 * 是否有共有人标题栏的点击事件
	 *
	 */
	@OnClick({ R.id.rl_hide_gongyou })
	public void hide_gongyou(View v) {
		// Selected means collapsed: the first tap selects the header and hides the co-owner
		// section, and the next tap shows it again.
		if (v.isSelected()) {
			v.setSelected(false);
			ll_gongyou_hide.setVisibility(View.VISIBLE);
		} else {
			v.setSelected(true);
			ll_gongyou_hide.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否有委托人标题的点击事件
	 *
	 */
	@OnClick({ R.id.rl_hide_weituo })
	public void hide_weituo(View v) {
		// Same toggle for the delegate section: selected means hidden.
		if (v.isSelected()) {
			v.setSelected(false);
			linear_weituo.setVisibility(View.VISIBLE);
		} else {
			v.setSelected(true);
			linear_weituo.setVisibility(View.GONE);
		}
	}


	/**
	 * Owner photo grid. It shows one tile per URL in list plus a trailing add tile, and views are
	 * inflated fresh on each call without reusing convertView.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The extra 1 is the add tile, so an empty list still shows one tile.
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return list.size() == 0 ? 0 : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			// The position just past the last URL is the add tile. It hides the delete icon and
			// opens the photo popup after setting App.BIAOJI to 1.
			if (position == list.size()) {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						App.BIAOJI = 1;
						imgPopwindow.showAtBottom(getActivity());
					}
				});
			} else {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageLoader.getInstance().displayImage(list.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								LookBigActivity.class);
						// The viewer gets the whole list and the tapped index, so it can show the
						// photo in order among the rest.
						intent.putExtra("image_list", (ArrayList) list);
						intent.putExtra("i", position);
						getActivity().startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removes by the position captured when this view was built, then redraws
						// the grid so the remaining tiles are rebuilt with new positions.
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		/**
		 * Replaces the outer list reference, not its contents; notifyDataSetChanged must follow
		 * for the grid to redraw.
		 */
		public void setData(List<String> list) {
			ShouFangFragment.this.list = list;
		}

	}

	/**
	 * Public static like adapter, so code outside this class can reach the delegate and co-owner
	 * grids.
	 */
	public static SecondAdapter adapter2;
	public static ThirdAdapter adapter3;

	/**
	 * Delegate photo grid over list2, built like MyAdapter; its add tile sets App.BIAOJI to 2.
	 */
	public class SecondAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list2.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return list2.size() == 0 ? 0 : list2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			if (position == list2.size()) {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						App.BIAOJI = 2;
						imgPopwindow.showAtBottom(getActivity());
					}
				});
			} else {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageLoader.getInstance().displayImage(list2.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								LookBigActivity.class);
						intent.putExtra("image_list", (ArrayList) list2);
						intent.putExtra("i", position);
						getActivity().startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						list2.remove(position);
						adapter2.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		public void setData(List<String> list) {
			ShouFangFragment.this.list2 = list;
		}

	}

	/**
	 * Co-owner photo grid over list3, built like MyAdapter; its add tile sets App.BIAOJI to 3.
	 */
	public class ThirdAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list3.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return list3.size() == 0 ? 0 : list3.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			if (position == list3.size()) {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						App.BIAOJI = 3;
						imgPopwindow.showAtBottom(getActivity());
					}
				});
			} else {
				view = View.inflate(getActivity(), R.layout.item_grid_sheyin,
						null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageLoader.getInstance().displayImage(list3.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								LookBigActivity.class);
						intent.putExtra("image_list", (ArrayList) list3);
						intent.putExtra("i", position);
						getActivity().startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						list3.remove(position);
						adapter3.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		public void setData(List<String> list) {
			ShouFangFragment.this.list3 = list;
		}

	}

	/**
	 * 保存
	 */
	protected void save() {
		// 产权人信息
		String name = yezhu_name.getText().toString().trim();// 所有人姓名
		int yezhu_sex = 0;
		if (btnyezhu_1.isChecked()) {
			yezhu_sex = 1;
		} else {
			yezhu_sex = 0;
		}

		String yezhu_tel = yezhu_telephone.getText().toString().trim();// 所有人电话
		String yezhu_shenfz = yezhu_shenfenzheng.getText().toString();// 所有人身份证
		String[] yezhu_str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			yezhu_str[i] = list.get(i);
		}
		// 委托人信息
		String weotuo_name = weituo_name.getText().toString();// 委托人姓名
		int weituo_sex = 0;// 委托人性别
		if (btnweituo_1.isChecked()) {
			weituo_sex = 1;
		} else if (btnweituo_2.isChecked()) {
			weituo_sex = 0;
		} else {
			weituo_sex = 100;
		}
		String weituo_gx = weituo_guanxi.getText().toString().trim();// 关系
		String weituo_tel = weituo_telephone.getText().toString().trim();// 电话
		String weituo_shengfz = weituo_shenfenzheng.getText().toString().trim();// 身份证
		String[] weituo_str = new String[list2.size()];
		for (int i = 0; i < list2.size(); i++) {
			weituo_str[i] = list2.get(i);
		}
		// 共有人信息
		String g_name = gong_name.getText().toString().trim();// 共有人姓名
		int g_sex = 100;
		if (gong_bt1.isChecked()) {
			g_sex = 1;
		} else if (gong_bt2.isChecked()) {
			g_sex = 0;
		} else {
			g_sex = 100;
		}
		String g_fene = gong_gongyoufene.getText().toString().trim();// 产权份额
		String g_phone = gong_telephone.getText().toString().trim();// 电话
		String g_number = zhengjianhaoma.getText().toString().trim();// 证件号码
		String[] g_str = new String[list3.size()];
		for (int i = 0; i < list3.size(); i++) {
			g_str[i] = list3.get(i);
		}
		// Built only to gather the values in one place, and not handed to another screen. The
		// share is parsed here too, so a non-numeric share throws; the click handler in setSaveLis
		// catches it.
		ShouFangBean_1 bean1 = new ShouFangBean_1(
				type,
				doorId,
				entrustId,
				clienteleId,
				agent,
				name,
				yezhu_sex,
				yezhu_tel,
				yezhu_shenfz,
				yezhu_str,
				weotuo_name,
				weituo_sex,
				weituo_gx,
				weituo_tel,
				weituo_shengfz,
				weituo_str,
				g_name,
				g_sex,
				g_fene.equals("") ? "" : (Integer.valueOf(g_fene) + ""),
				g_phone, g_number, g_str, yezhu_zheng, g_zheng, weituo_zheng,
				houseId);

		// The current user's uid and token go with the update request.
		String uId = String.valueOf(App.mCurrenter.getUid());
		String token = App.mCurrenter.getToken();
		String doorId = String.valueOf(bean1.doorId);
		String entrustId = String.valueOf(bean1.entrustId);
		String clienteleId = String.valueOf(bean1.clienteleId);
		String agent = bean1.dailifang;
		String owName = bean1.yezhu_name;
		String owrSex = String.valueOf(bean1.yezhu_sex);
		String owPhone = bean1.yezhu_telephone;
		String owIdcType = bean1.yezhu_zheng;
		String owIdcCode = bean1.yezhu_shenfenzheng_number;
		// Unlike the co-owner and delegate images below, the owner list is joined without a length
		// check.
		String owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
		String coowName = bean1.gong_name.equals("") ? null : bean1.gong_name;
		// The sex value 100, meaning no button checked, becomes null, as does each empty co-owner
		// and delegate text field.
		String coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null
				: String.valueOf(bean1.gong_sex);
		String coowPhone = bean1.gong_telephone.equals("") ? null
				: bean1.gong_telephone;
		String coowIdcCode = bean1.gong_zjhaoma.equals("") ? null
				: bean1.gong_zjhaoma;
		String coowIdcType = bean1.gong_zheng == null ? null : bean1.gong_zheng;
		String coowIdcImgs = bean1.gong_urls.length > 0 ? getGongyourenUrls(bean1.gong_urls)
				: null;
		String coowShare = bean1.fene.equals("") ? null : bean1.fene;

		String cliName = bean1.weituo_name.equals("") ? null : bean1.weituo_name;
		String cliSex = String.valueOf(bean1.weituo_sex).equals("100") ? null
				: String.valueOf(bean1.weituo_sex);
		String cliowNexus = bean1.weituo_guanxi.equals("") ? null
				: bean1.weituo_guanxi;
		String cliPhone = bean1.weituo_number.equals("") ? null
				: bean1.weituo_number;
		String cliIdcType = bean1.weituo_zheng == null ? null : bean1.weituo_zheng;
		String cliIdcCode = bean1.weituo_shenfenzheng_number.equals("") ? null
				: bean1.weituo_shenfenzheng_number;
		String cliIdcImgs = bean1.weituo_urls.length > 0 ? getWeituoUrls(bean1.weituo_urls)
				: null;
		// The owner phone is required to be valid; co-owner and delegate numbers are checked only
		// when present. Each failure shows the same toast and sends nothing.
		if (!StringUtil.isPhoneNumber(owPhone)) {
			Toastutils.toast(getActivity(), "您的手机格式有误,请输入11位有效数字");
		} else {
			if (coowPhone != null) {
				if (!StringUtil.isPhoneNumber(coowPhone)) {
					Toastutils.toast(getActivity(), "您的手机格式有误,请输入11位有效数字");
					return;
				}
			}
			if (cliPhone != null) {
				if (!StringUtil.isPhoneNumber(cliPhone)) {
					Toastutils.toast(getActivity(), "您的手机格式有误,请输入11位有效数字");
					return;
				}
			}
			// The loading indicator is shown before the request, whose answer arrives in onSuccess
			// with flag UPDATESHOUFANG.
			loading.show();
			HeTongTwoRequest.updateshoufanghetong(UPDATESHOUFANG, this, uId, token, doorId,
					entrustId, clienteleId, agent, owName, owrSex, owPhone,
					owIdcType, owIdcCode, owIdcImgs, coowName, coowSex,
					coowPhone, coowIdcCode, coowIdcType, coowIdcImgs, coowShare,
					cliName, cliSex, cliowNexus, cliPhone, cliIdcType,
					cliIdcCode, cliIdcImgs, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null, null,
					null, "" + motifyBean.accHouseId, "1");
		}
	}

	/**
	 * Joins the URLs with commas and drops the trailing one: ["a", "b"] builds "a,b," and returns
	 * "a,b". It needs at least one element; with none, substring(0, -1) throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getowIdcImgs(String[] yezhu_shenfenzheng_urls) {
		String result = "";
		for (int i = 0; i < yezhu_shenfenzheng_urls.length; i++) {
			result += yezhu_shenfenzheng_urls[i] + ",";
		}
		result = result.substring(0, result.length() - 1);
		return result;
	}

	/**
	 * Same join for the co-owner URLs; save calls it only when the array is non-empty.
	 */
	private String getGongyourenUrls(String[] gong_urls) {
		String result = "";
		for (int i = 0; i < gong_urls.length; i++) {
			result += gong_urls[i] + ",";
		}
		result = result.substring(0, result.length() - 1);
		return result;
	}

	/**
	 * Same join for the delegate URLs; save calls it only when the array is non-empty.
	 */
	private String getWeituoUrls(String[] weituo_urls) {
		String result = "";
		for (int i = 0; i < weituo_urls.length; i++) {
			result += weituo_urls[i] + ",";
		}
		result = result.substring(0, result.length() - 1);
		return result;
	}

}
