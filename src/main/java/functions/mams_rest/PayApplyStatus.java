/*
 * Fetches the items of the PAY_APPLY_STATUS value set through Sys.getValue and logs them; the
 * logged value is null when the lookup fails.
 */
package functions.mams_rest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款申请状态
 */
public class PayApplyStatus {
	private Logger logger = LoggerFactory.getLogger(PayApplyStatus.class);

	/**
	 * 查询值集 PAY_APPLY_STATUS：付款申请状态
	 */
	public void run() {
		JSONArray items = new Sys().getValue("PAY_APPLY_STATUS");
		logger.info("付款申请状态 --- " + items);
	}

}
