// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: base data (companies, departments and their
 * employees, categories with their subcategories and approval flow, vendors, projects, cities and
 * travel standards, value sets).
 */
public class BaseDataApi {

	static void register(StubServer server) {
		server.route("/mams-rest/org/findDepts", BaseDataApi::findDepts);
		server.route("/mams-rest/org/findDeptUsers", BaseDataApi::findDeptUsers);
		server.route("/mams-rest/valueset/findItems", call -> valueSetItems(call.store, call.json().getString("code")));
		server.route("/ems-base-data/category/findCategoryList", call -> categories(call.store, call.json()));
		server.route("/ems-base-data/category/subcategory", call -> category(call.store, call.json()).getJSONArray("subCategories"));
		server.route("/ems-process-service/psc/selectFlowParam", call -> new JSONObject(category(call.store, call.json()),
				"categoryCode", "processKey", "formKey", "flow", "amountLimit"));
		server.route("/ems-base-data/mdOu/findCompanyList", call -> new JSONArray(matching(call.store, "companies", call.json(), "companyName")));
		server.route("/ems-base-data/vendor/findPagedVendorList", call -> Store.page(matching(call.store, "vendors",
				call.json().optJSONObject("params", new JSONObject()), "vendorType"), call.json()));
		server.route("/ems-base-data/project/findPagedProjectList", BaseDataApi::projects);
		server.route("/ems-base-data/city/findCityListForTrip", call -> new JSONArray(call.store.filter("cities",
				c -> !standards(call.store, c.getString("cityCode"), null).isEmpty())));
		server.route("/ems-claim/travel/findTravelStandard", BaseDataApi::travelStandard);
	}

	/** The objects of a list whose fields equal the request's, each field left empty in the request matching all. */
	static List<JSONObject> matching(Store store, String name, JSONObject request, String... fields) {
		return store.filter(name, o -> {
			for (String field : fields) {
				String wanted = request.optString(field);
				if (!wanted.isEmpty() && !wanted.equals(o.optString(field))) {
					return false;
				}
			}
			return true;
		});
	}

	/** Category heads, by categoryCode and categoryName when given, without their subcategories and flow. */
	static JSONArray categories(Store store, JSONObject request) {
		JSONArray heads = new JSONArray();
		for (JSONObject category : matching(store, "categories", request, "categoryCode", "categoryName")) {
			heads.put(new JSONObject(category, "categoryId", "categoryCode", "categoryName", "categoryType", "parentCode",
					"processKey", "formKey", "useFlag", "remark"));
		}
		return heads;
	}

	/** The category of the request's categoryCode, or else of its categoryName; 404 when none. */
	static JSONObject category(Store store, JSONObject request) {
		JSONObject byCode = store.find("categories", "categoryCode", request.optString("categoryCode"));
		return ClaimApi.found(byCode != null ? byCode : store.find("categories", "categoryName", request.optString("categoryName")),
				"no such category");
	}

	/** The projects open to the company of the claim named in params.claimId. */
	static JSONObject projects(Call call) {
		JSONObject request = call.json();
		JSONObject claim = ClaimApi.claim(call.store, request.optJSONObject("params", new JSONObject()).opt("claimId"));
		return Store.page(call.store.filter("projects", p -> p.getString("company").equals(claim.getString("company"))), request);
	}

	/** The travel standards between a city and another (any other when null), in either direction. */
	static List<JSONObject> standards(Store store, String city, String other) {
		return store.filter("travelStandards", t -> t.getString("startCity").equals(city) && (other == null || t.getString("desCity").equals(other))
				|| t.getString("desCity").equals(city) && (other == null || t.getString("startCity").equals(other)));
	}

	static JSONObject travelStandard(Call call) {
		JSONObject request = call.json();
		List<JSONObject> found = standards(call.store, request.optString("startCity"), request.optString("desCity"));
		return ClaimApi.found(found.isEmpty() ? null : found.get(0), "no travel standard between these cities");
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
				depts.put(org(dept));
			}
		}
		return depts;
	}

	/** A department as the org tree shows it: id, title, code, type DEPT, companyCode. */
	static JSONObject org(JSONObject dept) {
		return new JSONObject().put("id", dept.getString("deptId")).put("title", dept.getString("deptName"))
				.put("code", dept.getString("deptCode")).put("type", "DEPT").put("companyCode", dept.getString("company"));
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
