/*
 * Creates and submits a vendor prepayment claim. It selects the approval flow for the category and
 * attaches a vendor to the claim before saving its head and line. After reloading the claim, it
 * picks a project, inserts a claim line, adds and reads back a payment plan, and submits the
 * claim. run() uses a fixed category code and name. run(Map) takes base URL and category from the
 * map and also fills applyCompany and applyOrgBean. After either run, claimId, amount, claimNo and
 * isPassed hold the outcome.
 */
package coms.process;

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

public class VendorLoanClaimProcess implements InterTest {
	String claimId;
	String claimNo;
	String amount;
	ProjectBean project;
	FormBean form;
	String result;
	AdminUserBean loginUserBean;
	
	String categoryName;
	/**
	 * Copied from the submitted process at the end of each run; false until a run completes or the
	 * setter changes it.
	 */
	boolean isPassed = false;
	String categoryCode;
	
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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
	public String getApplyCompany() {
		return applyCompany;
	}

	public void setApplyCompany(String applyCompany) {
		this.applyCompany = applyCompany;
	}

	public ORGBean getApplyOrgBean() {
		return applyOrgBean;
	}

	public void setApplyOrgBean(ORGBean applyOrgBean) {
		this.applyOrgBean = applyOrgBean;
	}

	@Override
	public void run() {
		Psc psc = new Psc();
		//使用业务大类编号移动审批流
		categoryCode = "9004166";
		categoryName = "供应商费用预付款";
		psc.selectFlowParam(categoryCode);
		FormBean formBean = psc.getForm();
		User user = new User();
		 user.admin();
		AdminUserBean loginUserBean = user.getUserBean();
		// The vendor has to be set on the claim before the save call below, which also takes the
		// category code and name.
		Claim claim = new Claim(loginUserBean, categoryCode, "供应商费用预付款");
		Vendor vendor = new Vendor();
		vendor.findPagedVendorList("VENDOR");
		VendorBean vendorBean = vendor.getVendor();
		claim.setVendor(vendorBean);
		claim.gongyingshangSaveClaimHeadAndLine(categoryCode, categoryName);
		claim.getClaimHeadAndLine();
		ClaimBean responseClaimBean = claim.getClaimHeadResBean();
		// The id comes from the Claim object itself; the response bean read just before is only
		// used for project selection.
		claimId = claim.getClaimId();
		System.out.println("claimId ------- " + claimId);
		Project project = new Project();
		project.findPagedProjectList(responseClaimBean);
		ProjectBean selectProject = project.getSelectProject();
		ClaimLine line = new ClaimLine();
		// This path inserts the line with the category code itself, whereas run(Map) passes the
		// first subcategory's code. The amount is read back from the line afterwards.
		line.insert(claimId, categoryCode, selectProject);
		amount = line.getAmount();
		line.findList("loan", claimId);
		ClaimPay pay = new ClaimPay();
		// The pay plan is inserted and then queried for the same claim id, both before submission.
		pay.claimPayPlanInser(claimId);
		pay.queryClaimPayPlan(claimId);
		ClaimProcess process = new ClaimProcess();
		process.submitProcess(claimId, formBean);
		claimNo = process.getClaimNo();
		isPassed = process.isPassed();
		System.out.println("claimNo ------" + claimNo);
		
		
	}
	
	@Override
	public void run(Map<Object, Object> paramMap) {
		String baseUrl = (String) paramMap.get("baseUrl");
		if (null != baseUrl) {
			FrameWork.setBaseUrl(baseUrl);
		}
		Psc psc = new Psc();
		//使用业务大类编号移动审批流
		categoryCode = (String) paramMap.get("categoryCode");
		categoryName = (String) paramMap.get("categoryName");
		CategoryBean categoryBean = null;
		// A missing code is resolved from the name, and an unknown name throws AutoException
		// before any claim is saved.
		if (categoryCode == null) {
			Category category = new Category();
			categoryBean = category.getCategoryByName(categoryName);
			if (categoryBean == null)
			{
				throw new AutoException("找不到对应的业务大类：" + categoryName + ", 请确认后重新提交");
			}
			categoryCode = categoryBean.getCategoryCode();
		}
		psc.selectFlowParam(categoryCode);
		FormBean formBean = psc.getForm();
		User user = new User();
		 user.admin();
		AdminUserBean loginUserBean = user.getUserBean();
		Claim claim = new Claim(loginUserBean, categoryCode, categoryName);
		Vendor vendor = new Vendor();
		vendor.findPagedVendorList("VENDOR");
		VendorBean vendorBean = vendor.getVendor();
		claim.setVendor(vendorBean);
		claim.gongyingshangSaveClaimHeadAndLine(categoryCode, categoryName);
		Org org = new Org();
		// The apply company is the admin's company description, and the apply org is a random org
		// for that company and the admin's department. Only this path sets these two fields; run()
		// leaves them as they were.
		applyCompany = loginUserBean.getCompanyDesc();
		applyOrgBean = org.getRandomOrg(applyCompany, loginUserBean.getDepartment());
		claim.getClaimHeadAndLine();
		ClaimBean responseClaimBean = claim.getClaimHeadResBean();
		claimId = claim.getClaimId();
		System.out.println("claimId ------- " + claimId);
		Project project = new Project();
		project.findPagedProjectList(responseClaimBean);
		ProjectBean selectProject = project.getSelectProject();
		ClaimLine line = new ClaimLine();
		Category category = new Category();
		category.subcategory(categoryCode);
		ArrayList<SubCategory> subCategories = category.getSubCategories();
		// An empty subcategory list makes get(0) throw IndexOutOfBoundsException after the claim
		// head has already been saved.
		SubCategory subCategory = subCategories.get(0);
		line.insert(claimId, subCategory.getSubCategoryCode(), selectProject);
		amount = line.getAmount();
		line.findList("loan", claimId);
		ClaimPay pay = new ClaimPay();
		pay.claimPayPlanInser(claimId);
		pay.queryClaimPayPlan(claimId);
		ClaimProcess process = new ClaimProcess();
		process.submitProcess(claimId, formBean);
		claimNo = process.getClaimNo();
		isPassed = process.isPassed();
		System.out.println("claimNo ------" + claimNo);
		
	}

}
