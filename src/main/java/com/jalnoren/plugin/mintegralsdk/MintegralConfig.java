/*
 * Fixed build constants for the Mintegral plugin module: a release build, debug off, version code
 * 1 named 1.0, and its package name.
 */
package com.jalnoren.plugin.mintegralsdk;

public final class MintegralConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.jalnoren.plugin.mintegralsdk";
    public static final String EMPTY_VALUE = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
