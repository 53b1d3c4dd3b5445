package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in server (see StubServer): log in and out, SMS codes and password changes.
 * No SMS gateway is reached: a code is printed to the server's log, as the gateway would send it.
 */
class AccountApi {
	private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
	private final StubServer server;
	private final SecureRandom random = new SecureRandom();
	/** telephone → {code, expiry}, the latest unused code sent to that phone. */
	private final Map<String, Object[]> codes = new HashMap<String, Object[]>();

	AccountApi(StubServer server) {
		this.server = server;
		server.on("user/login", this::login);
		server.on("user/logout", this::logout);
		server.on("common/sendMsg", this::sendMsg);
		server.on("user/modifyPwd", this::modifyPwd);
	}

	private String login(Map<String, String> p) {
		Map<String, Object> broker = server.data.find("broker", "telephone", p.get("account"));
		if (broker == null || p.get("password") == null
				|| !p.get("password").equalsIgnoreCase((String) broker.get("password"))) {
			return Json.fail("账号或密码错误");
		}
		broker.put("token", UUID.randomUUID().toString().replace("-", ""));
		return Json.ok(userInfo(broker));
	}

	/** The broker as UserInfoBean reads it, with the names of the broker's region and area. */
	private Map<String, Object> userInfo(Map<String, Object> broker) {
		Map<String, Object> user = new LinkedHashMap<String, Object>(broker);
		user.remove("password");
		Map<String, Object> area = server.data.find("area", "areaId", broker.get("areaId"));
		Map<String, Object> region = area == null ? null : server.data.find("region", "regionId", area.get("regionId"));
		user.put("areaName", area == null ? null : area.get("areaName"));
		user.put("regionName", region == null ? null : region.get("regionName"));
		return user;
	}

	private String logout(Map<String, String> p) {
		Map<String, Object> broker = server.data.find("broker", "uid", p.get("uid"));
		if (broker != null) {
			broker.remove("token");
		}
		return Json.ok("");
	}

	private String sendMsg(Map<String, String> p) {
		String phone = p.get("phoneNumber");
		if (server.data.find("broker", "telephone", phone) == null) {
			return Json.fail("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, new Object[] { code, System.currentTimeMillis() + CODE_LIFETIME_MS });
		server.log.println("SMS to " + phone + ": code " + code);
		return Json.ok("");
	}

	/** Forgotten password (telephone and code), or a logged-in change (also uid and token). */
	private String modifyPwd(Map<String, String> p) {
		Map<String, Object> broker = server.data.find("broker", "telephone", p.get("telephone"));
		if (broker == null) {
			return Json.fail("该手机号未注册");
		}
		if (p.containsKey("uid") && server.broker(p) != broker) {
			return Json.LOGGED_OUT;
		}
		Object[] code = codes.get(p.get("telephone"));
		if (code == null || !code[0].equals(p.get("vcode")) || (Long) code[1] < System.currentTimeMillis()) {
			return Json.fail("验证码错误");
		}
		if (p.get("password") == null) {
			return Json.fail("密码不能为空");
		}
		codes.remove(p.get("telephone"));
		broker.put("password", p.get("password").toLowerCase());
		return Json.ok("");
	}
}
