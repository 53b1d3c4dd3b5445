/*
 * Collects a new customer's name, phone, source, move-in date and area, and sends them to the
 * server. init fills the date wheels and reads the broker's saved area. Three popups (the source
 * list, the area picker and the date wheels) fill the source, area and date fields; each dims the
 * window while open and restores it on dismiss. The source list is fetched on each tap and shown
 * when onSuccess gets flag GET_KEHU_LAIYUAN. submit checks the fields in order and calls addKehu,
 * and the ADD_KEHU reply closes the screen.
 */
package com.ixbevan.beevisitor_borker.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.adapter.BaseViewHolder;
import com.ixbevan.beevisitor_borker.adapter.MYBaseAdapter;
import com.ixbevan.beevisitor_borker.bean.DaiLiBean;
import com.ixbevan.beevisitor_borker.bean.ShouFangDaiLiFangListBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.WeiTuoPopuWindow;
import com.ixbevan.beevisitor_borker.interfaces.OnKeHuLaiYuanSelected;
import com.ixbevan.beevisitor_borker.interfaces.OnQuYuSeclectedLisener;
import com.ixbevan.beevisitor_borker.request.WeiTuoInfoRequest;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AddKeHuActivity extends BaseActivity implements
		OnKeHuLaiYuanSelected, OnQuYuSeclectedLisener {
	/**
	 * Read from the logged-in user once, when the activity object is built; both go into the add
	 * request.
	 */
	private String uid = String.valueOf(App.mCurrenter.getUid());
	private String token = App.mCurrenter.getToken();
	/**
	 * checkIn holds the date as yyyy-MM-dd for the server; userSource holds the chosen source's
	 * display name, not its key.
	 */
	private String checkIn, userName, telephone, userSource;
	/**
	 * -1 means no area is chosen, and submit refuses it. init replaces it with the user's saved
	 * area, and onQuYuSuccess replaces it with a picked one.
	 */
	private int areaId = -1;
	private MyPopupWindow popupwindow;
	private WeiTuoPopuWindow weituoPop;
	private static final String TAG = AddKeHuActivity.class.getSimpleName();

	@ViewInject(R.id.intime)
	private TextView inTime;
	@ViewInject(R.id.quyu)
	private TextView tvQuyu;
	@ViewInject(R.id.name)
	private EditText etName; // 姓名
	@ViewInject(R.id.tel)
	private EditText etTel; // 联系方式
	@ViewInject(R.id.kehulaiyuan)
	private TextView tvKehulaiyuan;
	private Calendar calendar;
	private ArrayList<String> arrayYear = new ArrayList<String>();
	private ArrayList<String> arrayMon = new ArrayList<String>();
	/**
	 * Scratch list that loadData rebinds for each month; each finished list lives on in month_map.
	 */
	private ArrayList<String> arrayDay;
	/**
	 * Maps a month label such as "03月" to its ArrayList of day labels; showRiqiPopup casts the
	 * values back to that type.
	 */
	private HashMap<String, Object> month_map = new HashMap<String, Object>();
	private static final int GET_KEHU_LAIYUAN = 1;
	private static final int ADD_KEHU = 2;
	private ArrayList<DaiLiBean> keHuLaiYuanListBean = new ArrayList<DaiLiBean>();
	private TwoWheelViewPopupWindow riqiPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_kehu);
		ViewUtils.inject(this);
		// Any exception from init is printed and swallowed, so the screen still opens.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void init() {

        // Runs first so the year, month and day lists exist before the date popup can be opened.
        loadData();
		if (App.mCurrenter.getAreaName() != null) {
			tvQuyu.setText(App.mCurrenter.getAreaName());
		}
		// The id is taken whether or not a name was shown above.
		areaId = App.mCurrenter.getAreaId();
		if (popupwindow == null) {
			popupwindow = new MyPopupWindow(this);
		}
		popupwindow.setOnDismissListener(new MyOnDismissLisener());

		// Registering this activity routes the area picker's choice into onQuYuSuccess.
		weituoPop = new WeiTuoPopuWindow(this);
		weituoPop.setOnDismissListener(new MyOnDismissLisener());
		weituoPop.setOnQuyu(this);

	}

	@OnClick(R.id.submit)
	public void submit(View view) {

		// Checks run in field order and stop at the first empty one, showing one toast; name and
		// phone are read and the request sent only when all checks pass.
		if (TextUtils.isEmpty(etName.getText().toString().trim())) {
			Toastutils.toast(this, "请填写客户姓名");
		} else if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
			Toastutils.toast(this, "请填写联系方式");
		} else if (userSource == null || userSource.equals("")) {
			Toastutils.toast(this, "请选择客户来源");
		} else if (checkIn == null || checkIn.equals("")) {
			Toastutils.toast(this, "请选择入住时间");
		} else if (areaId == -1) {
			Toastutils.toast(this, "请选择客户所在的区域");
		} else {
			userName = etName.getText().toString().trim();
			telephone = etTel.getText().toString().trim();
			try {
				submitNext();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void submitNext() {
		loading.show();
		// The area id goes as a string, so 12 becomes "12"; the reply arrives in onSuccess with
		// flag ADD_KEHU.
		WeiTuoInfoRequest.addKehu(this, ADD_KEHU, uid, token, areaId + "",
				userName, telephone, checkIn, userSource);
	}

	@OnClick(R.id.quyu)
	public void quyu(View v) {
		// Dims the window; MyOnDismissLisener restores it when the area popup closes.
		setWindowBack(0.5f);
		weituoPop.showAsDropDown(v);

	}

	@OnClick(R.id.intime)
	public void intime(View v) {
		setWindowBack(0.5f);
		showRiqiPopup(v);
	}

	@OnClick(R.id.kehulaiyuan)
	public void kehulaiyuan(View v) {
		setWindowBack(0.5f);
		// The source popup is not shown here. It opens from onSuccess once the list for key
		// "sourceType" comes back, so each tap fetches it again.
		WeiTuoInfoRequest.getdailiinfo(this, GET_KEHU_LAIYUAN, "sourceType");
	}

	class MyOnDismissLisener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// Undoes the 0.5 dimming set before the popup was shown.
			setWindowBack(1f);
		}
	}

	@Override
	public void onSuccess(int flag, Object result) {
		super.onSuccess(flag, result);
		if (flag == GET_KEHU_LAIYUAN) {
			// The result is cast without a check, so the request for this flag must yield a
			// ShouFangDaiLiFangListBean; its res list replaces the previous one.
			ShouFangDaiLiFangListBean listBean = (ShouFangDaiLiFangListBean) result;
			Log.d(TAG, "客户来源：" + listBean.toString());
			keHuLaiYuanListBean = listBean.res;
			popupwindow.setKeHulaiyuanAdapter(keHuLaiYuanListBean,
					new MyKehuLaiYuanAdapter(this, this));
			popupwindow.showAsDropDown(tvKehulaiyuan, 0, 0);

		} else if (flag == ADD_KEHU) {
			Toastutils.toast(this, "添加客户成功!");
			finish();
		}

	}

	@Override
	public void onKehuLaiYuanSelected(String value, String name) {
		if (popupwindow != null) {
			popupwindow.dismiss();
		}
		// A null key leaves userSource as it was, while the label still shows the name.
		if (value != null) {
			userSource = name;
		}
		tvKehulaiyuan.setText(name);
	}

	class MyKehuLaiYuanAdapter extends MYBaseAdapter {

		private OnKeHuLaiYuanSelected callback;

		public MyKehuLaiYuanAdapter(Context context, OnKeHuLaiYuanSelected callback) {
			super(context);
			this.callback = callback;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled: a view is inflated only when there is none to reuse, and its
				// texts are reset below.
				convertView = View.inflate(context, R.layout.item_location,
						null);
			}

			TextView tvNumber = BaseViewHolder.get(convertView,
					R.id.tv_number);
			TextView tvNo = BaseViewHolder.get(convertView, R.id.tv_no);
			tvNo.setText("");
			final DaiLiBean bean = (DaiLiBean) data.get(position);
			if (bean.valDesc != null) {
				tvNumber.setText(bean.valDesc);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Hands back both the key and the display text; the activity keeps only the
					// text.
					callback.onKehuLaiYuanSelected(bean.keyValue, bean.valDesc);
				}
			});
			return convertView;
		}
	}

	private void showRiqiPopup(View v) {

		// Built once and reused: the listeners below are attached only on the first open, while
		// the wheel data is rebuilt on every open.
		if (riqiPopupWindow == null) {
			riqiPopupWindow = new TwoWheelViewPopupWindow(this);
			riqiPopupWindow
					.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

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
					String year_ = riqiPopupWindow.getYearValue() + "年";
					// A month label such as "07月" is cut to its two digits; the display string
					// keeps the 月 suffix.
					String month_ = riqiPopupWindow.getLeftValue().substring(0,
							2)
							+ "月";
					String day_ = riqiPopupWindow.getRightValue();

					// 传到服务器的数据格式
					String year = riqiPopupWindow.getYearValue() + "-";
					String month = riqiPopupWindow.getLeftValue().substring(0,
							2)
							+ "-";
					// A day label such as "05日" is cut to "05", giving yyyy-07-05 in the same form
					// as %tF, so string order equals date order; "today" is the instant captured
					// in loadData.
					String day = riqiPopupWindow.getRightValue().substring(0, 2);
					// The wheels hold every day of the year, so a day before today is refused here.
					if ((year + month + day).compareTo(String.format("%tF", calendar)) < 0) {
						Toastutils.toast(AddKeHuActivity.this, "入住时间不能早于今天");
						return;
					}
					// Stored only after the date passes the check; the label shows the year with
					// 年, then for example 07月05日.
					checkIn = year + month + day;
					inTime.setText(year_ + month_ + day_);
				}
			});
		}
		ArrayList<String> leftData = new ArrayList<String>();
		HashMap<String, ArrayList<String>> rightDataMap = new HashMap<String, ArrayList<String>>();
		// Pairs each month label with its day list in arrayMon order, so wheel index i is month
		// i+1.
		for (int i = 0; i < arrayMon.size(); i++) {
			String str = arrayMon.get(i);
			leftData.add(str);

			rightDataMap.put(str, (ArrayList<String>) month_map.get(str));

		}
		riqiPopupWindow.setData(leftData, rightDataMap, arrayYear);
		// The wheels open on today: this year, this month, this day.
		riqiPopupWindow.wheelYear.setCurrentItem(0);
		riqiPopupWindow.wheelLeft.setCurrentItem(calendar.get(Calendar.MONTH));
		riqiPopupWindow.wheelRight.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		setWindowBack(0.5f);
		riqiPopupWindow.show(v);

	}

	/**
	 * Builds the date picker data: every month of the year, as a later year needs. Each month key
	 * such as "07月" maps to its own day list, "01日" to the last day that TimeUtils.getDays gives.
	 * showRiqiPopup opens the wheels on today and the confirm refuses a day before it.
	 */
	private void loadData() {
		// This instant is also the "today" that showRiqiPopup opens on and compares against.
		calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Fifteen years starting with the current one, so index 0 is this year.
		for (int i = 0; i < 15; i++) {
			arrayYear.add(String.valueOf(year + i));
		}
		for (int i = 1; i <= 12; i++) {
			arrayMon.add(i < 10 ? "0" + i + "月" : i + "月");

			arrayDay = new ArrayList<String>();
			// The day count for each month comes from TimeUtils.getDays, called with the month
			// number from 1 to 12.
			for (int j = 1; j <= TimeUtils.getDays(i); j++) {
				arrayDay.add(j < 10 ? (("0" + j) + "日") : (j + "日"));
			}

			month_map.put(i < 10 ? ("0" + i) + "月" : i + "月", arrayDay);
		}
	}

	@OnClick(R.id.back)
	public void fis(View v) {

		finish();
	}

	@Override
	public void onQuYuSuccess(int id, String regionName, String areaName) {
		// The id is kept even when a name is null; in that case the label keeps its old text.
		areaId = id;
		if (regionName == null || areaName == null) {
		} else {
			tvQuyu.setText(regionName + " " + areaName);
		}
	}
}
