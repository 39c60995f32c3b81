package functions.ems_payment;

import java.util.Map;

/**
 * 付款批次信息
 */
public class PayBatchController {

	public void queryPayBatchInfo(Map<Object, Object> paramMap) {
		throw new UnsupportedOperationException();
	}

}
