/*
 * Runs the travel audit test case and reads the claim it recorded in BaseTestCase.resultMap back
 * over HTTP. It checks that the claim sits in the pool with one waiting act and carries the claim
 * number and amount that the map holds.
 */
package TestCases;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.Constants;
import frame.HttpHelper;
import stub.StubServer;

public class TravelAuditJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void travelClaimPassesTheSixReviewersIntoThePool() throws Exception {
		new TravelAuditTestcase().run(new HashMap<Object, Object>());
		String claimId = (String) BaseTestCase.resultMap.get("claimId");
		JSONObject claim = new JSONObject(HttpHelper.post("{\"claimId\":" + claimId + "}", Constants.GET_CLAIM_HEAD_AND_LINE_URL));
		assertEquals("POOL", claim.getString("status"));
		assertEquals(1, claim.getInt("waitingAct"));
		assertEquals(BaseTestCase.resultMap.get("claimNo"), claim.getString("claimNo"));
		// The map holds the amount as a String, so it is compared as a float within 0.001.
		assertEquals(Float.valueOf((String) BaseTestCase.resultMap.get("amount")), claim.getFloat("amount"), 0.001);
		assertEquals("1010001", BaseTestCase.resultMap.get("categoryCode"));
	}
}
