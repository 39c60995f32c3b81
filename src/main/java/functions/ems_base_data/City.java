/*
 * Fetches the trip cities and picks a random start city and a different destination. Both are kept
 * in fields for the getters. When the fetch fails, or fewer than two cities come back, the
 * previous picks stay in place.
 */
package functions.ems_base_data;

import com.beans.CityBean;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 出差城市
 */
public class City extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(City.class);
	CityBean startCity;
	CityBean desCity;

	/**
	 * 查询可出差的城市，随机选出发城市和另一个目的城市
	 */
	public void findCityListForTrip() {
		String url = Constants.FIND_CITY_LIST_FOR_TRIP_URL;
		try {
			result = HttpHelper.post("{}", url);
			logger.info("findCityListForTrip --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONArray array = new JSONArray(result);
				if (array.length() < 2) {
					logger.error("可出差的城市不足两个");
					// Leaves startCity and desCity as they were, possibly null.
					return;
				}
				Random random = new Random();
				int start = random.nextInt(array.length());
				// Adds an offset from 1 to n-1 to start, modulo n, so the destination never equals
				// the start; with n=5, start=4 and a draw of 3 this gives (4+1+3)%5=3.
				int des = (start + 1 + random.nextInt(array.length() - 1)) % array.length();
				startCity = toCity(array.getJSONObject(start));
				desCity = toCity(array.getJSONObject(des));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CityBean toCity(JSONObject object) {
		// A missing key throws JSONException, which the caller's catch prints. If the destination
		// fails after the start was set, the start city is new but the destination is stale.
		return new CityBean(object.getString("cityCode"), object.getString("cityName"));
	}

	public CityBean getStartCity() {
		return startCity;
	}

	public CityBean getDesCity() {
		return desCity;
	}

}
