/*
 * Third step of a rental contract flow. It shows four tabs (furniture, appliances, utilities,
 * other) as fragments sharing one container, loads the house's existing delivery items into three
 * lists, and lets the user add more items through child screens whose results return in
 * onActivityResult. On confirmation it combines the earlier steps' data from bean1 and bean2 with
 * a serialized delivery list into one submission request. The lists and the loaded bean list are
 * shared with the fragments' static adapters and TextViews, and pandan copies loaded data into
 * whichever fragment is visible.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.ChuFangBean_2;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.ChufangBean_1;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.JiaoGeBean;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.JiaoGeListBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.beevisitor_borker.fragment.bean.QitaBean;
import com.ixbevan.beevisitor_borker.fragment.shoufang.AddQitaActivity;
import com.ixbevan.beevisitor_borker.fragment.shoufang.JiaDianFragment;
import com.ixbevan.beevisitor_borker.fragment.shoufang.QiTaFragment;
import com.ixbevan.beevisitor_borker.fragment.shoufang.ShuiDianQiFragment;
import com.ixbevan.beevisitor_borker.request.HeTongTwoRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同表3
 * 家俱家电
 * 
 */
public class ChufangHetongActivity_3 extends BaseActivity {
/**
 * Set in onCreate so other screens can reach the live activity, the same way this class closes the
 * earlier steps through their instance fields after a successful submission.
 */
public static ChufangHetongActivity_3 instance;
	private static final String TAG = ChufangHetongActivity_3.class
			.getSimpleName();
	/**
	 * Shared cursor that both the loop in onSuccess and the loop in pandan overwrite.
	 */
	private JiaoGeBean currentJiaoGe;
	/**
	 * Raw delivery list from the server. It stays null until the list request succeeds, and
	 * pandan's utilities branch walks it again to find type "3" rows.
	 */
	private ArrayList<JiaoGeBean> bean;
	/**
	 * Data from the earlier steps, read from the launching intent. getData reads many of its
	 * fields, so missing data only shows up as an exception at submission time.
	 */
	private ChufangBean_1 bean1;
	private ChuFangBean_2 bean2;
	@ViewInject(R.id.id_jiaju)
	private TextView tvJiaJU;
	@ViewInject(R.id.id_jiadian)
	private TextView tvJiaDian;
	@ViewInject(R.id.id_youhui)
	private TextView tvYouHui;
	@ViewInject(R.id.id_qita)
	private TextView tvQita;
	
	/**
	 * Made visible only by hideLastFragment.
	 */
	@ViewInject(R.id.shuidianqi)
	private View inClu;
	
	/**
	 * Add-item row, shown on the furniture, appliance and other tabs and hidden on the utilities
	 * tab, which has no add screen in nextAdd.
	 */
	@ViewInject(R.id.ll_hide)
	private LinearLayout ll_add;
	
	private JiaJuFragment2 jiajuFragment;
	private JiaDianFragment jiaDianFragment;
	private ShuiDianQiFragment shuidianqiFragment;
	private QiTaFragment qitaFragment;
	/**
	 * These three lists are owned here and handed to the fragments' static adapters, which are
	 * then told to refresh.
	 */
	public List<JiaJuBean> jiajuBeanList = new ArrayList<JiaJuBean>();
	public List<JiaJuBean> jiaDianBeanList = new ArrayList<JiaJuBean>();
	public List<QitaBean> qitaBeanList = new ArrayList<QitaBean>();
	// 传递数据所用的ino
	public static final int INTENT_JIAJU_ACTION = 100;
	/**
	 * Each request code is checked together with its matching RESULT_ code in onActivityResult,
	 * and both must match for a row to be added.
	 */
	public static final int INTENT_JIADIAN_ACTION = 200;
	public static final int INTENT_QITA_ACTION = 300;
	// 返回码
	public static final int RESULT_JIAJU = 10;
	public static final int RESULT_JIADIAN = 20;
	public static final int RESULT_QITA = 30;
	/**
	 * Index into fragmentArray chosen by the last tab click.
	 */
	int selectedIndex;
	// 当前fragment的下标：默认为0
	int currentIndex = 0;

	// 装所有的又和fragment的数组
	Fragment[] fragmentArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chufang_last);
		// Injection must run before initViews and setLiseners, because both use the injected
		// TextViews.
		ViewUtils.inject(this);
		try{
			// 接受从合同表2中穿过来的数据instance
			instance = this;
			bean1 = (ChufangBean_1) getIntent().getSerializableExtra("bean1");
			bean2 = (ChuFangBean_2) getIntent().getSerializableExtra("bean2");
			initViews();
			setLiseners();
			// Besides showing the first tab, this starts the delivery-list request.
			showFirstFragment();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 获得交割单列表
	 */
	private void getJiaoGeList()
	{
		loading.show();
		// The house id comes from bean1 and the user id and token from App.mCurrenter. The reply
		// arrives in onSuccess, onFail or onError with the CHUFANG_JIAOGE_LIST flag.
		HeTongTwoRequest.getJiaoGeList(CHUFANG_JIAOGE_LIST, this, JiaoGeListBean.class, bean1.houseId, String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken());
	}
	@Override
	public void onSuccess(int flag,Object result) {
		super.onSuccess(flag, result);
		// CHUFANG_JIAOGE_LIST is the list request from getJiaoGeList. Types "2" and "5" are only
		// stored here and reach their adapters in pandan. Type "3" is skipped here and is read
		// from bean in pandan. An exception, such as a null deliveryType, stops the loop at that
		// entry.
		if (flag==CHUFANG_JIAOGE_LIST) {
			try {
				JiaoGeListBean listBean=(JiaoGeListBean) result;
				bean=listBean.res;
				for (int i = 0; i < bean.size(); i++) {
					currentJiaoGe=bean.get(i);
					if (currentJiaoGe!=null) {
						if (currentJiaoGe.deliveryType.equals("1")) {
							// Type "1" rows go straight to the furniture adapter because that tab
							// is shown first. Image URLs arrive joined by a literal asterisk,
							// which is escaped here because split takes a regex.
							JiaJuBean juBean=new JiaJuBean(currentJiaoGe.name, ""+currentJiaoGe.cnt,currentJiaoGe.deliveryDesc , currentJiaoGe.isNew, currentJiaoGe.imgUrls.split("\\*"), ""+currentJiaoGe.lossAmt);
							jiajuBeanList.add(juBean);
							JiaJuFragment2.adapter.setData(jiajuBeanList);
							JiaJuFragment2.adapter.notifyDataSetChanged();
						}else if (currentJiaoGe.deliveryType.equals("2")) {
							JiaJuBean juBean=new JiaJuBean(currentJiaoGe.name, ""+currentJiaoGe.cnt,currentJiaoGe.deliveryDesc , currentJiaoGe.isNew, currentJiaoGe.imgUrls.split("\\*"),currentJiaoGe.lossAmt==0? 0+"":currentJiaoGe.lossAmt+"");
							if (juBean!=null) {
								jiaDianBeanList.add(juBean);
							}
							
						}else if (currentJiaoGe.deliveryType.equals("5")) {
							QitaBean qb=new QitaBean(currentJiaoGe.name, currentJiaoGe.deliveryDesc);
							qitaBeanList.add(qb);
						}else if (currentJiaoGe.deliveryType.equals("3")) {
							
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (flag==CHUFANG_REQUEST) {
			// 点击下一步
			Toastutils.toast(this,"发起合同成功,请于合同列表中查看合同!");
			finish();
			// After a successful submission, this screen and both earlier steps are closed through
			// their static instances.
			ChufangHetongActivity_1.instance.fis();
			ChufangHetongActivity_2.instance.fis();
			
		}
	}
	@Override
	public void onFail(int flag,String message) {
		super.onFail(flag, message);
		// Only the submission (CHUFANG_REQUEST) reports failures. A failed delivery-list load shows
		// nothing here.
		if (flag==CHUFANG_REQUEST) {
			Toastutils.toast(this,message);
		}
		
	}
	
	@Override
	public void onError(int flag,String code) {
		// As in onFail, only the submission reports errors, here by showing the code string.
		super.onError(flag, code);
		if (flag==CHUFANG_REQUEST) {
			Toastutils.toast(this, code);
		}
	}
	
	
	
	/**
	 * 设置水电气信息
	 */
	public void setHuiDianQi(TextView tv1 ,TextView tv2,TextView tv3 ,JiaoGeBean b)
	{
		// The balance is divided by 100 for display, which reverses the multiplication by 100
		// applied when getContractDeliveryList sends it back. A paymentType other than 0 or 1
		// leaves tv3 unchanged.
		tv1.setText(b.stmetBottom==0?"0" :(""+b.stmetBottom));
		tv2.setText(b.stBalance/100==0?"0":(""+b.stBalance/100));
		if (b.paymentType==0) {
			tv3.setText("预付");
		}else if (b.paymentType==1) {
			tv3.setText("后付");
		}
	}


	
	/**
	 * 初始化Views
	 */
	private void initViews() {
		// Only the furniture fragment is added at start. The other three are added lazily the
		// first time their tab is clicked.
		jiajuFragment = new JiaJuFragment2();
		jiaDianFragment = new JiaDianFragment();
		shuidianqiFragment = new ShuiDianQiFragment();
		qitaFragment = new QiTaFragment();
		// 数组添加元素
		fragmentArray = new Fragment[] { jiajuFragment, jiaDianFragment,
				shuidianqiFragment, qitaFragment };
	}

	/**
	 * 默认显示假居的fragment
	 */
	private void showFirstFragment() {
		tvJiaJU.setSelected(true);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Adding and showing index 0 keeps the view in step with the initial currentIndex of 0.
		transaction.add(R.id.container, jiajuFragment);
		transaction.show(jiajuFragment);
		transaction.commit();
		getJiaoGeList();
	}

	/**
	 * 为四个按钮添加点击事件
	 */
	private void setLiseners() {
		tvJiaJU.setOnClickListener(this);
		tvJiaDian.setOnClickListener(this);
		tvYouHui.setOnClickListener(this);
		tvQita.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A click whose id is not one of the four tabs leaves selectedIndex unchanged. After any
		// earlier switch it equals currentIndex, so no transaction runs.
		switch (v.getId()) {
		case R.id.id_jiaju:
			selectedIndex = 0;
			setAllfalseOneTrue(v);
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
		}
		if (selectedIndex != currentIndex) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The previous fragment is hidden rather than removed, so it keeps its state and
			// adapter when the user returns to it.
			transaction.hide(fragmentArray[currentIndex]);
			// Adding only when the fragment is not yet added prevents a second add of the same
			// fragment on later visits.
			if (!fragmentArray[selectedIndex].isAdded()) {
				transaction.add(R.id.container, fragmentArray[selectedIndex]);
			}
			transaction.show(fragmentArray[selectedIndex]);
			transaction.commit();
			currentIndex = selectedIndex;
		}

	}
	
	/**
	 * Pushes the loaded lists into the adapter of whichever tab is visible, checking appliances,
	 * then other, then utilities. The furniture list is already pushed in onSuccess.
	 */
	public void pandan(){
		if (jiaDianFragment.isVisible()) {
			JiaDianFragment.adapter.setData(jiaDianBeanList);
			JiaDianFragment.adapter.notifyDataSetChanged();
		}else if (qitaFragment.isVisible()) {
			QiTaFragment.adapter.setData(qitaBeanList);
			QiTaFragment.adapter.notifyDataSetChanged();
		}else if (shuidianqiFragment.isVisible()) {
			/**
			 * 设置水电气数据
			 */
		for (int i = 0; i < bean.size(); i++) {
			currentJiaoGe=bean.get(i);
			if (currentJiaoGe.deliveryType.equals("3")) {
				// Cold water fills its three views inline, with the same output setHuiDianQi
				// gives. The other names below map to their own view triples, and a name that
				// matches none of them is ignored.
				if (currentJiaoGe.name.equals("冷水")) {
					if (currentJiaoGe.stmetBottom==0) {
						ShuiDianQiFragment.leng_tv_biaodi.setText("0");
					}else{
						ShuiDianQiFragment.leng_tv_biaodi.setText(""+currentJiaoGe.stmetBottom);
					}
					if (currentJiaoGe.stBalance==0) {
						ShuiDianQiFragment.leng_tv_yue.setText("0");
						
					}
					ShuiDianQiFragment.leng_tv_yue.setText(currentJiaoGe.stBalance/100==0?"0":(""+currentJiaoGe.stBalance/100));
					if (currentJiaoGe.paymentType==0) {
						ShuiDianQiFragment.leng_tv_yuhou.setText("预付");
					}else if (currentJiaoGe.paymentType==1) {
						ShuiDianQiFragment.leng_tv_yuhou.setText("后付");
					}
				}else if (currentJiaoGe.name.equals("热水")) {
					setHuiDianQi(ShuiDianQiFragment.re_qizu, ShuiDianQiFragment.re_yue, ShuiDianQiFragment.re_yuhou, currentJiaoGe);
				}else if (currentJiaoGe.name.equals("中水")) {
					setHuiDianQi(ShuiDianQiFragment.zhong_tv_qizu, ShuiDianQiFragment.zhong_tv_yue, ShuiDianQiFragment.zhong_tv_yuhou, currentJiaoGe);
				}else if (currentJiaoGe.name.equals("电")) {
					setHuiDianQi(ShuiDianQiFragment.dian_qizu, ShuiDianQiFragment.dian_yue, ShuiDianQiFragment.dian_yuhou, currentJiaoGe);
				}else if (currentJiaoGe.name.equals("燃气")) {
					setHuiDianQi(ShuiDianQiFragment.ran_qizu, ShuiDianQiFragment.ran_yue, ShuiDianQiFragment.ran_yuhou, currentJiaoGe);
				}
				
				
			}
		}
			
		}
	}
	/**
	 * 取消最后一个fragment
	 */
	private void hideLastFragment() {
		// Hides the current fragment without changing currentIndex, and shows the included
		// utilities view instead.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.hide(fragmentArray[currentIndex]);
		transaction.commit();
		inClu.setVisibility(View.VISIBLE);
	}
	
	
	@OnClick(R.id.bt_chufang_hetong_last_next)
	public void nextAdd(View v){
		// Opens the add screen for the visible tab. On the utilities tab nothing opens. The
		// request code chosen here decides which branch of onActivityResult handles the result.
		if (jiajuFragment.isVisible()) {
			Intent intent = new Intent(this, AddJiaJuActivity2.class);
			startActivityForResult(intent, INTENT_JIAJU_ACTION);
		}else if (jiaDianFragment.isVisible()) {
			Intent intent = new Intent(this, AddJiaDianActivity2.class);
			startActivityForResult(intent, INTENT_JIADIAN_ACTION);
		}else if (qitaFragment.isVisible()) {
			Intent intent = new Intent(this, AddQitaActivity.class);
			startActivityForResult(intent, INTENT_QITA_ACTION);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen returns a different result code, so nothing is added. When both
		// codes match, the new row is appended and the whole list is handed to the adapter again.
		if (resultCode == RESULT_JIAJU && requestCode == INTENT_JIAJU_ACTION) {
			// 将从启动的activty中获得的返回值取出用来显示
			jiajuBeanList.add((JiaJuBean) data.getSerializableExtra("jiaju"));
			Log.d("tag", ((JiaJuBean) data.getSerializableExtra("jiaju")).peisun);
			
			JiaJuFragment2.adapter.setData(jiajuBeanList);
			JiaJuFragment2.adapter.notifyDataSetChanged();
		} else if(resultCode == RESULT_JIADIAN && requestCode ==INTENT_JIADIAN_ACTION){

			jiaDianBeanList.add((JiaJuBean) data.getSerializableExtra("jiadian"));
			JiaDianFragment.adapter.setData(jiaDianBeanList);
			JiaDianFragment.adapter.notifyDataSetChanged();
		}else if (resultCode == RESULT_QITA && requestCode ==INTENT_QITA_ACTION) {
			qitaBeanList.add((QitaBean) data.getSerializableExtra("qitabean"));
			QiTaFragment.adapter.setData(qitaBeanList);
			QiTaFragment.adapter.notifyDataSetChanged();
		}
	}
	
	
	@OnClick(R.id.bt_chufang_hetong_2_next)
	public void next(View v){
		// Dims the window to half opacity while the confirm dialog is open. Only the dialog's
		// dismiss callback restores full opacity.
		setWindowBack(0.5f);
		new FengkeDialog(this,new FengkeDialog.FengKeOnListener() {
			
			@Override
			public void quxiao() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
			}
			
			@Override
			public void queren() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
				try{
					// Any exception thrown while building the request, such as a non-numeric
					// amount or an empty image array, ends up in the toast asking the user to
					// complete the contract.
					getData();
				}catch (Exception e) {
					e.printStackTrace();
					Toastutils.toast(ChufangHetongActivity_3.this,"请填写完整合同哦");
				}
				
			}
			
			@Override
			public void dismiss() {
				FengkeDialog.dialog.dismiss();
				FengkeDialog.dialog.cancel();
				setWindowBack(1f);
			}
		}, "是否确定发起合同",0);
	}
	private void getData(){
		
		
		// Numeric ids are turned into strings by concatenation, so the request receives plain text
		// values.
		String entrustId =""+bean1.entrustId;
		//委托客源id
		String clienteleId =""+bean1.clienteleId;
		//房源id
		String houseId =bean1.houseId;
		//客户经理
		String agent =bean1.dailifang;
		//承租人
		String lesName =bean1.chengzuName;
		String lesSex =bean1.chengzu_sex+"";
		String lesPhone =bean1.chengzu_telephone;
		String lesIdcType =bean1.chengzu_zhengjian_name;
		String lesIdcCode =bean1.chengzu_zhengjian_number;
		//用逗号分割
		String lesIdcImgs =getUrls(bean1.str);
		//紧急联系人
		
		String criName =bean1.jinjiName.equals("")?null: bean1.jinjiName;
		String criSex =String.valueOf(bean1.jj_sex).equals("100")?null:bean1.jj_sex+"";
		String crilesNexus =bean1.jj_guanxi.equals("")?null:bean1.jj_guanxi;
		String criTel =bean1.jj_tel.equals("")?null:bean1.jj_tel;
		//合同详情
		String startTime=bean2.qiziriqi;
		String entalYear=bean2.zulin_year;
		String entalAmt=bean2.yue_jin;
		String contractPayMode =bean2.payway+"";
		String depositAmt =bean2.yajin;
		String uses=bean1.zulin_yongtu;
		String ceilingPeopleNum =bean1.ruzhu_shangxian;
		String peopleNum=bean1.ruzhu_count;
		String serviceAmt =bean2.service_fei;
		// This is null when no delivery rows exist at all.
		String contractDeliveryList =getContractDeliveryList();
		
		loading.show();
		HeTongTwoRequest.chufang(CHUFANG_REQUEST, this,
				String.valueOf(App.mCurrenter.getUid()), App.mCurrenter.getToken(),
				entrustId, 
				clienteleId, 
				houseId, 
				agent, 
				lesName, 
				lesSex, 
				lesPhone, 
				lesIdcType, 
				lesIdcCode, 
				lesIdcImgs, 
				criName, 
				criSex, 
				crilesNexus, 
				criTel, 
				startTime, 
				entalYear, 
				entalAmt, 
				contractPayMode, 
				depositAmt, 
				uses, 
				ceilingPeopleNum, 
				peopleNum, 
				serviceAmt, 
				contractDeliveryList);
		
		
	}
	
	/**
	 * 拼接多张图片的url
	 * @param urls
	 * @return
	 */
	private String getUrls(String[] urls){
		// Joins the URLs with commas and then drops the last comma, so {"a","b"} gives "a,b," and
		// then "a,b". An empty array makes substring(0, -1) throw.
		String str="";
		for (int i = 0; i < urls.length; i++) {
			str=str+urls[i] +",";
		}
		return str.substring(0, str.length()-1);
	}
	/**
	 * Same join using '*', which is the separator onSuccess splits on. Callers only call it when
	 * the array has at least one element.
	 */
	private String getUrlsByStar(String[] urls){
		String str="";
		for (int i = 0; i < urls.length; i++) {
			str=str+urls[i] +"*";
		}
		return str.substring(0, str.length()-1);
	}
	
	/**
	 * Clears all four tabs and then selects the tapped one, so exactly one tab looks selected.
	 */
	private void setAllfalseOneTrue(View v) {
		tvJiaJU.setSelected(false);
		tvJiaDian.setSelected(false);
		tvYouHui.setSelected(false);
		tvQita.setSelected(false);
		v.setSelected(true);
	}
	
	@OnClick(R.id.iv_title_back)
	public void back(View v){
		finish();
	}
	
	/**
	 * A public finish hook, the same kind of hook this class calls on the earlier steps'
	 * instances.
	 */
	public void fis(){
		finish();
	}
	
	/**
	 * 亮度调整
	 * 
	 * @param bgAlpha
	 */
	@Override
	public void setWindowBack(float bgAlpha) {
		// Changes the alpha of the whole activity window: 0.5 dims it and 1 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	
	/**
	 * 拼接交割单列表：每项以逗号分隔字段，各项之间以|分隔
	 * 
	 * @return
	 */
	private String getContractDeliveryList(){
		// Furniture and appliance records are type,name,count,images,guige,newOrOld,loss×100.
		// Other records are 5,name,description. Utility records are
		// 3,name,reading,balance×100,payment. For example, a furniture item "sofa" with count 2,
		// no images, guige "x", newOrOld 1 and peisun "3" becomes "1,sofa,2,,x,1,300".
		StringBuffer sb =new StringBuffer();
		
		   //家居
		if (jiajuBeanList.size()>0) {
			for (int i = 0; i < jiajuBeanList.size(); i++) {
				JiaJuBean jb=jiajuBeanList.get(i);
				Log.d("tag", jb.toString());
				// A peisun of "0" is sent as-is. Any other value goes through Integer.valueOf, so
				// text such as "2.5" throws NumberFormatException and aborts the submission.
				sb.append("1").append(",").append(jb.name).append(",").append(jb.count).append(",").append(jb.str.length>0? getUrlsByStar(jb.str):"").append(",").append(jb.guige).append(",").append(jb.newOrOld).append(",").append(jb.peisun.equals("0")? "0":(""+Integer.valueOf(jb.peisun)*100)).append("|");
			}
		}
		//家电
		if (jiaDianBeanList.size()>0) {
			for (int i = 0; i < jiaDianBeanList.size(); i++) {
				JiaJuBean jd=jiaDianBeanList.get(i);
				// Appliances have no "0" shortcut, but "0" still parses to 0. Any non-integer loss
				// throws in the same way.
				sb.append("2").append(",").append(jd.name).append(",").append(jd.count).append(",").append(jd.str.length>0? getUrlsByStar(jd.str):"").append(",").append(jd.guige).append(",").append(jd.newOrOld).append(",").append(""+Integer.valueOf(jd.peisun)*100).append("|");
			}
		}
		//其他
		if (qitaBeanList.size()>0) {
			for (int i = 0; i < qitaBeanList.size(); i++) {
				QitaBean qita =qitaBeanList.get(i);
				sb.append("5").append(",").append(qita.mingcheng).append(",").append(qita.miaoshu).append("|");
			}
		}
		//水电气
			if (shuidianqiFragment.isAdded()) {
				//冷水
				if (anyFilled(ShuiDianQiFragment.leng_tv_biaodi, ShuiDianQiFragment.leng_tv_yue, ShuiDianQiFragment.leng_tv_yuhou)) {
					sb.append("3").append(",").append("冷水").append(",").append(getText(ShuiDianQiFragment.leng_tv_biaodi)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.leng_tv_yue))*100).append(",").append(getText(ShuiDianQiFragment.leng_tv_yuhou).equals("预付")?0:1).append("|");
				}
				
				//热水
				if (anyFilled(ShuiDianQiFragment.re_qizu, ShuiDianQiFragment.re_yue, ShuiDianQiFragment.re_yuhou)) {
					sb.append("3").append(",").append("热水").append(",").append(getText(ShuiDianQiFragment.re_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.re_yue))*100).append(",").append(getText(ShuiDianQiFragment.re_yuhou).equals("预付")?0:1).append("|");
				}
				//中水
				if (anyFilled(ShuiDianQiFragment.zhong_tv_qizu, ShuiDianQiFragment.zhong_tv_yue, ShuiDianQiFragment.zhong_tv_yuhou)) {
					sb.append("3").append(",").append("中水").append(",").append(getText(ShuiDianQiFragment.zhong_tv_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.zhong_tv_yue))*100).append(",").append(getText(ShuiDianQiFragment.zhong_tv_yuhou).equals("预付")?0:1).append("|");
				}
				//电
				if (anyFilled(ShuiDianQiFragment.dian_qizu, ShuiDianQiFragment.dian_yue, ShuiDianQiFragment.dian_yuhou)) {
					sb.append("3").append(",").append("电").append(",").append(getText(ShuiDianQiFragment.dian_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.dian_yue))*100).append(",").append(getText(ShuiDianQiFragment.dian_yuhou).equals("预付")?0:1).append("|");
				}
				//气
				if (anyFilled(ShuiDianQiFragment.ran_qizu, ShuiDianQiFragment.ran_yue, ShuiDianQiFragment.ran_yuhou)) {
					sb.append("3").append(",").append("燃气").append(",").append(getText(ShuiDianQiFragment.ran_qizu)).append(",").append(Integer.valueOf(getText(ShuiDianQiFragment.ran_yue))*100).append(",").append(getText(ShuiDianQiFragment.ran_yuhou).equals("预付")?0:1).append("|");
				}
			}
			
		//去掉最后的|
		return sb.toString().length()>1?sb.toString().substring(0, sb.toString().length()-1):null;
	}
	
	private boolean anyFilled(TextView tv1 ,TextView tv2,TextView tv3){
		// True when any of the three views shows something other than the "-" placeholder.
		if (!tv1.getText().equals("-")||!tv2.getText().equals("-")||!tv3.getText().equals("-")) {
			return true;
		}
		return false;
	}
	private String getText(TextView tv){
		// Maps the "-" placeholder to "0" after trimming, so the Integer.valueOf calls in
		// getContractDeliveryList get a number.
		String str =tv.getText().toString().trim();
		if (str.equals("-")) {
			str="0";
		}
		return str;
	}
}
