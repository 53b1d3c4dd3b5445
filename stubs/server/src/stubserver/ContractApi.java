package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server (see StubServer): the contracts — take-in (收房, contractType 1) from an
 * owner, let-out (出房, contractType 2) to a customer — with their handover (delivery) rows and
 * yearly agency fees, the contract lists, and the pay orders of their fees (common/waitingpay).
 * Money is in fen, but the take-in contract gives its agency fees and handover losses back in yuan,
 * as the app reads them.
 */
class ContractApi {
	/** The take-in contract's fields that the app reads as numbers. */
	private static final Set<String> NUMBERS = new HashSet<String>(Arrays.asList("accHouseId", "agent", "agentYear", "brokerId",
			"cliIdcType", "cliSex", "clienteleId", "coowIdcType", "coowSex", "coowShare", "doorId", "entrustId", "hsCardType",
			"isMortgage", "owIdcType", "owrSex", "payMode", "rentFreeAmt", "rentFreePayMod", "status", "contractId", "contractType",
			"houseId", "fee", "price"));
	/** What every request carries and a contract does not keep. */
	private static final Set<String> ENVELOPE = new HashSet<String>(Arrays.asList("uuid", "seqNum", "uid", "token", "signData",
			"fields", "agentAmtList", "contractDeliveryList", "updateFlag", "telephone"));
	private static final String[] STATUS = { "", "待支付", "合同中", "退租中", "已完成", "已失效", "待确认", "待审核", "未通过", "已签约", "待签约",
			"已提交", "待交割" };

	private final StubServer server;

	ContractApi(StubServer server) {
		this.server = server;
		server.on("broker/editAcchouseContract", p -> takeIn(p, server.data.find("customer", "uid", p.get("clienteleId"))));
		server.on("broker/sendAcchouseContract", p -> takeIn(p, owner(p)));
		server.on("broker/updateAcchouseContract", this::update);
		server.on("broker/getAcchouseContract", this::takeInContract);
		server.on("broker/getAcchouseDelivery", this::houseDelivery);
		server.on("broker/addLeaseContract", this::lease);
		server.on("broker/getBrokerContractInfo", this::contracts);
		server.on("common/waitingpay", this::payOrder);
	}

	/** The owner of a stored house, found or added by the telephone the broker typed. */
	private Map<String, Object> owner(Map<String, String> p) {
		Map<String, Object> owner = server.data.find("customer", "telephone", p.get("telephone"));
		if (owner == null && p.get("telephone") != null) {
			owner = new LinkedHashMap<String, Object>();
			owner.put("userName", p.get("owName"));
			owner.put("telephone", p.get("telephone"));
			owner.put("sex", p.get("owrSex") == null ? 0 : Integer.valueOf(p.get("owrSex")));
			owner.put("createTime", Data.now());
			server.data.insert("customer", "uid", owner);
		}
		return owner;
	}

	/** A new take-in contract, waiting to be signed, for the owner's door. */
	private String takeIn(Map<String, String> p, Map<String, Object> owner) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		if (owner == null || p.get("doorId") == null) {
			return Json.fail("请填写业主信息");
		}
		Map<String, Object> contract = new LinkedHashMap<String, Object>();
		put(contract, p);
		contract.put("clienteleId", owner.get("uid"));
		contract.put("contractType", 1);
		contract.put("status", 10);
		contract.put("brokerId", broker.get("uid"));
		contract.put("createTime", Data.now());
		int id = server.data.insert("contract", "contractId", contract);
		contract.put("accHouseId", id);
		contract.put("contracCode", String.format("SF%06d", id));
		rows(contract, p);
		return Json.ok("");
	}

	/** Saves what is given of a take-in contract (a draft of one page, or the whole); "2" submits it again. */
	private String update(Map<String, String> p) {
		Map<String, Object> contract = server.broker(p) == null ? null : server.data.find("contract", "accHouseId", p.get("accHouseId"));
		if (contract == null) {
			return Json.fail("该合同不存在");
		}
		put(contract, p);
		rows(contract, p);
		if ("2".equals(p.get("updateFlag"))) {
			contract.put("status", 11);
		}
		return Json.ok("");
	}

	private static void put(Map<String, Object> contract, Map<String, String> p) {
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!ENVELOPE.contains(e.getKey())) {
				contract.put(e.getKey(), NUMBERS.contains(e.getKey()) && e.getValue().matches("-?\\d+") ? (Object) Integer.valueOf(e.getValue())
						: e.getValue());
			}
		}
	}

	/** Replaces the contract's yearly fees and handover rows with those posted, when posted. */
	private void rows(Map<String, Object> contract, Map<String, String> p) {
		Object id = contract.get("contractId");
		if (p.get("agentAmtList") != null) {
			server.data.table("agentAmt").removeIf(row -> row.get("contractId").equals(id));
			for (String year : p.get("agentAmtList").split("\\|")) {
				String[] f = year.split(",");
				Map<String, Object> row = HouseApi.entry("contractId", id);
				row.put("yearNum", Integer.valueOf(f[0]));
				row.put("agentAmt", Integer.valueOf(f[1]));
				row.put("insRentFreeAmt", f.length > 2 ? Integer.valueOf(f[2]) : 0);
				server.data.table("agentAmt").add(row);
			}
		}
		if (p.get("contractDeliveryList") != null) {
			server.data.table("delivery").removeIf(row -> row.get("contractId").equals(id));
			for (String item : p.get("contractDeliveryList").split("\\|")) {
				String[] f = item.split(",", -1);
				Map<String, Object> row = HouseApi.entry("contractId", id);
				row.put("deliveryType", f[0]);
				row.put("name", f[1]);
				if (f[0].equals("1") || f[0].equals("2")) {
					row.put("cnt", number(f, 2));
					row.put("imgUrls", f[3].replace("\\", "").replaceAll("\\*+$", ""));
					row.put("deliveryDesc", f[4]);
					row.put("isNew", number(f, 5));
					row.put("lossAmt", number(f, 6));
				} else if (f[0].equals("3")) {
					row.put("stmetBottom", number(f, 2));
					row.put("stBalance", number(f, 3));
					row.put("paymentType", number(f, 4));
				} else {
					row.put("deliveryDesc", f.length > 2 ? f[2] : null);
				}
				server.data.table("delivery").add(row);
			}
		}
	}

	private static int number(String[] fields, int i) {
		return i < fields.length && fields[i].matches("-?\\d+") ? Integer.parseInt(fields[i]) : 0;
	}

	/** The handover rows of a contract as the app reads them: losses in yuan. */
	private List<Map<String, Object>> delivery(Object contractId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.data.table("delivery")) {
			if (row.get("contractId").equals(contractId)) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(row);
				if (row.get("lossAmt") != null) {
					item.put("lossAmt", (Integer) row.get("lossAmt") / 100);
				}
				rows.add(item);
			}
		}
		return rows;
	}

	/** A take-in contract with all its pages, its yearly fees (in yuan) and its handover rows. */
	private String takeInContract(Map<String, String> p) {
		Map<String, Object> contract = server.broker(p) == null ? null : server.data.find("contract", "contractId", p.get("contractId"));
		if (contract == null || !Integer.valueOf(1).equals(contract.get("contractType"))) {
			return Json.fail("该合同不存在");
		}
		Map<String, Object> bean = new LinkedHashMap<String, Object>(contract);
		for (String images : new String[] { "owIdcImgs", "coowIdcImgs", "cliIdcImgs", "houseImgUrls", "hsImgUrls", "bkCradImgUrls" }) {
			bean.putIfAbsent(images, "");
		}
		Map<String, Object> agent = HouseApi.find(server.data.table("misc"), "miscType", "agent", "keyValue", String.valueOf(contract.get("agent")));
		bean.put("agentDesc", agent == null ? null : agent.get("valDesc"));
		Map<String, Object> idc = HouseApi.find(server.data.table("misc"), "miscType", "IdcType", "keyValue", String.valueOf(contract.get("owIdcType")));
		bean.put("owIdcTypeDesc", idc == null ? null : idc.get("valDesc"));
		List<Map<String, Object>> years = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.data.table("agentAmt")) {
			if (row.get("contractId").equals(contract.get("contractId"))) {
				Map<String, Object> year = new LinkedHashMap<String, Object>(row);
				year.put("accHouseId", contract.get("accHouseId"));
				year.put("agentAmt", (Integer) row.get("agentAmt") / 100);
				year.put("insRentFreeAmt", (Integer) row.get("insRentFreeAmt") / 100);
				years.add(year);
			}
		}
		bean.put("agentAmtlist", years);
		bean.put("contractDeliveryList", delivery(contract.get("contractId")));
		return Json.ok(bean);
	}

	/** The handover rows of the take-in contract of a house, for its let-out contract. */
	private String houseDelivery(Map<String, String> p) {
		if (server.broker(p) == null) {
			return Json.LOGGED_OUT;
		}
		for (Map<String, Object> contract : server.data.table("contract")) {
			if (Integer.valueOf(1).equals(contract.get("contractType")) && HouseApi.is(contract, "houseId", p.get("houseId"))) {
				List<Map<String, Object>> rows = delivery(contract.get("contractId"));
				return Json.okList(rows, rows.size());
			}
		}
		return Json.okList(new ArrayList<Object>(), 0);
	}

	/** A new let-out contract of a booked house, waiting for its service fee to be paid. */
	private String lease(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		Map<String, Object> house = server.data.find("house", "houseId", p.get("houseId"));
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		if (house == null || p.get("lesName") == null) {
			return Json.fail("请填写承租人信息");
		}
		for (Map<String, Object> other : server.data.table("contract")) {
			if (Integer.valueOf(2).equals(other.get("contractType")) && house.get("houseId").equals(other.get("houseId"))) {
				return Json.fail("该房源已签订出房合同");
			}
		}
		Map<String, Object> contract = new LinkedHashMap<String, Object>();
		put(contract, p);
		contract.put("contractType", 2);
		contract.put("status", 1);
		contract.put("brokerId", broker.get("uid"));
		contract.put("price", p.get("entalAmt") == null ? house.get("releaseAmt") : Integer.valueOf(p.get("entalAmt")));
		contract.put("fee", p.get("serviceAmt") == null ? 0 : Integer.valueOf(p.get("serviceAmt")));
		contract.put("createTime", Data.now());
		int id = server.data.insert("contract", "contractId", contract);
		contract.put("contracCode", String.format("CF%06d", id));
		rows(contract, p);
		return Json.ok("");
	}

	/** One page of the broker's contracts: current ones for queryType 1, else the finished and void ones. */
	private String contracts(Map<String, String> p) {
		Map<String, Object> broker = server.broker(p);
		if (broker == null) {
			return Json.LOGGED_OUT;
		}
		boolean current = "1".equals(p.get("queryType")) || "ALL".equals(p.get("queryType"));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> contract : server.data.table("contract")) {
			int status = (Integer) contract.get("status");
			if (broker.get("uid").equals(contract.get("brokerId")) && current == (status != 4 && status != 5)) {
				rows.add(0, row(contract));
			}
		}
		return Json.okPage(rows, p, 5);
	}

	/** A contract as the list shows it: its door and owner (take-in) or its house (let-out). */
	Map<String, Object> row(Map<String, Object> contract) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "contractId", "contractType", "contracCode", "status", "entrustId", "clienteleId", "doorId",
				"houseId", "fee", "price" }) {
			row.put(key, contract.get(key));
		}
		Map<String, Object> door = server.data.find("door", "doorId", contract.get("doorId"));
		if (door != null) {
			for (String key : new String[] { "courtId", "blockCode", "unitCode", "houseCode", "houseNum" }) {
				row.put(key, door.get(key));
			}
			row.put("courtName", server.data.find("court", "courtId", door.get("courtId")).get("courtName"));
		}
		row.put("userName", contract.getOrDefault("owName", contract.get("lesName")));
		row.put("telephone", contract.getOrDefault("owPhone", contract.get("lesPhone")));
		row.put("owrSex", contract.getOrDefault("owrSex", contract.get("lesSex")));
		Map<String, Object> house = server.data.find("house", "houseId", contract.get("houseId"));
		if (house != null) {
			for (String key : new String[] { "acreage", "areaName", "houseImgs", "houseType", "superTag", "title", "towardType",
					"towardTypeDesc" }) {
				row.put(key, house.get(key));
			}
		}
		row.put("statusDesc", STATUS[(Integer) contract.get("status")]);
		return row;
	}

	/** An unpaid order for a contract's fee, named by its order number. */
	private String payOrder(Map<String, String> p) {
		Map<String, Object> contract = server.data.find("contract", "contractId", p.get("targetId"));
		if (server.data.find("broker", "uid", p.get("uid")) == null || contract == null) {
			return Json.fail("下单失败");
		}
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("uid", Integer.valueOf(p.get("uid")));
		order.put("countAmt", Integer.valueOf(p.getOrDefault("countAmt", "0")));
		order.put("payType", p.get("payType"));
		order.put("targetType", p.get("targetType"));
		order.put("targetId", contract.get("contractId"));
		order.put("status", 0);
		order.put("createTime", Data.now());
		int id = server.data.insert("payOrder", "id", order);
		order.put("orderNos", String.format("PO%08d", id));
		return Json.ok(HouseApi.entry("orderNos", order.get("orderNos")));
	}
}
