package stub;

/**
 * Stand-in for the expense-management server: pay plans, payment request claims and pay info.
 */
public class PaymentApi {

	static void register(StubServer server) {
	}
}
