/*
 * Checks the payment of a let-out contract's fee from the contract's detail screen. Paying with no
 * method chosen is refused. With UnionPay chosen, a pay order is written to the server, and the
 * test expects the FAIL_PLUGIN_NOT_INSTALLED toast and the install dialog. The test then puts Paid
 * in place of BCPay's static singleton, pays again and expects the success toast. The finally
 * block puts the original instance back.
 */
package com.ixbevan.beevisitor_borker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.ScreenTest;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying the fee of the let-out contract waiting for it: the pay order, then UnionPay through BeeCloud. */
@RunWith(RobolectricTestRunner.class)
public class PAYFragmentTest extends ScreenTest {

	/** BeeCloud as when the payment goes through. */
	static class Paid extends BCPay {
		@Override
		public void reqPaymentAsync(PayParams params, BCCallback callback) {
			// Answers from a new thread rather than inside reqPaymentAsync, so the app's callback
			// runs off the calling thread as it would for an asynchronous request.
			new Thread(() -> callback.done(new BCPayResult("SUCCESS", 0, "OK", "", null))).start();
		}
	}

	@Test
	public void theFeeIsOrderedAndUnionPayAnswersUnpaid() throws Exception {
		Contracts.openMine(host);
		Contracts.view(host, 3);
		assertTrue(Contracts.page(host).contains("出房合同 CF000003"));
		assertEquals(View.VISIBLE, host.view(R.id.textView_start_hetong).getVisibility());
		host.click(R.id.textView_start_hetong);
		assertTrue(Contracts.shown(host, R.id.container) instanceof PAYFragment);
		// The fee shows in yuan, formatted as a double.
		assertEquals("1500.0", host.text(R.id.money));

		host.click(R.id.pay);
		assertEquals("请选择支付的方式", ShadowToast.getTextOfLatestToast());

		host.click(R.id.yin_lian);
		host.click(R.id.pay);
		List<Map<String, Object>> orders = server.data.table("payOrder");
		// Takes the newest row, because the table may already hold earlier pay orders.
		Map<String, Object> order = orders.get(orders.size() - 1);
		assertEquals(3, order.get("targetId"));
		// countAmt is in fen: 1500.0 yuan × 100 = 150000.
		assertEquals(150000, order.get("countAmt"));
		// After yin_lian is tapped, the order carries payType "2".
		assertEquals("2", order.get("payType"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败, 原因: -11 # FAIL_PLUGIN_NOT_INSTALLED"));
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("完成支付需要安装或者升级银联支付控件，是否安装？",
				((TextView) install.findViewById(android.R.id.message)).getText().toString());

		// BCPay keeps its singleton in the private static field instance, and reflection swaps it
		// so the next payment goes through Paid.
		Field instance = BCPay.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object unpaid = instance.get(null);
		instance.set(null, new Paid());
		try {
			host.click(R.id.pay);
			assertEquals("用户支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restores the saved singleton even if the assertion fails, so other tests in the same
			// JVM do not get Paid.
			instance.set(null, unpaid);
		}
	}
}
