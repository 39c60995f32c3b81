package functions.ems_claim;

import com.beans.ProjectBean;

/**
 * 报账单行
 */
public class ClaimLine {

	public void insert(String claimId, String code, ProjectBean projectBean) {
		throw new UnsupportedOperationException();
	}

	public String getAmount() {
		throw new UnsupportedOperationException();
	}

	public void findList(String type, String claimId) {
		throw new UnsupportedOperationException();
	}

}
