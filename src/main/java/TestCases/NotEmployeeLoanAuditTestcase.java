/*
 * Runs a vendor loan claim end to end, following the same steps as the employee loan case: set the
 * base URL, log in, create the claim, audit its id, number and amount, and store its details in
 * resultMap. A failed login throws AutoException.
 */
package TestCases;

import coms.AutoException;
import coms.Constants;
import coms.process.LoginTest;
import coms.process.VendorLoanClaimProcess;

import frame.FrameWork;
import frame.InterTest;

import java.util.HashMap;
import java.util.Map;

public class NotEmployeeLoanAuditTestcase extends  BaseTestCase implements InterTest {
	
	public NotEmployeeLoanAuditTestcase(){}
	
	
	public static void main(String[] args){
		
	}
	@Override
	public void run() {}
	
	@Override
	public void run(Map<Object,Object> paramMap) {
		String url = (String)paramMap.get("url"); 
		if(url==null){
			url = Constants.BASE_URL;
		}
		FrameWork.setBaseUrl(url);
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		if(loginTest.isPassed()){
			VendorLoanClaimProcess claim = new VendorLoanClaimProcess();
			claim.run();
			// Only claimId, claimNum and amount go to the audit, in a new map.
			HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
			inputParam.put("claimId", claim.getClaimId());
			inputParam.put("claimNum", claim.getClaimNo());
			inputParam.put("amount", claim.getAmount());
			AuditProcessTestcase audit = new AuditProcessTestcase();
			audit.run(inputParam);
			// Uses the same five result keys as the other audit cases, so each later run
			// overwrites these values.
			resultMap.put("categoryCode", claim.getCategoryCode());
			resultMap.put("categoryName", claim.getCategoryName());
			resultMap.put("claimId", claim.getClaimId());
			resultMap.put("claimNo", claim.getClaimNo());
			resultMap.put("amount", claim.getAmount());
		}else{
			throw new AutoException("登录失败");
		}
	}
}
