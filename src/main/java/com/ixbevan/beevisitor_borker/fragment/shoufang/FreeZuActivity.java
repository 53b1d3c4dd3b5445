/*
 * Edits a rent-free arrangement made of a duration, picked on a month/day wheel popup, and a
 * deduction paid either once or per year of the agency period. The "dailiyear" extra sets the
 * number of years, one list row each, and an optional MotifyHeTongBean prefills the fields when a
 * contract is being changed. The shared payWay flag decides which input is visible and which
 * result finish(View) sends. Amounts are sent in cents (×100), while per-year entries live in the
 * adapter's hashMap keyed by row index.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.adapter.FreeZuDateAdapter;
import com.ixbevan.beevisitor_borker.bean.MotifyHeTongBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.NoyearTwoWheelViewPopupWindow2;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FreeZuActivity extends Activity implements View.OnClickListener {

	private NoyearTwoWheelViewPopupWindow2 riqiPopupWindow;
	private ArrayList<String> arrayYear;
	private ArrayList<String> arrayMon;
	private ArrayList<String> arrayDay;
	/**
	 * 0 for one-time, 1 for yearly. It starts at 0, so the one-time path applies until
	 * radioButton2 is clicked or the prefill sets 1.
	 */
	private int payWay;
	private Calendar calendar;
	/**
	 * Keys "0" to "12" (the popup's left wheel), each mapped to its own day list 0, 5, … 25 for
	 * the right wheel.
	 */
	private HashMap<String, Object> month_map;
	private String year;
	private String mon;
	private String day;
	private String age;
	@ViewInject(R.id.radioButton1)
	private RadioButton btn_once;// 一次性付款
	@ViewInject(R.id.radioButton2)
	private RadioButton btn_zhunian;// 逐年付款
	@ViewInject(R.id.tv_daili_year)
	private TextView tv_daili_year;
	private String agency_year;

	// 逐年付款
	@ViewInject(R.id.listView1)
	private ListView listView_zhu_nian;
	/**
	 * Year numbers "1" to N as strings, one per list row; also returned as "listYear".
	 */
	private List<String> data = new ArrayList<String>();
	// 一次性付款
	@ViewInject(R.id.onceoff_et)
	private EditText et_once_price;

	@ViewInject(R.id.textView1)
	private TextView tv_empty;
	private FreeZuDateAdapter adapter;

	@ViewInject(R.id.linear_once)
	private LinearLayout onceLayout;
	/**
	 * Per-year amounts in cents, filled by getListData only when every row is filled.
	 */
	public ArrayList<String> listPirce = new ArrayList<String>();
	public MotifyHeTongBean motifyBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_zu);
		ViewUtils.inject(this);
		try {
			arrayYear = new ArrayList<String>();
			arrayMon = new ArrayList<String>();
			month_map = new HashMap<String, Object>();
			agency_year = getIntent().getStringExtra("dailiyear");
			// Example: "3" gives ["1","2","3"]. A missing or non-numeric extra throws here, and
			// the catch below then skips loadData, the listeners and the prefill.
			for (int i = 1; i <= Integer.valueOf(agency_year); i++) {
				data.add(String.valueOf(i));
			}
			loadData();
			setLiseners();
			// 修改合同
			motifyBean = (MotifyHeTongBean) getIntent().getSerializableExtra(
					"MotifyHeTongBean");
			if (motifyBean != null) {
				setDefauleData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * rentFreeAmt is divided by 100 to undo the ×100 applied when sending. A pay mode other than 0
	 * or 1 leaves both inputs as the layout set them.
	 */
	private void setDefauleData() {
		if (motifyBean.rentFreeTime != null) {
			tv_daili_year.setText(motifyBean.rentFreeTime + "天");
		}
		if (motifyBean.rentFreePayMod == 0) {
			payWay = 0;
			btn_once.setChecked(true);
			et_once_price.setVisibility(View.VISIBLE);
			onceLayout.setVisibility(View.VISIBLE);
			listView_zhu_nian.setVisibility(View.GONE);
			if (motifyBean.rentFreeAmt != 0) {
				et_once_price.setText(motifyBean.rentFreeAmt / 100 + "");
			}
		} else if (motifyBean.rentFreePayMod == 1) {
			payWay = 1;
			btn_zhunian.setChecked(true);
			et_once_price.setVisibility(View.GONE);
			onceLayout.setVisibility(View.GONE);
			listView_zhu_nian.setVisibility(View.VISIBLE);
			if (adapter == null) {
				setListViewAdapter();
			}
			// Filling is posted, after the list has its adapter. Year i gets agentAmtlist entry i,
			// through the adapter, which keeps the amounts of the rows not on screen; years that
			// the contract had not (the agency period was made longer) stay blank.
			listView_zhu_nian.post(new Runnable() {

				@Override
				public void run() {
					// Example: a 3-year period with 2 stored amounts gives count 2, filling rows 0
					// and 1.
					int count = Math.min(data.size(), motifyBean.agentAmtlist.size());
					for (int i = 0; i < count; i++) {
						// in yuan, as the contract gives it (getListData sends it ×100)
						String price = motifyBean.agentAmtlist.get(i).insRentFreeAmt
								+ "";
						adapter.hashMap.put(i, price);
					}
					adapter.notifyDataSetChanged();
				}
			});

		}
	}

	private void setLiseners() {
		tv_daili_year.setOnClickListener(this);
		btn_once.setOnClickListener(this);
		btn_zhunian.setOnClickListener(this);

	}

	/**
	 * The yearly adapter is built lazily on the first switch to yearly. Until then panduan and
	 * getListData see no adapter and count zero rows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_daili_year:
			setWindowBack(0.5f);
			showRiqiPopup(v);
			break;
		case R.id.radioButton1: // 一次性付款
			payWay = 0;
			onceLayout.setVisibility(View.VISIBLE);
			et_once_price.setVisibility(View.VISIBLE);
			listView_zhu_nian.setVisibility(View.GONE);
			break;
		case R.id.radioButton2: // 逐年付款
			payWay = 1;
			et_once_price.setVisibility(View.GONE);
			onceLayout.setVisibility(View.GONE);
			listView_zhu_nian.setVisibility(View.VISIBLE);
			if (adapter == null) {
				setListViewAdapter();
			}
			break;

		}
	}

	// 逐年付款集合item
	private void setListViewAdapter() {
		adapter = new FreeZuDateAdapter(this, 1);
		adapter.setData(data);
		listView_zhu_nian.setAdapter(adapter);

	}

	@OnClick(R.id.txt_finish)
	public void finish(View v) {
		// The price list is rebuilt only when every year's row is filled. A partly filled list
		// keeps the previous contents of listPirce.
		int complete = panduan();
		if (complete != 0) {
			getListData();
		}
		// "请选择" is the placeholder restored by clean, meaning no duration has been picked yet.
		String free = tv_daili_year.getText().toString().trim();
		if (free.equals("请选择")) {
			Toastutils.toast(FreeZuActivity.this, "您没有填写完整");
		} else {
			if (payWay == 0) { // 一次性
				String onceoff = et_once_price.getText().toString().trim();
				if (onceoff.equals("")) {// 没填写金额
					Toastutils.toast(FreeZuActivity.this, "您没有填写一次性扣除的免租金额");
				} else {
					Intent intent = new Intent();
					// Example: "150" becomes "15000" cents.
					String money = Integer.valueOf(onceoff) * 100 + "";
					intent.putExtra("onceoff", money);
					intent.putExtra("payway", payWay);
					intent.putExtra("freeyear", free);
					intent.putStringArrayListExtra("listYear",
							(ArrayList<String>) data);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else if (payWay == 1) {
				// Rechecked here because a partly filled list must block the yearly result even
				// though listPirce may hold older values.
				int yes_no = panduan();
				if (yes_no == 0) {
					Toastutils.toast(FreeZuActivity.this, "您没有填写完整");
				} else {
					Intent intent = new Intent();
					intent.putExtra("payway", payWay);
					intent.putExtra("freeyear", free);
					intent.putStringArrayListExtra("listPrice", listPirce);
					intent.putStringArrayListExtra("listYear",
							(ArrayList<String>) data);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	// 判断是否填写完整
	private int panduan() {
		// Returns 0 at the first row whose hashMap text is missing or blank, otherwise 1. With no
		// adapter it counts zero rows and returns 1. Example: 3 years with {0:"10", 1:" "} stops
		// at row 1 and returns 0.
		int count = adapter == null ? 0 : data.size();
		for (int i = 0; i < count; i++) {
			String price = adapter.hashMap.containsKey(i) ? adapter.hashMap.get(i).trim() : "";
			if (price.equals("")) {
				return 0;
			}
		}
		return 1;
	}

	// 收集每年的扣除金额（单位：分）
	private void getListData() {
		listPirce.clear();
		int count = adapter == null ? 0 : data.size();
		for (int i = 0; i < count; i++) {
			String price = adapter.hashMap.get(i).trim();
			listPirce.add(Integer.valueOf(price) * 100 + "");
		}
	}

	@OnClick(R.id.title_left)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.txt_clean)
	public void clean(View v) {
		if (adapter != null) {
			adapter.hashMap.clear();// the years not on screen too
		}
		// getChildCount covers only the rows currently on screen, which is why the hashMap is
		// cleared separately above.
		int count = listView_zhu_nian.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = listView_zhu_nian.getChildAt(i);
			EditText et_price = (EditText) view.findViewById(R.id.et_kouchu);
			et_price.setText("");
		}
		// Resetting to the placeholder makes finish refuse until a new duration is picked.
		tv_daili_year.setText("请选择");
		et_once_price.setText("");
	}

	/**
	 * Fills the popup sources. Month labels "0" to "12" come out the same from either branch of
	 * the ternary, and each gets a fresh day list. arrayYear holds the current year with a suffix,
	 * and calendar is kept for getDays.
	 */
	private void loadData() {
		calendar = Calendar.getInstance();
		arrayYear.add(calendar.get(Calendar.YEAR) + "年");// 年
		for (int i = 0; i <= 12; i++) {
			arrayMon.add(i < 10 ? "" + i : i + "");
			arrayDay = new ArrayList<String>();
			for (int j = 1; j <= 6; j++) {
				if (j == 1) {
					arrayDay.add("0");
				} else if (j == 2) {
					arrayDay.add("5");
				} else if (j == 3) {
					arrayDay.add("10");
				} else if (j == 4) {
					arrayDay.add("15");
				} else if (j == 5) {
					arrayDay.add("20");
				} else if (j == 6) {
					arrayDay.add("25");
				}

			}
			month_map.put(i < 10 ? "" + i : i + "", arrayDay);
		}

	}

	/**
	 * The popup is created once and reused. Its confirm listener writes "<month>月<day>天" into
	 * tv_daili_year (left "2", right "15" gives "2月15天"), which finish reads back. The wheel data
	 * is rebuilt on every show, and both wheels are reset to their first item.
	 */
	private void showRiqiPopup(final View v) {

		if (riqiPopupWindow == null) {
			riqiPopupWindow = new NoyearTwoWheelViewPopupWindow2(this);
			riqiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowBack(1.0f);
				}
			});
			riqiPopupWindow.setVisibleItems(5);
			riqiPopupWindow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					riqiPopupWindow.dismiss();
					String left = riqiPopupWindow.getLeftValue();
					String right = riqiPopupWindow.getRightValue();
					tv_daili_year.setText(riqiPopupWindow.getLeftValue() + "月"
							+ riqiPopupWindow.getRightValue() + "天");

					age += left.substring(0, left.length()) + "-";
					age += "-";
					age += Integer.parseInt(right.substring(0, right.length())) < 9 ? "0"
							+ right.substring(0, right.length())
							: right.substring(0, right.length());
					day = riqiPopupWindow.getRightValue();
					year = riqiPopupWindow.getLeftValue();
				}
			});
		}
		ArrayList<String> mLeftData;// 数据源1
		HashMap<String, ArrayList<String>> mRightData;// 数据源2
		mLeftData = new ArrayList<String>();
		mRightData = new HashMap<String, ArrayList<String>>();
		for (int i = 0; i < arrayMon.size(); i++) {
			String month = arrayMon.get(i);
			mLeftData.add(month);
			mRightData.put(month, (ArrayList<String>) month_map.get(month));
		}
		riqiPopupWindow.setData(mLeftData, mRightData);
		// Dims the window while the popup is open; the dismiss listener restores full opacity.
		setWindowBack(0.5f);
		riqiPopupWindow.wheelLeft.setCurrentItem(0);
		riqiPopupWindow.wheelRight.setCurrentItem(0);
		riqiPopupWindow.show(v);
	}

	/**
	 * Days in a month, with 28 for February in common years and for any month outside 1–12. For
	 * February the leap rule uses calendar's year: divisible by 4 and not by 100, or divisible by
	 * 400; a year divisible by 100 but not 400 gives 28.
	 */
	public int getDays(int month) {
		int days = 28;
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

		case 2:
			days = (calendar.get(calendar.YEAR) % 100 != 0 && calendar
					.get(calendar.YEAR) % 4 == 0)
					|| calendar.get(calendar.YEAR) % 400 == 0 ? 29 : 28;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;

		}
		return days;

	}

	/**
	 * Changes the whole activity window's alpha: 0.5 dims it behind the popup, and 1.0 restores
	 * it.
	 */
	public void setWindowBack(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);

	}
}
