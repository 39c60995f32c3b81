package com.beans;

/**
 * 审批任务的流程信息
 */
public class AuditProcessBean {

}
