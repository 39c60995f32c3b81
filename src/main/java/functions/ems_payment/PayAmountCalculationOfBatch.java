/*
 * Computes a batch payment total. It queries every pending payment preparation line through
 * InitPaymentPreparation with no filter, copies each line's payRequestLineId and amount into a
 * lines array, and posts that array to the calculation endpoint. The reply goes into
 * resultJSONObject, and its lineCount and totalAmount are logged.
 */
package functions.ems_payment;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import functions.ems_claim.InitPaymentPreparation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 批量代付金额计算
 */
public class PayAmountCalculationOfBatch extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(PayAmountCalculationOfBatch.class);

	/**
	 * 把所有待处理付款准备行的金额发给服务器，计算合计金额和行数
	 */
	public void run() {
		resultJSONObject = null;
		InitPaymentPreparation pre = new InitPaymentPreparation();
		pre.findInitPaymentPreparationByCondition(null);
		// This is null after a failed lookup. The loop below is outside the try, so in that case a
		// NullPointerException reaches the caller.
		JSONArray array = pre.getInitPaymentPreparations();
		String lines = "";
		for (int i = 0; i < array.length(); i++) {
			JSONObject line = array.getJSONObject(i);
			// A comma goes before every element except the first, so two lines give [{...},{...}]
			// and an empty list sends "lines":[].
			lines = lines + (i > 0 ? "," : "") + "{\"payRequestLineId\":" + line.get("payRequestLineId") + ",\"amount\":"
					+ line.get("amount") + "}";
		}
		String params = "{\"lines\":[" + lines + "]}";
		String url = Constants.PAY_AMOUNT_CALCULATION_OF_BATCH_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("payAmountCalculationOfBatch --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
				logger.info("批量代付 " + resultJSONObject.getInt("lineCount") + " 行，合计金额 " + resultJSONObject.get("totalAmount"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
