/*
 * Creates a payment batch from payment preparation line IDs and lists the batch's payment lines
 * grouped by vendor. create turns any HTTP or parsing failure into an AutoException.
 * getPayLineDetailsByGroup only prints exceptions and leaves resultJSONArray null.
 * getResultJsonObject returns the batch from the last create; its payBatchId and batchNo can be
 * passed to getPayLineDetailsByGroup as batchId and batchNo.
 */
package functions.ems_payment;

import com.britevel.mam.BaseCase;

import coms.AutoException;
import coms.Constants;

import frame.HttpHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款批次：由付款准备行生成批次，按分组查询批次的付款行
 */
public class Payment extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Payment.class);

	/**
	 * 用付款准备行生成付款批次，返回的 payBatchId、batchNo 为字符串；已生成批次的行会被拒绝
	 * @param paramMap payRequestIds 付款准备行ID（int[]）
	 */
	public void create(Map<Object, Object> paramMap) {
		logger.info("创建付款批次 create --- start ---------------------");
		resultJSONObject = null;
		// The map must hold an int[] under payRequestIds. Another type throws ClassCastException,
		// and a missing key throws NullPointerException at the loop; both happen before the try.
		int[] payRequestIds = (int[]) paramMap.get("payRequestIds");
		String ids = "";
		for (int i = 0; i < payRequestIds.length; i++) {
			// IDs are joined with commas, so {3, 7} becomes [3,7]. An empty array sends an empty
			// list.
			ids = ids + (i > 0 ? "," : "") + payRequestIds[i];
		}
		String params = "{\"payRequestIds\":[" + ids + "]}";
		String url = Constants.CREATE_PAY_BATCH_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("create --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
			} else {
				// The catch below catches this throw and replaces it with a new AutoException with
				// the same message. Callers therefore see one exception type for HTTP failures and
				// parse errors alike.
				throw new AutoException("创建付款批次失败");
			}
		} catch (Exception e) {
			throw new AutoException("创建付款批次失败");
		}
		logger.info("创建付款批次 create --- end ---------------------");
	}

	public JSONObject getResultJsonObject() {
		return resultJSONObject;
	}

	/**
	 * 批次的付款行明细，按供应商分组，每组有行数和合计金额
	 * @param paramMap batchId 批次ID，batchNo 批次号
	 */
	public void getPayLineDetailsByGroup(Map<Object, Object> paramMap) {
		logger.info("批次付款行明细 getPayLineDetailsByGroup --- start ---------------------");
		resultJSONArray = null;
		// Both values are quoted, so a missing key is sent as the text "null".
		String params = "{\"batchId\":\"" + paramMap.get("batchId") + "\",\"batchNo\":\"" + paramMap.get("batchNo") + "\"}";
		String url = Constants.PAY_LINE_DETAILS_BY_GROUP_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("getPayLineDetailsByGroup --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
				for (int i = 0; i < resultJSONArray.length(); i++) {
					// Each group must carry vendorName, lineCount and totalAmount. A missing key
					// throws and the exception is printed, but resultJSONArray has already been
					// assigned.
					JSONObject group = resultJSONArray.getJSONObject(i);
					logger.info(group.getString("vendorName") + " : " + group.getInt("lineCount") + " 行，合计 "
							+ group.get("totalAmount"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("批次付款行明细 getPayLineDetailsByGroup --- end ---------------------");
	}

}
