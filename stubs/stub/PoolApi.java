package stub;

/**
 * Stand-in for the expense-management server: accountant groups, work scopes, calendar, duty records and the accounting pool.
 */
public class PoolApi {

	static void register(StubServer server) {
	}
}
