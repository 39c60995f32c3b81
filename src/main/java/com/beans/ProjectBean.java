package com.beans;

/**
 * 项目
 */
public class ProjectBean {

}
