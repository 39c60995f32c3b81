/*
 * Logs in, looks up an existing group by type and name, then saves a work setting for it. That
 * setting bundles a business category, department, company, usage flag and rate. Every optional
 * input missing from the map is replaced with a blank bean or a default string before
 * AccountGroupWork.save receives them all.
 */
package coms.process;

import com.beans.CategoryBean;
import com.beans.CompanyBean;
import com.beans.GroupBasicBean;
import com.beans.ORGBean;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_accountant_job_pool.AccountGroupWork;
import functions.ems_accountant_job_pool.Group;
import functions.ems_base_data.Category;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddGroupWorkProcess implements InterTest {
	
	private Logger logger = LoggerFactory.getLogger(AddGroupWorkProcess.class);

	String groupName;
	
	String groupId;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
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
		
		// groupName is stored on the instance before the lookup, so callers can read it even if a
		// later step fails.
		this.groupName = (String) paramMap.get("groupName");
		String groupType = (String) paramMap.get("groupType"); //0:团队 1：个人
		 
		Group group = new Group();
	    // The lookup must return a group, because its id is read at once.
	    GroupBasicBean groupBaseBean = group.findByNameOrType(groupType,groupName);
	    this.groupId = groupBaseBean.getGroupId();
		//新增工作组
		Category category = new Category();
		 		 
		String categoryCode = (String)paramMap.get("categoryCode");
		String categoryName = (String)paramMap.get("categoryName");	
		System.out.println("categoryCode : " + categoryCode);
		System.out.println("categoryName : " + categoryName);
		 
		CategoryBean categoryBean = null;
			// Without a categoryCode, a CategoryBean of nine empty strings is used. Otherwise
			// findCategoryByCategoryCode runs on the same Category instance before
			// getCategoryByName selects the bean by name.
			if (categoryCode == null) {
				categoryBean = new CategoryBean("","","","","","","","","");
			} else {
	         category.findCategoryByCategoryCode(categoryCode);
	         categoryBean = category.getCategoryByName(categoryName);
	         logger.info("工作组设置 业务类型： " + categoryBean.toString());
			}
			
		// deptBean and companyBean are optional objects in the map. Missing ones become beans
		// built from empty strings, with one null field in the ORGBean.
		ORGBean deptBean = (ORGBean)paramMap.get("deptBean");
		if (deptBean == null) {
			deptBean = new ORGBean("","","",null,"","","");
		}
		logger.info("workgroup org : " + deptBean.toString());
		
		CompanyBean companyBean = (CompanyBean) paramMap.get("companyBean");
		if (companyBean == null) {
			companyBean = new CompanyBean("","");
		}
		//业务类型的使用标志
		String useFlay = (String)paramMap.get("useFlay");
		// Missing useFlay defaults to "0" and missing rateValue to an empty string.
		if (useFlay == null) {
			useFlay = "0";
		}
		String rateValue =(String)paramMap.get("rateValue");
		if (rateValue == null) {
			rateValue = "";
		}
		
		AccountGroupWork addWork = new AccountGroupWork();
		 addWork.save(groupType, groupBaseBean, useFlay, companyBean, categoryBean, deptBean, rateValue);
	}

}
