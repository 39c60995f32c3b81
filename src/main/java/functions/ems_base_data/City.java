package functions.ems_base_data;

import com.beans.CityBean;

/**
 * 出差城市
 */
public class City {

	public void findCityListForTrip() {
		throw new UnsupportedOperationException();
	}

	public CityBean getStartCity() {
		throw new UnsupportedOperationException();
	}

	public CityBean getDesCity() {
		throw new UnsupportedOperationException();
	}

}
