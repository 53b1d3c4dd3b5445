/*
 * Walks the let-out contract through its three pages with LeaseSteps helpers and checks what the
 * server stores, field by field, including the handover rows. Other tests refuse a house already
 * let from a customer's reservation package. They also show each page refusing to go on until its
 * fields are valid, with page one's ID photo uploaded first. Amounts shown on screen are stored a
 * hundred times larger: 19400 becomes 1940000, and a loss of 20 becomes 2000.
 */
package com.ixbevan.beevisitor_borker.activity.outfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.KeHuManagerActivity;
import com.ixbevan.beevisitor_borker.activity.YuYueBaoDetailsActivity;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MianZuPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The let-out contract (出房): started from a customer's reserved house, its three pages, and the lease stored. */
@RunWith(RobolectricTestRunner.class)
public class ChufangHetongActivityTest extends ScreenTest {

	@Test
	public void aLeaseOfAReservedHouseIsWalkedThroughItsThreePagesAndStored() throws Exception {
		// Starting the lease for house 1 lands on page one, which shows the house's title and
		// price.
		assertTrue(LeaseSteps.startLeaseOfHouse1(host) instanceof ChufangHetongActivity_1);
		assertEquals("望京西园三区 两居室", host.text(R.id.title));
		assertEquals("6500", host.text(R.id.price));
		// The two numbers are the lessee's and the emergency contact's, as the stored lesPhone and
		// criPhone show.
		LeaseSteps.fillPageOne(host, "13900000188", "13900000199");
		assertEquals("独家代理", host.text(R.id.et_daili));
		assertEquals("护照", host.text(R.id.tv_chengzuren_zhengjian_name));
		assertEquals("办公", host.text(R.id.tv_zulin_yongtu));
		LeaseSteps.addPhoto(host, R.id.grid);
		// The photo's path is kept to compare with the stored lesIdcImgs.
		String photo = (String) ((AdapterView<?>) host.view(R.id.grid)).getAdapter().getItem(0);

		// page 2: the amounts of the booked house, then the quarterly ones
		assertTrue(host.click(R.id.btn_next) instanceof ChufangHetongActivity_2);
		assertEquals("6500", host.text(R.id.et_yue_money));
		assertEquals("6500", host.text(R.id.et_yajin));
		assertEquals("6500", host.text(R.id.et_service_fei));
		host.click(R.id.jifu);
		// After the quarterly switch the rent reads 19400 and is stored as 1940000. The deposit
		// and the service fee end up stored at the same amount.
		assertEquals("19400", host.text(R.id.et_yue_money));
		host.click(R.id.et_zulin_year);
		MianZuPopupWindow years = Host.field(host.current(), "yearPopupwindow");
		years.wheelRight.setCurrentItem(1);
		host.click(R.id.dianwo);
		// Wheel index 1 gives 2 years, which is stored as entalYear.
		assertEquals("2", host.text(R.id.et_zulin_year));
		host.click(R.id.tv_qizu_riqi);
		TwoWheelViewPopupWindow date = Host.field(host.current(), "riqiPopupWindow");
		date.wheelYear.setCurrentItem(1);
		host.click(R.id.dianwo);
		// Year index 1, with the other wheels untouched, gives the first of January of next year.
		assertEquals(LocalDate.now().getYear() + 1 + "-01-01", host.text(R.id.tv_qizu_riqi));
		host.click(R.id.tv_qizu_riqi);
		host.click(R.id.dianwo);
		String today = LocalDate.now().toString();
		// Reopening and confirming without moving a wheel gives today, so the picker does not
		// start from the last pick. Today is also the stored startTime.
		assertEquals(today, host.text(R.id.tv_qizu_riqi));

		// page 3: the handover of the house's take-in contract, with a furniture and an appliance added
		assertTrue(host.click(R.id.tv_xiayibu) instanceof ChufangHetongActivity_3);
		// The bed comes from the house's take-in contract.
		assertEquals(Arrays.asList("床"), LeaseSteps.rows(host, "jiajuFragment"));
		assertTrue(host.click(R.id.bt_chufang_hetong_last_next) instanceof AddJiaJuActivity2);
		host.click(R.id.yigui);
		host.type(R.id.et_count, "1");
		host.type(R.id.et_guige, "两门");
		host.click(R.id.radioButton1);
		host.type(R.id.et_peisun, "20");
		// radioButton1 stores isNew 0, and the loss of 20 becomes 2000. The wardrobe has no image,
		// hence the double space in its expected row.
		host.click(R.id.ok);
		assertEquals(Arrays.asList("床", "衣柜"), LeaseSteps.rows(host, "jiajuFragment"));
		host.click(R.id.id_jiadian);
		assertEquals(Arrays.asList("空调"), LeaseSteps.rows(host, "jiaDianFragment"));
		assertTrue(host.click(R.id.bt_chufang_hetong_last_next) instanceof AddJiaDianActivity2);
		host.click(R.id.chuang);
		host.type(R.id.et_count, "1");
		host.type(R.id.et_guige, "55寸");
		host.click(R.id.radioButton2);
		host.type(R.id.et_peisun, "0");
		// radioButton2 stores isNew 1.
		host.click(R.id.ok);
		assertEquals(Arrays.asList("空调", "电视"), LeaseSteps.rows(host, "jiaDianFragment"));
		host.click(R.id.id_youhui);
		assertEquals("1234", host.text(R.id.dian_qizu));
		// The electricity figures shown here become the meter row's 1234 and 5000 (50 × 100).
		assertEquals("50", host.text(R.id.dian_yue));
		host.click(R.id.bt_chufang_hetong_2_next);
		// confirm answers the submit dialog, and the flow lands back on ContainerActivity.
		assertTrue(LeaseSteps.confirm(host) instanceof ContainerActivity);
		assertEquals("发起合同成功,请于合同列表中查看合同!", ShadowToast.getTextOfLatestToast());

		// The lease is found by the lessee name typed on page one, and it is stored with type 2
		// and status 1.
		Map<String, Object> lease = server.data.find("contract", "lesName", "钱多多");
		assertEquals(2, lease.get("contractType"));
		assertEquals(1, lease.get("status"));
		assertEquals(1, lease.get("houseId"));
		assertEquals(4, lease.get("entrustId"));
		assertEquals(104, lease.get("clienteleId"));
		assertEquals(1, lease.get("agent"));
		assertEquals(Arrays.asList("0", "13900000188", "2", "E12345678", photo),
				Arrays.asList(lease.get("lesSex"), lease.get("lesPhone"), lease.get("lesIdcType"), lease.get("lesIdcCode"), lease.get("lesIdcImgs")));
		assertEquals(Arrays.asList("钱父", "1", "父子", "13900000199"),
				Arrays.asList(lease.get("criName"), lease.get("criSex"), lease.get("crilesNexus"), lease.get("criPhone")));
		// The rent, deposit and service amounts share 1940000 after the quarterly switch, and the
		// lease starts today.
		assertEquals(Arrays.asList(today, "2", "1940000", "2", "1940000", "1940000", "2", "2", "3"),
				Arrays.asList(lease.get("startTime"), lease.get("entalYear"), lease.get("entalAmt"), lease.get("contractPayMode"),
						lease.get("depositAmt"), lease.get("serviceAmt"), lease.get("uses"), lease.get("peopleNum"), lease.get("ceilingPeopleNum")));
		assertEquals(1940000, lease.get("fee"));

		List<String> handover = new ArrayList<String>();
		// Only rows of this lease are kept, and rows of other contracts in the same table are
		// skipped.
		for (Map<String, Object> row : server.data.table("delivery")) {
			if (row.get("contractId").equals(lease.get("contractId"))) {
				Object type = row.get("deliveryType");
				// Type 3 is a meter row (bottom reading, balance, payment type), and type 5 is a
				// text-only row such as the keys. Any other type is an item with count, images,
				// description, new flag and loss.
				handover.add(type + " " + row.get("name") + " " + (type.equals("3") ? row.get("stmetBottom") + " " + row.get("stBalance") + " " + row.get("paymentType")
						: type.equals("5") ? row.get("deliveryDesc")
						: row.get("cnt") + " " + row.get("imgUrls") + " " + row.get("deliveryDesc") + " " + row.get("isNew") + " " + row.get("lossAmt")));
			}
		}
		// Prefix of the image addresses that the taken-in items carry.
		String images = "http://127.0.0.1:10030/beevisitor/upload/";
		// Taken-in items carry their images and original values, while the two added items have
		// empty images.
		assertEquals(Arrays.asList(
				"1 床 1 " + images + "house1.png 1.8米 0 50000",
				"1 衣柜 1  两门 0 2000",
				"2 空调 2 " + images + "house2.png 1.5匹 1 80000",
				"2 电视 1  55寸 1 0",
				"5 钥匙 3把",
				"3 冷水 321 2000 0",
				"3 电 1234 5000 0"), handover);
	}

	@Test
	public void aHouseAlreadyLetIsRefusedFromTheReservationPackage() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
		host.click(R.id.id_kehu);
		// The path runs through customer management, the customer's reserved list, then the
		// package details.
		assertTrue(host.tap(R.id.pull_list_kehu, "赵磊") instanceof KeHuManagerActivity);
		((ListView) host.view(R.id.already_yuyue)).getChildAt(0).performClick();
		assertTrue(host.settle() instanceof YuYueBaoDetailsActivity);
		host.tap(R.id.yueyuebao_details, "国贸 | 建外SOHO 两居室");
		host.click(R.id.id_hetong);
		// Confirming keeps the details screen open, with a toast saying the house already has a
		// let-out contract.
		assertTrue(LeaseSteps.confirm(host) instanceof YuYueBaoDetailsActivity);
		assertEquals("该房源已签订出房合同", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachPageChecksItsFieldsAndPageOneUploadsTheIdPhoto() throws Exception {
		LeaseSteps.startLeaseOfHouse1(host);
		host.click(R.id.btn_next);
		assertEquals("您还没有填写完整", ShadowToast.getTextOfLatestToast());
		host.type(R.id.et_chengzu_telephone, "12345678901");
		assertEquals("", host.text(R.id.et_chengzu_telephone));
		// An invalid number is cleared, and its error appears as the field's hint instead of a
		// toast.
		assertEquals("您输入的手机号格式有误!", ((TextView) host.view(R.id.et_chengzu_telephone)).getHint().toString());

		LeaseSteps.fillPageOne(host, "1390000", "1390001");
		// The coming toast repeats the earlier text, so the old one is reset to make the check see
		// a new toast.
		ShadowToast.reset();
		host.click(R.id.btn_next);
		assertEquals("您还没有填写完整", ShadowToast.getTextOfLatestToast());
		LeaseSteps.addPhoto(host, R.id.grid);
		final String photo = (String) ((AdapterView<?>) host.view(R.id.grid)).getAdapter().getItem(0);
		// Waits until the server log records the upload path with status 200 before moving on.
		LeaseSteps.await(host, () -> server.log().contains(photo.substring(photo.indexOf("upload/")) + " 200"));

		host.click(R.id.btn_next);
		// Number formats are checked in a dialog once everything is filled: the lessee first, then
		// the emergency contact.
		assertEquals("请检查承租人号码格式!", LeaseSteps.dialogText());
		LeaseSteps.confirm(host);
		host.type(R.id.et_chengzu_telephone, "13900000188");
		host.click(R.id.btn_next);
		assertEquals("请检查紧急联系人号码格式!", LeaseSteps.dialogText());
		assertTrue(LeaseSteps.confirm(host) instanceof ChufangHetongActivity_1);
		// An empty emergency number lets page one pass.
		host.type(R.id.et_jj_telephone, "");

		assertTrue(host.click(R.id.btn_next) instanceof ChufangHetongActivity_2);
		host.type(R.id.et_yue_money, "");
		// With the rent emptied, page two stays put.
		assertTrue(host.click(R.id.tv_xiayibu) instanceof ChufangHetongActivity_2);
		assertEquals("你还有资料没填写完整!", ShadowToast.getTextOfLatestToast());
		host.type(R.id.et_yue_money, "6000");

		assertTrue(host.click(R.id.tv_xiayibu) instanceof ChufangHetongActivity_3);
		host.click(R.id.bt_chufang_hetong_last_next);
		host.click(R.id.chuang);
		host.click(R.id.ok);
		host.click(R.id.bt_chufang_hetong_2_next);
		// An item added with no count or spec leaves the contract incomplete. The page stays open
		// and no lease is stored.
		assertTrue(LeaseSteps.confirm(host) instanceof ChufangHetongActivity_3);
		assertEquals("请填写完整合同哦", ShadowToast.getTextOfLatestToast());
		assertNull(server.data.find("contract", "lesName", "钱多多"));
	}
}
