// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the expense-management server: one request, with its caller known by the crctoken
 * header.
 */
public class Call {

	final Store store;
	final String path;
	final String prefix;
	final String body;
	final String token;
	final Map<String, String> query = new HashMap<>();

	Call(Store store, HttpExchange exchange, String prefix) throws IOException {
		this.store = store;
		this.path = exchange.getRequestURI().getPath();
		this.prefix = prefix;
		this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		this.token = exchange.getRequestHeaders().getFirst("crctoken");
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
	}

	/** The body as a JSON object; an empty body is an empty object. */
	public JSONObject json() {
		return body.isBlank() ? new JSONObject() : new JSONObject(body);
	}

	/** A query parameter, or null. */
	public String query(String name) {
		return query.get(name);
	}

	/** The part of the path after a route ending in "/". */
	public String rest() {
		return path.substring(prefix.length());
	}

	/** The logged-in caller; 401 without a known token. */
	public JSONObject user() {
		JSONObject user = token == null ? null : store.tokens.get(token);
		if (user == null) {
			throw new StubError(401, "not logged in");
		}
		return user;
	}
}
