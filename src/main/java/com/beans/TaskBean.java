package com.beans;

/**
 * 待办任务
 */
public class TaskBean {

}
