package com.ralbetec.jalnoren.ad.http;

public final class BuildConfig {
    public static final String sdkVersionName = "2.4.12.1";
    public static final String SDK_VERSION = "1.0.0";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.ad.http";
    public static final String BUILD_TYPE = "release";
    public static final int SDK_VERSION_CODE = 2041201;
    public static final String build_time = "202608180945";
    public static final boolean MINIFY_ENABLED = false;
}
