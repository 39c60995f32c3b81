/*
 * Holds one business category row with nine string fields. Category.getCategoryByName builds it
 * from a server JSON object, and toString prints all nine fields.
 */
package com.beans;

/**
 * 业务大类
 */
public class CategoryBean {

	String categoryId;
	String categoryCode;
	String categoryName;
	String categoryType;
	String parentCode;
	String processKey;
	String formKey;
	String useFlag;
	String remark;

	/**
	 * Category fills each argument with optString, so a key missing from the server JSON arrives
	 * here as an empty string, not null.
	 */
	public CategoryBean(String categoryId, String categoryCode, String categoryName, String categoryType, String parentCode, String processKey, String formKey, String useFlag, String remark) {
		this.categoryId = categoryId;
		this.categoryCode = categoryCode;
		this.categoryName = categoryName;
		this.categoryType = categoryType;
		this.parentCode = parentCode;
		this.processKey = processKey;
		this.formKey = formKey;
		this.useFlag = useFlag;
		this.remark = remark;
	}

	/**
	 * Category.getCategoryByName selects a row by its name, not by this code.
	 */
	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Used only for logging; prints every field in constructor order.
	 */
	@Override
	public String toString() {
		return "CategoryBean [" + "categoryId=" + categoryId + ", " + "categoryCode=" + categoryCode + ", " + "categoryName=" + categoryName + ", " + "categoryType=" + categoryType + ", " + "parentCode=" + parentCode + ", " + "processKey=" + processKey + ", " + "formKey=" + formKey + ", " + "useFlag=" + useFlag + ", " + "remark=" + remark + "]";
	}

}
