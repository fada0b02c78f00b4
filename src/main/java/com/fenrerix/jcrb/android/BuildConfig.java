package com.fenrerix.jcrb.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.grrb.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2144;
  public static final String VERSION_NAME = "1.1.4";
  public static final String app_id = "com.grrb.news";
  public static final boolean LOG_DEBUG = false;
  public static final String epaper_address = "http://web.epaper.example/epaper.html?id=1";
  public static final String app_global_address = "http://203.0.113.10/api/";
  public static final String app_global_live_address = "http://203.0.113.10/";
  public static final String app_share_localhost = "http://web.share.example";
  public static final String oss_global_address = "https://oss.cloud.example/";
}
