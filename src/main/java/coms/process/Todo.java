/*
 * Approves a pending claim task. It logs in, finds the to-do task for claimNum, loads the admin
 * user and calls sys.yesNo, then submits approval for claimId with the found task and process
 * beans.
 */
package coms.process;

import com.beans.AuditProcessBean;
import com.beans.TaskBean;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_claim.ClaimProcess;
import functions.ems_process_service.ClaimProcessTaskMgr;
import functions.mams_rest.Sys;
import functions.mams_rest.User;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Todo implements InterTest{
	private static Logger logger = LoggerFactory.getLogger(Todo.class);
	/**
	 * run(Map) never sets result or isPassed, so they keep their initial values.
	 */
	String result;
	boolean isPassed = false;
	 
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public boolean isPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	@Override
	public void run() {
		
	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		// Unlike PrepaymentRequest, a null map is not replaced here and fails on this call.
		String baseUrl = (String)paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}
		 LoginTest loginTest = new LoginTest();
		 loginTest.run(paramMap);
		 // claimNum is used to find the task and claimId to submit it; either key may be absent
		 // and is then passed on as null.
		 String claimNum = (String)paramMap.get("claimNum");
		 String claimId = (String)paramMap.get("claimId");	
		 ClaimProcessTaskMgr task = new ClaimProcessTaskMgr();
		 task.findmytodo(claimNum);
		 TaskBean taskBean = task.getTaskBean();
		 AuditProcessBean processBean = task.getProcessBean();
		 User user = new User();
		 user.admin();
		 // The returned bean is not used.
		 user.getUserBean();
		 Sys sys = new Sys();
		 sys.yesNo();
		 ClaimProcess process = new ClaimProcess();
		 process.adminsubmit(claimId,taskBean,processBean);
	}

	
	
	
}
