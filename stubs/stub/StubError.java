// Stand-in for the expense-management server, which can't be had here (see README).
package stub;

/**
 * Stand-in for the expense-management server: an answer with a status other than 200.
 */
public class StubError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	final int status;

	public StubError(int status, String message) {
		super(message);
		this.status = status;
	}
}
