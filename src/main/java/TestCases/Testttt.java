/*
 * Builds a pay-prepare detail query with all three constructor arguments null and runs it.
 */
package TestCases;

import functions.ems_payment.QueryPayPrepareDetailInfo;

public class Testttt {
	public static void main(String[] args) {
		QueryPayPrepareDetailInfo queryPayPrepareDetailInfo =new QueryPayPrepareDetailInfo(null, null, null);
		queryPayPrepareDetailInfo.run();
	}
}
