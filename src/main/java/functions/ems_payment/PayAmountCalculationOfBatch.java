package functions.ems_payment;


/**
 * 批量代付金额计算
 */
public class PayAmountCalculationOfBatch {

	public void run() {
		throw new UnsupportedOperationException();
	}

}
