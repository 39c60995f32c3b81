/*
 * Holds a business subcategory code and name. Category.subcategory fills a list of these from the
 * server response.
 */
package com.beans;

/**
 * 业务小类
 */
public class SubCategory {

	String subCategoryCode;
	String subCategoryName;

	public SubCategory(String subCategoryCode, String subCategoryName) {
		this.subCategoryCode = subCategoryCode;
		this.subCategoryName = subCategoryName;
	}

	public String getSubCategoryCode() {
		return subCategoryCode;
	}

	public String getSubCategoryName() {
		return subCategoryName;
	}

}
