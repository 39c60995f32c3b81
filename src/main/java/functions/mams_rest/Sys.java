package functions.mams_rest;

import com.beans.VEHICLE;
import java.util.Map;
import org.json.JSONArray;

/**
 * 系统值集
 */
public class Sys {

	public JSONArray getValue(String key) {
		throw new UnsupportedOperationException();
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
