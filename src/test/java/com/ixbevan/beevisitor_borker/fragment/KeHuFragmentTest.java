/*
 * Exercises the customer screens behind 委托接收 and 客户, reading list rows through their child views
 * and checking the rows in server.data. One test adds a customer through the form's popups;
 * another walks a customer's recommendations, packages, follow-ups and deletion. Others check that
 * a late answer or a missing field never shows another row's value, and that an entrust can still
 * be given up after its loads failed.
 */
package com.ixbevan.beevisitor_borker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.AddKeHuActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.KeHuManagerActivity;
import com.ixbevan.beevisitor_borker.activity.YuYueBaoDetailsActivity;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.customview.popupwindow.TwoWheelViewPopupWindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;
import com.ixbevan.tools.request.StandIn;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The customers: the list, adding one, managing one, a reservation package, an entrust's reservation and history. */
@RunWith(RobolectricTestRunner.class)
public class KeHuFragmentTest extends ScreenTest {

	/**
	 * Each test begins on the customer tab, whose list is pull_list_kehu.
	 */
	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
		host.click(R.id.id_kehu);
	}

	/**
	 * Pull-to-refresh lists are unwrapped to their inner ListView; every other id must be a plain
	 * ListView or the cast fails.
	 */
	private ListView list(int id) {
		View view = host.current().findViewById(id);
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	/**
	 * Counts data rows only: for instance 5 items with one header and one footer give 3.
	 */
	private int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * getChildAt counts from the first visible child, so this index matches the data position only
	 * while the list is at its top.
	 */
	private View row(ListView list, int i) {
		return list.getChildAt(list.getHeaderViewsCount() + i);
	}

	private String name(int row) {
		return ((TextView) row(list(R.id.pull_list_kehu), row).findViewById(R.id.name)).getText().toString();
	}

	private void confirm() throws Exception {
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		host.settle();
	}

	@Test
	public void myCustomersAreListedAndANewOneIsAdded() throws Exception {
		assertEquals(2, rows(list(R.id.pull_list_kehu)));
		assertEquals("孙丽", name(0));
		assertTrue(host.click(R.id.tv_add_kehu) instanceof AddKeHuActivity);
		// An empty form is refused on the name before anything is sent.
		host.click(R.id.submit);
		assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
		host.type(R.id.name, "周杰");
		host.type(R.id.tel, "13900000188");
		host.click(R.id.kehulaiyuan);
		// Host.field reads the screen's popup field; its first row picks the source 门店.
		MyPopupWindow sources = Host.field(host.current(), "popupwindow");
		sources.listView.getChildAt(0).performClick();
		assertEquals("门店", host.text(R.id.kehulaiyuan));
		host.click(R.id.intime);
		TwoWheelViewPopupWindow date = Host.field(host.current(), "riqiPopupWindow");
		date.getContentView().findViewById(R.id.dianwo).performClick();
		host.click(R.id.submit);
		assertEquals("添加客户成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(3, rows(list(R.id.pull_list_kehu)));
		assertEquals("周杰", name(0));
		Map<String, Object> added = server.data.find("customer", "telephone", "13900000188");
		assertEquals("门店", added.get("userSource"));
		assertEquals(101, added.get("areaId"));
	}

	@Test
	public void aCustomerIsManagedThenDeleted() throws Exception {
		row(list(R.id.pull_list_kehu), 1).performClick();
		assertTrue(host.settle() instanceof KeHuManagerActivity);
		assertEquals("赵磊", host.text(R.id.tv_name));
		// This customer has no recommended house, so sending a contract stops at a toast.
		host.click(R.id.send_hetong);
		confirm();
		assertEquals("当前没有推荐房源", ShadowToast.getTextOfLatestToast());

		// The first reservation package opens its details with three rows; asking for a contract
		// with none selected is refused.
		row(list(R.id.already_yuyue), 0).performClick();
		assertTrue(host.settle() instanceof YuYueBaoDetailsActivity);
		assertEquals(3, rows(list(R.id.yueyuebao_details)));
		host.click(R.id.id_hetong);
		confirm();
		assertEquals("至少选择一个预约包", ShadowToast.getTextOfLatestToast());
		host.current().finish();
		host.settle();

		host.click(R.id.pay_theJin);
		host.click(R.id.tv_write);
		host.type(R.id.edit_bianji, "客户想看两居室");
		// The follow-up is stored and the list shows it as its only row.
		host.click(R.id.edi_submit);
		assertEquals(1, list(R.id.list_gengjin).getCount());
		assertEquals("客户想看两居室", server.data.table("followup").get(0).get("content"));
		host.click(R.id.call_back);

		host.click(R.id.delete_kehu);
		confirm();
		assertEquals("已删除该用户", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(list(R.id.pull_list_kehu)));
		// Deleting marks customer 104 with deleted 1 and drops it from the list.
		assertEquals(1, server.data.find("customer", "uid", 104).get("deleted"));
	}

	@Test
	public void aCallGoesToTheTappedEntrustAndAnEntrustLeftWithoutANumberShowsNone() throws Exception {
		host.click(R.id.tv_kehu_weituo);
		ListView list = list(R.id.pull_list_kehu);
		// The tap on row 1's number starts a call request, and before it answers the adapter binds
		// position 0 anew; the dial must still carry row 1's number.
		row(list, 1).findViewById(R.id.tv_client_number).performClick();
		// the list binds another row before the call request returns
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		host.settle();
		// host.outside holds the intents the app sent out of itself; the first is the dial.
		assertEquals(Intent.ACTION_DIAL, host.outside.get(0).getAction());
		assertEquals("tel:13900000104", host.outside.get(0).getDataString());

		// Customer 105's number is removed and the list refreshed; the first row must then show an
		// empty phone, not a number left in the view.
		server.data.find("customer", "uid", 105).remove("telephone");
		FragmentActivity screen = (FragmentActivity) host.current();
		((KeHuFragment) screen.getSupportFragmentManager().findFragmentById(R.id.weituo_framlayout)).onPullDownToRefresh(null);
		host.settle();
		assertEquals("", ((TextView) row(list(R.id.pull_list_kehu), 0).findViewById(R.id.phone2)).getText().toString());
	}

	@Test
	public void aCustomerWithNoCheckInShowsNoneOfTheRowBefore() throws Exception {
		// A copy of customer 105, renamed and without checkIn, is inserted as a new customer that
		// lists first.
		Map<String, Object> customer = new LinkedHashMap<String, Object>(server.data.find("customer", "uid", 105));
		customer.put("userName", "周杰");
		customer.remove("checkIn");
		server.data.insert("customer", "uid", customer);
		host.click(R.id.tv_my_kehu);
		ListView list = list(R.id.pull_list_kehu);
		// Headers minus the first visible position is the child of data row 0, e.g. one header and
		// first visible 0 give child 1.
		View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		assertEquals("周杰", ((TextView) first.findViewById(R.id.name)).getText().toString());
		// Without checkIn both date fields are empty instead of keeping values of a row bound
		// earlier.
		assertEquals("", ((TextView) first.findViewById(R.id.in_time)).getText().toString());
		assertEquals("", ((TextView) first.findViewById(R.id.day)).getText().toString());
	}

	@Test
	public void anEntrustWhoseReservationsFailedToLoadIsStillGivenUp() throws Exception {
		host.click(R.id.tv_kehu_weituo);
		// The stopped server is kept so its broker token can be carried over.
		StandIn down = server;
		down.stop();
		row(list(R.id.pull_list_kehu), 1).performClick();
		assertTrue(host.settle() instanceof ContainerActivity);
		// The new server starts from the seeded data; copying the token keeps the app's login
		// accepted.
		server = new StandIn();
		server.data.find("broker", "uid", 1).put("token", down.data.find("broker", "uid", 1).get("token"));
		host.click(R.id.fangqishouli);
		AlertDialog giveUp = ShadowAlertDialog.getLatestAlertDialog();
		// Host.find locates an EditText in the dialog's window, where the reason is typed before
		// the positive button.
		Host.find(giveUp.getWindow().getDecorView(), EditText.class).setText("客户已租到房子");
		giveUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		// Giving up clears brokerId of entrust 4 on the new server.
		assertNull(server.data.find("entrust", "entrustId", 4).get("brokerId"));
	}

	@Test
	public void theFollowUpsOpenWhenTheCustomersDetailsCouldNotLoad() throws Exception {
		// With the server stopped the customer's details fail to load, yet the follow-ups still
		// open.
		server.stop();
		row(list(R.id.pull_list_kehu), 1).performClick();
		assertTrue(host.settle() instanceof KeHuManagerActivity);
		assertTrue(host.click(R.id.pay_theJin) instanceof ContainerActivity);
	}

	@Test
	public void aCustomerEntrustShowsItsReservationAndHistoryAndIsGivenUp() throws Exception {
		host.click(R.id.tv_kehu_weituo);
		row(list(R.id.pull_list_kehu), 1).performClick();
		assertTrue(host.settle() instanceof ContainerActivity);
		assertEquals("赵磊", host.text(R.id.tv_name));
		assertEquals(3, rows(list(R.id.already_yuyue)));
		// a package picked, then put back: neither button goes on with it
		ListView packages = list(R.id.already_yuyue);
		// Tapping the first package twice selects it and puts it back, with the cancelled 发起合同
		// dialog in between, so both buttons then find none selected.
		packages.performItemClick(row(packages, 0), 0, 0);
		host.click(R.id.buildContact);
		FengkeDialog.dialog.findViewById(R.id.quxiao).performClick();
		packages.performItemClick(row(packages, 0), 0, 0);
		host.click(R.id.chakanjindu);
		assertEquals("请至少选择一个预约包哦", ShadowToast.getTextOfLatestToast());
		host.click(R.id.buildContact);
		confirm();
		assertEquals("请至少选择一个预约包发起合同!", ShadowToast.getTextOfLatestToast());

		host.click(R.id.history);
		assertEquals(1, rows(list(R.id.pull_list_history)));
		host.click(R.id.call_back);

		host.click(R.id.fangqishouli);
		AlertDialog giveUp = ShadowAlertDialog.getLatestAlertDialog();
		Host.find(giveUp.getWindow().getDecorView(), EditText.class).setText("客户已租到房子");
		giveUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("已放弃该受理,稍后会有新的经纪人为您联系！", ShadowToast.getTextOfLatestToast());
		assertNull(server.data.find("entrust", "entrustId", 4).get("brokerId"));
	}
}
