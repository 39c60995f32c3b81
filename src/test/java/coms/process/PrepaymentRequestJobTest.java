/*
 * Tests batching of initial payment-preparation lines against the stub server. One test runs
 * PrepaymentRequest and finds the single line that left the init list. It then follows that line's
 * batch number to the batch info and to the pay-line groups, checking count, vendor and amount.
 * Another test checks that PayAmountCalculationOfBatch totals the current init lines. The last
 * test batches one line, then shows that a batch holding that line plus another is refused and
 * that the other line stays in the init list.
 */
package coms.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.AutoException;
import functions.ems_claim.InitPaymentPreparation;
import functions.ems_payment.PayAmountCalculationOfBatch;
import functions.ems_payment.PayBatchController;
import functions.ems_payment.Payment;
import functions.ems_payment.QueryPayPrepareDetailInfo;
import stub.StubServer;

public class PrepaymentRequestJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	private static JSONArray initLines() {
		InitPaymentPreparation pre = new InitPaymentPreparation();
		pre.findInitPaymentPreparationByCondition(null);
		return pre.getInitPaymentPreparations();
	}

	/** The row with this payRequestLineId, or null. */
	private static JSONObject find(JSONArray rows, Object id) {
		for (int i = 0; i < rows.length(); i++) {
			// Equals compares the JSON values with their types, so an Integer id never matches a
			// String id.
			if (rows.getJSONObject(i).get("payRequestLineId").equals(id)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	private static HashMap<Object, Object> ids(Object... ids) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		int[] payRequestIds = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Each id must be an Integer, as read from the JSON rows; any other type throws
			// ClassCastException here.
			payRequestIds[i] = (Integer) ids[i];
		}
		map.put("payRequestIds", payRequestIds);
		return map;
	}

	@Test
	public void batchOfOneLineThenItsInfoAndDetails() {
		JSONArray before = initLines();
		new PrepaymentRequest().run(new HashMap<Object, Object>());
		JSONArray after = initLines();
		// Exactly one line must leave the init list.
		assertEquals(before.length() - 1, after.length());
		JSONObject line = null;
		for (int i = 0; i < before.length(); i++) {
			// A line from before that cannot be found after is the batched one; since only one may
			// be missing, the loop finds that single line.
			if (find(after, before.getJSONObject(i).get("payRequestLineId")) == null) {
				line = before.getJSONObject(i);
			}
		}

		// The query is by claim number in the BATCHED state; the row with the same
		// payRequestLineId gives the batch number.
		QueryPayPrepareDetailInfo query = new QueryPayPrepareDetailInfo(line.getString("claimNo"), null, "BATCHED");
		query.run();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("batchNo", find(query.getResultJSONObject().getJSONArray("list"), line.get("payRequestLineId")).getString("batchNo"));
		PayBatchController info = new PayBatchController();
		info.queryPayBatchInfo(map);
		JSONObject batch = info.getResultJSONObject();
		assertEquals(1, batch.getInt("lineCount"));
		// compareTo is used instead of equals, so 100.0 and 100.00 count as the same amount
		// despite different scales.
		assertEquals(0, line.getBigDecimal("amount").compareTo(batch.getBigDecimal("totalAmount")));

		map.put("batchId", batch.getString("payBatchId"));
		Payment payment = new Payment();
		payment.getPayLineDetailsByGroup(map);
		// This is read before the size check, so an empty result throws here instead of failing
		// the assertion.
		JSONObject group = payment.getResultJSONArray().getJSONObject(0);
		assertEquals(1, payment.getResultJSONArray().length());
		assertEquals(line.getString("vendorCode"), group.getString("vendorCode"));
		assertEquals(0, line.getBigDecimal("amount").compareTo(group.getBigDecimal("totalAmount")));
	}

	@Test
	public void batchAmountIsTheSumOfTheInitLines() {
		JSONArray lines = initLines();
		// Summed as BigDecimal, so there is no float rounding; for example, 100.10 plus 200.20
		// gives exactly 300.30.
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < lines.length(); i++) {
			total = total.add(lines.getJSONObject(i).getBigDecimal("amount"));
		}
		PayAmountCalculationOfBatch calculation = new PayAmountCalculationOfBatch();
		calculation.run();
		assertEquals(lines.length(), calculation.getResultJSONObject().getInt("lineCount"));
		assertEquals(0, total.compareTo(calculation.getResultJSONObject().getBigDecimal("totalAmount")));
	}

	@Test
	public void lineAlreadyBatchedIsRefusedAndTheOtherLineStays() {
		new LoginTest().run();
		JSONArray lines = initLines();
		// Takes the last two init lines, so the list needs at least two rows.
		Object batched = lines.getJSONObject(lines.length() - 1).get("payRequestLineId");
		Object other = lines.getJSONObject(lines.length() - 2).get("payRequestLineId");
		// Batches the last line on its own first, so it is already batched when the second batch
		// names it.
		new Payment().create(ids(batched));
		try {
			new Payment().create(ids(other, batched));
			fail("a batched line went into a second batch");
		} catch (AutoException e) {
			// After the refusal, only the first batch's line is missing from the init list, so the
			// refused batch took nothing.
			assertEquals(lines.length() - 1, initLines().length());
			assertNotNull(find(initLines(), other));
		}
	}
}
