/*
 * Shows a topic detail screen: it loads the article detail, fills a collapsing header, then lists
 * the topic's group articles below it. With more than one subject group, the list is built locally
 * from every group, with a header row before each group. Those header positions are kept in
 * titlePosition, so taps on the tag grid can jump the list. With exactly one group, that group's
 * articles are fetched page by page. The list scroll listener keeps the sticky group title and the
 * highlighted tag in step. The app bar offset drives the toolbar alpha and the look of the round
 * buttons. initView must build the tag grid, the list adapter and titlePosition before
 * getNewsDetail starts, because the result handlers use all three.
 */
package com.pribevan.xsb_news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.torvavel.news.analytics.Analytics;

import com.core.network.api.ApiCall;
import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.NewsTopicGroupRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.ItemDecoration.NewsTopicGroupItemDecoration;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailTopicAdapter;
import com.pribevan.xsb_news.adapter.NewsDetailTopicGroupAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.listener.AppBarStateChangeListener;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 专题详情
 */
public class NewsDetailTopic_NewActivity<P> extends NewsDetailActivity<NewsDetailPresenter> {
    /**
     * articleKey carries the whole article as a Parcelable and newsBeanKey carries the index of
     * the group that matches the sticky title; both go into the bundle sent to the more page.
     */
    public static final String
            articleKey = "articleKey",//跳转更多页传参的key
            newsBeanKey = "newsBeanKey";//跳转更多页传参的key
    /**
     * Not final, so it can be changed at runtime for all instances; it is the row count above
     * which the expanded tag area stops wrapping and gets a fixed height.
     */
    public static int
            TOPIC_GROUP_MAX_LINES = 8;
    /**
     * ToMoreActivityRequestCode is the request code checked in onActivityResult to read the follow
     * state back from the more page.
     */
    public static final int
            TOPIC_GROUP_CLOSE_LINES = 3,//话题组收起时最多显示的行数
            ToMoreActivityRequestCode = 4050;
    @Nullable
    @BindView(R2.id.tv_groupName)
    TextView tv_groupName;
    @Nullable
    @BindView(R2.id.ll_groupTitle)
    View ll_groupTitle;
    @Nullable
    @BindView(R2.id.ll_topicGroup)
    View llTopicGroup;
    @Nullable
    @BindView(R2.id.rtv_openTopic)
    RoundTextView rtvOpenTopic;
    /**
     * The list has one header ahead of the data, so adapter positions are one past list indexes;
     * titlePosition and the scroll listener both rely on this.
     */
    @Nullable
    @BindView(R2.id.xrVideoRecyclerView)
    XRecyclerView xrv_newsList;//列表
    @Nullable
    @BindView(R2.id.rcv_group)
    NewsTopicGroupRecyclerView rcv_group;//专题组
    /**
     * Created only when the detail has exactly one subject group; geTopicNewsListData reads it and
     * moves its start cursor.
     */
    NewsDetailTopicListRequest topicListRequest;
    NewsDetailTopicAdapter newsBeanAdapter;//列表的adapter
    NewsDetailTopicGroupAdapter groupAdapter;//专题组的adapter
    @Nullable
    @BindView(R2.id.npvPlaceHolder)
    NewsListPlaceholderView npvPlaceHolder;//占位图

    /**
     * Set by initFigureImg and used as the scroll distance that counts as fully collapsed in
     * onOffsetChanged.
     */
    int figureImgHeight;//图高度
    /**
     * Returned by NewsDetailPresenter.setResult on error 10010 and cancelled in finish.
     */
    Timer timer;
    /**
     * appBarStateChangeListener holds the registered listener so it can be removed again and asked
     * for the current collapse state.
     */
    AppBarStateChangeListener appBarListener, appBarStateChangeListener;//监听器
    /**
     * Kept in a field so a tag tap can call onScrolled by hand and refresh the sticky title.
     */
    RecyclerView.OnScrollListener onScrollListener;//监听器
    /**
     * Both calls are cancelled in onDestroy if they are still running.
     */
    ApiCall detailCall;//正文详情请求
    ApiCall topicNewsListCall;//专题列表请求
    /**
     * Its getLineRows count decides whether the tag grid needs the collapse toggle and scrolling.
     */
    FlowLayoutManager flowLayoutManager;
    String articleId;

    @Override
    protected boolean useNewStyle() {//是否是新版样式
        return false;
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        // Refresh and load-more start off; load-more is switched on only once the detail reports
        // at least one group, and each load-more asks for the next page of the single group.
        if (xrv_newsList != null) {
            xrv_newsList.setIsHuiTan(false)
                    .setFlashEnable(false)
                    .setLoadMoreEnable(false)
                    .setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
                        @Override
                        public void loadMore() {
                            geTopicNewsListData(LoadType.MORE);//加载更多
                        }

                        @Override
                        public void onFlash() {}
                    });
        }
        // Must exist before initTopicGroup's click handler or the scroll listener can run, since
        // both read it.
        titlePosition = new HashMap<>();
        initTopicGroup();//初始化标签
        initNewsTopicBean();//初始化专题内容
        // articleId is assigned inline from the "id" extra and kept for the error-10010 path.
        mRequest = new GetNewsDetailRequest(
                articleId = JumpUtils.getString("id", getIntent()),
                JumpUtils.getString("from_channel", getIntent()));
        mRequest.chlId = chlId = JumpUtils.getString("chlId", getIntent());
        // The sticky group title stays hidden unless computeData finds several groups.
        Utils.setVisibility(ll_groupTitle, View.GONE);
        // Gives the sticky title the same side margins as list items, when its parent uses margin
        // layout params.
        if (ll_groupTitle.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_groupTitle.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
            ll_groupTitle.setLayoutParams(layoutParams);
        }
        // The loading view calls back into reLoad when the user retries.
        if (lv_loading != null) {
            lv_loading.setListener(this);
        }
        initSameData();//其他初始化
        startReadTime = System.currentTimeMillis();//开始阅读时间
        // Started last, so the views and adapters above are ready when the result arrives.
        getNewsDetail(LoadType.LOAD);
    }

    /**
     * Maps a group name to the adapter position of its header row (list index + 1); if two groups
     * share a name, the later one wins.
     */
    Map<String, Integer> titlePosition;//话题组和文章的坐标
    @BindView(R2.id.appbar)
    AppBarLayout appBar;
    @BindView(R2.id.toolbar)
    Toolbar toolBar;
    @BindView(R2.id.rtv_topic_title)
    TextView rtv_topic_title;//标题
    @BindView(R2.id.rtv_topic_summary)
    TextView rtv_topic_summary;//简介
    @BindView(R2.id.civ_figureImg)
    ImageView civ_figureImg;//图片
    @BindView(R2.id.civ_back)
    ImageView civ_back;//返回
    @BindView(R2.id.img_share)
    ImageView img_share;//分享
    @BindView(R2.id.img_collection)
    ImageView img_collection;//收藏

    /**
     * Removes any earlier listener first, so calling this again never leaves two listeners on the
     * app bar.
     */
    public void initSameData() {
        if (appBarStateChangeListener != null) {
            appBar.removeOnOffsetChangedListener(appBarStateChangeListener);
        }
        appBar.addOnOffsetChangedListener(appBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // Leaving the collapsed state clears the highlighted tag, because tags are only
                // highlighted while collapsed.
                if (state != AppBarState.COLLAPSED && groupAdapter != null && groupAdapter.getSelectedGroupName() != null) {
                    groupAdapter.setSelectedGroupName(null);
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onOffsetChanged(AppBarLayout arg0, int verticalOffset) {//折叠菜单滑动处理
                super.onOffsetChanged(arg0, verticalOffset);
                int maxOffset = arg0.getTotalScrollRange();
                float radio = Math.abs(verticalOffset * 1.0f);
                // maxOffset cancels out, so this is |offset| / figureImgHeight; e.g. offset -300
                // with a 600 px image gives 0.5, and anything past the image height is clamped to
                // 1.
                imgPercent = (radio / maxOffset) / (figureImgHeight * 1.0f / maxOffset);
                if (imgPercent > 1) {
                    imgPercent = 1;
                }
                // The toolbar fades from clear to solid white as the header collapses.
                toolBar.setBackgroundColor(Utils.getAlphaColor(Color.WHITE, imgPercent));
                setTitleImgBg(imgPercent);
            }
        });
    }

    /**
     * Also read by setCollectionImg to choose the dark or light icon.
     */
    float imgPercent;//当前滑动图片的百分比

    /**
     * Each button background is a LayerDrawable whose first layer is a GradientDrawable; its fill
     * fades out (alpha 1 - percent) as the bar collapses.
     */
    public void setTitleImgBg(float percent) {//设置标题控件的背景色
        GradientDrawable frontDrawable = (GradientDrawable) ((LayerDrawable) img_collection.getBackground()).getDrawable(0);
        //收藏控件背景
        frontDrawable.setColor(Utils.getAlphaColor(getResources().getColor(R.color.news_topic_navigation_bg), 1 - percent));
        frontDrawable = (GradientDrawable) ((LayerDrawable) img_share.getBackground()).getDrawable(0);
        //分享控件背景
        frontDrawable.setColor(Utils.getAlphaColor(getResources().getColor(R.color.news_topic_navigation_bg), 1 - percent));
        frontDrawable = (GradientDrawable) ((LayerDrawable) civ_back.getBackground()).getDrawable(0);
        //返回控件背景
        frontDrawable.setColor(Utils.getAlphaColor(getResources().getColor(R.color.news_topic_navigation_bg), 1 - percent));
        // Refreshes the collection icon, since its unfollowed variant depends on imgPercent.
        setCollectionImg(isKeep);
        // Icons switch to their dark variants past half collapse, when the toolbar behind them
        // turns mostly white.
        img_share.setImageResource(percent > 0.5 ? R.drawable.app_navigation_icon_share : R.drawable.app_navigation_icon_share_white);
        civ_back.setImageResource(percent > 0.5 ? R.mipmap.app_navigation_icon_back_dark : R.mipmap.app_navigation_icon_back_white);
        // Padding in pixels shrinks from 29 when expanded to 21 when collapsed; e.g. percent 0.5
        // gives 21 + 4 = 25.
        int paddingSize = (int) (21 + 8 * (1 - percent));
        img_share.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        img_collection.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        civ_back.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
    }

    public void initNewsTopicBean() {//初始化列表
        if (xrv_newsList == null) {
            return;
        }
        newsBeanAdapter = new NewsDetailTopicAdapter(this);
        newsBeanAdapter.setLastNeedRadios(getResources().getBoolean(R.bool.news_bg_news_list_last));
        newsBeanAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        Utils.initRecyclerView(xrv_newsList);//多布局监听初始化RecyclerView
        xrv_newsList.addOnScrollListener(onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // A zero dy or a single group needs no sticky title work, which is also why a tag
                // tap sends non-zero dy values.
                if (dy == 0 || article == null || Utils.getSize(article.subject_groups) <= 1) {
                    return;//只有多组时才需要计算
                }
                // 获取分组标题下方的 ItemView
                View itemView = xrv_newsList.findChildViewUnder(0f, ll_groupTitle == null ? 0f : ll_groupTitle.getHeight());
                // No row under the title means no push effect, so the title is reset to its
                // resting place.
                if (itemView == null) {
                    ll_groupTitle.setTranslationY(0);
                    return;
                }
                // 获取 ItemView 在 Adapter 中坐标位置
                int position = xrv_newsList.getChildAdapterPosition(itemView);
                // The two subtractions mean adapter position p reads list index p - 2; e.g. a row
                // at adapter position 3 sets the title from data item 1.
                position -= 1;//去掉头部
                if (position > 0) {
                    NewsBean newsBean = (NewsBean) newsBeanAdapter.getData().get(position - 1);
                    setGroupTitleText(newsBean.group_name, true);
                }
                // A FIRST_STICKY_VIEW tag of 2 on the row under the title means the title is moved
                // up by how far that row's top is from the title height; e.g. title height 40 and
                // top 25 give -15. Other tag values reset it.
                if (itemView.getTag(R.id.FIRST_STICKY_VIEW) != null) {
                    int tag = (int) itemView.getTag(R.id.FIRST_STICKY_VIEW);
                    int top = itemView.getTop();
                    switch (tag) {
                        case 2:
                            if (top > 0) {
                                ll_groupTitle.setTranslationY(top - ll_groupTitle.getMeasuredHeight());
                            } else {
                                ll_groupTitle.setTranslationY(0);
                            }
                            break;
                        case 3:
                        default:
                            ll_groupTitle.setTranslationY(0);
                            break;
                    }
                } else {
                    ll_groupTitle.setTranslationY(0);
                }
            }
        });
        xrv_newsList.setAdapter(newsBeanAdapter);
    }

    public void initFigureImg(float percent) {
        // Height follows screen width; e.g. 1080 px width and ratio 0.5 give a 540 px image.
        figureImgHeight = (int) (DensityUtil.getScreenWidth(this) * percent);//计算图片高度
        ViewGroup.LayoutParams layoutParams = civ_figureImg.getLayoutParams();
        layoutParams.height = figureImgHeight;
        civ_figureImg.setLayoutParams(layoutParams);
    }

    public void initShareBean(NewsDetailBean bean) {
        if (bean == null) {
            return;
        }
        Pair<Boolean, String> coverUrl = bean.getShareCoverUrl();
        // The share link falls back to the plain url when share_url is empty.
        shareBean = new UMengToolsInit.ShareBean(bean.doc_title, TextUtils.isEmpty(bean.share_url) ? bean.url : bean.share_url, coverUrl.second, bean.summary);
        // The Pair's first value marks a cover that needs share type 2.
        if (coverUrl.first) {
            shareBean.type = 2;
        }
    }

    public void tongJiData(NewsDetailBean article) {
        // pageType is set to 1 before the analytics calls read the bean.
        article.pageType = 1;
        onPageStart();//页面埋点指令
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 0, null);//神策埋点指令
        initShareBean(article);
    }

    UMengToolsInit.ShareBean shareBean;

    public void displayHeaderData(NewsDetailBean article) {//顶部UI数据设置
        if (article == null) {
            return;
        }
        // isKeep is the shared follow flag that setCollectionImg and the collection handlers read.
        isKeep = article.followed;
        setCollectionImg(isKeep);
        Utils.setVisibility(rtv_topic_summary, TextUtils.isEmpty(article.summary) ? View.GONE : View.VISIBLE);//控制简介控件是否显示
        float heightWidthProportion = NewsBean.getHeightWidthProportion(article.header_img_width, article.header_img_height);
        // getHeightWidthProportion returns -1 when no ratio can be computed, and the fraction
        // resource is used instead.
        if (heightWidthProportion == -1) {//没有指定比例，取默认常量
            heightWidthProportion = getResources().getFraction(R.fraction.news_topic_figureImg, 1, 1);
        }
        initFigureImg(heightWidthProportion);
        GlideAppUtils.disPlay(this, article.article_pic, civ_figureImg);
        rtv_topic_title.setText(article.doc_title);
        rtv_topic_summary.setText(article.summary);
    }

    @MvpNetResult
    public void getNewsDetailTopicSuccess(NewsDetailResponse response, LoadType loadType) {
        Utils.setVisibility(npvPlaceHolder, View.GONE);
        disMissProgress();//隐藏加载
        // A response without an article only hides the placeholder and progress; the screen stays
        // as it was.
        if (response.article != null) {
            article = response.article;
            addReadCountdown();//添加延时阅读量请求
            tongJiData(response.article);//神策埋点数据
            displayHeaderData(response.article);//头部顶部显示
            int subjectGroupCount = Utils.getSize(response.article.subject_groups);
            // Tags only appear for two or more groups, while paging needs just one.
            Utils.setVisibility(rcv_group, subjectGroupCount > 1 ? View.VISIBLE : View.GONE);//控制多话题是否显示
            if (xrv_newsList != null) {
                xrv_newsList.setLoadMoreEnable(subjectGroupCount > 0);
            }
            // With more than one group, the full list is built locally; with exactly one, its
            // first page is fetched; with none, only the header is shown.
            if (subjectGroupCount > 1) {
                computeData(response);//处理多话题
            } else if (subjectGroupCount == 1) {
                NewsTopicGroup topicGroup = response.article.subject_groups.get(0);
                topicListRequest = new NewsDetailTopicListRequest(topicGroup.group_id);//1组就直接获取第一组的关联文章
                geTopicNewsListData(LoadType.LOAD);
            }//无组，就只会显示正文
            //上报加载时间
            uploadLoadTimePair = NewsApplication.scheduleReadTime(true, article == null ? null : article.id_2, response.t);
        }
    }

    /**
     * For groups A (2 articles) and B (1) it builds [headerA, a1, a2, headerB, b1] and stores A→1,
     * B→4 in titlePosition, each index shifted by one for the list header.
     */
    public void computeData(NewsDetailResponse response) {//组过滤处理
        groupAdapter.setData(response.article.subject_groups);//重置标签
        // An empty group list still resets the tags and ends paging, but leaves the article list
        // untouched.
        if (Utils.isEmpty(response.article.subject_groups)) {
            if (xrv_newsList != null) {
                xrv_newsList.setHasMore(false);
            }
            return;
        }
        titlePosition.clear();
        List<NewsBean> subjects = new ArrayList<>();//新的列表对象
        NewsBean NewsBean;
        List<NewsBean> group_articles;
        for (NewsTopicGroup group : response.article.subject_groups) {
            NewsBean = new NewsBean();
            NewsBean.list_type = 1221;
            NewsBean.group_name = group.group_name;
            NewsBean.group_Id = group.group_id;
            subjects.add(NewsBean);
            if ((group_articles = group.group_articles) != null) {
                // Each article is stamped with its group name so the scroll listener can set the
                // sticky title from any row.
                for (NewsBean newsBean : group_articles) {
                    newsBean.group_name = group.group_name;
                }
                subjects.addAll(group.group_articles);
            }
        }
        for (int i = 0; i < Utils.getSize(subjects); i++) {
            NewsBean = subjects.get(i);
            if (NewsBean.list_type == 1221) {
                titlePosition.put(NewsBean.group_name, i + 1);//保存话题组的位置
            }
        }
        Utils.setVisibility(ll_groupTitle, View.VISIBLE);
        if (tv_groupName != null) {
            // The sticky title starts on the first group, which is the first item built above.
            tv_groupName.setText(subjects.get(0).group_name);
        }
        newsBeanAdapter.setData(subjects);
        //折叠功能
        if (rcv_group != null && rtvOpenTopic != null && llTopicGroup != null) {
            //数据设置后延时初始化折叠
            rcv_group.postDelayed(() -> {
                rtvOpenTopic.setOnClickListener(v -> {
                    // The selected state stands for expanded; each tap flips it.
                    rtvOpenTopic.setSelected(!rtvOpenTopic.isSelected());//控制多话题按钮切换
                    ViewGroup.LayoutParams layoutParams = rcv_group.getLayoutParams();
                    if (rtvOpenTopic.isSelected()) {//展开多话題
                        rtvOpenTopic.setText("收起");
                        // Expanded height is capped at TOPIC_GROUP_MAX_LINES rows of item height
                        // plus spacing, e.g. (8 + 30) × 8 = 304 px; fewer rows just wrap.
                        layoutParams.height = flowLayoutManager.getLineRows().size() > TOPIC_GROUP_MAX_LINES ?
                                ((int) ((getResources().getDimension(R.dimen.news_topic_group_space) +
                                        getResources().getDimension(R.dimen.news_topic_group_item_height)) * TOPIC_GROUP_MAX_LINES)) :
                                ViewGroup.LayoutParams.WRAP_CONTENT;
                        rcv_group.setLayoutParams(layoutParams);
                        rcv_group.smoothScrollToPosition(0);
                    } else {//关闭多话題
                        rtvOpenTopic.setText("展开");
                        // Collapsed height is always three rows, e.g. (8 + 30) × 3 = 114 px.
                        layoutParams.height = (int) ((
                                getResources().getDimension(R.dimen.news_topic_group_space) + getResources().getDimension(R.dimen.news_topic_group_item_height)
                        ) * TOPIC_GROUP_CLOSE_LINES);
                        rcv_group.setLayoutParams(layoutParams);
                        if (tv_groupName != null) {
                            // After a short delay for the new height, the tag grid scrolls to the
                            // group named in the sticky title.
                            rcv_group.postDelayed(() -> {
                                String s = tv_groupName.getText().toString();
                                int currentTopicGroupPosition = getCurrentTopicGroupPosition(s);//获取显示的组
                                rcv_group.smoothScrollToPosition(currentTopicGroupPosition);
                            }, 5);
                            //聚焦到正在显示的标签
                        } else {
                            rcv_group.smoothScrollToPosition(0);//聚焦到首标签
                        }
                    }
                });
                int size = flowLayoutManager.getLineRows().size();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llTopicGroup.getLayoutParams();
                ViewGroup.LayoutParams layoutParams1 = rcv_group.getLayoutParams();
                // Only more than three rows of tags need the toggle; otherwise the grid wraps its
                // content and the toggle is hidden.
                if (size > TOPIC_GROUP_CLOSE_LINES) {
                    layoutParams1.height = (int) ((
                            getResources().getDimension(R.dimen.news_topic_group_space) + getResources().getDimension(R.dimen.news_topic_group_item_height)
                    ) * TOPIC_GROUP_CLOSE_LINES);
                    Utils.setVisibility(rtvOpenTopic, View.VISIBLE);
                } else {
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    Utils.setVisibility(rtvOpenTopic, View.GONE);
                }
                rcv_group.setLayoutParams(layoutParams1);
                // llTopicGroup gets its own params back unchanged, which requests a new layout for
                // it.
                llTopicGroup.setLayoutParams(layoutParams);
            }, 10);
        }
        if (xrv_newsList != null) {
            // The locally built multi-group list is complete, so there is nothing more to page in.
            xrv_newsList.setHasMore(false);
        }
    }


    @MvpNetResult(isSuccess = false)
    public void getNewsDetailTopicFail(String errorMsg, int errorCode, LoadType loadType) {
        disMissProgress();
        Utils.setVisibility(npvPlaceHolder, View.GONE);
        // The loading view shows an error state matched to the error code.
        Utils.showLoadingError(lv_loading, errorCode);//失败页面显示错误页面
        ToastUtils.show(this, errorMsg);
        // Only error 10010 starts a timer through NewsDetailPresenter.setResult.
        if (errorCode == 10010) {
            timer = NewsDetailPresenter.setResult(this, articleId);
        }
    }

    public void setCollectionImg(boolean followed) {
        // A followed article always shows the red icon; otherwise the icon turns dark once the
        // header is more than half collapsed.
        if (followed) {
            img_collection.setImageResource(R.drawable.newsdetailspage_navigation_collection_red_selected);
        } else {
            img_collection.setImageResource(imgPercent > 0.5 ?//没有收藏显示不同的图
                    R.drawable.newsdetailspage_navigation_collection_dark_default :
                    R.drawable.newsdetailspage_navigation_collection_default);
        }
    }

    public void getNewsDetail(LoadType loadType) {
        showProgressDialog("正在加载...");
        // Task code 0 keeps this detail request apart from the list request's code 4.
        detailCall = CreateTaskFactory.createTask(this, loadType,
                NewsApplication.getApiService().getNewsDetail(mRequest)
                , 0);
    }

    ////////////////////////////////////////////////////////////////////////////////////

    @Override
    @OnClick({R2.id.civ_back, R2.id.img_share, R2.id.img_collection, R2.id.ll_groupTitle})
    @Optional
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.civ_back) {//返回
            onBackPressed();
        } else if (id == R.id.img_share) {//分享
            // Share does nothing until the article is loaded and marked as shareable; the dialog
            // adds a report item.
            if (article == null || !article.support_share) {
                return;
            }
            ShareUtils.buildShareDialogWithItems(this, shareBean, article, null, null,
                    ShareUtils.createReportClickListener(this, article.id_2, 3),
                    XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE));
        } else if (id == R.id.img_collection) {//收藏
            if (article != null) {
                collectionOrZan(true);
            }
        } else if (id == R.id.ll_groupTitle) {//跳转更多界面
            TextView topicGroup = v.findViewById(R.id.tv_groupName);
            if (topicGroup == null) {
                return;
            }
            // Finds the first group whose name matches the sticky title; with no match the index
            // stays 0.
            String s = topicGroup.getText().toString();
            int index = 0;
            int size = Utils.getSize(article.subject_groups);
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(s, article.subject_groups.get(i).group_name)) {
                    index = i;
                    break;
                }
            }//数据往下一个界面传
            Bundle bundle = new Bundle();
            bundle.putParcelable(articleKey, article);
            bundle.putInt(newsBeanKey, index);
            // The result comes back to onActivityResult under ToMoreActivityRequestCode.
            JumpUtils.activityJump(this, R.string.news_type_SUBJECT_Path_newMore, bundle, ToMoreActivityRequestCode);
        }
    }

    public void initTopicGroup() {
        if (rcv_group == null) {
            return;
        }
        //解决嵌套滑动问题
        rcv_group.setNeedRequestDisallowInterceptTouchEvent(true);
        rcv_group.addItemDecoration(new NewsTopicGroupItemDecoration((int) getResources().getDimension(R.dimen.news_topic_group_space)));
        groupAdapter = new NewsDetailTopicGroupAdapter(this, R.layout.news_item_newsdetail_topic_group);
        //最大宽度需扣除左右内边距，不然排版会出问题
        groupAdapter.setMaxWidth(DensityUtil.getScreenWidth(this) - rcv_group.getPaddingLeft() - rcv_group.getPaddingRight());
        rcv_group.setLayoutManager(flowLayoutManager = new FlowLayoutManager(this));
        groupAdapter.setOnItemClickListener((OnItemClickListener<NewsTopicGroup>) (view, item, position) -> {
            // Taps on groups with no header row in the list are ignored.
            if (titlePosition.get(item.group_name) == null || xrv_newsList == null) {
                return;//是否含有这个话题
            }
            setGroupTitleText(item.group_name, true);//有就修改标题
            appBar.stopNestedScroll();//停止嵌套滑动
            // Collapses the bar without animation first, so the jump below lands with the header
            // row right under the toolbar.
            appBar.setExpanded(false, false);//折叠Toolbar
            LinearLayoutManager manager = (LinearLayoutManager) xrv_newsList.getLayoutManager();
            if (manager != null && titlePosition != null && titlePosition.get(item.group_name) != null) {
                // Puts the group's header row at the top of the list.
                manager.scrollToPositionWithOffset(titlePosition.get(item.group_name), 0);//滑动到指定的位置
            }
            //主动触发滚动监听，刷新吸顶标题
            xrv_newsList.post(() -> {
                onScrollListener.onScrolled(xrv_newsList, 0, -2);
                onScrollListener.onScrolled(xrv_newsList, 0, 2);
                xrv_newsList.stopScroll();
            });
        });
        rcv_group.setAdapter(groupAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == ToMoreActivityRequestCode) {
            // The more page returns 1 or 0 for followed; -1 means the extra was missing and isKeep
            // stays as it was.
            int followed = data.getIntExtra("followed", -1);
            if (followed != -1) {
                isKeep = article.followed = followed == 1;
            }
            setCollectionImg(isKeep);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the timer from the error-10010 path once the screen closes.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled before the base teardown, so no result arrives for a
        // destroyed screen.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        if (topicNewsListCall != null && !topicNewsListCall.isCanceled()) {
            topicNewsListCall.cancel();
        }
        super.onDestroy();
    }

    public void geTopicNewsListData(LoadType loadType) {
        // LOAD and FLASH start from the first page (null start); MORE uses the last loaded bean's
        // sort_number as the cursor.
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            topicListRequest.start = null;
        } else {
            topicListRequest.start = newsBeanAdapter.getNewsBean(newsBeanAdapter.getData().size() - 1).sort_number;
        }
        // Task code 4 routes the result to the getGroupNewsList handlers.
        topicNewsListCall = CreateTaskFactory.createTask(this, loadType, NewsApplication.getApiService().getTopicGroupNewsList(topicListRequest), 4);
    }

    @Override//点击事件
    public void onItemClick(View view, Object obj, int type) {
        // Group header rows (list_type 1221) open the more page for their group through the
        // ll_groupTitle click branch instead of opening an article.
        if (obj instanceof NewsBean && ((NewsBean) obj).list_type == 1221) {
            onClick(view.findViewById(R.id.ll_groupTitle));
        } else {
            super.onItemClick(view, obj, type);
            if (obj instanceof NewsBean) {
                NewsBean bean = (NewsBean) obj;
                // Sends an analytics event with the tapped bean's ids, channel and title after the
                // base click handling.
                Analytics
                        .create(getApplicationContext(), "20002", "专题页", false)
                        .name("专题稿件列表点击")
                        .objectID(bean.mlf_id)// 文章id
                        .selfObjectID(bean.id_2)// 文章id
                        .classID(bean.channel_id)// 频道id
                        .classShortName(bean.channel_name)// 频道名称
                        .objectShortName(bean.list_title)// 标题
                        .ilurl(bean.url)// url
                        .objectType("C01")
                        .build().send();
            }
        }
    }

    /**
     * 切换顶部专题名字
     *
     * @param choseCurrentChannel 是否选择当前的值
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setGroupTitleText(String groupName, boolean choseCurrentChannel) {
        // Text is only set when it changes, since the scroll listener calls this on every scroll
        // step.
        if (tv_groupName != null && !TextUtils.equals(tv_groupName.getText().toString(), groupName)) {
            tv_groupName.setText(groupName);
        }
        if (groupAdapter != null && rcv_group != null && choseCurrentChannel) {
            //是否折叠
            boolean isClose = appBarStateChangeListener == null || appBarStateChangeListener.getCurrentState() == AppBarStateChangeListener.AppBarState.COLLAPSED;
            // The tag highlight only changes when the group differs and the bar is collapsed; with
            // more than three rows the grid also scrolls to keep that tag in view.
            if (!TextUtils.equals(groupName, groupAdapter.getSelectedGroupName()) && isClose) {//只有折叠的时候才需要设置标签的
                groupAdapter.setSelectedGroupName(groupName);
                if (flowLayoutManager.getLineRows().size() > TOPIC_GROUP_CLOSE_LINES) {
                    rcv_group.smoothScrollToPosition(getCurrentTopicGroupPosition(groupName));
                }
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the index of the first tag with this name, or 0 when none matches or no tags are
     * set.
     */
    public int getCurrentTopicGroupPosition(String groupName) {
        if (groupAdapter == null || groupAdapter.getData() == null || groupAdapter.getData().isEmpty()) {
            return 0;
        }
        int size = groupAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(((NewsTopicGroup) groupAdapter.getData().get(i)).group_name, groupName)) {
                return i;
            }
        }
        return 0;
    }

    @MvpNetResult(netRequestCode = 4)
    public void getGroupNewsListSuccess(NewsListResponse
                                                listResponse, LoadType loadType) {
        if (xrv_newsList != null) {
            // An empty page is passed as no more data, which ends paging.
            xrv_newsList.notifyComplete(loadType, listResponse.article_list, Utils.isNotEmpty(listResponse.article_list));
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 4)
    public void getGroupNewsListFail(String
                                             errorMsg, int errorCode, LoadType loadType) {
        ToastUtils.show(this, errorMsg);
        if (xrv_newsList != null) {
            // A failed page stops the loading footer and shows the load-more error text.
            xrv_newsList.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        }
    }

    @Override
    public void setStatusBarTextColor() {
        super.setStatusBarTextColor();
        // Sizes the in-layout status bar view to the real status bar height.
        View statusBarView = findViewById(R.id.view_status_bar);
        StatusBarUtils.setStatusBar(this, statusBarView);
        StatusBarUtils.setStatusBarHeight(statusBarView);
    }

    @Override
    public boolean reLoad(View lv_loading) {
        // Retry starts the detail request again; false is what the base class receives back.
        getNewsDetail(LoadType.LOAD);
        return false;
    }

    @Override
    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse baseResponse) {
        super.newsCollectionSuccess(baseResponse);
        // Copies isKeep onto the article after the base handler runs, so the bean and the icon
        // agree.
        article.followed = isKeep;
        setCollectionImg(isKeep);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void newsCollectionFail(String resultMsg, int resultCode) {
        super.newsCollectionFail(resultMsg, resultCode);
    }

    @Override
    public String getSWEventCode() {
        // Event code, title and page name reported for the stay-time analytics.
        return "APS0011";
    }

    @Override
    public String getSWPagerTitle() {
        return "专题详情页停留时长";
    }

    @Override
    public String getSWPagerMsg() {
        return "专题页";
    }

    @Override
    public String readPercent() {
        // Reading progress is always reported as complete for this page.
        return "100%";
    }
}
