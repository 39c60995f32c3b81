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
		List<JSONObject> rows = call.store.filter(name, row -> {
			for (String key : params.keySet()) {
				String want = String.valueOf(params.get(key));
				if (!want.isEmpty() && !want.equals(String.valueOf(row.opt(key)))) {
					return false;
				}
			}
			return true;
		});
		return Store.page(rows, request);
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
}
