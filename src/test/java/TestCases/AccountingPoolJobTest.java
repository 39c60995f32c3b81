/*
 * JUnit tests of the accountant job pool, run against a server that StubServer.startForTests
 * starts once per class. One test runs TestCases.Test.main end to end and checks that its claim
 * ends APPROVED. The other two build a travel claim that has gone through the approval steps, plus
 * an accounting team group. They then check that assigning the claim is refused, first when the
 * group's work scope is another category and then when today is a non-work day, and that the claim
 * stays unassigned.
 */
package TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import coms.AutoException;
import coms.Constants;
import coms.TestDateString;
import coms.process.TravelClaimProcess;
import frame.HttpHelper;
import functions.ems_accountant_job_pool.AccountantCalendar;
import functions.ems_accountant_job_pool.Pool;
import stub.StubServer;

public class AccountingPoolJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	private static JSONObject claim(String claimId) throws Exception {
		// Reads the claim head straight from the server, so the assertions see the stored status
		// and waitingAct rather than helper state.
		return new JSONObject(HttpHelper.post("{\"claimId\":" + claimId + "}", Constants.GET_CLAIM_HEAD_AND_LINE_URL));
	}

	@Test
	public void testMainLeavesItsClaimApprovedAfterBothAccountantActs() throws Exception {
		TestCases.Test.main(new String[0]);
		// Reads the static claimId that Test.main leaves behind, so main must run first.
		assertEquals("APPROVED", claim(TestCases.Test.claimId).getString("status"));
	}

	/** A travel claim past the six reviewers, then a team group for act 1 with a work scope of the given category, as Test.main joins them. */
	private HashMap<Object, Object> pooledClaimAndGroup(String categoryCode, String categoryName) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		// The claim itself always uses category 1010001; only the group's work scope takes the
		// arguments.
		map.put("categoryCode", "1010001");
		map.put("categoryName", "差旅事前申请");
		TravelClaimProcess claim = new TravelClaimProcess();
		claim.run(map);
		map.put("claimId", claim.getClaimId());
		map.put("claimNum", claim.getClaimNo());
		map.put("amount", claim.getAmount());
		map.put("applyOrg", claim.getApplyOrgBean());
		map.put("applyCompany", claim.getApplyCompany());
		// The same map is passed on, so later steps see claimId, claimNum, amount and the apply
		// org from the claim.
		new AuditProcessTestcase().run(map);
		// The category is overwritten only after the approvals, so the claim keeps 1010001 while
		// the group is configured with the given category.
		map.put("categoryCode", categoryCode);
		map.put("categoryName", categoryName);
		map.put("groupType", "0");
		AccountingPoolConfigTestcase config = new AccountingPoolConfigTestcase();
		config.run(map);
		map.put("groupId", config.getGroupId());
		map.put("actId", "1");
		return map;
	}

	/** The assignment is refused, the claim still waits unassigned for act 1 and no accountant got a task. */
	private void assertRefusedAndUnassigned(HashMap<Object, Object> map) throws Exception {
		try {
			new AccountingAssignAuditTestcase().run(map);
			// Reached only if assignment returns normally; an AutoException is the expected
			// outcome.
			fail("assigned");
		} catch (AutoException e) {
			Pool pool = new Pool((String) map.get("claimNum"), 1);
			pool.unassignedList();
			// A total of 1 means the claim is still in the unassigned list for act 1. A waitingAct
			// of 1 means the claim is still waiting on that act.
			assertEquals(1, new JSONObject(pool.getResult()).getInt("total"));
			assertEquals(1, claim((String) map.get("claimId")).getInt("waitingAct"));
		}
	}

	@Test
	public void assigningRefusedToAGroupWhoseWorkScopeIsAnotherCategory() throws Exception {
		// The group's category 9004166 differs from the claim's 1010001.
		assertRefusedAndUnassigned(pooledClaimAndGroup("9004166", "供应商费用预付款"));
	}

	@Test
	public void assigningRefusedOnANonWorkDay() throws Exception {
		HashMap<Object, Object> map = pooledClaimAndGroup("1010001", "差旅事前申请");
		AccountantCalendar calendar = new AccountantCalendar();
		// Today is marked with flag 0 before assigning. The finally block restores flag 1, so a
		// failed assertion does not leave later tests on a non-work day.
		calendar.setAccountantCalendarWorkFlag(TestDateString.today(), "0");
		try {
			assertRefusedAndUnassigned(map);
		} finally {
			calendar.setAccountantCalendarWorkFlag(TestDateString.today(), "1");
		}
	}
}
