/*
 * Checks the find-house tab after a logged-in launch. The three recommended listings show their
 * titles and monthly prices, and the first one opens HouseInfoActivity with its title. The
 * carousel's scheduled executor must be shut down once the main screen finishes. The second test
 * reads private fields through Host.field, so the names searchFragment and
 * scheduledExecutorService must match the fields in the code.
 */
package com.ixbevan.beevisitor_borker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.tools.request.Host;
import com.ixbevan.tools.request.ScreenTest;

import java.util.concurrent.ScheduledExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The find-house tab: the three recommended houses, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
	}

	@Test
	public void theRecommendedHousesShowAndOneOpensItsDetails() throws Exception {
		host.click(R.id.tab3);
		assertEquals("中关村南路小区 一居室", host.text(R.id.title_1));
		assertEquals("5200 元/月", host.text(R.id.jiage_1));
		assertEquals("建外SOHO 主卧", host.text(R.id.title_2));
		assertEquals("3800 元/月", host.text(R.id.jiage_2));
		assertEquals("望京西园三区 两居室", host.text(R.id.title_3));
		assertEquals("6500 元/月", host.text(R.id.jiage_3));
		// re_recommend_one is the row of the first listing, so its details title must carry that
		// listing's title.
		assertTrue(host.click(R.id.re_recommend_one) instanceof HouseInfoActivity);
		assertEquals("中关村  中关村南路小区 一居室", host.text(R.id.home_title));
	}

	@Test
	public void theCarouselTimerStopsWhenTheHomeScreenCloses() throws Exception {
		host.click(R.id.tab3);
		// The executor is captured before the screen finishes, so the same instance can still be
		// checked after teardown.
		SearchFragment tab = Host.field(host.current(), "searchFragment");
		ScheduledExecutorService timer = Host.field(tab, "scheduledExecutorService");
		host.current().finish();
		// The teardown is only seen after settling, so isShutdown passes only if closing the
		// screen stops the timer.
		host.settle();
		assertTrue(timer.isShutdown());
	}
}
