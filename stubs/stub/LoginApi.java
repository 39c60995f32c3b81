// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: login and the current user.
 */
public class LoginApi {

	/** The login payload's key, shared with the client's AESUtil. */
	private static final String KEY = "autotest-aes-key";

	static void register(StubServer server) {
		server.route("/mams-rest/login", LoginApi::login);
		server.route("/mams-rest/user/admin", call -> adminUser(call.store, call.user()));
	}

	static Object login(Call call) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(call.json().getString("params")));
		JSONObject params = new JSONObject(new String(plain, StandardCharsets.UTF_8));
		JSONObject user = call.store.find("users", "userCode", params.optString("userCode"));
		if (user == null || !user.getString("password").equals(params.optString("password"))) {
			return new JSONObject().put("statusCode", "1").put("message", "用户名或密码错误");
		}
		String token = UUID.randomUUID().toString();
		call.store.tokens.put(token, user);
		return new JSONObject().put("statusCode", "0").put("dataResult", new JSONObject().put("crctoken", token));
	}

	/** The fields LoginTest.adminUser reads, from the user and their company and department. */
	static JSONObject adminUser(Store store, JSONObject user) {
		JSONObject company = store.find("companies", "companyCode", user.getString("company"));
		JSONObject dept = store.find("departments", "deptId", user.getString("deptId"));
		return new JSONObject().put("userCode", user.getString("userCode")).put("userName", user.getString("userName"))
				.put("empNo", String.valueOf(user.get("empId"))).put("occupation", user.optString("occupation"))
				.put("telephone", user.optString("telephone")).put("email", user.optString("email"))
				.put("substitute", false).put("applyDate", user.optString("applyDate"))
				.put("company", company.getString("companyCode")).put("companyDesc", company.getString("companyName"))
				.put("departmentId", dept.getString("deptId")).put("department", dept.getString("deptName"));
	}
}
