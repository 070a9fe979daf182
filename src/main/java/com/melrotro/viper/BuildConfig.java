package com.melrotro.viper;

/** What the Android build writes for this app's build type and flavor: the production flavor. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.directed.android.smartstart";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "viper";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
