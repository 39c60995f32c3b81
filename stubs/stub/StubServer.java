// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the expense-management server, which can't be had here. It binds to 127.0.0.1 only,
 * keeps its state in memory, starts from stubs/data.json and serves the paths that the project's
 * classes post to. Each area registers its paths in its own class.
 */
public class StubServer {

	/** Computes the reply to one call: a JSONObject, a JSONArray or plain text. */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	private static String testBaseUrl;

	final Map<String, Handler> routes = new HashMap<>();
	final Store store;
	HttpServer http;

	public StubServer(Store store) {
		this.store = store;
		LoginApi.register(this);
		BaseDataApi.register(this);
		ClaimApi.register(this);
		PoolApi.register(this);
		PaymentApi.register(this);
		BatchApi.register(this);
	}

	/** A path ending in "/" takes every path below it; Call.rest() gives the part after it. */
	public void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	public int start(int port) throws IOException {
		// Without TCP_NODELAY each small reply waits on the client's delayed ACK.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String prefix = path;
		Handler handler = routes.get(path);
		for (String key : routes.keySet()) {
			if (handler == null && key.endsWith("/") && path.startsWith(key)) {
				handler = routes.get(key);
				prefix = key;
			}
		}
		int status = 200;
		String text;
		try {
			if (handler == null) {
				throw new StubError(404, "no such path: " + path);
			}
			Call call = new Call(store, exchange, prefix);
			synchronized (store) {
				text = String.valueOf(handler.handle(call));
			}
		} catch (StubError e) {
			status = e.status;
			text = e.getMessage();
		} catch (Exception e) {
			status = 500;
			text = String.valueOf(e);
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Tests: one server for the whole run, on a free port, with the baseUrl setting pointed at it. */
	public static synchronized String startForTests() throws IOException {
		if (testBaseUrl == null) {
			int port = new StubServer(Store.load(Paths.get("stubs", "data.json"))).start(0);
			testBaseUrl = "http://127.0.0.1:" + port;
			System.setProperty("baseUrl", testBaseUrl);
		}
		return testBaseUrl;
	}

	public static void main(String[] args) throws IOException {
		int port = new StubServer(Store.load(Paths.get("stubs", "data.json")))
				.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stub server port " + port);
	}
}
