package com.beans;

/**
 * 城市
 */
public class CityBean {

}
