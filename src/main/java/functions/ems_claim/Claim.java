package functions.ems_claim;

import com.beans.AdminUserBean;
import com.beans.ClaimBean;
import com.beans.VendorBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报账单头与行
 */
public class Claim extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Claim.class);
	AdminUserBean userBean;
	VendorBean vendorBean;
	String categoryCode;
	String categoryName;
	String claimId;
	ClaimBean responseClaimBean;

	public Claim() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param userBean 申请人（当前登录用户）
	 * @param categoryCode 业务大类编码
	 * @param categoryName 业务大类名称
	 */
	public Claim(AdminUserBean userBean, String categoryCode, String categoryName) {
		this.userBean = userBean;
		this.categoryCode = categoryCode;
		this.categoryName = categoryName;
	}

	/**
	 * 报账单的供应商（收款方），保存报账单头时一并提交
	 */
	public void setVendor(VendorBean vendorBean) {
		this.vendorBean = vendorBean;
	}

	/**
	 * 提交报账单并记下返回的报账单，claimId 由返回的报账单取
	 */
	private void postClaim(String params, String url) {
		try {
			result = HttpHelper.post(params, url);
			logger.info(url + " --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
				claimId = String.valueOf(resultJSONObject.get("claimId"));
				responseClaimBean = new ClaimBean(claimId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存报账单头：申请人所在公司、部门，业务大类，已设供应商时带上供应商
	 */
	public void saveClaimHeadAndLine() {
		String params = "{\"categoryCode\":\"" + categoryCode + "\",\"categoryName\":\"" + categoryName + "\",\"companyName\":\""
				+ userBean.getCompanyDesc() + "\",\"deptName\":\"" + userBean.getDepartment() + "\""
				+ (vendorBean == null ? "" : ",\"vendorCode\":\"" + vendorBean.getVendorCode() + "\"") + "}";
		postClaim(params, Constants.SAVE_CLAIM_HEAD_AND_LINE_URL);
	}

	/**
	 * 查询报账单头和行
	 */
	public void getClaimHeadAndLine() {
		postClaim("{\"claimId\":" + claimId + "}", Constants.GET_CLAIM_HEAD_AND_LINE_URL);
	}

	/**
	 * 保存供应商预付款报账单头：给定的业务大类，带已设的供应商
	 * @param categoryCode 业务大类编码
	 * @param categoryName 业务大类名称
	 */
	public void gongyingshangSaveClaimHeadAndLine(String categoryCode, String categoryName) {
		this.categoryCode = categoryCode;
		this.categoryName = categoryName;
		saveClaimHeadAndLine();
	}

	public ClaimBean getResponseClaimBean() {
		return responseClaimBean;
	}

	/**
	 * 最近一次保存或查询返回的报账单头
	 */
	public ClaimBean getClaimHeadResBean() {
		return responseClaimBean;
	}

	public String getClaimId() {
		return claimId;
	}

	public void payRequstSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

	public JSONObject getResultObject() {
		throw new UnsupportedOperationException();
	}

	public void payClaimInfoSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

}
