/*
 * Runs the travel audit test case, logs reviewer_a in, and reads reviewer_a's processed tasks
 * through MyHistoryTask by capturing what it prints. Today's range must hold only reviewer_a's
 * tasks and must include the new claim. A range from 2016-01-01 to yesterday must hold none.
 */
package functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import TestCases.BaseTestCase;
import TestCases.TravelAuditTestcase;
import coms.TestDateString;
import coms.process.LoginTest;
import stub.StubServer;

public class MyHistoryTaskJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void reviewersProcessedTasksBetweenTwoDates() {
		new TravelAuditTestcase().run(new HashMap<Object, Object>());
		String claimNo = (String) BaseTestCase.resultMap.get("claimNo");
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("userCode", "reviewer_a");
		LoginTest login = new LoginTest();
		login.run(map);

		// The token from reviewer_a's login is handed to each query.
		JSONObject today = processed(TestDateString.today(), TestDateString.today(), login.getCrcToken());
		JSONArray list = today.getJSONArray("list");
		boolean found = false;
		for (int i = 0; i < list.length(); i++) {
			JSONObject task = list.getJSONObject(i);
			assertEquals("reviewer_a", task.getString("assignee"));
			found |= task.getString("claimNo").equals(claimNo);
		}
		assertTrue(found);
		// Ending the range yesterday leaves out today's approvals, so the total must be zero.
		assertEquals(0, processed("2016-01-01", TestDateString.afterDay(-1), login.getCrcToken()).getInt("total"));
	}

	/** The reply that MyHistoryTask prints after its total. */
	private JSONObject processed(String from, String to, String token) {
		// The captured output is trimmed and split into lines, and only the last line is parsed as
		// JSON, so anything printed after the reply breaks the parse.
		String[] lines = QueryPayPlanJobTest.printed(new MyHistoryTask(from, to, token)::run).trim().split("\n");
		return new JSONObject(lines[lines.length - 1]);
	}
}
