package functions.ems_claim;

import com.beans.AuditProcessBean;
import com.beans.FormBean;
import com.beans.TaskBean;
import com.britevel.mam.BaseCase;

/**
 * 报账单提交与审批
 */
public class ClaimProcess extends BaseCase {

	public void submitProcess(String claimId, FormBean formBean) {
		throw new UnsupportedOperationException();
	}

	public String getClaimNo() {
		throw new UnsupportedOperationException();
	}

	public void adminsubmit(String claimId, TaskBean taskBean, AuditProcessBean processBean) {
		throw new UnsupportedOperationException();
	}

}
