/*
 * Checks that AccountantCalendarProcess makes today a whole work day in two cases: when today's
 * entry exists with workFlag 0, and when the calendar has no entries. The second case starts its
 * own stub server from stubs/data.json and points the baseUrl system property at it. Afterwards it
 * restores the shared URL, stops that server and logs in again. Both cases end in
 * assertTodayIsAWholeWorkDay.
 */
package coms.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.TestDateString;
import functions.ems_accountant_job_pool.AccountantCalendar;
import stub.Store;
import stub.StubServer;

public class AccountantCalendarJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void nonWorkDayEntryBecomesAWholeWorkDay() {
		new LoginTest().run();
		AccountantCalendar calendar = new AccountantCalendar();
		// Today is first marked as a non-work day, so the process has an existing entry to change.
		calendar.setAccountantCalendarWorkFlag(TestDateString.today(), "0");
		assertTrue(calendar.isPassed());
		new AccountantCalendarProcess().run(new HashMap<Object, Object>());
		assertTodayIsAWholeWorkDay();
	}

	@Test
	public void dayWithNoEntryBecomesAWholeWorkDay() throws Exception {
		StubServer fresh = new StubServer(Store.load(Paths.get("stubs", "data.json")));
		String shared = System.getProperty("baseUrl");
		// Port 0 asks for any free port; the port that start returns forms the URL that the calls
		// below use.
		System.setProperty("baseUrl", "http://127.0.0.1:" + fresh.start(0));
		try {
			// A freshly loaded store must start with no calendar entries for this case to mean
			// anything.
			assertEquals(0, new AccountantCalendar().findAllAccountantCalendar().length());
			new AccountantCalendarProcess().run(new HashMap<Object, Object>());
			assertTodayIsAWholeWorkDay();
		} finally {
			System.setProperty("baseUrl", shared);
			fresh.stop();
			// Runs after the URL is restored, so later tests find a login on the shared server.
			new LoginTest().run();
		}
	}

	private void assertTodayIsAWholeWorkDay() {
		JSONArray days = new AccountantCalendar().findAllAccountantCalendar();
		JSONObject today = null;
		for (int i = 0; i < days.length(); i++) {
			// If several entries have today's date the last one wins; if none does, today stays
			// null and the next line throws NullPointerException.
			if (days.getJSONObject(i).getString("workDate").equals(TestDateString.today())) {
				today = days.getJSONObject(i);
			}
		}
		assertEquals("1", today.getString("workFlag"));
		// The four times are joined into one string, so both shifts (00:01 to 12:59 and 13:00 to
		// 23:59) are checked in a single assertion.
		assertEquals("00:01-12:59 13:00-23:59", today.getString("workStime") + "-" + today.getString("workEtime") + " "
				+ today.getString("workStime2") + "-" + today.getString("workEtime2"));
	}
}
