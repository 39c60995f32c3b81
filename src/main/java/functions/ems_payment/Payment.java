package functions.ems_payment;

import java.util.Map;
import org.json.JSONObject;

/**
 * 付款批次
 */
public class Payment {

	public void create(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

	public JSONObject getResultJsonObject() {
		throw new UnsupportedOperationException();
	}

	public void getPayLineDetailsByGroup(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

}
