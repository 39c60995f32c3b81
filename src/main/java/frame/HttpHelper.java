/*
 * Sends a POST with a UTF-8 JSON body to the configured server and returns the response text,
 * recording in isOk whether the status was 200.
 */
package frame;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 以 JSON 提交请求到 baseUrl + 路径，请求头 crctoken 带登录令牌。
 */
public class HttpHelper {

	/**
	 * 最近一次请求的返回码是否为 200
	 */
	public static boolean isOk;

	public static String post(String body, String url) throws IOException {
		// The path is appended to the base address as it stands, with no separator added.
		HttpURLConnection conn = (HttpURLConnection) new URL(FrameWork.getBaseUrl() + url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		if (FrameWork.getCrcToken() != null) {
			conn.setRequestProperty("crctoken", FrameWork.getCrcToken());
		}
		try (OutputStream out = conn.getOutputStream()) {
			// A null body is sent as an empty body.
			out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
		}
		// Only status 200 counts as success; 201, 204 and other codes set isOk to false.
		isOk = conn.getResponseCode() == 200;
		// Error responses are read from the error stream. When there is none, the method returns
		// an empty string instead of throwing.
		try (InputStream in = isOk ? conn.getInputStream() : conn.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
