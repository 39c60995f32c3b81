package stub;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: base data (companies, departments and their
 * employees, categories, vendors, projects, cities, value sets).
 */
public class BaseDataApi {

	static void register(StubServer server) {
		server.route("/mams-rest/org/findDepts", BaseDataApi::findDepts);
		server.route("/mams-rest/org/findDeptUsers", BaseDataApi::findDeptUsers);
		server.route("/mams-rest/valueset/findItems", call -> valueSetItems(call.store, call.json().getString("code")));
	}

	/** Departments of the company named, filtered by deptName when given, and by having employees. */
	static JSONArray findDepts(Call call) {
		JSONObject request = call.json();
		JSONObject company = call.store.find("companies", "companyName", request.optString("companyName"));
		String deptName = request.optString("deptName");
		boolean hasEmployees = request.optBoolean("hasEmployees");
		JSONArray depts = new JSONArray();
		if (company == null) {
			return depts;
		}
		for (JSONObject dept : call.store.filter("departments", d -> d.getString("company").equals(company.getString("companyCode"))
				&& (deptName.isEmpty() || d.getString("deptName").equals(deptName)))) {
			if (!hasEmployees || !employees(call.store, dept.getString("deptId")).isEmpty()) {
				depts.put(new JSONObject().put("id", dept.getString("deptId")).put("title", dept.getString("deptName"))
						.put("code", dept.getString("deptCode")).put("type", "DEPT").put("companyCode", dept.getString("company")));
			}
		}
		return depts;
	}

	static List<JSONObject> employees(Store store, String deptId) {
		return store.filter("users", u -> u.getString("deptId").equals(deptId));
	}

	static JSONArray findDeptUsers(Call call) {
		String deptId = call.json().getString("deptId");
		JSONArray users = new JSONArray();
		for (JSONObject user : employees(call.store, deptId)) {
			users.put(new JSONObject().put("id", String.valueOf(user.get("empId"))).put("title", user.getString("userName"))
					.put("code", user.getString("userCode")).put("parentId", deptId).put("type", "EMPLOYEE")
					.put("companyCode", user.getString("company")));
		}
		return users;
	}

	/** The items of a value set, each with vsiKey and vsiValue; empty for an unknown code. */
	static JSONArray valueSetItems(Store store, String code) {
		JSONObject set = store.find("valueSets", "code", code);
		return set == null ? new JSONArray() : set.getJSONArray("items");
	}
}
