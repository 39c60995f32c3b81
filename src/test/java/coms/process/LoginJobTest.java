/*
 * Logs in with the default user and reads the current user's company and department through
 * User.admin. It then logs in as bj_user_a and reads again. A wrong password for reviewer_c leaves
 * isPassed false rather than throwing.
 */
package coms.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import functions.mams_rest.User;
import stub.StubServer;

public class LoginJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void loginThenCurrentUserForTwoUsers() {
		LoginTest login = new LoginTest();
		login.run();
		assertTrue(login.isPassed());
		User user = new User();
		user.admin();
		assertEquals("重庆营运公司", user.getUserBean().getCompanyDesc());
		assertEquals("市场部", user.getUserBean().getDepartment());

		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("userCode", "bj_user_a");
		LoginTest other = new LoginTest();
		other.run(map);
		assertTrue(other.isPassed());
		// The same User object is queried again, and its bean now shows the second login's
		// company: the current user follows whichever login ran last.
		user.admin();
		assertEquals("北京营运公司", user.getUserBean().getCompanyDesc());
	}

	@Test
	public void wrongPasswordIsRefused() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("userCode", "reviewer_c");
		map.put("password", "wrong");
		LoginTest login = new LoginTest();
		login.run(map);
		assertFalse(login.isPassed());
	}
}
