/*
 * Holds a trip city as a code and a name; only the code has a getter.
 */
package com.beans;

/**
 * 城市
 */
public class CityBean {

	String cityCode;
	String cityName;

	public CityBean(String cityCode, String cityName) {
		this.cityCode = cityCode;
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

}
