/*
 * Holds a project's id, code and name. Project stores the id through String.valueOf, so a numeric
 * id from the server also fits.
 */
package com.beans;

/**
 * 项目
 */
public class ProjectBean {

	String projectId;
	String projectCode;
	String projectName;

	public ProjectBean(String projectId, String projectCode, String projectName) {
		this.projectId = projectId;
		this.projectCode = projectCode;
		this.projectName = projectName;
	}

	public String getProjectCode() {
		return projectCode;
	}

}
