/*
 * Drives the short-rent screen from the find-house tab. It reads the whole-rent tab's first page,
 * switches to the shared-rent tab and narrows it with two popup filters. It then goes back and
 * pulls up, to show that the whole-rent tab's paging survived the filtering.
 */
package com.ixbevan.beevisitor_borker.activity;

import static com.ixbevan.beevisitor_borker.activity.Listings.houseIds;
import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.ScreenTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The short-rent list from the find-house tab: its whole-rent and shared-rent tabs. */
@RunWith(RobolectricTestRunner.class)
public class DuanZuActivityTest extends ScreenTest {

	@Test
	public void bothTabsListTheirShortRentsAndTheSharedTabsFiltersLeaveTheWholeRentPagingAlone() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_duanzu);
		assertEquals(Arrays.asList(26, 25, 24, 23, 22), houseIds(host, R.id.pull_duanzu));
		host.click(R.id.hezu);
		assertEquals(Arrays.asList(29, 28, 27), houseIds(host, R.id.pull_duanzu));
		// Each filter is picked by opening its popup and tapping the row with the given text. The
		// room-type pick drops 28, and the next pick drops 27.
		host.click(R.id.choose_roomtype);
		host.tap(R.id.list_pop, "女");
		assertEquals(Arrays.asList(29, 27), houseIds(host, R.id.pull_duanzu));
		host.click(R.id.choose_toward);
		host.tap(R.id.list_pop, "隔断");
		assertEquals(Arrays.asList(29), houseIds(host, R.id.pull_duanzu));

		host.click(R.id.zhengzu);
		// the shared tab's one page leaves the whole-rent tab its pulling up
		assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshListView) host.view(R.id.pull_duanzu)).getMode());
		((DuanZuActivity) host.current()).onPullUpToRefresh(null);
		// settle lets the pull-up request started just above finish. The second page then appends
		// house 21 after the first five.
		host.settle();
		assertEquals(Arrays.asList(26, 25, 24, 23, 22, 21), houseIds(host, R.id.pull_duanzu));
	}
}
