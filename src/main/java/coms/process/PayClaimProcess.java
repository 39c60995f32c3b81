/*
 * Creates and submits a payment-request claim against the service, step by step. The steps are:
 * apply an optional base URL, log in, resolve the category code and load the current user and
 * company. It then picks a random org, fetches a visible payment plan, saves the claim head and
 * lines, saves claim info, checks the pay way and submits the process. paramMap is shared across
 * steps and gains payLineJsonData, payRequestLines, claimId, payWay and compCode as they run, so
 * the order of steps decides what each call sees. isPassed and claimNo are set only when the plan,
 * the claim save and the submit all pass.
 */
package coms.process;

import com.beans.AdminUserBean;
import com.beans.CategoryBean;
import com.beans.CompanyBean;
import com.beans.FormBean;
import com.beans.ORGBean;

import coms.AutoException;
import coms.TestDateString;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_base_data.Category;
import functions.ems_base_data.MdOu;
import functions.ems_claim.Claim;
import functions.ems_claim.ClaimProcess;
import functions.ems_claim.Payment;
import functions.ems_process_service.Psc;
import functions.mams_rest.Org;
import functions.mams_rest.Sys;
import functions.mams_rest.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayClaimProcess implements InterTest {
	private Logger logger = LoggerFactory.getLogger(PayClaimProcess.class);
	
	/**
	 * True only after the final process submit succeeds, and never reset to false by run.
	 */
	boolean isPassed;
	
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

	/**
	 * Filled in by run(Map) so callers can read the created claim afterwards.
	 */
	String claimId;
	String claimNo;
	String amount;
	String categoryCode;
	String categoryName;

	String applyCompany;
	ORGBean applyOrgBean;

	@Override
	public void run() {
		
	}

	@Override
	public void run(Map<Object, Object> paramMap) {
		logger.info(" 创建付款申请------------start---------------------");

		String baseUrl = (String)paramMap.get("baseUrl");
		if (baseUrl != null) {
			FrameWork.setBaseUrl(baseUrl);
		}
		// The login outcome is not checked; later steps run even if login failed.
		LoginTest loginTest = new LoginTest();
		loginTest.run(paramMap);
		
		
		CategoryBean categoryBean = null; 	
		categoryCode = (String)paramMap.get("categoryCode");
		categoryName = (String)paramMap.get("categoryName");
		// A supplied categoryCode wins over categoryName. Only when it is absent is the name
		// looked up, and an unknown name aborts the run with AutoException.
		if(categoryCode == null){
			Category category = new Category();
			categoryBean = category.getCategoryByName(categoryName);
			if (categoryBean == null)
				throw new AutoException("找不到对应的业务大类："+ categoryName + ", 请确认后重新提交");
			categoryCode = categoryBean.getCategoryCode();
		}
		User user = new User();
		user.admin();
		// The admin user's company description chooses both the company and the org pool.
		AdminUserBean userBean = user.getUserBean();
		MdOu ou = new MdOu(userBean);
		ou.getCompanyByCompanyName(userBean.getCompanyDesc());
		CompanyBean myCompany = ou.getMyCompany();
		Org org = new Org();
		applyCompany = userBean.getCompanyDesc();
		// getRandomOrg picks the applying org, so it can differ between runs.
		applyOrgBean = org.getRandomOrg(applyCompany, userBean.getDepartment());
		
		//获取可视付款计划
		Map<Object,Object> planQuery = new HashMap<Object,Object>();
	    // Asks for the first page of up to 10 plans for the user's company, due between a fixed
	    // start and today.
	    planQuery.put("currentPage", "1");//页号
	    planQuery.put("pageSize", "10");//每页记录数
	    planQuery.put("ouCode", myCompany.getCompanycode());//公司编码
	    planQuery.put("payPlandueDateFrom", "2016-03-01");
	    planQuery.put("payPlandueDateTo",TestDateString.today());
		Payment payment = new Payment();
		JSONObject object = payment.getVisibelPlan(planQuery);
		
		// Read before payment.isPassed is checked. A float prints with a decimal point, so 100
		// becomes "100.0".
		amount = String.valueOf(object.getFloat("invoiceAmount"));
		logger.info("invoice Amount : " + amount);

		if(payment.isPassed()){
			// The single plan is wrapped in a one-element array because the claim save reads a
			// list of pay lines.
			JSONArray array = new JSONArray();
			array.put(object);
			paramMap.put("payLineJsonData", array);
			
		
		
			//Save ClaimHead 
			Claim claim = new Claim();
			claim.payRequstSaveClaimHeadAndLine(paramMap);
			
			if (claim.isPassed()) {
				claimId = claim.getClaimId();
				System.out.println(claim.getClaimId());
				JSONObject requestResultJSON = claim.getResultObject();
				// Lines returned by the first save are passed to the claim-info save through the
				// map.
				JSONArray payRequestLines = requestResultJSON.getJSONArray("payRequestLines");
				
				//getFlowParam
		
				Psc psc = new Psc();
				// Flow parameters for the category supply the form bean that the submit step
				// needs.
				psc.selectFlowParam(categoryCode);
				
				FormBean formBean = psc.getForm();
				
				//Save claim info
				paramMap.put("payRequestLines", payRequestLines);
				paramMap.put("claimId", claimId);
				// Its outcome is not checked before continuing.
				claim.payClaimInfoSaveClaimHeadAndLine(paramMap);
				// payWay is added after the info save, so only sys.payWay sees it.
				paramMap.put("payWay", "3");
				
				//check payway
				Sys sys = new Sys();
				sys.payWay(paramMap);
				
				// compCode is added to the map, but submitProcess takes only claimId and formBean.
				paramMap.put("compCode", myCompany.getCompanycode());
				ClaimProcess process = new ClaimProcess();
				process.submitProcess(claimId, formBean);
				
				//业务提交
				if(process.isPassed()){
					claimNo = process.getClaimNo();
					isPassed = true;
					logger.info(" 创建付款申请-----claimNo："+claimNo + "; claimId： " + claimId);
				}
				else{
					logger.error(" 创建付款申请 失败");
				}
				
			}
			
		}
		logger.info(" 创建付款申请------------end---------------------");
	}

	public String getCategoryName() {
		return null;
	}

	

}
