/*
 * Holds string keys and a few numbers, grouped into nested final classes by screen area: home
 * lists, article detail, startup, member center and the points mall. None of the classes has
 * behavior or state beyond compile-time constants. Java inlines each value into the code that
 * reads it, so callers must be recompiled after a value changes. Where a string is used as a
 * stored key, renaming the constant keeps old data reachable, but editing the string does not.
 */
package vellavio.android.com.depends.constants;

public final class AppConstants {

    /**
     * Constants for the home area. TIME_30 works out to 30 * 60 = 1800 seconds.
     */
    public static final class home{

        /**
         * Some keys in this group end with an underscore and others do not. Each is a complete
         * literal, so any text a caller appends is joined straight after it.
         */
        public static final String KEY_CACHE_NEWS_LIST = "news_list_";
        public static final String KEY_CACHE_NEWS_CACHE_TIME = "time_";

        public static final String KEY_CACHE_QUITE_PUSH = "quitepush_cache_";
        public static final String KEY_CACHE_BAOLIAO = "baoliao_cache_";


        public static final String KEY_CACHE_HOME_SERVICE = "home_service_data";
        public static final String KEY_CACHE_HOME_PUSH = "home_push";


        public static final String INTENT_INVITE_IS_SHOW_SEARCHBAR = "searchbar";
        public static final String INTENT_INVITE_CODE_MALL = "isMall";

        public static final String KEY_CACHE_NIGHTMODE="nightmode_cache";
        /**
         * 新闻类型数
         */
        public static final int NEWS_TYPE_COUNT = 9;
        /**
         * 缓存时间，30分钟，单位秒
         */
        public static final int TIME_30 = 30*60;

    }

    /**
     * Keys used around the detail screens. Most are intent-extra names, a few start with
     * KEY_CACHE, and EPAPER_DEFAULT_COLUMNID is an int rather than a String.
     */
    public static final class detail{
        public static final String KEY_INTENT_ISDETAIL = "isdetail";
        public static final String KEY_INTENT_NEWSID = "news_id";
        public static final String KEY_INTENT_NEWS_LINK = "newsLink";
        public static final String KEY_INTENT_ISACTIVE = "isactive";

        public static final String KEY_INTENT_NEWSTITLE = "news_title";
        public static final String KEY_INTENT_NEWSABSTRACT = "news_abstract";//摘要
        public static final String KEY_INTENT_ISACTIVE_STATUS = "activestatus";
        public static final String KEY_CACHE_NEWS_DETAIL = "news_detail_";
        public static final String KEY_CACHE_SPECIAL = "news_special";
        public static final String KEY_INTENT_NEWSPRISE_COUNT = "countPraise";
        public static final String KEY_INTENT_NEWCOMMENT_COUNT = "countComment";

        public static final String KEY_INTENT_CUREPAPER = "currentEpaper";
        public static final String KEY_INTENT_EPAPER = "epaper";
        public static final String KEY_INTENT_COLUMNID = "column_id";
        public static final String KEY_INTENT_COLUMNID_CONTENTURL = "column_url";

        public static final String KEY_INTENT_LIVE_ENDTIME="liveEndTime";//直播结束时间
        public static final String KEY_INTENT_LIVE_STARTTIME="liveStartTime";//直播开始时间
        public static final String KEY_INTENT_LIVE_JOINCOUNT="liveJoinCount";//直播参与人数
        public static final String KEY_CACHE_LIVING="news_living";//缓存直播

        public static final String KEY_INTENT_LIVE_VIDEOURL="liveVidoUrl";//直播视频流
        public static final String KEY_CACHE_TEMPLATE_DOWN="newsTemplateDown";//直播、列表模板下载地址
        public static final String KEY_INTENT_COLUMN_ISASK="isAsk";//是否问政
        public static final String KEY_INTENT_COLUMN_ISASK_PLUS="isAskPlus";//是否问政+
        public static final String KEY_INTENT_COLUMN_IMAGEURL="leftImageUrl";//问政详情图片地址
        public static final String KEY_INTENT_COLUMN_FULL_NAME="columnFullName";//栏目名称
        public static final String KEY_INTENT_ARTICLE_TYPE="article_type";//稿件类型
        public static final String KEY_INTENT_ARTICLE_AUDIOURL="article_audiourl";//稿件语音地址
        public static final String KEY_INTENT_ARTICLE_VERSION="article_version";//稿件detailVersion
        public static final String KEY_CACHE_DETAIL_FONTSIZE="detailFontSize";//稿件字体
        /**
         * 999999999 is below Integer.MAX_VALUE (2147483647), so it fits the int type without
         * overflow.
         */
        public static final int EPAPER_DEFAULT_COLUMNID=999999999;

        public static final String KEY_NEED_LOGIN_INTO_APP = "need_login_into_app";//是否需要登录

        /**
         * The value is the one-character string "1", not an int, so comparing it with a number
         * needs a conversion first.
         */
        public static final String KEY_FIRST_SHOW = "1";

        public static final String KEY_INTENT_DISCUSSCLOSED = "discussClosed";//征求意见是否关闭
    }
    /**
     * Startup names of three kinds: NAME_ entries hold a zip file name and two flag names,
     * KEY_CACHE_ entries hold keys, and INTENT_ entries hold extra names.
     */
    public static final class welcome{
        public static final String NAME_CACHE_TEMPLATE_NAME = "localTemplate.zip";
        public static final String NAME_CACHE_IGNORE_VERSION = "ignore_version";
        /**
         * The string is spelled "is_show_uodate". The constant name can change freely, but if the
         * string is used as a stored key, altering it stops it matching values saved under the old
         * spelling.
         */
        public static final String NAME_CACHE_IS_SHOW_UPDATE = "is_show_uodate";
        public static final String KEY_CACHE_TEMPLATE = "cache_Template_";
        public static final String KEY_CACHE_TEMPLATE_NAME = "cache_Template_Name_";
        public static final String KEY_CACHE_CONFIG = "cache_config";
        public static final String KEY_CACHE_ALL_COLUMNS = "cache_allColumns_";
        public static final String KEY_CACHE_SELECTED_COLUMNS = "cache_selected_columns_";
        public static final String KEY_CACHE_UNSELECTED_COLUMNS = "cache_unselected_columns_";
        public static final String KEY_CACHE_COLUMNS_CHANGE = "serverColumnChange_";
        public static final String KEY_CACHE_CHECK_PRIVACY = "check_user_privacy";

        public static final String INTENT_MAGIC_WINDOW_ID = "magic_window_id";
        public static final String INTENT_MAGIC_WINDOW_TYPE = "magic_window_type";
        public static final String INTENT_MAGIC_WINDOW_FLAG = "magic_window_flag";


    }

    /**
     * Member-center names. KEY_CACHE_USER_HEAD is a file name with a .png extension, unlike the
     * bare keys beside it.
     */
    public static final class memberCenter{

        public static final String KEY_CACHE_IS_LOGIN = "is_login";
        public static final String KEY_CACHE_MY_COMMENT_LIST = "my_comment";
        public static final String KEY_CACHE_MY_LOGIN = "login";

        public static final String KEY_CACHE_USER_JIFEN = "member_jifen";
        public static final String KEY_CACHE_USER_HEAD = "userphoto.png";



    }

    /**
     * The two keys differ only by the _refresh suffix. Giving them the same string would make the
     * two constants interchangeable.
     */
    public static final class ScoreMall{

        public static final String KEY_CACHE_SCOREMALL_URL_REFRESH="score_mall_url_refresh";
        public static final String KEY_CACHE_SCOREMALL_URL="score_mall_url";

    }
}
