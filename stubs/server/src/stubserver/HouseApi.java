package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in server (see StubServer): the houses, their filters, map groups and details. */
class HouseApi {
	private final StubServer server;

	HouseApi(StubServer server) {
		this.server = server;
		server.on("house/recommendHouse", this::recommend);
		server.on("house/getWholeRentList", p -> list(p, 1));
		server.on("house/getJointRentList", p -> list(p, 2));
		server.on("house/getPosition", this::position);
		server.on("house/getPositionSub", this::positionSub);
		server.on("house/getHouseMap", this::map);
		server.on("house/getHouseMapList", this::mapList);
		server.on("house/getHouseDetail", this::detail);
		server.on("house/getJointRentInfo", this::detail);
		server.on("house/getSearchWordList", p -> Json.okList(server.data.table("searchWord"), server.data.table("searchWord").size()));
	}

	/** The city's recommended houses, newest first. */
	private String recommend(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> house : newestFirst()) {
			if (is(house, "cityId", p.get("cityId")) && is(house, "recommend", "1")) {
				rows.add(house);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** One page of the houses of this type that pass every filter given, newest first. */
	private String list(Map<String, String> p, int houseType) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> house : newestFirst()) {
			if (is(house, "houseType", String.valueOf(houseType)) && is(house, "cityId", p.get("cityId"))
					&& is(house, "shortRent", p.get("shortRent")) && matches(house, p)) {
				rows.add(house);
			}
		}
		return Json.okPage(rows, p, 10);
	}

	private boolean matches(Map<String, Object> house, Map<String, String> p) {
		String bedRooms = p.get("bedRoomNum");
		if (bedRooms != null && ("4".equals(bedRooms) ? (Integer) house.get("bedRoomNum") < 4 : !is(house, "bedRoomNum", bedRooms))) {
			return false;
		}
		Map<String, Object> band = p.get("amtType") == null ? null : misc("priceRange", p.get("amtType"));
		if (band != null) {
			String[] range = ((String) band.get("keyName")).split(",");
			int amount = (Integer) house.get("releaseAmt");
			if (amount < Integer.parseInt(range[0]) || amount >= Integer.parseInt(range[1])) {
				return false;
			}
		}
		if (p.get("positionId") != null && !is(house, "2".equals(p.get("positionType")) ? "stationId" : "areaId", p.get("positionId"))) {
			return false;
		}
		if (!is(house, "towardType", p.get("towardType")) || !is(house, "roomCon", p.get("roomCon"))) {
			return false;
		}
		if (p.get("sex") != null && find(server.data.table("roommate"), "houseId", house.get("houseId"), "sex", p.get("sex")) == null) {
			return false;
		}
		String text = p.get("searchCon");
		Map<String, Object> court = server.data.find("court", "courtId", house.get("courtId"));
		return text == null || (house.get("title") + " " + house.get("areaName") + " " + court.get("courtName")).contains(text);
	}

	/** positionType 1: the city's regions; 2: its subway lines. */
	private String position(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		List<Object> seen = new ArrayList<Object>();
		boolean subway = "2".equals(p.get("positionType"));
		for (Map<String, Object> row : server.data.table(subway ? "station" : "region")) {
			Object name = row.get(subway ? "lineName" : "regionName");
			if (is(row, "cityId", p.get("cityId")) && !seen.contains(name)) {
				seen.add(name);
				rows.add(entry("parentValue", name));
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** The areas of the named region, or the stations of the named line, with their count of houses of the type. */
	private String positionSub(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		boolean subway = "2".equals(p.get("positionType"));
		Map<String, Object> region = subway ? null : server.data.find("region", "regionName", p.get("parentValue"));
		for (Map<String, Object> place : server.data.table(subway ? "station" : "area")) {
			if (subway ? is(place, "lineName", p.get("parentValue")) : region != null && is(place, "regionId", String.valueOf(region.get("regionId")))) {
				String key = subway ? "stationId" : "areaId";
				int count = 0;
				for (Map<String, Object> house : server.data.table("house")) {
					if (is(house, key, String.valueOf(place.get(key))) && is(house, "houseType", p.get("houseType"))) {
						count++;
					}
				}
				Map<String, Object> row = entry("desc", place.get(subway ? "stationName" : "areaName"));
				row.put("resultId", place.get(key));
				row.put("totalNum", count);
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** The matching houses grouped by court: where, how many, the lowest rent and the token of the group. */
	private String map(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> court : server.data.table("court")) {
			Map<String, String> set = new LinkedHashMap<String, String>();
			set.put("courtId", String.valueOf(court.get("courtId")));
			set.put("houseType", p.get("houseType"));
			set.put("shortRent", p.get("shortRent"));
			List<Map<String, Object>> houses = housesOf(set);
			if (!houses.isEmpty()) {
				int minPrice = Integer.MAX_VALUE;
				for (Map<String, Object> house : houses) {
					minPrice = Math.min(minPrice, (Integer) house.get("releaseAmt"));
				}
				Map<String, Object> row = entry("courtId", court.get("courtId"));
				row.put("latitude", court.get("latitude"));
				row.put("longitude", court.get("longitude"));
				row.put("distance", String.valueOf(distance(court, p)));
				row.put("minPrice", minPrice);
				row.put("totalNum", houses.size());
				StringBuilder token = new StringBuilder();
				for (Map.Entry<String, String> e : set.entrySet()) {
					token.append(e.getValue() == null ? "" : (token.length() > 0 ? ";" : "") + e.getKey() + "=" + e.getValue());
				}
				row.put("querySet", token.toString());
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** The houses of a map group, from its token. */
	private String mapList(Map<String, String> p) {
		Map<String, String> set = new LinkedHashMap<String, String>();
		for (String pair : p.getOrDefault("querySet", "").split(";")) {
			String[] kv = pair.split("=");
			if (kv.length == 2) {
				set.put(kv[0], kv[1]);
			}
		}
		List<Map<String, Object>> houses = set.containsKey("courtId") ? housesOf(set) : new ArrayList<Map<String, Object>>();
		return Json.okList(houses, houses.size());
	}

	private List<Map<String, Object>> housesOf(Map<String, String> set) {
		List<Map<String, Object>> houses = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> house : newestFirst()) {
			boolean all = true;
			for (Map.Entry<String, String> e : set.entrySet()) {
				all &= is(house, e.getKey(), e.getValue());
			}
			if (all) {
				houses.add(house);
			}
		}
		return houses;
	}

	/** The house with its court, distance from the broker, roommates and the other houses of its court. */
	private String detail(Map<String, String> p) {
		Map<String, Object> house = server.data.find("house", "houseId", p.get("houseId"));
		if (house == null) {
			return Json.fail("该房源不存在");
		}
		Map<String, Object> court = server.data.find("court", "courtId", house.get("courtId"));
		Map<String, Object> bean = new LinkedHashMap<String, Object>(house);
		bean.put("courtDesc", court.get("courtDesc"));
		bean.put("aroundDesc", court.get("aroundDesc"));
		bean.put("distance", distance(house, p));
		List<Map<String, Object>> roommates = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> roommate : server.data.table("roommate")) {
			if (roommate.get("houseId").equals(house.get("houseId"))) {
				roommates.add(roommate);
			}
		}
		bean.put("roommateList", roommates);
		List<Map<String, Object>> related = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> other : server.data.table("house")) {
			if (other != house && other.get("courtId").equals(house.get("courtId"))) {
				Map<String, Object> row = entry("reHouseId", other.get("houseId"));
				row.put("reHouseImg", ((String) other.get("houseImgs")).split(",")[0]);
				row.put("reHouseType", other.get("houseType"));
				row.put("shortRent", other.get("shortRent"));
				related.add(row);
			}
		}
		bean.put("reHouseList", related);
		return Json.ok(bean);
	}

	/** Whole kilometres from the posted longitude and latitude to the row's. */
	private static int distance(Map<String, Object> row, Map<String, String> p) {
		double lat1 = Math.toRadians(Double.parseDouble(p.getOrDefault("latitude", "0")));
		double lat2 = Math.toRadians(Double.parseDouble((String) row.get("latitude")));
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble((String) row.get("longitude")) - Double.parseDouble(p.getOrDefault("longitude", "0")));
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	private Map<String, Object> misc(String type, String key) {
		return find(server.data.table("misc"), "miscType", type, "keyValue", key);
	}

	private List<Map<String, Object>> newestFirst() {
		List<Map<String, Object>> houses = new ArrayList<Map<String, Object>>(server.data.table("house"));
		Collections.reverse(houses);
		return houses;
	}

	/** True when no value is asked for, or the row's column holds it. */
	static boolean is(Map<String, Object> row, String column, String value) {
		return value == null || value.equals(String.valueOf(row.get(column)));
	}

	static Map<String, Object> find(List<Map<String, Object>> rows, String column1, Object value1, String column2, String value2) {
		for (Map<String, Object> row : rows) {
			if (String.valueOf(value1).equals(String.valueOf(row.get(column1))) && value2.equals(String.valueOf(row.get(column2)))) {
				return row;
			}
		}
		return null;
	}

	static Map<String, Object> entry(String key, Object value) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put(key, value);
		return row;
	}
}
