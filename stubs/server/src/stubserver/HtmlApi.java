package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Part of the stand-in server (see StubServer): the HTML pages at reqHtml/NAME, from pages/NAME.html. */
class HtmlApi {
	private final StubServer server;

	HtmlApi(StubServer server) {
		this.server = server;
	}

	void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/beevisitor/reqHtml/".length());
		Path page = server.data.dir.resolve("pages").resolve(name + ".html");
		boolean found = !name.contains("/") && Files.isRegularFile(page);
		server.log.println("reqHtml/" + name + " " + (found ? 200 : 404));
		StubServer.send(exchange, found ? 200 : 404, "text/html;charset=UTF-8",
				found ? Files.readAllBytes(page) : ("no page " + name).getBytes(StandardCharsets.UTF_8));
	}
}
