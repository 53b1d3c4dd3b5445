package stubserver;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Part of the stand-in server (see StubServer): writes replies as JSON in the envelope the app reads. */
public final class Json {
	private Json() {
	}

	/** {"ok":true,"message":"","res":res}; res "" for a command, an object for a bean, a list for a list bean. */
	public static String ok(Object res) {
		return "{\"ok\":true,\"message\":\"\",\"res\":" + write(res) + "}";
	}

	/** A list bean: res and the total number of matching rows, at the top level. */
	public static String okList(List<?> res, int totalNum) {
		return "{\"ok\":true,\"message\":\"\",\"totalNum\":" + totalNum + ",\"res\":" + write(res) + "}";
	}

	/** The page of the rows that the posted pageNum and pageSize (or this default size) ask for, and their total. */
	public static String okPage(List<?> rows, Map<String, String> p, int defaultSize) {
		int size = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(defaultSize)));
		int from = Math.min(rows.size(), (Integer.parseInt(p.getOrDefault("pageNum", "1")) - 1) * size);
		return okList(rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
	}

	/** The reply to a request whose uid and token match no login. */
	public static final String LOGGED_OUT = fail("登录已失效,请重新登录");

	public static String fail(String message) {
		return "{\"ok\":false,\"message\":" + write(message) + ",\"res\":\"\"}";
	}

	public static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else if (value instanceof Map) {
			sb.append('{');
			for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext();) {
				Map.Entry<?, ?> e = it.next();
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sb.append(it.hasNext() ? "," : "");
			}
			sb.append('}');
		} else if (value instanceof List) {
			sb.append('[');
			for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext();) {
				write(sb, it.next());
				sb.append(it.hasNext() ? "," : "");
			}
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : value.toString().toCharArray()) {
				switch (c) {
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
				}
			}
			sb.append('"');
		}
	}
}
