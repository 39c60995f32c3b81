/*
 * Logs in and saves a work group, filling any missing inputs with defaults. When the save passes,
 * it keeps the group name and selected org on this instance for callers.
 */
package coms.process;

import com.beans.AdminUserBean;
import com.beans.ORGBean;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_accountant_job_pool.Group;
import functions.mams_rest.User;

import java.util.Map;

public class AddGroupProcess implements InterTest {

	String groupName;
	ORGBean auditSelectOrg;
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public ORGBean getAuditSelectOrg() {
		return auditSelectOrg;
	}

	public void setAuditSelectOrg(ORGBean auditSelectOrg) {
		this.auditSelectOrg = auditSelectOrg;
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
		Group group = new Group();
		
		// With no companyName given, the company falls back to the admin user's company
		// description, which needs the admin lookup to succeed.
		String companyName = (String)paramMap.get("companyName");
		if (companyName == null) {
			User user = new User();
				 user.admin();
			AdminUserBean userBean = user.getUserBean();
			companyName = userBean.getCompanyDesc();
		}
		String deptName = (String)paramMap.get("deptName");
		String groupType = (String)paramMap.get("groupType");
		// A missing groupType defaults to "0". Any other value must parse as an int, or
		// Integer.valueOf throws.
		if (groupType == null ) {
			groupType = "0";
		}
		int type = Integer.valueOf(groupType); //0:工作组类型 : 团队  
		String delFlg = "0";
		
		String membersTasks = (String)paramMap.get("membersTasks");
		// A missing membersTasks defaults to "100".
		if (membersTasks == null) {
			membersTasks = "100";
		}
		
		//新增 或  编辑都会留下  groupName ,ORGBean  两个属性，方便上层使用
		group.save2update(type, delFlg, companyName, deptName, membersTasks);
		// On a failed save, groupName and auditSelectOrg keep their earlier values, which are null
		// on a new instance.
		if (group.isPassed) {
			this.groupName = group.getGroupName();
			this.auditSelectOrg = group.getSelectedOrg();
		}
 		
	}

}
