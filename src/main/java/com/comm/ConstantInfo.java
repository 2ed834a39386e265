/*
 * Shared identifiers for push, crash reporting and product naming; only STORAGE_NAME is mutable
 * and is reassigned at startup.
 */
package com.comm;

public class ConstantInfo {
    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    public static final String APP_NAME_VALUE = "xingweilai";//区分产品
    public static String STORAGE_NAME = "看点";//应用存储名称
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
