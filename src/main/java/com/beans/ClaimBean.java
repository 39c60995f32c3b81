/*
 * Holds only a claim id; Project inserts it unquoted into JSON.
 */
package com.beans;

/**
 * 报账单头
 */
public class ClaimBean {

	String claimId;

	public ClaimBean(String claimId) {
		this.claimId = claimId;
	}

	public String getClaimId() {
		return claimId;
	}

}
