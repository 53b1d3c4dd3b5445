/*
 * Collects the first page of a rental contract: it shows a summary of the house passed in under
 * "YesYuYueBean", takes tenant and emergency-contact details, and gathers uploaded photos in a
 * grid. Options picked on other screens come back through onActivityResult under request codes
 * 100, 200 and INTENT_YONG_TU_REQUEST. Photo results are handed to TakePhotoUtil together with
 * handler, whose success message appends the uploaded URL to list, which MyAdapter renders. next
 * builds a ChufangBean_1 through getData, checks phone formats, and forwards it with the house
 * bean to ChufangHetongActivity_2.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.ChufangBean_1;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.shoufang.ShouFangDaiLiFangActivity;
import com.ixbevan.beevisitor_borker.fragment.shoufang.ShouFangPaperActivity;
import com.ixbevan.beevisitor_borker.utils.StringUtil;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.baidu.wallet.core.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         合同
 */
@SuppressLint("HandlerLeak")
public class ChufangHetongActivity_1 extends BaseActivity {

	private TextView tvarea;
	private TextView tag_1, tag_2, tag_3;
	private TextView tvXiaoqu;
	private ImageView ivUrl;
	private TextView tvMainji;
	private TextView chaoxiang;
	private TextView price;
	public TextView tvDaili;
	/**
	 * Filled by ViewUtils.inject in onCreate, not by initViews, so it is null until inject has
	 * run.
	 */
	@ViewInject(R.id.grid)
	private CustomGridView gridView1;
	private EditText et_jinji_name;
	private RadioButton jjbtn_chengzu_1, jjbtn_chengzu_2;
	private EditText et_jj_guanxi;
	private EditText et_jj_telephone;
	private TextView tv_zulin_yongtu;
	private EditText et_ruzhu_count;
	private EditText et_shangxian_count;

	private EditText et_chengzu_name;
	private RadioButton btn_chengzu_1, btn_chengzu_2;
	private EditText et_chengzu_telephone;
	private TextView tv_chengzu_zhengjian_name;
	private EditText et_chengzu_zhengjian_number;

	private MyAdapter adapter;
	/**
	 * Built in setLiseners; the grid's add cell opens it only when it is non-null.
	 */
	private SelectPopwindow imgPopwindow;// 选择图片
	/** 选择图片菜单项 */
	private final String[] imgItems = {"拍照", "从手机相册选择", "取消"};
	/**
	 * One background colour per popup row; imgItems has three rows, so only the first three
	 * entries line up with a row.
	 */
	private static final int[] res = {R.color.white, R.color.white,
			R.color.white, R.color.white};

	/**
	 * Set in onCreate so code holding this reference can close the screen through fis.
	 */
	public static ChufangHetongActivity_1 instance;//销毁

	/**
	 * Last uploaded URL only; the full set of uploaded URLs lives in list.
	 */
	private String imageurl;//图片

	private DaiLiBean dailiBean;
	/**
	 * Holds keyValue of the chosen ID type and stays null until a result for request 200 arrives;
	 * the shown text goes to tv_chengzu_zhengjian_name.
	 */
	private String chengzu_zhengjian_name;
	private int entrustId;
	private int clienteleId;
	/**
	 * keyValue of the chosen lease purpose; getData does not require it, so it can reach
	 * ChufangBean_1 as null.
	 */
	private String zulin_yongtu;
	public static final int INTENT_YONG_TU_REQUEST = 300;
	private YesReserveBean yes_bean;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every message ends the loading spinner that onActivityResult showed, whatever its
			// what code.
			loading.dismiss();
			switch (msg.what) {
				case 0://成功

					try {
						// A success payload is JSON whose "res" field is the uploaded image URL;
						// adding it to list and notifying makes it appear as a new cell before the
						// add button.
						JSONObject object = new JSONObject(msg.obj.toString());
						imageurl = object.getString("res");
						list.add(imageurl);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					// Codes 1 and 2 both carry a message string that is shown to the user as is.
					Toastutils.toast(ChufangHetongActivity_1.this, msg.obj.toString());
					break;
				case 2:// 数据异常
					Toastutils.toast(ChufangHetongActivity_1.this, msg.obj.toString());
					break;

			}

		}
	};
	/**
	 * Single source of photo URLs shared by the handler, getUrls and MyAdapter; setData can
	 * replace the reference.
	 */
	private List<String> list = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_chu_fang_hetong);
		// Must run before gridView1 is used, since that field is injected by annotation.
		ViewUtils.inject(this);
		try {
			// Views are looked up first because setHeadDteails and setLiseners write to them; any
			// exception here, such as a missing house bean, is only logged and the screen stays
			// partly filled.
			initViews();
			yes_bean = (YesReserveBean) getIntent().getSerializableExtra("YesYuYueBean");

			// Both ids default to 0 when the starting intent lacks them, and are copied straight
			// into ChufangBean_1.
			entrustId = getIntent().getIntExtra("entrustId", 0);
			clienteleId = getIntent().getIntExtra("clienteleId", 0);
			instance = this;
			adapter = new MyAdapter();
			gridView1.setAdapter(adapter);
			setHeadDteails();
			setLiseners();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setLiseners() {
		// 选择图片
		imgPopwindow = new SelectPopwindow(this, imgItems, res,
				new SelectPopwindow.OnSelectItemClick() {

					@Override
					public void onItemClick(int position) {
						// Position 2 is "取消", which falls through both branches and does nothing.
						if (position == 0) {// 拍照
							TakePhotoUtil.paizhao(ChufangHetongActivity_1.this,
									false, "");

						} else if (position == 1) {// 相册
							TakePhotoUtil.xiangce(ChufangHetongActivity_1.this,
									false, "");
						}
					}
				});
		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);

		// 监听
		et_chengzu_telephone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() == 0) {
					et_chengzu_telephone.setHint("请输入");
					et_chengzu_telephone.setHintTextColor(getResources()
							.getColor(R.color.wenzi_dan));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@SuppressLint({"ResourceAsColor", "NewApi"})
			@Override
			public void afterTextChanged(Editable s) {
				// The LengthFilter set in initViews caps input at 11 characters, so the format
				// check runs only once the number is complete.
				if (s.length() >= 11) {
					if (!StringUtil.isPhoneNumber(et_chengzu_telephone
							.getText().toString())) {
						// Clearing first fires onTextChanged with length 0, which resets the hint
						// to grey "请输入"; the red error hint is set afterwards so it wins.
						et_chengzu_telephone.setText("");
						et_chengzu_telephone.setHint("您输入的手机号格式有误!");
						et_chengzu_telephone.setHintTextColor(getResources()
								.getColor(R.color.red));
					}
				}
			}
		});

		// 监听
		et_jj_telephone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() == 0) {
					et_jj_telephone.setHint("请输入");
					et_jj_telephone.setHintTextColor(getResources().getColor(
							R.color.wenzi_dan));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@SuppressLint({"ResourceAsColor", "NewApi"})
			@Override
			public void afterTextChanged(Editable s) {
				// Same 11-character check and clear-then-hint order as for the tenant phone.
				if (s.length() >= 11) {
					if (!StringUtil.isPhoneNumber(et_jj_telephone.getText()
							.toString())) {
						et_jj_telephone.setText("");
						et_jj_telephone.setHint("您输入的手机号格式有误!");
						et_jj_telephone.setHintTextColor(getResources()
								.getColor(R.color.red));
					}
				}
			}
		});
	}

	//findviewById
	private void initViews() {
		tvarea = (TextView) findViewById(R.id.area);
		tvXiaoqu = (TextView) findViewById(R.id.title);
		ivUrl = (ImageView) findViewById(R.id.image_left);
		tvMainji = (TextView) findViewById(R.id.mianji);
		chaoxiang = (TextView) findViewById(R.id.chaoxiang);
		price = (TextView) findViewById(R.id.price);
		tag_1 = (TextView) findViewById(R.id.tag_1);
		tag_2 = (TextView) findViewById(R.id.tag_2);
		tag_3 = (TextView) findViewById(R.id.tag_3);
		tvDaili = (TextView) findViewById(R.id.et_daili);

		et_chengzu_name = (EditText) findViewById(R.id.et_chengzu_name);
		btn_chengzu_1 = (RadioButton) findViewById(R.id.radioButton1);
		btn_chengzu_2 = (RadioButton) findViewById(R.id.radioButton2);
		et_chengzu_telephone = (EditText) findViewById(R.id.et_chengzu_telephone);
		// Caps the field at 11 characters, the length the afterTextChanged check waits for.
		et_chengzu_telephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		tv_chengzu_zhengjian_name = (TextView) findViewById(R.id.tv_chengzuren_zhengjian_name);
		et_chengzu_zhengjian_number = (EditText) findViewById(R.id.et_chengzu_zhengjian_number);

		et_jinji_name = (EditText) findViewById(R.id.et_jinji_name);
		jjbtn_chengzu_1 = (RadioButton) findViewById(R.id.jj_radioButton1);
		jjbtn_chengzu_2 = (RadioButton) findViewById(R.id.jj_radioButton2);
		et_jj_guanxi = (EditText) findViewById(R.id.et_jj_guanxi);
		et_jj_telephone = (EditText) findViewById(R.id.et_jj_telephone);
		et_jj_telephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

		tv_zulin_yongtu = (TextView) findViewById(R.id.tv_zulin_yongtu);
		et_ruzhu_count = (EditText) findViewById(R.id.et_zulin_count);
		et_shangxian_count = (EditText) findViewById(R.id.et_zulin_shangxian);

	}

	//设置前一页带来的数据
	private void setHeadDteails() {
		if (yes_bean.areaName != null) {
			tvarea.setText(yes_bean.areaName);
		}
		tvXiaoqu.setText(yes_bean.title);
		// houseImgs is a comma-separated list and only its first entry is shown, e.g.
		// "a.jpg,b.jpg" shows a.jpg.
		ImageLoader.getInstance().displayImage(yes_bean.houseImgs.split(",")[0], ivUrl,
				App.instance.optionsMemory);
		tvMainji.setText(yes_bean.acreage);

		chaoxiang.setText(yes_bean.towardTypeDesc);

		// The stored price is divided by 100 before display.
		price.setText(yes_bean.price / 100 + "");// 价格

		String[] tags=null;
		// The comma-separated tag string fills up to three labels; e.g. "a,b" shows tag_1 and
		// tag_2 and hides tag_3. With four or more parts no branch runs, so the labels keep the
		// visibility set by the layout.
		if (yes_bean.superTag != null) {
			tags = yes_bean.superTag.split(",");
			if (tags.length == 0) {
				tag_1.setVisibility(View.GONE);
				tag_2.setVisibility(View.GONE);
				tag_3.setVisibility(View.GONE);
			} else if (tags.length == 1) {
				tag_1.setText(tags[0]);
				tag_1.setVisibility(View.VISIBLE);
				tag_2.setVisibility(View.GONE);
				tag_3.setVisibility(View.GONE);

			} else if (tags.length == 2) {
				tag_1.setVisibility(View.VISIBLE);
				tag_2.setVisibility(View.VISIBLE);
				tag_3.setVisibility(View.GONE);
				tag_1.setText(tags[0]);
				tag_2.setText(tags[1]);
			} else if (tags.length == 3) {
				tag_1.setVisibility(View.VISIBLE);
				tag_2.setVisibility(View.VISIBLE);
				tag_3.setVisibility(View.VISIBLE);
				tag_1.setText(tags[0]);
				tag_2.setText(tags[1]);
				tag_3.setText(tags[2]);
			}
		} else {
			tag_1.setVisibility(View.GONE);
			tag_2.setVisibility(View.GONE);
			tag_3.setVisibility(View.GONE);
		}
	}

	// 返回
	@OnClick(R.id.layout_back)
	public void back(View v) {
		super.finish();
	}

	// 代理房
	@OnClick(R.id.btn_daili)
	public void daili(View v) {
		Intent intent = new Intent(this, ShouFangDaiLiFangActivity.class);
		// Result arrives in onActivityResult under code 100 with extra "bean".
		startActivityForResult(intent, 100);
	}

	// 用途
	@OnClick(R.id.btn_yongtu)
	public void yongtu(View v) {
		Intent intent = new Intent(this, YongTuActivity.class);//用途界面
		startActivityForResult(intent, INTENT_YONG_TU_REQUEST);
	}

	// 证件
	@OnClick(R.id.tv_chengzu_zhengjian_name)
	public void zhengjian(View v) {
		Intent intent = new Intent(this, ShouFangPaperActivity.class);
		intent.putExtra("tag", 1);//证件界面
		// tag 1 is passed to ShouFangPaperActivity; the choice returns under code 200 with extra
		// "bean_paper".
		startActivityForResult(intent, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照
		if (resultCode == RESULT_OK) {
			loading.show();
			TakePhotoUtil.getBitMapForResult(this, requestCode, data, "idCardImg", handler);
		}
		//代理房
		if (resultCode == RESULT_OK && requestCode == 100) {
			// dailiBean is kept because getData later reads its keyValue.
			dailiBean = (DaiLiBean) data.getSerializableExtra("bean");
			if (dailiBean != null) {
				tvDaili.setText(dailiBean.valDesc);
			}

		}

		//证件类型
		if (resultCode == RESULT_OK && requestCode == 200) {
			DaiLiBean bean = (DaiLiBean) data.getSerializableExtra("bean_paper");
			if (bean != null) {
				tv_chengzu_zhengjian_name.setText(bean.valDesc);
				chengzu_zhengjian_name = bean.keyValue;
			}
		}
		//用途界面传递回来的参数
		if (resultCode == RESULT_OK && requestCode == INTENT_YONG_TU_REQUEST) {
			DaiLiBean bean = (DaiLiBean) data.getSerializableExtra("bean");
			if (bean != null) {
				tv_zulin_yongtu.setText(bean.valDesc);
				zulin_yongtu = bean.keyValue;
			}
		}

	}

	// 下一步

	@OnClick(R.id.btn_next)
	public void next(View v) {
		try {
			ChufangBean_1 bean = getData();
			// null means a required field is empty or no photo has been uploaded.
			if (bean == null) {
				Toastutils.toast(this, "您还没有填写完整");

			} else {

				String jj_tel = et_jj_telephone.getText().toString().trim();
				// The tenant phone is required to be valid, while the emergency phone is checked
				// only when non-empty; the inner branches pick which message to show, tenant
				// first.
				if (!StringUtil.isPhoneNumber(bean.chengzu_telephone) ||
						(!jj_tel.equals("") && !StringUtil.isPhoneNumber(jj_tel))) {//判断手机号是否正确
					if (!StringUtil.isPhoneNumber(bean.chengzu_telephone)) {
						showDialog("请检查承租人号码格式!");
					} else if (!StringUtils.isPhoneNumber(jj_tel)) {
						showDialog("请检查紧急联系人号码格式!");
					}
					// Stops here so an invalid number never reaches ChufangHetongActivity_2.
					return;
				}
				Intent intent = new Intent(this, ChufangHetongActivity_2.class);
				intent.putExtra("bean1", bean);
				intent.putExtra("yesReserveList",yes_bean);//恒通2里面要带着的对象
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toastutils.toast(this, "您还没有填写完整");
		}

	}

	/**
	 * 弹出对话框提示信息
	 *
	 * @param title 提示内容
	 */
	public void showDialog(String title) {
		// Each button and dismissal closes the dialog through the static FengkeDialog.dialog, so
		// it acts on the dialog most recently created there.
		new FengkeDialog(this, new FengkeDialog.FengKeOnListener() {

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

	// 返回一个bean
	private ChufangBean_1 getData() {

		String uid = String.valueOf(yes_bean.houseId);

		String dailifang = tvDaili.getText().toString();
		String chengzuName = et_chengzu_name.getText().toString().trim();
		int chengzu_sex = getSex(btn_chengzu_1, btn_chengzu_2);

		String chengzu_telephone = et_chengzu_telephone.getText().toString()
				.trim();
		String chengzu_zhengjian_number = et_chengzu_zhengjian_number.getText().toString().trim();

		String[] urls = getUrls();
		String jinjiName = et_jinji_name.getText().toString().trim();

		int jj_sex = getSex(jjbtn_chengzu_1, jjbtn_chengzu_2);

		String jj_guanxi = et_jj_guanxi.getText().toString().trim();
		String jj_tel = et_jj_telephone.getText().toString().trim();
		String ruzhu_count = et_ruzhu_count.getText().toString().trim();
		String ruzhu_shangxian = et_shangxian_count.getText().toString().trim();

		// "请选择" is taken as the placeholder text meaning no agent option was picked; an empty
		// photo list also makes the form incomplete, so at least one upload is required.
		if (dailifang.equals("请选择") || chengzuName.equals("") || chengzu_telephone.equals("")
				|| chengzu_zhengjian_number.equals("")
				|| urls.length==0 || ruzhu_count.equals("") || ruzhu_shangxian.equals("")) {
			return null;
		}
		// dailiBean.keyValue is read here, so this depends on a result for request 100 having set
		// dailiBean.
		return new ChufangBean_1(entrustId, clienteleId,
				uid, dailiBean.keyValue, chengzuName, chengzu_sex, chengzu_telephone,
				chengzu_zhengjian_name, chengzu_zhengjian_number, urls, jinjiName, jj_sex,
				jj_guanxi, jj_tel, zulin_yongtu, ruzhu_count, ruzhu_shangxian
		);

	}

	//已上传的图片路径
	private String[] getUrls() {
		// Copies list in order into an array; with no uploads it returns an empty array, which
		// getData treats as incomplete.
		String[] urls = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			urls[i] = list.get(i);
		}
		return urls;

	}

	//性别
	private int getSex(RadioButton btn1, RadioButton btn2) {
		// Returns 1 for the first button and 0 for the second; 100 marks that neither is checked,
		// which getData does not reject.
		if (btn1.isChecked()) {
			return 1;
		} else if (btn2.isChecked()) {
			return 0;
		} else {
			return 100;
		}
	}

	/**
	 * Closes this screen; meant to be called through the static instance.
	 */
	public void fis() {
		finish();
	}

	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// One extra cell for the add button, e.g. two photos give three cells: positions 0 and
			// 1 show images and 2 is the add button.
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
			// The last position is always the add cell; convertView is ignored and a new view is
			// inflated each time.
			if (position == list.size()) {

				view = View.inflate(ChufangHetongActivity_1.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (imgPopwindow != null) {
							imgPopwindow.showAtBottom(ChufangHetongActivity_1.this);
						}
					}
				});

			} else {

				view = View.inflate(ChufangHetongActivity_1.this,
						R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_shangchuan);

				ImageLoader.getInstance().displayImage(list.get(position),
						image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(ChufangHetongActivity_1.this, LookBigActivity.class);
						// Passes the whole URL list and the tapped index so the viewer can open at
						// that photo.
						intent.putExtra("image_list", (ArrayList) list);
						intent.putExtra("i", position);
						startActivity(intent);

					}
				});

				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// position is the index captured when this cell was built;
						// notifyDataSetChanged rebuilds every cell, so later indexes shift down
						// and stay in step with list.
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
			}
			return view;

		}

		public void setData(List<String> data) {
			// Replaces the shared list reference, which the handler, getUrls and this adapter all
			// read; the caller must call notifyDataSetChanged to redraw.
			list = data;

		}

	}

}
