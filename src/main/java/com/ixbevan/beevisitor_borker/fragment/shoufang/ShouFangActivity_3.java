/*
 * Collects the contract terms for a house entrust and either forwards them or saves them. onCreate
 * fills the date wheel data, wires the pickers and, when a MotifyHeTongBean arrives in the intent,
 * prefills the views and shows the save button. FreeZuActivity and ShouFangPriceActivity return
 * the rent-free period, per-year rows and agent prices through onActivityResult into shared
 * fields. next() and doSave() read those fields together with the selected payment view and the
 * picked texts. Both take the manually entered lists when data and dailiPrice are both non-empty,
 * and otherwise build the price string from the bean's agentAmtlist.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.DailiJiaGeAdapter;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MianZuPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_1;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_2;
import com.ixbevan.beevisitor_borker.fragment.bean.ShouFangBean_3;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Third step of the entrust flow. It reads ShouFangBean_1 and ShouFangBean_2 from the intent and
 * collects the payment mode, start date, agent years, rent-free period and per-year agent prices.
 * Without a MotifyHeTongBean it passes a ShouFangBean_3 on to ShouFangJiaoGeActivity. With one, it
 * can also save straight away through request flag UPDATESHOUFANG.
 */
public class ShouFangActivity_3 extends BaseActivity {
	/**
	 * Shown and given a click handler only when a MotifyHeTongBean was passed; otherwise it is
	 * invisible.
	 */
	@ViewInject(R.id.tv_save)
	private TextView tvSave;
	@ViewInject(R.id.yuefu)
	private TextView yuefu;
	@ViewInject(R.id.jifu)
	private TextView jifu;
	@ViewInject(R.id.banfu)
	private TextView banfu;
	@ViewInject(R.id.nianfu)
	private TextView nianfu;
	@ViewInject(R.id.yuefu_1)
	private ImageView yuefu_1;
	@ViewInject(R.id.jifu_1)
	private ImageView jifu_1;
	@ViewInject(R.id.banfu_1)
	private ImageView banfu_1;
	@ViewInject(R.id.nianfu_1)
	private ImageView nianfu_1;
	/**
	 * Bound to the same view as ll_qizu_date. This reference carries the chosen date text, and the
	 * other one carries the click listener.
	 */
	@ViewInject(R.id.tv_choose)
	private TextView time;
	@ViewInject(R.id.tv_choose)
	private TextView ll_qizu_date;
	/**
	 * Tapping this row opens FreeZuActivity, but only after agent years have been picked.
	 */
	@ViewInject(R.id.mian_zuqi)
	private LinearLayout ll_mian_zuqi;

	@ViewInject(R.id.tv_mianzuqi)
	private TextView tv_mianzuqi;

	private MotifyHeTongBean motifyBean;// 续约条目实体类有值表示续约进行修改
	// 代理两个字
	@ViewInject(R.id.ll_dailijiage)
	private LinearLayout ll_daili;
	@ViewInject(R.id.tv_daili_nian)
	private TextView ll_daili_year;
	@ViewInject(R.id.dailijiage_listView)
	private ListView daili_listView;

	/**
	 * Rent-free pay mode, taken from the "payway" extra (0 when missing) or from the bean's
	 * rentFreePayMod. In doSave a value of 0 is what lets rentFreeAmt be sent.
	 */
	private int mianzu_payway;
	/**
	 * One-off rent-free amount, taken from the "onceoff" extra or from a non-zero rentFreeAmt in
	 * the bean. It stays null otherwise.
	 */
	private String oncePrice;
	/**
	 * Rent-free period text. next() and doSave() drop its last character, so it must be non-null
	 * and non-empty by then, or they throw.
	 */
	private String mianzuqi;

	private String year;
	private String mon;
	private String day;
	private String age;
	/**
	 * Created on the first date tap and reused afterwards.
	 */
	private TwoWheelViewPopupWindow riqiPopupWindow;
	/**
	 * Fifteen year labels starting at the current year, filled once in loadData.
	 */
	private ArrayList<String> arrayYear = new ArrayList<String>();
	private ArrayList<String> arrayMon = new ArrayList<String>();
	private ArrayList<String> arrayDay;

	/**
	 * Maps each month label such as "03月" to the list of its day labels. showRiqiPopup reads it to
	 * build the right wheel.
	 */
	private HashMap<String, Object> month_map = new HashMap<String, Object>();
	/**
	 * Captured once in loadData. It supplies today's date for the start-date check, the initial
	 * wheel positions and the year used for February's length.
	 */
	private Calendar calendar;
	private MianZuPopupWindow yearPopupwindow;
	/**
	 * Per-year rows returned as "listYear". Its size, together with dailiPrice, chooses the manual
	 * path, and getagentAmtList indexes the other lists by its positions.
	 */
	private List<String> data = new ArrayList<String>();
	/**
	 * Read at the same indexes as data, so it must be at least as long when not null.
	 */
	public ArrayList<String> listPirce = new ArrayList<String>();// 免租期对应的
																	// 收费列表
	public static final int INTENT_FREE_ZU = 200;// 每个月免租的标志
	public static final int INTENT_DAILI_PRICE = 300;// 代理价格标志

	/**
	 * Earlier pages' beans. next() forwards them unchanged, and doSave reads their fields one by
	 * one.
	 */
	private ShouFangBean_1 bean1;
	private ShouFangBean_2 bean2;
	private DailiJiaGeAdapter dAdaper;
	
	/**
	 * Holds the most recently created instance, set in onCreate, so other code can call fis() on
	 * it.
	 */
	public static ShouFangActivity_3 instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shoufang_dai_li);
		ViewUtils.inject(this);
		instance = this;
		// Any exception in this block is only printed. The page stays open with whatever was set
		// before the failure.
		try {
			bean1 = (ShouFangBean_1) getIntent().getSerializableExtra(
					"shoufangBean_1");
			bean2 = (ShouFangBean_2) getIntent().getSerializableExtra(
					"shoufangBean_2");
			// Must run before any date popup, because showRiqiPopup and getDays read calendar.
			loadData();
			setLiseners(); 
			//获取信息修改的实体类
			motifyBean = (MotifyHeTongBean) getIntent().getSerializableExtra("MotifyHeTongBean");
			// A non-null bean switches the page into edit mode: prefilled views plus a direct
			// save.
			if(motifyBean !=null){
				setDefauleData();
				tvSave.setVisibility(View.VISIBLE);
				tvSave.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// A failure here is only printed, and no toast is shown.
							doSave();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
				});
			}else{
				tvSave.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置默认数据
	 */
	private void setDefauleData() {
		// Fields that are null or 0 in the bean leave the page defaults, such as the "请选择"
		// placeholder, in place.
		if(motifyBean.startTime!=null){
			time.setText(TimeUtils.sdfTime2(motifyBean.startTime));
		}
		if(motifyBean.agentYear!=0){
			ll_daili_year.setText(""+motifyBean.agentYear);
		}
		// payMode 1..4 selects yuefu, jifu, banfu or nianfu, the same codes readPayWay produces. 0
		// leaves no option selected.
		if(motifyBean.payMode!=0){
			if(motifyBean.payMode==1){
				setTrue(yuefu_1, yuefu);
			}else if(motifyBean.payMode==2){
				setTrue(jifu_1, jifu);
			}else if(motifyBean.payMode==3){
				setTrue(banfu_1, banfu);
			}else if(motifyBean.payMode==4){
				setTrue(nianfu_1, nianfu);
			}
		}
		// A zero amount leaves oncePrice null.
		if(motifyBean.rentFreeAmt!=0){
			oncePrice = motifyBean.rentFreeAmt+"";
		}
		// Copied even when 0, which doSave then treats as the mode that sends rentFreeAmt.
		mianzu_payway = motifyBean.rentFreePayMod;
		if(motifyBean.rentFreeTime!=null){
			// For example, "2-15" becomes "2月15天". The trailing 天 is cut when ShouFangBean_3 is
			// built, and doSave turns 月 back into -.
			mianzuqi = motifyBean.rentFreeTime.replace("-", "月")+"天";
			tv_mianzuqi.setText(motifyBean.rentFreeTime.replace("-", "月")+"天");
		}
	}
	/**
	 * Only sets the selection and never clears the other options. It is called from setDefauleData
	 * while none is selected.
	 */
	private void setTrue(ImageView imageView, TextView textView) {
		imageView.setSelected(true);
		textView.setSelected(true);
	}
	/**
	 * 修改本页面信息后保存
	 * 
	 * **/
	protected void doSave() {
		//续约房源需要添加的传参
		String accHouseId=motifyBean.accHouseId+"";

		// doSave is wired only when motifyBean is non-null, so the accHouseId read above and
		// getAgentAmtList2 below always have a bean. uid and token come from App.mCurrenter.
		String uid = App.mCurrenter.getUid()+"";
		String token = App.mCurrenter.getToken();
		String doorId = bean1.doorId + "";
		String entrustId = bean1.entrustId + "";
		String clienteleId = bean1.clienteleId + "";
		String agent = bean1.dailifang;
		
		//判断第三个页面是不是手动录入
		if (data.size() > 0 && dailiPrice.size() > 0) {
			if (data.size() > 0 && dailiPrice.size() > 0) {
				agentAmtList = getagentAmtList();
				// The picked start date, or the bean's prefilled start time.
				String qizushijian = time.getText().toString().trim();
				readPayWay();// 拿到租金支付方式
				String daili_year = ll_daili_year.getText().toString();
				// payWay is a field and readPayWay only ever sets it. It stays 0 only if no payment
				// option has been selected since the activity started.
				if (payWay == 0) {
					Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
				} else {
					// Built only to hold the values read below. The rent-free text loses its last
					// character here.
					ShouFangBean_3 bean3 = new ShouFangBean_3(payWay,
							qizushijian, mianzu_payway, oncePrice, mianzuqi
									.substring(0, mianzuqi.length() - 1),
							daili_year, agentAmtList);
					String owName = bean1.yezhu_name;
					String owrSex = bean1.yezhu_sex + "";
					String owPhone = bean1.yezhu_telephone;
					String owIdcType = bean1.yezhu_zheng;
					String owIdcCode = bean1.yezhu_shenfenzheng_number;
					String owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
					// Optional co-owner fields: an empty string, a null type, a sex value of 100
					// or an empty URL array are sent as null.
					String coowName = bean1.gong_name.equals("")? null: bean1.gong_name;
					String coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null: bean1.gong_sex + "";
					String coowPhone = bean1.gong_telephone.equals("")? null: bean1.gong_telephone;
					String coowIdcCode = bean1.gong_zjhaoma.equals("") ? null: bean1.gong_zjhaoma;
					String coowIdcType = bean1.gong_zheng == null ? null: bean1.gong_zheng;
					String coowIdcImgs = bean1.gong_urls.length > 0 ? getGongyourenUrls(bean1.gong_urls): null;
					String coowShare = bean1.fene.equals("") ? null:bean1.fene;

					// The same null mapping for the client fields, with 100 again meaning no sex.
					String cliName = bean1.weituo_name.equals("") ? null:bean1.weituo_name;
					String cliSex = String.valueOf(bean1.weituo_sex).equals("100")? null : bean1.weituo_sex + "";
					String cliowNexus = bean1.weituo_guanxi.equals("") ? null: bean1.weituo_guanxi;
					String cliPhone = bean1.weituo_number.equals("") ? null: bean1.weituo_number;
					String cliIdcType = bean1.weituo_zheng == null ? null: bean1.weituo_zheng;
					String cliIdcCode = bean1.weituo_shenfenzheng_number.equals("")? null : bean1.weituo_shenfenzheng_number;
					String cliIdcImgs = bean1.weituo_urls.length > 0 ? getWeituoUrls(bean1.weituo_urls): null;
					// House certificate and bank data come from bean2, and each image array is
					// joined with commas.
					String hsCardType = bean2.zhengjian_mingcheng;
					String hsCardNum = bean2.fangchangzhenghao;
					String hsImgUrls = getFangchanzhengurl(bean2.shenfenzheng);
					String isMortgage = bean2.diya + "";
					String openBank = bean2.khyinhang;
					String bkCradName = bean2.huzhu_name;
					String bkCradNum = bean2.yinhangkahao;
					String bkCradImgUrls = getYinhangkaurls(bean2.yhkzhaopian);
					// Reverses the 月 substitution, so "2月15" goes back to "2-15".
					String rentFreeTime = bean3.mianzuqi.replace("月", "-");
					String rentFreePayMod = bean3.rentFreePayMod + "";
					// The amount is sent only for pay mode 0. For example, mode 0 sends
					// bean3.mianzujine, and mode 1 sends null.
					String rentFreeAmt = Integer.valueOf(rentFreePayMod) == 0? bean3.mianzujine:null;
					String startTime = bean3.qizuriqi;
					String agentYear = bean3.daili_year;
					String agentAmtList = bean3.agentAmtList;
					String payMode = bean3.pay_way + "";
					loading.show();
					//首次录入的续约接口
					HeTongTwoRequest.updateshoufanghetong(UPDATESHOUFANG, this, uid, token,
							doorId, entrustId, clienteleId, agent, owName,
							owrSex, owPhone, owIdcType, owIdcCode, owIdcImgs,
							coowName, coowSex, coowPhone, coowIdcCode,
							coowIdcType, coowIdcImgs, coowShare, cliName,
							cliSex, cliowNexus, cliPhone, cliIdcType,
							cliIdcCode, cliIdcImgs, hsCardType, hsCardNum,
							hsImgUrls, isMortgage, openBank, bkCradName,
							bkCradNum, bkCradImgUrls, rentFreeTime,
							rentFreePayMod, rentFreeAmt, startTime,
							agentYear, agentAmtList, payMode,null,null,accHouseId,"1");
				}
			} else {
				Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
			}
		} else {
			// With no fresh lists, a start date and agent years must still be picked. The check
			// compares the texts against the placeholder.
			if (time.getText().toString().equals("请选择")
					|| ll_daili_year.getText().toString().equals("请选择")) {
				Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
			} else {
				// The local name hides the agentAmtList field, which keeps its previous value.
				String agentAmtList = getAgentAmtList2();
				String qizushijian = time.getText().toString().trim();
				readPayWay();// 拿到租金支付方式
				String daili_year = ll_daili_year.getText().toString();
				if (payWay == 0) {
					Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
				} else {
					ShouFangBean_3 bean3 = new ShouFangBean_3(payWay,qizushijian, mianzu_payway, oncePrice, mianzuqi
							.substring(0, mianzuqi.length() - 1),daili_year, agentAmtList);
					String owName = bean1.yezhu_name;
					String owrSex = bean1.yezhu_sex + "";
					String owPhone = bean1.yezhu_telephone;
					String owIdcType = bean1.yezhu_zheng;
					String owIdcCode = bean1.yezhu_shenfenzheng_number;
					String owIdcImgs = getowIdcImgs(bean1.yezhu_shenfenzheng_urls);
					String coowName = bean1.gong_name.equals("")? null: bean1.gong_name;
					String coowSex = String.valueOf(bean1.gong_sex).equals("100") ? null: bean1.gong_sex + "";
					String coowPhone = bean1.gong_telephone.equals("")? null: bean1.gong_telephone;
					String coowIdcCode = bean1.gong_zjhaoma.equals("") ? null: bean1.gong_zjhaoma;
					String coowIdcType = bean1.gong_zheng == null ? null: bean1.gong_zheng;
					String coowIdcImgs = bean1.gong_urls.length > 0 ? getGongyourenUrls(bean1.gong_urls): null;
					String coowShare = bean1.fene.equals("") ? null
							: bean1.fene;

					String cliName = bean1.weituo_name.equals("") ? null
							: bean1.weituo_name;
					String cliSex = String.valueOf(bean1.weituo_sex).equals(
							"100") ? null : bean1.weituo_sex + "";
					String cliowNexus = bean1.weituo_guanxi.equals("") ? null
							: bean1.weituo_guanxi;
					String cliPhone = bean1.weituo_number.equals("") ? null
							: bean1.weituo_number;
					String cliIdcType = bean1.weituo_zheng == null ? null
							: bean1.weituo_zheng;
					String cliIdcCode = bean1.weituo_shenfenzheng_number
							.equals("") ? null : bean1.weituo_shenfenzheng_number;
					String cliIdcImgs = bean1.weituo_urls.length > 0 ? getWeituoUrls(bean1.weituo_urls)
							: null;
					String hsCardType = bean2.zhengjian_mingcheng;
					String hsCardNum = bean2.fangchangzhenghao;
					String hsImgUrls = getFangchanzhengurl(bean2.shenfenzheng);
					String isMortgage = bean2.diya + "";
					String openBank = bean2.khyinhang;
					String bkCradName = bean2.huzhu_name;
					String bkCradNum = bean2.yinhangkahao;
					String bkCradImgUrls = getYinhangkaurls(bean2.yhkzhaopian);
					String rentFreeTime = bean3.mianzuqi.replace("月", "-");
					String rentFreePayMod = bean3.rentFreePayMod + "";
					String rentFreeAmt = Integer.valueOf(rentFreePayMod) == 0 ? bean3.mianzujine
							: null;
					String startTime = bean3.qizuriqi;
					String agentYear = bean3.daili_year;
					String agentAmtList2 = bean3.agentAmtList;
					String payMode = bean3.pay_way + "";
					loading.show();
					//首次录入的续约接口
					HeTongTwoRequest.updateshoufanghetong(UPDATESHOUFANG, this, uid,token,
							 doorId,  entrustId,clienteleId, agent, owName,
							 owrSex, owPhone, owIdcType,  owIdcCode, owIdcImgs,
							 coowName,  coowSex,  coowPhone, coowIdcCode,
							 coowIdcType,  coowIdcImgs, coowShare,cliName,
							 cliSex,  cliowNexus,cliPhone,cliIdcType,
							 cliIdcCode,cliIdcImgs, hsCardType,  hsCardNum,
							 hsImgUrls, isMortgage,openBank,bkCradName,
							 bkCradNum,bkCradImgUrls,rentFreeTime,
							 rentFreePayMod,rentFreeAmt,startTime,
							 agentYear,agentAmtList2, payMode,null,null,accHouseId,"1");
				}
			}
		}
		
	}
	@Override
	public void onSuccess(int flag, Object result) {
		// The base class handles the result first for every flag.
		super.onSuccess(flag, result);
		// Only UPDATESHOUFANG produces the saved toast. Other flags are left to the base class.
		if(flag == UPDATESHOUFANG){
			Toastutils.toast(this, "保存成功");
		}
	}
	// 每月所对应的收费列表集合
	public ArrayList<String> dailiPrice = new ArrayList<String>();

	/**
	 * Takes the values 1 to 4 for yuefu, jifu, banfu and nianfu. It is never reset once set.
	 */
	private int payWay;// 支付方式
	/**
	 * Set only by the manual path in next() and doSave().
	 */
	private String agentAmtList;

	private void setLiseners() {
		// Dims the window before the picker opens, and the picker's dismiss listener restores it.
		ll_qizu_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowBack(0.5f);
				showRiqiPopup(v);
			}
		});
		ll_mian_zuqi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果代理的年份选择了的话，才可以选择免租期
				if (!ll_daili_year.getText().toString().equals("请选择")) {
					Intent freeZu = new Intent(ShouFangActivity_3.this,
							FreeZuActivity.class);
					freeZu.putExtra("dailiyear", ll_daili_year.getText().toString());
					// In edit mode the bean goes along to the child activity as well.
					if(motifyBean!=null){
						freeZu.putExtra("MotifyHeTongBean", motifyBean);
					}
					startActivityForResult(freeZu, INTENT_FREE_ZU);
				} else {
					Toastutils.toast(ShouFangActivity_3.this, "您没有选择代理年限");
				}
			}
		});
		// 点击代理两个字时，弹出代理的时间的空间 显示年限
		ll_daili_year.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowBack(0.5f);
				showyearPopup(v);
			}
		});
	}

	// 进入代理价格的页面
	@OnClick(R.id.ll_dailijiage)
	public void daili_Price(View v) {
		// 如果代理的年份选择了的话，才可以到代理的类型价格页面
		if (!ll_daili_year.getText().toString().equals("请选择")) {
			// The result comes back under INTENT_DAILI_PRICE as the "dailijiage" list.
			Intent dailijiage = new Intent(this, ShouFangPriceActivity.class);
			dailijiage.putExtra("dailiyear", ll_daili_year.getText().toString());
			if(motifyBean!=null){
				dailijiage.putExtra("MotifyHeTongBean", motifyBean);
			}
			startActivityForResult(dailijiage, INTENT_DAILI_PRICE);
		} else {
			Toastutils.toast(ShouFangActivity_3.this, "您没有选择代理年限");
		}
	}

	@OnClick(R.id.btn_next)
	public void next(View v) {
		// Any runtime exception from next(), such as an empty rent-free text or a missing bean,
		// becomes the incomplete-data toast.
		try {
			next();
		} catch (Exception e) {
			e.printStackTrace();
			Toastutils.toast(ShouFangActivity_3.this, "您有资料未填写完整");
		}

	}

	private void next() {
		// 如果data集合和价格集合 长度均大于0
		if (data.size() > 0 && dailiPrice.size() > 0) {
			if (data.size() > 0 && dailiPrice.size() > 0) {
				agentAmtList = getagentAmtList();
				String qizushijian = time.getText().toString().trim();
				readPayWay();// 拿到租金支付方式
				String daili_year = ll_daili_year.getText().toString();
				if (payWay == 0) {
					Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
				} else {
					ShouFangBean_3 bean3 = new ShouFangBean_3(payWay,
							qizushijian, mianzu_payway, oncePrice, mianzuqi
									.substring(0, mianzuqi.length() - 1),
							daili_year, agentAmtList);
					// The extras keep the key names this activity read, and a third key is added
					// for the new bean.
					Intent jiaoge2 = new Intent(this,
							ShouFangJiaoGeActivity.class);
					jiaoge2.putExtra("shoufangBean_1", bean1);
					jiaoge2.putExtra("shoufangBean_2", bean2);
					jiaoge2.putExtra("shoufangBean_3", bean3);
					if(motifyBean!=null){
						jiaoge2.putExtra("MotifyHeTongBean", motifyBean);
					}
					startActivity(jiaoge2);
				}
			} else {
				Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
			}
		} else {
			// 起租日期和代理年限都要选择
			if (time.getText().toString().equals("请选择")
					|| ll_daili_year.getText().toString().equals("请选择")) {
				Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
			} else {
				// 否则使用续约数据中的付费信息
				String agentAmtList = getAgentAmtList2();
				String qizushijian = time.getText().toString().trim();
				readPayWay();// 拿到租金支付方式
				String daili_year = ll_daili_year.getText().toString();
				if (payWay == 0) {
					Toastutils.toast(ShouFangActivity_3.this, "请填写完整");
				} else {
					ShouFangBean_3 bean3 = new ShouFangBean_3(payWay,
							qizushijian, mianzu_payway, oncePrice, mianzuqi
									.substring(0, mianzuqi.length() - 1),
							daili_year, agentAmtList);
					Intent jiaoge2 = new Intent(this,
							ShouFangJiaoGeActivity.class);
					jiaoge2.putExtra("shoufangBean_1", bean1);
					jiaoge2.putExtra("shoufangBean_2", bean2);
					jiaoge2.putExtra("shoufangBean_3", bean3);
					if(motifyBean!=null){
						jiaoge2.putExtra("MotifyHeTongBean", motifyBean);
					}
					startActivity(jiaoge2);
				}
			}
		}
	}

	/**
	 * 获取续约数据中付费信息
	 * @return　String
	 */
	private String getAgentAmtList2() {
		// Builds "yearNum,agentAmt×100,insRentFreeAmt×100" for each entry and joins the entries
		// with "|". For example, two entries give "1,a,b|2,c,d".
		StringBuffer sb = new StringBuffer();
		if (motifyBean.agentAmtlist.size() > 0) {
			for (int i = 0; i < motifyBean.agentAmtlist.size(); i++) {
				sb.append(motifyBean.agentAmtlist.get(i).yearNum)
						.append(",")
						.append(motifyBean.agentAmtlist.get(i).agentAmt * 100)
						.append(",")
						.append(""
								+ motifyBean.agentAmtlist.get(i).insRentFreeAmt == null ? ""
								: "" + motifyBean.agentAmtlist.get(i).insRentFreeAmt*100)
						.append("|");
			}
		}
		// Cuts the trailing "|". An empty agentAmtlist leaves sb empty, and substring(0, -1) then
		// throws StringIndexOutOfBoundsException.
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * 拼接手动录入的付费信息
	 */
	private String getagentAmtList() {
		// For example, data ["1","2"], dailiPrice ["3000","3200"] and listPirce ["0","0"] give
		// "1,3000,0|2,3200,0". dailiPrice and listPirce must be at least as long as data.
		StringBuffer sb = new StringBuffer();
		//第一个集合取字段就行了 每个月的代理费
		for (int i = 0; i < data.size(); i++) {
			sb.append(data.get(i)).append(",").append(dailiPrice.get(i))
					.append(",").append(listPirce == null ? "":listPirce.get(i)).append("|");
		}
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * Checks the four icons in a fixed order, and the first selected one wins. If none is
	 * selected, payWay keeps its earlier value.
	 */
	private void readPayWay() {
		if (yuefu_1.isSelected()) {
			payWay = 1;
		} else if (jifu_1.isSelected()) {
			payWay = 2;
		} else if (banfu_1.isSelected()) {
			payWay = 3;
		} else if (nianfu_1.isSelected()) {
			payWay = 4;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Cancelled child pages change nothing.
		if (resultCode == RESULT_OK) {
			// 如果是免租期的返回值
			if (requestCode == INTENT_FREE_ZU) {
				// Each extra replaces its field outright. A missing string extra becomes null, and
				// a missing int becomes 0.
				mianzuqi = resultIntent.getStringExtra("freeyear");
				mianzu_payway = resultIntent.getIntExtra("payway", 0);
				oncePrice = resultIntent.getStringExtra("onceoff");
				// 每个月的费用
				data = resultIntent.getStringArrayListExtra("listYear");
				listPirce = resultIntent.getStringArrayListExtra("listPrice");
				setresultData();
				// 如果是代理价格的返回值
			} else if (requestCode == INTENT_DAILI_PRICE) {
				// 显示listView
				dailiPrice = resultIntent.getStringArrayListExtra("dailijiage");
				// A new adapter is made on each return. An empty list leaves whatever the ListView
				// showed before.
				if (dailiPrice.size() > 0) {
					daili_listView.setVisibility(View.VISIBLE);
					dAdaper = new DailiJiaGeAdapter(this);
					dAdaper.setData(dailiPrice);
					daili_listView.setAdapter(dAdaper);
				}
			}
		}
	}

	private void setresultData() {
		// A null period keeps the text already shown.
		if (mianzuqi != null) {
			tv_mianzuqi.setText(mianzuqi);
		}
	}

	protected void showyearPopup(View v) {
		// Built once. The click and dismiss listeners are attached only on that first creation.
		if (yearPopupwindow == null) {
			yearPopupwindow = new MianZuPopupWindow(this);
			yearPopupwindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							setWindowBack(1.0f);
						}
					});
			yearPopupwindow.setVisibleItems(5);
			yearPopupwindow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					yearPopupwindow.dismiss();
					// 年限的值
					String year = yearPopupwindow.getRightValue();
					// Drops the trailing 年, so "5年" becomes "5". The bare number is what next()
					// and doSave() send as the agent years.
					ll_daili_year.setText(year.substring(0, year.length() - 1));
				}
			});
		}
		// Rebuilt on every open with the labels "1年" to "70年".
		ArrayList<String> data = new ArrayList<String>();
		for (int i = 1; i <= 70; i++) {
			String year = i + "年";
			data.add(year);
		}
		yearPopupwindow.setData(data);
		setWindowBack(0.5f);
		yearPopupwindow.show(v);
	}

	private void showRiqiPopup(View v) {
		if (riqiPopupWindow == null) {
			riqiPopupWindow = new TwoWheelViewPopupWindow(this);
			riqiPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							setWindowBack(1.0f);
						}
					});
			riqiPopupWindow.setVisibleItems(5);
			riqiPopupWindow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup closes before validation, so a refused date leaves the previous
					// text in place.
					riqiPopupWindow.dismiss();
					String month = riqiPopupWindow.getLeftValue();
					String day = riqiPopupWindow.getRightValue();
					// The wheels hold every day of the year, so a day before today is refused here.
					if ((riqiPopupWindow.getYearValue() + "-" + month.substring(0, 2) + "-" + day.substring(0, 2))
							.compareTo(String.format("%tF", calendar)) < 0) {
						Toastutils.toast(ShouFangActivity_3.this, "起租日期不能早于今天");
						return;
					}
					// Takes the first two characters of each label, so "03月" and "07日" give
					// "<year>-03-07".
					time.setText(riqiPopupWindow.getYearValue() + "-"
							+ riqiPopupWindow.getLeftValue().substring(0, 2)
							+ "-"
							+ riqiPopupWindow.getRightValue().substring(0, 2));
					age = age
							+ month.substring(0, month.length() - 1) + "-";
					age = age + "-";
					age = age
							+ (Integer.parseInt(day.substring(0, day.length() - 1)) < 9 ? "0"
									+ day.substring(0, day.length() - 1)
									: day.substring(0, day.length() - 1));
					ShouFangActivity_3.this.day = riqiPopupWindow
							.getRightValue();
					ShouFangActivity_3.this.year = riqiPopupWindow
							.getLeftValue();
				}
			});
		}
		// The left wheel gets the twelve month labels. The right wheel's lists are looked up by
		// the selected month in rightDataMap.
		ArrayList<String> leftData = new ArrayList<String>();
		HashMap<String, ArrayList<String>> rightDataMap = new HashMap<String, ArrayList<String>>();
		for (int i = 0; i < arrayMon.size(); i++) {
			String month = arrayMon.get(i);
			// 左轮
			leftData.add(month);
			ArrayList<String> arrayDay = (ArrayList<String>) month_map.get(month);
			rightDataMap.put(month, arrayDay);
		}
		Log.d("arrayyear", arrayYear.toString());
		riqiPopupWindow.setData(leftData, rightDataMap, arrayYear);
		// The wheels start at today (Calendar.MONTH counts from 0, as the wheel's items do).
		riqiPopupWindow.wheelYear.setCurrentItem(0);
		riqiPopupWindow.wheelLeft.setCurrentItem(calendar.get(Calendar.MONTH));
		riqiPopupWindow.wheelRight.setCurrentItem(calendar.get(Calendar.DATE) - 1);
		setWindowBack(0.5f);
		riqiPopupWindow.show(v);
	}

	/**
	 * Fills the date wheels. There are 15 years starting with the current one, and every one of
	 * them offers all twelve months with all their days (the year is picked on its own wheel); the
	 * confirm refuses a day before today.
	 * Labels are zero-padded ("03月", "07日") because the date text later takes their first two
	 * characters.
	 */
	private void loadData() {
		calendar = Calendar.getInstance();
		int current_year = calendar.get(Calendar.YEAR);
		for (int i = 0; i < 15; i++) {
			arrayYear.add(String.valueOf(current_year + i));
			Log.d("yeararray", String.valueOf(current_year + i));
		}

		for (int i = 1; i <= 12; i++) {
			arrayMon.add(i < 10 ? "0" + i + "月" : i + "月");
			// A fresh list for each month, so each map entry owns its own day labels.
			arrayDay = new ArrayList<String>();
			// getDays uses calendar's year, so the February length of the current year applies to
			// all fifteen years.
			for (int j = 1; j <= getDays(i); j++) {
				arrayDay.add(j < 10 ? "0" + j + "日" : j + "日");
			}
			month_map.put(i < 10 ? "0" + i + "月" : i + "月", arrayDay);
		}
	}

	/**
	 * Returns 31, 30 or 28 or 29 for February. Any value outside 1 to 12 gives 28.
	 */
	public int getDays(int month) {
		int days = 29;
		switch (month) {
		case (1):
		case (3):
		case (5):
		case (7):
		case (8):
		case (10):
		case (12):
			days = 31;
			break;
		case (2):
			// February keeps the initial 29 only in a leap year, meaning divisible by 4 but not by
			// 100, or divisible by 400. Otherwise it becomes 28.
			if (((calendar.get(Calendar.YEAR) % 100 != 0 && calendar
					.get(Calendar.YEAR) % 4 == 0) || calendar
					.get(Calendar.YEAR) % 400 == 0)) {

			} else {
				days = 28;
			}
			break;
		case (4):
		case (6):
		case (9):
		case (11):
			days = 30;
			break;
		default:
			days = 28;
			break;
		}
		return days;
	}

	/**
	 * Lets other code close this page through the static instance.
	 */
	public void fis() {
		finish();
	}

	@Override
	public void setWindowBack(float times) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = times;
		getWindow().setAttributes(params);
	}

	@OnClick(R.id.imageBtn_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Each text id and its icon id select the same option and clear the other three. Tapping
		// the option that is already selected does nothing.
		switch (v.getId()) {
		case R.id.yuefu:
			if (!yuefu.isSelected()) {
				yuefu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				yuefu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.jifu:
			if (!jifu.isSelected()) {
				jifu.setSelected(true);
				yuefu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				jifu_1.setSelected(true);
				yuefu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.banfu:
			if (!banfu.isSelected()) {
				banfu.setSelected(true);
				jifu.setSelected(false);
				yuefu.setSelected(false);
				nianfu.setSelected(false);
				banfu_1.setSelected(true);
				jifu_1.setSelected(false);
				yuefu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.nianfu:
			if (!nianfu.isSelected()) {
				nianfu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				yuefu.setSelected(false);
				nianfu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				yuefu_1.setSelected(false);
			}
			break;
		case R.id.yuefu_1:
			if (!yuefu.isSelected()) {
				yuefu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				yuefu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.jifu_1:
			if (!jifu.isSelected()) {
				jifu.setSelected(true);
				yuefu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				jifu_1.setSelected(true);
				yuefu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.banfu_1:
			if (!banfu.isSelected()) {
				banfu.setSelected(true);
				jifu.setSelected(false);
				yuefu.setSelected(false);
				nianfu.setSelected(false);
				banfu_1.setSelected(true);
				jifu_1.setSelected(false);
				yuefu_1.setSelected(false);
				nianfu_1.setSelected(false);
			}
			break;
		case R.id.nianfu_1:
			if (!nianfu.isSelected()) {
				nianfu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				yuefu.setSelected(false);
				nianfu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				yuefu_1.setSelected(false);
			}
			break;
		}
	}

	/**
	 * Joins the URLs with commas, so ["a","b"] gives "a,b". An empty array leaves "" and
	 * substring(0, -1) throws.
	 */
	private String getFangchanzhengurl(String[] shenfenzheng) {
		String urls = "";
		for (int i = 0; i < shenfenzheng.length; i++) {
			urls += shenfenzheng[i] + ",";
		}
		return urls.substring(0, urls.length() - 1);
	}

	/**
	 * The same comma join, used for the bank card images.
	 */
	private String getYinhangkaurls(String[] yhkzhaopian) {
		String urls = "";
		for (int i = 0; i < yhkzhaopian.length; i++) {
			urls += yhkzhaopian[i] + ",";
		}
		return urls.substring(0, urls.length() - 1);
	}

	/**
	 * The same comma join. doSave calls it only for a non-empty co-owner array.
	 */
	private String getGongyourenUrls(String[] gong_urls) {
		String urls = "";
		for (int i = 0; i < gong_urls.length; i++) {
			urls += gong_urls[i] + ",";
		}
		return urls.substring(0, urls.length() - 1);
	}

	/**
	 * The same comma join for the owner ID images. Unlike the co-owner and client arrays, it is
	 * called even when the array is empty.
	 */
	private String getowIdcImgs(String[] yezhu_shenfenzheng_urls) {
		String urls = "";
		for (int i = 0; i < yezhu_shenfenzheng_urls.length; i++) {
			urls += yezhu_shenfenzheng_urls[i] + ",";
		}
		return urls.substring(0, urls.length() - 1);
	}

	/**
	 * The same comma join for the client images, also called only when the array is non-empty.
	 */
	private String getWeituoUrls(String[] weituo_urls) {
		String urls = "";
		for (int i = 0; i < weituo_urls.length; i++) {
			urls += weituo_urls[i] + ",";
		}
		return urls.substring(0, urls.length() - 1);
	}
}
