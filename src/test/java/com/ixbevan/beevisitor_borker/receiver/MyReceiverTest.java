/*
 * Sends broadcasts shaped like the push SDK's into the app after a logged-in launch, and checks
 * how grab-order pushes (type "2") and message pushes (type "1") reach the screens. push wraps a
 * type and a data object into the extra's JSON, order builds entrust data in its two shapes, and
 * orders reads the ListView of the current screen. The tests cover newest-first listing with the
 * badge, refills from a worker thread, grabbing against the server, a failing server, and opening
 * notifications.
 */
package com.ixbevan.beevisitor_borker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.main.MessageActivity;
import com.ixbevan.beevisitor_borker.activity.main.MessageInfoActivity;
import com.ixbevan.beevisitor_borker.bean.QiangDanBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.home.MainActivity;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.ScreenTest;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pushes as the push SDK broadcasts them: grab orders and messages. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
	}

	/** Sends the broadcast the push SDK sends for a notification of this type and data. */
	private void push(String action, String type, JSONObject data) throws Exception {
		// The payload is nested twice: data is turned into a string under dataStr beside type, and
		// that object is turned into a string again under jsonValue in the SDK's extra, so the
		// receiver reads two layers of JSON strings.
		JSONObject value = new JSONObject().put("type", type).put("dataStr", data.toString());
		// setPackage limits delivery to the app's own package.
		Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		intent.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("jsonValue", value.toString()).toString());
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Settling lets the receiver, and any screen updates it posts, run before the caller
		// checks.
		host.settle();
	}

	/**
	 * Type "0" orders carry a court name, and other types carry a move-in time, a viewing time and
	 * a count. For example, order(2, "1", "2099-01-05 15:00:00") gives entrustId "2", userNumber
	 * "KH012" and that lookTime.
	 */
	private static JSONObject order(int entrustId, String entrustType, String lookTime) throws Exception {
		JSONObject order = new JSONObject().put("entrustId", String.valueOf(entrustId)).put("entrustType", entrustType)
				.put("createTime", "2026-12-16 09:00:00").put("userNumber", "KH01" + entrustId)
				.put("telephone", "13900000101");
		return "0".equals(entrustType) ? order.put("courtName", "望京西园三区")
				: order.put("inTime", "2099-01-10 00:00:00").put("lookTime", lookTime).put("count", "2");
	}

	private ListView orders() {
		return (ListView) host.current().findViewById(R.id.listView);
	}

	@Test
	public void grabPushesAreListedNewestFirstWithTheBadgeAndPastViewingsLeftOut() throws Exception {
		// createTime and count are removed, to check that a push missing these fields is still
		// listed.
		JSONObject withoutOptionalFields = order(3, "1", "2099-01-06 15:00:00");
		withoutOptionalFields.remove("createTime");
		withoutOptionalFields.remove("count");
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", withoutOptionalFields);
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(1, "0", null));
		// The two pushes for entrustId 2 differ only in viewing time: the first is in the past,
		// the second in the future.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(2, "1", "2020-01-05 15:00:00"));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(2, "1", "2099-01-05 15:00:00"));
		// The badge counts all four pushes, including the one with a past viewing, while the list
		// leaves that one out, so three rows remain.
		assertEquals("4", host.text(R.id.tv_red_point));
		host.click(R.id.tab2);
		// Opening the grab tab hides the badge.
		assertEquals(View.GONE, host.current().findViewById(R.id.tv_red_point).getVisibility());
		assertEquals(3, orders().getCount());
		// Newest first: the last push (KH012) tops the list, order 1 follows with its court name,
		// and the first push (KH013) is at the bottom.
		assertEquals("KH012", ((TextView) orders().getChildAt(0).findViewById(R.id.tvCode)).getText().toString());
		assertEquals("望京西园三区", ((TextView) orders().getChildAt(1).findViewById(R.id.name)).getText().toString());
		assertEquals("KH013", ((TextView) orders().getChildAt(2).findViewById(R.id.tvCode)).getText().toString());
	}

	@Test
	public void theOrdersShownAreRefilledOnlyOnTheMainThread() throws Exception {
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(1, "0", null));
		host.click(R.id.tab2);
		QiangDanBean stored = new QiangDanBean();
		stored.entrustId = "2";
		stored.entrustType = "0";
		stored.courtName = "建外SOHO";
		// A second order is saved straight into App.dbUtils, so the re-query has two rows to find.
		App.dbUtils.save(stored);
		((MainActivity) host.current()).qiangDanFragment.queryData();
		// queryData queries off the main thread; the sleep gives that worker time to post its
		// refill.
		Thread.sleep(300);
		// the list is tapped before the main thread has run what the worker posted
		long now = SystemClock.uptimeMillis();
		// A touch down and up at (10,10) on the list while it still shows one order; if the rows
		// were swapped off the main thread, the ListView would meet an adapter whose count changed
		// without notice.
		orders().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		orders().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		host.settle();
		// After settling, the refill shows both the pushed order and the stored one.
		assertEquals(2, orders().getCount());
	}

	@Test
	public void anOrderIsGrabbedOnceAndItsRowGoes() throws Exception {
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(1, "0", null));
		// Pushing order 1 twice lists two rows for one entrust, so the second grab meets an order
		// that is already taken.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(1, "0", null));
		host.click(R.id.tab2);
		orders().getChildAt(0).findViewById(R.id.ll_qiangdan).performClick();
		host.settle();
		assertEquals("抢单成功 \n请在个人中心 - 委托受理查看",
				((TextView) FengkeDialog.dialog.findViewById(R.id.title)).getText().toString());
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		host.settle();
		assertEquals(1, orders().getCount());
		// The server's entrust now holds brokerId 1, the uid of the logged-in broker.
		assertEquals(1, server.data.find("entrust", "entrustId", 1).get("brokerId"));

		orders().getChildAt(0).findViewById(R.id.ll_qiangdan).performClick();
		host.settle();
		assertEquals("抢单未成功 \n\n此单已被抢走!",
				((TextView) FengkeDialog.dialog.findViewById(R.id.title)).getText().toString());
		FengkeDialog.dialog.findViewById(R.id.queren).performClick();
		host.settle();
		// A failed grab also removes its row once the dialog is confirmed.
		assertEquals(0, orders().getCount());
	}

	@Test
	public void aGrabTheServerFailsOnClosesTheLoadingAndSaysSo() throws Exception {
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(1, "0", null));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", order(2, "1", "2099-01-05 15:00:00"));
		host.click(R.id.tab2);
		server.data.table("entrust").add(0, null); // the server errs on every grab
		// Both rows are tried, one of each entrust type, because the two types carry different
		// fields.
		for (int row = 0; row < 2; row++) {
			// The toast record is reset on each pass, so the toast checked comes from this row's
			// grab.
			ShadowToast.reset();
			orders().getChildAt(row).findViewById(R.id.ll_qiangdan).performClick();
			host.settle();
			// On a server failure the loading dialog must close, as well as the busy toast
			// showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("系统繁忙,请稍后再试", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void messagePushesAreListedAndOpen() throws Exception {
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1",
				new JSONObject().put("tagStr", "系统通知").put("content", "本周六门店例会"));
		// Message pushes land in the list behind the message entry on the home tab.
		assertTrue(host.click(R.id.id_msg) instanceof MessageActivity);
		ListView messages = (ListView) host.current().findViewById(R.id.plv_message);
		assertEquals(1, messages.getCount());
		messages.getChildAt(0).performClick();
		assertTrue(host.settle() instanceof MessageInfoActivity);
		// The tag is shown inside 【】 brackets.
		assertEquals("【系统通知】", host.text(R.id.type));
		assertEquals("本周六门店例会", host.text(R.id.content));

		// Opening a type "1" notification goes straight to that message's content.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1",
				new JSONObject().put("tagStr", "活动").put("content", "新房源上线"));
		assertEquals("新房源上线", host.text(R.id.content));
		// Opening a type "2" notification brings MainActivity forward with the grab tab selected.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "2", order(1, "0", null));
		assertTrue(host.current() instanceof MainActivity);
		assertTrue(host.current().findViewById(R.id.tab2).isSelected());
	}
}
