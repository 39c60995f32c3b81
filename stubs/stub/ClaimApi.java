package stub;

/**
 * Stand-in for the expense-management server: claims, their lines, the approval flow and tasks.
 */
public class ClaimApi {

	static void register(StubServer server) {
	}
}
