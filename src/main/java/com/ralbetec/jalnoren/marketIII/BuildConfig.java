package com.ralbetec.jalnoren.marketIII;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralbetec.jalnoren.marketIII";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 8760001;
  public static final String VERSION_NAME = "8.76.00.01";
}
