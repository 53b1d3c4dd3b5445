/*
 * Checks a house's detail screen reached three ways from the find-house tab: a recommended shared
 * house, a recommended house that is then shared, and a short-rent row. Sharing is observed
 * through Platform.sharedUrl. The page at that address is fetched to confirm it describes the
 * house.
 */
package com.ixbevan.beevisitor_borker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.RehouseBean;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A house's details, from the recommended houses of the find-house tab, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class HouseInfoActivityTest extends ScreenTest {

	@Test
	public void aSharedHouseShowsItsPriceTagsRoommatesAndTheOtherHousesOfItsCourt() throws Exception {
		Listings.openFromFindHouse(host, R.id.re_recommend_two);
		assertTrue(host.current() instanceof HouseInfoActivity);
		assertEquals("国贸  建外SOHO 主卧", host.text(R.id.home_title));
		assertEquals("3800", host.text(R.id.price));
		assertEquals("25平米", host.text(R.id.mianji));
		// The tag grid's adapter items are plain strings.
		assertEquals(Arrays.asList("合租", "独立卫浴", "拎包入住"), host.items(R.id.grid_tag));
		// The roommate section is shown for a shared house, and here it lists one roommate.
		assertEquals(View.VISIBLE, host.view(R.id.hezu).getVisibility());
		assertEquals(1, host.items(R.id.list_sheyou).size());
		assertEquals("程序员", host.text(R.id.zhiye));
		List<Integer> related = new ArrayList<Integer>();
		// The gallery holds RehouseBean items for the other houses of the same court.
		for (Object house : host.items(R.id.gallery)) {
			related.add(((RehouseBean) house).reHouseId);
		}
		assertEquals(Arrays.asList(4, 5, 6, 23, 26), related);
	}

	@Test
	public void sharingCompletesAndTheSharedPageShowsTheHouse() throws Exception {
		Listings.openFromFindHouse(host, R.id.re_recommend_three);
		host.click(R.id.id_fenxiang);
		host.tap(R.id.share_l, "微信");
		try (InputStream page = new URL(Platform.sharedUrl).openStream()) {
			String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("望京西园三区 两居室") && html.contains("6500 元/月"));
		}
	}

	@Test
	public void aShortRentShowsEachOptionsPriceAndItsScreenEndsItsSlideshow() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_duanzu);
		HouseInfoActivity info = (HouseInfoActivity) host.tap(R.id.pull_duanzu, "建外SOHO 三居室");
		host.click(R.id.budingqi_duanzu);
		// The two rent options show different prices, 300 and 2250, in the same view.
		assertEquals("300", host.text(R.id.price_));
		host.click(R.id.dingqi_duanzu);
		assertEquals("2250", host.text(R.id.price_));
		host.click(R.id.id_fanhui);
		// Leaving the screen must shut down its scheduledExecutorService, which is read by
		// reflection.
		assertTrue(Host.<ExecutorService>field(info, "scheduledExecutorService").isShutdown());

		// a house whose details never came: sharing it shares nothing
		server.stop();
		// sharedUrl is cleared first, so a value left by an earlier share cannot satisfy the null
		// check below. With the server stopped, the details never arrive and sharing sets nothing.
		Platform.sharedUrl = null;
		host.tap(R.id.pull_duanzu, "望京西园三区 一居室");
		host.click(R.id.id_fenxiang);
		host.tap(R.id.share_l, "微信");
		assertEquals(null, Platform.sharedUrl);
	}
}
