/*
 * Saves one travel itinerary line for a claim and keeps the applying department, the company and
 * the amount from the reply. Every setter must be called before insert. insert dereferences
 * responseBean, both cities, both vehicle choices, the project and the travel standard while
 * building the body, before its try, so a missing one throws NullPointerException to the caller.
 * Values of the matching types come from Travel.getTravel and from Sys.getSelectVehicle and
 * getSelectLevel.
 */
package functions.ems_claim;

import com.beans.CityBean;
import com.beans.ClaimBean;
import com.beans.ORGBean;
import com.beans.ProjectBean;
import com.beans.TravelStandard;
import com.beans.VEHICLE;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 差旅行程信息
 */
public class ClaimTravelInfo extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimTravelInfo.class);
	String subcategoryCode;
	String subCategoryName;
	/**
	 * Only its claim ID is used.
	 */
	ClaimBean responseBean;
	CityBean desCity;
	CityBean startCity;
	VEHICLE selectVehicle;
	/**
	 * Holds the chosen vehicle level; only its vsiKey is sent.
	 */
	VEHICLE selectLevel;
	ProjectBean selectProject;
	/**
	 * Only standardId is sent, as an unquoted JSON number.
	 */
	TravelStandard travel;

	/**
	 * Parsed from the reply's applyOrg object. A failed insert does not clear this field,
	 * applyCompany or amount, so they keep the last successful values.
	 */
	ORGBean applyOrgOrg;
	String applyCompany;
	String amount;

	public void setSubcategoryCode(String subcategoryCode) {
		this.subcategoryCode = subcategoryCode;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	public void setResponseBean(ClaimBean responseBean) {
		this.responseBean = responseBean;
	}

	public void setDesCity(CityBean desCity) {
		this.desCity = desCity;
	}

	public void setStartCity(CityBean startCity) {
		this.startCity = startCity;
	}

	public void setSelectVehicle(VEHICLE selectVehicle) {
		this.selectVehicle = selectVehicle;
	}

	public void setSelectLevel(VEHICLE selectLevel) {
		this.selectLevel = selectLevel;
	}

	public void setSelectProject(ProjectBean selectProject) {
		this.selectProject = selectProject;
	}

	public void setTravel(TravelStandard travel) {
		this.travel = travel;
	}

	/**
	 * 保存差旅行程行，金额由服务器按差旅标准算出；返回申请部门、公司和金额
	 * @param isUpdate 是否为修改
	 */
	public void insert(boolean isUpdate) {
		// isUpdate goes in as a JSON boolean literal. claimId and standardId are unquoted; every
		// other value is a quoted string.
		String params = "{\"claimId\":" + responseBean.getClaimId() + ",\"isUpdate\":" + isUpdate + ",\"subCategoryCode\":\""
				+ subcategoryCode + "\",\"subCategoryName\":\"" + subCategoryName + "\",\"startCity\":\"" + startCity.getCityCode()
				+ "\",\"desCity\":\"" + desCity.getCityCode() + "\",\"vehicle\":\"" + selectVehicle.getVsiKey() + "\",\"vehicleLevel\":\""
				+ selectLevel.getVsiKey() + "\",\"projectCode\":\"" + selectProject.getProjectCode() + "\",\"standardId\":"
				+ travel.getStandardId() + "}";
		logger.info("insert travel info param : " + params);
		String url = Constants.INSERT_CLAIM_TRAVEL_INFO_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("insert --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONObject object = new JSONObject(result);
				JSONObject org = object.getJSONObject("applyOrg");
				// id, title and code are required and throw if missing. parentId, type and
				// companyCode fall back to empty strings through optString. The fourth argument is
				// always null.
				applyOrgOrg = new ORGBean(org.getString("id"), org.getString("title"), org.getString("code"), null,
						org.optString("parentId"), org.optString("type"), org.optString("companyCode"));
				applyCompany = object.getString("applyCompany");
				// get followed by String.valueOf accepts the amount either as a number or as a
				// string.
				amount = String.valueOf(object.get("amount"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ORGBean getApplyOrgOrg() {
		return applyOrgOrg;
	}

	public String getApplyCompany() {
		return applyCompany;
	}

	public String getAmount() {
		return amount;
	}

}
