/*
 * Drives 我的合同 against the contracts seeded in server.data, checking through Contracts.ids which
 * ids each tab lists, newest first. The current tab loads five per page and a pull-up adds the
 * next; coming back from the history tab starts again at page 1. Each 查看 opens a fragment chosen
 * by the contract's status, and the void contract's WebView URL carries the login's uid and token.
 */
package com.ixbevan.beevisitor_borker.fragment;

import static com.ixbevan.beevisitor_borker.fragment.Contracts.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.main.MyHeTongActivity;
import com.ixbevan.tools.request.App;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My contracts: the current ones page by page, the history, and each row opening its contract by status. */
@RunWith(RobolectricTestRunner.class)
public class CurrentHeTongFragmentTest extends ScreenTest {

	/**
	 * Contracts.row scrolls the contract's row into view first, so this also reads rows below the
	 * fold, and fails if the contract is not listed.
	 */
	private String text(int contractId, int id) {
		return ((TextView) Contracts.row(host, contractId).findViewById(id)).getText().toString();
	}

	@Test
	public void theCurrentContractsComeFiveAPageAndOpenByStatus() throws Exception {
		for (int i = 0; i < 4; i++) { // contracts 5 to 8: more copies of the running take-in contract 1
			Map<String, Object> copy = new LinkedHashMap<String, Object>(server.data.find("contract", "contractId", 1));
			server.data.insert("contract", "contractId", copy);
		}
		Contracts.openMine(host);
		// Seven current contracts (1, 2, 3 and 5 to 8, with 4 in the history) make page 1 the five
		// newest and leave 2 and 1 for page 2.
		assertEquals(Arrays.asList(8, 7, 6, 5, 3), ids(host));
		assertEquals("待支付", text(3, R.id.status));
		assertEquals("合同编码:CF000003", text(3, R.id.hetongbianma));
		assertEquals("9800", text(3, R.id.price));
		((CurrentHeTongFragment) Contracts.shown(host, R.id.weituo_framlayout)).onPullUpToRefresh(null);
		host.settle();
		assertEquals(Arrays.asList(8, 7, 6, 5, 3, 2, 1), ids(host));
		// With the last page loaded the list allows only pull-down, so no further page is asked
		// for.
		assertEquals(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, ((PullToRefreshListView) host.view(R.id.pull_list_current)).getMode());
		assertEquals("林涛", text(2, R.id.tv_name));
		assertEquals("男", text(2, R.id.tv_sex));
		assertEquals("待签约", text(2, R.id.status));
		// Contract 2's row uses other views than contract 3's and shows its code without a colon.
		assertEquals("合同编码SF000002", text(2, R.id.tv_hetongbianma));
		// back from the history tab the list starts again at page 1
		host.click(R.id.history_hetong);
		host.click(R.id.current_hetong);
		assertEquals(Arrays.asList(8, 7, 6, 5, 3), ids(host));
		((CurrentHeTongFragment) Contracts.shown(host, R.id.weituo_framlayout)).onPullUpToRefresh(null);
		// Page 2 is loaded again so that rows 2 and 1 exist for Contracts.view.
		host.settle();

		// The status decides the screen: 待签约 opens HeTongMotifyFragment, 待支付
		// HeTongDetailsFragment, and contract 1 HeTongNoFragment.
		Contracts.view(host, 2);
		assertTrue(Contracts.shown(host, R.id.container) instanceof HeTongMotifyFragment);
		host.click(R.id.call_back);
		Contracts.view(host, 3);
		assertTrue(Contracts.shown(host, R.id.container) instanceof HeTongDetailsFragment);
		host.click(R.id.call_back);
		Contracts.view(host, 1);
		assertTrue(Contracts.shown(host, R.id.container) instanceof HeTongNoFragment);
	}

	@Test
	public void theHistoryHoldsTheVoidContractWhosePageIsRead() throws Exception {
		Contracts.openMine(host);
		assertEquals(Arrays.asList(3, 2, 1), ids(host));
		host.click(R.id.history_hetong);
		assertEquals(Arrays.asList(4), ids(host));
		assertEquals("已失效", text(4, R.id.status));

		Contracts.view(host, 4);
		assertTrue(Contracts.shown(host, R.id.container) instanceof HeTongNoFragment);
		assertTrue(Contracts.url(host).endsWith("reqHtml/getContract?uid=1&token=" + App.mCurrenter.getToken()
				+ "&contractType=1&contractId=4"));
		// The page is fetched over HTTP from the loaded URL and must be this contract's own.
		assertTrue(Contracts.page(host).contains("收房合同 SF000004"));
		assertTrue(host.click(R.id.call_back) instanceof MyHeTongActivity);
	}

	@Test
	public void aBrokerWithoutContractsIsToldThereAreNoMore() throws Exception {
		// This second seeded broker has no contracts, so the first load already reports the end.
		host.launchAs("13800000002", "123456");
		host.click(R.id.id_wodehetong);
		assertEquals("没有更多合同", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), ids(host));
	}
}
