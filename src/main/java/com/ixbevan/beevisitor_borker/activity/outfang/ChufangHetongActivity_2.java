/*
 * Collects the rent, deposit, service fee, lease term, start date and payment cycle for a lease
 * contract, then passes them on with the bean from the previous step. onCreate reads that bean and
 * an optional reservation bean from the Intent. setMoney prefills the money fields from the
 * reservation, and loadData builds the year, month and day lists for the date picker. Two popup
 * wheels fill the term and start-date fields, and onClick treats the four payment options as one
 * radio group that refills the amounts. next calls getData, which turns the fields into a
 * ChuFangBean_2 with amounts multiplied by 100, and starts ChufangHetongActivity_3; a parse
 * failure shows a toast instead.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.ChuFangBean_2;
import com.ixbevan.beevisitor_borker.activity.outfang.bean.ChufangBean_1;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MianZuPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 出房合同的  服务费的界面
 */
public class ChufangHetongActivity_2 extends BaseActivity {
	
	/**
	 * Static handle to the most recently created instance, set in onCreate; through it, fis() can
	 * close this screen from another class.
	 */
	public static ChufangHetongActivity_2 instance;

	@ViewInject(R.id.et_yue_money)
	private TextView et_yue_money;// 租房月租
	@ViewInject(R.id.et_yajin)
	private TextView et_yajin;// 租房押金
	@ViewInject(R.id.et_zulin_year)
	private TextView et_zulin_year;// 租房多少年 合同有效期
	@ViewInject(R.id.tv_qizu_riqi)
	private TextView tv_qizu_riqi;// 租房 起租日期
	@ViewInject(R.id.et_service_fei)
	private TextView et_service_fei;// 服务费
	@ViewInject(R.id.yuefu)
	private TextView yuefu;// 月付
	@ViewInject(R.id.yuefu_1)
	private ImageView yuefu_1;// 月付
	@ViewInject(R.id.jifu)
	private TextView jifu;// 季付
	@ViewInject(R.id.jifu_1)
	private ImageView jifu_1;// 季付
	@ViewInject(R.id.banfu)
	private TextView banfu;// 半年付
	@ViewInject(R.id.banfu_1)
	private ImageView banfu_1;// 半年付
	@ViewInject(R.id.nianfu)
	private TextView nianfu;// 年付
	@ViewInject(R.id.nianfu_1)
	private ImageView nianfu_1;// 年付

	/**
	 * Set by getPayway from the selected icon: 1 monthly, 2 quarterly, 3 half-yearly, 4 yearly. If
	 * no icon is selected it keeps its previous value, which starts at 0.
	 */
	private int payWay;// 选择的哪个付
	private MianZuPopupWindow yearPopupwindow;// 租房几年的
	private String age;
	private TwoWheelViewPopupWindow riqiPopupWindow;// 起租日期
	private String year;
	private String mon;
	/**
	 * Holds the current year and the next 14 as strings, so wheelYear index 0 is the current year.
	 */
	private ArrayList<String> arrayYear = new ArrayList<String>();
	private ArrayList<String> arrayMon = new ArrayList<String>();
	/**
	 * Keys run from "01月" to "12月", and each maps to that month's list of day labels.
	 */
	private HashMap<String, Object> month_map = new HashMap<String, Object>();
	private ArrayList<String> arrayDay;
	/**
	 * Taken once in loadData and used as "today" both for February's length and for the start-date
	 * check.
	 */
	private Calendar calendar;
	private String day;
	private ChufangBean_1 bean1;
	private YesReserveBean yesBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chufang_service);
		// Must run after setContentView so the @ViewInject fields and @OnClick methods bind to the
		// inflated layout.
		ViewUtils.inject(this);
		// A failure here is only printed, which leaves the screen without the picker listeners.
		try {
			instance = this;
			// bean1 is forwarded unchanged to the next step. yesBean may be null, and then nothing
			// is prefilled; it must be read before loadData because setMoney uses it.
			bean1 = (ChufangBean_1) getIntent().getSerializableExtra("bean1");
			yesBean = (YesReserveBean) getIntent().getSerializableExtra("yesReserveList");
			loadData();
			setLiseners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置监听
	 */
	private void setLiseners() {
		tv_qizu_riqi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setWindowBack(0.5f);
				showRiqiPopup(v);
			}
		});
		et_zulin_year.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setWindowBack(0.5f);
				showyearPopup(v);
			}
		});
	}

	/**
	 * 显示 租房年的 popuWIndow
	 * 
	 * @param v
	 */
	protected void showyearPopup(View v) {
		// The popup is built once and reused; its dismiss listener restores the full opacity that
		// setWindowBack(0.5f) dimmed.
		if (yearPopupwindow == null) {
			yearPopupwindow = new MianZuPopupWindow(this);
			yearPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					setWindowBack(1f);
				}
			});
			yearPopupwindow.setVisibleItems(5);
			yearPopupwindow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					yearPopupwindow.dismiss();
					String right = yearPopupwindow.getRightValue();
					// Drops the trailing unit character, so "3年" becomes "3", which getData sends
					// as the term.
					et_zulin_year.setText(right.substring(0,
							right.length() - 1));
				}
			});
		}
		// Term options run from 1年 to 70年 and are rebuilt on every show.
		ArrayList<String> leftData = new ArrayList<String>();
		for (int i = 1; i <= 70; i++) {
			leftData.add(i + "年");
		}
		yearPopupwindow.setData(leftData);
		setWindowBack(0.5f);
		yearPopupwindow.show(v);
	}

	/**
	 * 显示起租日期的popuWIndow
	 * 
	 * @param v
	 */
	private void showRiqiPopup(View v) {
		if (riqiPopupWindow == null) {
			riqiPopupWindow = new TwoWheelViewPopupWindow(this);
			riqiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowBack(1f);
				}
			});
			riqiPopupWindow.setVisibleItems(5);
			riqiPopupWindow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					riqiPopupWindow.dismiss();
					// left is a month label such as "03月" and right a day label such as "05日";
					// substring(0, 2) keeps their two digits.
					String left = riqiPopupWindow.getLeftValue();
					String right = riqiPopupWindow.getRightValue();
					// The wheels hold every day of the year, so a day before today is refused here.
					if ((riqiPopupWindow.getYearValue() + "-" + left.substring(0, 2) + "-" + right.substring(0, 2))
							.compareTo(String.format("%tF", calendar)) < 0) {
						Toastutils.toast(ChufangHetongActivity_2.this, "起租日期不能早于今天");
						return;
					}
					tv_qizu_riqi.setText(riqiPopupWindow.getYearValue() + "-"
							+ riqiPopupWindow.getLeftValue().substring(0, 2)
							+ "-"
							+ riqiPopupWindow.getRightValue()
									.substring(0, 2));
					age += left.substring(0, left.length() - 1) + "-";
					age += "-";
					age += Integer.parseInt(right
							.substring(0, right.length() - 1)) < 9 ? "0"
							+ right.substring(0, right.length() - 1) : right
							.substring(0, right.length() - 1);
					day = riqiPopupWindow.getRightValue();
					year = riqiPopupWindow.getLeftValue();
				}

			});
		}

		// Months from arrayMon fill the left wheel, and rightDataMap links each month label to its
		// day list so the right wheel follows the chosen month.
		ArrayList<String> leftData = new ArrayList<String>();
		HashMap<String, ArrayList<String>> rightDataMap = new HashMap<String, ArrayList<String>>();
		for (int i = 0; i < arrayMon.size(); i++) {
			String month = arrayMon.get(i);
			leftData.add(month);
			rightDataMap.put(month, (ArrayList<String>) month_map.get(month));
		}
		riqiPopupWindow.setData(leftData, rightDataMap, arrayYear);
		// The wheels open on today: this year, this month, this day.
		riqiPopupWindow.wheelYear.setCurrentItem(0);
		// Calendar.MONTH is zero-based, which matches index 0 being "01月". The day list starts at
		// "01日", hence DAY_OF_MONTH - 1.
		riqiPopupWindow.wheelLeft.setCurrentItem(calendar.get(Calendar.MONTH));
		riqiPopupWindow.wheelRight.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		setWindowBack(0.5f);
		riqiPopupWindow.show(v);
	}

	/**
	 * 初始化数据
	 */
	private void loadData() {
		// Also preselects the monthly option when a reservation is present.
		setMoney();

		calendar = Calendar.getInstance();
		calendar.get(Calendar.DAY_OF_MONTH);
		int year = calendar.get(Calendar.YEAR);
		// Offers 15 start years, beginning with the current one.
		for (int i = 0; i < 15; i++) {
			arrayYear.add(String.valueOf(year + i));
			Log.d("yeararray", String.valueOf(year + i));
		}

		// Every month is offered with all its days, as a later start year needs; showRiqiPopup
		// opens the wheels on today and the confirm refuses a day before it.
		for (int i = 1; i <= 12; i++) {
			arrayMon.add(i < 10 ? "0" + i + "月" : i + "月");
			arrayDay = new ArrayList<String>();
			// Day lists are built once. February's length follows the year held in calendar, which
			// is the current year at load time.
			for (int j = 1; j <= getDays(i); j++) {
				arrayDay.add(j < 10 ? "0" + j + "日" : j + "日");
			}
			month_map.put(i < 10 ? "0" + i + "月" : i + "月", arrayDay);
		}

	}
	
	/**
	 * 设置预约费用信息
	 */
	private void setMoney() {
		// Reservation amounts are divided by 100 for display, and getData multiplies them by 100
		// again. The service fee equals the shown amount but never less than 1000: monthAmt 80000
		// gives 800, so the fee shows 1000, while 250000 gives 2500 in all three fields.
		if (yesBean!= null) {
			yuefu.setSelected(true);
			yuefu_1.setSelected(true);
			et_yue_money.setText(yesBean.monthAmt/100+"");
			et_yajin.setText(yesBean.monthAmt/100+"");
			if (yesBean.monthAmt/100 < 1000) {
				et_service_fei.setText(1000+"");
			}else{
				et_service_fei.setText(yesBean.monthAmt/100+"");
			}
		}
	}

	/**
	 * 获取当前月份的天数
	 * 
	 * @param month
	 * @return
	 */
	public int getDays(int month) {
		// A month outside 1 to 12 falls to the default of 28.
		int days = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			// Leap-year rule: divisible by 4 but not by 100, or divisible by 400. So a year
			// divisible by 100 but not 400 gets 28.
			if (((calendar.get(Calendar.YEAR) % 100) != 0 && calendar
					.get(Calendar.YEAR) % 4 == 0)
					|| calendar.get(Calendar.YEAR) % 400 == 0) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		default:
			days = 28;
			break;
		}
		return days;
	}

	/**
	 * 关闭当前页面
	 */
	public void fis(){
		// Public so that other classes can close this screen through instance.
		finish();
	}
	
	/**
	 * 返回
	 * 
	 * @param v
	 */
	@OnClick(R.id.return1)
	public void back(View v) {
		finish();
	}

	/**
	 * 进入下一页
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_xiayibu)
	public void next(View v) {
		// getData throws NumberFormatException when the rent, deposit or fee field is empty or not
		// an integer. Catching it here turns that into the "incomplete" toast, and no navigation
		// happens.
		try {
			ChuFangBean_2 bean2 = getData();
			Intent intent = new Intent(this, ChufangHetongActivity_3.class);
			intent.putExtra("bean1", bean1);
			intent.putExtra("bean2", bean2);
			startActivity(intent);	
		} catch (Exception e) {
			e.printStackTrace();
			Toastutils.toast(this, "你还有资料没填写完整!");
		}
	}

	/**
	 * 获取数据
	 * @return
	 */
	private ChuFangBean_2 getData() {
		// Must run first so payWay matches the current selection.
		getPayway();
		String year = et_zulin_year.getText().toString().trim();// 租房多少年 合同有效期
		String yue_jin = et_yue_money.getText().toString().trim();// 租房月租
		String yajin = et_yajin.getText().toString().trim();// 租房押金
		String fuwufei = et_service_fei.getText().toString();// 服务费
		// The date text is passed as shown and is not checked here.
		String qizuriqi = tv_qizu_riqi.getText().toString();// 起租日期
		// Example: rent "2500" becomes "250000"; the deposit and fee are scaled the same way.
		return new ChuFangBean_2(qizuriqi, year, 
				Integer.valueOf(yue_jin)*100 + "", payWay, Integer.valueOf(yajin)*100 + "", Integer.valueOf(fuwufei)*100 +"");
	}

	/**
	 * 获取按钮
	 */
	private void getPayway() {
		// The icons are checked in this order, and the first selected one decides.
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

	/**
	 * 设置当前window的透明度
	 * 
	 * @param i
	 */
	@Override
	public void setWindowBack(float i) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets the alpha of the whole window: 0.5 dims it while a popup is open, and 1 restores
		// it.
		lp.alpha = i;
		getWindow().setAttributes(lp);
	}

	/**
	 * 按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each option has a text view and an icon. Both ids run the same branch, keep the pair in
		// step, and test only the text view's state, so clicking an option that is already chosen
		// does nothing. With a reservation, the rent, deposit and fee refill from monthAmt,
		// seasonAmt, halfYearAmt or yearAmt, with the same 1000 floor as setMoney.
		switch (v.getId()) {
		case R.id.yuefu:// 月付
			if (!yuefu.isSelected()) {
				yuefu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				yuefu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);	
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.monthAmt/100+"");
					et_yajin.setText(yesBean.monthAmt/100+"");
					if (yesBean.monthAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.monthAmt/100+"");
					}
				}
			}

			break;
		case R.id.jifu:// 季付
			if (!jifu.isSelected()) {
				jifu.setSelected(true);
				yuefu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				jifu_1.setSelected(true);
				yuefu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.seasonAmt/100+"");
					et_yajin.setText(yesBean.seasonAmt/100+"");
					if (yesBean.seasonAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.seasonAmt/100+"");
					}
				}
			}

			break;
		case R.id.banfu:// 半年付
			if (!banfu.isSelected()) {
				banfu.setSelected(true);
				jifu.setSelected(false);
				yuefu.setSelected(false);
				nianfu.setSelected(false);
				banfu_1.setSelected(true);
				jifu_1.setSelected(false);
				yuefu_1.setSelected(false);
				nianfu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.halfYearAmt/100+"");
					et_yajin.setText(yesBean.halfYearAmt/100+"");
					if (yesBean.halfYearAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.halfYearAmt/100+"");
					}
				}
			}

			break;
		case R.id.nianfu:// 年付
			if (!nianfu.isSelected()) {
				nianfu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				yuefu.setSelected(false);
				nianfu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				yuefu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.yearAmt/100+"");
					et_yajin.setText(yesBean.yearAmt/100+"");
					if (yesBean.yearAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.yearAmt/100+"");
					}
				}	
			}

			break;

		// The icon ids repeat the text-view branches above, so a change to one branch must be
		// copied to its twin.
		case R.id.yuefu_1:// 月付
			if (!yuefu.isSelected()) {
				yuefu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				yuefu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.monthAmt/100+"");
					et_yajin.setText(yesBean.monthAmt/100+"");
					if (yesBean.monthAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.monthAmt/100+"");
					}
				}
			}

			break;
		case R.id.jifu_1:// 季付
			if (!jifu.isSelected()) {
				jifu.setSelected(true);
				yuefu.setSelected(false);
				banfu.setSelected(false);
				nianfu.setSelected(false);
				jifu_1.setSelected(true);
				yuefu_1.setSelected(false);
				banfu_1.setSelected(false);
				nianfu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.seasonAmt/100+"");
					et_yajin.setText(yesBean.seasonAmt/100+"");
					if (yesBean.seasonAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.seasonAmt/100+"");
					}
				}
			}

			break;
		case R.id.banfu_1:// 半年付
			if (!banfu.isSelected()) {
				banfu.setSelected(true);
				jifu.setSelected(false);
				yuefu.setSelected(false);
				nianfu.setSelected(false);
				banfu_1.setSelected(true);
				jifu_1.setSelected(false);
				yuefu_1.setSelected(false);
				nianfu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.halfYearAmt/100+"");
					et_yajin.setText(yesBean.halfYearAmt/100+"");
					if (yesBean.halfYearAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.halfYearAmt/100+"");
					}
				}
			}

			break;
		case R.id.nianfu_1:// 年付
			if (!nianfu.isSelected()) {
				nianfu.setSelected(true);
				jifu.setSelected(false);
				banfu.setSelected(false);
				yuefu.setSelected(false);
				nianfu_1.setSelected(true);
				jifu_1.setSelected(false);
				banfu_1.setSelected(false);
				yuefu_1.setSelected(false);
				if (yesBean!= null) {
					et_yue_money.setText(yesBean.yearAmt/100+"");
					et_yajin.setText(yesBean.yearAmt/100+"");
					if (yesBean.yearAmt/100 < 1000) {
						et_service_fei.setText(1000+"");
					}else{
						et_service_fei.setText(yesBean.yearAmt/100+"");
					}
				}	
			}

			break;
		}
	}

}
