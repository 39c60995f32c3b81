/*
 * Holds the profile of the logged-in user as thirteen string fields, filled in through a single
 * constructor. Claim reads companyDesc and department from it to build the claim head, and
 * toString prints every field for logging.
 */
package com.beans;

/**
 * 当前登录用户
 */
public class AdminUserBean {

	String occupation;
	String companyDesc;
	String departmentId;
	String telephone;
	String empNo;
	String userName;
	String substitute;
	String userCode;
	String occupationCode;
	String company;
	String applyDate;
	String department;
	String email;

	/**
	 * Every argument is a String and they are assigned by position, so swapping two arguments at a
	 * call site still compiles but stores the values in the wrong fields.
	 */
	public AdminUserBean(String occupation, String companyDesc, String departmentId, String telephone, String empNo, String userName, String substitute, String userCode, String occupationCode, String company, String applyDate, String department, String email) {
		this.occupation = occupation;
		this.companyDesc = companyDesc;
		this.departmentId = departmentId;
		this.telephone = telephone;
		this.empNo = empNo;
		this.userName = userName;
		this.substitute = substitute;
		this.userCode = userCode;
		this.occupationCode = occupationCode;
		this.company = company;
		this.applyDate = applyDate;
		this.department = department;
		this.email = email;
	}

	/**
	 * Claim.headParams sends this value as the companyName of a claim head.
	 */
	public String getCompanyDesc() {
		return companyDesc;
	}

	/**
	 * Claim.headParams sends this value as the deptName of a claim head.
	 */
	public String getDepartment() {
		return department;
	}

	@Override
	public String toString() {
		// Includes telephone and email, so logging this object writes them out in full.
		return "AdminUserBean [" + "occupation=" + occupation + ", " + "companyDesc=" + companyDesc + ", " + "departmentId=" + departmentId + ", " + "telephone=" + telephone + ", " + "empNo=" + empNo + ", " + "userName=" + userName + ", " + "substitute=" + substitute + ", " + "userCode=" + userCode + ", " + "occupationCode=" + occupationCode + ", " + "company=" + company + ", " + "applyDate=" + applyDate + ", " + "department=" + department + ", " + "email=" + email + "]";
	}

}
