package functions.mams_rest;


/**
 * 供应商类型
 */
public class VendorType {

	public void run() {
		throw new UnsupportedOperationException();
	}

}
