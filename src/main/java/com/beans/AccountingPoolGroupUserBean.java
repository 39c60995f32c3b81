/*
 * Holds one crew member of the accounting group a claim was assigned to. Only the employee code is
 * readable, and Pool.getAccountAuditUser compares it with the crewEmpCode that assigning returned.
 */
package com.beans;

/**
 * 会计池分配到的会计（组员）
 */
public class AccountingPoolGroupUserBean {

	String crewId;
	String crewEmpId;
	String crewEmpCode;
	String crewEmpName;
	String groupCode;
	String groupId;
	String createdBy;

	public AccountingPoolGroupUserBean(String crewId, String crewEmpId, String crewEmpCode, String crewEmpName, String groupCode, String groupId, String createdBy) {
		this.crewId = crewId;
		this.crewEmpId = crewEmpId;
		this.crewEmpCode = crewEmpCode;
		this.crewEmpName = crewEmpName;
		this.groupCode = groupCode;
		this.groupId = groupId;
		this.createdBy = createdBy;
	}

	public String getCrewEmpCode() {
		return crewEmpCode;
	}

}
