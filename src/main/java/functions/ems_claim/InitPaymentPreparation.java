/*
 * Looks up pending payment preparation lines by company code and claim number and exposes the
 * parsed list. The private condition helper turns a null map, a missing key or a null value into
 * an empty string, so both filters are always sent. getInitPaymentPreparations returns whatever
 * the last query left in resultJSONArray.
 */
package functions.ems_claim;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Map;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款准备行：待处理（INIT）的付款准备行，每行有 payRequestLineId
 */
public class InitPaymentPreparation extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(InitPaymentPreparation.class);

	/**
	 * 按条件查询待处理的付款准备行
	 * @param condition ouCode 公司编码，claimNo 报账单号；condition 为 null 或缺少的条件不参与查询
	 */
	public void findInitPaymentPreparationByCondition(Map<Object, Object> condition) {
		logger.info("findInitPaymentPreparationByCondition --- start ---------------------");
		resultJSONArray = null;
		// With a null map the body is {"ouCode":"","claimNo":""}. PayAmountCalculationOfBatch gets
		// this body by passing null.
		String params = "{\"ouCode\":\"" + condition(condition, "ouCode") + "\",\"claimNo\":\""
				+ condition(condition, "claimNo") + "\"}";
		String url = Constants.FIND_INIT_PAYMENT_PREPARATION_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findInitPaymentPreparationByCondition --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("findInitPaymentPreparationByCondition --- end ---------------------");
	}

	private String condition(Map<Object, Object> condition, String key) {
		Object value = condition == null ? null : condition.get(key);
		// Non-string values, such as a numeric claim number, are rendered with String.valueOf.
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * 最近一次查询到的付款准备行，查询失败时为 null
	 */
	public JSONArray getInitPaymentPreparations() {
		return resultJSONArray;
	}

}
