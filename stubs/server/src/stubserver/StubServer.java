package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had here. It answers the app's form POSTs to
 * http://127.0.0.1:PORT/beevisitor/METHOD with the JSON envelope the app reads, keeping its data in
 * memory (Data), seeded from seed.tsv beside it. Each area of the app registers its methods here.
 * Start it with: bash stubs/server/run [port] (10030 by default).
 */
public class StubServer {
	/** One method of the backend: takes the posted form (empty values left out), gives the reply body. */
	public interface Method {
		String handle(Map<String, String> params) throws Exception;
	}

	final Data data;
	final PrintStream log;
	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final UploadApi upload;
	private HttpServer http;

	public StubServer(Data data, PrintStream log) throws IOException {
		this.data = data;
		this.log = log;
		new AccountApi(this);
		new CommonApi(this);
		new HouseApi(this);
		new CustomerApi(this, new BrokerApi(this));
		new CourtApi(this);
		new ContractApi(this);
		upload = new UploadApi(this);
	}

	void on(String name, Method method) {
		methods.put(name, method);
	}

	/** The broker that the posted uid and token belong to, or null when they do not match a login. */
	Map<String, Object> broker(Map<String, String> params) {
		Map<String, Object> broker = data.find("broker", "uid", params.get("uid"));
		return broker != null && params.get("token") != null && params.get("token").equals(broker.get("token")) ? broker
				: null;
	}

	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/beevisitor/", this::serve);
		// uploads carry binary multipart bodies and images go back as bytes: UploadApi answers them itself
		http.createContext("/beevisitor/common/uploadImg", upload::receive);
		http.createContext("/beevisitor/upload/", upload::serve);
		http.createContext("/beevisitor/reqHtml/", new HtmlApi(this)::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		log.println("stub server listening on http://127.0.0.1:" + http.getAddress().getPort() + "/beevisitor/");
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/beevisitor/".length());
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
		Method method = methods.get(name);
		int status = 200;
		String reply;
		if (method == null) {
			status = 404;
			reply = "no method " + name;
		} else {
			try {
				synchronized (this) {
					reply = method.handle(params);
				}
			} catch (Exception e) {
				status = 500;
				reply = String.valueOf(e);
				e.printStackTrace(log);
			}
		}
		log.println(name + " " + status);
		send(exchange, status, (status == 200 ? "application/json" : "text/plain") + ";charset=UTF-8",
				reply.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The fields of a url-encoded form; empty values are left out. */
	static Map<String, String> form(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			if (!value.isEmpty()) {
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), value);
			}
		}
		return params;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10030;
		Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.tsv");
		new StubServer(new Data(seed), System.out).start(port);
	}
}
