package com.beans;

/**
 * 差旅标准
 */
public class TravelStandard {

}
