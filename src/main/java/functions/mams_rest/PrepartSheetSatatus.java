package functions.mams_rest;


/**
 * 付款准备单状态
 */
public class PrepartSheetSatatus {

	public void prepartSheetSatatus() {
		throw new UnsupportedOperationException();
	}

}
