package functions.ems_claim;

import com.beans.CityBean;
import com.beans.ClaimBean;
import com.beans.ORGBean;
import com.beans.ProjectBean;
import com.beans.TravelStandard;
import com.beans.VEHICLE;

/**
 * 差旅行程信息
 */
public class ClaimTravelInfo {

	public void setSubcategoryCode(String subcategoryCode) {
		throw new UnsupportedOperationException();
	}

	public void setSubCategoryName(String subCategoryName) {
		throw new UnsupportedOperationException();
	}

	public void setResponseBean(ClaimBean responseBean) {
		throw new UnsupportedOperationException();
	}

	public void setDesCity(CityBean desCity) {
		throw new UnsupportedOperationException();
	}

	public void setStartCity(CityBean startCity) {
		throw new UnsupportedOperationException();
	}

	public void setSelectVehicle(VEHICLE selectVehicle) {
		throw new UnsupportedOperationException();
	}

	public void setSelectLevel(VEHICLE selectLevel) {
		throw new UnsupportedOperationException();
	}

	public void setSelectProject(ProjectBean selectProject) {
		throw new UnsupportedOperationException();
	}

	public void setTravel(TravelStandard travel) {
		throw new UnsupportedOperationException();
	}

	public void insert(boolean isUpdate) {
		throw new UnsupportedOperationException();
	}

	public ORGBean getApplyOrgOrg() {
		throw new UnsupportedOperationException();
	}

	public String getApplyCompany() {
		throw new UnsupportedOperationException();
	}

	public String getAmount() {
		throw new UnsupportedOperationException();
	}

}
