package stub;

/**
 * Stand-in for the expense-management server: payment preparation lines, pay batches, lookups and task history.
 */
public class BatchApi {

	static void register(StubServer server) {
	}
}
