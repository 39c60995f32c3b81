package functions.ems_claim;

import com.beans.ProjectBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报账单行
 */
public class ClaimLine extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(ClaimLine.class);

	public void insert(String claimId, String code, ProjectBean projectBean) {
		throw new UnsupportedOperationException();
	}

	public String getAmount() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 查询报账单行
	 * @param type 行类型，如 loan；空为全部
	 * @param claimId 报账单ID
	 */
	public void findList(String type, String claimId) {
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
