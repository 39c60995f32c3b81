/*
 * Holds a travel standard. The per-day amount and day count are kept as raw strings, and nothing
 * here does arithmetic with them.
 */
package com.beans;

/**
 * 差旅标准
 */
public class TravelStandard {

	String standardId;
	String perDay;
	String days;

	public TravelStandard(String standardId, String perDay, String days) {
		this.standardId = standardId;
		this.perDay = perDay;
		this.days = days;
	}

	public String getStandardId() {
		return standardId;
	}

}
