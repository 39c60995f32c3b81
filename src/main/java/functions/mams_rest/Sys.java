/*
 * Reads value sets by code, and uses them for random picks and a pay-way check. getValue posts the
 * code and returns the parsed items, or null on failure. The private select draws one item at
 * random and wraps its vsiKey and vsiValue in a VEHICLE, which vehicle and vehicleLevel store for
 * their getters. payWay posts a separate check and leaves the reply in resultJSONObject.
 */
package functions.mams_rest;

import com.beans.VEHICLE;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统值集
 */
public class Sys extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Sys.class);
	/**
	 * Random picks from VEHICLE and VEHICLE_LEVEL. Each call to vehicle or vehicleLevel replaces
	 * the stored pick, with null if the set is empty or the lookup fails.
	 */
	VEHICLE selectVehicle;
	VEHICLE selectLevel;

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

	/**
	 * 值集中随机选一项；值集为空时为 null
	 */
	private VEHICLE select(String key) {
		JSONArray array = getValue(key);
		if (array == null || array.length() < 1) {
			logger.error("值集 " + key + " 没有值");
			return null;
		}
		// A uniform index from 0 to length-1; with two items, each is picked about half the time.
		JSONObject item = array.getJSONObject(new Random().nextInt(array.length()));
		return new VEHICLE(item.getString("vsiKey"), item.getString("vsiValue"));
	}

	/**
	 * 交通工具，用 getSelectVehicle 取选中的一项
	 */
	public void vehicle() {
		selectVehicle = select("VEHICLE");
	}

	public VEHICLE getSelectVehicle() {
		return selectVehicle;
	}

	/**
	 * 交通工具级别，用 getSelectLevel 取选中的一项
	 */
	public void vehicleLevel() {
		selectLevel = select("VEHICLE_LEVEL");
	}

	public VEHICLE getSelectLevel() {
		return selectLevel;
	}

	/**
	 * 校验付款方式：payWay 须是值集 PAY_WAY 中的一项，且付款申请行属于该报账单
	 * @param paramMap payWay 付款方式，claimId 报账单ID，payRequestLines 付款申请行（JSONArray）
	 */
	public void payWay(Map<Object, Object> paramMap) {
		resultJSONObject = null;
		// claimId and payRequestLines are unquoted, so payRequestLines must render as JSON. A
		// JSONArray does, because its toString gives text such as [{...}].
		String params = "{\"payWay\":\"" + paramMap.get("payWay") + "\",\"claimId\":" + paramMap.get("claimId")
				+ ",\"payRequestLines\":" + paramMap.get("payRequestLines") + "}";
		String url = Constants.CHECK_PAY_WAY_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("payWay --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				resultJSONObject = new JSONObject(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否
	 */
	public void yesNo() {
		// The items are only left in resultJSONArray; nothing is returned.
		getValue("YES_NO");
	}

}
