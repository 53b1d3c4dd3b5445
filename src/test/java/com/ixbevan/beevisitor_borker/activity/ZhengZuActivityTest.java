/*
 * Tests the whole-rent list, opened from the find-house tab before each test. It covers the first
 * page and pulling up for the rest, a refresh after a price changes to zero, and retrying the
 * room-count popup after a server error. It also covers a refresh with no network, and the price
 * and location filters.
 */
package com.ixbevan.beevisitor_borker.activity;

import static com.ixbevan.beevisitor_borker.activity.Listings.houseIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The whole-rent list from the find-house tab: its first page, its filters and paging. */
@RunWith(RobolectricTestRunner.class)
public class ZhengZuActivityTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_zhengzu);
		assertTrue(host.current() instanceof ZhengZuActivity);
	}

	@Test
	public void theFirstPageShowsTenHousesAndPullingUpAddsTheLastThree() throws Exception {
		assertEquals(Arrays.asList(13, 12, 11, 10, 9, 8, 7, 6, 5, 4), houseIds(host, R.id.pull_zhengzu));
		assertEquals("望京西园三区 两居室", host.text(R.id.title));
		assertEquals("1400", host.text(R.id.price));
		((ZhengZuActivity) host.current()).onPullUpToRefresh(null);
		host.settle();
		assertEquals(Arrays.asList(13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), houseIds(host, R.id.pull_zhengzu));
		// Once all thirteen houses are shown, the list can only be pulled down, so pulling up is
		// turned off.
		assertEquals(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, ((PullToRefreshListView) host.view(R.id.pull_zhengzu)).getMode());
	}

	@Test
	public void aHouseRefreshedWithNoPriceShowsNone() throws Exception {
		// Setting releaseAmt to 0 on house 13 and refreshing shows an empty price rather than 0.
		server.data.find("house", "houseId", 13).put("releaseAmt", 0);
		((ZhengZuActivity) host.current()).onPullDownToRefresh(null);
		host.settle();
		assertEquals("", host.text(R.id.price));
	}

	@Test
	public void theRoomCountsAreAskedAgainAfterAFailedAsk() throws Exception {
		server.data.table("misc").add(0, null); // the server errs once
		host.click(R.id.rl_huxing);
		// The failed ask leaves the popup with no rows.
		assertEquals(0, host.items(R.id.list_pop).size());
		// Removing the error row lets the second click ask again and get the four room counts, so
		// a failure is not kept.
		server.data.table("misc").remove(0);
		host.click(R.id.rl_huxing);
		assertEquals(4, host.items(R.id.list_pop).size());
	}

	@Test
	public void aRefreshWithoutANetworkStopsRefreshing() throws Exception {
		shadowOf((ConnectivityManager) host.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PullToRefreshListView pull = (PullToRefreshListView) host.view(R.id.pull_zhengzu);
		// setRefreshing(false) starts the refreshing state without scrolling. The check below then
		// shows that the refresh without a network ended it.
		pull.setRefreshing(false);
		((ZhengZuActivity) host.current()).onPullDownToRefresh(null);
		host.settle();
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void aPriceBandNarrowsTheList() throws Exception {
		host.click(R.id.rl_price);
		host.tap(R.id.list_pop, "1500元以下");
		// Only house 13 falls under the band.
		assertEquals(Arrays.asList(13), houseIds(host, R.id.pull_zhengzu));
	}

	@Test
	public void aRegionThenAnAreaNarrowTheList() throws Exception {
		host.click(R.id.rl_weizhi);
		host.click(R.id.text_shangquan);
		host.tap(R.id.list_pop_2, "海淀区");
		// The area is picked from a third list, after the region is picked in the second.
		host.tap(R.id.list_pop_3, "五道口");
		assertEquals(Arrays.asList(12, 11, 10), houseIds(host, R.id.pull_zhengzu));
	}
}
