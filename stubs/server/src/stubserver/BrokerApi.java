/*
 * Each handler reads the request parameters, looks up the calling broker through server.broker,
 * and reads or changes rows of server.data before answering through Json. Most handlers answer
 * Json.LOGGED_OUT when no broker matches, while callPhone and setDoor give a plain failure
 * instead. Listing handlers build copies through withCustomer, so changing a listed row leaves the
 * stored entrust as it was.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
		server.on("broker/getEntrustList", this::entrusts);
		server.on("broker/getOwnerEntrustInfo", this::ownerEntrust);
		server.on("broker/callPhone", this::callPhone);
		server.on("broker/editEntrustDoorId", this::setDoor);
		server.on("broker/getFollowupInfo", p -> followups(p, "entrustId", "followupType"));
		server.on("broker/getDoorFollowupInfo", p -> followups(p, "doorId", "followupType"));
		server.on("broker/insertFollowupInfo", this::addFollowup);
		server.on("broker/insertDoorFollowupInfo", this::addFollowup);
	}

	/** The broker's entrust of this id, or null. */
	private Map<String, Object> ownEntrust(Map<String, Object> broker, String entrustId) {
		Map<String, Object> entrust = server.data.find("entrust", "entrustId", entrustId);
		return entrust != null && broker.get("uid").equals(entrust.get("brokerId")) ? entrust : null;
	}

	/** One page of the broker's entrusts of the type, newest grab first, with customer, court and house bag. */
	private String entrusts(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entrust : server.data.table("entrust")) {
			if (broker.get("uid").equals(entrust.get("brokerId")) && HouseApi.is(entrust, "entrustType", p.get("entrustType"))) {
				Map<String, Object> row = withCustomer(entrust);
				Map<String, Object> court = server.data.find("court", "courtId", entrust.get("courtId"));
				row.put("courtName", court == null ? null : court.get("courtName"));
				row.put("entrustTime", entrust.get("createTime"));
				row.put("inTime", entrust.get("inHouseTime"));
				row.put("residualTime", residualTime((String) entrust.get("lookTime")));
				StringBuilder images = new StringBuilder();
				for (Map<String, Object> reservation : server.data.table("reservation")) {
					if (reservation.get("entrustId").equals(entrust.get("entrustId"))) {
						Map<String, Object> house = server.data.find("house", "houseId", reservation.get("houseId"));
						images.append(images.length() > 0 ? "," : "").append(((String) house.get("houseImgs")).split(",")[0]);
					}
				}
				row.put("inHouseBag", images.length() > 0 ? 1 : 0);
				row.put("houseImgUrls", images.length() > 0 ? images.toString() : null);
				// Inserting at the front reverses the table's order, so the last matching entrust
				// in the table is listed first.
				rows.add(0, row);
			}
		}
		return Json.okPage(rows, p, 10);
	}

	/** The time left before the viewing: "N天", "N分钟", or "已过期". */
	private static String residualTime(String lookTime) {
		if (lookTime == null) {
			return null;
		}
		try {
			long minutes = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lookTime).getTime() - System.currentTimeMillis()) / 60000;
			// Whole minutes left decide the unit: 90 gives 90分钟, 1500 gives 1天 because 1500 / 1440
			// is 1, and 0 or less gives 已过期.
			return minutes <= 0 ? "已过期" : minutes >= 24 * 60 ? minutes / (24 * 60) + "天" : minutes + "分钟";
		} catch (ParseException e) {
			return null;
		}
	}

	/** An owner entrust with its owner, court and, once its address is set, its door. */
	private String ownerEntrust(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		Map<String, Object> entrust = ownEntrust(broker, p.get("entrustId"));
		if (entrust == null) {
			return Json.fail("该委托不存在");
		}
		Map<String, Object> bean = withCustomer(entrust);
		bean.put("owrSex", server.data.find("customer", "uid", entrust.get("entrustUid")).get("sex"));
		Map<String, Object> court = server.data.find("court", "courtId", entrust.get("courtId"));
		for (String key : new String[] { "courtName", "courtDesc", "aroundDesc", "mapUrl", "latitude", "longitude" }) {
			bean.put(key, court.get(key));
		}
		Map<String, Object> door = server.data.find("door", "doorId", entrust.get("doorId"));
		if (door != null) {
			for (String key : new String[] { "blockCode", "unitCode", "floor", "floorCnt", "houseCode", "houseNum", "acreage",
					"roomTypeDesc", "towardTypeDesc" }) {
				bean.put(key, door.get(key));
			}
			bean.put("owrTelephone", door.get("telephone"));
		}
		return Json.ok(bean);
	}

	private String callPhone(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		Map<String, Object> entrust = broker == null ? null : server.data.find("entrust", "entrustId", p.get("entrustId"));
		if (entrust == null) {
			return Json.fail("系统繁忙,请稍后再试");
		}
		Map<String, Object> call = new LinkedHashMap<String, Object>();
		call.put("brokerId", broker.get("uid"));
		call.put("entrustId", entrust.get("entrustId"));
		call.put("createTime", Data.now());
		server.data.insert("callLog", "id", call);
		return Json.ok("");
	}

	/** Binds the owner entrust to the door picked for its address. */
	private String setDoor(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		Map<String, Object> entrust = broker == null ? null : ownEntrust(broker, p.get("entrustId"));
		Map<String, Object> door = server.data.find("door", "doorId", p.get("doorId"));
		if (entrust == null || door == null) {
			return Json.fail("地址更新失败");
		}
		entrust.put("doorId", door.get("doorId"));
		entrust.put("courtId", door.get("courtId"));
		return Json.ok("");
	}

	/** The follow-ups of an entrust (owner or customer) or of a door, newest first. */
	private String followups(Map<String, String> p, String key, String type) {
		if (server.broker(p) == null) {
			return Json.LOGGED_OUT;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> followup : server.data.table("followup")) {
			if (HouseApi.is(followup, key, p.get(key)) && HouseApi.is(followup, type, p.get(type))
					&& HouseApi.is(followup, "clienteleId", p.get("clienteleId"))) {
				rows.add(0, followup);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** Writes a follow-up; a door's also sets the door's turf status. */
	private String addFollowup(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		if (p.get("content") == null) {
			return Json.fail("您没有编辑内容");
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "followupType", "entrustId", "clienteleId", "houseId", "telephone", "doorId", "content" }) {
			if (p.get(key) != null) {
				row.put(key, p.get(key));
			}
		}
		row.put("brokerId", broker.get("uid"));
		row.put("createTime", Data.now());
		Map<String, Object> door = server.data.find("door", "doorId", p.get("doorId"));
		if (door != null && p.get("turfStatus") != null) {
			door.put("turfStatus", Integer.valueOf(p.get("turfStatus")));
			door.put("lastFollowTime", row.get("createTime"));
		}
		server.data.insert("followup", "id", row);
		return Json.ok("");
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
			return Json.LOGGED_OUT;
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
			return Json.LOGGED_OUT;
		}
		if (server.data.find("house", "houseId", p.get("houseId")) == null) {
			return Json.fail("该房源不存在");
		}
		String[] customers = p.getOrDefault("clienteleIdSet", "").split(",");
		String[] entrusts = p.getOrDefault("entrustIdSet", "").split(",");
		// Pairs are matched by position, and the loop stops at the shorter list. A missing
		// entrustIdSet splits to one empty string, which ends the loop before any insert.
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
			return Json.LOGGED_OUT;
		}
		Map<String, Object> entrust = server.data.find("entrust", "entrustId", p.get("entrustId"));
		if (entrust == null) {
			return Json.fail("该委托不存在");
		}
		if ("1".equals(p.get("operType"))) {
			// Only an entrust with no broker can be grabbed, so a second grab of the same entrust
			// fails.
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
