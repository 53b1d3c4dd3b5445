/*
 * Opens take-in contract 2, which waits to be signed, checks its WebView page, then follows
 * tvChange into ShouFangFragment filled from the contract. A seven-digit owner phone is refused
 * with nothing written; a valid save writes the owner's name and phone into the contract row in
 * server.data and keeps the co-owner card and the other fields.
 */
package com.ixbevan.beevisitor_borker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.fragment.shoufang.ShouFangFragment;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Modifying a take-in contract waiting to be signed: its page, then the take-in pages filled from it and saved. */
@RunWith(RobolectricTestRunner.class)
public class HeTongMotifyFragmentTest extends ScreenTest {
	private static final String COOWNER_CARD = "http://127.0.0.1:10030/beevisitor/upload/house2.png";

	/**
	 * Counts the adapter items of a photo grid, the trailing add cell included.
	 */
	private int cells(int gridId) {
		return ((GridView) host.view(gridId)).getAdapter().getCount();
	}

	@Test
	public void aTakeInContractIsFilledIntoItsPagesAndAPageIsSaved() throws Exception {
		// contract is the row the server holds, read again after each save to see what was
		// written.
		Map<String, Object> contract = server.data.find("contract", "contractId", 2);
		contract.put("coowIdcImgs", COOWNER_CARD); // a co-owner's card, to see it stays his
		Contracts.openMine(host);
		Contracts.view(host, 2);
		assertTrue(Contracts.shown(host, R.id.container) instanceof HeTongMotifyFragment);
		assertTrue(Contracts.url(host).endsWith("&contractType=1&contractId=2"));
		assertTrue(Contracts.page(host).contains("收房合同 SF000002"));

		assertTrue(host.click(R.id.tvChange) instanceof ContainerActivity);
		assertTrue(Contracts.shown(host, R.id.container) instanceof ShouFangFragment);
		assertEquals("林涛", host.text(R.id.yezhu_name));
		assertEquals("13900000106", host.text(R.id.id_yezhu_number));
		assertEquals("110105197505052345", host.text(R.id.id_yezhushenfenzheng));
		assertEquals(View.VISIBLE, host.view(R.id.tv_save).getVisibility());
		assertEquals(2, cells(R.id.gongyou_grid)); // the co-owner's card and the add cell
		assertEquals(1, cells(R.id.grid_2));

		// Seven digits fail the 11-digit check, so the save stops at a toast and the stored phone
		// stays as seeded.
		host.type(R.id.id_yezhu_number, "1390000");
		host.click(R.id.tv_save);
		assertEquals("您的手机格式有误,请输入11位有效数字", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000106", contract.get("owPhone"));

		host.type(R.id.id_yezhu_number, "13900000116");
		host.type(R.id.yezhu_name, "林涛涛");
		host.click(R.id.tv_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("林涛涛", contract.get("owName"));
		assertEquals("13900000116", contract.get("owPhone"));
		// After the save the co-owner card is still his, cliIdcImgs is unset, status is 10 and
		// contract 2 has exactly two agentAmt rows.
		assertEquals(COOWNER_CARD, contract.get("coowIdcImgs"));
		assertNull(contract.get("cliIdcImgs"));
		assertEquals("京房权证朝字第0002号", contract.get("hsCardNum"));
		assertEquals(10, contract.get("status"));
		assertEquals(2, server.data.table("agentAmt").stream().filter(row -> row.get("contractId").equals(2)).count());
	}
}
