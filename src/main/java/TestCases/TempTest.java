/*
 * Logs in, then fetches the full category list. The login result is checked only after the
 * category call, so that call runs even when login fails.
 */
package TestCases;

import coms.process.LoginTest;

import functions.ems_base_data.Category;

public class TempTest {
	
	public static void main(String[] args) {
		LoginTest login = new LoginTest();
		login.run();
		Category category = new Category();
		category.findAllCategoryList();
		if (!login.isPassed()) {
			System.out.println(" 登陆失败 ");
		}
	}

}
