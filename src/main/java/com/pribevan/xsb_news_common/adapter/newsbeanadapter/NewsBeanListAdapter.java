/*
 * Backs a news feed RecyclerView in which each row can use a different layout, with an optional
 * block of comment rows placed ahead of the news rows. getItemViewType first takes out the comment
 * block (one header row plus one row per comment) and maps every other NewsBean through
 * getNewsBeanLayoutType to a layout id. getViewHolder turns that id into the matching holder and
 * hands it this adapter, the DiFangHao flag and the margin flag. onBindViewHolder shifts positions
 * past the comment rows, applies item margins, divider heights and backgrounds, then binds.
 * onScrollStateChanged and onScrolled are not RecyclerView overrides, so the owner must forward
 * scroll events to them; they track at most one playing list-video holder and one banner holder,
 * and a data observer registered on the first drag resets that playback whenever the whole data
 * set changes.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.analytics.Analytics;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.bean.AnalyticsBean;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.AdapterUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同模版列表时，用此adapter
 */

public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, NewsBeanViewHolder> {
    /**
     * Each constant below is a layout resource id that is also used as a RecyclerView view type.
     * getNewsBeanLayoutType returns these values and getViewHolder compares against the same
     * values, so a new layout needs a branch in both methods.
     */
    static final int noPic = R.layout.news_item_news_list_no_pic;//无图模式
    static final int noPic_forum = R.layout.news_item_news_list_no_pic_forum;//无图模式，跟论坛样式
    static final int singlePic = R.layout.news_item_news_list_single_pic;//单图 图在标题上方
    static final int singlePic_forum = R.layout.news_item_news_list_single_pic_forum;//单图 图在标题上方，跟论坛样式
    static final int singlePic_forum_Big = R.layout.news_item_news_list_single_pic_big_forum;//单图 图在标题上方，跟论坛样式(大图)
    static final int singlePic_leftPic = R.layout.news_item_news_list_single_pic_left_pic;//单图 图在标题左边
    static final int singlePic_leftPic_forum = R.layout.news_item_news_list_single_pic_left_pic_forum;//单图 图在标题左边，跟论坛样式
    static final int singleSmallVideoPic = R.layout.news_item_news_list_single_small_video_pic;//单图小视频类型 图在标题上方
    static final int singleSmallVideoPic_leftPic = R.layout.news_item_news_list_single_small_video_pic_left_pic;//单图小视频类型 图在标题左边
    static final int threePic = R.layout.news_item_news_list_three_pic;//三图
    static final int threePic_forum = R.layout.news_item_news_list_three_pic_forum;//三图(论坛样式)
    static final int horizontalLayout = R.layout.news_item_news_list_horizontal_layout;//横向的列表
    static final int horizontalLayout_more_item = R.layout.news_item_news_list_horizontal_layout_more_item;//横向的列表电子报、视频号等
    static final int horizontalLayout_recommendLoop = R.layout.news_item_news_list_horizontal_recommend_loop;//横向的列表电子报、视频号等 自动循环模式
    static final int horizontalLayout_viewpager = R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item;//横向的列表电子报、视频号等 viewpager2模式
    static final int horizontalLayout_viewpager_two_line = R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item_two_line;//横向的列表电子报、视频号等 viewpager2模式 的2行 模式
    static final int singleTopicPic = R.layout.news_item_news_list_single_topic;//专题类型
    static final int news_activity = R.layout.news_item_news_list_single_activity;//活动类型
    public static final int singleLive = R.layout.news_item_news_list_single_live;// 直播
    static final int singleVideo = R.layout.news_item_news_list_single_video;// 视频
    static final int singleVideoAlbum = R.layout.news_item_news_list_single_videoalbum;//视频专辑
    static final int twoPic = R.layout.news_item_news_list_two_pic;//两张图
    private static final int news_detail_comment_header = R.layout.news_layout_news_detail_comment_header;//评论区头部模块，不是布局模版的评论列表头部
    private static final int news_detail_comment_empty = R.layout.news_layout_news_detail_comment_empty;//评论区为空时占位
    private static final int news_detail_comment = R.layout.news_item_news_comment;
    public static final int news_item_news_recommend_news_vertical_more = R.layout.news_item_news_recommend_news_vertical_more;//新的纵向更多新闻类型(一张大图推荐)
    public static final int news_item_news_recommend_news_vertical_card_more = R.layout.news_item_news_recommend_news_vertical_card_more;//卡片更多新闻类型(一张大图推荐)
    public static final int news_item_news_recommend_localnumber_more = R.layout.news_item_news_recommend_localnumber_more;//地方号纵向布局
    public static final int news_single_localNumberMore = R.layout.news_item_news_localnumber_more;//地方号推荐类型
    public static final int news_single_localNumberMore_Classifications = R.layout.news_item_news_localnumber_recommended_classification;//地方号分类
    public static final int news_LooperVertical_layout = R.layout.news_item_news_looper_vertical_layout;//新闻样式上下滚动
    public static final int news_LooperVertical_layout_Marquee = R.layout.news_item_news_looper_vertical_marqee_layout;//新闻样式上下滚动
    public static final int news_LooperVertical_layout_Marquee_list = R.layout.news_item_news_looper_vertical_marqee_list_layout;//新闻样式上下滚动
    public static final int news_LooperVertical_layout_Marquee_forum = R.layout.news_item_news_looper_vertical_marqee_forum_layout;//新闻样式上下滚动
    public static final int news_video_list_layout = R.layout.news_item_news_video_list_horizontal_layout;//视频列表
    public static final int news_banner_layout = R.layout.news_item_banner_header_newstab_viewpager2;//轮播图样式
    public static final int news_banner_three_page_layout = R.layout.news_item_banner_header_newstab_viewpager2_three_page;//轮播图样式三页预览
    public static final int news_LocalNumberMore_Recommend = R.layout.news_item_recommend_localnumber;//新闻地方号更多推荐
    static final int singleBigPic = R.layout.news_item_news_list_single_big_pic;//单图大图模式
    static final int fourPic = R.layout.news_item_news_list_four_pic;//四图模式
    static final int fourItem = R.layout.news_item_news_list_four_item;//广告图标模式
    static final int news_list_voiceAlbum_small = R.layout.news_item_news_list_voice_album_small_single_pic;
    static final int news_list_voiceAlbum_big = R.layout.news_item_news_list_voice_album_big_single_pic;
    static final int news_label_viewHolder = R.layout.news_item_news_list_news_label;//新闻标签布局
    static final int list_type_NewsRecommendLocalNumberItemViewHolder = R.layout.news_item_news_list_local_number_item;//发现地方号
    static final int list_type_NewsRecommendForumViewHolder = R.layout.news_item_news_list_recommend_forum_item;//论坛帖子
    static final int list_type_NewsRecommendForumViewHolder_horizontal = R.layout.news_item_news_list_recommend_forum_item_horizontal;//横向论坛帖子
    static final int news_item_news_list_recommend_webViewHolder = R.layout.news_item_news_list_recommend_webview_item;//web模式
    static final int hot_recommend_item = R.layout.news_item_hot_recommend;//热门推荐
    static final int ads_feed_banner = R.layout.item_ads_feed_banner;//广告信息流
    static final int ads_feed_article = R.layout.item_ads_feed_article;//广告信息流
    static final int news_read_here_flag = R.layout.news_item_read_here_flag;//阅读到这里
    static final int news_recommend_operation_list_more = R.layout.news_item_recommend_operation_list;
    /**
     * Created and registered on the first drag in onScrollStateChanged; the null check there keeps
     * it from being registered twice.
     */
    MyDataObserver mDataObserver;
    /**
     * The list video holder chosen for auto-play on the last idle scroll state, or null. It is
     * cleared when it scrolls mostly out of view, when the player card is detached, or when the
     * whole data set changes.
     */
    public NewsVideoSinglePicViewHolder mCurrentPlayingHolder;
    /**
     * The banner row whose video is active, or null. It is released whenever a list video holder
     * is picked, so the two do not play at once.
     */
    public NewsBannerViewPager2ViewHolder newsBannerViewPager2ViewHolder;
    private boolean isFirstNeedRadios = false;
    private boolean isLastNeedRadios = false;
    private OnItemClickListener itemClickListener;
    /**
     * Saved in onAttachedToRecyclerView so the data observer can re-run the idle-state logic
     * without a view being passed in.
     */
    RecyclerView recyclerView;
    /**
     * Last vertical scroll delta from onScrolled. onScrollStateChanged treats an idle state with
     * dy 0 as "no scroll happened", sets it to 1 and returns, so only the next idle state runs the
     * auto-play logic.
     */
    int dy;
    /**
     * Shared only by the inner recyclers of horizontal-layout rows, so their child views can be
     * reused from one horizontal row to the next.
     */
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Together with comments, decides how many rows sit ahead of the news rows; see
     * getCommentSize.
     */
    private boolean hasComment;
    private List<NewsCommentBean> comments;
    /**
     * Passed to comment header holders at creation and pushed again on every header bind, so a new
     * count shows after the header is rebound.
     */
    private long commentNum;
    private NewsCommentHeaderViewHolder.OnSaySomethingClickListener onSaySomethingClickListener;
    /**
     * Copied onto each NewsBean as it is bound, so holders read the flag from the bean rather than
     * from the adapter.
     */
    private boolean useHtmlStyle = false;
    private NewsTab currentNewsTab;
    private boolean isShowLine = true;
    private final int singleType;
    public boolean forceNoShowDiFangHao;//列表强制不显示地方号字样
    /**
     * Read twice: handed to each holder once at creation, and checked on every bind of a news row
     * to pick rounded first and last backgrounds.
     */
    boolean isSetLeftAndRightMargin;//是否设置左右间距
    public String pageType;
    OnAttentionClickListener onAttentionClickListener;
    /**
     * Only news rows get these margins; comment rows skip the block in onBindViewHolder.
     */
    boolean isSetLeftAndRightMargin_ItemView;//设置整个ItemView的左右margin
    NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener onLocalNumberTabItemClick;
    public String op_location;

    public NewsBeanListAdapter(Context context) {
        super();
        singleType = context.getResources().getInteger(R.integer.news_listType_singlePicType);
    }

    public NewsBeanListAdapter(Context context, List<NewsBean> newsBeans) {
        super(newsBeans, 0);
        singleType = context.getResources().getInteger(R.integer.news_listType_singlePicType);
    }

    /**
     * One-way switch: nothing here sets the flag back to false, and it only reaches rows bound
     * after the call.
     */
    public void enableHtml() {
        this.useHtmlStyle = true;
    }

    public NewsBeanListAdapter setSetLeftAndRightMargin_ItemView(boolean setLeftAndRightMargin_ItemView) {
        isSetLeftAndRightMargin_ItemView = setLeftAndRightMargin_ItemView;
        return this;
    }

    /**
     * 处理三张图等转化情况
     */
    public static int getNewsBeanLayoutType(NewsBean bean) {
        // A null bean falls back to the plain no-picture layout, with no further checks.
        if (bean == null) {
            return noPic;
        }
        int list_type = bean.list_type;
        // The order of these checks matters: list_type 95201 is tested first, then doc_type 11
        // wins over every other list_type. An audio bean with list_type 2, for example, gets the
        // small audio layout, not a single-picture one.
        if (list_type == 95201) {//阅读到这里
            return news_read_here_flag;
        } else if (bean.doc_type == 11) {//音频类型
            if (list_type == 4) {//大图
                return news_list_voiceAlbum_big;
            } else {//小图
                return news_list_voiceAlbum_small;
            }
        } else if (list_type == NewsListTypeConstant.RECOMMEND_HEADER_TEXT_LAYOUT) {//标题样式
            return NewsListTypeConstant.RECOMMEND_HEADER_TEXT_LAYOUT;
        } else if (list_type == 110) {//横向样式
            // The two-line pager needs show_type 1 and more entries than custom_show_num. With
            // custom_show_num 4, six entries give the two-line layout; four entries fall through
            // to the cycle_carousel choice below.
            if (bean.show_type == 1 &&
                    bean.column_news_list != null && bean.column_news_list.size() > 0 && bean.column_news_list.size() > bean.custom_show_num) {
                return horizontalLayout_viewpager_two_line;
            }
            if (bean.cycle_carousel) {//自动循环
                return horizontalLayout_recommendLoop;
            } else {
                return horizontalLayout_viewpager;
            }
        } else if (list_type == 5) {//新的纵向更多新闻类型
            // A non-null place_number takes priority over custom_style, so any list_type 5 bean
            // carrying one uses the local-number item layout.
            if (bean.place_number != null) {//地方号
                return list_type_NewsRecommendLocalNumberItemViewHolder;
            }
            if (bean.custom_style == 0) {//横向布局
                return horizontalLayout;
            } else if (bean.custom_style == 2) {//卡片布局
                return news_item_news_recommend_news_vertical_card_more;
            } else {//纵向布局
                return news_item_news_recommend_news_vertical_more;
            }
        } else if (list_type == 10) {//热门推荐(热门排行)
            return hot_recommend_item;
        } else if (list_type == 12) {//常规运营列表推荐
            return news_recommend_operation_list_more;
        } else if (list_type == 96279528) {//广告banner类型
            return ads_feed_banner;
        } else if (list_type == 95279529) {//广告文章类型
            return ads_feed_article;
        } else if (list_type == 1210) {//地方号推荐
            return news_single_localNumberMore;
        } else if (list_type == 114) {//地方号更多
            return news_item_news_recommend_localnumber_more;
        } else if (list_type == 1220) {//地方号更多
            return news_single_localNumberMore_Classifications;
        } else if (list_type == 112) {//滚动推荐
            // banner_style 0 picks the plain vertical looper. Any other style uses the marquee
            // list only when banner_list is non-empty and its first entry has children; otherwise
            // it uses the simple marquee.
            if (bean.banner_style == 0) {
                return news_LooperVertical_layout;
            } else if (NewsCommonUtils.isListEmpty(bean.banner_list) || NewsCommonUtils.isListEmpty(bean.banner_list.get(0).children)) {
                return news_LooperVertical_layout_Marquee;
            } else {
                return news_LooperVertical_layout_Marquee_list;
            }
        } else if (list_type == 220) {//视频列表
            return news_video_list_layout;
        } else if (list_type == 113) {//列表模版中的banner类型
            if (bean.carousel_style == 3) {
                return news_banner_three_page_layout;
            }
            return news_banner_layout;
        } else if (list_type == 1222) {//地方号更多推荐
            return news_LocalNumberMore_Recommend;
        } else if (115 == list_type) {
            return news_label_viewHolder;
        }
        // Single-picture rows look at getSinglePicType, where the value 2 picks the left-picture
        // layout and anything else puts the picture above the title.
        if (list_type == 2) {//单图
            int singlePicType = getSinglePicType();
            if (bean.isForum()) {
                // A forum bean without list_title always gets the big forum layout, whatever the
                // single-picture setting.
                if (TextUtils.isEmpty(bean.list_title)) {
                    return singlePic_forum_Big;
                }
                if (singlePicType == 2) {
                    return singlePic_leftPic_forum;
                } else {
                    return singlePic_forum;
                }
            } else if (bean.doc_type == 9) {//视频
                if (singlePicType == 2) {
                    return singleSmallVideoPic_leftPic;
                } else {
                    return singleSmallVideoPic;
                }
            } else {
                if (singlePicType == 2) {
                    return singlePic_leftPic;
                } else {
                    return singlePic;
                }
            }
        } else if (list_type == 3) {//多图（3图）
            // Changes the bean in place so the three-picture holder always finds three entries:
            // null becomes three empty strings, and lists of size 1 or 2 are topped up to size 3
            // with empty strings. For example, ["a"] becomes ["a", "", ""]. A list of any other
            // size is left as it is.
            List<String> list_pics = bean.list_pics;
            if (list_pics == null) {
                bean.list_pics = new ArrayList<>();
                bean.list_pics.add("");
                bean.list_pics.add("");
                bean.list_pics.add("");
            } else {
                if (bean.list_pics.size() == 1) {
                    bean.list_pics.add("");
                    bean.list_pics.add("");
                } else if (bean.list_pics.size() == 2) {
                    bean.list_pics.add("");
                }
            }
            if (bean.isForum()) {
                return threePic_forum;
            }
            return threePic;
        } else if (list_type == 6) {//四图
            return fourPic;
        } else if (list_type == 104) { //专题
            return singleTopicPic;
        } else if (list_type == 106 || list_type == 103) {
            return news_activity;
        } else if (list_type == 107) {//直播
            return singleLive;
        } else if (list_type == 108) {//视频
            return singleVideo;
        } else if (list_type == 111) {
            return singleVideoAlbum;
        } else if (list_type == 4) {//大图模式
            return singleBigPic;
        } else if (list_type == 8) {//论坛推荐
            return list_type_NewsRecommendForumViewHolder;
        } else if (list_type == 11) {//横向论坛推荐
            return list_type_NewsRecommendForumViewHolder_horizontal;
        } else if (list_type == 9) {//web模式
            return news_item_news_list_recommend_webViewHolder;
        } else if (list_type == 7) {//上下滚动(论坛形式)
            return news_LooperVertical_layout_Marquee_forum;
        } else if (bean.isForum()) {
            return noPic_forum;
        }
        return noPic;
    }

    /**
     * Lets a subclass change the default background; by default the holder picks it from the bean
     * and position. Used in both background passes of onBindViewHolder.
     */
    public int getItemBackground(@Nullable NewsBean bean, NewsBeanViewHolder viewHolder, int position) {
        return viewHolder.getItemBackground(bean, position);
    }

    /**
     * A tag stored on the application instance under news_listType_singlePicType overrides the
     * integer resource. Only an Integer tag counts; any other tag, or no tag, falls back to the
     * resource value.
     */
    public static int getSinglePicType() {
        Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_listType_singlePicType, false);
        if (tag instanceof Integer) {
            return (int) tag;
        } else {
            return XSBCoreApplication.getInstance().getResources().getInteger(R.integer.news_listType_singlePicType);
        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public NewsBeanListAdapter setFirstNeedRadios(boolean isFirstNeedRadios) {
        this.isFirstNeedRadios = isFirstNeedRadios;
        return this;
    }

    public NewsBeanListAdapter setLastNeedRadios(boolean isLastNeedRadios) {
        this.isLastNeedRadios = isLastNeedRadios;
        return this;
    }

    public NewsBeanListAdapter setOnHorizontalLayoutClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Changes getItemCount and every news row's position, yet this method sends no change notice,
     * so the caller has to notify the adapter for the new rows to appear.
     */
    public NewsBeanListAdapter setComment(List<NewsCommentBean> comments, boolean hasComment) {
        this.comments = comments;
        this.hasComment = hasComment;
        return this;
    }

    /**
     * Does not rebind anything; the header shows the new value the next time it is bound.
     */
    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setOnAttentionClickListener(OnAttentionClickListener onAttentionClickListener) {
        this.onAttentionClickListener = onAttentionClickListener;
    }

    public NewsBeanListAdapter setOnSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener onSaySomethingClickListener) {
        this.onSaySomethingClickListener = onSaySomethingClickListener;
        return this;
    }

    /**
     * The comment block is one header row plus one row per comment, but only when hasComment is
     * set and the list is non-empty. With three comments this returns 4: position 0 is the header,
     * positions 1 to 3 are comments, and news rows start at position 4. Otherwise it returns 0 and
     * news rows start at position 0.
     */
    private int getCommentSize() {
        if (hasComment && !NewsCommonUtils.isListEmpty(comments)) {
            return 1 + comments.size();//评论总数 + 评论标题headview
        }
        return 0;
    }

    /**
     * position is an index into the data list, not an adapter position; when comment rows are
     * shown the two differ by getCommentSize().
     */
    public NewsBean getNewsBean(int position) {
        return getData().get(position);
    }

    /**
     * Does nothing: this class's onBindViewHolder does not call the base implementation and binds
     * through holderBindData or bindData instead.
     */
    @Override
    protected void setViewData(NewsBeanViewHolder viewHolder, NewsBean bean, int position) {

    }

    /**
     * Hook for subclasses: -1 leaves marquee holders' title color untouched, and any other return
     * value is passed to their setTitleColor when they are created.
     */
    public int newsLooperVerticalMarqueeViewColor() {
        return -1;
    }

    /**
     * Builds a holder by comparing viewType with the layout constants. Horizontal rows use the
     * horizontal click listener when one is set and fall back to the general item listener
     * otherwise. Several layouts share a holder class; for example, the top-picture and
     * left-picture single-picture layouts both use NewsSinglePicViewHolder, and the layout id
     * passed in decides the look.
     */
    @Override
    protected NewsBeanViewHolder getViewHolder(View view, int viewType) {
        NewsBeanViewHolder holder = null;
        if (viewType == news_detail_comment) {
            holder = new NewsCommentViewHolder(view, viewType).setOnSaySomethingClickListener(onSaySomethingClickListener);
        } else if (viewType == news_detail_comment_header) {
            holder = new NewsCommentHeaderViewHolder(view, viewType, commentNum).setOnSaySomethingClickListener(onSaySomethingClickListener);
        } else if (viewType == news_detail_comment_empty) {
            holder = new NewsCommentHeaderViewHolder(view, viewType, -1).setOnSaySomethingClickListener(onSaySomethingClickListener);
        } else if (viewType == horizontalLayout) {//横向的布局
            // Only this holder type joins the shared view pool, through its inner marquee
            // recycler.
            holder = new NewsHorizontalLayoutViewHolder(view, viewType).withItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
            ((NewsHorizontalLayoutViewHolder) holder).marqueeRecycler.setRecycledViewPool(viewPool);
        } else if (viewType == horizontalLayout_more_item) {//横向的延伸布局
            holder = new NewsHorizontalLayoutMoreItemViewHolder(view, viewType).withItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == horizontalLayout_recommendLoop) {//横向的自动循环布局
            holder = new NewsHorizontalLayoutRecommendViewHolder(view, viewType).withItemClickListener(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == horizontalLayout_viewpager) {//横向的布局 viewpager模式
            // The pager layout gets style 1 and the two-line pager layout below gets style 2; the
            // layout id and the style must match.
            holder = new NewsHorizontalViewPager2ViewHolder(view, viewType).setStyle(1).setOnItemClickListener2(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == horizontalLayout_viewpager_two_line) {//横向的布局 viewpager模式 两行
            holder = new NewsHorizontalViewPager2ViewHolder(view, viewType).setStyle(2).setOnItemClickListener2(itemClickListener == null ? onItemClickListener : itemClickListener);
        } else if (viewType == noPic) {
            holder = new NewsNoPicViewHolder(view, viewType);
        } else if (viewType == noPic_forum) {//无图模式
            holder = new NewsNoPicForumItemViewHolder(view, viewType);
        } else if (viewType == singlePic) {//单图（小图）
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == singlePic_forum) {//单图（小图） 样式2
            holder = new NewsSinglePicForumItemViewHolder(view, viewType);
        } else if (viewType == singlePic_leftPic) {//单图左图模式
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == singlePic_leftPic_forum) {//单图左图模式，论坛样式
            holder = new NewsSinglePicForumItemViewHolder(view, viewType);
        } else if (viewType == singlePic_forum_Big) {//单图（大图） 样式2
            holder = new NewsSinglePicBigForumItemViewHolder(view, viewType);
        } else if (viewType == singleSmallVideoPic) {//单图(视频小图)
            holder = new NewsVideoSinglePicSmallViewHolder(view, viewType);
        } else if (viewType == singleSmallVideoPic_leftPic) {//单图(视频小图)左图模式
            holder = new NewsVideoSinglePicSmallViewHolder(view, viewType);
        } else if (viewType == news_list_voiceAlbum_small) {//音频单图小图模式
            holder = new NewsVoiceAlbumSinglePicViewHolder(view, viewType);
        } else if (viewType == news_list_voiceAlbum_big) {//音频单图大图模式
            holder = new NewsVoiceAlbumSinglePicViewHolder(view, viewType);
        } else if (viewType == news_single_localNumberMore) {//地方号推荐
            holder = new NewsLocalNumberMoreViewHolder(view, viewType);
        } else if (viewType == hot_recommend_item) {//热门推荐(热门排行)
            // These holders get anyItemClickListener, which is never null. The ads banner holder
            // below gets onItemClickListener directly, so it may receive null.
            holder = new NewsHotRecommendHolder(view, viewType).setItemClickListener(anyItemClickListener());
        } else if (viewType == news_recommend_operation_list_more) {//运营推荐列表
            holder = new NewsRecommendOperationListHolder(view, viewType).setItemClickListener(anyItemClickListener());
        } else if (viewType == ads_feed_banner) {//广告信息流
            holder = new NewsAdsFeedBannerHolder(view, viewType).setItemClickListener(onItemClickListener);
        } else if (viewType == ads_feed_article) {//广告信息流
            holder = new NewsAdsFeedArticleHolder(view, viewType).setItemClickListener(anyItemClickListener());
        } else if (viewType == news_item_news_recommend_localnumber_more) {//地方号布局
            holder = new NewsRecommendLocalNumberMoreViewHolder(view, viewType);
        } else if (viewType == news_item_news_recommend_news_vertical_more) {//文章列表布局
            holder = new NewsRecommendNewsVerticalViewHolder(view, viewType).setItemClickListener(onItemClickListener).setHorizontalClickListener(itemClickListener);
        } else if (viewType == news_item_news_recommend_news_vertical_card_more) {//文章列表布局 卡片样式
            holder = new NewsRecommendNewsVerticalCardViewHolder(view, viewType).setItemClickListener(onItemClickListener).setHorizontalClickListener(itemClickListener);
        } else if (viewType == list_type_NewsRecommendForumViewHolder) {//论坛帖子
            holder = new NewsRecommendForumViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
        } else if (viewType == list_type_NewsRecommendForumViewHolder_horizontal) {//横向 论坛帖子
            holder = new NewsRecommendForumHorizontalViewHolder(view, viewType).setOnItemClickListener(onItemClickListener);
        } else if (viewType == news_item_news_list_recommend_webViewHolder) {//web
            holder = new NewsRecommendWebViewViewHolder(view, viewType);
        } else if (viewType == news_single_localNumberMore_Classifications) {//地方号更多 与分类标签
            holder = new NewsLocalNumberMoreClassificationsViewHolder(view, viewType).setOnTabItemClickListener(onLocalNumberTabItemClick);
        } else if (viewType == singleLive) {//直播
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == singleVideo) {//视频
            holder = new NewsVideoSinglePicViewHolder(view, viewType);
        } else if (viewType == singleVideoAlbum) {//视频专辑
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == twoPic) {//两图模式
            holder = new NewsTwoPicViewHolder(view, viewType);
        } else if (viewType == threePic) {//多图
            holder = new NewsThreePicViewHolder(view, viewType);
        } else if (viewType == threePic_forum) {//多图,论坛样式
            holder = new NewsThreePicForumItemViewHolder(view, viewType);
        } else if (viewType == fourPic) {//四图模式
            holder = new NewsFourPicViewHolder(view, viewType);
        } else if (viewType == fourItem) {//广告图标
            holder = new NewsFourItemViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
        } else if (viewType == singleTopicPic) {//专题
            holder = new NewsSinglePicViewHolder(view, viewType);
        } else if (viewType == NewsListTypeConstant.RECOMMEND_HEADER_TEXT_LAYOUT) {//标题样式
            holder = new NewsRecommendHeaderViewHolder(view, viewType);
        } else if (viewType == news_activity) {
            holder = new NewsActivitySinglePicViewHolder(view, viewType);
        } else if (viewType == news_banner_layout) {
            holder = new NewsBannerViewPager2ViewHolder(view, viewType).setListAdapter(this);
        } else if (viewType == news_banner_three_page_layout) {
            holder = new NewsBannerViewPager2ThreePageViewHolder(view, viewType).setListAdapter(this);
        } else if (viewType == news_LooperVertical_layout) {
            holder = new NewsLooperVerticalViewHolder(view, viewType);
        } else if (viewType == news_LooperVertical_layout_Marquee) {
            holder = new NewsLooperVerticalMarqueeViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
            // Called once per created holder; the -1 sentinel skips the color change.
            if (newsLooperVerticalMarqueeViewColor() != -1) {
                ((NewsLooperVerticalMarqueeViewHolder) holder).setTitleColor(newsLooperVerticalMarqueeViewColor());
            }
        } else if (viewType == news_LooperVertical_layout_Marquee_list) {
            holder = new NewsLooperVerticalMarqueeListViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
            if (newsLooperVerticalMarqueeViewColor() != -1) {
                ((NewsLooperVerticalMarqueeListViewHolder) holder).setTitleColor(newsLooperVerticalMarqueeViewColor());
            }
        } else if (viewType == news_video_list_layout) {
            holder = new NewsVideoHorizontalLayoutViewHolder(view, viewType);
        } else if (viewType == news_LocalNumberMore_Recommend) {
            holder = new NewsRecommendLocalNumberViewHolder(view, viewType).setAttentionClickListener(onAttentionClickListener);
        } else if (viewType == singleBigPic) {
            holder = new NewsSingleBigPicViewHolder(view, viewType);
        } else if (viewType == news_label_viewHolder) {
            holder = new NewsLabelViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
        } else if (viewType == list_type_NewsRecommendLocalNumberItemViewHolder) {
            holder = new NewsRecommendLocalNumberItemViewHolder(view, viewType).setItemClickListener(onItemClickListener);
        } else if (viewType == news_LooperVertical_layout_Marquee_forum) {
            holder = new NewsLooperVerticalMarqueeForumViewHolder(view, viewType).withOnItemClickListener(onItemClickListener);
        } else if (viewType == news_read_here_flag) {//阅读到这里
            // The read-here row has no holder class of its own; this inline holder only forces a
            // transparent background, which both background passes in onBindViewHolder pick up
            // through getItemBackground.
            holder = new NewsBeanViewHolder(view, viewType) {
                @Override
                public int getItemBackground(@Nullable NewsBean bean, int position) {
                    return R.color.transparent;
                }
            };
        }
        // An unknown viewType leaves holder null, so none of this shared setup runs. Flags are
        // copied here only, so later calls to setForceNoShowDiFangHao or setItemMargin reach only
        // holders created after them.
        if (holder != null) {
            holder.setNewsBeanListAdapter(this);
            holder.setForceNoShowDiFangHao(forceNoShowDiFangHao);
            holder.setItemMargin(isSetLeftAndRightMargin);
        }
        return holder;
    }

    /**
     * Stops the countdown of activity rows as they leave the window; other holder types need
     * nothing here.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull NewsBeanViewHolder holder) {
        if (holder instanceof NewsActivitySinglePicViewHolder) {
            NewsActivitySinglePicViewHolder activity = (NewsActivitySinglePicViewHolder) holder;
            activity.cancelCountdown();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsBeanViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder == null) {
            return;
        }
        // The position tag is set before binding, so click handlers reading it see the current
        // position even for comment rows.
        holder.itemView.setTag(R.id.xsb_view_tag_item_position, position);
        int itemViewType = holder.getItemViewType();
        // Header rows are created with the count known at that time; pushing commentNum on every
        // bind keeps a recycled header up to date.
        if (itemViewType == news_detail_comment_header) {
            if (holder instanceof NewsCommentHeaderViewHolder) {
                NewsCommentHeaderViewHolder headerViewHolder = (NewsCommentHeaderViewHolder) holder;
                headerViewHolder.updateCommentNum(commentNum);
            }
        }
        NewsCommentBean comment = null;
        NewsBean bean = null;
        // With comments shown, position 0 (the header) maps to no data, and positions 1 up to
        // getCommentSize()-1 map to comments[position-1]. News rows are offset: with three
        // comments, position 4 binds getData().get(0).
        if (hasComment && position < getCommentSize()) {
            if (position == 0 || NewsCommonUtils.isListEmpty(comments)) {
                bean = null;
            } else {
                bean = null;
                comment = comments.get(position - 1);
            }
        } else {
            bean = getData().get(position - getCommentSize());
        }
        // Margins, divider lines and the first background pass apply only to news rows, because
        // comment rows leave bean null.
        if (bean != null) {
            bean.useHtmlStyle = useHtmlStyle;
            //处理整个ItemView边距
            if (isSetLeftAndRightMargin_ItemView && holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // Both margins use the same dimension, so the item is inset equally on each side.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                marginLayoutParams.leftMargin = (int) holder.itemView.getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
                marginLayoutParams.rightMargin = (int) holder.itemView.getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
                holder.itemView.setLayoutParams(marginLayoutParams);
            }
            // A single-item list gets the background rounded at both ends, unless it is the
            // local-number classification row. Otherwise the first row gets the top-rounded
            // background, the last row the bottom-rounded one, and the rest the default.
            if (isSetLeftAndRightMargin) {
                if (holder.getItemViewType() != news_single_localNumberMore_Classifications && getData().size() == 1) {
                    holder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_first_last);
                } else if (position == 0) {
                    holder.itemView.setBackgroundResource(holder.getItemViewType() == news_single_localNumberMore_Classifications ? R.drawable.news_bg_news_list_first_localnumber_recommend : R.drawable.news_bg_news_list_first);
                } else if (position == getItemCount() - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_last);
                } else {
                    holder.itemView.setBackgroundResource(getItemBackground(bean, holder, position));
                }
            }
            // The divider collapses to zero height on the last adapter row, and keeps the standard
            // line height elsewhere. Its color depends on the bean's isShowBottomLine, so a bean
            // can hide its line without changing its height.
            View view_line = holder.itemView.findViewById(R.id.view_line);
            if (null != view_line) {
                if (position == getItemCount() - 1) {
                    view_line.getLayoutParams().height = 0;
                } else {
                    view_line.getLayoutParams().height = (int) XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.xsb_view_lineHeight);
                }
                view_line.setLayoutParams(view_line.getLayoutParams());
                //控制是否显示底部分割线
                view_line.setBackgroundResource( bean.isShowBottomLine? R.color.xsb_view_line:R.color.transparent);
            }

            // Same rule as the divider above, but with the topic line height.
            View viewTopicLine = holder.itemView.findViewById(R.id.viewTopicLine);
            if (null != viewTopicLine) {
                if (position == getItemCount() - 1) {
                    viewTopicLine.getLayoutParams().height = 0;
                } else {
                    viewTopicLine.getLayoutParams().height = (int) XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.singleTopicLineHeight);
                }
                viewTopicLine.setLayoutParams(viewTopicLine.getLayoutParams());
            }

        }
        // Comment rows bind a NewsCommentBean; every other row, the header included, binds the
        // bean through holderBindData, and the header gets null.
        if (itemViewType == news_detail_comment) {
            holder.itemView.setTag(R.id.xsb_view_tag_item, comment);
            holder.bindData(position, comment);
        } else {
            holder.itemView.setTag(R.id.xsb_view_tag_item, bean);
            holderBindData(holder, position, bean);
        }
        // This pass runs after binding and always sets a background, so it replaces whatever
        // bindData put on itemView. The first and last rounded backgrounds apply only when their
        // flags are set; everything else goes through getItemBackground.
        if (isFirstNeedRadios && position == 0) {
            holder.itemView.setBackgroundResource(holder.getItemViewType() == news_single_localNumberMore_Classifications ? R.drawable.news_bg_news_list_first_localnumber_recommend : R.drawable.news_bg_news_list_first);
        } else if (isLastNeedRadios && position == getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.news_bg_news_list_last);
        } else {
            holder.itemView.setBackgroundResource(getItemBackground(bean, holder, position));
        }
    }

    /**
     * Besides the bind-time background choice, the flag reaches holders only when they are
     * created.
     */
    public void setItemMargin(boolean mIsSetLeftAndRightMargin) {
        isSetLeftAndRightMargin = mIsSetLeftAndRightMargin;
    }

    public void setOnLocalNumberTabItemClick(NewsLocalNumberMoreClassificationsViewHolder.OnLocalNumberTabItemClickListener onLocalNumberTabItemClick) {
        this.onLocalNumberTabItemClick = onLocalNumberTabItemClick;
    }

    /**
     * Hook for subclasses to wrap or replace the binding of non-comment rows; comment rows bypass
     * it.
     */
    public void holderBindData(NewsBeanViewHolder holder, int position, NewsBean item) {
        holder.bindData(position, item);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the comment block map to the header or to comment layouts; the rest are
        // shifted by the block size and resolved from their bean.
        int commentSize = getCommentSize();
        if (position < commentSize) {//顶部评论区
            if (position == 0) {//评论头部布局
                return news_detail_comment_header;
            }
            if (NewsCommonUtils.isListEmpty(comments)) {//空布局
                return news_detail_comment_empty;
            }
            return news_detail_comment;
        }
        NewsBean newsBean = getData().get(position - commentSize);
        return getNewsBeanItemViewType(newsBean, position);
    }

    /**
     * position is unused here but lets a subclass pick a layout by position as well as by bean.
     */
    public int getNewsBeanItemViewType(NewsBean newsBean, int position) {
        return getNewsBeanLayoutType(newsBean);
    }

    @Override
    public int getItemCount() {
        // The base count of news items plus the comment block, which is 0 when no comments are
        // shown.
        return super.getItemCount() + getCommentSize();
    }

    /**
     * Delegates the search to the shared adapter utilities; onScrollStateChanged auto-plays
     * whatever holder this returns.
     */
    public NewsVideoSinglePicViewHolder findVideoItem(LinearLayoutManager manager, RecyclerView moviesRv) {
        return AdapterUtils.findVideoItem(manager, moviesRv, this);
    }

    public NewsBannerViewPager2ViewHolder findViewPager2VideoItem(LinearLayoutManager manager, RecyclerView moviesRv) {
        return AdapterUtils.findBannerItem(manager, moviesRv, this);
    }

    /**
     * On idle it settles playback: it hides the current holder's buffering indicator, then prefers
     * a list video holder found by findVideoItem and falls back to a banner video. On drag it
     * registers the data observer once.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (null == recyclerView) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Skips the first idle with no recorded movement, and arms the next one by setting
                // dy to 1.
                if (dy == 0) {
                    dy = 1;
                    return;
                }
                // Once scrolling stops, the current holder's buffering view is hidden and its play
                // button is shown again.
                if (mCurrentPlayingHolder != null) {
                    View bufferingView = mCurrentPlayingHolder.itemView.findViewById(R.id.exo_buffering);
                    NewsCommonUtils.setVisibility(bufferingView, View.GONE);
                    //马上显示播放按钮
                    View playView = mCurrentPlayingHolder.itemView.findViewById(R.id.civ_playButton);
                    if (playView != null) {
                        // A non-null news_list_show_playBtn tag on the play button keeps it
                        // hidden.
                        NewsCommonUtils.setVisibility(playView, playView.getTag(R.id.news_list_show_playBtn) == null ? View.VISIBLE : View.GONE);
                    }
                }
                // When the player card has been detached, the old holder is forgotten so the
                // search below can pick it again and restart play.
                if (VideoPlayerViewManager.getInstance().isCardDetached()) {
                    mCurrentPlayingHolder = null;
                }
                // The cast requires a LinearLayoutManager or a subclass of it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    NewsVideoSinglePicViewHolder holder = findVideoItem(layoutManager, recyclerView);
                    if (null != holder) {
                        // A list video takes priority, so any active banner video is released
                        // first.
                        if (null != newsBannerViewPager2ViewHolder) {
                            newsBannerViewPager2ViewHolder.releaseCurrentVideo();
                            newsBannerViewPager2ViewHolder = null;
                        }
                        // performAutoPlay is called only when the holder found differs from the
                        // current one; settling again on the same row does not restart it.
                        if (holder != mCurrentPlayingHolder) {
                            //更新当前播放的holder
                            mCurrentPlayingHolder = holder;
                            //让视频自动播放
                            mCurrentPlayingHolder.performAutoPlay();
                        }
                    } else {
                        // With no list video in view, the banner path runs: any full-screen video
                        // is exited with the flag true, and a different banner holder replaces the
                        // old one after the old one is released.
                        NewsBannerViewPager2ViewHolder bannerHolder = findViewPager2VideoItem(layoutManager, recyclerView);
                        if (null != bannerHolder) {
                            VideoPlayerViewManager.getInstance().exitFullScreenAndMaybePause(true);
                            if (bannerHolder != newsBannerViewPager2ViewHolder) {
                                if (null != newsBannerViewPager2ViewHolder) {
                                    newsBannerViewPager2ViewHolder.releaseCurrentVideo();
                                }
                                newsBannerViewPager2ViewHolder = bannerHolder;
                                // Calls the banner's page callback for its visible page, so the
                                // newly chosen banner handles that page as if it had just been
                                // selected.
                                int currentItem = bannerHolder.mBinding.mlbBanner.getViewPager2().getCurrentItem();
                                bannerHolder.onPageChangeCallback.onPageSelected(currentItem);
                            }
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Registers on the RecyclerView's current adapter, lazily on the first drag and
                // only once, since mDataObserver is checked first.
                if (mDataObserver == null && recyclerView.getAdapter() != null) {
                    mDataObserver = new MyDataObserver();
                    recyclerView.getAdapter().registerAdapterDataObserver(mDataObserver);
                }
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Calls super first, then keeps the RecyclerView for MyDataObserver.
        this.recyclerView = recyclerView;
    }

    /**
     * Records dy for the idle check, then lets go of a video or banner holder that is almost out
     * of view. Both need dy != 0, so a layout pass with zero delta does not stop playback.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (null == recyclerView) {
            return;
        }
        this.dy = dy;
        if (mCurrentPlayingHolder != null) {
            int visibleHeight = mCurrentPlayingHolder.getVisibleHeight(recyclerView);
            // For example, a playing holder with 80 visible after a 12 scroll is paused and
            // forgotten, while one with 150 visible keeps playing.
            if (visibleHeight < 100 && dy != 0) { //可见高度小于100 且是滑动状态时
                VideoPlayerViewManager.getInstance().exitFullScreenAndMaybePause(false);
                mCurrentPlayingHolder = null;
            }
        }
        // The banner holder follows the same threshold but releases its video rather than pausing.
        if (newsBannerViewPager2ViewHolder != null) {
            int visibleHeight = newsBannerViewPager2ViewHolder.getVisibleHeight(recyclerView);
            if (visibleHeight < 100 && dy != 0) {
                newsBannerViewPager2ViewHolder.releaseCurrentVideo();
                newsBannerViewPager2ViewHolder = null;
            }
        }
    }

    @Override
    public void onItemClick(View view) {
        super.onItemClick(view);
    }

    /**
     * The item listener as the Kotlin holders take it (over any item, never null: without a
     * listener a tap does nothing).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    OnItemClickListener<Object> anyItemClickListener() {
        return onItemClickListener != null ? (OnItemClickListener) onItemClickListener : (v, item, position) -> {
        };
    }

    /**
     * The listener of item clicks, for rows that hold items of their own.
     */
    public OnItemClickListener getItemClickListener() {
        return onItemClickListener;
    }

    public void setForceNoShowDiFangHao(boolean forceNoShowDiFangHao) {
        this.forceNoShowDiFangHao = forceNoShowDiFangHao;
    }

    /**
     * Only onChanged does any work; the range callbacks below just call the base class, so
     * inserts, removals, moves and range updates leave playback as it is.
     */
    class MyDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // A full data change can move or recycle the playing rows, so the current video exits
            // full screen and both holder references are cleared.
            if (mCurrentPlayingHolder != null) {
                VideoPlayerViewManager.getInstance().exitFullScreen();
                mCurrentPlayingHolder = null;
            }
            if (newsBannerViewPager2ViewHolder != null) {
                LogUtils.log("-----------MyDataObserver--------->");
                newsBannerViewPager2ViewHolder.releaseCurrentVideo();
                newsBannerViewPager2ViewHolder = null;
            }
            // dy is set to 1 so the guard in onScrollStateChanged lets the idle logic run and pick
            // a new video for auto-play.
            if (recyclerView != null) {
                dy = 1;
                onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    /**
     * Stored for holders and subclasses to read; this class only keeps it.
     */
    public void setCurrentNewsTab(NewsTab currentNewsTab) {
        this.currentNewsTab = currentNewsTab;
    }

    public NewsTab getCurrentNewsTab() {
        return currentNewsTab;
    }

    /**
     * 点击事件统计
     */
    public static void recommendDataStatistics(Object view, View context) {
        if (view instanceof NewsBean) {
            NewsBean viewData = (NewsBean) view;
            // The tab is looked for on the fragment holding the view, then on its parent, then on
            // its grandparent; the first BaseTitleFragment found supplies it.
            Fragment fragment = BaseFragment.findAttachFragmentByView(context);
            MainTabBean mainTabBean = null;
            if (fragment instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) fragment).getMainTabBean();
            }
            if (mainTabBean == null && fragment != null && fragment.getParentFragment() instanceof BaseTitleFragment) {
                BaseTitleFragment baseFragment = ((BaseTitleFragment) fragment.getParentFragment());
                mainTabBean = baseFragment.getMainTabBean();
            }
            if (mainTabBean == null && fragment != null && fragment.getParentFragment() != null && fragment.getParentFragment().getParentFragment() != null && fragment.getParentFragment().getParentFragment() instanceof BaseTitleFragment) {
                BaseTitleFragment baseFragment = ((BaseTitleFragment) fragment.getParentFragment().getParentFragment());
                mainTabBean = baseFragment.getMainTabBean();
            }
            // Without a tab, the event uses a fixed page name; the rest of the fields come
            // straight from the clicked bean.
            Analytics.create(context.getContext(), "C0001", mainTabBean == null ? "首页" : mainTabBean.tabName, false)
                    .name("推荐位点击")
                    .selfObjectID(viewData.id_2)
                    .objectID(viewData.mlf_id)
                    .classID(viewData.channel_id)
                    .classShortName(viewData.channel_name)
                    .objectShortName(viewData.list_title)
                    .ilurl(viewData.url)
                    .build()
                    .send();
        }
    }
    /**
     * Does nothing for a null bean. A null tab sends null tab id and name; op_title uses
     * list_title, or doc_title when list_title is empty.
     */
    public static void recommendDataStatisticsNew(Context view,String pageName, String op_location, String channelId,NewsBean newsBean, NewsTab tab) {
        if (newsBean != null) {
            String op_jump_type=newsBean.op_jump_type;
            String op_jump_address=newsBean.op_jump_address;
            BaseTitleFragment.onHomeFloatViewItemClickAnalytics(view,AnalyticsBean.getAnalyticsBean(channelId, newsBean.id_2, newsBean.mlf_id, tab == null ? null : tab.id, tab == null ? null : tab.name, newsBean.list_title,newsBean.url)
                    .buildExtra(pageName).putExtra("op_title",TextUtils.isEmpty(newsBean.list_title)?newsBean.doc_title:newsBean.list_title).putExtra("op_location",op_location).putExtra("op_jump_type",op_jump_type).putExtra("op_jump_address",op_jump_address));
        }
    }

    /**
     * Handed to local-number recommendation holders when they are created, so it must be set
     * before those rows are built.
     */
    public interface OnAttentionClickListener {
        void onClick(View v);
    }
}
