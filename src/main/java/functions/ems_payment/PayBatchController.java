/*
 * Looks up one payment batch by batch number. It stores the parsed reply in resultJSONObject and
 * logs the reply's batchNo, lineCount and totalAmount.
 */
package functions.ems_payment;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款批次信息
 */
public class PayBatchController extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(PayBatchController.class);

	/**
	 * 按批次号查询批次：payBatchId、batchNo、lineCount 行数、totalAmount 合计金额
	 * @param paramMap batchNo 批次号
	 */
	public void queryPayBatchInfo(Map<Object, Object> paramMap) {
		resultJSONObject = null;
		// paramMap must not be null. A missing batchNo key is sent as the text "null", because
		// string concatenation renders a null value that way.
		String params = "{\"batchNo\":\"" + paramMap.get("batchNo") + "\"}";
		String url = Constants.QUERY_PAY_BATCH_INFO_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("queryPayBatchInfo --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
				// getString and getInt throw if the reply lacks those keys. The exception is
				// caught below, after resultJSONObject has already been set.
				logger.info("批次 " + resultJSONObject.getString("batchNo") + " 共 " + resultJSONObject.getInt("lineCount")
						+ " 行，合计 " + resultJSONObject.get("totalAmount"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
