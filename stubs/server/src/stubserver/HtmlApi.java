package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): the HTML pages at reqHtml/NAME, from pages/NAME.html,
 * and the pages made from the data: shareHouse?houseId=.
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
