package functions.ems_accountant_job_pool;

import com.beans.AccountingPoolGroupUserBean;

/**
 * 会计池：报账单的分组与分配
 */
public class Pool {

	public Pool(String claimNum, Integer actId) {
		throw new UnsupportedOperationException();
	}

	public void list() {
		throw new UnsupportedOperationException();
	}

	public void grouping() {
		throw new UnsupportedOperationException();
	}

	public void unassignedList() {
		throw new UnsupportedOperationException();
	}

	public void assigning(String groupId) {
		throw new UnsupportedOperationException();
	}

	public AccountingPoolGroupUserBean getAccountAuditUser() {
		throw new UnsupportedOperationException();
	}

}
