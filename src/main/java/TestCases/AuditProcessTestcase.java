package TestCases;

import coms.process.LoginTest;
import coms.process.Todo;

import frame.InterTest;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuditProcessTestcase extends BaseTestCase implements InterTest {
	private static Logger logger=LoggerFactory.getLogger(AuditProcessTestcase.class);
	public AuditProcessTestcase() {
		
	}

	@Override
	public void run() {
		
	}
	
	@Override
	public void run(Map<Object,Object> paramMap) {
		
		String amountString=(String)paramMap.get("amount");
		// amount must be present and numeric: Float.valueOf throws NullPointerException on null
		// and NumberFormatException on non-numeric text.
		float amount=Float.valueOf(amountString);
		logger.info("amount : " +amount);
		String claimId = (String) paramMap.get("claimId");
		String claimNo = (String) paramMap.get("claimNum");
		LoginTest loginTest = new LoginTest();
		paramMap.put("userCode", "reviewer_a");
		paramMap.put("password", "<password>");
		loginTest.run(paramMap);
		Todo todoProcess = new Todo();
		todoProcess.run(paramMap);
		paramMap.put("userCode", "reviewer_b");
		paramMap.put("password", "<password>");
		loginTest.run(paramMap);
		todoProcess.run(paramMap);
		paramMap.put("userCode", "reviewer_c");
		paramMap.put("password", "<password>");
		loginTest.run(paramMap);
		todoProcess.run(paramMap);
		// the next approver depends on the claim amount
		if (amount < 10000.0F) {
			// The test is strictly below 10000, so 9999.5 takes this branch while exactly 10000
			// goes to the else branch.
			paramMap.put("userCode", "reviewer_d");
			paramMap.put("password", "<password>");
			loginTest.run(paramMap);
			todoProcess.run(paramMap);
		} else {
			paramMap.put("userCode", "reviewer_e");
			paramMap.put("password", "<password>");
			loginTest.run(paramMap);
			todoProcess.run(paramMap);
		}
		// Every path ends here, so each claim passes exactly five reviewers: three fixed, one
		// chosen by amount, then this last one.
		paramMap.put("userCode", "reviewer_f");
		paramMap.put("password", "<password>");
		loginTest.run(paramMap);
		todoProcess.run(paramMap);

	}

}
