package com.beans;

/**
 * 业务大类的审批流参数（表单）
 */
public class FormBean {

}
