/*
 * Holds integer layout-type codes used by news lists and by the news detail page's recommendation
 * section. It also holds string keys for local-number screens and one header layout resource ID.
 * isSpecialListType groups the type values 9, 8 and 10 as special list layouts.
 */
package com.pribevan.xsb_news_common;

public class NewsListTypeConstant {
    /**
     * The 12xx values are paging and list-mode types, not per-item layouts.
     */
    public final static int TYPE_1210 = 1210;//存在搜索时的分页类型
    public final static int TYPE_1220 = 1220;//普通下拉加载更多类型
    public final static int TYPE_1222 = 1222;//存在搜索时的分页类型(供金融)
    public final static int TYPE_115 = 115;//视频全屏布局
    public final static int TYPE_8 = 8;//播报
    public final static int TYPE_11 = 11;//直播时间轴
    public final static int TYPE_7 = 7;//播报 频道页因为是大图尺寸
    public final static int TYPE_9 = 9;//专题
    public final static int TYPE_1221 = 1221;//书记通布局
    /**
     * The two eight-digit codes and 95201 are ordinary int values; they only need to differ from
     * the other codes they are compared against.
     */
    public final static int TYPE_96279528 = 96279528;//多模块合集（外面是一个竖着滚的rv，里面是一个横着滚的rv）
    public final static int TYPE_95279529 = 95279529;//置顶banner
    public final static int TYPE_95201 = 95201;//标题（带slog）
    public static final String DI_FANG_HAO_KEY = "difanghao";
    public static final String LOCAL_NUMBER_DETAIL_KEY = "NewsLocalNumberDetailActivityKey";
    public static final String LOCAL_NUMBER_CHANNEL_KEY = "NewsLocalNumberChannelActivityKey";
    public static final String LOCAL_NUMBER_CHANNEL_POSITION_KEY = "NewsLocalNumberChannelPositionActivityKey";
    //不显示广告的布局样式
    public static final int CODE_9 = 9; //专题
    /**
     * CODE_9 and CODE_8 have the same values as TYPE_9 and TYPE_8.
     */
    public static final int CODE_8 = 8; //播报
    /**
     * Same value, 10, as CODE_10B, so any check against 10 matches both the Q&A and the
     * morning/evening paper layouts.
     */
    public static final int CODE_10 = 10; //问答
    //============================新闻详情页========================
    /*
     * 推荐新闻布局
     */
    //单图片布局
    public static final int CODE_1 = 1;
    //三图片布局
    public static final int CODE_2 = 2;
    //大图布局
    public final static int CODE_3 = 3;
    //跳转H5
    public final static int CODE_4 = 4;
    //订阅新闻
    public final static int CODE_5 = 5;
    //朝晚报
    public final static int CODE_10B = 10;
    //专题
    public final static int CODE_12 = 12;
    //Banner
    public final static int CODE_104 = 104;
    //左图右文
    public final static int CODE_103 = 103;
    //上图下文
    public final static int CODE_106 = 106;
    //上下图
    public final static int CODE_107 = 107;
    //底部带标签上图下文
    public final static int CODE_108 = 108;
    //：纯文本 - 可设置轮播文章  - 书记说 、  务必重视
    public final static int CODE_111 = 111;
    //：纯文本 - 置顶文章  - 书记说、 建议收藏
    public final static int CODE_110 = 110;
    //：横滑 - 三联坐 - 热议主题
    public final static int CODE_112 = 112;
    //- 左文右图 - 帖精华
    public final static int CODE_113 = 113;
    //：上文下图(整体可点) - 大河众生相
    public final static int CODE_114 = 114;


    /*
     * 发现好文布局
     */
    //文章分类
    public final static int CODE_6 = 6;
    //书记通
    public final static int CODE_220 = 220;
    /**
     * Resource ID of the header text layout for the detail page's recommendation section, taken
     * from the module's generated R class.
     */
    public final static int RECOMMEND_HEADER_TEXT_LAYOUT = R.layout.news_layout_news_detail_recommend_header_text;
    //====================================新闻详情页========================

    public static boolean isSpecialListType(int type) {
        // Returns true for 9, 8 and 10 and false for anything else. Since CODE_10B equals CODE_10,
        // type 10 counts whichever of the two meanings the caller has in mind.
        return type == TYPE_9 || type == TYPE_8 || type == CODE_10B;
    }
}
