package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): a court's doors, level by level (courtEnlarge/*):
 * its buildings, a building's units, a unit's floors, a floor's doors.
 */
class CourtApi {
	private final StubServer server;

	CourtApi(StubServer server) {
		this.server = server;
		server.on("courtEnlarge/queryBlockCodeByCourtId", p -> level(p, "blockCode"));
		server.on("courtEnlarge/queryUnitCodeByBlockCode", p -> level(p, "unitCode"));
		server.on("courtEnlarge/queryFloorByUnitCode", p -> level(p, "floor"));
		server.on("courtEnlarge/queryHouseCodeByFloor", p -> level(p, "houseCode"));
	}

	/** The distinct values of the level under the ones posted; the last level lists the doors themselves. */
	private String level(Map<String, String> p, String level) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		List<Object> seen = new ArrayList<Object>();
		Map<String, Object> court = server.data.find("court", "courtId", p.get("courtId"));
		for (Map<String, Object> door : server.data.table("door")) {
			if (HouseApi.is(door, "courtId", p.get("courtId")) && HouseApi.is(door, "blockCode", p.get("blockCode"))
					&& HouseApi.is(door, "unitCode", p.get("unitCode")) && HouseApi.is(door, "floor", p.get("floor"))
					&& !seen.contains(door.get(level))) {
				seen.add(door.get(level));
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (String key : new String[] { "courtId", "blockCode", "unitCode", "floor", "houseCode" }) {
					row.put(key, door.get(key));
					if (key.equals(level)) {
						break;
					}
				}
				if (level.equals("houseCode")) {
					row.put("doorId", door.get("doorId"));
				}
				row.put("courtName", court.get("courtName"));
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}
}
