/*
 * Collects string constants in one flat class. They cover preference file names and keys (SP_),
 * cache and file names (FILE_NAME_), intent-extra names (INTENT_KEY_), and a pair for pass-through
 * messages. Each is a static final String, so its value is inlined wherever it is read.
 */
package vellavio.android.com.depends.constants;

public class DataConstant {

    public static final String FILE_NAME_CITY_LOCATION_SELECT =  "file_name_city_location_select";
    public static final String FILE_NAME_CITY_SELECT =  "file_name_city_select";


    public static final String SP_KEY_ISFIRST = "sp_key_isfirst";
    public static final String SP_KEY_NEWS_SHOW_TOUCHIMAGE = "sp_key_show_touch_image";
    public static final String SP_KEY_ISFIRST_CHECKBOX = "sp_key_isfirst_checkbox";
    public static final String SP_KEY_ISFIRST_PERMISSION = "sp_key_isfirst_permission";
    public static final String SP_KEY_SETTING_FONTSIZE = "sp_key_setting_fontsize";
    /**
     * SP_KEY_SUB_COLUMNS and SP_KEY_UNSUB_COLUMNS end with an underscore, unlike the other SP_KEY_
     * values. The underscore is part of the stored string.
     */
    public static final String SP_KEY_SUB_COLUMNS = "sp_key_subcolumns_";
    public static final String SP_KEY_UNSUB_COLUMNS = "sp_key_unsubcolumns_";
    public static final String SP_KEY_HOMEPAGE = "sp_key_homepage_refresh_time";
    public static final String SP_KEY_BACKGROUND = "sp_key_background_time";


    public static final String FILE_NAME_LOCATION_KEYWORD = "file_name_location_keyword";
    /**
     * Of these four preference-file names, FILE_NAME_SP_SETTING and FILE_NAME_SP_COLUMNS use an
     * sp_name_ prefix in their values, while the other two use file_name_.
     */
    public static final String FILE_NAME_SP = "file_name_sp";
    public static final String FILE_NAME_SP_SETTING = "sp_name_setting";
    public static final String FILE_NAME_SP_COLUMNS = "sp_name_columns";
    public static final String FILE_NAME_SP_TIME = "file_name_sp_time";
    /**
     * Differs from FILE_NAME_ARTICLES_CLICKGREAT only by its trailing underscore.
     * FILE_NAME_ARTICLES_CACHE_RECOMMEND begins with this same text, so the three values overlap.
     */
    public static final String FILE_NAME_ARTICLES_CACHE = "file_name_article_cache_";
    /**
     * 推荐稿件缓存
     */
    public static final String FILE_NAME_ARTICLES_CACHE_RECOMMEND = "file_name_article_cache_recommend";

    public static final String FILE_NAME_COLUMN_CACHE = "file_name_column_cache_";
    public static final String FILE_NAME_CITY_LOCATION = "file_name_city_location";
    public static final String FILE_NAME_GREENHOUSE_PRAISE = "file_name_greenhouse_praise";//手动点赞
    /**
     * Exactly "file_name_article_cache", which is FILE_NAME_ARTICLES_CACHE without its final
     * underscore.
     */
    public static final String FILE_NAME_ARTICLES_CLICKGREAT = "file_name_article_cache";//点赞


    public static final String INTENT_KEY_TITLE = "intent_title";
    public static final String INTENT_KEY_URL = "intent_url";
    public static final String INTENT_KEY_COLUMN_NAME = "intent_column_name";
    public static final String INTENT_KEY_COLUMNS = "intent_columns";
    public static final String INTENT_KEY_CID = "intent_cid";
    public static final String INTENT_KEY_SRC_COLUMN_ID = "intent_src_column_id";
    public static final String INTENT_KEY_ARTICLE_ID = "intent_article_id";
    public static final String INTENT_KEY_ARTICLE = "intent_article";
    public static final String INTENT_KEY_VOICE_ID = "intent_voice_id";
    public static final String INTENT_KEY_LOCATOIN = "intent_location";
    public static final String INTENT_KEY_COLUMNS_ID = "intent_columns_id";
    public static final String INTENT_KEY_SHOW_PUBLISH = "intent_show_publish";
    public static final String INTENT_KEY_BOOL = "intent_bool";
    public static final String INTENT_KEY_REFRESH = "intent_refresh";
    /**
     * Same string as INTENT_KEY_SHOW_PUBLISH, so an extra put under either constant is read back
     * under the other.
     */
    public static final String INTENT_KEY_PUBLISH = "intent_show_publish";
    public static final String INTENT_KEY_ADDREFRESH = "intent_add_refresh";
    public static final String INTENT_KEY_CATALOGID = "intent_catalog_id";
    public static final String INTENT_KEY_SUBCATALOG_ID = "intent_subcatalog_id";//分类专题用的subCatalogId
    public static final String INTENT_KEY_SELECT_ID = "intent_select_child_id";//分类专题高亮id
    public static final String INTENT_KEY_MEDIAID = "intent_media_id";
    /**
     * INTENT_KEY_MEDIAID and this key have distinct values, so both extras can travel in the same
     * intent.
     */
    public static final String INTENT_KEY_MEDIAID_DATA = "intent_media_data";


    /*************************** 透传消息 ****************************/
    public static final String INTNET_KEY_MESSAGE_NEWSDETAILS = "intent_key_newsdetails";
    public static final String INTNET_VALUE_MESSAGE_NEWSDETAILS = "intent_value_message_newsdetails";
}
