package coms.process;

import com.beans.AccountingPoolGroupUserBean;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_accountant_job_pool.Pool;
import functions.mams_rest.User;

import java.util.Map;

public class AccountingPoolProcess implements InterTest {
	
	String claimNum;
	int actId;
	
	public int getActId() {
		return actId;
	}
	public void setActId(int actId) {
		this.actId = actId;
	}
	public String getClaimNum() {
		return claimNum;
	}
	public void setClaimNum(String claimNum) {
		this.claimNum = claimNum;
	}

	@Override
	public void run() {	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		
		String baseUrl = (String)paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}
		
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		
		User user = new User();
				user.admin();
		
		String claimNum = (String) paramMap.get("claimNum");
		String actId = (String) paramMap.get("actId");
		
		// actId arrives as a String. Integer.valueOf throws NumberFormatException if it is missing
		// or not numeric.
		Pool pool = new Pool(claimNum ,Integer.valueOf(actId)); 
		pool.list();
		pool.grouping();
		pool.unassignedList();
		String groupId = (String) paramMap.get("groupId");
		pool.assigning(groupId);
		AccountingPoolGroupUserBean bean = pool.getAccountAuditUser();
		
		paramMap.put("userCode", bean.getCrewEmpCode());
		LoginTest login = new LoginTest();
		login.run(paramMap);
		
		Todo todo = new Todo();
		 	 todo.run(paramMap); 
	}
	
	
}
