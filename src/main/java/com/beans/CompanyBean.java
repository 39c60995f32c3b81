/*
 * Holds a company code and name. MdOu fills the lowercase-named companycode field from the JSON
 * key companyCode.
 */
package com.beans;

/**
 * 公司
 */
public class CompanyBean {

	String companycode;
	String companyName;

	public CompanyBean(String companycode, String companyName) {
		this.companycode = companycode;
		this.companyName = companyName;
	}

	public String getCompanycode() {
		return companycode;
	}

	public String getCompanyName() {
		return companyName;
	}

}
