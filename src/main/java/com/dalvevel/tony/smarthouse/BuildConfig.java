package com.dalvevel.tony.smarthouse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvevel.zg.xingweilai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xingweilai";
  public static final int VERSION_CODE = 431;
  public static final String VERSION_NAME = "1.0.3";
}
