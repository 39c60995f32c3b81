/*
 * Holds one static resultMap that is shared by every test case subclass and instance.
 */
package TestCases;

import java.util.HashMap;

public class BaseTestCase {
	public static HashMap<Object,Object> resultMap = new HashMap<Object, Object>();

	public BaseTestCase() {
		
	}
}
