package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server (see StubServer): image uploads (common/uploadImg), kept in memory and
 * served at upload/NAME, beside the seeded images of the folder images/.
 */
class UploadApi {
	/** One part of a multipart body; filename is null when the part is a plain field. */
	static class Part {
		String name;
		String filename;
		byte[] content;
	}

	private final StubServer server;
	/** NAME.jpg → the uploaded bytes. */
	private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

	UploadApi(StubServer server) throws IOException {
		this.server = server;
		try (DirectoryStream<Path> seeded = Files.newDirectoryStream(server.data.dir.resolve("images"))) {
			for (Path image : seeded) {
				images.put(image.getFileName().toString(), Files.readAllBytes(image));
			}
		}
	}

	/** POST /beevisitor/common/uploadImg */
	void receive(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			byte[] body = StubServer.readAll(exchange.getRequestBody());
			Part file = filePart(parse(exchange.getRequestHeaders().getFirst("Content-Type"), body));
			if (file == null) {
				reply = Json.fail("没有上传文件");
			} else {
				String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
				images.put(name, file.content);
				reply = Json.ok("http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/beevisitor/upload/" + name);
			}
		} catch (Exception e) {
			status = 500;
			reply = String.valueOf(e);
			e.printStackTrace(server.log);
		}
		server.log.println("common/uploadImg " + status);
		StubServer.send(exchange, status, (status == 200 ? "application/json" : "text/plain") + ";charset=UTF-8",
				reply.getBytes(StandardCharsets.UTF_8));
	}

	/** GET /beevisitor/upload/NAME */
	void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/beevisitor/upload/".length());
		byte[] image = images.get(name);
		server.log.println("upload/" + name + " " + (image == null ? 404 : 200));
		if (image == null) {
			StubServer.send(exchange, 404, "text/plain;charset=UTF-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
		} else {
			StubServer.send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", image);
		}
	}

	/** The first non-empty part with a filename. */
	private static Part filePart(List<Part> parts) {
		for (Part part : parts) {
			if (part.filename != null && part.content.length > 0) {
				return part;
			}
		}
		return null;
	}

	/** The parts of a multipart body (none without a boundary). */
	static List<Part> parse(String contentType, byte[] body) {
		List<Part> parts = new ArrayList<Part>();
		String boundary = contentType == null ? null : param(contentType, "boundary");
		if (boundary == null || boundary.isEmpty()) {
			return parts;
		}
		byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] crlf = { '\r', '\n' };
		byte[] blank = { '\r', '\n', '\r', '\n' };
		int pos = indexOf(body, dash, 0);
		while (pos >= 0) {
			pos += dash.length;
			// "--" after the boundary closes the body
			if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
				break;
			}
			int line = indexOf(body, crlf, pos);
			if (line < 0) {
				break;
			}
			// headers run up to the blank line; a part without headers starts right after the boundary line
			int headersEnd = indexOf(body, blank, line);
			int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
			if (end < 0) {
				break;
			}
			String headers = new String(body, line + 2, Math.max(0, headersEnd - line - 2), StandardCharsets.UTF_8);
			Part part = new Part();
			for (String header : headers.split("\r\n")) {
				if (header.toLowerCase().startsWith("content-disposition:")) {
					part.name = param(header, "name");
					part.filename = param(header, "filename");
				}
			}
			part.content = Arrays.copyOfRange(body, headersEnd + 4, end);
			parts.add(part);
			pos = end + 2;
		}
		return parts;
	}

	/** A parameter of a header value, quoted or not (name=value; …), or null. */
	private static String param(String header, String name) {
		Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + Pattern.quote(name) + "\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))")
				.matcher(header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
