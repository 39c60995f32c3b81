/*
 * Runs a travel pre-approval claim through every stage using one shared map. It creates the claim
 * and audits it, then configures an accounting pool group and runs the assigned accounting audit
 * twice: first with groupType 0 and actId 1, then with groupType 1 and actId 2. Each stage reads
 * keys that earlier ones added, such as applyOrg and applyCompany for the pool setup and groupId
 * for the assign audit. claimId and claimNum are static, so every Test instance's getters and
 * setters share them.
 */
package TestCases;

import com.beans.ORGBean;

import coms.process.LoginTest;
import coms.process.TravelClaimProcess;

import frame.FrameWork;

import java.util.HashMap;

public class Test {
	static String claimId;
	static String claimNum;
	
	public String getClaimId() {
		return claimId;
	}

	public void setClaimId(String claimId) {
		Test.claimId = claimId;
	}

	public String getClaimNum() {
		return claimNum;
	}

	public void setClaimNum(String claimNum) {
		Test.claimNum = claimNum;
	}

	public static void main(String[] args) {
		FrameWork.setBaseUrl("http://10.0.49.123");
		LoginTest loginTest = new LoginTest();
		loginTest.run();
		//1010001	出差事前申请
		
		HashMap<Object,Object> paramMap=new HashMap<Object,Object>();
		paramMap.put("categoryCode", "1010001");
		paramMap.put("categoryName", "差旅事前申请");
		TravelClaimProcess claim=new TravelClaimProcess();
		claim.run(paramMap);
		claimId=claim.getClaimId();
		claimNum=claim.getClaimNo();
		String amount=claim.getAmount();
		String categoryCode=claim.getCategoryCode();
		String categoryName=claim.getCategoryName();
		ORGBean applyOrg= claim.getApplyOrgBean();
		String applyCompany=claim.getApplyCompany();
		// Claim outputs go back into the map because the audit and pool steps read them from
		// there.
		paramMap.put("claimId", claimId);
		paramMap.put("claimNum", claimNum);
		paramMap.put("amount", amount);
		paramMap.put("categoryCode", categoryCode);
		paramMap.put("categoryName", categoryName);
		paramMap.put("applyOrg", applyOrg);
		paramMap.put("applyCompany", applyCompany);
		
		AuditProcessTestcase auditProcess=new AuditProcessTestcase();
		auditProcess.run(paramMap);
		paramMap.put("groupType", "0");
		AccountingPoolConfigTestcase poolTest1=new AccountingPoolConfigTestcase();
		poolTest1.run(paramMap);
		String groupId=poolTest1.getGroupId();
		paramMap.put("groupId", groupId);
		paramMap.put("claimNum", claimNum);
		paramMap.put("actId", "1");
		AccountingAssignAuditTestcase auditProcess1=new AccountingAssignAuditTestcase();
		auditProcess1.run(paramMap);
		
		// The second round reuses the same pool and assign-audit objects. groupId is read again
		// because each run(Map) replaces the stored value.
		paramMap.put("groupType", "1");
		poolTest1.run(paramMap);
		groupId=poolTest1.getGroupId();
		paramMap.put("actId", "2");
		paramMap.put("groupId", groupId);
		auditProcess1.run(paramMap);
		
	}
	
}
