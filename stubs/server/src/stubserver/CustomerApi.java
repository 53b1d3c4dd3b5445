package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): the broker's customers, their entrusts' reservation
 * packages (houses they booked, and houses the broker pushed), and the viewing history.
 */
class CustomerApi {
	private final StubServer server;
	private final BrokerApi brokers;

	CustomerApi(StubServer server, BrokerApi brokers) {
		this.server = server;
		this.brokers = brokers;
		server.on("common/queryRegion", p -> places("region", "cityId", p.get("cityId")));
		server.on("common/queryArea", p -> places("area", "regionId", p.get("regionId")));
		server.on("broker/getBrokerUserList", this::customers);
		server.on("broker/insertBrokerUser", this::addCustomer);
		server.on("broker/delBrokerUser", this::deleteCustomer);
		server.on("broker/getClienteleHouseBagInfo", this::houseBag);
		server.on("broker/getClienteleEntrustInfo", this::entrust);
		server.on("broker/getHisLookHouseList", this::history);
		server.on("broker/checkLeaseContract", this::checkLease);
	}

	private String places(String table, String key, String value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.data.table(table)) {
			if (HouseApi.is(row, key, value)) {
				rows.add(row);
			}
		}
		return Json.okList(rows, rows.size());
	}

	/** One page of the broker's customers of the deal status (entrustType 0 未成交 / 1 已成交). */
	private String customers(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> customer : server.data.table("customer")) {
			if (broker.get("uid").equals(customer.get("brokerId")) && customer.get("deleted") == null
					&& HouseApi.is(customer, "dealStatus", p.get("entrustType"))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(customer);
				row.put("entrustUid", customer.get("uid"));
				row.put("restDays", daysLeft((String) customer.get("checkIn")));
				rows.add(0, row);
			}
		}
		return Json.okPage(rows, p, 10);
	}

	/** Whole days left until the date (yyyy-MM-dd...): "N天", or "已过期". */
	static String daysLeft(String date) {
		if (date == null || date.length() < 10) {
			return null;
		}
		long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10)));
		return days < 0 ? "已过期" : days + "天";
	}

	private String addCustomer(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		for (Map<String, Object> customer : server.data.table("customer")) {
			if (broker.get("uid").equals(customer.get("brokerId")) && customer.get("deleted") == null
					&& HouseApi.is(customer, "telephone", p.get("telephone"))) {
				return Json.fail("该客户已存在");
			}
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "userName", "telephone", "checkIn", "userSource" }) {
			row.put(key, p.get(key));
		}
		row.put("areaId", Integer.valueOf(p.get("areaId")));
		row.put("brokerId", broker.get("uid"));
		row.put("inputUserId", broker.get("uid"));
		row.put("dealStatus", 0);
		row.put("createTime", Data.now());
		int uid = server.data.insert("customer", "uid", row);
		row.put("userNumber", String.format("KH%04d", uid));
		return Json.ok("");
	}

	private String deleteCustomer(Map<String, String> p) {
		Map<String, Object> customer = ownCustomer(p, p.get("entrustUid"));
		if (customer == null) {
			return Json.fail("删除失败");
		}
		customer.put("deleted", 1);
		return Json.ok("");
	}

	private Map<String, Object> ownCustomer(Map<String, String> p, Object uid) {
		Map<String, Object> broker = server.broker(p);
		Map<String, Object> customer = server.data.find("customer", "uid", uid);
		return broker != null && customer != null && broker.get("uid").equals(customer.get("brokerId")) ? customer : null;
	}

	/** The customer with the houses pushed to them and not yet booked, and their reservation packages. */
	private String houseBag(Map<String, String> p) {
		Map<String, Object> customer = ownCustomer(p, p.get("entrustUid"));
		if (customer == null) {
			return Json.fail("该客户不存在");
		}
		Map<String, Object> bean = new LinkedHashMap<String, Object>(customer);
		bean.put("entrustUid", customer.get("uid"));
		List<Map<String, Object>> pushed = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> packages = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entrust : server.data.table("entrust")) {
			if (entrust.get("entrustUid").equals(customer.get("uid")) && Integer.valueOf(1).equals(entrust.get("entrustType"))) {
				bean.put("entrustId", entrust.get("entrustId"));
				List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> reservation : reservations(entrust)) {
					(Integer.valueOf(1).equals(reservation.get("isReserve")) ? booked : pushed).add(reservedHouse(reservation));
				}
				if (!booked.isEmpty()) {
					Map<String, Object> pack = HouseApi.entry("entrustId", entrust.get("entrustId"));
					pack.put("lookHouseCnt", booked.size());
					pack.put("lookTime", entrust.get("lookTime"));
					pack.put("restDays", daysLeft((String) entrust.get("lookTime")));
					StringBuilder images = new StringBuilder();
					for (Map<String, Object> house : booked) {
						images.append(images.length() > 0 ? "," : "").append(((String) house.get("houseImgs")).split(",")[0]);
					}
					pack.put("houseImgs", images.toString());
					packages.add(pack);
				}
			}
		}
		bean.put("noReserveList", pushed);
		bean.put("yesReserveList", packages);
		return Json.ok(bean);
	}

	/** A renter entrust with its customer and the houses of its reservation package. */
	private String entrust(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		Map<String, Object> entrust = broker == null ? null : server.data.find("entrust", "entrustId", p.get("entrustId"));
		if (entrust == null || !broker.get("uid").equals(entrust.get("brokerId"))) {
			return Json.fail("该委托不存在");
		}
		Map<String, Object> bean = brokers.withCustomer(entrust);
		List<Map<String, Object>> houses = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> reservation : reservations(entrust)) {
			houses.add(reservedHouse(reservation));
		}
		bean.put("yesReserveList", houses);
		return Json.ok(bean);
	}

	/** One page of the customer's past viewings. */
	private String history(Map<String, String> p) {
		if (server.broker(p) == null) {
			return Json.LOGGED_OUT;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> reservation : server.data.table("reservation")) {
			if (HouseApi.is(reservation, "entrustId", p.get("entrustId")) && HouseApi.is(reservation, "customerUid", p.get("clienteleId"))
					&& reservation.get("lookTime") != null && ((String) reservation.get("lookTime")).compareTo(Data.now()) < 0) {
				rows.add(0, reservedHouse(reservation));
			}
		}
		return Json.okPage(rows, p, 10);
	}

	/** A lease can start for a customer's house that has none yet. */
	private String checkLease(Map<String, String> p) {
		if (server.broker(p) == null) {
			return Json.LOGGED_OUT;
		}
		for (Map<String, Object> contract : server.data.table("contract")) {
			if (Integer.valueOf(2).equals(contract.get("contractType")) && HouseApi.is(contract, "houseId", p.get("houseId"))) {
				return Json.fail("该房源已签订出房合同");
			}
		}
		return Json.okList(new ArrayList<Object>(), 0);
	}

	private List<Map<String, Object>> reservations(Map<String, Object> entrust) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> reservation : server.data.table("reservation")) {
			if (reservation.get("entrustId").equals(entrust.get("entrustId"))) {
				rows.add(reservation);
			}
		}
		return rows;
	}

	/** A reservation as the app reads it: the house's fields with the reservation's own. */
	private Map<String, Object> reservedHouse(Map<String, Object> reservation) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(server.data.find("house", "houseId", reservation.get("houseId")));
		row.putAll(reservation);
		boolean leased = false;
		for (Map<String, Object> contract : server.data.table("contract")) {
			leased |= Integer.valueOf(2).equals(contract.get("contractType")) && reservation.get("houseId").equals(contract.get("houseId"));
		}
		row.put("status", leased ? 2 : 0);
		return row;
	}
}
