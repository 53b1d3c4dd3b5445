/*
 * Recommends a house from its details page to the broker's renter customers and checks what
 * reaches the reservation table in server.data. Each test starts on the house, opens the renter
 * list with 推荐, ticks a renter by name and submits with title_three and 确认. A tick must follow its
 * renter rather than a rebound row view, and must not survive into the next visit. A push the
 * server refuses shows its message and stores no reservation.
 */
package com.ixbevan.beevisitor_borker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.beevisitor_borker.bean.TuiJianBean;
import com.ixbevan.tools.request.ScreenTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recommending a house from its details to the broker's renter customers. */
@RunWith(RobolectricTestRunner.class)
public class FangYuanTuiJianFragmentTest extends ScreenTest {

	@Before
	public void start() throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.tab3);
		host.click(R.id.re_recommend_three);
	}

	private void openRecommending() throws Exception {
		host.click(R.id.tv_tuijian);
		// host.click returns the screen on top once the app settles; confirming lands on the
		// renter list.
		assertTrue(host.click(R.id.queren) instanceof ContainerMySpaceActivity);
	}

	@Test
	public void theTickedRenterGetsTheHouseAndTheNextVisitStartsWithNoneTicked() throws Exception {
		openRecommending();
		List<String> customers = new ArrayList<String>();
		for (Object customer : host.items(R.id.pull_tuiijan)) {
			customers.add(((TuiJianBean) customer).userName);
		}
		assertEquals(Arrays.asList("赵磊", "孙丽"), customers);
		List<Map<String, Object>> pushed = server.data.table("reservation");
		// The new reservation is expected right after the seeded rows, at index seeded.
		int seeded = pushed.size();
		host.tap(R.id.pull_tuiijan, "孙丽");
		host.click(R.id.title_three);
		assertTrue(host.click(R.id.queren) instanceof HouseInfoActivity);
		assertEquals("推荐成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(seeded + 1, pushed.size());
		Map<String, Object> push = pushed.get(seeded);
		// The pushed row must pair the ticked renter's entrust 5 and customer 105 with house 1.
		assertEquals(Arrays.asList(5, 105, 1), Arrays.asList(push.get("entrustId"), push.get("customerUid"), push.get("houseId")));

		// A second visit starts with nothing ticked, so submitting is refused and no row is added.
		openRecommending();
		host.click(R.id.title_three);
		host.click(R.id.queren);
		assertEquals("您没有选择,不能推荐", ShadowToast.getTextOfLatestToast());
		assertEquals(seeded + 1, pushed.size());
	}

	@Test
	public void aTickStaysWithItsRenterWhenTheListScrolls() throws Exception {
		// Ten copies of entrust 5 make the list long enough that scrolling rebinds row views.
		for (int i = 0; i < 10; i++) {
			server.data.insert("entrust", "entrustId", new LinkedHashMap<String, Object>(server.data.find("entrust", "entrustId", 5)));
		}
		openRecommending();
		List<Map<String, Object>> pushed = server.data.table("reservation");
		int seeded = pushed.size();
		host.tap(R.id.pull_tuiijan, "赵磊");
		for (int to : new int[] { 5, 11 }) { // scrolled down, its row view is bound to other rows
			((ListView) host.view(R.id.pull_tuiijan)).setSelection(to);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		host.click(R.id.title_three);
		host.click(R.id.queren);
		assertEquals(seeded + 1, pushed.size());
		// Entrust 4 belongs to the renter ticked before scrolling, so the tick followed the data.
		assertEquals(4, pushed.get(seeded).get("entrustId"));
	}

	@Test
	public void aRefusedPushIsToldAndStoresNothing() throws Exception {
		openRecommending();
		int seeded = server.data.table("reservation").size();
		host.tap(R.id.pull_tuiijan, "孙丽");
		// Changing the broker's token on the server leaves the app's token stale, so the push is
		// refused.
		server.data.find("broker", "uid", 1).put("token", "a later login elsewhere");
		host.click(R.id.title_three);
		assertTrue(host.click(R.id.queren) instanceof ContainerMySpaceActivity);
		assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(seeded, server.data.table("reservation").size());
	}
}
