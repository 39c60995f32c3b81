package functions.mams_rest;


/**
 * 付款方式
 */
public class PaymentMethod {

	public void paymentMethod() {
		throw new UnsupportedOperationException();
	}

}
