/*
 * Sets up an accounting work group for a claim by chaining several processes over one shared
 * parameter map. It logs in, creates a group, adds group work for the applicant's org and company,
 * and then runs the accountant calendar step. Each step reads keys that earlier lines put into the
 * map, so the order matters: groupName must be added before the work step, and deptBean and
 * companyBean must be added before work.run. The group id that the work step produces is kept in a
 * field for callers to read after run returns.
 */
package TestCases;

import com.beans.CompanyBean;
import com.beans.ORGBean;

import coms.TestDateString;
import coms.process.AccountantCalendarProcess;
import coms.process.AddGroupProcess;
import coms.process.AddGroupWorkProcess;
import coms.process.LoginTest;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_base_data.MdOu;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountingPoolConfigTestcase extends  BaseTestCase implements InterTest {
	private Logger logger=LoggerFactory.getLogger(AccountingPoolConfigTestcase.class);
	/**
	 * Set only inside run(Map), from the work-group step. It is null until run(Map) has been
	 * called.
	 */
	String groupId;
	
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public AccountingPoolConfigTestcase(){}
	
	
	@Override
	public void run() {
		
	}
	
	@Override
	public void run(Map<Object,Object> paramMap) {
		String baseUrl=(String)paramMap.get("baseUrl");
		// Without a baseUrl key, the framework keeps whatever base URL it already had.
		if( baseUrl !=null){
			FrameWork.setBaseUrl(baseUrl);
		}
		LoginTest login=new LoginTest();
		login.run(paramMap);
		String applyCompany=(String)paramMap.get("applyCompany");
		String companyCode=(String)paramMap.get("companyCode");
		AddGroupProcess addGroup=new AddGroupProcess();
		addGroup.run(paramMap);
		//add groupName into paramMap
		String groupName=addGroup.getGroupName();
		paramMap.put("groupName", groupName);
		System.out.println("groupName: "+groupName);
		
		ORGBean selectOrg=addGroup.getAuditSelectOrg();
		System.out.println("auditSelectOrg === "+selectOrg.toString());
		// The caller must put applyOrg in the map; if it is missing, the toString call in the log
		// line below throws NullPointerException.
		ORGBean applyOrg= ((ORGBean)paramMap.get("applyOrg"));
		paramMap.put("deptBean", applyOrg);
		logger.info("workGroup applyOrg param: " + applyOrg.toString());
		AddGroupWorkProcess work=new AddGroupWorkProcess();
		MdOu ou= new MdOu();
		CompanyBean companyBean=ou.getCompanyByCompanyName(applyCompany);
		paramMap.put("companyBean", companyBean);
		work.run(paramMap);
		
		groupId=work.getGroupId();
		// The calendar step reads workDate and workFlag from the map, which are set here to
		// today's date string and the string "1".
		paramMap.put("workDate", TestDateString.today());
		paramMap.put("workFlag", "1");
		
		AccountantCalendarProcess calendar= new AccountantCalendarProcess(); 
		calendar.run(paramMap);
		
	}

}
