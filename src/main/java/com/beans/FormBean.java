/*
 * Pairs the approval process key of a business category with its form key, both read through
 * getters.
 */
package com.beans;

/**
 * 业务大类的审批流参数（表单）
 */
public class FormBean {

	String processKey;
	String formKey;

	public FormBean(String processKey, String formKey) {
		this.processKey = processKey;
		this.formKey = formKey;
	}

	public String getProcessKey() {
		return processKey;
	}

	public String getFormKey() {
		return formKey;
	}

}
