package com.raltebex.pms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.raltebex.pms";
  public static final String BUILD_TYPE = "release";
  public static final String PASS_BASE_URL = "https://pms.example/PMS/";
  public static final String PAYTM_HOST_URL = "https://secure.paytmpayments.com/";
  public static final String PAYTM_MID = "YOUR_PAYTM_MID";
  public static final String payTmCallBack = "theia/paytmCallback?ORDER_ID=";
  public static final String paytmShowPage = "theia/api/v1/showPaymentPage";
}
