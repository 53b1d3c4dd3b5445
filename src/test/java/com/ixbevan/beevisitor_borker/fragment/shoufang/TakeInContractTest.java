/*
 * Tests pages 2 to 4 of the take-in contract and the whole contract sent to the server, all driven
 * through TakeIn. A contract is sent from an owner entrust and from a stored house, and the tests
 * check field by field what the server stores: contract fields, yearly fee rows and delivery rows.
 * A stored contract with ten agency years keeps every year's fee through its pages, and its photos
 * open large. The remaining tests check that each page refuses missing input. Money typed in yuan
 * is expected back in fen.
 */
package com.ixbevan.beevisitor_borker.fragment.shoufang;

import static com.ixbevan.beevisitor_borker.fragment.shoufang.TakeIn.assertFields;
import static com.ixbevan.beevisitor_borker.fragment.shoufang.TakeIn.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.LookBigActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.activity.main.MySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.main.WeiTuoShouLiActivity;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The take-in contract (收房): its pages 2 to 4 and their checks, the whole contract sent for an owner
 * entrust (broker/editAcchouseContract) or a stored house (broker/sendAcchouseContract), with its
 * photos uploaded, shown in the grids and shown large.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeInContractTest extends ScreenTest {
	/**
	 * The driver shares this test's host.
	 */
	private final TakeIn takeIn = new TakeIn(host);

	/** Taps 发起合同 and answers its dialog with 确定; gives the dialog. */
	private AlertDialog send() throws Exception {
		// The latest AlertDialog is the confirm dialog this tap opened. settle lets the send
		// finish before the caller reads the toast.
		host.click(R.id.textView_start_hetong);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		return dialog;
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The newest contract row is the one the send just added.
	 */
	private Map<String, Object> lastContract() {
		List<Map<String, Object>> contracts = server.data.table("contract");
		return contracts.get(contracts.size() - 1);
	}

	@Test
	public void aContractIsWalkedFromAnOwnerEntrustToTheStandIn() throws Exception {
		takeIn.fromEntrust();
		takeIn.page1();
		host.type(R.id.weituo_name, "黄强");
		host.click(R.id.rd_weituo_1);
		host.type(R.id.weituo_guanxi, "兄弟");
		host.type(R.id.weituo_number, "13900000201");
		// Passport for the representative is stored as cliIdcType 2, the co-owner's 军官证 as 3, and
		// the owner's 身份证 as 1.
		takeIn.pick(R.id.rl_weituo, "护照");
		host.type(R.id.weituo_shenfenzheng, "E12345678");
		host.type(R.id.gonhyou_name, "李华");
		host.click(R.id.gonhyou_name_rb1);
		host.type(R.id.et_gongyouefne, "50");
		host.type(R.id.gongyou_phone, "13900000202");
		takeIn.pick(R.id.rl_gongyoulist, "军官证");
		host.type(R.id.et_gongyou_zhengjian, "JG0001");
		String coOwnerPhoto = takeIn.photo(R.id.gongyou_grid);
		// the owner's photo, tapped in its grid, shows large
		((GridView) host.view(R.id.grid)).getChildAt(0).findViewById(R.id.image_shangchuan).performClick();
		assertTrue(host.settle() instanceof LookBigActivity);
		// The large view receives the grid's photo URLs as image_list; here that is only the
		// owner's one photo.
		assertEquals(Arrays.asList(takeIn.ownerPhoto), host.current().getIntent().getSerializableExtra("image_list"));
		ViewPager pager = (ViewPager) host.view(R.id.view_pager);
		assertEquals(0, pager.getCurrentItem());
		// Tapping the page closes the large view, so page 2 is opened from page 1.
		pager.getChildAt(0).performClick();
		host.settle();
		takeIn.page2();
		takeIn.page3(true);
		takeIn.page4();
		send();
		assertEquals("发起收房合同成功!", toast());
		// A contract sent from an owner entrust returns the broker to the entrust screen.
		assertTrue(host.current() instanceof WeiTuoShouLiActivity);

		Map<String, Object> contract = lastContract();
		// doorId 33, entrustId 7 and clienteleId 107 come from entrust 7. startTime is today
		// because terms() leaves the date wheel on its first day, agentYear 2 comes from year
		// wheel item 1, and rentFreePayMod 1 is the per-year deduction.
		assertFields(contract, "contractType", 1, "status", 10, "doorId", 33, "entrustId", 7, "clienteleId", 107, "agent", 1,
				"owName", "黄敏", "owrSex", 0, "owPhone", "13900000107", "owIdcType", 1, "owIdcCode", "110105198502023456",
				"owIdcImgs", takeIn.ownerPhoto, "cliName", "黄强", "cliSex", 1, "cliowNexus", "兄弟", "cliPhone", "13900000201",
				"cliIdcType", 2, "cliIdcCode", "E12345678", "coowName", "李华", "coowSex", 1, "coowShare", 50,
				"coowPhone", "13900000202", "coowIdcType", 3, "coowIdcCode", "JG0001", "coowIdcImgs", coOwnerPhoto,
				"hsCardType", 1, "hsCardNum", "京房权证朝字第0107号", "hsImgUrls", takeIn.certPhoto, "isMortgage", 1,
				"openBank", "工商银行", "bkCradNum", "6222020000000107", "bkCradName", "黄敏", "bkCradImgUrls", takeIn.cardPhoto,
				"payMode", 1, "startTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "agentYear", 2,
				"rentFreeTime", "1-15", "rentFreePayMod", 1, "houseImgUrls", takeIn.housePhoto);
		Object id = contract.get("contractId");
		// Fees typed as 3000 and 3200 yuan are stored as 300000 and 320000 fen, and each year's
		// 500 yuan of free rent as 50000.
		assertEquals(Arrays.asList("1|300000|50000", "2|320000|50000"), stored(server, "agentAmt", id, "yearNum", "agentAmt", "insRentFreeAmt"));
		// Delivery rows are sofa type 1, air conditioner 2, keys 5 and cold water 3; absent fields
		// join as the text null. The keys come before the water even though page 4 added the water
		// first.
		assertEquals(Arrays.asList("1|沙发|1|三人位|" + takeIn.sofaPhoto, "2|空调|2|1.5匹|", "5|钥匙|null|3把|null", "3|冷水|null|null|null"),
				stored(server, "delivery", id, "deliveryType", "name", "cnt", "deliveryDesc", "imgUrls"));
		// Row 3 is the cold water: meter reading 321, and 20 yuan prepaid stored as 2000 fen.
		assertEquals("冷水|321|2000|0", stored(server, "delivery", id, "name", "stmetBottom", "stBalance", "paymentType").get(3));
		// the grids loaded the photos they showed from the stand-in
		String name = takeIn.ownerPhoto.substring(takeIn.ownerPhoto.lastIndexOf('/') + 1);
		assertTrue(server.log().contains("upload/" + name + " 200"));
	}

	@Test
	public void aStoredContractKeepsEveryYearOfALongAgency() throws Exception {
		// ten years: more rows than the fee and free-rent pages show at once
		server.data.find("contract", "contractId", 2).put("agentYear", 10);
		// Contract 2's fee rows are replaced by ten years of 270000 + year × 10000 fen: year 1 is
		// 280000 and year 10 is 370000, each with 50000 of free rent.
		List<Map<String, Object>> years = server.data.table("agentAmt");
		years.removeIf(row -> row.get("contractId").equals(2));
		List<String> fees = new ArrayList<String>();
		for (int year = 1; year <= 10; year++) {
			// Map.of gives an immutable map, so each row is copied into a HashMap that can be
			// changed.
			years.add(new HashMap<String, Object>(Map.of("contractId", 2, "yearNum", year, "agentAmt", 270000 + year * 10000,
					"insRentFreeAmt", 50000)));
			fees.add(year + "|" + (270000 + year * 10000) + "|50000");
		}
		String photo = "http://127.0.0.1:10030/beevisitor/upload/house";
		// A bed with two photos, whose imgUrls joins the URLs with *.
		server.data.table("delivery").add(new HashMap<String, Object>(Map.of("contractId", 2, "deliveryType", "1", "name", "床",
				"cnt", 1, "imgUrls", photo + "1.png*" + photo + "2.png", "deliveryDesc", "1.8米", "isNew", 0, "lossAmt", 0)));
		takeIn.fromContract(2);
		assertTrue(host.click(R.id.bt_next) instanceof ShouFangActivity_2);
		assertTrue(host.click(R.id.submit) instanceof ShouFangActivity_3);
		// the fee and free-rent pages confirmed as the contract fills them
		assertTrue(host.click(R.id.ll_dailijiage) instanceof ShouFangPriceActivity);
		// Confirming each page unchanged must keep all ten years, not only the rows on screen.
		host.click(R.id.id_btn_ok);
		assertTrue(host.click(R.id.mian_zuqi) instanceof FreeZuActivity);
		host.click(R.id.txt_finish);
		// a start in January of next year
		host.click(R.id.tv_choose);
		TwoWheelViewPopupWindow date = Host.field(host.current(), "riqiPopupWindow");
		// Year item 1 is next year. The other wheels stay on their first items, which gives
		// January the 1st.
		date.wheelYear.setCurrentItem(1);
		host.click(R.id.dianwo);
		host.click(R.id.tv_save);
		assertEquals("保存成功", toast());
		assertEquals(fees, stored(server, "agentAmt", 2, "yearNum", "agentAmt", "insRentFreeAmt"));
		// Expected start: the year after the run's current year, with month and day 01.
		assertFields(server.data.find("contract", "contractId", 2), "startTime", (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01");

		// the bed's photos show large from its first one
		assertTrue(host.click(R.id.btn_next) instanceof ShouFangJiaoGeActivity);
		ListView rows = (ListView) host.view(R.id.jiaju_listView);
		rows.setSelection(2);// the header, the sofa, the bed
		host.settle();
		// getChildAt counts only visible children, so list position 2 is offset by the first
		// visible position after scrolling.
		rows.getChildAt(2 - rows.getFirstVisiblePosition()).findViewById(R.id.look).performClick();
		assertTrue(host.settle() instanceof LookBigActivity);
		// The bed's two URLs are split at the * into a list, and the view opens on the first one.
		assertEquals(Arrays.asList(photo + "1.png", photo + "2.png"), host.current().getIntent().getSerializableExtra("image_list"));
		assertEquals(0, ((ViewPager) host.view(R.id.view_pager)).getCurrentItem());
	}

	@Test
	public void aStoredHousesContractAsksForTheOwnersPhone() throws Exception {
		takeIn.fromStoredHouse();
		takeIn.page1();
		takeIn.page2();
		takeIn.page3(false);
		assertTrue(host.click(R.id.btn_next) instanceof ShouFangJiaoGeActivity);
		takeIn.photo(R.id.add_house);
		// A stored house has no owner phone, so the first send is refused.
		send();
		assertEquals("必须要填写业主的号码才能发起合同!", toast());
		host.click(R.id.textView_start_hetong);
		AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
		// The phone goes into the EditText of the second dialog, and confirming sends again.
		Host.find(phone.getWindow().getDecorView(), EditText.class).setText("13900010001");
		phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("发起收房合同成功!", toast());
		// A contract sent from a stored house returns to my space.
		assertTrue(host.current() instanceof MySpaceActivity);
		// The customer with the typed phone supplies clienteleId, and entrustId is 0 with no
		// entrust. The 1000 yuan deducted at once is stored as 100000 fen with rentFreePayMod 0.
		Map<String, Object> owner = server.data.find("customer", "telephone", "13900010001");
		assertFields(lastContract(), "doorId", 1, "entrustId", 0, "clienteleId", owner.get("uid"), "owName", "黄敏",
				"rentFreePayMod", 0, "rentFreeAmt", 100000);
	}

	@Test
	public void theCertificatePageAsksForEveryField() throws Exception {
		takeIn.fromEntrust();
		takeIn.page1();
		assertTrue(host.click(R.id.bt_next) instanceof ShouFangActivity_2);
		// The certificate type, the mortgage choice and both photos stay unset, so submit keeps
		// page 2.
		host.type(R.id.et_fangchanzheng, "京房权证朝字第0107号");
		host.type(R.id.et_kaihu, "工商银行");
		host.type(R.id.et_kahao, "6222020000000107");
		host.type(R.id.et_huzhu_name, "黄敏");
		assertTrue(host.click(R.id.submit) instanceof ShouFangActivity_2);
		assertEquals("您还没有填写完整!", toast());
	}

	@Test
	public void theAgencyPageAsksForItsTermsFreeRentAndFees() throws Exception {
		takeIn.fromEntrust();
		takeIn.page1();
		takeIn.page2();
		assertTrue(host.click(R.id.submit) instanceof ShouFangActivity_3);
		// With nothing chosen the next step is refused, and the free-rent page will not open
		// before an agency term exists.
		host.click(R.id.btn_next);
		assertEquals("请填写完整", toast());
		host.click(R.id.mian_zuqi);
		assertEquals("您没有选择代理年限", toast());
		takeIn.terms();
		// Terms alone still leave the free rent and the fees missing.
		assertTrue(host.click(R.id.btn_next) instanceof ShouFangActivity_3);
		assertEquals("您有资料未填写完整", toast());

		assertTrue(host.click(R.id.mian_zuqi) instanceof FreeZuActivity);
		host.click(R.id.txt_finish);
		assertEquals("您没有填写完整", toast());
		takeIn.freePeriod();
		// 1 month 15 days shows as 1月15天.
		assertEquals("1月15天", host.text(R.id.tv_daili_year));
		// With no amount typed, finishing asks for the at-once amount; per-year is used only after
		// radioButton2 is tapped.
		assertTrue(host.click(R.id.txt_finish) instanceof FreeZuActivity);
		assertEquals("您没有填写一次性扣除的免租金额", toast());
		// Leaves the free-rent page without finishing it.
		host.click(R.id.title_left);

		assertTrue(host.click(R.id.ll_dailijiage) instanceof ShouFangPriceActivity);
		// Confirming the fee page with no fees typed keeps it open.
		assertTrue(host.click(R.id.id_btn_ok) instanceof ShouFangPriceActivity);
		assertEquals("您没有填写完整", toast());
	}

	@Test
	public void theHandoverPageAsksForAHousePhotoAndWholeRows() throws Exception {
		takeIn.fromEntrust();
		takeIn.page1();
		takeIn.page2();
		takeIn.page3(true);
		assertTrue(host.click(R.id.btn_next) instanceof ShouFangJiaoGeActivity);
		send();
		assertEquals("您没有上传房屋状况图片!", toast());
		// A refused send must also hide the loading indicator.
		assertFalse(((BaseActivity) host.current()).loading.isShowing());
		host.click(R.id.id_youhui);
		assertTrue(host.click(R.id.id_lengshui) instanceof AddWaterActivity);
		// An empty water meter is refused.
		assertTrue(host.click(R.id.ok_shui) instanceof AddWaterActivity);
		assertEquals("请填写完整", toast());
		host.click(R.id.title_left);
		host.click(R.id.id_qita);
		assertTrue(host.click(R.id.btn_add) instanceof AddQitaActivity);
		host.click(R.id.yigui);
		// An item with only its kind picked and no description is refused.
		assertTrue(host.click(R.id.ok_shui) instanceof AddQitaActivity);
		assertEquals("请输入完整", toast());
	}
}
