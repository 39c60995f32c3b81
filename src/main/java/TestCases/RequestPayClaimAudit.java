/*
 * Standalone run of a pay claim. It logs in with the no-argument LoginTest and creates the claim
 * from a map carrying its category code and name. It then passes the claim's id, number and amount
 * to the audit chain. On a failed login it only prints a message, and resultMap is never touched.
 */
package TestCases;

import coms.process.LoginTest;
import coms.process.PayClaimProcess;

import frame.FrameWork;

import java.util.HashMap;

public class RequestPayClaimAudit {
	public static void main(String[] args) {
		FrameWork.setBaseUrl("http://10.0.49.123");
		LoginTest loginTest = new LoginTest();
		loginTest.run();
		if(loginTest.isPassed()){
			PayClaimProcess claim = new PayClaimProcess();
			// The pay claim gets the payment request category, as Test.main names the travel one.
			HashMap<Object, Object> paramMap = new HashMap<Object, Object>();
			paramMap.put("categoryCode", "9101001");
			paramMap.put("categoryName", "付款申请");
			claim.run(paramMap);
			HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
			inputParam.put("claimId", claim.getClaimId());
			inputParam.put("claimNum", claim.getClaimNo());
			inputParam.put("amount", claim.getAmount());
			AuditProcessTestcase audit = new AuditProcessTestcase();
			audit.run(inputParam);
		}else{
			System.out.println("登录错误");
		}
	}

}
