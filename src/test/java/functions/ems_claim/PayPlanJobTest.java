package functions.ems_claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.TestDateString;
import coms.process.LoginTest;
import stub.StubServer;

public class PayPlanJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	/** As Payment.main: CQYY0's plans due from 2016-03-01 to today, 21 of them, page by page. */
	@Test
	public void mainPagesThroughCompanyPlans() {
		new LoginTest().run();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("ouCode", "CQYY0");
		map.put("payPlandueDateFrom", "2016-03-01");
		map.put("payPlandueDateTo", TestDateString.today());
		Payment payment = new Payment();
		Set<Integer> ids = new HashSet<Integer>();
		for (int page = 1; page <= 3; page++) {
			map.put("currentPage", String.valueOf(page));
			payment.queryPlanList(map);
			assertTrue(payment.isPassed());
			for (JSONObject plan : payment.getQueryPlanJSONObjects()) {
				assertEquals("CQYY0", plan.getString("ouCode"));
				ids.add(plan.getInt("payPlanLineId"));
			}
		}
		assertEquals(21, payment.getRecordCount());
		assertEquals(1, payment.getQueryPlanJSONObjects().size());
		assertEquals(21, ids.size());
		// a later query of a company with no plans leaves none of these
		map.put("ouCode", "NOSUCH");
		payment.queryPlanList(map);
		assertEquals(0, payment.getRecordCount());
		assertTrue(payment.getQueryPlanJSONObjects().isEmpty());
	}

	/** Early 2016 holds a requested plan, then a zero-amount one, then the first one usable. */
	@Test
	public void visiblePlanSkipsRequestedAndZeroAmountPlans() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("ouCode", "CQYY0");
		map.put("payPlandueDateFrom", "2016-01-01");
		map.put("payPlandueDateTo", "2016-02-29");
		JSONObject plan = new Payment().getVisibelPlan(map);
		assertEquals(3003, plan.getInt("payPlanLineId"));
		assertEquals("N", plan.getString("createdPayRequest"));
	}
}
