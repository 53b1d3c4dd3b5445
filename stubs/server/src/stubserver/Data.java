package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StubServer): its tables, held in memory and seeded from a plain
 * data file. In the file, "table NAME" starts a table, the next line names its tab-separated
 * columns ("name:int" for a number column), and each following line is a row; an empty cell is
 * absent, and lines starting with # are comments.
 */
public class Data {
	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
	/** The folder of the seed file, which also holds the seeded images (images/). */
	final Path dir;

	public Data(Path seed) throws IOException {
		dir = seed.toAbsolutePath().getParent();
		List<Map<String, Object>> rows = null;
		String[] columns = null;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.startsWith("#") || line.trim().isEmpty()) {
				continue;
			}
			if (line.startsWith("table ")) {
				rows = table(line.substring("table ".length()).trim());
				columns = null;
			} else if (columns == null) {
				columns = line.split("\t");
			} else {
				String[] cells = line.split("\t", -1);
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 0; i < columns.length; i++) {
					String cell = i < cells.length ? cells[i] : "";
					String[] column = columns[i].split(":");
					if (!cell.isEmpty()) {
						row.put(column[0], column.length > 1 ? (Object) Integer.valueOf(cell) : cell);
					}
				}
				rows.add(row);
			}
		}
	}

	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
	}

	/** The first row of the table whose column holds the value, or null. */
	public synchronized Map<String, Object> find(String table, String column, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (value != null && value.toString().equals(String.valueOf(row.get(column)))) {
				return row;
			}
		}
		return null;
	}

	/** The time now as the app reads it: yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Adds the row under the next free number in its id column, and gives that number. */
	public synchronized int insert(String table, String idColumn, Map<String, Object> row) {
		int id = 1;
		for (Map<String, Object> r : table(table)) {
			id = Math.max(id, (Integer) r.get(idColumn) + 1);
		}
		row.put(idColumn, id);
		table(table).add(row);
		return id;
	}
}
