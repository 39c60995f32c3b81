package functions.mams_rest;

import com.beans.VEHICLE;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Map;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统值集
 */
public class Sys extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Sys.class);

	/**
	 * 按值集编码查询值集项，每项有 vsiKey 和 vsiValue
	 */
	public JSONArray getValue(String key) {
		resultJSONArray = null;
		String params = "{\"code\":\"" + key + "\"}";
		String url = Constants.FIND_VALUESET_ITEMS_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("getValue " + key + " --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONArray = new JSONArray(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultJSONArray;
	}

	public void vehicle() {
		throw new UnsupportedOperationException();
	}

	public VEHICLE getSelectVehicle() {
		throw new UnsupportedOperationException();
	}

	public void vehicleLevel() {
		throw new UnsupportedOperationException();
	}

	public VEHICLE getSelectLevel() {
		throw new UnsupportedOperationException();
	}

	public void payWay(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

	public void yesNo() {
		throw new UnsupportedOperationException();
	}

}
