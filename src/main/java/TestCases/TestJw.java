/*
 * Runs a fixed sequence of payment-related lookups and checks. Each object is built with no
 * arguments and run in turn, nothing is passed between them, and the sequence ends with the batch
 * payment amount calculation.
 */
package TestCases;

import functions.ems_payment.PayAmountCalculationOfBatch;
import functions.ems_payment.PaymentConfig;
import functions.mams_rest.PayApplyStatus;
import functions.mams_rest.PaymentMethod;
import functions.mams_rest.PrepartSheetSatatus;
import functions.mams_rest.ValuesetItemList;
import functions.mams_rest.VendorType;

public class TestJw {

	public static void main(String[] args) {
		ValuesetItemList valuesetItemList=new ValuesetItemList();
		valuesetItemList.run();
		
		
		VendorType vendorType=new VendorType();
		vendorType.run();
		
		PayApplyStatus payApplyStatus=new PayApplyStatus();
		payApplyStatus.run();
		
		PaymentConfig paymentConfig=new PaymentConfig();
		paymentConfig.run();
		
		PrepartSheetSatatus prepartSheetSatatus=new PrepartSheetSatatus();
		// These two steps are started through their own named methods instead of run.
		prepartSheetSatatus.prepartSheetSatatus();
		
		PaymentMethod paymentMethod=new PaymentMethod();
		paymentMethod.paymentMethod();
		
		//批量代付金额计算
		PayAmountCalculationOfBatch payAmountCalculationOfBatch=new PayAmountCalculationOfBatch();
		payAmountCalculationOfBatch.run();
		
	}

}
