package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): the broker's entrusts. An entrust without a
 * brokerId is open: the push that names it lets any broker grab it, once.
 */
class BrokerApi {
	private final StubServer server;

	BrokerApi(StubServer server) {
		this.server = server;
		server.on("broker/editBrokerOrdersStu", this::grabOrGiveUp);
		server.on("broker/getEntrustUserList", this::renters);
		server.on("broker/pushHouseInfo", this::pushHouse);
	}

	/** The entrust joined with its customer and the names of its area and region. */
	Map<String, Object> withCustomer(Map<String, Object> entrust) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(entrust);
		Map<String, Object> customer = server.data.find("customer", "uid", entrust.get("entrustUid"));
		for (String key : new String[] { "userName", "userNumber", "telephone" }) {
			row.put(key, customer.get(key));
		}
		Map<String, Object> area = server.data.find("area", "areaId", entrust.get("areaId"));
		row.put("areaName", area.get("areaName"));
		row.put("regionName", server.data.find("region", "regionId", area.get("regionId")).get("regionName"));
		return row;
	}

	/** The broker's renter entrusts, with their customers. */
	private String renters(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.fail("登录已失效,请重新登录");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entrust : server.data.table("entrust")) {
			if (broker.get("uid").equals(entrust.get("brokerId")) && Integer.valueOf(1).equals(entrust.get("entrustType"))) {
				rows.add(withCustomer(entrust));
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** Pushes the house to each (customer, entrust) pair given: it joins their reservation package. */
	private String pushHouse(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.fail("登录已失效,请重新登录");
		}
		if (server.data.find("house", "houseId", p.get("houseId")) == null) {
			return Json.fail("该房源不存在");
		}
		String[] customers = p.getOrDefault("clienteleIdSet", "").split(",");
		String[] entrusts = p.getOrDefault("entrustIdSet", "").split(",");
		for (int i = 0; i < entrusts.length && i < customers.length && !entrusts[i].isEmpty(); i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("entrustId", Integer.valueOf(entrusts[i]));
			row.put("customerUid", Integer.valueOf(customers[i]));
			row.put("houseId", Integer.valueOf(p.get("houseId")));
			row.put("brokerPush", 1);
			row.put("isReserve", 0);
			row.put("status", 0);
			row.put("createTime", Data.now());
			server.data.insert("reservation", "id", row);
		}
		return Json.ok("");
	}

	/** operType 1 grabs an open entrust; operType 2 gives one of the broker's back to the pool, with a reason. */
	private String grabOrGiveUp(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.fail("登录已失效,请重新登录");
		}
		Map<String, Object> entrust = server.data.find("entrust", "entrustId", p.get("entrustId"));
		if (entrust == null) {
			return Json.fail("该委托不存在");
		}
		if ("1".equals(p.get("operType"))) {
			if (entrust.get("brokerId") != null) {
				return Json.fail("此单已被抢走");
			}
			entrust.put("brokerId", broker.get("uid"));
			entrust.put("grabTime", Data.now());
			return Json.ok("");
		}
		if (!broker.get("uid").equals(entrust.get("brokerId")) || p.get("reason") == null) {
			return Json.fail("放弃抢单失败");
		}
		entrust.remove("brokerId");
		entrust.remove("grabTime");
		Map<String, Object> log = new LinkedHashMap<String, Object>();
		log.put("entrustId", entrust.get("entrustId"));
		log.put("brokerId", broker.get("uid"));
		log.put("reason", p.get("reason"));
		log.put("createTime", Data.now());
		server.data.insert("orderLog", "id", log);
		return Json.ok("");
	}
}
