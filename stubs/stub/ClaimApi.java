// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: claims, their vendors, lines and payment plans, the
 * approval flow and tasks.
 */
public class ClaimApi {

	static void register(StubServer server) {
		server.route("/ems-claim/claim/saveClaimHeadAndLine", ClaimApi::saveHead);
		server.route("/ems-claim/claim/getClaimHeadAndLine", call -> claim(call.store, call.json().opt("claimId")));
		server.route("/ems-claim/claimTravelInfo/insert", ClaimApi::insertTravel);
		server.route("/ems-claim/claimLine/findList", ClaimApi::findLines);
		server.route("/ems-claim/claim/submitProcess", ClaimApi::submit);
		server.route("/ems-process-service/task/findmytodo", ClaimApi::findMyTodo);
		server.route("/ems-process-service/task/adminsubmit", ClaimApi::adminSubmit);
		server.route("/ems-claim/claimLine/insert", ClaimApi::insertLine);
		server.route("/ems-claim/claimPayPlan/insert", ClaimApi::insertPayPlan);
		server.route("/ems-claim/claimPayPlan/findList", ClaimApi::findPayPlans);
	}

	/** The object, or 404 with the message when it is null. */
	static JSONObject found(JSONObject object, String message) {
		if (object == null) {
			throw new StubError(404, message);
		}
		return object;
	}

	static JSONObject claim(Store store, Object claimId) {
		return found(store.find("claims", "claimId", claimId), "no such claim: " + claimId);
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A draft claim head of the caller, in the category, for the department named in the company named, to the vendor when one is given. */
	static JSONObject saveHead(Call call) {
		JSONObject request = call.json();
		JSONObject category = BaseDataApi.category(call.store, request);
		JSONObject company = found(call.store.find("companies", "companyName", request.optString("companyName")), "no such company");
		List<JSONObject> depts = call.store.filter("departments", d -> d.getString("company").equals(company.getString("companyCode"))
				&& d.getString("deptName").equals(request.optString("deptName")));
		JSONObject dept = found(depts.isEmpty() ? null : depts.get(0), "no such department");
		JSONObject claim = new JSONObject().put("claimId", call.store.nextId()).put("claimNo", "")
				.put("categoryCode", category.getString("categoryCode")).put("categoryName", category.getString("categoryName"))
				.put("applicant", call.user().getString("userCode")).put("company", company.getString("companyCode"))
				.put("companyName", company.getString("companyName")).put("deptId", dept.getString("deptId"))
				.put("deptName", dept.getString("deptName")).put("applyDate", LocalDate.now().toString()).put("amount", 0)
				.put("status", "DRAFT").put("waitingAct", 0).put("lines", new JSONArray());
		if (!request.optString("vendorCode").isEmpty()) {
			JSONObject vendor = found(call.store.find("vendors", "vendorCode", request.getString("vendorCode")), "no such vendor");
			claim.put("vendorCode", vendor.getString("vendorCode")).put("vendorName", vendor.getString("vendorName"));
		}
		call.store.list("claims").put(claim);
		return claim;
	}

	/** Adds a line to the claim with a new lineId; the claim's amount becomes the sum of its lines. */
	static JSONObject addLine(Store store, JSONObject claim, JSONObject line) {
		JSONArray lines = claim.getJSONArray("lines").put(line.put("lineId", store.nextId()));
		double amount = 0;
		for (int i = 0; i < lines.length(); i++) {
			amount += lines.getJSONObject(i).getDouble("amount");
		}
		claim.put("amount", amount);
		return line;
	}

	/** The travel line: its amount is the standard's per-day amount times its days. */
	static JSONObject insertTravel(Call call) {
		JSONObject request = call.json();
		JSONObject claim = claim(call.store, request.opt("claimId"));
		JSONObject standard = found(call.store.find("travelStandards", "standardId", request.opt("standardId")), "no such travel standard");
		JSONObject line = addLine(call.store, claim, new JSONObject(request, "subCategoryCode", "subCategoryName", "startCity",
				"desCity", "vehicle", "vehicleLevel", "projectCode", "standardId").put("lineType", "travel")
				.put("amount", standard.getInt("perDay") * standard.getInt("days")));
		return new JSONObject().put("lineId", line.get("lineId")).put("amount", line.get("amount"))
				.put("applyCompany", claim.getString("companyName"))
				.put("applyOrg", BaseDataApi.org(call.store.find("departments", "deptId", claim.getString("deptId"))));
	}

	/** The claim's lines, only those of the given type when one is given. */
	static JSONArray findLines(Call call) {
		JSONObject request = call.json();
		JSONArray lines = new JSONArray();
		for (Object line : claim(call.store, request.opt("claimId")).getJSONArray("lines")) {
			if (request.optString("type").isEmpty() || request.optString("type").equals(((JSONObject) line).optString("lineType"))) {
				lines.put(line);
			}
		}
		return lines;
	}

	/** Numbers a draft claim, keeps the flow it is submitted to and opens its first task. */
	static JSONObject submit(Call call) {
		JSONObject request = call.json();
		JSONObject claim = claim(call.store, request.opt("claimId"));
		if (!claim.getString("status").equals("DRAFT")) {
			throw new StubError(400, "claim already submitted: " + claim.getString("claimNo"));
		}
		found(call.store.find("categories", "processKey", request.optString("processKey")), "no such flow");
		int numbered = call.store.filter("claims", c -> !c.getString("claimNo").isEmpty()).size();
		claim.put("claimNo", "BX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", numbered + 1))
				.put("processKey", request.getString("processKey"));
		advance(call.store, claim, null);
		return progress(call.store, claim);
	}

	/** Opens a task of the claim for the assignee: actId 0 for a reviewer, 1 or 2 for an accountant review. */
	static JSONObject openTask(Store store, JSONObject claim, String assignee, int actId) {
		JSONObject task = new JSONObject().put("taskId", store.nextId()).put("claimId", claim.get("claimId"))
				.put("claimNo", claim.getString("claimNo")).put("processKey", claim.optString("processKey")).put("assignee", assignee)
				.put("actId", actId).put("status", "OPEN").put("createTime", now()).put("approveTime", "");
		store.list("tasks").put(task);
		return task;
	}

	/**
	 * The flow rule, after a submit (done null) or an approved task: each reviewer step of the
	 * category's flow opens a task for its first approver, or for its second when the step has two
	 * and the amount is amountLimit or more; after the last step the claim waits in the pool for
	 * act 1, after act 1 for act 2, and act 2 approves it.
	 */
	static void advance(Store store, JSONObject claim, JSONObject done) {
		int act = done == null ? 0 : done.getInt("actId");
		if (act > 0) {
			claim.put("status", act == 1 ? "POOL" : "APPROVED").put("waitingAct", act == 1 ? 2 : 0);
			return;
		}
		JSONObject category = store.find("categories", "processKey", claim.getString("processKey"));
		JSONArray flow = category.getJSONArray("flow");
		int step = done == null ? 0 : claim.getInt("step") + 1;
		if (step == flow.length()) {
			claim.put("status", "POOL").put("waitingAct", 1);
			return;
		}
		JSONArray approvers = flow.getJSONArray(step);
		boolean over = claim.getDouble("amount") >= category.getDouble("amountLimit");
		claim.put("status", "AUDITING").put("step", step);
		openTask(store, claim, approvers.getString(over && approvers.length() > 1 ? 1 : 0), 0);
	}

	/** Where the claim stands: its status, the act it waits for and who holds its open task. */
	static JSONObject progress(Store store, JSONObject claim) {
		List<JSONObject> open = store.filter("tasks", t -> t.get("claimId").equals(claim.get("claimId")) && t.getString("status").equals("OPEN"));
		return new JSONObject().put("claimId", claim.get("claimId")).put("claimNo", claim.getString("claimNo"))
				.put("status", claim.getString("status")).put("waitingAct", claim.getInt("waitingAct")).put("amount", claim.get("amount"))
				.put("nextTaskId", open.isEmpty() ? "" : open.get(0).get("taskId"))
				.put("nextAssignee", open.isEmpty() ? "" : open.get(0).getString("assignee"));
	}

	/** The caller's open tasks, of the claim numbered params.claimNum when given, paged. */
	static JSONObject findMyTodo(Call call) {
		JSONObject request = call.json();
		String user = call.user().getString("userCode");
		String claimNum = request.optJSONObject("params", new JSONObject()).optString("claimNum");
		return Store.page(call.store.filter("tasks", t -> t.getString("assignee").equals(user) && t.getString("status").equals("OPEN")
				&& (claimNum.isEmpty() || t.getString("claimNo").equals(claimNum))), request);
	}

	/** Approves the caller's open task and moves its claim on; 404 for no open task, 403 for another's. */
	static JSONObject adminSubmit(Call call) {
		JSONObject request = call.json();
		JSONObject task = call.store.find("tasks", "taskId", request.opt("taskId"));
		if (task == null || !task.getString("status").equals("OPEN")) {
			throw new StubError(404, "no open task: " + request.opt("taskId"));
		}
		if (!task.getString("assignee").equals(call.user().getString("userCode"))) {
			throw new StubError(403, "task " + task.get("taskId") + " is not yours");
		}
		task.put("status", "DONE").put("approveTime", now()).put("approveResult", request.optString("approveResult"))
				.put("comment", request.optString("comment"));
		JSONObject claim = claim(call.store, task.get("claimId"));
		advance(call.store, claim, task);
		return progress(call.store, claim);
	}

	/** A loan line of the claim, for the amount sent, of one of its category's subcategories or of the category itself. */
	static JSONObject insertLine(Call call) {
		JSONObject request = call.json();
		JSONObject claim = claim(call.store, request.opt("claimId"));
		String code = request.optString("subCategoryCode");
		String name = code.equals(claim.getString("categoryCode")) ? claim.getString("categoryName") : null;
		for (Object sub : call.store.find("categories", "categoryCode", claim.getString("categoryCode")).getJSONArray("subCategories")) {
			if (((JSONObject) sub).getString("subCategoryCode").equals(code)) {
				name = ((JSONObject) sub).getString("subCategoryName");
			}
		}
		if (name == null) {
			throw new StubError(404, "no such subcategory of " + claim.getString("categoryCode") + ": " + code);
		}
		return addLine(call.store, claim, new JSONObject(request, "subCategoryCode", "projectCode").put("subCategoryName", name)
				.put("lineType", "loan").put("amount", request.getDouble("amount")));
	}

	/** The claim's payment plan: to the vendor on its head, for its amount, due today. */
	static JSONObject insertPayPlan(Call call) {
		JSONObject claim = claim(call.store, call.json().opt("claimId"));
		if (!claim.has("vendorCode")) {
			throw new StubError(400, "claim " + claim.get("claimId") + " has no vendor");
		}
		JSONObject plan = new JSONObject(claim, "claimId", "vendorCode", "vendorName", "amount").put("planId", call.store.nextId())
				.put("payPlandueDate", LocalDate.now().toString());
		call.store.list("claimPayPlans").put(plan);
		return plan;
	}

	static JSONArray findPayPlans(Call call) {
		Object claimId = claim(call.store, call.json().opt("claimId")).get("claimId");
		return new JSONArray(call.store.filter("claimPayPlans", p -> p.get("claimId").equals(claimId)));
	}
}
