package functions.ems_process_service;

import com.beans.AuditProcessBean;
import com.beans.TaskBean;

/**
 * 我的待办
 */
public class ClaimProcessTaskMgr {

	public void findmytodo(String claimNum) {
		throw new UnsupportedOperationException();
	}

	public TaskBean getTaskBean() {
		throw new UnsupportedOperationException();
	}

	public AuditProcessBean getProcessBean() {
		throw new UnsupportedOperationException();
	}

}
