/*
 * Fetches the items of the PAYMENT_METHOD value set through Sys.getValue and logs them; the logged
 * value is null when the lookup fails.
 */
package functions.mams_rest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款方式
 */
public class PaymentMethod {
	private Logger logger = LoggerFactory.getLogger(PaymentMethod.class);

	/**
	 * 查询值集 PAYMENT_METHOD：支付方式
	 */
	public void paymentMethod() {
		JSONArray items = new Sys().getValue("PAYMENT_METHOD");
		logger.info("付款方式 --- " + items);
	}

}
