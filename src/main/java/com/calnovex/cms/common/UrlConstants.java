/*
 * Holds the shared string and integer constants the program reads by class name. These include
 * relative endpoint names and query prefixes for the article, comment, member-center, topic and
 * live services, and numeric codes for article types, article sources and events. It also holds
 * column style labels, local cache file and folder names, and statistics event keys. Every member
 * is public static final and set from a literal or from other constants, so the compiler folds
 * each value into the code that reads it. A changed value therefore reaches a caller only after
 * that caller is recompiled. The class declares no methods and no instance fields.
 */
package com.calnovex.cms.common;

/**
 * Has only the implicit public constructor and static fields, so an instance carries no state of
 * its own and every value is read as UrlConstants.NAME.
 */
public class UrlConstants {
	 //签名密钥
	public final static String SIGN_KEY= "YOUR_SIGN_KEY";
	/**
	 * Bare endpoint name; URL_APPCONFIG below is built from it, so changing this text changes both
	 * constants.
	 */
	public static final String URL_APP_CONFIG = "getConfig";
	/**
	 * Evaluates at compile time to getConfig? because both operands are constants; text appended
	 * to it lands straight after the question mark, so adding a=1 gives getConfig?a=1.
	 */
	public static  final String URL_APPCONFIG = URL_APP_CONFIG+"?";

	//本地缓存插屏广告开屏广告
	public final static String LOCAL_APP_ADVERTCONFIG = "ycwbAd.plist";
	//文件夹名称
	public final static String CACHE_FOLDER = "FounderReader";
	
	public final static int AD_INFO_PER = 5;
	
	//文章类型
	public final static int URL_ARTICALTYPE_IMAGES  = 1;
	/**
	 * Article type codes run from 0 to 8 with no gaps, while the ask, topic and help codes further
	 * down jump to 101, 102 and 103, so a range check for 0 to 8 leaves those three out.
	 */
	public final static int URL_ARTICALTYPE_ARTICAL = 0;
	public final static int URL_ARTICALTYPE_VEDIO   = 2;
	public final static int URL_ARTICALTYPE_LINK	= 3;
	public final static int URL_ARTICALTYPE_SPECIAL = 4;
	public final static int URL_ARTICALTYPE_TEMP	= 5;
	public final static int URL_ARTICALTYPE_LIVE	= 6;
	public final static int URL_ARTICALTYPE_ACTIVE	= 7;
	public final static int URL_ARTICALTYPE_ADS	= 8;
	
	
	//文章来源标识
	public final static int URL_SOURCETYPE_ARTICAL = 0;//文章
	/**
	 * Source codes form a separate series from 0 to 6 whose numbers overlap the article type
	 * codes, so a bare int such as 2 can only be read once it is known which series it came from.
	 */
	public final static int URL_SOURCETYPE_LIVE = 1;  //图文直播中的node和图文直播中的标题图片
	public final static int URL_SOURCETYPE_TEMP = 2;   //天气 和  app配置文件和 模板文件
	public final static int URL_SOURCETYPE_DIGITAL = 3; //数字报首页文章
	public final static int URL_SOURCETYPE_ASKBAR = 4; //问答
	public final static int URL_SOURCETYPE_TOPIC = 5; //问答(话题)详情
	public final static int URL_SOURCETYPE_HELP = 6; //求助
	
	public final  static int 	VOTES_COUNT					= 5;	
	
	//栏目样式类型
	public final  static String COLUMN_STYLE_NEWS				= "新闻";   
	public final  static String COLUMN_STYLE_ZHIBO				= "直播";
	public final  static String COLUMN_STYLE_WEMEDIA			= "自媒体";  
	/**
	 * Holds the same label as COLUMN_STYLE_WEMEDIA, so String equality cannot tell these two
	 * styles apart; the ids COLUMN_STYLE_SERVICE_NCDZ_ID and COLUMN_STYLE_WEMEDIA_ID differ (2801
	 * against 2800), and only they separate the two.
	 */
	public final  static String COLUMN_STYLE_SERVICE_NCDZ		= "自媒体";  
	
	public final  static String COLUMN_STYLE_POLITICAL			= "政情";
	public final  static String COLUMN_STYLE_JIANWU_PUBLIC		= "检务公开";
	public final  static String COLUMN_STYLE_JIANWU_SERVICE		= "检务服务";
	public final  static String COLUMN_STYLE_JIANWU				= "订阅";
	public final  static String COLUMN_STYLE_SERVICE			= "服务";
	public final  static String COLUMN_STYLE_RECOMMEND			= "推荐";
	public final  static String COLUMN_STYLE_LIFING				= "生活";
	public final  static String COLUMN_STYLE_BAOLIAO			= "报料";
	public final  static String COLUMN_STYLE_SCORE_MALL			= "积分商城";
	public final  static String COLUMN_STYLE_NEWSPAGER			= "读报";
	public final  static String COLUMN_STYLE_ASKBAR				= "问答";
	public final  static String COLUMN_STYLE_ASKBAR_PLUS		= "问答+";
	public final  static String COLUMN_STYLE_TOPIC_PLUS			= "话题+";
	public final  static String COLUMN_STYLE_TOPIC_PLUS_DETAIL	= "话题详情";
	public final  static String COLUMN_STYLE_USER_CENTER		= "个人中心";
	/**
	 * Holds the same label as COLUMN_STYLE_ZHIBO, so an equals check against either constant
	 * matches a column carrying that label.
	 */
	public final  static String COLUMN_STYLE_LIVING				= "直播";
	public final  static String COLUMN_STYLE_NEWS_ICON			= "新闻icon";
	public final  static String COLUMN_STYLE_SERVICE_CLASSIFY	= "服务分类";
	public final  static String COLUMN_STYLE_NEWNUMBERMATH     = "数字报";
	
	

	public final  static String COLUMN_STYLE_LINK				= "外链";
	/**
	 * Numeric column ids do not form a dense range: this one is 2 while the two below sit at 2800
	 * and 2801.
	 */
	public final  static int 	COLUMN_STYLE_NEWS_ID			= 2;
	public final  static int 	COLUMN_STYLE_SERVICE_NCDZ_ID	= 2801;
	public final  static int 	COLUMN_STYLE_WEMEDIA_ID			= 2800;
	
	
	//问答
    public  final  static int  URL_ARTICALTYPE_ASKBAR = 101;
	//话题
    public  final  static int  URL_ARTICALTYPE_TOPIC  = 102;
    //求助 
    public  final  static  int URL_ARTICALTYPE_HELP   = 103;
	
	
	
	//图文类型
	public final  static String URL_IMGE_TYPE_BIG			= "";
	public final  static String URL_IMGE_TYPE_MIDDLE		= "";
	public final  static String URL_IMGE_TYPE_SMALL			= "";
	public final  static String URL_IMGE_TYPE_HIGHG_BIG		= "";	
	
	/**
	 * Single-digit codes stored as strings, so a match needs exact String equality; "01" or the
	 * int 1 would not equal "1".
	 */
	public final  static String URL_IMGE_TYPE_11			= "1";
	public final  static String URL_IMGE_TYPE_21			= "2";
	public final  static String URL_IMGE_TYPE_31			= "3";
	public final  static String URL_IMGE_TYPE_41			= "4";
	
	/**
	 * These hold decimal text rather than a single digit, so turning one into a number needs a
	 * floating-point parse; Double.parseDouble on URL_IMGE_TYPE_169 yields 1.7778.
	 */
	public final  static String URL_IMGE_TYPE_169			= "1.7778";
	public final  static String URL_IMGE_TYPE_43			= "1.3334";
	public final  static String URL_IMGE_TYPE_54			= "1.25";
	
	public final  static String URL_IMGE_TYPE_32			= "1.5";
	public final  static String URL_IMGE_TYPE_52			= "2.5";
	
	public final  static String URL_IMGE_TYPE_BIG11			= "";
	public final  static String URL_IMGE_TYPE_BIG21			= "";
	public final  static String URL_IMGE_TYPE_BIG31			= "";
	public final  static String URL_IMGE_TYPE_BIG41			= "";
	
	public final  static String URL_IMGE_TYPE_BIG169		= "";
	public final  static String URL_IMGE_TYPE_BIG43			= "";
	public final  static String URL_IMGE_TYPE_BIG54			= "";
	
	public final  static String URL_IMGE_TYPE_BIG32			= "";
	public final  static String URL_IMGE_TYPE_BIG52			= "";
	
	public final  static String URL_IMGE_TYPE_MIDDLE11		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE21		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE31		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE41		= "";
	
	public final  static String URL_IMGE_TYPE_MIDDLE169		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE43		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE54		= "";
	
	public final  static String URL_IMGE_TYPE_MIDDLE32		= "";
	public final  static String URL_IMGE_TYPE_MIDDLE52		= "";
	
	public final  static String URL_IMGE_TYPE_SMALL11		= "";
	public final  static String URL_IMGE_TYPE_SMALL21		= "";
	public final  static String URL_IMGE_TYPE_SMALL31		= "";
	public final  static String URL_IMGE_TYPE_SMALL41		= "";
	
	public final  static String URL_IMGE_TYPE_SMALL169		= "";
	public final  static String URL_IMGE_TYPE_SMALL43		= "";
	public final  static String URL_IMGE_TYPE_SMALL54		= "";
	
	public final  static String URL_IMGE_TYPE_SMALL32		= "";
	public final  static String URL_IMGE_TYPE_SMALL52		= "";	
	
	//获取天气
	public final  static String URL_GET_WEATHER				= "getWeatherByAreaID";
	
	public static final int TEXT_NEWS_PER = 20;
	/**
	 * The document type codes take 0, 1 and 2 (the last one, DOC_TYLE_VIDEO, is declared among the
	 * vote endpoints), the same numbers as URL_ARTICALTYPE_ARTICAL, URL_ARTICALTYPE_IMAGES and
	 * URL_ARTICALTYPE_VEDIO.
	 */
	public static final int DOC_TYLE_TEXT = 0;
	
	public static final int IMAGE_NEWS_PER = 20;
	public static final int DOC_TYLE_IMAGE = 1;
	
	public static final int TEXT_AUTHOR_NEWS_PER = 10;
	public static final int TYPE_NEWS = 0;
	
	public static final int COMMENT_PER_COUNT = 20;
	
	//事件类型
	public static final int TYPE_EVENT_CLICK = 0;
	/**
	 * Event codes continue from TYPE_EVENT_CLICK at 0 up to TYPE_EVENT_SHARECLICK at 4 without
	 * gaps; TYPE_NEWS and TYPE_EVENT_CLICK both hold 0.
	 */
	public static final int TYPE_EVENT_COMMENT = 1;
	public static final int TYPE_EVENT_CLICKZAN = 2;
	public static final int TYPE_EVENT_SHARE = 3;
	public static final int TYPE_EVENT_SHARECLICK = 4;
	
	//投票
	public final  static String URL_GET_VOTES				= "getVotes";
	public final  static String URL_GET_VOTES_OPTIONS		= "getVoteOption";
	public final  static String URL_SUB_VOTEITEM			= "voteItem";
	/**
	 * Completes the DOC_TYLE series at 2 even though it is declared beside the vote endpoint
	 * names.
	 */
	public static final int DOC_TYLE_VIDEO = 2;
	
	//专栏列表
	public final  static String URL_GET_COLUMNS				= "getColumns";
	//获取分类栏目
	public final  static String URL_GET_COLUMNS_CLASSIFY	= "getSunColumnsX";
	//获取返回主栏目的结构
	public final  static String URL_GET_CATS				= "getCats";
	//获取返回PS中的主结构
	public final  static String URL_GET_PS_COLUMN			= "getCats";
	//获取返回PS中的领导风采结构
	public final  static String URL_GET_PS_LEADER_COLUMN	= "regionleaderView";
	//获取当前栏目的结构
	public final  static String URL_GET_CURRENT_COLUMN		= "getColumn";
	//获取栏目下的文章
	public final  static String URL_GET_COLUMN_ARTICLES		= "getArticles";
	//最多跟踪
	public final  static String URL_GET_HOTCOLUMN_ARTICLES  = "articleHot";
	public final  static String URL_GET_MYFOCUS  		    = "myAuthorView";
	//关注作者
	public final  static String URL_POST_AUTHOR  		    = "myAuthor";
	public final  static String URL_POST_MYAUTHORCANCEL     = "myAuthorCancel";
	//顶部置顶文章
	public final  static String URL_GET_COLUMN_TOPARTICLES	= "getTopArticles";
	//领导风采
	public final  static String URL_GET_HEADER_ARTICLES	= "leaderView";
	//获取推荐文章
	public final  static String URL_GET_COLUMN_RECOMMEND	= "searchArticlesByRec";
	//获取附件列表
	public final  static  String URL_GET_COLUMN_ATTACHMENTS  = "getAttachment";
	//获取栏目信息
	public final  static  String URL_GET_COL_INFO  		= "getColumn";
	//论坛
	public final  static  String URL_GET_FORUM			    = "forumView";
	public final  static  String  URL_POST_FORUM				= "forum";
	public final  static  String  URL_POST_MYFORUM				= "myForum";
	public final  static  String URL_GET_FORUM_GOOD		= "forumGood";
	//话题
	public final  static  String URL_GET_TOPICS			= "topic";
	public final  static  String URL_GET_MYTOPICS			= "myTopic";
	//获取详情页面
	public final static String URL_GET_NEWS_DETAIL = "news_detail?newsid=";
	/**
	 * Each detail constant ends with newsid=, so the article id is appended as the last piece; for
	 * id 42 the live value becomes live_detail?newsid=42.
	 */
	public final static String URL_GET_NEWS_EPAPER_DETAIL = "epaper_detail?newsid=";
	public final static String URL_GET_LIVE_DETAIL = "live_detail?newsid=";
	public final static String URL_GET_SPECIAL_DETAIL = "special_detail?newsid=";
	public final static String URL_GET_LINK_DETAIL = "link_detail?newsid=";
	public final static String URL_GET_ADV_DETAIL = "adv_detail?newsid=";
	
	public final static String URL_GET_ASK_PLUS_DETAIL = "askPlusColumn?newsid=";
	/**
	 * Ends with a slash instead of a query, so what is appended becomes a path segment: id 7 gives
	 * topicColumn/7.
	 */
	public final static String URL_GET_TOPIC_PLUS_DETAIL = "topicColumn/";
	
	public final static String  URL_GET_ARTICLE = "getArticleContent";
	
	/**
	 * URL_GET_ARTICLES, URL_GET_ARTICLE_SIMPLE and NEWSDEATIL_COMMENT all hold getArticle?, so all
	 * three build the same prefix.
	 */
	public final static String URL_GET_ARTICLES = "getArticle?";
	public final static String URL_GET_ARTICLE_SIMPLE = "getArticle?";
	public final static String URL_GET_OSS_ARTICLES = "getOSSArticle?";
	public final static String URL_INTENT_ALARM = "intent_alarm";
	
	//搜索
	public final static String URL_GET_SEARCHALL = "searchAll?";
	
	//获取直播数据
	public final static String URL_GET_LIVELIST = "getLiveList?";
	//自媒体
	public final static String URL_GET_AUTHORARTICLES = "authorArticles";
	public final static String URL_GET_AUTHORCOUNT  = "authorCount";
	
	//专题
	public final static String URL_GET_SPECIAL = "getSubColumns?";
	
	//问答+
	public final static String URL_ASKBARPLUS = "getAskBarPlusList?";
	/**
	 * The question mark is already part of each value that has one, so adding another before the
	 * parameters would give a doubled separator such as submitAskBarPlusFollow??id=3.
	 */
	public final static String URL_ASKBARPLUS_FOLLOW = "submitAskBarPlusFollow?";
	public final static String URL_ASKBARPLUS_FOLLOWS = "getAskBarPlusFollows?";
	
	public final static String URL_ASKBAR_PLUS_DETAIL_URL = "getAskBarPlusDetail?";
	public final static String URL_ASKBAR_PLUS_DETAIL_QUESTION_LIST_URL = "getAskPlusQuestionList?";
	public final static String URL_ASKBAR_PLUS_MY_QUESTION_LIST_URL = "getMyAskPlusQuestionList?";
	public final static String URL_ASKBAR_PLUS_MY_FOLLOWS_LIST_URL = "getMyAskBarPlusFollows?";
	public final static String URL_ASKBAR_PLUS_DETAIL_QUESTION_DETAIL_URL = "getAskBarPlusQuestionDetail?";
	public final static String URL_COMMIT_ASKBARPLUS_QUESTION = "addAskBarPlusQuestion?";
	/**
	 * Unlike its neighbours in the ask group this name carries no question mark, so parameters
	 * need their own separator if they are added to it.
	 */
	public final static String URL_POST_URL_SUBMIT_ASK_EVENT = "submitAskPlusQuestionEvent";
	public final static String URL_COMMINT_COMMENT = "discuss";
	public final static String URL_GET_COMMENT_MSG = "discussView";
	public final static String URL_GET_HOTCOMMENT_MSG = "discussHot";
	public final static String URL_GET_COMMENT_REPLY = "discussReply";
	//评论数
	public final static String URL_GET_COMMENT_COUNT = "discussCount";
	//点赞数
	public final static String URL_GET_DIANZAN = "great";
	//获取积分
	public final static String URL_GET_SCORE = "score";
	//添加评论
	public final static String URL_POST_SUBMMIT_COMMENT = "submitComment?";
	//获取最新评论列表
	public final static String URL_GET_NEW_COMMENTS = "getComments?";
	//获取最热评论列表
	public final static String URL_GET_HOT_COMMENTS = "getHotComments?";
	//我的评论
	public final static String URL_MYCOMMENT = "getMyComment?";
	//收藏
	public final static String URL_COLLECT = "favoriteArticle?";
	public final static String URL_MYCOLLECT = "getMyFavoriteArticle?";
	//提交反馈
	public final static String URL_POST_FEEDBACK = "feedBack?";
	public final static String URL_POST_FEED = "feed";
	public final static String URL_UPLOAD = "upload";
	public final static String URL_POST_ISSUBAUTHOR = "isAttention";
	/**
	 * Holds discussCount, the same value as URL_GET_COMMENT_COUNT.
	 */
	public final static String URL_POST_GETGREATCOUNT = "discussCount";
	/**
	 * URL_POST_COMMITCOUNT, URL_POST_EVENT and URL_TASK_SUBMIT all hold event, and
	 * URL_SHARE_POST_EVENT is that same name with the question mark added.
	 */
	public final static String URL_POST_COMMITCOUNT = "event";
	
	public final static String URL_POST_EVENT = "event";
	public final static String URL_SHARE_POST_EVENT = "event?";
	public final static String URL_POST_COMMITWRITING = "commitWriting";
	public final static String URL_POST_MODITY = "modify";
	/**
	 * tipoff here and tipOff on URL_POST_DISCLOSURE differ only in letter case, and String
	 * equality treats them as different values.
	 */
	public final static String URL_POST_TIPOFF = "tipoff";
	public final static String URL_POST_DISCLOSURE = "tipOff";
	public final static String URL_POST_DISCLOSURE_MARQUEE = "getTipOffMsg";
	
	/**
	 * Includes a wenjuan/ segment ahead of the operation name, unlike the other USER_ values,
	 * which are single names.
	 */
	public final static String USER_COUPON = "wenjuan/myCoupon";
	
	public static final String USER_ACTIVITY = "myactivity";
	public static final String USER_ASK = "my_ask";
	public static final String USER_ASK_PLUS = "myAskPlus";
	/**
	 * The only value in the class that starts with a scheme ending in ://, and it already ends
	 * with the query separator.
	 */
	public static final String NEWDETAILAPPSHARETYPE = "xkyapp://appShare?";
	public static final String NEWDETAILCHECKUSERLOGIN = "checkuserlogin";
	public static final String NEWSDEATIL_COMMENT = "getArticle?";
	public static final String NEWDETAIL_ARTICAL_STAT = "getArticleStat?";
	
	/**
	 * Each .zip name pairs with a folder name; LOCAL_CONTENTTEMPLATE_DIR and
	 * LOCAL_CLIENTTEMPLATE_DIR both hold localClientTemplate, so the two constants name one
	 * directory.
	 */
	public static final String LOCAL_WEATHERTAMPLATE_NAME = "localWeatherTemplate.zip";
	public static final String LOCAL_WEATHERTAMPLATE_DIR = "localWeatherTemplate";
	public static final String LOCAL_CONTENTTEMPLATE_NAME = "localContentTemplate.zip";
	public static final String LOCAL_CONTENTTEMPLATE_DIR = "localClientTemplate";
	public static final String LOCAL_CLIENTTEMPLATE_DIR = "localClientTemplate";
	public static final String LOCAL_GETUI_DIR = "localGetuiContent";
	public static final String LOCAL_CUSTOMCOLUMN_CONFIG = "webColumn.plist";
	public static final String SCORE_SOURCE = "示例阅读APP";
	public static final String INVITE_CODE = "invitecode";
	public static final String INVITE_CODE_USERSCORE_MYSCORE = "myScore";
	public static final String INVITE_CODE_USERSCORE_RECORD = "userscore_record";
	
	   public final static String LOCAL_APP_INTERFACESERVER = "localInterfaceServer.cfg";
	   public final static String URL_APP_INTERFACESERVER = "produceInterfaceServer.cfg";
	
	   //登陆
	   public final static String URL_MEMBER_CENTER = "/api/member/";
	   /**
	    * The member operations here are bare names ending in ?, without the /api/member/ path held
	    * by URL_MEMBER_CENTER; only URL_MEMBER_CENTER_JIFEN_SCORE includes it.
	    */
	   public final static String URL_MEMBER_CENTER_REGISTER = "registerEx?";
	   public final static String URL_MEMBER_CENTER_LOGIN = "loginEx?";
	   
	   public final static String URL_MEMBER_CENTER_LOGINOTHER = "loginByOtherEx?";
	   /**
	    * An absolute path that both starts and ends with a slash, so an operation name can be
	    * appended to it directly.
	    */
	   public final static String URL_MEMBER_CENTER_JIFEN = "/api/event/event/";
	   public final static String URL_MEMBER_CENTER_MODIFYUSERINFO = "modifyUserInfo?";
	   public final static String URL_MEMBER_CENTER_ACTIVETE_INVITEEX = "activateInviteEx?";
	   public final static String URL_MEMBER_CENTER_GET_PORTRAIT = "getPortrait?";
	   public final static String URL_MEMBER_CENTER_GETUSERBASEINFO = "getUserBaseInfo?";
	   /**
	    * Folded at compile time to /api/member/score?, the only value in this group built from
	    * URL_MEMBER_CENTER.
	    */
	   public final static String URL_MEMBER_CENTER_JIFEN_SCORE = URL_MEMBER_CENTER + "score?";
	   public final static String URL_MEMBER_CENTER_FORGETPASSWORD = "forgetPassword?";
	   public final static String URL_MEMBER_CENTER_SOURCE = "示例平台APP";
	   public final static String URL_MEMBER_CENTER_GETSMSCODE = "getSMSCode?";
	   public final static String URL_MEMBER_CENTER_SCOREEVENT= "scoreEvent?";
	   public final static String URL_MEMBER_CENTER_GETJIFENMALLURL = "getMall?";
	   public final static String URL_TASK_SUBMIT = "event";
	   public final static String URL_TASK_GETSCORE = "getScore";
	   public final static String URL_LOGINFO 	=  "loginfo";
	   
	   
	   public final static String URL_TOPICSUBVIEW = "topicSubView";
	   
	   //话题+
	   public final static String URL_TOPICPLUS = "topicApi/getTopicList?";
	   public final static String URL_GET_PDF_COLUMNS = "getAllJournal";
	   /**
	    * Each live value carries its own live/ segment and, where present, its trailing ?;
	    * URL_LIVE_LIST with id=5 appended gives live/getLiveTopics?id=5.
	    */
	   public final static String URL_LIVE_TAKEPARK_CLICKZAN = "live/event?";
	   public final static String URL_LIVE_POST_COMMENT = "live/comment?";
	   public final static String URL_LIVE_LIST = "live/getLiveTopics?";
	   public final static String URL_LIVE_CONTENT_LIST = "live/getLiveContents?";
	   public final static String URL_LIVE_COMMENT_LIST = "live/getLiveComments?";
	   public final static String URL_LIVE_TOPIC = "live/getLiveTopic?";
	   public final static String URL_LIVE_PUSHURL = "live/getLiveByCode?";
	   //语音文章
	   public final static String URL_NEWS_VOICE = "getVoiceArticle?";
	   //话题详情
	   public final static String URL_TOPIC_PLUS_DETAIL_URL = "topicApi/getTopicInfo?";
	   public final static String URL_TOPIC_PLUS_DISCUSS_CONTENT_URL = "topicApi/getTopicDiscussContent?";
	   public final static String URL_TOPIC_PLUS_FOLLOW = "topicApi/topicFollow?";
	   /**
	    * The insert, modify and praise endpoints carry no question mark, unlike the info, content
	    * and list reads around them.
	    */
	   public final static String URL_TOPIC_PLUS_DETAIL_INSERT_DISCUSS = "topicApi/insertDiscuss";
	   public final static String URL_TOPIC_PLUS_DETAIL_DISCUSS_LIST_URL = "topicApi/getDiscussList?";
	   public final static String URL_TOPIC_PLUS_DETAIL_MODIFY_DISCUSS = "topicApi/modifyDiscuss";
	   public final static String URL_TOPIC_PLUS_DETAIL_DISCUSS_EVENT = "topicApi/discussPraise";
	   
	   public final static String URL_TOPIC_PLUS_MY_FOLLOW_LIST_URL = "topicApi/getMyFollowList?";
	   public final static String URL_TOPIC_PLUS_MY_DISCUSS_LIST_URL = "topicApi/getMyDiscussList?";
	   
	   
	   /**
	    * The interaction keys use two spellings of their prefix, MY_INTERACTION_ and
	    * MY_INTERATION_, so a search by name has to try both.
	    */
	   public final static String MY_INTERACTION_ASKPLUSREPLY = "askPlusReply";
	   public final static String MY_INTERATION_ASK = "ask";
	   public final static String MY_INTERATION_COLLECTION = "collection";
	   public final static String MY_INTERACTION_COMMENTREPLY = "commentReply";
	   public final static String MY_INTERACTION_ACTIVITYREPLY = "activityReply";
	   public final static String MY_INTERATION_activity = "activity";
	   public final static String MY_INTERACTION_COUPONREPLY = "couponReply";
	   
	   public final static String MY_INTERATION_EXCHANGE = "exchange";
	   /**
	    * The only entry near the interaction keys with a trailing ?, so parameters follow it
	    * directly.
	    */
	   public final static String URL_DELETE_INTERACTION_STATUS = "removeInteractionStatus?";
	   
	   public final static String TOPICSUB = "topicSub";
	   
	   /**
	    * Behavior codes are the strings 1 to 5; they are a separate set from the int TYPE_EVENT_
	    * codes even where the digits look alike, and "1" never equals the int 1.
	    */
	   public final static String MEMBER_CENTER_JIFEN_BEHAVIOR_INSTALL_REGIST = "1";
	   public final static String MEMBER_CENTER_JIFEN_BEHAVIOR_START = "2";
	   public final static String MEMBER_CENTER_JIFEN_BEHAVIOR_COMMENT = "3";
	   public final static String MEMBER_CENTER_JIFEN_BEHAVIOR_SHARE = "4";
	   public final static String MEMBER_CENTER_JIFEN_BEHAVIOR_READ = "5";
	   
	   /**
	    * 友盟事件统计
	    */
	   public final static String UMENG_FUNCTION_NAVIGATION_EVENT_ID = "function_nav";//功能导航事件
	   /**
	    * Each statistics group pairs an event id with a key; some keys also have a matching _VALUE
	    * constant holding a Chinese display label, while the id and key themselves are lower-case
	    * ASCII.
	    */
	   public final static String UMENG_FUNCTION_NAVIGATION_HOME_LEFT_NAVIGATION_BUTTON_CLICK_KEY = "home_left_nav_buttion_click";
	   public final static String UMENG_FUNCTION_NAVIGATION_HOME_LEFT_NAVIGATION_BUTTON_CLICK_VALUE = "主页左侧滑呼出按钮";
	   
	   /**
	    * Has a key but no matching _VALUE label, unlike the button entries on either side.
	    */
	   public final static String UMENG_FUNCTION_NAVIGATION_HOME_COLUMN_CLICK_KEY = "home_column_click";
	   
	   public final static String UMENG_FUNCTION_NAVIGATION_HOME_CUSTOMN_COLUMN_BUTTON_CLICK_KEY = "home_custom_column_button_click";
	   public final static String UMENG_FUNCTION_NAVIGATION_HOME_CUSTOMN_COLUMN_BUTTON_CLICK_VALUE = "主页自定义栏目按钮";
	   
	   public final static String UMENG_LEFT_FUNCTION_EVENT_ID = "left_function";//左侧功能导航按钮点击事件
	   public final static String UMENG_LEFT_FUNCTION_KEY = "home_left_select_click";
	   
	   public final static String UMENG_MY_INTERACTION_EVENT_ID = "my_interaction";//我的交互点击事件
	   public final static String UMENG_MY_INTERACTION_KEY = "my_interaction_click";
	   
	   public final static String UMENG_TAB_FUNCTION_EVENT_ID = "tab_function";//TAB功能导航点击事件
	   public final static String UMENG_TAB_FUNCTION_KEY = "home_tab_select_click";
	   
	   /**
	    * One event id with two keys, one for the open click and one recorded with the article id
	    * and title.
	    */
	   public final static String UMENG_PUSH_OPEN_USE_EVENT_ID = "push_open_use";//推送消息打开统计
	   public final static String UMENG_PUSH_OPEN_USE_CLICK = "push_open_click";//推送打开操作统计
	   public final static String UMENG_PUSH_OPEN_USE_CLICK_ARTICAL_ID_TITLE = "push_open_click_id_title";//推送的文章 ID + 文章标题
	   
	   /**
	    * The id and the key share the epaper_use stem, and the key adds _click.
	    */
	   public final static String UMENG_EPAPER_USE_EVENT_ID = "epaper_use";//读报使用统计
	   public final static String UMENG_EPAPER_USE_KEY = "epaper_use_click";//读报使用统计
	   
	   /**
	    * The same pattern as the reading pair above: setting_use for the id and setting_use_click
	    * for the key.
	    */
	   public final static String UMENG_SETTING_USE_EVENT_ID = "setting_use";//设置使用统计
	   public final static String UMENG_SETTING_USE_KEY = "setting_use_click";//设置使用统计
	   
}
