// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: pay plans, payment request claims and pay info.
 * A payment request claim is a claim (ClaimApi) whose lines are request lines made from plan lines;
 * "payRequestLines" holds those same line objects by payRequestLineId. A request line's saved pay
 * info is its "payInfo"; at its first save the line becomes an INIT payment-preparation line.
 */
public class PaymentApi {

	/** Plan fields that a non-empty query param of the same name must equal. */
	private static final String[] PLAN_FIELDS = { "ouCode", "invoiceNo", "vendorCode", "vendorName", "projectCode",
			"projectName", "currency", "categoryCode", "createdPayRequest" };

	static void register(StubServer server) {
		server.route("/ems-claim/payPlan/queryPlanList", PaymentApi::queryPlanList);
		server.route("/ems-claim/payInfo/defaultBankInfo", call -> defaultBank(call.store, call.json().optString("compCode")));
		server.route("/ems-claim/claim/payRequestSaveClaimHeadAndLine", PaymentApi::savePayRequest);
		server.route("/ems-claim/payInfo/saveClaimPayInfo", PaymentApi::saveClaimPayInfo);
		server.route("/ems-claim/payInfo/checkPayWay", PaymentApi::checkPayWay);
		server.route("/ems-claim/payInfo/query/", PaymentApi::queryPayInfo);
		server.route("/ems-claim/payInfo/save", PaymentApi::savePayInfo);
		server.route("/ems-claim/payInfo/defaultPaymentInfo", PaymentApi::defaultPaymentInfo);
		// The data file's payment request claims hold their request lines: keep those same objects by id.
		for (Object claim : server.store.list("claims")) {
			for (Object line : ((JSONObject) claim).getJSONArray("lines")) {
				if (((JSONObject) line).optString("lineType").equals("payRequest")) {
					server.store.list("payRequestLines").put(line);
				}
			}
		}
	}

	/** One page of the pay plans that match every non-empty param, due from payPlandueDateFrom to To (inclusive). */
	static JSONObject queryPlanList(Call call) {
		JSONObject request = call.json();
		JSONObject params = request.optJSONObject("params", new JSONObject());
		String from = params.optString("payPlandueDateFrom");
		String to = params.optString("payPlandueDateTo");
		List<JSONObject> plans = BaseDataApi.matching(call.store, "payPlans", params, PLAN_FIELDS);
		plans.removeIf(plan -> !Store.within(plan.getString("payPlandueDate"), from, to));
		return Store.page(plans, request);
	}

	/** The default bank account of the company; 404 when it has none or is unknown. */
	static JSONObject defaultBank(Store store, String compCode) {
		List<JSONObject> accounts = store.filter("bankAccounts",
				a -> a.getString("compCode").equals(compCode) && a.getString("defaultFlag").equals("Y"));
		if (accounts.isEmpty()) {
			throw new StubError(404, "no default bank account for compCode " + compCode);
		}
		return accounts.get(0);
	}

	/**
	 * A claim head of the caller (ClaimApi.saveHead) with a request line for each plan line sent,
	 * for the plan's invoice amount; those plans become requested. A plan already requested is refused.
	 */
	static JSONObject savePayRequest(Call call) {
		List<JSONObject> plans = new ArrayList<>();
		for (Object sent : call.json().getJSONArray("payLineJsonData")) {
			Object id = ((JSONObject) sent).opt("payPlanLineId");
			JSONObject plan = ClaimApi.found(call.store.find("payPlans", "payPlanLineId", id), "no such pay plan line: " + id);
			if (!plan.getString("createdPayRequest").equals("N")) {
				throw new StubError(400, "pay plan line " + id + " already has a pay request");
			}
			plans.add(plan);
		}
		JSONObject claim = ClaimApi.saveHead(call);
		for (JSONObject plan : plans) {
			JSONObject line = new JSONObject(plan, "payPlanLineId", "vendorCode", "vendorName", "invoiceNo", "currency", "projectCode")
					.put("payRequestLineId", call.store.nextId()).put("claimId", claim.get("claimId")).put("lineType", "payRequest")
					.put("amount", plan.get("invoiceAmount"));
			call.store.list("payRequestLines").put(ClaimApi.addLine(call.store, claim, line));
			plan.put("createdPayRequest", "Y");
		}
		return new JSONObject(claim, "claimId", "claimNo", "categoryCode", "amount", "status").put("payRequestLines", claim.get("lines"));
	}

	/** The request line of this id, of the claim when claimId is not null; 404 otherwise. */
	static JSONObject requestLine(Store store, Object id, Object claimId) {
		JSONObject line = store.find("payRequestLines", "payRequestLineId", id);
		boolean other = line != null && claimId != null && !String.valueOf(claimId).equals(String.valueOf(line.get("claimId")));
		return ClaimApi.found(other ? null : line, "no pay request line " + id + (claimId == null ? "" : " in claim " + claimId));
	}

	/** The lines of request.payRequestLines, each one of request.claimId's request lines. */
	static List<JSONObject> sentLines(Store store, JSONObject request) {
		Object claimId = ClaimApi.claim(store, request.opt("claimId")).get("claimId");
		List<JSONObject> lines = new ArrayList<>();
		for (Object sent : request.getJSONArray("payRequestLines")) {
			lines.add(requestLine(store, ((JSONObject) sent).opt("payRequestLineId"), claimId));
		}
		return lines;
	}

	/** A request line's default pay details: its amount to its vendor, from its company's default bank account. */
	static JSONObject defaults(Store store, JSONObject line) {
		JSONObject claim = ClaimApi.claim(store, line.get("claimId"));
		JSONObject bank = defaultBank(store, claim.getString("company"));
		return new JSONObject(line, "payRequestLineId", "claimId", "amount", "currency", "vendorCode", "vendorName")
				.put("ouCode", claim.getString("company")).put("ouName", claim.getString("companyName"))
				.put("accountName", bank.getString("accountName")).put("accountNo", bank.getString("accountNo"))
				.put("bankName", bank.getString("bankName")).put("payWay", "");
	}

	/** Keeps the line's pay info; at its first save the line becomes an INIT preparation line of its claim. */
	static void keepInfo(Store store, JSONObject line, JSONObject info) {
		line.put("payInfo", info);
		JSONObject preparation = store.find("preparations", "payRequestLineId", line.get("payRequestLineId"));
		if (preparation == null) {
			JSONObject claim = ClaimApi.claim(store, line.get("claimId"));
			preparation = new JSONObject(line, "payRequestLineId", "claimId", "vendorCode", "vendorName", "amount", "currency")
					.put("claimNo", claim.getString("claimNo")).put("ouCode", claim.getString("company")).put("status", "INIT");
			store.list("preparations").put(preparation);
		}
		preparation.put("payWay", info.optString("payWay"));
	}

	/** Saves the default pay details of the claim's lines sent, and answers them. */
	static JSONObject saveClaimPayInfo(Call call) {
		JSONObject request = call.json();
		JSONArray infos = new JSONArray();
		for (JSONObject line : sentLines(call.store, request)) {
			JSONObject info = defaults(call.store, line);
			keepInfo(call.store, line, info);
			infos.put(info);
		}
		return new JSONObject().put("claimId", request.get("claimId")).put("payRequestLines", infos);
	}

	/** Whether payWay is an item of the PAY_WAY value set, for the claim's lines sent; 400 when it is not. */
	static JSONObject checkPayWay(Call call) {
		JSONObject request = call.json();
		JSONArray ids = new JSONArray();
		for (JSONObject line : sentLines(call.store, request)) {
			ids.put(line.get("payRequestLineId"));
		}
		for (Object item : BaseDataApi.valueSetItems(call.store, "PAY_WAY")) {
			if (((JSONObject) item).getString("vsiKey").equals(request.optString("payWay"))) {
				return new JSONObject().put("payWay", request.getString("payWay")).put("payWayName", ((JSONObject) item).getString("vsiValue"))
						.put("claimId", request.get("claimId")).put("payRequestLineIds", ids);
			}
		}
		throw new StubError(400, "no such pay way: " + request.optString("payWay"));
	}

	/** {payRequestLineId}/{payWay}: the line's pay info saved with that pay way, else its defaults with it. */
	static JSONObject queryPayInfo(Call call) {
		String[] parts = call.rest().split("/", 2);
		String payWay = parts.length > 1 ? parts[1] : "";
		JSONObject line = requestLine(call.store, parts[0], null);
		JSONObject saved = line.optJSONObject("payInfo");
		return saved != null && saved.optString("payWay").equals(payWay) ? saved : defaults(call.store, line).put("payWay", payWay);
	}

	/** Keeps the pay info sent for each of payRequestLineIds and answers UPDATE_SUCCESS; 400 with no line. */
	static String savePayInfo(Call call) {
		JSONObject request = call.json();
		JSONArray ids = (JSONArray) request.remove("payRequestLineIds");
		if (ids == null || ids.isEmpty()) {
			throw new StubError(400, "no payRequestLineIds");
		}
		for (Object id : ids) {
			JSONObject line = requestLine(call.store, id, null);
			keepInfo(call.store, line, new JSONObject(request.toMap()).put("payRequestLineId", line.get("payRequestLineId"))
					.put("claimId", line.get("claimId")));
		}
		return "UPDATE_SUCCESS";
	}

	/** The claim's default pay details: its company's default bank account and each request line's defaults. */
	static JSONObject defaultPaymentInfo(Call call) {
		JSONObject claim = ClaimApi.claim(call.store, call.json().opt("claimId"));
		JSONArray lines = new JSONArray();
		for (JSONObject line : call.store.filter("payRequestLines", l -> l.get("claimId").equals(claim.get("claimId")))) {
			lines.put(defaults(call.store, line));
		}
		return new JSONObject(claim, "claimId", "claimNo", "amount").put("bank", defaultBank(call.store, claim.getString("company")))
				.put("payRequestLines", lines);
	}
}
