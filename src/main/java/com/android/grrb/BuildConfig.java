package com.android.grrb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.grrb.news";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40003;
  public static final String VERSION_NAME = "4.0.3";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  public static final String app_global_address = "http://api.newsapp.example/api/";
  public static final String app_global_address_no_api = "http://api.newsapp.example/";
  public static final String app_global_live_address = "http://api.newsapp.example/";
  public static final String app_id = "com.grrb.news";
  public static final String app_share_localhost = "http://web.newsshare.example";
  public static final boolean asApp = false;
  public static final String epaper_address = "https://web.newsapp.example/epaper.html?id=1";
}
