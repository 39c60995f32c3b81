/*
 * Holds one value-set option as a key and a value; only the key has a getter.
 */
package com.beans;

/**
 * 值集选项：交通工具、级别
 */
public class VEHICLE {

	String vsiKey;
	String vsiValue;

	public VEHICLE(String vsiKey, String vsiValue) {
		this.vsiKey = vsiKey;
		this.vsiValue = vsiValue;
	}

	public String getVsiKey() {
		return vsiKey;
	}

}
