/*
 * Runs RequestPayClaimAudit.main twice against the stub server. It finds the claim each run made
 * by diffing the claim ids on the initial payment-preparation lines before and after the run. Each
 * claim is read back over HTTP, and the invoice number of its one line is used to look up its pay
 * plan. Both claims must be in the pool with one waiting act, with a plan marked as requested
 * whose amount matches the claim. The two runs must have taken different plan lines.
 */
package TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.Constants;
import frame.HttpHelper;
import functions.ems_claim.InitPaymentPreparation;
import functions.ems_claim.Payment;
import stub.StubServer;

public class RequestPayAuditJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	private static Set<Object> preparedClaimIds() {
		InitPaymentPreparation preparation = new InitPaymentPreparation();
		// Null asks for preparation lines with no condition; the claim ids go into a HashSet, so a
		// claim with several lines counts once.
		preparation.findInitPaymentPreparationByCondition(null);
		Set<Object> ids = new HashSet<Object>();
		for (Object line : preparation.getInitPaymentPreparations()) {
			ids.add(((JSONObject) line).get("claimId"));
		}
		return ids;
	}

	/** Runs RequestPayClaimAudit.main; the claim it made is the one whose request line became a preparation line. */
	private static JSONObject runMain() throws Exception {
		Set<Object> ids = preparedClaimIds();
		RequestPayClaimAudit.main(new String[0]);
		Set<Object> made = preparedClaimIds();
		// The difference holds the ids present after main but not before; exactly one is required,
		// so a run that adds none or two fails.
		made.removeAll(ids);
		assertEquals(1, made.size());
		return new JSONObject(HttpHelper.post("{\"claimId\":" + made.iterator().next() + "}", Constants.GET_CLAIM_HEAD_AND_LINE_URL));
	}

	/** The plan line of the claim's one request line, as the plan query shows it. */
	private static JSONObject plan(JSONObject claim) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		// Only the first claim line's invoice number is used as the filter, and the first plan in
		// the reply is taken.
		map.put("invoiceNo", claim.getJSONArray("lines").getJSONObject(0).getString("invoiceNo"));
		Payment payment = new Payment();
		payment.queryPlanList(map);
		return payment.getQueryPlanJSONObjects().get(0);
	}

	@Test
	public void payRequestPassesTheReviewersAndTheNextRunTakesAnotherPlan() throws Exception {
		JSONObject first = runMain();
		JSONObject second = runMain();
		for (JSONObject claim : new JSONObject[] { first, second }) {
			assertEquals("9101001", claim.getString("categoryCode"));
			assertEquals("POOL", claim.getString("status"));
			assertEquals(1, claim.getInt("waitingAct"));
			assertEquals(1, claim.getJSONArray("lines").length());
			assertEquals("Y", plan(claim).getString("createdPayRequest"));
			assertEquals(plan(claim).getDouble("invoiceAmount"), claim.getDouble("amount"), 0.001);
		}
		// Different plan line ids show that the second run did not reuse the plan the first run
		// took.
		assertNotEquals(plan(first).getInt("payPlanLineId"), plan(second).getInt("payPlanLineId"));
	}
}
