/*
 * Covers the keyword search three ways: tapping a hot word from its grid, typing a word that
 * matches nothing, and typing into the find-house tab's own search box. Each path ends on the
 * whole-rent list, whose house ids show which search was applied.
 */
package com.ixbevan.beevisitor_borker.activity;

import static com.ixbevan.beevisitor_borker.activity.Listings.houseIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;
import com.ixbevan.tools.request.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The keyword search: hot words, a word handed back to the list, or the list opened with it. */
@RunWith(RobolectricTestRunner.class)
public class HisActivityTest extends ScreenTest {

	@Test
	public void aTappedHotWordNarrowsTheWholeRentList() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_zhengzu);
		assertTrue(host.click(R.id.edit_find) instanceof HisActivity);
		List<String> words = new ArrayList<String>();
		// The hot-word grid holds ERjicaidanBean items, and their seachKey values are gathered in
		// grid order.
		for (Object word : host.items(R.id.grid_hot)) {
			words.add(((ERjicaidanBean) word).seachKey);
		}
		assertEquals(Arrays.asList("望京", "国贸", "中关村", "两居室"), words);
		assertTrue(host.tap(R.id.grid_hot, "国贸") instanceof ZhengZuActivity);
		assertEquals(Arrays.asList(6, 5, 4), houseIds(host, R.id.pull_zhengzu));
	}

	@Test
	public void typedTextThatNoHouseHoldsEmptiesTheListAndSaysSo() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_zhengzu);
		host.click(R.id.edit_find);
		host.type(R.id.edit_search, "天通苑");
		// With no matching house the list stays empty, and a no-more-data toast is the only
		// feedback.
		assertTrue(host.click(R.id.search) instanceof ZhengZuActivity);
		assertEquals(Arrays.asList(), houseIds(host, R.id.pull_zhengzu));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHomeSearchOpensTheWholeRentListWithTheTypedText() throws Exception {
		Listings.openFromFindHouse(host, R.id.find_house);
		host.type(R.id.edit_search, "望京");
		assertTrue(host.click(R.id.search) instanceof ZhengZuActivity);
		// The typed text reaches the list through the searchCon intent extra. House 13 listed
		// beside 3, 2 and 1 shows the search reaches past the first page's houses.
		assertEquals("望京", host.current().getIntent().getStringExtra("searchCon"));
		assertEquals(Arrays.asList(13, 3, 2, 1), houseIds(host, R.id.pull_zhengzu));
	}
}
