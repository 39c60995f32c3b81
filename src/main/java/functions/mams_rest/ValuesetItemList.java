/*
 * Fetches the items of the PAY_WAY value set through Sys.getValue and logs them; the logged value
 * is null when the lookup fails.
 */
package functions.mams_rest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 值集项列表
 */
public class ValuesetItemList {
	private Logger logger = LoggerFactory.getLogger(ValuesetItemList.class);

	/**
	 * 查询值集 PAY_WAY：付款方式值集的各项
	 */
	public void run() {
		JSONArray items = new Sys().getValue("PAY_WAY");
		logger.info("值集项列表 --- " + items);
	}

}
