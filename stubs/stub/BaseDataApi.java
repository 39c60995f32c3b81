package stub;

/**
 * Stand-in for the expense-management server: base data (companies, categories, vendors, projects, cities, value sets).
 */
public class BaseDataApi {

	static void register(StubServer server) {
	}
}
