package com.briverel.rxhw.xinle;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bxsc.bt";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "chunqiuwan19";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.4.811";
}
