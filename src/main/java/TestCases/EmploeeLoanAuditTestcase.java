/*
 * Runs an employee loan claim end to end. It sets the base URL, logs in, creates the claim, sends
 * it through the audit chain, and then copies the claim's details into the shared resultMap. The
 * audit receives a new map holding only the claim id, number and amount, so it never sees
 * paramMap's login keys and sets its own reviewer credentials.
 */
package TestCases;

import coms.AutoException;
import coms.Constants;
import coms.process.EmployeeLoanClaimProcess;
import coms.process.LoginTest;

import frame.FrameWork;
import frame.InterTest;

import java.util.HashMap;
import java.util.Map;

public class EmploeeLoanAuditTestcase extends  BaseTestCase implements InterTest {

	String categoryCode;
	
	
	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public EmploeeLoanAuditTestcase(){}
	
	
	/**
	 * Standalone entry point: the map holds only the url key, so any other input the steps read
	 * from it is absent.
	 */
	public static void main(String[] args){
		EmploeeLoanAuditTestcase audit = new EmploeeLoanAuditTestcase();
		HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
		String url = "http://10.0.49.58";
		inputParam.put("url", url);
		audit.run(inputParam);
	}
	@Override
	public void run() {
		
	}
	
	@Override
	public void run(Map<Object,Object> paramMap) {
		String url = (String)paramMap.get("url"); 
		// Falls back to the constant base URL when the caller gives none, so setBaseUrl always
		// runs before login.
		if(url==null){
			url = Constants.BASE_URL;
		}
		FrameWork.setBaseUrl(url);
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		if(loginTest.isPassed()){
			EmployeeLoanClaimProcess claim = new EmployeeLoanClaimProcess();
			// Put into the map before claim.run, so the claim process sees the category name.
			paramMap.put("categoryName", "员工借款");
			claim.run(paramMap);
			HashMap<Object, Object> inputParam = new HashMap<Object, Object>();
			inputParam.put("claimId", claim.getClaimId());
			inputParam.put("claimNum", claim.getClaimNo());
			inputParam.put("amount", claim.getAmount());
			AuditProcessTestcase audit = new AuditProcessTestcase();
			audit.run(inputParam);
			// Written only after the audit returns. Other test cases write the same keys into the
			// shared map, so whichever runs last decides what it holds.
			resultMap.put("categoryCode", claim.getCategoryCode());
			resultMap.put("categoryName", claim.getCategoryName());
			resultMap.put("claimId", claim.getClaimId());
			resultMap.put("claimNo", claim.getClaimNo());
			resultMap.put("amount", claim.getAmount());
		}else{
			// A failed login stops the case before any claim is created.
			throw new AutoException("登录失败");
		}

		
	}

}
