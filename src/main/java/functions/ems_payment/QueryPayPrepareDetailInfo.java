package functions.ems_payment;


/**
 * 付款准备明细查询
 */
public class QueryPayPrepareDetailInfo {

	public QueryPayPrepareDetailInfo(String a, String b, String c) {
		throw new UnsupportedOperationException();
	}

	public void run() {
		throw new UnsupportedOperationException();
	}

}
