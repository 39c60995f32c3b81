/*
 * Keeps the server address and login token as static state that HttpHelper reads on every request,
 * so it is shared by all callers in the JVM.
 */
package frame;

import coms.Constants;

/**
 * 所有请求共用的服务器地址和登录令牌。系统属性 baseUrl 设置时优先于 setBaseUrl 给的地址。
 */
public class FrameWork {

	private static String baseUrl = Constants.BASE_URL;

	/**
	 * Stays null until setCrcToken runs, and HttpHelper leaves out the header while it is null.
	 */
	private static String crcToken;

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	public static String getBaseUrl() {
		// The system property is looked up on every call, so setting it mid-run affects the next
		// request.
		return System.getProperty("baseUrl", baseUrl);
	}

	public static void setCrcToken(String token) {
		crcToken = token;
	}

	public static String getCrcToken() {
		return crcToken;
	}
}
