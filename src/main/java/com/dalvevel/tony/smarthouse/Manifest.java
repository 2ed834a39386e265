package com.dalvevel.tony.smarthouse;

public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id com.dalvevel.zg.xingweilai.
     */
    public static final String MIPUSH_RECEIVE = "com.dalvevel.zg.xingweilai.permission.MIPUSH_RECEIVE";
  }
}
