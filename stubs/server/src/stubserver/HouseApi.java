package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the stand-in server (see StubServer): the houses. */
class HouseApi {
	private final StubServer server;

	HouseApi(StubServer server) {
		this.server = server;
		server.on("house/recommendHouse", this::recommend);
	}

	/** The city's recommended houses, newest first. */
	private String recommend(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> house : server.data.table("house")) {
			if (String.valueOf(house.get("cityId")).equals(p.get("cityId")) && Integer.valueOf(1).equals(house.get("recommend"))) {
				rows.add(0, house);
			}
		}
		return Json.okList(rows, rows.size());
	}
}
