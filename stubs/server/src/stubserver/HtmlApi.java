package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): the HTML pages at reqHtml/NAME, from pages/NAME.html,
 * and the pages made from the data: shareHouse?houseId= and getContract?uid=&token=&contractId=.
 */
class HtmlApi {
	private final StubServer server;

	HtmlApi(StubServer server) {
		this.server = server;
	}

	void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/beevisitor/reqHtml/".length());
		Map<String, String> query = StubServer.form(exchange.getRequestURI().getRawQuery());
		if (name.equals("shareHouse")) {
			Map<String, Object> house = server.data.find("house", "houseId", query.get("houseId"));
			send(exchange, name, house == null ? null : "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + house.get("title")
					+ "</title></head><body><h3>" + house.get("title") + "</h3><img src=\"" + ((String) house.get("houseImgs")).split(",")[0]
					+ "\"><p>" + house.get("areaName") + " | " + house.get("acreage") + "平米 | " + house.get("towardTypeDesc") + "</p><p>"
					+ (Integer) house.get("releaseAmt") / 100 + " 元/月</p><p>" + house.get("superTag") + "</p></body></html>");
			return;
		}
		if (name.equals("getContract")) {
			Map<String, Object> contract = server.broker(query) == null ? null : server.data.find("contract", "contractId", query.get("contractId"));
			StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>合同</title></head><body>");
			if (contract != null) {
				html.append("<h3>").append(Integer.valueOf(1).equals(contract.get("contractType")) ? "收房合同" : "出房合同").append(" ")
						.append(contract.get("contracCode")).append("</h3><table>");
				for (Map.Entry<String, Object> e : contract.entrySet()) {
					html.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
				}
				for (Map<String, Object> row : server.data.table("delivery")) {
					if (row.get("contractId").equals(contract.get("contractId"))) {
						html.append("<tr><td>交割</td><td>").append(row.get("name")).append("</td></tr>");
					}
				}
				html.append("</table>");
			}
			send(exchange, name, contract == null ? null : html.append("</body></html>").toString());
			return;
		}
		Path page = server.data.dir.resolve("pages").resolve(name + ".html");
		send(exchange, name, !name.contains("/") && Files.isRegularFile(page) ? new String(Files.readAllBytes(page), StandardCharsets.UTF_8) : null);
	}

	/** The page, or 404 when there is none. */
	private void send(HttpExchange exchange, String name, String html) throws IOException {
		server.log.println("reqHtml/" + name + " " + (html != null ? 200 : 404));
		StubServer.send(exchange, html != null ? 200 : 404, "text/html;charset=UTF-8",
				(html != null ? html : "no page " + name).getBytes(StandardCharsets.UTF_8));
	}
}
