// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: payment preparation lines, pay batches, lookups and task history.
 * A preparation line is INIT until a batch takes it; then it is BATCHED and carries the batch's number.
 */
public class BatchApi {

	static void register(StubServer server) {
		server.route("/ems-claim/paymentPreparation/findInitByCondition",
				call -> new JSONArray(preparations(call.store, call.json().put("status", "INIT"))));
		server.route("/ems-payment/payPrepare/queryDetailInfo",
				call -> Store.page(preparations(call.store, call.json().getJSONObject("params")), call.json()));
		server.route("/ems-payment/payBatch/create", BatchApi::create);
		server.route("/ems-payment/payBatch/queryPayBatchInfo", call -> batch(call.store, "batchNo", call.json().getString("batchNo")));
		server.route("/ems-payment/payBatch/getPayLineDetailsByGroup", BatchApi::linesByVendor);
		server.route("/ems-payment/payBatch/payAmountCalculation", call -> sum(call.json().getJSONArray("lines")));
		server.route("/ems-payment/paymentConfig/findList",
				call -> new JSONArray(call.store.filter("paymentConfigs", c -> Store.matches(c, call.json()))));
		server.route("/ems-process-service/task/myProcessed", BatchApi::myProcessed);
	}

	/** The caller's approved tasks, newest first, with their claims, whose claim was applied from applyStartDate to applyEndDate (either may be empty), paged. */
	static JSONObject myProcessed(Call call) {
		JSONObject params = call.json().getJSONObject("params");
		String user = call.user().getString("userCode");
		String from = params.optString("applyStartDate");
		String to = params.optString("applyEndDate");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject task : call.store.filter("tasks", t -> t.getString("assignee").equals(user) && t.getString("status").equals("DONE"))) {
			JSONObject claim = ClaimApi.claim(call.store, task.get("claimId"));
			String applied = claim.getString("applyDate");
			if (Store.within(applied, from, to)) {
				rows.add(0, new JSONObject(task.toMap()).put("categoryName", claim.getString("categoryName"))
						.put("applicant", claim.getString("applicant")).put("applyDate", applied).put("amount", claim.get("amount")));
			}
		}
		return Store.page(rows, call.json());
	}

	/** The preparation lines whose fields equal every non-empty condition sent. */
	static List<JSONObject> preparations(Store store, JSONObject conditions) {
		return store.filter("preparations", line -> Store.matches(line, conditions));
	}

	/** The line count and total amount of the lines. */
	static JSONObject sum(JSONArray lines) {
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < lines.length(); i++) {
			total = total.add(new BigDecimal(String.valueOf(lines.getJSONObject(i).get("amount"))));
		}
		return new JSONObject().put("lineCount", lines.length()).put("totalAmount", total);
	}

	/** A batch of the INIT lines sent, numbered PB + date + sequence; a line not INIT is refused. */
	static JSONObject create(Call call) {
		String userCode = call.user().getString("userCode");
		JSONArray lines = new JSONArray();
		for (Object id : new LinkedHashSet<>(call.json().getJSONArray("payRequestIds").toList())) {
			JSONObject line = call.store.find("preparations", "payRequestLineId", id);
			if (line == null || !"INIT".equals(line.getString("status"))) {
				throw new StubError(400, "付款准备行 " + id + " 不存在或已生成批次");
			}
			lines.put(line);
		}
		if (lines.isEmpty()) {
			throw new StubError(400, "没有付款准备行");
		}
		JSONArray batches = call.store.list("payBatches");
		String batchNo = "PB" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", batches.length() + 1);
		JSONObject batch = sum(lines).put("payBatchId", String.valueOf(call.store.nextId())).put("batchNo", batchNo)
				.put("createdBy", userCode).put("createdDate", LocalDate.now().toString());
		for (int i = 0; i < lines.length(); i++) {
			lines.getJSONObject(i).put("status", "BATCHED").put("batchNo", batchNo);
		}
		batches.put(batch);
		return batch;
	}

	static JSONObject batch(Store store, String field, String value) {
		JSONObject batch = store.find("payBatches", field, value);
		if (batch == null) {
			throw new StubError(404, "付款批次不存在: " + value);
		}
		return batch;
	}

	/** The lines of the batch (by batchId) grouped by vendor, each group with its line count and total. */
	static JSONArray linesByVendor(Call call) {
		String batchNo = batch(call.store, "payBatchId", call.json().getString("batchId")).getString("batchNo");
		Map<String, JSONObject> groups = new LinkedHashMap<>();
		for (JSONObject line : call.store.filter("preparations", l -> batchNo.equals(l.optString("batchNo")))) {
			groups.computeIfAbsent(line.getString("vendorCode"), code -> new JSONObject().put("vendorCode", code)
					.put("vendorName", line.getString("vendorName")).put("lines", new JSONArray())).getJSONArray("lines").put(line);
		}
		JSONArray result = new JSONArray();
		for (JSONObject group : groups.values()) {
			JSONObject sum = sum(group.getJSONArray("lines"));
			result.put(group.put("lineCount", sum.get("lineCount")).put("totalAmount", sum.get("totalAmount")));
		}
		return result;
	}
}
