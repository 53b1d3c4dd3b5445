/*
 * Tests page 1 of the take-in contract, reached through the TakeIn driver from an owner entrust or
 * from stored contract 2. The first test checks several rules: an abandoned contract's ID type is
 * not carried into the next one, the agency picker requires a choice, and a malformed owner phone
 * is cleared with its message put in the hint. It also checks that missing fields or a short
 * representative phone block the next page. The second test loads a stored contract, then saves
 * page 1, the terms page and the certificate page, and checks what the server keeps or refuses.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import static com.ixbevan.beevisitor_borker.fragment.shoufang.TakeIn.assertFields;
import static com.ixbevan.beevisitor_borker.fragment.shoufang.TakeIn.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Page 1 of the take-in contract (收房): the owner, representative and co-owner, new or of a stored contract. */
@RunWith(RobolectricTestRunner.class)
public class ShouFangFragmentTest extends ScreenTest {
	/**
	 * The driver shares this test's host, so its clicks act on the same running app.
	 */
	private final TakeIn takeIn = new TakeIn(host);

	private int cells(int gridId) {
		// The count includes the grid's add cell, which is always last, so a grid with one photo
		// counts 2.
		return ((GridView) host.current().findViewById(gridId)).getAdapter().getCount();
	}

	@Test
	public void theOwnerPageAsksForEveryOwnerFieldAndChecksThePhones() throws Exception {
		takeIn.fromEntrust();
		// a contract given up after its owner's ID type was picked: the next one starts without it
		takeIn.pick(R.id.rl_zhengjian, "护照");
		// Backing out abandons the contract, and starting again from the same detail must show the
		// ID type empty.
		host.click(R.id.iv_title_back);
		takeIn.start(R.id.start);
		assertEquals("", host.text(R.id.et_zhengjian));

		assertTrue(host.click(R.id.rl_daili) instanceof ShouFangDaiLiFangActivity);
		// Confirming with no row chosen keeps the picker open.
		assertTrue(host.click(R.id.id_btn_ok) instanceof ShouFangDaiLiFangActivity);
		assertEquals("您没有选择", ShadowToast.getTextOfLatestToast());
		host.tap(R.id.listView1, "独家代理");
		assertTrue(host.click(R.id.id_btn_ok) instanceof ContainerActivity);
		assertEquals("独家代理", host.text(R.id.et_daili));
		// This 11-digit number fails the phone check, so the field is emptied and the message
		// moves into its hint.
		host.type(R.id.id_yezhu_number, "12345678901");
		assertEquals("", host.text(R.id.id_yezhu_number));
		assertEquals("您输入的手机号格式有误!", ((EditText) host.view(R.id.id_yezhu_number)).getHint().toString());
		host.type(R.id.yezhu_name, "黄敏");
		host.type(R.id.id_yezhu_number, "13900000107");
		host.type(R.id.id_yezhushenfenzheng, "110105198502023456");
		// The owner's ID type is still unpicked, so the next page is refused.
		takeIn.photo(R.id.grid);
		assertTrue(host.click(R.id.bt_next) instanceof ContainerActivity);
		assertEquals("您还有资料没填写完整!", ShadowToast.getTextOfLatestToast());

		takeIn.pick(R.id.rl_zhengjian, "身份证");
		// A 7-digit representative phone makes FengkeDialog show the format message; the dialog is
		// read through its static field.
		host.type(R.id.weituo_number, "1390000");
		assertTrue(host.click(R.id.bt_next) instanceof ContainerActivity);
		assertEquals("请检查委托人号码格式!", ((TextView) FengkeDialog.dialog.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aStoredContractsOwnerPageIsFilledAndSavedAlone() throws Exception {
		String coOwnerPhoto = "http://127.0.0.1:10030/beevisitor/upload/carousel2.png";
		// Gives stored contract 2 a co-owner photo before the page loads it.
		server.data.find("contract", "contractId", 2).put("coowIdcImgs", coOwnerPhoto);
		takeIn.fromContract(2);
		assertEquals("独家代理", host.text(R.id.et_daili));
		assertEquals("林涛", host.text(R.id.yezhu_name));
		assertEquals("13900000106", host.text(R.id.id_yezhu_number));
		assertEquals("身份证", host.text(R.id.et_zhengjian));
		assertEquals("110105197505052345", host.text(R.id.id_yezhushenfenzheng));
		// Photos plus the add cell: the owner grid has 1 + 1, the card grid only its add cell, and
		// the co-owner grid 1 + 1.
		assertEquals(Arrays.asList(2, 1, 2), Arrays.asList(cells(R.id.grid), cells(R.id.grid_2), cells(R.id.gongyou_grid)));

		host.type(R.id.yezhu_name, "林涛涛");
		host.click(R.id.tv_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> contract = server.data.find("contract", "contractId", 2);
		// Only the owner name changes. The ID type stays 1, the co-owner photo stays, there is no
		// representative photo, and the certificate number, start time and status of the other
		// pages are kept.
		assertFields(contract, "owName", "林涛涛", "owIdcType", 1, "coowIdcImgs", coOwnerPhoto, "cliIdcImgs", null,
				"hsCardNum", "京房权证朝字第0002号", "startTime", "2026-12-01", "status", 10);
		// The two yearly fees keep their stored values in fen.
		assertEquals(Arrays.asList("1|280000", "2|300000"), stored(server, "agentAmt", 2, "yearNum", "agentAmt"));

		// the terms page saved untouched keeps the free rent deducted per year
		assertTrue(host.click(R.id.bt_next) instanceof ShouFangActivity_2);
		// Moves through page 2 to page 3 without changing anything.
		assertTrue(host.click(R.id.submit) instanceof ShouFangActivity_3);
		host.click(R.id.tv_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertFields(server.data.find("contract", "contractId", 2), "rentFreeTime", "1-15", "rentFreePayMod", 1);

		// the certificate page saved with its bank card photo deleted asks for one
		assertTrue(host.click(R.id.imageBtn_back) instanceof ShouFangActivity_2);
		((GridView) host.view(R.id.grid_2)).getChildAt(0).findViewById(R.id.imageView1).performClick();
		// With the card photo gone, saving is refused.
		host.click(R.id.tv_save);
		assertEquals("您还没有填写完整!", ShadowToast.getTextOfLatestToast());
	}
}
