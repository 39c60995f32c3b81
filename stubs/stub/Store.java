// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: its state in memory, as named lists of JSON objects,
 * starting from the data file.
 */
public class Store {

	final JSONObject data;
	final Map<String, JSONObject> tokens = new HashMap<>();
	private int lastId = 100000;

	Store(JSONObject data) {
		this.data = data;
	}

	public static Store load(Path file) throws IOException {
		return new Store(new JSONObject(Files.readString(file)));
	}

	/** The named list, made empty when the data file has none. */
	public JSONArray list(String name) {
		if (!data.has(name)) {
			data.put(name, new JSONArray());
		}
		return data.getJSONArray(name);
	}

	public int nextId() {
		return ++lastId;
	}

	/** The objects of a list that pass the test. */
	public List<JSONObject> filter(String name, Predicate<JSONObject> test) {
		List<JSONObject> found = new ArrayList<>();
		JSONArray all = list(name);
		for (int i = 0; i < all.length(); i++) {
			if (test.test(all.getJSONObject(i))) {
				found.add(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** Whether the row's fields, as text, equal every non-empty condition. */
	public static boolean matches(JSONObject row, JSONObject conditions) {
		for (String key : conditions.keySet()) {
			String value = String.valueOf(conditions.get(key));
			if (!value.isEmpty() && !value.equals(String.valueOf(row.opt(key)))) {
				return false;
			}
		}
		return true;
	}

	/** The first object of a list whose field, as text, equals the value; null when none. */
	public JSONObject find(String name, String field, Object value) {
		List<JSONObject> found = filter(name, o -> String.valueOf(o.opt(field)).equals(String.valueOf(value)));
		return found.isEmpty() ? null : found.get(0);
	}

	/** Whether the yyyy-MM-dd value lies from from to to, both included; an empty bound is no bound. */
	public static boolean within(String value, String from, String to) {
		return (from.isEmpty() || value.compareTo(from) >= 0) && (to.isEmpty() || value.compareTo(to) <= 0);
	}

	/** One page of rows as {"total":n,"list":[…]}, by the request's page.currentPage and pageSize. */
	public static JSONObject page(List<JSONObject> rows, JSONObject request) {
		JSONObject page = request.optJSONObject("page", new JSONObject());
		int size = page.optInt("pageSize", 10);
		int from = (page.optInt("currentPage", 1) - 1) * size;
		JSONArray list = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
			list.put(rows.get(i));
		}
		return new JSONObject().put("total", rows.size()).put("list", list);
	}
}
