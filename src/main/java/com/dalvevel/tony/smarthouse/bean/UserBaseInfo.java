package com.dalvevel.tony.smarthouse.bean;

/**
 * 用户基本信息，登录后保存在SmartApplication中
 */
public class UserBaseInfo {
}
