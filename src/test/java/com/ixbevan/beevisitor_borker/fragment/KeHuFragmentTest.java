package com.ixbevan.beevisitor_borker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
		host.click(R.id.id_kehu);
	}

	private ListView list(int id) {
		View view = host.current().findViewById(id);
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	private int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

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
		host.click(R.id.submit);
		assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
		host.type(R.id.name, "周杰");
		host.type(R.id.tel, "13900000188");
		host.click(R.id.kehulaiyuan);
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
		host.click(R.id.send_hetong);
		confirm();
		assertEquals("当前没有推荐房源", ShadowToast.getTextOfLatestToast());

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
		host.click(R.id.edi_submit);
		assertEquals(1, list(R.id.list_gengjin).getCount());
		assertEquals("客户想看两居室", server.data.table("followup").get(0).get("content"));
		host.click(R.id.call_back);

		host.click(R.id.delete_kehu);
		confirm();
		assertEquals("已删除该用户", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(list(R.id.pull_list_kehu)));
		assertEquals(1, server.data.find("customer", "uid", 104).get("deleted"));
	}

	@Test
	public void theFollowUpsOpenWhenTheCustomersDetailsCouldNotLoad() throws Exception {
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
