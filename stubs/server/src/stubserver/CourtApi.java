package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): a court's doors, level by level (courtEnlarge/*):
 * its buildings, a building's units, a unit's floors, a floor's doors; and the broker's turf (my
 * space): the doors of his area, their owners and turf status.
 */
class CourtApi {
	private final StubServer server;

	CourtApi(StubServer server) {
		this.server = server;
		server.on("courtEnlarge/queryBlockCodeByCourtId", p -> level(p, "blockCode"));
		server.on("courtEnlarge/queryUnitCodeByBlockCode", p -> level(p, "unitCode"));
		server.on("courtEnlarge/queryFloorByUnitCode", p -> level(p, "floor"));
		server.on("courtEnlarge/queryHouseCodeByFloor", p -> level(p, "houseCode"));
		server.on("courtEnlarge/queryCourtEnlargeByAreaId", this::courts);
		server.on("broker/getVastHouseList", this::turf);
		server.on("broker/getVastHouseInfo", this::storedHouse);
		server.on("broker/editVastHouseOwner", this::editOwner);
	}

	/** The courts of an area. */
	private String courts(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> court : server.data.table("court")) {
			if (HouseApi.is(court, "areaId", p.get("areaId"))) {
				Map<String, Object> row = HouseApi.entry("courtId", court.get("courtId"));
				row.put("courtName", court.get("courtName"));
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** The door with its court, owner entrust (if any) and the days since its last follow-up. */
	private Map<String, Object> door(Map<String, Object> door) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(door);
		Map<String, Object> court = server.data.find("court", "courtId", door.get("courtId"));
		for (String key : new String[] { "courtName", "courtDesc", "aroundDesc", "mapUrl", "latitude", "longitude", "areaId" }) {
			row.put(key, court.get(key));
		}
		Map<String, Object> entrust = server.data.find("entrust", "doorId", door.get("doorId"));
		if (entrust != null) {
			for (String key : new String[] { "entrustId", "entrustType", "entrustUid", "identity", "identityDesc" }) {
				row.put(key, entrust.get(key));
			}
		}
		Map<String, Object> status = HouseApi.find(server.data.table("misc"), "miscType", "turfStatus", "keyValue", String.valueOf(door.get("turfStatus")));
		row.put("turfStatusDesc", status == null ? null : status.get("valDesc"));
		String since = (String) (door.get("lastFollowTime") != null ? door.get("lastFollowTime") : door.get("createTime"));
		row.put("pauseDays", (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(since.substring(0, 10)), java.time.LocalDate.now()));
		return row;
	}

	/** One page of the doors of the broker's area (his turf), by court, building, unit and status. */
	private String turf(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> door : server.data.table("door")) {
			Map<String, Object> court = server.data.find("court", "courtId", door.get("courtId"));
			if (court.get("areaId").equals(broker.get("areaId")) && HouseApi.is(door, "courtId", p.get("courtId"))
					&& HouseApi.is(door, "blockCode", p.get("blockCode")) && HouseApi.is(door, "unitCode", p.get("unitCode"))
					&& HouseApi.is(door, "turfStatus", p.get("turfStatus"))) {
				rows.add(door(door));
			}
		}
		return Json.okPage(rows, p, 10);
	}

	private String storedHouse(Map<String, String> p) {
		Map<String, Object> door = server.broker(p) == null ? null : server.data.find("door", "doorId", p.get("doorId"));
		return door == null ? Json.fail("该房源不存在") : Json.ok(door(door));
	}

	/** Changes only the owner fields given. */
	private String editOwner(Map<String, String> p) {
		Map<String, Object> door = server.broker(p) == null ? null : server.data.find("door", "doorId", p.get("doorId"));
		if (door == null) {
			return Json.fail("信息修改失败");
		}
		for (String key : new String[] { "userName", "telephone" }) {
			if (p.get(key) != null) {
				door.put(key, p.get(key));
			}
		}
		if (p.get("owrSex") != null) {
			door.put("owrSex", Integer.valueOf(p.get("owrSex")));
		}
		return Json.ok("");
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
