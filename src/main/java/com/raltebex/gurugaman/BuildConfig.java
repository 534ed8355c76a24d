package com.raltebex.gurugaman;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raltebex.gurugaman";
  public static final String BUILD_TYPE = "release";
  public static final int SAME_BUS_NUMBER_TIME = 30;
  public static final int DIFF_BUS_NUMBER_TIME = 10;
  public static final long BUS_FIXED_QR_COUNTDOWN = 300;
}
