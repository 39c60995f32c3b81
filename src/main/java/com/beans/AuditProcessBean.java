/*
 * Pairs a process key with an activity id, both kept as strings and read back through the two
 * getters.
 */
package com.beans;

/**
 * 审批任务的流程信息
 */
public class AuditProcessBean {

	String processKey;
	String actId;

	public AuditProcessBean(String processKey, String actId) {
		this.processKey = processKey;
		this.actId = actId;
	}

	public String getProcessKey() {
		return processKey;
	}

	public String getActId() {
		return actId;
	}

}
