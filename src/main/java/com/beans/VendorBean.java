package com.beans;

/**
 * 供应商
 */
public class VendorBean {

}
