/*
 * Fetches the items of the PREPARE_SHEET_STATUS value set through Sys.getValue and logs them; the
 * logged value is null when the lookup fails.
 */
package functions.mams_rest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付款准备单状态
 */
public class PrepartSheetSatatus {
	private Logger logger = LoggerFactory.getLogger(PrepartSheetSatatus.class);

	/**
	 * 查询值集 PREPARE_SHEET_STATUS：付款准备单状态
	 */
	public void prepartSheetSatatus() {
		JSONArray items = new Sys().getValue("PREPARE_SHEET_STATUS");
		logger.info("付款准备单状态 --- " + items);
	}

}
