/*
 * Opens the map from the whole-rent list. It checks that each court appears as one marker inside
 * the map, that tapping a marker lists its houses, and that a row opens the house's details. A
 * second test makes the server fail on the court's houses and expects the loading dialog closed
 * and a busy toast.
 */
package com.ixbevan.beevisitor_borker.activity;

import static com.ixbevan.beevisitor_borker.activity.Listings.houseIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.tools.request.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map from the whole-rent list: a marker per court, its houses below, a house's details. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends ScreenTest {

	@Test
	public void aCourtsMarkerListsItsHousesAndARowOpensOne() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_zhengzu);
		assertTrue(host.click(R.id.location) instanceof MapActivity);
		ViewGroup map = (ViewGroup) host.view(R.id.map_view);
		List<String> markers = new ArrayList<String>();
		for (int i = 0; i < map.getChildCount(); i++) {
			TextView marker = (TextView) map.getChildAt(i);
			markers.add(marker.getText().toString());
			// A marker counts as on the map only if it has width and its bounds lie inside the map
			// view's bounds.
			assertTrue(marker.getText() + " is off the map", marker.getWidth() > 0 && marker.getLeft() >= 0 && marker.getTop() >= 0
					&& marker.getRight() <= map.getWidth() && marker.getBottom() <= map.getHeight());
		}
		// Each marker reads as a house count, then the lowest price.
		assertEquals(Arrays.asList("4套 ¥1400起", "3套 ¥5600起", "3套 ¥4800起", "3套 ¥4500起"), markers);

		host.tap(R.id.map_view, "3套 ¥5600起");
		assertEquals(Arrays.asList(6, 5, 4), houseIds(host, R.id.pull_map));
		assertTrue(host.tap(R.id.pull_map, "建外SOHO 一居室") instanceof HouseInfoActivity);
		assertEquals("国贸  建外SOHO 一居室", host.text(R.id.home_title));
	}

	@Test
	public void aHouseListTheServerFailsOnClosesTheLoadingAndSaysSo() throws Exception {
		Listings.openFromFindHouse(host, R.id.id_zhengzu);
		host.click(R.id.location);
		server.data.table("house").add(0, null); // the server errs on the court's houses
		host.tap(R.id.map_view, "3套 ¥5600起");
		// The latest dialog is the loading one, and it must be closed even though the request
		// failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("系统繁忙,请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
