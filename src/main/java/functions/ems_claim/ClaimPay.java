/*
 * Creates and queries a claim's payment plan. Both public methods go through the private post,
 * which sends only the claim ID and reports HttpHelper.isOk. The shared result field is parsed
 * only when the post succeeds.
 */
package functions.ems_claim;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报账单付款计划
 */
public class ClaimPay extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimPay.class);

	/**
	 * 提交报账单ID，返回是否成功
	 */
	private boolean post(String claimId, String url) {
		// Reset first, so an exception from HttpHelper.post returns false rather than a stale
		// flag.
		isPassed = false;
		try {
			result = HttpHelper.post("{\"claimId\":" + claimId + "}", url);
			logger.info(url + " --- " + result);
			isPassed = HttpHelper.isOk;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isPassed;
	}

	/**
	 * 新增付款计划：付给报账单头上的供应商，金额为报账单金额
	 * @param claimId 报账单ID
	 */
	public void claimPayPlanInser(String claimId) {
		// Nulled first, so callers see null when the post fails.
		resultJSONObject = null;
		if (post(claimId, Constants.INSERT_CLAIM_PAY_PLAN_URL)) {
			resultJSONObject = new JSONObject(result);
		}
	}

	/**
	 * 查询报账单的付款计划
	 * @param claimId 报账单ID
	 */
	public void queryClaimPayPlan(String claimId) {
		resultJSONArray = null;
		if (post(claimId, Constants.FIND_CLAIM_PAY_PLAN_URL)) {
			resultJSONArray = new JSONArray(result);
		}
	}

}
