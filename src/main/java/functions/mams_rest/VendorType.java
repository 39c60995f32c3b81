/*
 * Fetches the items of the VENDOR_TYPE value set through Sys.getValue and logs them; the logged
 * value is null when the lookup fails.
 */
package functions.mams_rest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 供应商类型
 */
public class VendorType {
	private Logger logger = LoggerFactory.getLogger(VendorType.class);

	/**
	 * 查询值集 VENDOR_TYPE：供应商类型
	 */
	public void run() {
		JSONArray items = new Sys().getValue("VENDOR_TYPE");
		logger.info("供应商类型 --- " + items);
	}

}
