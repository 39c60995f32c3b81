/*
 * Fetches the travel standard between the start and destination cities given at construction. It
 * keeps the result as a TravelStandard of standardId, per-day amount and days for getTravel, which
 * returns null until a call succeeds.
 */
package functions.ems_claim;

import com.beans.CityBean;
import com.beans.TravelStandard;
import com.britevel.mam.BaseCase;

import coms.Constants;

import frame.HttpHelper;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 差旅标准
 */
public class Travel extends BaseCase {
	private Logger logger = LoggerFactory.getLogger(Travel.class);
	CityBean startCity;
	CityBean desCity;
	TravelStandard travel;

	public Travel(CityBean startCity, CityBean desCity) {
		this.startCity = startCity;
		this.desCity = desCity;
	}

	/**
	 * 查询两城市间的差旅标准
	 */
	public void findTravelStandard() {
		// Both cities must be non-null. Their codes are quoted as strings.
		String params = "{\"startCity\":\"" + startCity.getCityCode() + "\",\"desCity\":\"" + desCity.getCityCode() + "\"}";
		String url = Constants.FIND_TRAVEL_STANDARD_URL;
		try {
			result = HttpHelper.post(params, url);
			logger.info("findTravelStandard --- " + result);
			isPassed = HttpHelper.isOk;
			if (isPassed) {
				JSONObject object = new JSONObject(result);
				// All three values are read with get and String.valueOf, so numeric and string
				// fields both work. A missing key throws, and the exception is only printed.
				travel = new TravelStandard(String.valueOf(object.get("standardId")), String.valueOf(object.get("perDay")),
						String.valueOf(object.get("days")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TravelStandard getTravel() {
		return travel;
	}

}
