package functions.ems_base_data;

import com.beans.VendorBean;

/**
 * 供应商
 */
public class Vendor {

	public void findPagedVendorList(String vendorType) {
		throw new UnsupportedOperationException();
	}

	public VendorBean getVendor() {
		throw new UnsupportedOperationException();
	}

}
