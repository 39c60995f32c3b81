package functions.ems_claim;


/**
 * 报账单付款计划
 */
public class ClaimPay {

	public void claimPayPlanInser(String claimId) {
		throw new UnsupportedOperationException();
	}

	public void queryClaimPayPlan(String claimId) {
		throw new UnsupportedOperationException();
	}

}
