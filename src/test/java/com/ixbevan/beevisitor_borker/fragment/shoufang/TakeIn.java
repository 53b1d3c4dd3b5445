package com.ixbevan.beevisitor_borker.fragment.shoufang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.bean.HeTongBean;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MianZuPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.NoyearTwoWheelViewPopupWindow2;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.StandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Drives the take-in contract (收房) as a broker does: opens its first page from an owner entrust or
 * a stored house, and fills each page with valid input, picking codes and handing gallery photos in.
 */
final class TakeIn {
	private final Host host;
	/** The URLs the stand-in gave the photos of the last pages walked. */
	String ownerPhoto, certPhoto, cardPhoto, sofaPhoto, housePhoto;

	TakeIn(Host host) {
		this.host = host;
	}

	/** Page 1 from the owner entrust 7: 委托受理 → its row (newest grab first) → 发起合同 → confirm. */
	void fromEntrust() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
		open(R.id.pull_list_yezhu);
		start(R.id.start);
	}

	/** Page 1 from the first door of my space, a stored house with no owner entrust. */
	void fromStoredHouse() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_wodekongjian);
		open(R.id.listViewe_myspace);
		start(R.id.btn_start);
	}

	/** Page 1 of this stored take-in contract: 我的合同 → 查看 on its row → 修改. */
	void fromContract(int contractId) throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_wodehetong);
		ListView list = ((PullToRefreshListView) host.current().findViewById(R.id.pull_list_current)).getRefreshableView();
		List<Object> contracts = host.items(R.id.pull_list_current);
		for (int i = 0; i < contracts.size(); i++) {
			if (((HeTongBean) contracts.get(i)).contractId == contractId) {
				list.getChildAt(list.getHeaderViewsCount() + i).findViewById(R.id.tv_chakan_can).performClick();
			}
		}
		assertTrue(host.settle() instanceof ContainerMySpaceActivity);
		assertTrue(host.click(R.id.tvChange) instanceof ContainerActivity);
	}

	private void open(int listId) throws Exception {
		ListView list = ((PullToRefreshListView) host.current().findViewById(listId)).getRefreshableView();
		list.getChildAt(list.getHeaderViewsCount()).performClick();
		host.settle();
	}

	/** Starts a contract from the detail that shows: the button, then the confirm dialog. */
	void start(int button) throws Exception {
		host.click(button);
		assertTrue(host.click(R.id.queren) instanceof ContainerActivity);
	}

	/** Opens a code-list picker (common/getMiscInfo), picks the row showing this text and confirms it. */
	void pick(int opener, String text) throws Exception {
		host.click(opener);
		host.tap(R.id.listView1, text);
		host.click(R.id.id_btn_ok);
	}

	/**
	 * Adds a photo to the grid with this id as a user does: its add cell, 从手机相册选择 in the popup,
	 * then the gallery's answer (a small PNG) handed back to the activity; waits for the upload and
	 * gives the URL the grid then shows.
	 */
	String photo(int gridId) throws Exception {
		// the screen's own grid: a finished add screen's window may still hold a grid of this id
		final GridView grid = (GridView) host.current().findViewById(gridId);
		final int cells = grid.getAdapter().getCount();
		grid.getChildAt(cells - 1).findViewById(R.id.image_shangchuan).performClick();
		host.settle();
		host.tap(R.id.main_layout, "从手机相册选择");
		Intent pick = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(host.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png()));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter().getCount() == cells + 1;
			}
		});
		return (String) grid.getAdapter().getItem(cells - 1);
	}

	private static Uri png() throws Exception {
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return Uri.fromFile(file);
	}

	/** Lets the app run until this holds (an upload runs on its own thread). */
	void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			host.settle();
		}
		assertTrue(done.call());
	}

	/** Types these values into the rows (et_kouchu) of the list with this id, one a row. */
	void rows(int listId, String... values) {
		ListView list = (ListView) host.view(listId);
		for (int i = 0; i < values.length; i++) {
			((EditText) list.getChildAt(i).findViewById(R.id.et_kouchu)).setText(values[i]);
		}
	}

	/** Page 1: the agent house and the owner 黄敏 with her ID type, number and photo. */
	void page1() throws Exception {
		pick(R.id.rl_daili, "独家代理");
		host.type(R.id.yezhu_name, "黄敏");
		host.click(R.id.radioButton2);
		host.type(R.id.id_yezhu_number, "13900000107");
		pick(R.id.rl_zhengjian, "身份证");
		host.type(R.id.id_yezhushenfenzheng, "110105198502023456");
		ownerPhoto = photo(R.id.grid);
	}

	/** Page 2: the property certificate with its photo, a mortgage, and the bank card with its photo. */
	void page2() throws Exception {
		assertTrue(host.click(R.id.bt_next) instanceof ShouFangActivity_2);
		pick(R.id.et_zhengjian, "房产证");
		host.type(R.id.et_fangchanzheng, "京房权证朝字第0107号");
		certPhoto = photo(R.id.grid);
		host.click(R.id.radioButton2);
		host.type(R.id.et_kaihu, "工商银行");
		host.type(R.id.et_kahao, "6222020000000107");
		host.type(R.id.et_huzhu_name, "黄敏");
		cardPhoto = photo(R.id.grid_2);
	}

	/** Page 3's terms: paid monthly, from today (the date wheel's first day), for 2 years. */
	void terms() throws Exception {
		host.click(R.id.yuefu);
		host.click(R.id.tv_choose);
		host.click(R.id.dianwo);
		host.click(R.id.tv_daili_nian);
		MianZuPopupWindow years = Host.field(host.current(), "yearPopupwindow");
		years.wheelRight.setCurrentItem(1);
		host.click(R.id.dianwo);
	}

	/** Picks 1 month 15 days of free rent on the open FreeZuActivity. */
	void freePeriod() throws Exception {
		host.click(R.id.tv_daili_year);
		NoyearTwoWheelViewPopupWindow2 period = Host.field(host.current(), "riqiPopupWindow");
		period.wheelLeft.setCurrentItem(1);
		period.wheelRight.setCurrentItem(3);
		host.click(R.id.dianwo);
	}

	/**
	 * Page 3 from page 2: its terms, 1 month 15 days of free rent deducted per year (500 yuan a year) or at once
	 * (1000 yuan), and the fees 3000 and 3200 yuan for the two years.
	 */
	void page3(boolean perYear) throws Exception {
		assertTrue(host.click(R.id.submit) instanceof ShouFangActivity_3);
		terms();
		assertTrue(host.click(R.id.mian_zuqi) instanceof FreeZuActivity);
		freePeriod();
		if (perYear) {
			host.click(R.id.radioButton2);
			rows(R.id.listView1, "500", "500");
		} else {
			host.type(R.id.onceoff_et, "1000");
		}
		host.click(R.id.txt_finish);
		assertTrue(host.click(R.id.ll_dailijiage) instanceof ShouFangPriceActivity);
		rows(R.id.listView1, "3000", "3200");
		host.click(R.id.id_btn_ok);
	}

	/**
	 * Page 4: a sofa (with a photo), an air conditioner, the cold-water meter (321, 20 yuan prepaid),
	 * the keys, and a photo of the house.
	 */
	void page4() throws Exception {
		assertTrue(host.click(R.id.btn_next) instanceof ShouFangJiaoGeActivity);
		assertTrue(host.click(R.id.btn_add) instanceof AddJiaJuActivity);
		host.click(R.id.sofa);
		host.type(R.id.et_count, "1");
		host.type(R.id.et_guige, "三人位");
		sofaPhoto = photo(R.id.add_house);
		host.click(R.id.ok);
		host.click(R.id.id_jiadian);
		assertTrue(host.click(R.id.btn_add) instanceof AddJiaDianActivity);
		host.click(R.id.yigui);
		host.type(R.id.et_count, "2");
		host.type(R.id.et_guige, "1.5匹");
		host.click(R.id.ok);
		host.click(R.id.id_youhui);
		assertTrue(host.click(R.id.id_lengshui) instanceof AddWaterActivity);
		host.type(R.id.et_biaodi, "321");
		host.type(R.id.et_yue, "20");
		host.click(R.id.ok_shui);
		host.click(R.id.id_qita);
		assertTrue(host.click(R.id.btn_add) instanceof AddQitaActivity);
		host.click(R.id.yigui);
		host.type(R.id.et_miaoshu, "3把");
		host.click(R.id.ok_shui);
		housePhoto = photo(R.id.add_house);
	}

	/** The rows of a contract that the stand-in stored in this table, each as its fields' values joined by "|". */
	static List<String> stored(StandIn server, String table, Object contractId, String... fields) {
		List<String> rows = new ArrayList<String>();
		for (Map<String, Object> row : server.data.table(table)) {
			if (row.get("contractId").equals(contractId)) {
				StringBuilder values = new StringBuilder();
				for (String field : fields) {
					values.append(values.length() == 0 ? "" : "|").append(row.get(field));
				}
				rows.add(values.toString());
			}
		}
		return rows;
	}

	/** Checks fields of a stored row, given as name, value, name, value... */
	static void assertFields(Map<String, Object> row, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals((String) pairs[i], pairs[i + 1], row.get(pairs[i]));
		}
	}
}
