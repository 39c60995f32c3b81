package com.beans;

/**
 * 值集选项：交通工具、级别
 */
public class VEHICLE {

}
