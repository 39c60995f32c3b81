/*
 * Holds a to-do task id, its claim number and its assignee; only the id has a getter.
 */
package com.beans;

/**
 * 待办任务
 */
public class TaskBean {

	String taskId;
	String claimNo;
	String assignee;

	public TaskBean(String taskId, String claimNo, String assignee) {
		this.taskId = taskId;
		this.claimNo = claimNo;
		this.assignee = assignee;
	}

	public String getTaskId() {
		return taskId;
	}

}
