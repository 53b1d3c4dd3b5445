/*
 * Opens the shared-rent list from the find-house tab, checks its first five houses, then picks a
 * room kind from the popup behind layout_juse.
 */
package com.ixbevan.beevisitor_borker.activity;

import static com.ixbevan.beevisitor_borker.activity.Listings.houseIds;
import static org.junit.Assert.assertEquals;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared-rent list from the find-house tab and its room filter. */
@RunWith(RobolectricTestRunner.class)
public class HeZuActivityTest extends ScreenTest {

	@Test
	public void theRoomFilterNarrowsTheSharedList() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_hezu);
		assertEquals(Arrays.asList(20, 19, 18, 17, 16), houseIds(host, R.id.pull_Hezu));
		host.click(R.id.layout_juse);
		host.tap(R.id.list_pop, "主卧");
		// House 14 was not on the first page, so the filter shows a fresh result rather than
		// hiding rows already listed.
		assertEquals(Arrays.asList(20, 16, 14), houseIds(host, R.id.pull_Hezu));
	}
}
