/*
 * Delegates to a single LoginTest instance: admin runs its adminUser query, and getUserBean
 * returns the user bean it stored.
 */
package functions.mams_rest;

import com.beans.AdminUserBean;

import coms.process.LoginTest;

/**
 * 当前登录用户：与 LoginTest.adminUser 是同一个查询
 */
public class User {

	LoginTest loginTest = new LoginTest();

	public void admin() {
		loginTest.adminUser();
	}

	public AdminUserBean getUserBean() {
		return loginTest.getLoginUserBean();
	}
}
