/*
 * Runs the app's request classes against a local JDK HttpServer on a free loopback port, and
 * checks what ARequest hands to an Outcomes: HTTP errors, failed connections, not-ok replies,
 * concurrent calls, and how JSON replies fill beans. Each test maps a path under /beevisitor/ to a
 * reply body in replies; a path with no reply gets an empty 500. Before each test, ARequest.init
 * points both of its addresses at the server; after each test the server stops.
 */
package com.ixbevan.tools.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixbevan.beevisitor_borker.bean.HouseList;
import com.ixbevan.beevisitor_borker.bean.UserInfoBean;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.request.LoginRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests built by the app's request classes, answered by a local server, through ARequest and its handler. */
@RunWith(RobolectricTestRunner.class)
public class ARequestTest {
	private HttpServer server;
	/**
	 * Reply bodies keyed by the path after /beevisitor/, such as user/login; the test writes them
	 * and the server's handler reads them.
	 */
	private final Map<String, String> replies = new HashMap<String, String>();
	private final Outcomes outcomes = new Outcomes();
	/**
	 * Milliseconds each answer waits before it is sent; zero unless a test sets it.
	 */
	private int delay;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/beevisitor/", exchange -> {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				// The handler may only throw IOException, so the interruption is wrapped.
				throw new RuntimeException(e);
			}
			String reply = replies.get(exchange.getRequestURI().getPath().substring("/beevisitor/".length()));
			byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			// A path with no reply gets status 500 and no body. The JDK takes -1 as "no body",
			// while 0 would mean a chunked one.
			exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/beevisitor/";
		// Both addresses ARequest takes are given this server's URL, so either request form
		// reaches it.
		ARequest.init(true, url, url);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void anHttpErrorReachesOnErrorAndANotOkReplyOnFailWithItsMessage() throws Exception {
		// No reply is set for the SMS path, so the 500 reaches onError carrying the status: "error
		// 4 500".
		LoginRequest.requestSendMSg(outcomes, 4, "13800000000", "1");
		assertEquals("error 4 500", outcomes.await());

		// A reply with ok false goes to onFail with the reply's message.
		replies.put("user/login", "{\"ok\":false,\"message\":\"密码错误\",\"res\":\"\"}");
		LoginRequest.loginRequest(outcomes, 3, "13800000000", "secret", "1");
		assertEquals("fail 3 密码错误", outcomes.await());
	}

	@Test
	public void aFailedConnectionReachesOnErrorInBothRequestForms() throws Exception {
		// Nothing is expected to listen on port 1, so the connection fails in both request forms.
		ARequest.init(true, "http://127.0.0.1:1/beevisitor/", "http://127.0.0.1:1/beevisitor/");
		LoginRequest.loginRequest(outcomes, 3, "13800000000", "secret", "1");
		assertTrue(outcomes.await().startsWith("error 3"));
		// ARequest.request with an empty map is the second request form, and its failure must also
		// reach onError.
		ARequest.request(4, UserInfoBean.class, outcomes, "user/login", new HashMap<String, String>());
		assertTrue(outcomes.await().startsWith("error 4"));
	}

	@Test
	public void requestsRunningAtOnceEachGetTheirReply() throws Exception {
		replies.put("user/login", "{\"ok\":true,\"message\":\"\",\"res\":{\"uid\":7}}");
		// With a 300 ms delay both logins are in flight at once, and each Outcomes must get the
		// reply for its own id.
		delay = 300;
		Outcomes other = new Outcomes();
		LoginRequest.loginRequest(outcomes, 0, "13800000000", "secret", "1");
		LoginRequest.loginRequest(other, 1, "13800000000", "secret", "1");
		assertEquals("success 0", outcomes.await());
		assertEquals("success 1", other.await());
	}

	@Test
	public void valuesOfAnotherJsonTypeTakeTheFieldsType() throws Exception {
		// uid arrives as a string and token as a number, yet the bean gets the int 7 and the
		// string "12345".
		replies.put("user/login", "{\"ok\":true,\"message\":\"\",\"res\":{\"uid\":\"7\",\"token\":12345}}");
		LoginRequest.loginRequest(outcomes, 0, "13800000000", "secret", "1");
		assertEquals("success 0", outcomes.await());
		assertEquals(7, ((UserInfoBean) outcomes.result).getUid());
		assertEquals("12345", ((UserInfoBean) outcomes.result).getToken());
		// A boolean inside a list element fills the house bean's first field.
		replies.put("house/getWholeRentList", "{\"ok\":true,\"message\":\"\",\"totalNum\":1,\"res\":[{\"houseId\":1,\"first\":true}]}");
		HomeRequest.requestZhengZuHouseInfo(5, outcomes, HouseList.class, "3", null, null, null, null, null, "0", "10",
				"1", null);
		assertEquals("success 5", outcomes.await());
		assertTrue(((HouseList) outcomes.result).res.get(0).first);
	}

	@Test
	public void aPlainBeanIsFilledFromRes() throws Exception {
		// Several fields of mixed types fill the plain bean straight from the res object.
		replies.put("user/login", "{\"ok\":true,\"message\":\"\",\"res\":{\"uid\":7,\"token\":\"tk\",\"sex\":1,"
				+ "\"areaId\":12,\"userName\":\"王五\",\"headImg\":\"http://127.0.0.1/h.png\"}}");
		LoginRequest.loginRequest(outcomes, 0, "13800000000", "secret", "1");
		assertEquals("success 0", outcomes.await());
		UserInfoBean user = (UserInfoBean) outcomes.result;
		assertEquals(7, user.getUid());
		assertEquals("tk", user.getToken());
		assertEquals(12, user.getAreaId());
		assertEquals("王五", user.getUserName());
	}

	@Test
	public void aListBeanIsFilledFromTheWholeBodyWithItsBeans() throws Exception {
		// totalNum comes from the top level of the body and the houses from the res array; the
		// second house has no releaseAmt.
		replies.put("house/getWholeRentList", "{\"ok\":true,\"message\":\"\",\"totalNum\":2,\"res\":["
				+ "{\"houseId\":1,\"title\":\"朝阳一居\",\"releaseAmt\":350000},{\"houseId\":2,\"title\":\"海淀两居\"}]}");
		HomeRequest.requestZhengZuHouseInfo(5, outcomes, HouseList.class, "3", null, null, null, null, null, "0", "10",
				"1", null);
		assertEquals("success 5", outcomes.await());
		HouseList list = (HouseList) outcomes.result;
		assertEquals(2, list.totalNum);
		assertEquals(2, list.res.size());
		assertEquals(350000, list.res.get(0).releaseAmt);
		assertEquals("海淀两居", list.res.get(1).title);
		assertTrue(list.res.get(1).houseId == 2);
	}
}
