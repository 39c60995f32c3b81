/*
 * Runs the employee-loan and vendor-prepayment audit test cases, then reads each resulting claim
 * back over HTTP to check its state. Both tests go through claimPastReviewerF. It reads the claim
 * whose id the test case left in BaseTestCase.resultMap. It checks that the claim sits in the pool
 * with one waiting act and carries the claim number and amount that the map holds. The employee
 * test then sums the claim's loan lines against the head amount. The vendor test compares the
 * first pay plan's vendor and amount with the claim.
 */
package TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.Constants;
import frame.HttpHelper;
import functions.ems_claim.ClaimLine;
import functions.ems_claim.ClaimPay;
import stub.StubServer;

public class LoanAuditJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once before this class's tests, so the requests below have a server to answer
		// them.
		StubServer.startForTests();
	}

	/** The claim resultMap names, checked to wait in the pool past reviewer_f and to match resultMap. */
	private static JSONObject claimPastReviewerF(String categoryCode) throws Exception {
		// The id comes from resultMap, so this only works after a test case has filled the map;
		// the id is spliced into the JSON body unquoted.
		JSONObject claim = new JSONObject(HttpHelper.post("{\"claimId\":" + BaseTestCase.resultMap.get("claimId") + "}",
				Constants.GET_CLAIM_HEAD_AND_LINE_URL));
		assertEquals("POOL", claim.getString("status"));
		assertEquals(1, claim.getInt("waitingAct"));
		assertEquals(BaseTestCase.resultMap.get("claimNo"), claim.getString("claimNo"));
		// The map keeps the amount as a String, so it is parsed to Float and compared within 0.001
		// with the float in the reply.
		assertEquals(Float.valueOf((String) BaseTestCase.resultMap.get("amount")), claim.getFloat("amount"), 0.001);
		// This checks the map's category code against the expected one, not the reply's.
		assertEquals(categoryCode, BaseTestCase.resultMap.get("categoryCode"));
		return claim;
	}

	@Test
	public void employeeLoanPassesTheSixReviewers() throws Exception {
		new EmploeeLoanAuditTestcase().run(new HashMap<Object, Object>());
		JSONObject claim = claimPastReviewerF("8001001");
		assertEquals("员工借款", BaseTestCase.resultMap.get("categoryName"));
		ClaimLine lines = new ClaimLine();
		// The line amounts must add up to the head amount; for example, lines of 300 and 200 need
		// a head of 500.
		lines.findList("loan", String.valueOf(claim.get("claimId")));
		JSONArray found = lines.getResultJSONArray();
		double sum = 0;
		for (int i = 0; i < found.length(); i++) {
			sum += found.getJSONObject(i).getDouble("amount");
		}
		assertEquals(claim.getDouble("amount"), sum, 0.001);
	}

	@Test
	public void vendorPrepaymentPassesTheSixReviewersWithItsPlanToTheVendor() throws Exception {
		new NotEmployeeLoanAuditTestcase().run(new HashMap<Object, Object>());
		JSONObject claim = claimPastReviewerF("9004166");
		ClaimPay pay = new ClaimPay();
		pay.queryClaimPayPlan(String.valueOf(claim.get("claimId")));
		// Only the first plan row is checked; an empty result makes getJSONObject(0) throw.
		JSONObject plan = pay.getResultJSONArray().getJSONObject(0);
		// Checked first so that the equality below cannot pass on two empty codes.
		assertFalse(claim.getString("vendorCode").isEmpty());
		assertEquals(claim.getString("vendorCode"), plan.getString("vendorCode"));
		assertEquals(claim.getDouble("amount"), plan.getDouble("amount"), 0.001);
	}
}
