package vellavio.android.com.depends;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "vellavio.android.com.depends";
  public static final String BUILD_TYPE = "release";
  public static final boolean asApp = false;

  public static final String app_global_address = "http://api.news-app.example/api/";
  public static final String app_global_address_no_api = "http://api.news-app.example/";
  public static final String app_global_live_address = "http://api.news-app.example/";
  public static final String app_share_localhost = "http://web.share-site.example";
  public static final String epaper_address = "https://web.news-app.example/epaper.html?id=1";
  public static final String app_id = "com.grrb.news";

  public static final int VERSION_CODE =1;
  public static final String VERSION_NAME ="1.0";



}
