package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in server (see StubServer): the carousel, the code lists (common/getMiscInfo) and feedback. */
class CommonApi {
	private final StubServer server;

	CommonApi(StubServer server) {
		this.server = server;
		server.on("common/getCarousel", this::carousel);
		server.on("common/getMiscInfo", this::miscInfo);
		server.on("common/feedback", this::feedback);
	}

	private String feedback(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("uid", broker.get("uid"));
		row.put("fbType", p.get("fbType"));
		row.put("content", p.get("content"));
		row.put("createTime", Data.now());
		server.data.insert("feedback", "id", row);
		return Json.ok("");
	}

	private String carousel(Map<String, String> p) {
		Map<String, Object> row = server.data.find("carousel", "type", p.get("type"));
		return row == null ? Json.fail("没有轮播图") : Json.ok(row);
	}

	/** The entries of one code list, in their seeded order. */
	private String miscInfo(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.data.table("misc")) {
			if (row.get("miscType").equals(p.get("miscType"))) {
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}
}
