/*
 * Holds an accounting task group as its code, id and name, each exposed through a getter.
 */
package com.beans;

/**
 * 会计任务小组
 */
public class GroupBasicBean {

	String groupCode;
	String groupId;
	String groupName;

	public GroupBasicBean(String groupCode, String groupId, String groupName) {
		this.groupCode = groupCode;
		this.groupId = groupId;
		this.groupName = groupName;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

}
