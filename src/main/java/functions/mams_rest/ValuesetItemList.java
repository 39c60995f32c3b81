package functions.mams_rest;


/**
 * 值集项列表
 */
public class ValuesetItemList {

	public void run() {
		throw new UnsupportedOperationException();
	}

}
