/*
 * Shared compile-time keys and codes for the live module: SharedPreferences file and key names,
 * Intent extra keys, an activity request code, network-result status codes and cache file names.
 * There is no behaviour here. Java inlines these static final primitives and strings into every
 * class that uses them, so changing a value needs those callers recompiled.
 */
package vellavio.android.com.live.constans;

/**
 * 常量帮助类
 */

public class Constants
{
	/**
	 * The file name and the two click-notify keys below go together: the keys only mean something
	 * inside the preferences file named here.
	 */
	public static final String SP_FILE_NAME = "sp_file_name";
	public static final String SP_KEY_CLICK_NOTIFY_BOOLEAN = "sp_key_click_notify";
	public static final String SP_KEY_CLICK_NOTIFY_STRING = "sp_key_click_notify_STRING";
	
	public static final int MAX_VOICECONTENT_LENGTH = 2048;
	
	/**
	 * extras传递的值
	 */
	public static final String INTENT_TO_HISTORY_RESULT = "selectData";

	public static final int HANDLER_MESSAGE_VALUE = 2000;

	/**
	 * onActivityResult的请求码
	 */
	public static final int INTENT_TO_HISTORY_REQUEST_CODE = 2001;

	/**
	 * 获取IntentExtra 的Key ：获取E版Response对象
	 */
	public static final String KEY_INTENT_E_PAPER_LAYOUT_RESPONSE = "EPaperLayoutResponse";
	
	/**
	 * These activation codes are Strings, not ints, so compare them with equals; comparing with ==
	 * depends on string interning.
	 */
	public static final String HAS_ACTIVATE = "0";
	public static final String ACTIVATE_CARD_LIST_SUCCESS = "1003";
	public static final String ACTIVATE_SUCCESS = "1004";
	public static final String ACTIVATE_SUCCESS_READY = "1005";
	/**
	 * 是否已有激活的卡的类别
	 */
	public static final String HAS_ACTIVE_CARD_LIST = "hasactivecardlist";
	
	/**
	 * 网络请求成功
	 */
	public static final int SUCCESS = 0x00;
	/**
	 * 网络请求失败或者错误
	 */
	public static final int ERROR = 0x01;
	/**
	 * 加载更多
	 */
	public static final int SUCCESS_LOADMORE = 0x02;
	/**
	 * 加载更多-没有数据
	 */
	public static final int SUCCESS_LOADMORE_NODATA = 0x04;
	/**
	 * 加载更多-失败或者错误
	 */
	public static final int ERROR_LOADMORE = 0x03;
	/**
	 * sharePreferrence的文件名
	 */
	public static final String YUYUE_NAME = "live_yuyue_file_name";
	/**
	 * sharePreferrence的key值
	 */
	public static final String YUYUE_KEY = "live_yuyue_key";

	/**
	 * FORCEGRAY has the same value 0x01 as ERROR and PER_LAYOUT. These int codes are unique only
	 * inside their own group, so don't mix groups in one switch.
	 */
	public static final int FORCEGRAY = 0x01;
	
	
	public static final int COLUMN_VEDIO = 0x05;
	
	public static final String KEY_GET_EPAPER_LIST_RESPONSE = "getEpaperList_response";

	/**
	 * PER_LAYOUT (1) and PER_LIST (2) are the two values of one choice between a layout view and a
	 * list view.
	 */
	public static final int PER_LAYOUT = 0x01;
	public static final int PER_LIST = 0x02;

	public static final String KEY_PER_EPAPER_LIST = "PER_EPAPER_LIST";
	public static final String KEY_PER_EPAPER_ID = "PER_EPAPER_ID";
	public static final String KEY_PER_EPAPER_SELECTOR = "PER_EPAPER_SELECTOR";
	public static final String KEY_PER_EPAPER_LIST_POSITION = "PER_EPAPER_LIST_POSITION";
	public static final String KEY_PER_EPAPER_CODE = "PER_EPAPER_CODE";

	/**
	 * 网络请求获取当前所有栏目List的key
	 */
	public static final String KEY_GETCOLUMN_LIST = "PER_GETCOLUMN_LIST";

	/**
	 * 栏目List的key
	 */
	public static final String KEY_COLUMNS = "KEY_COLUMNS";
	/**
	 * Several of these key strings differ from their constant names, for example
	 * KEY_GET_SUBMIT_GET_COLUMNS_All is "getArticlesAll". Match stored or passed data by the
	 * string value, not the name.
	 */
	public static final String KEY_GET_SUBMIT_GET_COLUMNS = "SubmitGetColumns";
	public static final String KEY_GET_WEMEDIASUBSCRIBE = "WeMediaSubscribe";
	public static final String KEY_POST_SUBMIT_SUBSCRIBE_SERVICE = "SubmitSubscribeService";
	public static final String KEY_GET_SUBMIT_GET_COLUMNS_All = "getArticlesAll";
	public static final String KEY_GET_SUBMIT_GET_COLUMNS_COLUMNS = "getSubscribeColumn";
	public static final String KEY_POST_WEMDEDIA_SERVICE = "WeMediabeService";
	public static final String KEY_POST_SUBSCRIBE_COLUMN = "SubscribeColumn";
	public static final String KEY_GET_SUBANDARTICLE = "SubAndArticle";

	/**
	 * 获取IntentExtra 的Key ：WeMediaItems
	 */
	public static final String KEY_WEMEDIA = "KEY_WEMDIA";
	public static final String DES_KEY = "XXXXXXXX";

	/**
	 * LivePresent.getLiveList writes the first page of the live list JSON under this cache name.
	 */
	public static final String CACHE_LIVELISTJSON = "livelist_json_cache";
	public static final String CACHE_ACTIVELISTJSON = "active_list_json_cache";

}
