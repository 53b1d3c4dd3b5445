/*
 * Checks under Robolectric that each entry on the home tab opens its own screen, and that
 * finishing that screen brings MainActivity back. Before each test the inherited host logs in, and
 * the test walks two parallel arrays: the view ids and the activity classes they should open.
 */
package com.ixbevan.beevisitor_borker.home;

import static org.junit.Assert.assertEquals;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HomeSettingActivity;
import com.ixbevan.beevisitor_borker.activity.main.MessageActivity;
import com.ixbevan.beevisitor_borker.activity.main.MyHeTongActivity;
import com.ixbevan.beevisitor_borker.activity.main.MySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.main.WeiTuoShouLiActivity;
import com.ixbevan.tools.request.ScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
	}

	@Test
	public void theEntriesOpenTheirScreens() throws Exception {
		// The arrays are paired by index: entries[i] must open screens[i], so add or reorder
		// entries in both arrays together.
		int[] entries = { R.id.bt_shezhi, R.id.id_weituojieshou, R.id.id_wodekongjian, R.id.id_wodehetong, R.id.id_msg };
		Class<?>[] screens = { HomeSettingActivity.class, WeiTuoShouLiActivity.class, MySpaceActivity.class,
				MyHeTongActivity.class, MessageActivity.class };
		for (int i = 0; i < entries.length; i++) {
			assertEquals(screens[i], host.click(entries[i]).getClass());
			// The opened screen is finished and the host settled, so each pass of the loop starts
			// again from the home screen.
			host.current().finish();
			assertEquals(MainActivity.class, host.settle().getClass());
		}
	}
}
