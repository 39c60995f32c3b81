/*
 * Adds expense lines to a claim and lists a claim's lines. Each method posts a hand-built JSON
 * body through HttpHelper and keeps the raw reply in the inherited result and isPassed fields.
 * insert stores the amount from the reply for getAmount, and findList parses the reply into
 * resultJSONArray.
 */
package functions.ems_claim;

import com.beans.ProjectBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报账单行
 */
public class ClaimLine extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimLine.class);
	String amount;

	/**
	 * 新增费用行（借款、预付款），金额随机取 100 到 20000 元的整百数，报账单金额为各行之和
	 * @param claimId 报账单ID
	 * @param code 业务小类编码，也可以是报账单的业务大类编码
	 * @param projectBean 项目
	 */
	public void insert(String claimId, String code, ProjectBean projectBean) {
		// Cleared first, so getAmount returns null when the post fails or throws.
		amount = null;
		// The amount sent is (nextInt(200)+1)*100, so a draw of 0 gives 100 and a draw of 199
		// gives 20000. claimId goes in unquoted, as a JSON number.
		String params = "{\"claimId\":" + claimId + ",\"subCategoryCode\":\"" + code + "\",\"projectCode\":\""
				+ projectBean.getProjectCode() + "\",\"amount\":" + (new Random().nextInt(200) + 1) * 100 + "}";
		logger.info("insert claim line param : " + params);
		String url = Constants.INSERT_CLAIM_LINE_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("insert --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				// Read back from the reply rather than from the value sent.
				amount = String.valueOf(new JSONObject(result).get("amount"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * 查询报账单行
	 * @param type 行类型，如 loan；空为全部
	 * @param claimId 报账单ID
	 */
	public void findList(String type, String claimId) {
		// Cleared first, so a failed or throwing call leaves null instead of the previous list.
		resultJSONArray = null;
		String params = "{\"type\":\"" + type + "\",\"claimId\":" + claimId + "}";
		String url = Constants.FIND_CLAIM_LINE_LIST_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findList --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
