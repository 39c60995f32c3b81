package functions.ems_claim;

import com.beans.CityBean;
import com.beans.TravelStandard;

/**
 * 差旅标准
 */
public class Travel {

	public Travel(CityBean startCity, CityBean desCity) {
		throw new UnsupportedOperationException();
	}

	public void findTravelStandard() {
		throw new UnsupportedOperationException();
	}

	public TravelStandard getTravel() {
		throw new UnsupportedOperationException();
	}

}
