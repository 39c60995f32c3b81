/*
 * Runs a travel claim end to end. It sets the base URL, logs in, creates the claim, sends its id,
 * number and amount through the audit chain, and stores the claim details in the shared resultMap.
 * Unlike the loan cases, a failed login throws nothing: run just returns and leaves resultMap
 * unchanged.
 */
package TestCases;

import coms.Constants;
import coms.process.LoginTest;
import coms.process.TravelClaimProcess;

import frame.FrameWork;
import frame.InterTest;

import java.util.HashMap;
import java.util.Map;

public class TravelAuditTestcase extends BaseTestCase implements InterTest {

	public TravelAuditTestcase() {

	}

	public static void main(String[] args) {

		TravelAuditTestcase audit = new TravelAuditTestcase();
		HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
		String url = "http://10.0.49.123";
		inputParam.put("url", url);
		audit.run(inputParam);
	}

	@Override
	public void run() {

	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		String url = (String) paramMap.get("url");
		// Uses the constant base URL when the map has no url key.
		if (url == null) {
			url = Constants.BASE_URL;
		}
		FrameWork.setBaseUrl(url);
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		if (loginTest.isPassed()) {
			TravelClaimProcess claim = new TravelClaimProcess();
			claim.run();
			// The audit gets a new map holding only claimId, claimNum and amount.
			HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
			inputParam.put("claimId", claim.getClaimId());
			inputParam.put("claimNum", claim.getClaimNo());
			inputParam.put("amount", claim.getAmount());
			AuditProcessTestcase audit = new AuditProcessTestcase();
			audit.run(inputParam);
			// Filled only after the audit chain returns, so if the audit throws, resultMap keeps
			// the values from the previous case.
			resultMap.put("categoryCode", claim.getCategoryCode());
			resultMap.put("categoryName", claim.getCategoryName());
			resultMap.put("claimId", claim.getClaimId());
			resultMap.put("claimNo", claim.getClaimNo());
			resultMap.put("amount", claim.getAmount());
		}
	}

}
