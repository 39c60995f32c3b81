/*
 * Holds one member of an accounting task group. The constructor's argument order starts with the
 * name, unlike AccountingPoolGroupUserBean, which starts with the crew id.
 */
package com.beans;

/**
 * 会计任务小组的组员
 */
public class GroupCrewBean {

	String crewEmpName;
	String crewEmpCode;
	String crewId;
	String crewEmpId;
	String groupId;

	public GroupCrewBean(String crewEmpName, String crewEmpCode, String crewId, String crewEmpId, String groupId) {
		this.crewEmpName = crewEmpName;
		this.crewEmpCode = crewEmpCode;
		this.crewId = crewId;
		this.crewEmpId = crewEmpId;
		this.groupId = groupId;
	}

	public String getCrewEmpCode() {
		return crewEmpCode;
	}

	public String getCrewId() {
		return crewId;
	}

	public String getCrewEmpId() {
		return crewEmpId;
	}

}
