/*
 * Drives the last step of a housing-intake contract. It gathers house photos in a grid and
 * delivery items in four tabbed fragments. On confirmation it turns these, plus three serialized
 * beans from the launching intent, into flat strings and sends them through HeTongTwoRequest.
 * Photos arrive through onActivityResult and TakePhotoUtil, which reports back on the handler,
 * while new delivery items come back from separate add screens and are appended to the public bean
 * lists. When a MotifyHeTongBean extra is present the screen runs in edit mode: existing photos
 * and items are loaded first, the confirm dialog sends an update, and a save button calls doSave.
 * Outcomes return through onSuccess, onFail and onError, keyed by the request flag.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.JiaoGeBean;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.customview.CustomGridView;
import com.ixbevan.beevisitor_borker.customview.popupwindow.SelectPopwindow;
import com.ixbevan.beevisitor_borker.fragment.CunFangLiangFragment;
import com.ixbevan.beevisitor_borker.fragment.HeTongMotifyFragment;
import com.ixbevan.beevisitor_borker.fragment.YeZhuDetailsFragment;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.fragment.bean.QitaBean;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_1;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_2;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_3;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.utils.DESUtils;
import com.ixbevan.beevisitor_borker.utils.DisplayUtil;
import com.ixbevan.beevisitor_borker.utils.TakePhotoUtil;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouFangJiaoGeActivity extends BaseActivity implements View.OnClickListener {

	private Fragment fragment;
	/**
	 * The start button whose label setOk switches between its two texts just before sending a
	 * request.
	 */
	@ViewInject(R.id.textView_start_hetong)
	private TextView textView_start_heton;
	@ViewInject(R.id.id_jiaju)
	private TextView tvJiaJU;
	@ViewInject(R.id.id_jiadian)
	private TextView tvJiaDian;
	@ViewInject(R.id.id_youhui)
	private TextView tvYouHui;
	@ViewInject(R.id.id_qita)
	private TextView tvQita;

	/**
	 * Created once in initViews and stored in fragmentArray in tab order 0 to 3. Only
	 * jiajuFragment is added at start; the others are added the first time their tab is chosen in
	 * onClick.
	 */
	private JiaJuFragment jiajuFragment;
	private JiaDianFragment jiaDianFragment;
	private ShuiDianQiFragment shuidianqiFragment;
	private QiTaFragment qitaFragment;
	
	/**
	 * House photo URLs shown in the grid. Uploads append to it, setDefauleData preloads it in edit
	 * mode, the delete icon removes from it, and getFangWuUrl joins it for the request.
	 */
	private List<String> list  = new ArrayList<String>();
	
	@ViewInject(R.id.add_house)
	private CustomGridView gridView1;

	/**
	 * Grid adapter over list, always showing one more cell than list holds, for the add button.
	 */
	public MyAdapter adapter;
	
	/**
	 * URL of the most recent upload, taken from the "res" key of the handler's JSON message.
	 */
	private String imageurl;
	
	/**
	 * Area hidden only while index 2 is selected, the one tab that nextAdd has no add screen for.
	 */
	@ViewInject(R.id.ll_hide)
	private LinearLayout ll_add;
	
	private SelectPopwindow imgPopwindow;
	
	/**
	 * Menu items for the photo popup. Position 0 opens the camera, 1 opens the album, and 2 has no
	 * branch in the listener.
	 */
	private final String[] imgItems = {"拍照" ,"从手机相册选择" ,"取消"};
	private static final int[] res = {
		 R.color.white ,R.color.white,
		 R.color.white ,R.color.white};
	
	/**
	 * Earlier contract steps, read from intent extras in onCreate and read again field by field in
	 * setOk and doSave.
	 */
	private ShouFangBean_1 bean1;
	private ShouFangBean_2 bean2;
	private ShouFangBean_3 bean3;
	
	/**
	 * Result codes that the add screens return. onActivityResult requires each one together with
	 * its matching INTENT_*_ACTION request code, for example 10 only with 100.
	 */
	public static final int RESULT_JIAJU = 10;
	public static final int RESULT_JIADIAN = 20;
	public static final int RESULT_QITA = 30;
	public static final int INTENT_JIAJU_ACTION = 100;
	public static final int INTENT_JIADIAN_ACTION = 200;
	public static final int INTENT_QITA_ACTION = 300;
	
	
	/**
	 * Request flag used when clienteleId is 0. It comes back in onSuccess to pick the
	 * CunFangLiangFragment refresh.
	 */
	public static final int CUN_LIANG_FANG_HETONG = 1;
	
	/**
	 * Indexes into fragmentArray. selectedIndex starts at 0 as an int field, so it matches
	 * currentIndex until a different tab is clicked.
	 */
	int currentIndex = 0;
	int selectedIndex ; 
	Fragment[] fragmentArray = null; 
	/**
	 * Owner phone typed into the dialog. It is set only when bean1.clienteleId is 0 and is sent in
	 * place of clienteleId.
	 */
	private String mTelephone;
	/**
	 * Static fields assigned in onCreate; they keep pointing at the last created activity and
	 * house until another instance overwrites them.
	 */
	public static ShouFangJiaoGeActivity instance;
	public static int houseId;
	
	/**
	 * Null for a new contract, non-null in edit mode. This choice sets the save button, the dialog
	 * title, the request sent and what pandan2 refills.
	 */
	private MotifyHeTongBean motifyBean;
	/**
	 * Scratch field reused by the loops in setDefauleData and pandan2; it holds whatever item was
	 * examined last.
	 */
	private JiaoGeBean currentDelivery;
	
	/**
	 * Receives the upload outcome from TakePhotoUtil.getBitMapForResult. what 0 carries JSON with
	 * a "res" URL, and 1 and 2 carry text that is shown as a toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed before the switch, so the spinner shown in onActivityResult is hidden on
			// every outcome, including unknown what values.
			loading.dismiss();
			switch (msg.what) {
			case 0:
				try {
					// A message such as {"res":"<url>"} yields that URL, which is appended as the
					// new last photo before the add cell.
					imageurl = new JSONObject(msg.obj.toString()).getString("res");
					list.add(imageurl);
					// setData hands list back to its own field, so only notifyDataSetChanged
					// actually rebuilds the grid.
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				Toastutils.toast(ShouFangJiaoGeActivity.this, msg.obj.toString());
				break;
			case 2:
				Toastutils.toast(ShouFangJiaoGeActivity.this, msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shoufang_last);
		ViewUtils.inject(this);
		// Every setup step shares this try. If the shoufangBean_1 extra is missing, bean1.houseId
		// throws, the later steps are skipped, and the exception is only logged.
		try {
			bean1 = (ShouFangBean_1) getIntent().getSerializableExtra("shoufangBean_1");
			bean2 = (ShouFangBean_2) getIntent().getSerializableExtra("shoufangBean_2");
			bean3 = (ShouFangBean_3) getIntent().getSerializableExtra("shoufangBean_3");
			houseId = bean1.houseId;
			instance = this;
			// Order matters: initViews creates the fragments and the adapter that
			// showFirstFragment and setDefauleData use next.
			initViews();
			setLiseners();
			showFirstFragment();
			// Read after the fragments and adapter exist, because setDefauleData fills the adapter
			// and posts work that touches JiaJuFragment.adapter.
			motifyBean = (MotifyHeTongBean) getIntent().getSerializableExtra("MotifyHeTongBean");
			if (motifyBean != null) {
				setDefauleData();
				// The save button is visible only in edit mode. doSave sends the update with flag
				// SAVE, and onSuccess then stays on this screen.
				findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doSave();
					}
				});
			}else {
                findViewById(R.id.tv_save).setVisibility(View.INVISIBLE);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Preloads edit-mode data. It splits the stored comma-joined photo URLs into list, then
	 * rebuilds the delivery lists from contractDeliveryList according to deliveryType.
	 */
	private void setDefauleData() {
		// An empty string adds nothing. A value like "a,b" adds two entries in that order.
		if (!motifyBean.houseImgUrls.equals("")) {
			if (motifyBean.houseImgUrls.split(",").length > 0) {
				for (int i = 0; i < motifyBean.houseImgUrls.split(",").length; i++) {
					list.add(motifyBean.houseImgUrls.split(",")[i]);
				}
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
		}
		if (motifyBean.contractDeliveryList.size() > 0) {
			try {
				// Posting to a new main-thread Handler runs the loop after onCreate returns. It
				// also runs behind the transaction showFirstFragment committed, because commit()
				// schedules its work on that same thread.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < motifyBean.contractDeliveryList.size(); i++) {
							currentDelivery = motifyBean.contractDeliveryList.get(i);
							if (currentDelivery != null) {
								// Only type "1" refreshes its adapter here, since that tab is
								// shown first. Types "2" and "5" just fill their lists for later
								// display, and type "3" rows are written to views by pandan2
								// instead.
								if (currentDelivery.deliveryType.equals("1")) {
									// Item photos are stored "*"-separated; a null imgUrls becomes
									// an empty array. cnt and lossAmt are turned into strings by
									// concatenation.
									JiaJuBean juBean = new JiaJuBean(currentDelivery.name,"" + currentDelivery.cnt,currentDelivery.deliveryDesc,currentDelivery.isNew,currentDelivery.imgUrls == null ? new String[0] : currentDelivery.imgUrls.split("\\*"),"" + currentDelivery.lossAmt);
									jiajuBeanList.add(juBean);
									JiaJuFragment.adapter.setData(jiajuBeanList);
									JiaJuFragment.adapter.notifyDataSetChanged();
								}else if (currentDelivery.deliveryType.equals("2")) {
									JiaJuBean juBean = new JiaJuBean(currentDelivery.name,"" + currentDelivery.cnt,currentDelivery.deliveryDesc,currentDelivery.isNew,currentDelivery.imgUrls == null ? new String[0] : currentDelivery.imgUrls.split("\\*"),"" + currentDelivery.lossAmt);
									if (juBean != null) {
										jiaDianBeanList.add(juBean);
									}
								}else if (currentDelivery.deliveryType.equals("5")) {
									// Other items keep only the name and description;
									// getContractDeliveryList later sends them back as type 5
									// records.
									QitaBean qb = new QitaBean(currentDelivery.name,currentDelivery.deliveryDesc);
									qitaBeanList.add(qb);
								}else if (currentDelivery.deliveryType.equals("3")) {
									
								}
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Marks the first tab selected and adds only jiajuFragment, which matches currentIndex 0.
	 */
	private void showFirstFragment() {
		tvJiaJU.setSelected(true);
     	FragmentManager fragmentManager = getSupportFragmentManager();  
        FragmentTransaction transaction = fragmentManager.beginTransaction();  
        transaction.add(R.id.container, jiajuFragment);  
        transaction.show(jiajuFragment);  
        transaction.commit(); 
	}

	private void setLiseners() {
		tvJiaJU.setOnClickListener(this);
		tvJiaDian.setOnClickListener(this);
		tvYouHui.setOnClickListener(this);
		tvQita.setOnClickListener(this);
	}

	/**
	 * Builds the four tab fragments, the photo grid adapter and the photo source popup. It must
	 * run before any method that indexes fragmentArray or calls adapter.
	 */
	private void initViews() {
		jiajuFragment = new JiaJuFragment();
		jiaDianFragment = new JiaDianFragment();
		shuidianqiFragment = new ShuiDianQiFragment();
		qitaFragment = new QiTaFragment();
		// Array order must match the selectedIndex values set in onClick: 0, 1, 2, 3.
		fragmentArray = new Fragment[]{jiajuFragment, jiaDianFragment, shuidianqiFragment,qitaFragment};  
		
		adapter = new MyAdapter();
		gridView1.setAdapter(adapter);
		
		imgPopwindow = new SelectPopwindow(this, imgItems, res,
				new SelectPopwindow.OnSelectItemClick() {

					@Override
					public void onItemClick(int position) {
						if (position == 0) {
							// Both choices pass false and "" to TakePhotoUtil. The chosen image
							// then reaches onActivityResult under RESULT_OK.
							TakePhotoUtil.paizhao(ShouFangJiaoGeActivity.this,false,"");
						} else if (position == 1) {
							TakePhotoUtil.xiangce(ShouFangJiaoGeActivity.this, false, "");
						}
					}
				});
		imgPopwindow.setAnimationStyle(android.R.style.Animation_Toast);
	}
	
	
	/**
	 * BaseActivity gets the click first. An id not in the switch leaves selectedIndex equal to
	 * currentIndex, so no fragment swap follows.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_iv_back_start_hetong:
			finish();
			break;
		case R.id.id_jiaju:
			setAllfalseOneTrue(v);
			selectedIndex = 0;
			ll_add.setVisibility(View.VISIBLE);
			break;
		case R.id.id_jiadian:
			selectedIndex = 1;
			ll_add.setVisibility(View.VISIBLE);
			setAllfalseOneTrue(v);
			break;
		case R.id.id_youhui:
			selectedIndex = 2;
			ll_add.setVisibility(View.GONE);
			setAllfalseOneTrue(v);
			break;
		case R.id.id_qita:
			selectedIndex = 3;
			ll_add.setVisibility(View.VISIBLE);
			setAllfalseOneTrue(v);
			break;
		}
		// Hides the current tab and shows the chosen one, adding it only on first use. For
		// example, going from 0 to 3 the first time hides jiajuFragment, then adds and shows
		// qitaFragment; returning to 3 later only shows it.
		if (selectedIndex != currentIndex) {  
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  
            transaction.hide(fragmentArray[currentIndex]);  
            if (!fragmentArray[selectedIndex].isAdded()) {  
                  transaction.add(R.id.container, fragmentArray[selectedIndex]);
            }  
            transaction.show(fragmentArray[selectedIndex]);  
            transaction.commit();  
            currentIndex = selectedIndex;  
		}
	}
	
	/**
	 * Chooses an add screen by which fragment is visible. The utility tab and the case of no
	 * visible fragment start nothing.
	 */
	@OnClick(R.id.btn_add)
	public void nextAdd(View v) {
		if (jiajuFragment.isVisible()) {
			Intent intent = new Intent(this, AddJiaJuActivity.class);
			startActivityForResult(intent, INTENT_JIAJU_ACTION);
		}else if (jiaDianFragment.isVisible()) {
			Intent intent = new Intent(this, AddJiaDianActivity.class);
			startActivityForResult(intent, INTENT_JIADIAN_ACTION);
		}else if (qitaFragment.isVisible()) {
			Intent intent = new Intent(this, AddQitaActivity.class);
			startActivityForResult(intent, INTENT_QITA_ACTION);
		}
	}
	
	/**
	 * Clears the selected state on all four tabs and sets it on the clicked one, so exactly one
	 * tab is highlighted.
	 */
	private void setAllfalseOneTrue(View v) {
		tvJiaJU.setSelected(false);
		tvJiaDian.setSelected(false);
		tvYouHui.setSelected(false);
		tvQita.setSelected(false);
		v.setSelected(true);
	}
	
	/**
	 * Any request that returns RESULT_OK is treated as a photo pick. The add screens must
	 * therefore answer with 10, 20 or 30 to reach their branches. Other code pairs, such as
	 * cancel, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loading.show();
			// Uploads under the "houseImg" name. The spinner shown here is dismissed in the
			// handler when the outcome is posted.
			TakePhotoUtil.getBitMapForResult(this, requestCode, data, "houseImg",handler);
		}else if (resultCode == RESULT_JIAJU && requestCode == INTENT_JIAJU_ACTION) {
			// Each add screen puts its item under its own extra key: "jiaju", "jiadian" or
			// "qitabean".
			JiaJuBean jiajuBean = (JiaJuBean) data.getSerializableExtra("jiaju");
			jiajuBeanList.add(jiajuBean);
			JiaJuFragment.adapter.setData(jiajuBeanList);
			JiaJuFragment.adapter.notifyDataSetChanged();
		}else if (resultCode == RESULT_JIADIAN && requestCode == INTENT_JIADIAN_ACTION) {
			// Items from the jiadian screen also use JiaJuBean, so both lists share one record
			// layout in getContractDeliveryList.
			JiaJuBean jiajuBean = (JiaJuBean) data.getSerializableExtra("jiadian");
			jiaDianBeanList.add(jiajuBean);
			JiaDianFragment.adapter.setData(jiaDianBeanList);
			JiaDianFragment.adapter.notifyDataSetChanged();
		}else if (resultCode == RESULT_QITA && requestCode == INTENT_QITA_ACTION) {
			QitaBean qitaBean = (QitaBean) data.getSerializableExtra("qitabean");
			qitaBeanList.add(qitaBean);
			QiTaFragment.adapter.setData(qitaBeanList);
			QiTaFragment.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Delivery items per tab, shared with the fragments through their static adapters and
	 * serialized by getContractDeliveryList. Duplicates are kept.
	 */
	public List<JiaJuBean> jiajuBeanList = new ArrayList<JiaJuBean>();
	public List<JiaJuBean> jiaDianBeanList = new ArrayList<JiaJuBean>();
	public List<QitaBean> qitaBeanList = new ArrayList<QitaBean>();
	
	@OnClick(R.id.textView_start_hetong)
	public void startHeTong(View v) {
		try {
			showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field used only by the phone dialog so its listener can dismiss it. The confirm branch
	 * declares its own local dialog.
	 */
	AlertDialog dialog;
	private void showDialog() {
		// When there is no client id, the owner's phone must be entered before setOk runs. Blank
		// input only shows a toast and sends nothing.
		if (bean1.clienteleId == 0) {
			final EditText edit = new EditText(this);
			edit.setHeight(DisplayUtil.dip2px(this, 50));
			edit.setLeft(30);
			dialog = new AlertDialog.Builder(this)
					.setTitle("请输入业主的手机号码！")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,int arg1) {
									String phone = edit.getText().toString().trim();
									if (phone.equals("")) {
										Toastutils.toast(ShouFangJiaoGeActivity.this, "必须要填写业主的号码才能发起合同!");
									}else {
										mTelephone = phone;
										setOk();
									}
									// Runs after both the error toast and setOk, so the dialog
									// always closes on confirm.
									dialog.dismiss();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setView(edit).create();
			dialog.show();
		}else {
			String title ;
			// The title depends on whether this is a new contract or an edit of an existing one.
			if (motifyBean == null) {
				title = "是否确认发起合同?";
			}else {
				title = "是否确认修改合同?";
			}
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,int arg1) {
									// Exceptions while building the fields, such as a null bean
									// value or an empty URL array, are reported as a generic
									// empty-data toast.
									try {
										setOk();
									} catch (Exception e) {
										e.printStackTrace();
										Toastutils.toast(ShouFangJiaoGeActivity.this, "您之前有数据为空!");
									}
								}
							}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									dialog.dismiss();
								}
							}).create();
			dialog.show();
		}
	}

	/**
	 * Builds every request field from bean1, bean2, bean3 and the local lists, then sends one of
	 * three requests. Which request goes out depends on motifyBean and clienteleId.
	 */
	private void setOk() {
		String uid = String.valueOf(App.mCurrenter.getUid());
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
		String owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
		// Optional fields become null when blank. Sex fields use 100 as the blank value, so a
		// gong_sex of 100 sends coowSex as null.
		String coowName = bean1.gong_name.equals("") ? null :  bean1.gong_name;
		String coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null :  String.valueOf(bean1.gong_sex);
		String coowPhone = bean1.gong_telephone.equals("") ? null :  bean1.gong_telephone;
		String coowIdcCode = bean1.gong_zjhaoma.equals("") ? null :  bean1.gong_zjhaoma;
		String coowIdcType = (bean1.gong_zheng == null) ? null :  bean1.gong_zheng;
		// The co-owner and client image arrays are joined only when non-empty; the owner,
		// house-card and bank-card arrays are joined without that check.
		String coowIdcImgs = bean1.gong_urls.length > 0 ?  getGongyourenUrls(bean1.gong_urls) : null;
		String coowShare = bean1.fene.equals("") ? null : bean1.fene;
		String cliName = bean1.weituo_name.equals("") ? null : bean1.weituo_name;
		String cliSex = String.valueOf(bean1.weituo_sex).equals("100") ? null :  String.valueOf(bean1.weituo_sex);
		String cliowNexus = bean1.weituo_guanxi.equals("") ? null : bean1.weituo_guanxi;
		String cliPhone = bean1.weituo_number.equals("") ? null : bean1.weituo_number;
		String cliIdcType = (bean1.weituo_zheng == null) ? null : bean1.weituo_zheng;
		String cliIdcCode = bean1.weituo_shenfenzheng_number.equals("") ? null : bean1.weituo_shenfenzheng_number;
		String cliIdcImgs = bean1.weituo_urls.length > 0 ?  getWeituoUrls(bean1.weituo_urls) : null;
		String hsCardType = bean2.zhengjian_mingcheng;
		String hsCardNum = bean2.fangchangzhenghao;
		String hsImgUrls = getFangchanzhengurl(bean2.shenfenzheng);
		String isMortgage = String.valueOf(bean2.diya);
		String openBank = bean2.khyinhang;
		String bkCradName = bean2.huzhu_name;
		String bkCradNum = bean2.yinhangkahao;
		String bkCradImgUrls = getYinhangkaurls(bean2.yhkzhaopian);
		// Every "月" becomes "-", so "3月" is sent as "3-".
		String rentFreeTime = bean3.mianzuqi.replace("月", "-");
		String rentFreePayMod = String.valueOf(bean3.rentFreePayMod);
		String rentFreeAmt = null;
		// A free-rent amount is sent only when rentFreePayMod is 0; otherwise rentFreeAmt stays
		// null.
		if (Integer.valueOf(rentFreePayMod) == 0) {
			rentFreeAmt = bean3.mianzujine;
		}
		String startTime = bean3.qizuriqi;
		String agentYear = bean3.daili_year;
		String agentAmtList = bean3.agentAmtList;
		String payMode = String.valueOf(bean3.pay_way);
		String houseImgUrls = getFangWuUrl();
		// Null when no items or utility rows were collected.
		String contractDeliveryList = getContractDeliveryList();
		
		// Values appear as name:value pairs joined by "|", in the same order as fields. Null
		// values concatenate as the text "null".
		String signSource = "uuid:"+App.uuid+"|seqNum:"+App.getSeqNum()+"|uid:"+uid+"|token:"+token+"|doorId:"+doorId+"|entrustId:"+entrustId+"|clienteleId:"
	+clienteleId+"|agent:"+agent+"|owName:"+owName+"|owrSex:"+owrSex+"|owPhone:"+owPhone+"|owIdcType:"+owIdcType+"|owIdcCode:"+owIdcCode+"|owIdcImgs:"
	+owIdcImgs+"|coowName:"+coowName+"|coowSex:"+coowSex+"|coowPhone:"+coowPhone+"|coowIdcCode:"+coowIdcCode+"|coowIdcType:"+coowIdcType+"|coowIdcImgs:"
	+coowIdcImgs+"|coowShare:"+coowShare+"|cliName:"+cliName+"|cliSex:"+cliSex+"|cliowNexus:"+cliowNexus+"|cliPhone:"+cliPhone+"|cliIdcType:"
	+cliIdcType+"|cliIdcCode:"+cliIdcCode+"|cliIdcImgs:"+cliIdcImgs+"|hsCardType:"+hsCardType+"|hsCardNum:"+hsCardNum+"|hsImgUrls:"+hsImgUrls+"|isMortgage:"
	+isMortgage+"|openBank:"+openBank+"|bkCradName:"+bkCradName+"|bkCradNum:"+bkCradNum+"|bkCradImgUrls:"+bkCradImgUrls+"|rentFreeTime:"+rentFreeTime+"|"
	+"rentFreePayMod:"+rentFreePayMod+"|rentFreeAmt:"+rentFreeAmt+"|startTime:"+startTime+"|agentYear:"+agentYear+"|agentAmtList:"+agentAmtList+"|payMode:"+payMode+"|houseImgUrls:"+houseImgUrls+"|contractDeliveryList:"+contractDeliveryList;
		// The signature and the field-name list travel with the create requests; the update call
		// below sends neither.
		String sign = DESUtils.securyString("YOUR_DES_KEY", signSource);
		// Must name the same keys in the same order as signSource.
		String fields = "uuid,seqNum,uid,token,doorId,entrustId,clienteleId,agent,owName,owrSex,owPhone,owIdcType,owIdcCode,owIdcImgs,coowName,coowSex,coowPhone,coowIdcCode,coowIdcType,"
				+ "coowIdcImgs,coowShare,cliName,cliSex,cliowNexus,cliPhone,cliIdcType,cliIdcCode,cliIdcImgs,hsCardType,hsCardNum,hsImgUrls,isMortgage,openBank,bkCradName,bkCradNum,bkCradImgUrls,rentFreeTime,"
				+ "rentFreePayMod,rentFreeAmt,startTime,agentYear,agentAmtList,payMode,houseImgUrls,contractDeliveryList";
		// Checked only after all fields are built, so errors from the builders above surface
		// before this message can appear.
		if (houseImgUrls.length() == 0) {
			Toastutils.toast(this, "您没有上传房屋状况图片!");
		}else {
			loading.show();
			textView_start_heton.setText("发起合同");
			if (motifyBean == null) {
				// A zero client id selects the other create request. It sends entrustId as "0" and
				// mTelephone from the dialog.
				if (clienteleId.equals("0")) {
					HeTongTwoRequest.cunliangfangfaqihetong(CUN_LIANG_FANG_HETONG,this, uid, token,doorId, "0",mTelephone, agent, owName, owrSex, owPhone,
							owIdcType, owIdcCode, owIdcImgs,coowName, coowSex, coowPhone, coowIdcCode,coowIdcType, coowIdcImgs, coowShare, cliName,
							cliSex, cliowNexus, cliPhone, cliIdcType,cliIdcCode, cliIdcImgs, hsCardType, hsCardNum, hsImgUrls, isMortgage,
							openBank, bkCradName, bkCradNum,bkCradImgUrls, rentFreeTime, rentFreePayMod,rentFreeAmt, startTime, agentYear,
							agentAmtList, payMode,houseImgUrls, contractDeliveryList,sign,fields);
				}else {
					HeTongTwoRequest.shoufanghetong(SHOUFANG_HETONG,this, uid, token,doorId, entrustId, clienteleId, agent, owName, owrSex, owPhone,
							owIdcType, owIdcCode, owIdcImgs,coowName, coowSex, coowPhone, coowIdcCode,coowIdcType, coowIdcImgs, coowShare, cliName,
							cliSex, cliowNexus, cliPhone, cliIdcType,cliIdcCode, cliIdcImgs, hsCardType, hsCardNum, hsImgUrls,isMortgage,
							openBank, bkCradName, bkCradNum,bkCradImgUrls, rentFreeTime, rentFreePayMod,rentFreeAmt, startTime, agentYear,
							agentAmtList, payMode,houseImgUrls, contractDeliveryList,sign,fields);
				}
			}else if (motifyBean != null) {
				textView_start_heton.setText("修改合同");
				// Edit mode sends the contract's accHouseId and "2"; doSave makes the same call
				// with "1".
				HeTongTwoRequest.updateshoufanghetong(UPDATESHOUFANG, this, uid, token,doorId, entrustId, clienteleId, agent, owName, owrSex, owPhone,
						owIdcType, owIdcCode, owIdcImgs,coowName, coowSex, coowPhone, coowIdcCode,coowIdcType, coowIdcImgs, coowShare, cliName,
						cliSex, cliowNexus, cliPhone, cliIdcType,cliIdcCode, cliIdcImgs, hsCardType, hsCardNum, hsImgUrls,isMortgage,
						openBank, bkCradName, bkCradNum,bkCradImgUrls, rentFreeTime, rentFreePayMod,rentFreeAmt, startTime, agentYear,
						agentAmtList, payMode,houseImgUrls, contractDeliveryList,motifyBean.accHouseId + "","2");
			}
		}
	}

	/**
	 * Refills the visible tab from edit-mode data. The jiadian tab refreshes only when its list is
	 * non-empty, the qita tab refreshes always, and the utility tab gets its type "3" rows copied
	 * into ShuiDianQiFragment's static TextViews.
	 */
	public void pandan2() {
		if (motifyBean != null) {
			if (jiaDianFragment.isVisible()) {
				if (jiaDianBeanList.size() > 0) {
					JiaDianFragment.adapter.setData(jiaDianBeanList);
					JiaDianFragment.adapter.notifyDataSetChanged();
				}
			}else if (qitaFragment.isVisible()) {
				QiTaFragment.adapter.setData(qitaBeanList);
				QiTaFragment.adapter.notifyDataSetChanged();
			}else if (shuidianqiFragment.isVisible()) {
				// Rows are matched by exact name. A type "3" row with any other name is skipped.
				for (int i = 0; i < motifyBean.contractDeliveryList.size(); i++) {
					currentDelivery = motifyBean.contractDeliveryList.get(i);
					if (currentDelivery.deliveryType.equals("3")) {
						if (currentDelivery.name.equals("冷水")) {
							ShuiDianQiFragment.leng_tv_biaodi.setText(""+currentDelivery.stmetBottom);
							// The balance is divided by 100 for display, the inverse of the ×100
							// in getContractDeliveryList. Entering 12 sends 1200, which shows
							// again as 12.
							ShuiDianQiFragment.leng_tv_yue.setText(""+currentDelivery.stBalance/100);
							// paymentType 0 shows 预付 and 1 shows 后付. Any other value leaves the
							// previous text in place.
							if (currentDelivery.paymentType == 0) {
								ShuiDianQiFragment.leng_tv_yuhou.setText("预付");
							}else if (currentDelivery.paymentType == 1) {
								ShuiDianQiFragment.leng_tv_yuhou.setText("后付");
							}
						}else if (currentDelivery.name.equals("热水")) {
							ShuiDianQiFragment.re_qizu.setText(""+currentDelivery.stmetBottom);
							ShuiDianQiFragment.re_yue.setText(""+currentDelivery.stBalance/100);
							if (currentDelivery.paymentType == 0) {
								ShuiDianQiFragment.re_yuhou.setText("预付");
							}else if (currentDelivery.paymentType == 1) {
								ShuiDianQiFragment.re_yuhou.setText("后付");
							}
						}else if (currentDelivery.name.equals("中水")) {
							setHuiDianQi(ShuiDianQiFragment.zhong_tv_qizu,ShuiDianQiFragment.zhong_tv_yue,ShuiDianQiFragment.zhong_tv_yuhou,currentDelivery);
						}else if (currentDelivery.name.equals("电")) {
							setHuiDianQi(ShuiDianQiFragment.dian_qizu,ShuiDianQiFragment.dian_yue,ShuiDianQiFragment.dian_yuhou,currentDelivery);
						}else if (currentDelivery.name.equals("燃气")) {
							setHuiDianQi(ShuiDianQiFragment.ran_qizu,ShuiDianQiFragment.ran_yue,ShuiDianQiFragment.ran_yuhou,currentDelivery);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Writes one utility row's base reading, balance divided by 100, and payment label into the
	 * three given views.
	 */
	public void setHuiDianQi(TextView qizu,TextView yue,TextView yuhou,JiaoGeBean delivery){
		qizu.setText(""+delivery.stmetBottom);
		yue.setText(""+delivery.stBalance/100);
		if (delivery.paymentType == 0) {
			yuhou.setText("预付");
		}else if (delivery.paymentType == 1) {
			yuhou.setText("后付");
		}
	}
	
	/**
	 * Each contract request that succeeds shows a toast, finishes, and calls fis() on static
	 * instances of the flow's other screens. The last call differs by flag: new, update or
	 * existing-client contract. SAVE only shows a toast and keeps the screen open.
	 */
	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == SHOUFANG_HETONG) {//成功
			Toastutils.toast(this, "发起收房合同成功!");
			finish();
			ShouFangActivity_3.instance.fis();
			ShouFangActivity_2.instance.fis();
			ShouFangFragment.instance.fis();
			YeZhuDetailsFragment.instance.fis();
		}else if (flag == UPDATESHOUFANG) {
			Toastutils.toast(this, "修改收房合同成功!");
			finish();
			ShouFangActivity_3.instance.fis();
			ShouFangActivity_2.instance.fis();
			ShouFangFragment.instance.fis();
			HeTongMotifyFragment.instance.fis();
		}else if (flag == SAVE) {
			Toastutils.toast(this, "保存成功");
		}else if (flag == CUN_LIANG_FANG_HETONG) {
			Toastutils.toast(this, "发起收房合同成功!");
			finish();
			ShouFangActivity_3.instance.fis();
			ShouFangActivity_2.instance.fis();
			ShouFangFragment.instance.fis();
			CunFangLiangFragment.instance.fis();
		}
	}
	
	/**
	 * Only the new-contract flag shows the server message here; failures for the other flags get
	 * only the superclass handling.
	 */
	@Override
	public void onFail(int flag, String message) {
		super.onFail(flag, message);
		if (flag == SHOUFANG_HETONG) {
			Toastutils.toast(this, message);
		}
	}
	
	/**
	 * Only the new-contract flag shows a connection toast here.
	 */
	@Override
	public void onError(int flag, String code) {
		super.onError(flag, code);
		if (flag == SHOUFANG_HETONG) {
			Toastutils.toast(this, "抱歉,没有连接上");
		}
	}
	
	
	/**
	 * Serializes all delivery items as records separated by "|". Fields inside a record are
	 * separated by ",", and records are ordered by type: 1 and 2 (type, name, count, photos,
	 * guige, newOrOld), 5 (type, name, description), and 3 (type, utility name, base reading,
	 * balance×100, 0 or 1).
	 */
	private String getContractDeliveryList() {
		StringBuffer sb = new StringBuffer();
		if (jiajuBeanList.size() > 0) {
			for (int j = 0; j < jiajuBeanList.size(); j++) {
				JiaJuBean jb = jiajuBeanList.get(j);
				// Photos are joined with "*" because "," already separates record fields. An item
				// with no photos leaves an empty field, as in "1,A,2,,g,1".
				sb.append("1").append(",").append(jb.name).append(",").append(jb.count).append(",").append(jb.str.length > 0 ? getUrlsByStar(jb.str) : "")
				.append(",").append(jb.guige).append(",").append(jb.newOrOld).append("|");
			}
		}
		if (jiaDianBeanList.size() > 0) {
			for (int j = 0; j < jiaDianBeanList.size(); j++) {
				JiaJuBean jd = jiaDianBeanList.get(j);
				sb.append("2").append(",").append(jd.name).append(",").append(jd.count).append(",").append(jd.str.length > 0 ? getUrlsByStar(jd.str) : "")
				.append(",").append(jd.guige).append(",").append(jd.newOrOld).append("|");
			}
		}
		if (qitaBeanList.size() > 0) {
			for (int j = 0; j < qitaBeanList.size(); j++) {
				QitaBean qita = qitaBeanList.get(j);
				sb.append("5").append(",").append(qita.mingcheng).append(",").append(qita.miaoshu).append("|");
			}
		}
		// Utility rows are read only once the tab has been added, which happens the first time
		// index 2 is chosen in onClick.
		if (shuidianqiFragment.isAdded()) {
			// A row is skipped when all three of its views show "-". A row with any field filled
			// is sent, and its blank fields become "0".
			if (anyFilled(ShuiDianQiFragment.leng_tv_biaodi,ShuiDianQiFragment.leng_tv_yue,ShuiDianQiFragment.leng_tv_yuhou)) {
				// A balance of "12" is sent as 1200. A label other than 预付 is sent as 1. A balance
				// that is not a whole number makes Integer.valueOf throw NumberFormatException,
				// which escapes to the caller.
				sb.append("3").append(",").append("冷水").append(",").append(getText(ShuiDianQiFragment.leng_tv_biaodi)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.leng_tv_yue)) * 100).append(",").append(getText(ShuiDianQiFragment.leng_tv_yuhou).equals("预付") ?  0 : 1).append("|");
			}
			if (anyFilled(ShuiDianQiFragment.re_qizu,ShuiDianQiFragment.re_yue,ShuiDianQiFragment.re_yuhou)) {
				sb.append("3").append(",").append("热水").append(",").append(getText(ShuiDianQiFragment.re_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.re_yue)) * 100).append(",").append(getText(ShuiDianQiFragment.re_yuhou).equals("预付") ?  0 : 1).append("|");
			}
			if (anyFilled(ShuiDianQiFragment.zhong_tv_qizu,ShuiDianQiFragment.zhong_tv_yue,ShuiDianQiFragment.zhong_tv_yuhou)) {
				sb.append("3").append(",").append("中水").append(",").append(getText(ShuiDianQiFragment.zhong_tv_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.zhong_tv_yue)) * 100).append(",").append(getText(ShuiDianQiFragment.zhong_tv_yuhou).equals("预付") ?  0 : 1).append("|");
			}
			if (anyFilled(ShuiDianQiFragment.dian_qizu,ShuiDianQiFragment.dian_yue,ShuiDianQiFragment.dian_yuhou)) {
				sb.append("3").append(",").append("电").append(",").append(getText(ShuiDianQiFragment.dian_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.dian_yue)) * 100).append(",").append(getText(ShuiDianQiFragment.dian_yuhou).equals("预付") ?  0 : 1).append("|");
			}
			if (anyFilled(ShuiDianQiFragment.ran_qizu,ShuiDianQiFragment.ran_yue,ShuiDianQiFragment.ran_yuhou)) {
				sb.append("3").append(",").append("燃气").append(",").append(getText(ShuiDianQiFragment.ran_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.ran_yue)) * 100).append(",").append(getText(ShuiDianQiFragment.ran_yuhou).equals("预付") ?  0 : 1).append("|");
			}
		}
		// Drops the trailing "|". For example, "5,x,y|" becomes "5,x,y", and an empty buffer
		// becomes null.
		return sb.toString().equals("") ? null :  sb.toString().substring(0, sb.toString().length() - 1);
	}
	
	/**
	 * Returns false only when all three views show exactly "-".
	 */
	private boolean anyFilled(TextView tvQizu, TextView tvYue, TextView tvYuhou) {
		if (tvQizu.getText().equals("-") && tvYue.getText().equals("-") && tvYuhou.getText().equals("-")) {
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * Trims the text and turns the "-" placeholder into "0" so it can be sent or parsed as a
	 * number.
	 */
	private String getText(TextView tv){
		String text = tv.getText().toString().trim();
		if (text.equals("-")) {
			text = "0";
		}
		return text;
	}

	private String getUrls(String[] urls) {
		String result = "";
		for (int i = 0; i < urls.length; i++) {
			result = result + urls[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}
	
	private String getUrlsByStar(String[] urls) {
		// joined by "*", the separator setDefauleData splits the item's photos by
		String result = "";
		for (int i = 0; i < urls.length; i++) {
			result = result + urls[i] + "*";
		}
		// Callers check length > 0 first; an empty array would leave result empty and make this
		// substring end at -1 and throw.
		return result.substring(0, result.length() - 1);
	}


	/**
	 * Joins list with ",", so ["a","b"] becomes "a,b".
	 */
	private String getFangWuUrl() {
		String result = "";
		for (int i = 0; i < list.size(); i++) {
			result = result + list.get(i) + ",";
		}
		// no house images: return empty so the caller can ask for them
		if (result.length() == 0) {
			return result;
		}
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Joins the bank-card images with ",". An empty array leaves result as "", and substring(0,
	 * -1) throws StringIndexOutOfBoundsException.
	 */
	private String getYinhangkaurls(String[] yhkzhaopian) {
		String result = "";
		for (int i = 0; i < yhkzhaopian.length; i++) {
			result = result + yhkzhaopian[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Joins bean2.shenfenzheng with ",". The result is sent as hsImgUrls, and it needs at least
	 * one entry for the same substring reason.
	 */
	private String getFangchanzhengurl(String[] shenfenzheng) {
		String result = "";
		for (int i = 0; i < shenfenzheng.length; i++) {
			result = result + shenfenzheng[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}


	/**
	 * Joins client images with ","; setOk and doSave call it only for non-empty arrays.
	 */
	private String getWeituoUrls(String[] weituo_urls) {
		String result = "";
		for (int i = 0; i < weituo_urls.length; i++) {
			result = result + weituo_urls[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Joins co-owner images with ","; setOk and doSave call it only for non-empty arrays.
	 */
	private String getGongyourenUrls(String[] gong_urls) {
		String result = "";
		for (int i = 0; i < gong_urls.length; i++) {
			result = result + gong_urls[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Joins owner ID images with ",". It is called without a length check, so the array must be
	 * non-empty.
	 */
	private String getowIdcImgs(String[] yezhu_shenfenzheng_urls) {
		String result = "";
		for (int i = 0; i < yezhu_shenfenzheng_urls.length; i++) {
			result = result + yezhu_shenfenzheng_urls[i] + ",";
		}
		return result.substring(0, result.length() - 1);
	}
	
	@OnClick(R.id.iv_back)
	public void back(View v) {
		finish();
	}


	/**
	 * Shows each photo in list, followed by one add cell at index list.size().
	 */
	public class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// An empty list gives a boxed 0, not a URL.
			return list.size() == 0 ? 0 : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			// The trailing cell hides the delete icon and opens the photo source popup when
			// tapped.
			if (position == list.size()) {   
				view = View.inflate(ShouFangJiaoGeActivity.this, R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view.findViewById(R.id.image_shangchuan);
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.GONE);
				image.setImageResource(R.drawable.add);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imgPopwindow.showAtBottom(ShouFangJiaoGeActivity.this);
					}
				});
			}else {
				view = View.inflate(ShouFangJiaoGeActivity.this, R.layout.item_grid_sheyin, null);
				ImageView image = (ImageView) view.findViewById(R.id.image_shangchuan);
				// Loads the photo with the app's shared optionsMemory display options.
				ImageLoader.getInstance().displayImage(list.get(position), image, App.instance.optionsMemory);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ShouFangJiaoGeActivity.this,LookBigActivity.class);
						// Passes the whole URL list and the tapped index so LookBigActivity can
						// start at that photo. The cast needs list to be an ArrayList.
						intent.putExtra("image_list", (ArrayList<String>) list);
						intent.putExtra("i", position);
						startActivity(intent);
					}
				});
				ImageView del = (ImageView) view.findViewById(R.id.imageView1);
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes by the position captured when this cell was built.
						// notifyDataSetChanged then rebuilds every cell, so the positions match
						// list again.
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
			}
			return view;
		}
		
		/**
		 * Replaces the outer list reference. The callers here pass list itself, so no new list is
		 * installed.
		 */
		public void setData(List<String> list) {
			ShouFangJiaoGeActivity.this.list = list;
		}
	}
	
	
	/**
	 * Edit-mode save. It builds the same fields as setOk and sends the update with flag SAVE and
	 * "1", without the photo check, the dialog or the signature.
	 */
	protected void doSave() {
		String uid = String.valueOf(App.mCurrenter.getUid());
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
		String owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
		String coowName = bean1.gong_name.equals("") ? null :  bean1.gong_name;
		String coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null :  String.valueOf(bean1.gong_sex);
		String coowPhone = bean1.gong_telephone.equals("") ? null :  bean1.gong_telephone;
		String coowIdcCode = bean1.gong_zjhaoma.equals("") ? null :  bean1.gong_zjhaoma;
		String coowIdcType = (bean1.gong_zheng == null) ? null :  bean1.gong_zheng;
		String coowIdcImgs = bean1.gong_urls.length > 0 ?  getGongyourenUrls(bean1.gong_urls) : null;
		String coowShare = bean1.fene.equals("") ? null : bean1.fene;
		String cliName = bean1.weituo_name.equals("") ? null : bean1.weituo_name;
		String cliSex = String.valueOf(bean1.weituo_sex).equals("100") ? null :  String.valueOf(bean1.weituo_sex);
		String cliowNexus = bean1.weituo_guanxi.equals("") ? null : bean1.weituo_guanxi;
		String cliPhone = bean1.weituo_number.equals("") ? null : bean1.weituo_number;
		String cliIdcType = (bean1.weituo_zheng == null) ? null : bean1.weituo_zheng;
		String cliIdcCode = bean1.weituo_shenfenzheng_number.equals("") ? null : bean1.weituo_shenfenzheng_number;
		String cliIdcImgs = bean1.weituo_urls.length > 0 ?  getWeituoUrls(bean1.weituo_urls) : null;
		String hsCardType = bean2.zhengjian_mingcheng;
		String hsCardNum = bean2.fangchangzhenghao;
		String hsImgUrls = getFangchanzhengurl(bean2.shenfenzheng);
		String isMortgage = String.valueOf(bean2.diya);
		String openBank = bean2.khyinhang;
		String bkCradName = bean2.huzhu_name;
		String bkCradNum = bean2.yinhangkahao;
		String bkCradImgUrls = getYinhangkaurls(bean2.yhkzhaopian);
		String rentFreeTime = bean3.mianzuqi.replace("月", "-");
		String rentFreePayMod = String.valueOf(bean3.rentFreePayMod);
		// Same rule as setOk: the amount is sent only when rentFreePayMod is 0.
		String rentFreeAmt = Integer.valueOf(rentFreePayMod) == 0 ? bean3.mianzujine : null;
		String startTime = bean3.qizuriqi;
		String agentYear = bean3.daili_year;
		String agentAmtList = bean3.agentAmtList;
		String payMode = String.valueOf(bean3.pay_way);
		String houseImgUrls = getFangWuUrl();
		String contractDeliveryList = getContractDeliveryList();
		loading.show();
		HeTongTwoRequest.updateshoufanghetong(SAVE, this, uid, token,doorId, entrustId, clienteleId, agent, owName, owrSex, owPhone,
				owIdcType, owIdcCode, owIdcImgs,coowName, coowSex, coowPhone, coowIdcCode,coowIdcType, coowIdcImgs, coowShare, cliName,
				cliSex, cliowNexus, cliPhone, cliIdcType,cliIdcCode, cliIdcImgs, hsCardType, hsCardNum, hsImgUrls,isMortgage,
				openBank, bkCradName, bkCradNum,bkCradImgUrls, rentFreeTime, rentFreePayMod,rentFreeAmt, startTime, agentYear,
				agentAmtList, payMode,houseImgUrls, contractDeliveryList,motifyBean.accHouseId + "","1");
	}
}
