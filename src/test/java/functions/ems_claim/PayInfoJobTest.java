/*
 * Makes a payment request claim with PayClaimProcess and reads its default payment info. It checks
 * that the claim's line appears once among the initial preparation lines, and that pay info saved
 * through Payment is read back. A map without claimId gives null and leaves isPassed false.
 */
package functions.ems_claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.process.PayClaimProcess;
import stub.StubServer;

public class PayInfoJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	/** A new payment request claim's line: its default details and preparation line, then pay info saved and read back. */
	@Test
	public void payInfoSavedIsReadBack() {
		PayClaimProcess claim = new PayClaimProcess();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("categoryCode", "9101001");
		claim.run(map);
		map.put("claimId", claim.getClaimId());
		// The claimId goes into the same map that made the claim, and the first request line's
		// amount must equal the claim amount.
		JSONObject line = new PaymentInfoQuery().defaultPaymentInfo(map).getJSONArray("payRequestLines").getJSONObject(0);
		assertEquals(Float.valueOf(claim.getAmount()), line.getFloat("amount"), 0.001);
		// the line is now an INIT payment-preparation line that a pay batch can take
		InitPaymentPreparation preparation = new InitPaymentPreparation();
		preparation.findInitPaymentPreparationByCondition(null);
		int found = 0;
		for (Object row : preparation.getInitPaymentPreparations()) {
			// Matches are counted rather than stopping at the first one, so a duplicated line
			// fails as well.
			found += ((JSONObject) row).get("payRequestLineId").equals(line.get("payRequestLineId")) ? 1 : 0;
		}
		assertEquals(1, found);

		// The id is read as an int but put into the map as a String.
		map.put("payRequestLineId", String.valueOf(line.getInt("payRequestLineId")));
		map.put("payWay", "3");
		Payment payment = new Payment();
		// Before any save, the query returns the same account that the CQYY0 default bank check
		// expects.
		assertEquals("3100021109200118801", payment.queryPayInfo(map).getString("accountNo"));
		// The save takes the line ids under payRequestLineIds; here that is the single id string.
		map.put("payRequestLineIds", map.get("payRequestLineId"));
		map.put("accountNo", "6222020200112233445");
		map.put("summary", "合同尾款");
		payment.savePayInfo(map);
		assertTrue(payment.isPassed());
		// The same map is reused, so this query asks for the same line and payWay 3 as the first
		// one did.
		JSONObject info = payment.queryPayInfo(map);
		assertEquals("6222020200112233445", info.getString("accountNo"));
		assertEquals("合同尾款", info.getString("summary"));
		assertEquals("3", info.getString("payWay"));
	}

	@Test
	public void missingClaimIdIsRefused() {
		PaymentInfoQuery query = new PaymentInfoQuery();
		assertNull(query.defaultPaymentInfo(new HashMap<Object, Object>()));
		assertFalse(query.isPassed());
	}
}
