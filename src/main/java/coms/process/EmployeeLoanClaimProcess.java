/*
 * Logs in, resolves the business category and its flow form, then as admin creates an employee
 * loan claim. The claim head uses an EMPLOYEE vendor and an org chosen from the admin's company
 * and department. The claimId returned by the save drives the project lookup, the line insert, the
 * payment plan and the submit, in that order. The claim id, number, amount, applying company and
 * org, and pass flag are kept on the instance for callers.
 */
package coms.process;

import TestCases.BaseTestCase;

import com.beans.AdminUserBean;
import com.beans.CategoryBean;
import com.beans.ClaimBean;
import com.beans.FormBean;
import com.beans.ORGBean;
import com.beans.ProjectBean;
import com.beans.SubCategory;
import com.beans.VendorBean;

import coms.AutoException;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_base_data.Category;
import functions.ems_base_data.Project;
import functions.ems_base_data.Vendor;
import functions.ems_claim.Claim;
import functions.ems_claim.ClaimLine;
import functions.ems_claim.ClaimPay;
import functions.ems_claim.ClaimProcess;
import functions.ems_process_service.Psc;
import functions.mams_rest.Org;
import functions.mams_rest.User;

import java.util.ArrayList;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * 员工借款报销
 * 
 */

public class EmployeeLoanClaimProcess extends BaseTestCase implements InterTest {

	private Logger logger = LoggerFactory
			.getLogger(EmployeeLoanClaimProcess.class);

	String claimId;
	String claimNo;
	ProjectBean project;
	FormBean form;
	String result;
	AdminUserBean loginUserBean;
	String amount;
	/**
	 * Stays false until run reaches the submit step and copies that step's result.
	 */
	boolean isPassed = false;
	String categoryCode;
	String categoryName;
	String applyCompany;
	ORGBean applyOrgBean;
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public boolean isPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public String getClaimId() {
		return claimId;
	}

	public void setClaimId(String claimId) {
		this.claimId = claimId;
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}

	public String getApplyCompany() {
		return applyCompany;
	}

	public void setApplyCompany(String applyCompany) {
		this.applyCompany = applyCompany;
	}

	public ORGBean getApplyOrgBean() {
		return applyOrgBean;
	}

	public void setApplyOrgBean(ORGBean applyOrg) {
		this.applyOrgBean = applyOrg;
	}

	@Override
	public void run() {

	}

	@Override
	public void run(Map<Object, Object> paramMap) {

		String baseUrl = (String) paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}

		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);

		//业务流程业务类型设置
		Psc psc = new Psc();
		CategoryBean categoryBean = null;
		
		// Both category fields are overwritten from the map on every run, so values set beforehand
		// through setters are replaced, possibly with null.
		categoryCode = (String)paramMap.get("categoryCode");
		categoryName = (String)paramMap.get("categoryName");	
		
		// With only a name given, the code is resolved by name. An unknown name stops the run with
		// AutoException before any claim is created.
		if (categoryCode == null) {
			Category category = new Category();
			categoryBean = category.getCategoryByName(categoryName);
			if (categoryBean == null) {
				throw new AutoException("找不到对应的业务大类：" + categoryName + ", 请确认后重新提交");
			}
			categoryCode = categoryBean.getCategoryCode();
		}
		// selectFlowParam must run before getForm, which returns the form chosen for that category
		// code.
		psc.selectFlowParam(categoryCode);
		FormBean form = psc.getForm();

		// 发起人
		User user = new User();
				user.admin();
		AdminUserBean bean = user.getUserBean();

		Claim claim = new Claim(bean, categoryCode, categoryName);
		// 供应商
		Vendor vendor = new Vendor();
		// 组织，员工在哪个部门，所在公司
		Org org = new Org();
		applyCompany = bean.getCompanyDesc();
		// The applying org comes from getRandomOrg, given the admin's company description and
		// department.
		applyOrgBean = org.getRandomOrg(applyCompany, bean.getDepartment());
		// The vendor list is filtered to the "EMPLOYEE" type. The vendor is set on the claim
		// before saveClaimHeadAndLine so the saved head carries it.
		vendor.findPagedVendorList("EMPLOYEE");
		VendorBean vendorBean = vendor.getVendor();
		claim.setVendor(vendorBean);
		claim.saveClaimHeadAndLine();
		ClaimBean responseClaimBean = claim.getResponseClaimBean();
		// Every later step keys on this claimId taken from the save response.
		this.claimId = responseClaimBean.getClaimId();
		Project pro = new Project();
		pro.findPagedProjectList(responseClaimBean);
		ProjectBean projectBean = pro.getSelectProject();
		// 报销内容行
		ClaimLine claimLine = new ClaimLine();
		Category category = new Category();
		category.subcategory(categoryCode);
		ArrayList<SubCategory> subCategorys = category.getSubCategories();
		// Only the first subcategory of the resolved category is used. An empty list makes get(0)
		// throw IndexOutOfBoundsException.
		SubCategory sectionCategory = subCategorys.get(0);
		claimLine.insert(claimId, sectionCategory.getSubCategoryCode(),
				projectBean);
		this.amount = claimLine.getAmount();

		// The line list is queried with the "loan" type for the new claim.
		claimLine.findList("loan", claimId);
		// 借款报销付款计划
		ClaimPay claimPay = new ClaimPay();
		// The payment plan is inserted and then read back, before submitting.
		claimPay.claimPayPlanInser(claimId);
		claimPay.queryClaimPayPlan(claimId);
		// 提交-暂存
		ClaimProcess claimProcess = new ClaimProcess();
		claimProcess.submitProcess(claimId, form);
		this.claimNo = claimProcess.getClaimNo();
		// isPassed reflects only the submit step. A failure earlier would throw or leave it false.
		isPassed = claimProcess.isPassed();
		
		System.out.println("claimNo ------" + this.claimNo);
		
	}



}
