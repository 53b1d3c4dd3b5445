/*
 * Tests the owner-entrust tab of a logged-in broker against the test server. It covers the list's
 * refresh and paging, an entrust's detail with its call and give-up actions, the address that must
 * be picked level by level before a contract can start, and the follow-up records. Every test
 * begins through start() on the entrust screen. The helpers read rows through the inner ListView
 * of the PullToRefreshListView and offset each index past its header views, so row 0 is the first
 * entrust.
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
import com.ixbevan.beevisitor_borker.activity.BianJiGengJinActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerActivity;
import com.ixbevan.beevisitor_borker.activity.YeZhuLocationActivity;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The owner entrusts: the list, an entrust's detail, its address, and its follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class YeZhuFragmentTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		// Runs before each test: it logs in as the broker and opens the entrust screen.
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_weituojieshou);
	}

	private ListView list() {
		return ((PullToRefreshListView) host.current().findViewById(R.id.pull_list_yezhu)).getRefreshableView();
	}

	/** The rows of the list, without the pull-to-refresh header and footer. */
	private int rows() {
		// getCount includes the pull-to-refresh header and footer rows, so both are subtracted to
		// leave the data rows.
		return list().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
	}

	private View row(int i) {
		// getChildAt indexes the children on screen, so row i is found only while it is visible
		// below the header.
		return list().getChildAt(list().getHeaderViewsCount() + i);
	}

	private YeZhuFragment tab() {
		// The tab's fragment sits in weituo_framlayout, and the tests call its refresh callbacks
		// directly instead of dragging the list.
		return (YeZhuFragment) ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.weituo_framlayout);
	}

	/** Opens the row's entrust; rows are newest grab first: 7 (with its door), then 6. */
	private void open(int row) throws Exception {
		row(row).performClick();
		// settle lets the click's activity start and returns the activity then in front.
		assertTrue(host.settle() instanceof ContainerActivity);
	}

	private void pick(String level, int id, int position) throws Exception {
		host.click(id);
		// The popup is read from the activity's private field popupwindow. Passing position as
		// both position and id makes performItemClick act like a tap on that row.
		MyPopupWindow popup = Host.field(host.current(), "popupwindow");
		popup.listView.performItemClick(null, position, position);
		host.settle();
	}

	@Test
	public void theOwnerTabListsMyOwnerEntrustsAndPages() throws Exception {
		// The seeded data give this broker two owner entrusts.
		assertEquals(2, rows());
		assertEquals("中关村南路小区", ((TextView) row(0).findViewById(R.id.tv_qu_name)).getText().toString());
		for (int i = 0; i < 10; i++) {
			// Each copy of entrust 6 goes to insert with its key column, entrustId, so the list
			// then has 12 entrusts in all.
			Map<String, Object> entrust = new LinkedHashMap<String, Object>(server.data.find("entrust", "entrustId", 6));
			server.data.insert("entrust", "entrustId", entrust);
		}
		tab().onPullDownToRefresh(null);
		host.settle();
		// A pull-down reloads only the first page, which shows 10 of the 12 entrusts.
		assertEquals(10, rows());
		tab().onPullUpToRefresh(null);
		host.settle();
		// A pull-up appends the next page, adding the remaining 2: 10 + 2 = 12.
		assertEquals(12, rows());
	}

	@Test
	public void anEntrustsDetailCallsTheOwnerAndGivesTheOrderUp() throws Exception {
		open(0);
		assertEquals("中关村南路小区", host.text(R.id.xiaoqu_name));
		assertEquals("1号楼1单元3301", host.text(R.id.details_location));
		host.click(R.id.details_number);
		// host.outside holds the intents the app sends out of itself; the first one is the call.
		Intent call = host.outside.get(0);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13900000107", call.getDataString());

		host.click(R.id.give_up);
		AlertDialog giveUp = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming with the reason still empty must be refused.
		giveUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("必须要填写放弃原因才能放弃订单", ShadowToast.getTextOfLatestToast());
		// The reason is typed into the EditText found in the dialog's view tree.
		Host.find(giveUp.getWindow().getDecorView(), EditText.class).setText("业主已自行出租");
		giveUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("放弃抢单成功,稍后会有新的经纪人为您联系！", ShadowToast.getTextOfLatestToast());
		// Row 0 is entrust 7, so giving it up clears its broker and logs the reason as the first
		// orderLog row.
		assertNull(server.data.find("entrust", "entrustId", 7).get("brokerId"));
		assertEquals("业主已自行出租", server.data.table("orderLog").get(0).get("reason"));
	}

	@Test
	public void theOwnersNumberDoesNothingWhileTheDetailHasNotLoaded() throws Exception {
		// With the server stopped, the detail never loads and no phone number is known, so tapping
		// the number must send no intent.
		server.stop();
		open(0);
		host.click(R.id.details_number);
		assertTrue(host.outside.isEmpty());
	}

	@Test
	public void theAddressIsPickedLevelByLevelBeforeAContractStarts() throws Exception {
		// Row 1 is entrust 6, which has no door yet, so a contract cannot start before an address
		// is picked.
		open(1);
		host.click(R.id.start);
		assertEquals("您没有选择地址,请添加完地址再发起合同", ShadowToast.getTextOfLatestToast());
		assertTrue(host.click(R.id.details_location) instanceof YeZhuLocationActivity);
		// The unit picker refuses to open before a building is chosen.
		host.click(R.id.id_unit);
		assertEquals("请选择楼号", ShadowToast.getTextOfLatestToast());
		// Picks the second building, first unit, second floor and first door, which the checks
		// below show as 2号楼, door 11 and 2号楼1单元5501.
		pick("楼号", R.id.id_louhao, 1);
		pick("单元", R.id.id_unit, 0);
		pick("楼层", R.id.id_ceng, 1);
		pick("门牌", R.id.id_menpai, 0);
		assertEquals("2号楼", host.text(R.id.id_louhao));
		// Updating returns to the detail, stores door 11 on entrust 6 and redraws the address
		// there.
		assertTrue(host.click(R.id.id_updatelocation) instanceof ContainerActivity);
		assertEquals("地址已更新", ShadowToast.getTextOfLatestToast());
		assertEquals(11, server.data.find("entrust", "entrustId", 6).get("doorId"));
		assertEquals("2号楼1单元5501", host.text(R.id.details_location));
	}

	@Test
	public void aFloorTappedBeforeItsListCameKeepsTheFloorUnpicked() throws Exception {
		open(1);
		host.click(R.id.details_location);
		pick("楼号", R.id.id_louhao, 1);
		pick("单元", R.id.id_unit, 0);
		// The server stops after the unit is picked, so the floor list never arrives, and the tap
		// on row 0 must leave the floor showing its default text.
		server.stop();
		pick("楼层", R.id.id_ceng, 0);
		assertEquals("请选择", host.text(R.id.id_ceng));
	}

	@Test
	public void aFollowUpIsWrittenAndListed() throws Exception {
		open(0);
		host.click(R.id.xqj);
		ListView records = (ListView) host.current().findViewById(R.id.list_gengjin);
		// The entrust has no follow-up records yet.
		assertEquals(0, records.getCount());
		assertTrue(host.click(R.id.tv_write) instanceof BianJiGengJinActivity);
		host.click(R.id.edi_submit);
		// An empty follow-up is refused.
		assertEquals("您没有编辑内容", ShadowToast.getTextOfLatestToast());
		host.type(R.id.edit_bianji, "业主同意周末看房");
		host.click(R.id.edi_submit);
		assertEquals("编辑提交成功!", ShadowToast.getTextOfLatestToast());
		// Looked up again after the write screen closes, from whichever activity is current.
		records = (ListView) host.current().findViewById(R.id.list_gengjin);
		assertEquals(1, records.getCount());
		TextView day = (TextView) records.getChildAt(0).findViewById(R.id.tv_time);
		// Compares against the current time passed through the same TimeUtils calls, so it holds
		// while that formatted value does not change between submit and check.
		assertEquals(TimeUtils.intoTime(TimeUtils.getCurrentTime()), day.getText().toString());
		assertEquals("业主同意周末看房", ((TextView) records.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
	}
}
