/*
 * Holds a vendor's id, code, name and type. Of these, Claim.saveClaimHeadAndLine sends only the
 * vendor code with the claim head.
 */
package com.beans;

/**
 * 供应商
 */
public class VendorBean {

	String vendorId;
	String vendorCode;
	String vendorName;
	String vendorType;

	public VendorBean(String vendorId, String vendorCode, String vendorName, String vendorType) {
		this.vendorId = vendorId;
		this.vendorCode = vendorCode;
		this.vendorName = vendorName;
		this.vendorType = vendorType;
	}

	public String getVendorCode() {
		return vendorCode;
	}

}
