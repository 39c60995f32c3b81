/*
 * Unchecked exception that ends a test step; Pool.assigning throws it when an assignment fails.
 */
package coms;

/**
 * 测试步骤无法继续时抛出，不需要声明。
 */
public class AutoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AutoException(String message) {
		super(message);
	}
}
