package stubserver;

import java.util.LinkedHashMap;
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
