package com.ixbevan.beevisitor_borker.activity.outfang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.fragment.bean.JiaJuBean;
import com.ixbevan.tools.request.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The taps of a let-out contract (出房) that its tests share. */
final class LeaseSteps {
	private LeaseSteps() {
	}

	/** Logs in and opens the customer entrust of 赵磊 (entrust 4): its reserved houses show. */
	static void openEntrust(Host host) throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
		host.click(R.id.id_kehu);
		host.click(R.id.tv_kehu_weituo);
		host.tap(R.id.pull_list_kehu, "赵磊");
	}

	/** From the entrust, picks the reserved house 1 and starts its contract: page 1 opens. */
	static Activity startLeaseOfHouse1(Host host) throws Exception {
		openEntrust(host);
		host.tap(R.id.already_yuyue, "望京 | 望京西园三区 两居室");
		host.click(R.id.buildContact);
		return confirm(host);
	}

	/** Taps 确定 on the FengkeDialog that shows. */
	static Activity confirm(Host host) throws Exception {
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		return host.settle();
	}

	/** The message of the FengkeDialog that shows. */
	static String dialogText() {
		return ((TextView) FengkeDialog.dialog.findViewById(R.id.title)).getText().toString();
	}

	/** Opens a code-list picker with this button, picks the row showing this text and confirms with okId. */
	static void pick(Host host, int button, String text, int okId) throws Exception {
		host.click(button);
		host.tap(R.id.listView1, text);
		host.click(okId);
	}

	/** Taps the add cell of the photo grid, 从手机相册选择, and hands back a small PNG as the gallery would; waits for its upload. */
	static void addPhoto(Host host, int gridId) throws Exception {
		final AdapterView<?> grid = (AdapterView<?>) host.view(gridId);
		final int before = grid.getAdapter().getCount();
		grid.getChildAt(before - 1).findViewById(R.id.image_shangchuan).performClick();
		host.settle();
		host.tap(R.id.main_layout, "从手机相册选择");
		Intent pick = host.outside.get(host.outside.size() - 1);
		assertTrue(pick.toString(), Intent.ACTION_PICK.equals(pick.getAction()));
		File png = File.createTempFile("idcard", ".png");
		png.deleteOnExit();
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(host.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		await(host, () -> grid.getAdapter().getCount() > before);
	}

	/** Lets the app run until the condition holds (an upload runs on a thread of its own). */
	static void await(Host host, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			host.settle();
		}
		assertTrue("waited in vain", done.getAsBoolean());
	}

	/** Fills page 1 (ChufangHetongActivity_1) with a tenant, but with this tenant and emergency phone. */
	static void fillPageOne(Host host, String phone, String emergencyPhone) throws Exception {
		pick(host, R.id.btn_daili, "独家代理", R.id.id_btn_ok);
		host.type(R.id.et_chengzu_name, "钱多多");
		host.click(R.id.radioButton2);
		host.type(R.id.et_chengzu_telephone, phone);
		pick(host, R.id.tv_chengzu_zhengjian_name, "护照", R.id.id_btn_ok);
		host.type(R.id.et_chengzu_zhengjian_number, "E12345678");
		host.type(R.id.et_jinji_name, "钱父");
		host.click(R.id.jj_radioButton1);
		host.type(R.id.et_jj_guanxi, "父子");
		host.type(R.id.et_jj_telephone, emergencyPhone);
		pick(host, R.id.btn_yongtu, "办公", R.id.btn_submit);
		host.type(R.id.et_zulin_count, "2");
		host.type(R.id.et_zulin_shangxian, "3");
	}

	/** The names of the furniture or appliance rows that the handover tab held by this field of page 3 shows. */
	static List<String> rows(Host host, String tab) throws Exception {
		Fragment fragment = Host.field(host.current(), tab);
		ListView list = (ListView) fragment.getView().findViewById(R.id.jiaju_listView);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item != null) {
				names.add(((JiaJuBean) item).name);
			}
		}
		return names;
	}
}
