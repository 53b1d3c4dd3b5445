package com.ixbevan.beevisitor_borker.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.HeTongBean;
import com.ixbevan.tools.request.Host;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** My contracts, for the tests of the contract screens: the lists, their 查看 buttons, the contract page. */
final class Contracts {
	private Contracts() {
	}

	/** Starts the app as the seeded broker and opens 我的合同 from the home tab. */
	static void openMine(Host host) throws Exception {
		host.launchAs("13800000001", "123456");
		host.click(R.id.id_wodehetong);
	}

	/** The ids of the contracts that the shown tab lists, in order. */
	static List<Integer> ids(Host host) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object contract : host.items(R.id.pull_list_current)) {
			ids.add(((HeTongBean) contract).contractId);
		}
		return ids;
	}

	/** The row of this contract in the shown tab, scrolled to as a user would. */
	static View row(Host host, int contractId) {
		ListView list = ((PullToRefreshListView) host.view(R.id.pull_list_current)).getRefreshableView();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof HeTongBean && ((HeTongBean) item).contractId == contractId) {
				list.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
			if (item instanceof HeTongBean && ((HeTongBean) item).contractId == contractId) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row of contract " + contractId);
	}

	/** Taps 查看 on this contract's row (a take-in or a let-out row). */
	static void view(Host host, int contractId) throws Exception {
		View row = row(host, contractId);
		View button = row.findViewById(R.id.tv_chakan_can);
		(button != null ? button : row.findViewById(R.id.chakan)).performClick();
		host.settle();
	}

	/** The fragment that the top screen shows in this container. */
	static Object shown(Host host, int container) {
		return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(container);
	}

	/** The URL that the screen's WebView loaded. */
	static String url(Host host) {
		return shadowOf((WebView) host.view(R.id.webView)).getLastLoadedUrl();
	}

	/** The page at the URL that the screen's WebView loaded, fetched from the stand-in. */
	static String page(Host host) throws Exception {
		try (InputStream in = new URL(url(host)).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
