/*
 * Drives one travel claim end to end against the claim services. It selects the approval flow for
 * a business category and saves and reloads a claim as the admin user. It then gathers trip data
 * (cities, vehicle, travel standard, project, vehicle level, first subcategory), inserts it as
 * travel info and submits the claim for approval. run() fixes the category, while run(Map) reads
 * base URL and category from the map and logs in first. Results stay in the fields for the getters
 * to read after run returns.
 */
package coms.process;

import com.beans.AdminUserBean;
import com.beans.CategoryBean;
import com.beans.CityBean;
import com.beans.ClaimBean;
import com.beans.FormBean;
import com.beans.ORGBean;
import com.beans.ProjectBean;
import com.beans.SubCategory;
import com.beans.TravelStandard;
import com.beans.VEHICLE;

import coms.AutoException;

import frame.FrameWork;
import frame.InterTest;

import functions.ems_base_data.Category;
import functions.ems_base_data.City;
import functions.ems_base_data.MdOu;
import functions.ems_base_data.Project;
import functions.ems_claim.Claim;
import functions.ems_claim.ClaimLine;
import functions.ems_claim.ClaimProcess;
import functions.ems_claim.ClaimTravelInfo;
import functions.ems_claim.Travel;
import functions.ems_process_service.Psc;
import functions.mams_rest.Sys;
import functions.mams_rest.User;

import java.util.ArrayList;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TravelClaimProcess implements InterTest{
	private static Logger logger = LoggerFactory.getLogger(TravelClaimProcess.class);
	/**
	 * Each run overwrites these fields: claimId comes from the saved claim, amount and the apply
	 * fields from the inserted travel info, and claimNo from the submitted process. Before any run
	 * they are null unless a setter filled them.
	 */
	String claimNo;
	String claimId;
	String amount;
	
	String categoryCode;
	String categoryName;
	
	ORGBean applyOrgBean;
	String applyCompany;
	
	public ORGBean getApplyOrgBean() {
		return applyOrgBean;
	}
	public void setApplyOrgBean(ORGBean applyOrgBean) {
		this.applyOrgBean = applyOrgBean;
	}
	public String getApplyCompany() {
		return applyCompany;
	}
	public void setApplyCompany(String applyCompany) {
		this.applyCompany = applyCompany;
	}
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
	public String getClaimNo() {
		return claimNo;
	}
	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}
	public String getClaimId() {
		return claimId;
	}
	public void setClaimId(String claimId) {
		this.claimId = claimId;
	}
	@Override
	public void run() {
		Psc psc = new Psc();
		//使用业务大类编号移动审批流
		categoryCode = "1010001";
		// The form read right after selecting the flow is kept until the end and handed to
		// submitProcess, so the flow must be selected before getForm.
		psc.selectFlowParam(categoryCode);
		
		categoryName = "差旅事前申请";
		FormBean formBean = psc.getForm();
		User user = new User();
		 user.admin();
		AdminUserBean loginUserBean = user.getUserBean();
		Claim claim = new Claim(loginUserBean, categoryCode, categoryName);
		// Saving and then reloading yields the response bean, and its claim id is the key used by
		// the line lookup and the submit call.
		claim.saveClaimHeadAndLine();
		claim.getClaimHeadAndLine();
		ClaimBean responseClaimBean = claim.getResponseClaimBean();
		claimId = responseClaimBean.getClaimId();
		MdOu ou = new MdOu(loginUserBean);
		// The company name is looked up from the admin's company description only to be printed;
		// it is not stored.
		ou.getCompanyByCompanyName(loginUserBean.getCompanyDesc());
		String compayName = ou.getMyCompany().getCompanyName();
		System.out.println("compayName : " + compayName );
		City city = new City();
		city.findCityListForTrip();
		CityBean startCity = city.getStartCity();
		CityBean desCity = city.getDesCity();
		Sys sys = new Sys();
		sys.vehicle();
		VEHICLE vehicle = sys.getSelectVehicle();
		// The travel standard is found from the two cities picked above, so the city lookup has to
		// come first.
		Travel travel = new Travel(startCity, desCity);
		travel.findTravelStandard();
		TravelStandard standard = travel.getTravel();
		Project project = new Project();
		// Choosing a project needs the reloaded claim bean, which is why this follows
		// getClaimHeadAndLine.
		project.findPagedProjectList(responseClaimBean);
		ProjectBean selectProject = project.getSelectProject();
		sys.vehicleLevel();
		VEHICLE selectLevel = sys.getSelectLevel();
		
		ClaimTravelInfo info = new ClaimTravelInfo();
		
		Category category = new Category();
		category.subcategory(categoryCode);
		ArrayList<SubCategory> subCategories = category.getSubCategories();
		// Only the first subcategory is used. An empty list makes get(0) throw
		// IndexOutOfBoundsException, leaving the claim saved but not submitted.
		SubCategory subCategory = subCategories.get(0);
		info.setSubcategoryCode(subCategory.getSubCategoryCode());
		info.setSubCategoryName(subCategory.getSubCategoryName());
		info.setResponseBean(responseClaimBean);
		info.setDesCity(desCity);
		info.setStartCity(startCity);
		info.setSelectVehicle(vehicle);
		info.setSelectLevel(selectLevel);
		info.setSelectProject(selectProject);
		info.setTravel(standard);
		// After insert(false), the apply org, apply company and amount are read back from the same
		// info object, so they reflect what the insert produced.
		info.insert(false);
		this.applyOrgBean = info.getApplyOrgOrg();
		this.applyCompany = info.getApplyCompany();
		this.amount = info.getAmount();
		
		ClaimLine line = new ClaimLine();
		// Reads the claim's lines with an empty first argument before submission; the result is
		// not kept.
		line.findList("", claimId);
		ClaimProcess process = new ClaimProcess();
		// The claim number only exists after this submit call, which uses the form chosen at the
		// start.
		process.submitProcess(claimId, formBean);
		this.claimNo = process.getClaimNo();
	}
	@Override
	public void run(Map<Object, Object> paramMap) {
		String baseUrl = (String) paramMap.get("baseUrl");
		if (null != baseUrl) {
			FrameWork.setBaseUrl(baseUrl);
		}
		LoginTest login = new LoginTest();
		login.run(paramMap);
		Psc psc = new Psc();
		//使用业务大类编号移动审批流
		categoryCode = (String) paramMap.get("categoryCode");
		CategoryBean categoryBean = null;
		categoryName = (String) paramMap.get("categoryName");
		// With no code given, the name must match a category, otherwise AutoException stops the
		// run before anything is saved. With a code given, the name is used as passed, even if
		// null.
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
		claim.saveClaimHeadAndLine();
		claim.getClaimHeadAndLine();
		ClaimBean responseClaimBean = claim.getResponseClaimBean();
		claimId = responseClaimBean.getClaimId();
		MdOu ou = new MdOu(loginUserBean);
		ou.getCompanyByCompanyName(loginUserBean.getCompanyDesc());
		String compayName = ou.getMyCompany().getCompanyName();
		System.out.println("compayName : " + compayName );
		City city = new City();
		city.findCityListForTrip();
		CityBean startCity = city.getStartCity();
		CityBean desCity = city.getDesCity();
		Sys sys = new Sys();
		sys.vehicle();
		VEHICLE vehicle = sys.getSelectVehicle();
		Travel travel = new Travel(startCity, desCity);
		travel.findTravelStandard();
		TravelStandard standard = travel.getTravel();
		Project project = new Project();
		project.findPagedProjectList(responseClaimBean);
		ProjectBean selectProject = project.getSelectProject();
		sys.vehicleLevel();
		VEHICLE selectLevel = sys.getSelectLevel();
		
		ClaimTravelInfo info = new ClaimTravelInfo();
		
		Category category = new Category();
		category.subcategory(categoryCode);
		ArrayList<SubCategory> subCategories = category.getSubCategories();
		SubCategory subCategory = subCategories.get(0);
		info.setSubcategoryCode(subCategory.getSubCategoryCode());
		info.setSubCategoryName(subCategory.getSubCategoryName());
		info.setResponseBean(responseClaimBean);
		info.setDesCity(desCity);
		info.setStartCity(startCity);
		info.setSelectVehicle(vehicle);
		info.setSelectLevel(selectLevel);
		info.setSelectProject(selectProject);
		info.setTravel(standard);
		info.insert(false);
		this.applyOrgBean = info.getApplyOrgOrg();
		this.applyCompany = info.getApplyCompany();
		this.amount = info.getAmount();
		
		ClaimLine line = new ClaimLine();
		line.findList("", claimId);
		ClaimProcess process = new ClaimProcess();
		process.submitProcess(claimId, formBean);
		this.claimNo = process.getClaimNo();
		
		
	}

}
