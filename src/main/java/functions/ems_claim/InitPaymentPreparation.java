package functions.ems_claim;

import java.util.Map;
import org.json.JSONArray;

/**
 * 付款准备行
 */
public class InitPaymentPreparation {

	public void findInitPaymentPreparationByCondition(Map<Object, Object> condition) {
		throw new UnsupportedOperationException();
	}

	public JSONArray getInitPaymentPreparations() {
		throw new UnsupportedOperationException();
	}

}
