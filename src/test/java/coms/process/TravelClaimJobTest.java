package coms.process;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.beans.TaskBean;
import coms.AutoException;
import functions.ems_claim.ClaimProcess;
import functions.ems_process_service.ClaimProcessTaskMgr;
import stub.StubServer;

public class TravelClaimJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	private static TravelClaimProcess travelClaim() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("categoryName", "差旅事前申请");
		TravelClaimProcess claim = new TravelClaimProcess();
		claim.run(map);
		return claim;
	}

	/** Logs the reviewer in and looks up their to-do for the claim. */
	private static ClaimProcessTaskMgr todoOf(String userCode, String claimNo) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("userCode", userCode);
		new LoginTest().run(map);
		ClaimProcessTaskMgr task = new ClaimProcessTaskMgr();
		task.findmytodo(claimNo);
		return task;
	}

	@Test(expected = AutoException.class)
	public void unknownCategoryNameStopsTheClaim() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("categoryName", "没有这个业务大类");
		new TravelClaimProcess().run(map);
	}

	@Test
	public void onlyTheAssigneeFindsAndApprovesTheTask() {
		TravelClaimProcess claim = travelClaim();
		ClaimProcessTaskMgr first = todoOf("reviewer_a", claim.getClaimNo());
		assertNotNull(first.getTaskBean());
		// This leaves reviewer_b logged in, so the submit below, made with reviewer_a's task, is
		// refused.
		assertNull(todoOf("reviewer_b", claim.getClaimNo()).getTaskBean());
		ClaimProcess process = new ClaimProcess();
		process.adminsubmit(claim.getClaimId(), first.getTaskBean(), first.getProcessBean());
		assertFalse(process.isPassed());
		// Null task and process beans are refused as well.
		process.adminsubmit(claim.getClaimId(), null, null);
		assertFalse(process.isPassed());
		// Logs reviewer_a back in; only the login matters here, and the returned lookup is unused.
		todoOf("reviewer_a", claim.getClaimNo());
		process.adminsubmit(claim.getClaimId(), first.getTaskBean(), first.getProcessBean());
		assertTrue(process.isPassed());
		// Approving the same task a second time is refused.
		process.adminsubmit(claim.getClaimId(), first.getTaskBean(), first.getProcessBean());
		assertFalse(process.isPassed());
	}

	/** The trip is picked at random, so claims are made until both sides of 10000 are seen. */
	@Test
	public void fourthReviewerFollowsTheAmount() {
		boolean under = false;
		boolean over = false;
		// Makes up to 30 claims and stops early once amounts on both sides have been seen; if 30
		// claims are not enough, the final assertion fails.
		for (int i = 0; i < 30 && !(under && over); i++) {
			TravelClaimProcess claim = travelClaim();
			HashMap<Object, Object> map = new HashMap<Object, Object>();
			map.put("claimId", claim.getClaimId());
			map.put("claimNum", claim.getClaimNo());
			for (String reviewer : new String[] { "reviewer_a", "reviewer_b", "reviewer_c" }) {
				map.put("userCode", reviewer);
				// The same map is reused and only userCode changes, so the three reviewers clear
				// their to-dos in order.
				new Todo().run(map);
			}
			// 10000 itself counts as big: for example, 9999.5 goes to reviewer_d and 10000 goes to
			// reviewer_e.
			boolean big = Float.valueOf(claim.getAmount()) >= 10000F;
			TaskBean expected = todoOf(big ? "reviewer_e" : "reviewer_d", claim.getClaimNo()).getTaskBean();
			assertNotNull("amount " + claim.getAmount(), expected);
			assertNull(todoOf(big ? "reviewer_d" : "reviewer_e", claim.getClaimNo()).getTaskBean());
			under |= !big;
			over |= big;
		}
		assertTrue(under && over);
	}
}
