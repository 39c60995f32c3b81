/*
 * Fetches the payment configuration of every company by posting an empty ouCode. It keeps the
 * parsed list in resultJSONArray and logs its size.
 */
package functions.ems_payment;

import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款配置
 */
public class PaymentConfig extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(PaymentConfig.class);

	/**
	 * 查询各公司的付款配置：付款方式、配置文件编号、付款账号；ouCode 为空时查全部公司
	 */
	public void run() {
		resultJSONArray = null;
		// An empty ouCode is what selects all companies, as the method's description states.
		String params = "{\"ouCode\":\"\"}";
		String url = Constants.PAYMENT_CONFIG_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("paymentConfig --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
				logger.info("付款配置共 " + resultJSONArray.length() + " 条");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
