package functions.mams_rest;


/**
 * 付款申请状态
 */
public class PayApplyStatus {

	public void run() {
		throw new UnsupportedOperationException();
	}

}
