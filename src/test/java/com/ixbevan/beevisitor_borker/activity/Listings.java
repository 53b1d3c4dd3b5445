package com.ixbevan.beevisitor_borker.activity;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.HouseBean;
import com.ixbevan.tools.request.Host;

import java.util.ArrayList;
import java.util.List;

/** What the house lists show, for the tests of the screens that list houses. */
final class Listings {
	private Listings() {
	}

	/** The ids of the houses that the list with this id shows, in order. */
	static List<Integer> houseIds(Host host, int listId) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object house : host.items(listId)) {
			ids.add(((HouseBean) house).houseId);
		}
		return ids;
	}

	/** Opens the find-house tab of the home screen and taps one of its entries. */
	static void openFromFindHouse(Host host, int entry) throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.tab3);
		host.click(entry);
	}
}
