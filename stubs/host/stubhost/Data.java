/* Part of the stand-in server (see StubServer): reads the data files in stubs/data. */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Data {
	private Data() {
	}

	public static Path file(String name) {
		return Paths.get(System.getProperty("stubhost.data", "stubs/data"), name);
	}

	public static String text(String name) {
		try {
			return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("missing data file " + name, e);
		}
	}

	public static JSONObject object(String name) {
		try {
			return new JSONObject(text(name));
		} catch (Exception e) {
			throw new IllegalStateException("bad data file " + name, e);
		}
	}

	public static JSONArray array(String name) {
		try {
			return new JSONArray(text(name));
		} catch (Exception e) {
			throw new IllegalStateException("bad data file " + name, e);
		}
	}

	/** The first item whose field, as text, equals value; null when none. */
	public static JSONObject find(JSONArray all, String field, String value) {
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.optJSONObject(i).opt(field)).equals(value)) {
				return all.optJSONObject(i);
			}
		}
		return null;
	}

	/** Page n (from 1) of the items, size a page: {empty, page, hasNext, count, data}. */
	public static JSONObject page(JSONArray items, int page, int size) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(items.length(), page * size); i++) {
			rows.put(items.get(i));
		}
		return new JSONObject().put("empty", rows.length() == 0).put("page", page).put("hasNext", page * size < items.length())
				.put("count", items.length()).put("data", rows);
	}
}
