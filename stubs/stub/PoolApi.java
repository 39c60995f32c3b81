// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: accountant groups, work scopes, calendar, duty records and the accounting pool.
 */
public class PoolApi {

	private static final String PATH = "/ems-accountant-job-pool/";

	static void register(StubServer server) {
		server.route(PATH + "group/save2update", PoolApi::saveGroup);
		server.route(PATH + "group/findByNameOrType",
				call -> new JSONArray(call.store.filter("groups", g -> g.getString("groupType").equals(call.query("groupType")))));
		server.route(PATH + "group/findCrewsByGroupId", call -> {
			JSONObject group = call.store.find("groups", "groupId", call.query("groupId"));
			return group == null ? new JSONArray() : group.getJSONArray("crews");
		});
		server.route(PATH + "groupWork/findList", call -> list(call, "workScopes", ""));
		server.route(PATH + "groupWork/save", PoolApi::saveWorkScope);
		server.route(PATH + "calendar/findAll", PoolApi::calendar);
		server.route(PATH + "calendar/setWorkFlag", call -> setDay(call, "workFlag"));
		server.route(PATH + "calendar/setAllWorkTime", call -> setDay(call, "workStime", "workEtime", "workStime2", "workEtime2"));
		server.route(PATH + "record/listOffDuty", call -> list(call, "dutyRecords", "0"));
		server.route(PATH + "record/listOnDuty", call -> list(call, "dutyRecords", "1"));
		server.route(PATH + "record/save", PoolApi::saveRecord);
		server.route(PATH + "pool/list", call -> pool(call, false));
		server.route(PATH + "pool/unassignedList", call -> pool(call, true));
		server.route(PATH + "pool/grouping", call -> {
			JSONObject claim = waiting(call.store, call.json());
			return new JSONArray(call.store.filter("groups", g -> fits(call.store, g, claim)));
		});
		server.route(PATH + "pool/assigning", PoolApi::assign);
	}

	/** A new group led by its first member, with one crew per member of groupMembers/crewCodes/crewNames (same order). */
	static JSONObject saveGroup(Call call) {
		JSONObject in = call.json();
		int groupId = call.store.nextId();
		String groupCode = "G" + groupId;
		String[] ids = in.getString("groupMembers").split(","), codes = in.getString("crewCodes").split(","),
				names = in.getString("crewNames").split(",");
		String createdBy = call.user().getString("userCode");
		JSONArray crews = new JSONArray();
		for (int i = 0; i < ids.length; i++) {
			crews.put(new JSONObject().put("crewId", call.store.nextId()).put("crewEmpId", Integer.parseInt(ids[i]))
					.put("crewEmpCode", codes[i]).put("crewEmpName", names[i]).put("groupId", groupId).put("groupCode", groupCode)
					.put("createdBy", createdBy));
		}
		JSONObject group = new JSONObject(in, "groupName", "groupType", "delFlg", "groupLeaderName", "groupDeptId", "groupDeptName", "memberTasks")
				.put("groupId", groupId).put("groupCode", groupCode).put("groupLeaderId", Integer.parseInt(in.getString("groupLeaderIdStr")))
				.put("crews", crews);
		call.store.list("groups").put(group);
		return group;
	}

	/** A work scope of an existing group: stateCode "200" when kept, "404" with its msg for an unknown group. */
	static JSONObject saveWorkScope(Call call) {
		JSONObject in = call.json();
		JSONObject group = call.store.find("groups", "groupId", in.opt("groupId"));
		if (group == null) {
			return new JSONObject().put("stateCode", "404").put("msg", "小组不存在：" + in.opt("groupId"));
		}
		JSONObject scope = new JSONObject(in, "useFlay", "ouCode", "ouName", "expCategoryCode", "expCategoryName", "deptId", "deptName")
				.put("workspaceId", call.store.nextId()).put("groupId", group.getInt("groupId")).put("groupName", group.getString("groupName"))
				.put("groupType", group.getString("groupType")).put("rateValue", in.optString("modifyRateValue"));
		call.store.list("workScopes").put(scope);
		return new JSONObject().put("stateCode", "200").put("msg", "保存成功").put("workspaceId", scope.getInt("workspaceId"));
	}

	/** A duty record of a crew of an existing group, answered with its new recordId. */
	static JSONObject saveRecord(Call call) {
		JSONObject in = call.json();
		JSONObject group = call.store.find("groups", "groupId", in.opt("groupId"));
		JSONObject crew = null;
		for (Object each : group == null ? new JSONArray() : group.getJSONArray("crews")) {
			if (String.valueOf(((JSONObject) each).get("crewId")).equals(String.valueOf(in.opt("crewId")))) {
				crew = (JSONObject) each;
			}
		}
		if (crew == null) {
			throw new StubError(404, "no such crew " + in.opt("crewId") + " in group " + in.opt("groupId"));
		}
		JSONObject record = new JSONObject(crew, "crewId", "crewEmpId", "crewEmpCode", "crewEmpName", "groupId", "groupCode")
				.put("recordId", call.store.nextId()).put("groupName", group.getString("groupName")).put("groupType", group.getString("groupType"))
				.put("recordStime", in.getString("recordStime")).put("recordEtime", in.getString("recordEtime"))
				.put("settingDiff", in.getString("settingDiff"));
		call.store.list("dutyRecords").put(record);
		return record;
	}

	/** One page of a list's rows whose fields equal each non-empty request param (groupTypeCode is groupType), by settingDiff when given. */
	static JSONObject list(Call call, String name, String settingDiff) {
		JSONObject request = call.json();
		JSONObject params = request.optJSONObject("params", new JSONObject());
		if (params.has("groupTypeCode")) {
			params.put("groupType", params.remove("groupTypeCode"));
		}
		params.put("settingDiff", settingDiff);
		return Store.page(call.store.filter(name, row -> Store.matches(row, params)), request);
	}

	/** The calendar entries from startDate to endDate, by date. */
	static JSONArray calendar(Call call) {
		JSONObject in = call.json();
		List<JSONObject> days = call.store.filter("calendar", d -> d.getString("workDate").compareTo(in.getString("startDate")) >= 0
				&& d.getString("workDate").compareTo(in.getString("endDate")) <= 0);
		days.sort(Comparator.comparing(d -> d.getString("workDate")));
		return new JSONArray(days);
	}

	/**
	 * Sets the given fields of a day's entry and answers the entry. A missing entry is made first with the
	 * day's own state: workFlag "1" on a weekday, "0" at the weekend, and the default work times.
	 */
	static JSONObject setDay(Call call, String... fields) {
		JSONObject in = call.json();
		String date = in.getString("workDate");
		JSONObject day = call.store.find("calendar", "workDate", date);
		if (day == null) {
			day = new JSONObject().put("workDate", date).put("workFlag", LocalDate.parse(date).getDayOfWeek().getValue() <= 5 ? "1" : "0");
			for (Object item : BaseDataApi.valueSetItems(call.store, "ACCOUNT_CALENDAR_DEFAULT_WORKTIME")) {
				day.put(((JSONObject) item).getString("vsiKey"), ((JSONObject) item).getString("vsiValue"));
			}
			call.store.list("calendar").put(day);
		}
		for (String field : fields) {
			day.put(field, in.getString(field));
		}
		return day;
	}

	/** One page of the claims waiting for params.actId (only params.claimNum when given; only those not yet assigned for it when asked). */
	static JSONObject pool(Call call, boolean unassigned) {
		JSONObject request = call.json();
		JSONObject params = request.optJSONObject("params", new JSONObject());
		int act = params.getInt("actId");
		String claimNum = params.optString("claimNum");
		return Store.page(call.store.filter("claims", c -> c.getString("status").equals("POOL") && c.getInt("waitingAct") == act
				&& (claimNum.isEmpty() || c.getString("claimNo").equals(claimNum)) && !(unassigned && assigned(call.store, c, act))), request);
	}

	/** The claim numbered claimNum, which must be waiting in the pool for act actId. */
	static JSONObject waiting(Store store, JSONObject in) {
		JSONObject claim = ClaimApi.found(store.find("claims", "claimNo", in.optString("claimNum")), "no such claim: " + in.optString("claimNum"));
		if (!claim.getString("status").equals("POOL") || claim.getInt("waitingAct") != in.getInt("actId")) {
			throw new StubError(400, "claim " + claim.getString("claimNo") + " is not waiting for act " + in.get("actId"));
		}
		return claim;
	}

	/** Assigned for the act: a task of that act was opened for the claim. */
	static boolean assigned(Store store, JSONObject claim, int act) {
		return !store.filter("tasks", t -> t.get("claimId").equals(claim.get("claimId")) && t.getInt("actId") == act).isEmpty();
	}

	/** The group has a valid work scope (useFlay "0") of the claim's category, company and department. */
	static boolean fits(Store store, JSONObject group, JSONObject claim) {
		return !store.filter("workScopes", s -> s.get("groupId").equals(group.get("groupId")) && s.getString("useFlay").equals("0")
				&& s.getString("expCategoryCode").equals(claim.getString("categoryCode")) && s.getString("ouCode").equals(claim.getString("company"))
				&& s.getString("deptId").equals(claim.getString("deptId"))).isEmpty();
	}

	/**
	 * Hands a claim waiting for the act to the given group, if its work scope fits, today is a work day (today's
	 * calendar entry has workFlag "1", or there is none and it is a weekday) and the claim is not yet assigned for
	 * the act: the first crew whose employee has no off-duty record (settingDiff "0", in any group) covering now
	 * gets the act's task. Answers the crew with the claim number, act and task.
	 */
	static JSONObject assign(Call call) {
		JSONObject in = call.json();
		JSONObject claim = waiting(call.store, in);
		int act = in.getInt("actId");
		if (assigned(call.store, claim, act)) {
			throw new StubError(409, "claim " + claim.getString("claimNo") + " is already assigned for act " + act);
		}
		JSONObject group = ClaimApi.found(call.store.find("groups", "groupId", in.opt("groupId")), "no such group: " + in.opt("groupId"));
		if (!fits(call.store, group, claim)) {
			throw new StubError(400, "no work scope of group " + group.get("groupId") + " fits claim " + claim.getString("claimNo"));
		}
		LocalDate today = LocalDate.now();
		JSONObject day = call.store.find("calendar", "workDate", today.toString());
		if (day == null ? today.getDayOfWeek().getValue() > 5 : !day.getString("workFlag").equals("1")) {
			throw new StubError(400, today + " is not a work day");
		}
		String now = ClaimApi.now();
		for (Object each : group.getJSONArray("crews")) {
			JSONObject crew = (JSONObject) each;
			if (call.store.filter("dutyRecords", r -> r.getString("settingDiff").equals("0") && r.getString("crewEmpCode").equals(crew.getString("crewEmpCode"))
					&& r.getString("recordStime").compareTo(now) <= 0 && r.getString("recordEtime").compareTo(now) >= 0).isEmpty()) {
				JSONObject task = ClaimApi.openTask(call.store, claim, crew.getString("crewEmpCode"), act);
				return new JSONObject(crew, "crewId", "crewEmpId", "crewEmpCode", "crewEmpName", "groupId", "groupCode")
						.put("claimNo", claim.getString("claimNo")).put("actId", act).put("taskId", task.get("taskId"));
			}
		}
		throw new StubError(400, "every crew of group " + group.get("groupId") + " is off duty now");
	}
}
