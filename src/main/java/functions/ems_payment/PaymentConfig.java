package functions.ems_payment;


/**
 * 付款配置
 */
public class PaymentConfig {

	public void run() {
		throw new UnsupportedOperationException();
	}

}
