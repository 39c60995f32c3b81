/*
 * Creates and reads expense claims through the claim service. One path sets the applicant and
 * category, optionally a vendor, then saves a head and reads it back by the stored claimId. The
 * payment path saves a payment request for pay-plan lines, then sends the returned payRequestLines
 * to record payment info. Every post goes through postClaim, which overwrites claimId,
 * responseClaimBean and the inherited result fields, so each call acts on the latest claim.
 */
package functions.ems_claim;

import com.beans.AdminUserBean;
import com.beans.ClaimBean;
import com.beans.VendorBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import functions.mams_rest.User;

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

	/**
	 * 付款申请：申请人为当前登录用户，业务大类由 payRequstSaveClaimHeadAndLine 的参数给出
	 */
	public Claim() {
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
				// String.valueOf accepts a numeric or a string claimId. If the key is missing, the
				// exception is printed and claimId keeps its previous value.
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
		// headParams leaves the object open, so the optional vendorCode pair and the closing brace
		// can be added here; with no vendor, the body ends right after deptName.
		String params = headParams() + (vendorBean == null ? "" : ",\"vendorCode\":\"" + vendorBean.getVendorCode() + "\"") + "}";
		postClaim(params, Constants.SAVE_CLAIM_HEAD_AND_LINE_URL);
	}

	/**
	 * 报账单头的参数（不含结尾的 }）：业务大类，申请人所在公司、部门
	 */
	private String headParams() {
		// userBean must be set, by the three-argument constructor or by
		// payRequstSaveClaimHeadAndLine, before this runs.
		return "{\"categoryCode\":\"" + categoryCode + "\",\"categoryName\":\"" + categoryName + "\",\"companyName\":\""
				+ userBean.getCompanyDesc() + "\",\"deptName\":\"" + userBean.getDepartment() + "\"";
	}

	/**
	 * 查询报账单头和行
	 */
	public void getClaimHeadAndLine() {
		// Uses the claimId stored by the last successful post; the reply replaces
		// responseClaimBean.
		postClaim("{\"claimId\":" + claimId + "}", Constants.GET_CLAIM_HEAD_AND_LINE_URL);
	}

	/**
	 * 保存供应商预付款报账单头：给定的业务大类，带已设的供应商
	 * @param categoryCode 业务大类编码
	 * @param categoryName 业务大类名称
	 */
	public void gongyingshangSaveClaimHeadAndLine(String categoryCode, String categoryName) {
		// Overwrites the stored category, so later saves on this object use it as well.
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
		// Returns the same object as getResponseClaimBean.
		return responseClaimBean;
	}

	public String getClaimId() {
		return claimId;
	}

	/**
	 * 保存付款申请报账单头和行：每条付款计划行一条付款申请行，服务器把这些计划行记为已申请
	 * @param paramMap categoryCode、categoryName 业务大类，payLineJsonData 付款计划行（JSONArray）
	 */
	public void payRequstSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		User user = new User();
		user.admin();
		// Replaces any applicant given to the constructor with the user that User loads here.
		userBean = user.getUserBean();
		categoryCode = (String) paramMap.get("categoryCode");
		categoryName = (String) paramMap.get("categoryName");
		// The map value is joined through its toString, so a JSONArray becomes JSON array text in
		// the body.
		String params = headParams() + ",\"payLineJsonData\":" + paramMap.get("payLineJsonData") + "}";
		postClaim(params, Constants.PAY_REQUEST_SAVE_CLAIM_HEAD_AND_LINE_URL);
	}

	/**
	 * 上一次保存的返回；付款申请保存后含 payRequestLines，每行有 payRequestLineId
	 */
	public JSONObject getResultObject() {
		// Holds the object from the last successful post only; a failed post leaves the earlier
		// object.
		return resultJSONObject;
	}

	/**
	 * 保存报账单的付款信息（收款方、付款银行、金额），之后付款申请行成为付款准备行
	 * @param paramMap claimId 报账单ID，payRequestLines 付款申请行（JSONArray）
	 */
	public void payClaimInfoSaveClaimHeadAndLine(Map<Object, Object> paramMap) {
		// Both values are joined raw: claimId must be numeric text, and payRequestLines must be a
		// JSON array, such as the payRequestLines taken from getResultObject.
		String params = "{\"claimId\":" + paramMap.get("claimId") + ",\"payRequestLines\":" + paramMap.get("payRequestLines") + "}";
		postClaim(params, Constants.PAY_CLAIM_INFO_SAVE_URL);
	}

}
