/*
 * Shared constants for the digital edition: handler and intent codes, load-result codes, bundle
 * and cache key strings, preference file names, activation status codes and live-stream cache
 * keys.
 */
package com.calnovex.cms.digital;

/**
 * 存储型常量
 * 
 * 
 */
public class Constants {
	/** 自定义消息 */
	public static final int HANDLER_MESSAGE_VALUE = 2000;
	/** 请求码 */
	public static final int INTENT_TO_HISTORY_REQUEST_CODE = 2001;
	/** 响应码 */
	public static final String INTENT_TO_HISTORY_RESULT = "selectData";
	/**
	 * Result codes 0 to 4 are all distinct, so one switch can tell first-page success and failure
	 * apart from load-more success, failure and an empty load-more page.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	public static final int SUCCESS_LOADMORE = 2;
	public static final int ERROR_LOADMORE = 3;
	public static final int SUCCESS_LOADMORE_NODATA = 4;
	// ==========================================================
	// 电子报需要的Value
	// ==========================================================
	//版面
	public static final int PER_LAYOUT  = 1;
	//选择框索引
	public static final int PER_LIST  = 2;
	
	/**
	 * Key strings are matched by their values, not their constant names, so any code sharing a
	 * stored or passed entry depends on the exact text; changing one breaks reads of entries
	 * written under the old text.
	 */
	public static final String KEY_PER_EPAPER_ID = "PER_EPAPER_ID";
	public static final String KEY_COLUMNS = "KEY_COLUMNS";
	public static final String KEY_WEMEDIA = "KEY_WEMDIA";
	public static final String KEY_GETCOLUMN_LIST = "PER_GETCOLUMN_LIST";
	public static final String KEY_PER_EPAPER_CODE = "PER_EPAPER_CODE";
	public static final String KEY_PER_EPAPER_SELECTOR = "PER_EPAPER_SELECTOR";
	public static final String KEY_PER_EPAPER_LIST = "PER_EPAPER_LIST";
	public static final String KEY_PER_EPAPER_LIST_POSITION = "PER_EPAPER_LIST_POSITION";
	public static final String KEY_INTENT_E_PAPER_LAYOUT_RESPONSE = "EPaperLayoutResponse";
	public static final String KEY_GET_EPAPER_LIST_RESPONSE = "getEpaperList_response";
	// ==========================================================
	// 电子报获取报纸数据
	// ==========================================================	
	public static final String KEY_GET_SUBANDARTICLE = "SubAndArticle";
	/**
	 * Subscription data keys; as with the keys above, only the string value matters to a lookup.
	 */
	public static final String KEY_GET_SUBMIT_GET_COLUMNS = "SubmitGetColumns";
	public static final String KEY_GET_SUBMIT_GET_COLUMNS_All = "getArticlesAll";	
	public static final String KEY_GET_SUBMIT_GET_COLUMNS_COLUMNS = "getSubscribeColumn";	
	public static final String KEY_GET_WEMEDIASUBSCRIBE = "WeMediaSubscribe";
	 //提交用户订阅
	public static final String KEY_POST_SUBSCRIBE_COLUMN = "SubscribeColumn";
	/**
	 * Keys for submitting subscriptions; as with the fetch keys, their string values are what
	 * callers must agree on.
	 */
	public static final String KEY_POST_SUBMIT_SUBSCRIBE_SERVICE = "SubmitSubscribeService";
	public static final String KEY_POST_WEMDEDIA_SERVICE = "WeMediabeService";	
	// ==========================================================
	// 点击通知相关
	// ==========================================================
	public static final String SP_FILE_NAME = "sp_file_name";
	public static final String SP_KEY_CLICK_NOTIFY_BOOLEAN = "sp_key_click_notify";
	public static final String SP_KEY_CLICK_NOTIFY_STRING = "sp_key_click_notify_STRING";
	
	
	// =========================================================
	// 激活测试卡相关
	//=========================================================
	public static final String ACTIVATE_CARD_LIST_SUCCESS = "1003";
	/**
	 * Activation status codes are strings, so compare them with equals, not ==; HAS_ACTIVATE is
	 * "0" while the other codes run from 1003 to 1005.
	 */
	public static final String HAS_ACTIVATE = "0";
	public static final String ACTIVATE_SUCCESS = "1004";
	public static final String ACTIVATE_SUCCESS_READY = "1005";
	public static final String HAS_ACTIVE_CARD_LIST = "hasactivecardlist";
	
	public static final int MAX_VOICECONTENT_LENGTH = 2048;
	// ======================================================
	// 加密密钥
	// ======================================================
	public static final String DES_KEY = "YOUR_DES_KEY";
	// ======================================================
	// 直播相关
	// ======================================================
	public static final String YUYUE_NAME = "live_yuyue_file_name";
	/**
	 * The live-stream preference file name and the key inside it are separate constants, so a
	 * reader must use both to find the entry.
	 */
	public static final String YUYUE_KEY = "live_yuyue_key";
	public static final int COLUMN_VEDIO = 5;
	public static final String CACHE_LIVELISTJSON		= "livelist_json_cache";
	
}
