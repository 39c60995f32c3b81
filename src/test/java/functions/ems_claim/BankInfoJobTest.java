/*
 * Checks that PaymentInfoQuery.defaultBankInfo returns each company's default account chosen by
 * compCode. It also checks that a map without compCode gives null and leaves isPassed false.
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

import stub.StubServer;

public class BankInfoJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void defaultBankOfEachCompany() {
		PaymentInfoQuery query = new PaymentInfoQuery();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("compCode", "CQYY0");
		JSONObject bank = query.defaultBankInfo(map);
		assertTrue(query.isPassed());
		assertEquals("3100021109200118801", bank.getString("accountNo"));
		// The query object and the map are reused, and only compCode changes between the two
		// calls.
		map.put("compCode", "BJYY0");
		assertEquals("3401580012300235566", query.defaultBankInfo(map).getString("accountNo"));
	}

	@Test
	public void missingCompCodeIsRefused() {
		PaymentInfoQuery query = new PaymentInfoQuery();
		assertNull(query.defaultBankInfo(new HashMap<Object, Object>()));
		assertFalse(query.isPassed());
	}
}
