package stub;

import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the expense-management server: pay plans, payment request claims and pay info.
 */
public class PaymentApi {

	/** Plan fields that a non-empty query param of the same name must equal. */
	private static final String[] PLAN_FIELDS = { "ouCode", "invoiceNo", "vendorCode", "vendorName", "projectCode",
			"projectName", "currency", "categoryCode", "createdPayRequest" };

	static void register(StubServer server) {
		server.route("/ems-claim/payPlan/queryPlanList", PaymentApi::queryPlanList);
		server.route("/ems-claim/payInfo/defaultBankInfo", PaymentApi::defaultBankInfo);
	}

	/** One page of the pay plans that match every non-empty param, due from payPlandueDateFrom to To (inclusive). */
	static JSONObject queryPlanList(Call call) {
		JSONObject request = call.json();
		JSONObject params = request.optJSONObject("params", new JSONObject());
		String from = params.optString("payPlandueDateFrom");
		String to = params.optString("payPlandueDateTo");
		List<JSONObject> plans = call.store.filter("payPlans", plan -> {
			for (String field : PLAN_FIELDS) {
				String value = params.optString(field);
				if (!value.isEmpty() && !value.equals(plan.optString(field))) {
					return false;
				}
			}
			String due = plan.getString("payPlandueDate");
			return (from.isEmpty() || due.compareTo(from) >= 0) && (to.isEmpty() || due.compareTo(to) <= 0);
		});
		return Store.page(plans, request);
	}

	/** The default bank account of the company given by compCode; 404 when it has none or is unknown. */
	static JSONObject defaultBankInfo(Call call) {
		String compCode = call.json().optString("compCode");
		List<JSONObject> accounts = call.store.filter("bankAccounts",
				a -> a.getString("compCode").equals(compCode) && a.getString("defaultFlag").equals("Y"));
		if (accounts.isEmpty()) {
			throw new StubError(404, "no default bank account for compCode " + compCode);
		}
		return accounts.get(0);
	}
}
