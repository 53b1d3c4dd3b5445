/*
 * Drives the my-space screen after logging in. The turf list pages on pull-up and narrows by court
 * and status picked from popups, and a row's phone button dials the owner. A row also opens a
 * stored house, whose owner is edited and which gets a follow-up. A last test stops the server to
 * check that a contract is refused while the house's details are missing.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.BianJiGengJinActivity;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.customview.popupwindow.MyPopupWindow;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.cn.view.FlowLayout;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My space: the turf doors with their filters and paging, a stored house, its owner and its follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceActivityTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
		assertTrue(host.click(R.id.id_wodekongjian) instanceof MySpaceActivity);
	}

	private ListView list() {
		// The rows live in the ListView wrapped by the pull-to-refresh view.
		return ((PullToRefreshListView) host.current().findViewById(R.id.listViewe_myspace)).getRefreshableView();
	}

	private int rows() {
		// getCount includes header and footer views, so they are subtracted to count house rows.
		return list().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
	}

	/**
	 * Opens the popup with the view id and reads the popup object by reflection from the named
	 * field of the current screen. It then clicks the row at position with a null view, using the
	 * position as the id as well.
	 */
	private void pick(String popup, int id, int position) throws Exception {
		host.click(id);
		MyPopupWindow window = Host.field(host.current(), popup);
		window.listView.performItemClick(null, position, position);
		host.settle();
	}

	@Test
	public void theTurfPagesAndNarrowsByCourtAndStatus() throws Exception {
		assertEquals(10, rows());
		((MySpaceActivity) host.current()).onPullUpToRefresh(null);
		host.settle();
		// Pulling up adds six more rows, taking the count from 10 to 16.
		assertEquals(16, rows());
		host.click(R.id.tv_lou);
		// The building picker refuses until a court is chosen.
		assertEquals("请根据小区选择楼号", ShadowToast.getTextOfLatestToast());
		pick("popupwindow", R.id.tv_xiaoqu, 0);
		assertEquals("望京西园三区", host.text(R.id.tv_xiaoqu));
		pick("popupwindow_status", R.id.tv_status, 3);
		assertEquals("已到访", host.text(R.id.tv_status));
		// Court 0 and status 3 together leave four rows.
		assertEquals(4, rows());
	}

	@Test
	public void aCallWithoutTheCallRightOpensTheDialerWithTheOwnersNumber() throws Exception {
		// The first child after the headers is the first house row. Its phone button asks through
		// a dialog before dialing.
		list().getChildAt(list().getHeaderViewsCount()).findViewById(R.id.id_phone).performClick();
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		host.settle();
		assertEquals(Intent.ACTION_DIAL, host.outside.get(0).getAction());
		assertEquals("tel://13900010001", host.outside.get(0).getDataString());
	}

	@Test
	public void aStoredHousesOwnerIsEditedAndItIsFollowedUp() throws Exception {
		list().getChildAt(list().getHeaderViewsCount()).performClick();
		assertTrue(host.settle() instanceof ContainerMySpaceActivity);
		assertEquals("13900010001", host.text(R.id.room_number));
		host.click(R.id.tv_change);
		host.click(R.id.next_submit);
		// Submitting the edit form unchanged is refused.
		assertEquals("请填写修改信息", ShadowToast.getTextOfLatestToast());
		host.type(R.id.et_number, "13900019999");
		host.click(R.id.next_submit);
		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900019999", host.text(R.id.room_number));
		// The owner's other fields are untouched by the number change.
		assertEquals("吴敏 ( 男 )", host.text(R.id.room_sex));

		host.click(R.id.btnScanFolllow);
		assertTrue(host.click(R.id.tv_write) instanceof BianJiGengJinActivity);
		host.type(R.id.edit_bianji, "业主愿意出租");
		host.click(R.id.edi_submit);
		assertEquals("未選擇狀態", ShadowToast.getTextOfLatestToast());
		FlowLayout statuses = (FlowLayout) host.current().findViewById(R.id.flowlayout);
		// The status choices sit in a FlowLayout, and its second child is the one picked.
		TextView reported = (TextView) statuses.getChildAt(1);
		assertEquals("已报备", reported.getText().toString());
		reported.performClick();
		host.click(R.id.edi_submit);
		assertEquals("编辑提交成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) host.current().findViewById(R.id.list_gengjin)).getCount());
		Map<String, Object> door = server.data.find("door", "doorId", 1);
		// Picking that status and submitting sets the door's turfStatus to 1 on the server.
		assertEquals(1, door.get("turfStatus"));
	}

	@Test
	public void noContractStartsForAStoredHouseWhoseDetailsHaveNotLoaded() throws Exception {
		// Stopping the server before the row opens means its details never load.
		server.stop();
		list().getChildAt(list().getHeaderViewsCount()).performClick();
		assertTrue(host.settle() instanceof ContainerMySpaceActivity);
		host.click(R.id.btn_start);
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		assertTrue(host.settle() instanceof ContainerMySpaceActivity);
		assertEquals("房源详情还没有加载,请稍后再试!", ShadowToast.getTextOfLatestToast());
	}
}
