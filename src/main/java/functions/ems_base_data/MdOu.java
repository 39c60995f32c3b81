/*
 * Looks up a company by name and keeps the first match as myCompany, which the returned value and
 * getMyCompany share. The optional AdminUserBean is only stored.
 */
package functions.ems_base_data;

import com.beans.AdminUserBean;
import com.beans.CompanyBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公司
 */
public class MdOu extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(MdOu.class);
	AdminUserBean userBean;
	CompanyBean myCompany;

	public MdOu() {

	}

	public MdOu(AdminUserBean userBean) {
		this.userBean = userBean;
	}

	/**
	 * 按公司名称查询公司，结果也留作 getMyCompany；找不到时为 null
	 */
	public CompanyBean getCompanyByCompanyName(String companyName) {
		// Cleared first so that any failure or empty result returns null.
		myCompany = null;
		String params = "{\"companyName\":\"" + companyName + "\"}";
		String url = Constants.FIND_COMPANY_LIST_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("getCompanyByCompanyName --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONArray array = new JSONArray(result);
				if (array.length() > 0) {
					// Takes the first row with no check against the requested name, so the
					// server's order decides which company is used.
					JSONObject object = array.getJSONObject(0);
					myCompany = new CompanyBean(object.getString("companyCode"), object.getString("companyName"));
				} else {
					logger.error("找不到公司：" + companyName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myCompany;
	}

	public CompanyBean getMyCompany() {
		return myCompany;
	}

}
