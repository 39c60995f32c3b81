/*
 * Holds a node in an organisation tree: a department, or an employee under one. Child nodes hang
 * in the children list, and parentId points back up.
 */
package com.beans;

import java.util.ArrayList;

/**
 * 组织：部门，或部门下的员工（title 为名称，code 为员工编码）
 */
public class ORGBean {
	String id;
	String title;
	String code;
	ArrayList<ORGBean> children;
	String parentId;
	String type;
	String companyCode;

	public ORGBean(String id, String title, String code, ArrayList<ORGBean> children, String parentId, String type,
			String companyCode) {
		this.id = id;
		this.title = title;
		this.code = code;
		// The list is stored by reference, not copied, so later changes to the caller's list show
		// up in this node.
		this.children = children;
		this.parentId = parentId;
		this.type = type;
		this.companyCode = companyCode;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Leaves out children, so printing a node prints only that node and does not walk the subtree.
	 */
	@Override
	public String toString() {
		return "ORGBean [id=" + id + ", title=" + title + ", code=" + code + ", parentId=" + parentId + ", type=" + type
				+ ", companyCode=" + companyCode + "]";
	}

}
