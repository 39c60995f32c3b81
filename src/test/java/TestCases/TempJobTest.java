/*
 * Runs TempTest.main against the stub server, then lists every category and checks that there are
 * four of them, that a known name gives its code and that an unknown name gives null rather than
 * an exception.
 */
package TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import functions.ems_base_data.Category;
import stub.StubServer;

public class TempJobTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startForTests();
	}

	@Test
	public void loginListsEveryCategoryAndFindsOneByName() {
		TempTest.main(new String[0]);
		Category category = new Category();
		category.findAllCategoryList();
		assertEquals(4, category.getResultJSONArray().length());
		assertEquals("9004166", category.getCategoryByName("供应商费用预付款").getCategoryCode());
		assertNull(category.getCategoryByName("没有这个业务大类"));
	}
}
