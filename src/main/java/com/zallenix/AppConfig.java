/*
 * Build constants for a release build: package name, version name and code, debug flag, and an
 * empty channel.
 */
package com.zallenix;

public final class AppConfig {
    public static final String APP_PACKAGE = "com.zallenix";
    public static final String VERSION_NAME = "1.0.7.0";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 10;
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
}
