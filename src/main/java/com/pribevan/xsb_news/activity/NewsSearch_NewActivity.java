/*
 * Extends the news search screen with several extra views: a posts/news tab bar, a rotating
 * hot-article ticker, service and forum-topic rows above the results, and a row of filter and sort
 * buttons. Callbacks tagged with netRequestCode (1 hot search, 2 keyword suggestions, 3 keyword
 * results) adjust these views and defer to the parent class, sometimes before and sometimes after
 * their own work. Filter taps and tab changes rewrite the inherited request object (search_type,
 * order_type, current) and then start a new search. initView has to run first: it reads the
 * default order type, builds both adapters and installs every listener.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.torvavel.news.listen.ClickTracker;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsSearchResultServiceAdapter;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder;

public class NewsSearch_NewActivity<P> extends NewsSearchActivity<NewsSearchPresenter> {
    @BindView(R2.id.ll_TopContent)
    View ll_TopContent;
    @BindView(R2.id.rcv_service)
    RecyclerView rcv_service;
    @BindView(R2.id.rcv_forum_topic)
    RecyclerView rcv_forum_topic;

    NewsSearchResultServiceAdapter searchResultServiceAdapter;//搜索服务数据
    NewsSearchResultServiceAdapter searchResultForumAdapter;//搜索圈子数据

    @BindView(R2.id.scrollTextSwitcher)
    ScrollTextSwitcher scrollTextSwitcher;

    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_vTab;

    int order_type;//默认排序类型，取自资源配置
    /**
     * The default 1 selects the news tab and 0 selects the posts tab, matching the positions in
     * vTabAdapter.
     */
    int forum_and_news_tab_type = 1;//圈子和新闻切换页卡

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    @Override
    protected void getHotSearchFail(String msg, int code) {
        super.getHotSearchFail(msg, code);
    }

    @MvpNetResult(netRequestCode = 1)
    @Override
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        super.getHotSearchSuccess(response);
        // The ticker appears only when the server sends show_type 2 together with a non-empty
        // article list; in every other case it is hidden.
        if (response.show_type == 2 && !Utils.isEmpty(response.hot_article_list)) {
            Utils.setVisibility(scrollTextSwitcher, View.VISIBLE);
            // The hot word passed in the launching intent chooses the starting item. indexOf gives
            // -1 when that word is not in the list, and Math.max turns -1 into 0. For example, a
            // list of 5 with no match starts at item 0, while a match at index 3 starts at item 3.
            HotWordBean defaultWord = getIntent().getParcelableExtra("NewsTitleSearchViewHotWordBeanKey");
            int position = response.hot_article_list.indexOf(defaultWord);
            scrollTextSwitcher.setData(response.hot_article_list, Math.max(position, 0));
        } else {
            Utils.setVisibility(scrollTextSwitcher, View.GONE);
        }
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    @Override
    protected void getKeyWordSearchFail(String msg, int code) {
        super.getKeyWordSearchFail(msg, code);
    }

    @MvpNetResult(netRequestCode = 2)
    @Override
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        super.getKeyWordSearchSuccess(response);
    }

    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    @Override
    protected void getKeyWordSearchResultFail(String msg, int code, LoadType loadType) {
        // The ticker is hidden on failure just as on success, so it is only shown before a keyword
        // result arrives.
        Utils.setVisibility(scrollTextSwitcher, View.GONE);
        super.getKeyWordSearchResultFail(msg, code, loadType);
    }

    @MvpNetResult(netRequestCode = 3)
    @Override
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType loadType) {
        Utils.setVisibility(scrollTextSwitcher, View.GONE);

        //服务
        if (!Utils.isEmpty(response.web_link_list)) {//不为空
            Utils.setVisibility(rcv_service, View.VISIBLE);
            // A header item labelled 服务 (service) is inserted at index 0 of the response list
            // itself, so the adapter shows it as the first row.
            NewsSearchServiceItemBean serviceTitleBean = new NewsSearchServiceItemBean();
            serviceTitleBean.name = "服务";
            response.web_link_list.add(0, serviceTitleBean);
        } else {
            Utils.setVisibility(rcv_service, View.GONE);
        }
        //圈子
        if (!Utils.isEmpty(response.forum_topic)) {//不为空
            Utils.setVisibility(rcv_forum_topic, View.VISIBLE);
            NewsSearchServiceItemBean serviceTitleBean = new NewsSearchServiceItemBean();
            String title = MVPForumUtilsKt.getOldSelectTopicText();
            // The forum header takes its label from the configured topic-selection text with 选择
            // removed, and falls back to 圈子 when that text is null.
            serviceTitleBean.name = title != null ? title.replace("选择", "") : "圈子";
            response.forum_topic.add(0, serviceTitleBean);
        } else {
            Utils.setVisibility(rcv_forum_topic, View.GONE);
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ll_TopContent.getLayoutParams();
        // Each non-empty list has already received a header, so this condition holds only when the
        // server sent neither list. Height 0 then collapses the top block, leaving no empty space
        // above the results.
        if (Utils.isEmpty(response.web_link_list) && Utils.isEmpty(response.forum_topic)) {
            params.height = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // SCROLL_FLAG_SCROLL lets the top block scroll off with the app bar as the results list
        // scrolls.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        ll_TopContent.setLayoutParams(params);
        // The adapters receive the lists after the headers have been inserted. super runs last, so
        // the base result handling sees the same modified response.
        searchResultServiceAdapter.setData(response.web_link_list);
        searchResultForumAdapter.setData(response.forum_topic);
        super.getKeyWordSearchResultSuccess(response, loadType);
    }

    @Override
    public void getSearchConditions() {
        // The two requests run independently, and their failure callbacks do nothing, so the
        // condition row stays visible whatever the outcome.
        Utils.setVisibility(ll_searchCondition, View.VISIBLE);//条件筛选
        NetGo.go(NewsApplication.getApiService().getSearchConditions(), response -> {
            getSearchConditionsSuccess(response);
            return null;
        }, (s, code) -> null);
        // Forum filter conditions are fetched only when the forum feature is enabled.
        if (xsb_is_forum_open) {//搜索圈子筛选列表
            NetGo.go(NewsApplication.getApiService().getForumSearchConditions(), response -> {
                getForumSearchConditionsSuccess(response);
                return null;
            }, (s, code) -> null);
        }
    }

    @BindView(R2.id.rbCondition)
    View rbCondition;//搜索条件栏
    @BindView(R2.id.rbConditionAll)
    RoundTextView rbConditionAll;
    @BindView(R2.id.rbConditionTitle)
    RoundTextView rbConditionTitle;
    @BindView(R2.id.rbConditionContent)
    RoundTextView rbConditionContent;
    @BindView(R2.id.rbConditionAutoType)
    RoundTextView rbConditionAutoType;
    @BindView(R2.id.rbConditionTimeType)
    RoundTextView rbConditionTimeType;
    @BindView(R2.id.viewConditionTypeLine)
    View viewConditionTypeLine;
    @BindView(R2.id.rbConditionAuthor)
    RoundTextView rbConditionAuthor;

    public void showRbCondition(boolean init) {
        // The row shows only for search type 1, the news tab. With init set, it also selects All
        // and marks the sort button that matches the configured default order: 1 for automatic
        // sorting, 2 for sorting by time.
        Utils.setVisibility(rbCondition, currentSearchType == 1 ? View.VISIBLE : View.GONE);
        if (init) {
            rbConditionAll.setSelected(true);
            rbConditionAutoType.setSelected(order_type == 1);
            rbConditionTimeType.setSelected(order_type == 2);
        }
    }

    public View.OnClickListener conditionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap that falls inside ClickTracker's double-click check is dropped.
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            int id = v.getId();
            // Each filter button first checks whether the request already holds its search_type
            // and order_type pair, and returns without searching if so. Otherwise it updates the
            // buttons and the request. Example: tapping Title while All is active with default
            // order 1 sets order_type 2 and search_type 2, then searches again.
            if (id == R.id.rbConditionAll) {//<=1综合
                if (request.order_type != order_type || request.search_type != 1) {//切换条件
                    setRbConditionSelected(0);
                    request.order_type = order_type;//条件为综合-排序为默认排序类型
                    request.search_type = 1;
                } else return;
            } else if (id == R.id.rbConditionTitle) {//<=2标题
                if (request.order_type != 2 || request.search_type != 2) {//切换条件
                    setRbConditionSelected(1);
                    request.order_type = 2;//条件不为综合-排序类型固定为2
                    request.search_type = 2;
                } else return;
            } else if (id == R.id.rbConditionContent) {//<=3内容
                if (request.order_type != 2 || request.search_type != 3) {//切换条件
                    setRbConditionSelected(2);
                    request.order_type = 2;//条件不为综合-排序类型固定为2
                    request.search_type = 3;
                } else return;
            } else if (id == R.id.rbConditionAuthor) {//<=5作者
                if (request.order_type != 2 || request.search_type != 5) {//切换条件
                    setRbConditionSelected(3);
                    request.order_type = 2;//条件不为综合-排序类型固定为2
                    request.search_type = 5;
                } else return;
            } else if (id == R.id.rbConditionAutoType) {//<=1自动排序
                rbConditionAutoType.setSelected(true);
                rbConditionTimeType.setSelected(false);
                if (request.order_type == 1) {//切换条件
                    return;
                }
                request.order_type = 1;
            } else if (id == R.id.rbConditionTimeType) {//<=2按时间排序
                rbConditionAutoType.setSelected(false);
                rbConditionTimeType.setSelected(true);
                if (request.order_type == 2) {//切换条件
                    return;
                }
                request.order_type = 2;
            }
            // This line is reached only when a tap changed the request. The search_type argument
            // receives currentSearchType, not request.search_type.
            searchResult(request.keyword, LoadType.LOAD, false, currentSearchType, 1);//重新选择条件，搜索重新访问第一页
        }
    };

    /**
     * condition is a button index: 0 All, 1 Title, 2 Content, 3 Author; any other value deselects
     * all four. Index 0 also resets the sort buttons to the default order_type. The sort buttons
     * and their divider are shown only for index 0, since the other filters always sort with order
     * type 2.
     */
    public void setRbConditionSelected(int condition) {
        if (condition == 0) {
            rbConditionAutoType.setSelected(order_type == 1);
            rbConditionTimeType.setSelected(order_type == 2);
        }
        rbConditionAll.setSelected(condition == 0);
        rbConditionTitle.setSelected(condition == 1);
        rbConditionContent.setSelected(condition == 2);
        rbConditionAuthor.setSelected(condition == 3);
        Utils.setVisibility(rbConditionAutoType, condition == 0 ? View.VISIBLE : View.GONE);//综合：自动排序可见，其他不可见
        Utils.setVisibility(rbConditionTimeType, condition == 0 ? View.VISIBLE : View.GONE);//综合：自动排序可见，其他不可见
        Utils.setVisibility(viewConditionTypeLine, condition == 0 ? View.VISIBLE : View.GONE);//综合：自动排序可见，其他不可见
    }

    @Override
    public void initView(NewsSearchPresenter presenter) {
        // order_type is read from resources before super.initView, so it is already set during
        // that call and when request is seeded further down.
        order_type = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.news_search_order_type);
        super.initView(presenter);
        // The tab type is taken from an application-wide tag only when that tag holds an Integer;
        // otherwise the field keeps its default of 1.
        if (XSBCoreApplication.getInstance().getTag(R.id.forum_and_news_tab_type, false) instanceof Integer)
            forum_and_news_tab_type = (int) XSBCoreApplication.getInstance().getTag(R.id.forum_and_news_tab_type, false);//返回圈子或新闻

        //服务
        searchResultServiceAdapter = new NewsSearchResultServiceAdapter();
        searchResultForumAdapter = new NewsSearchResultServiceAdapter();
        rcv_service.setAdapter(searchResultServiceAdapter);
        rcv_forum_topic.setAdapter(searchResultForumAdapter);

        Utils.setVisibility(vtl_vTab, xsb_is_forum_open ? View.VISIBLE : View.GONE);//是否开启全局圈子功能

        // With the forum feature off, only the news tab exists, so the search type is forced to 1
        // whatever tab type was stored.
        if (!xsb_is_forum_open) {
            currentSearchType = 1;//新闻搜索
        } else {
            currentSearchType = forum_and_news_tab_type;
        }
        // request may still be null at this point; the tab listener below guards against this in
        // the same way.
        if (request != null) {
            request.order_type = order_type;//搜索条件默认给当前请求order_type赋值
        }

        showRbCondition(true);

        vtl_vTab.setTabAdapter(new vTabAdapter());
        // The tab index doubles as the search type: 0 is the posts tab and 1 the news tab.
        // Switching to posts resets the page to 1 and the filter to All. Switching to news leaves
        // the request fields untouched, although the button row resets to All either way. The
        // search is then re-run through onEditorAction, as if the search key had been pressed.
        vtl_vTab.setOnTabChangeListener((oldItem, newItem) -> {
            currentSearchType = newItem;
            //切换搜索类型后条件默认为综合：1
            if (currentSearchType == 0) {//搜索圈子
                if (request != null) {
                    request.current = 1;
                    request.order_type = order_type;//条件为综合-排序为默认排序类型
                    request.search_type = 1;
                }
            }
            showRbCondition(false);
            setRbConditionSelected(0);
            onEditorAction(rev_search, EditorInfo.IME_ACTION_SEARCH, null);//重新搜索
        });
        rbConditionAll.setOnClickListener(conditionListener);
        rbConditionTitle.setOnClickListener(conditionListener);
        rbConditionContent.setOnClickListener(conditionListener);
        rbConditionAutoType.setOnClickListener(conditionListener);
        rbConditionTimeType.setOnClickListener(conditionListener);
        rbConditionAuthor.setOnClickListener(conditionListener);

        // This runs after the tab adapter and every listener are in place; with the forum feature
        // off, the single tab is left as it is.
        if (xsb_is_forum_open) {
            vtl_vTab.setCurrentTab(forum_and_news_tab_type);
        }
    }

    @Override
    public void resultShow() {
        vtl_vTab.updateIndicatorPosition();
    }

    @Override
    public void showSearchKeyWord(String searchKeyWord) {

    }

    @Override
    public void showRbConditionResult(int result) {
        // result is a View visibility value that is passed straight through for the news tab; the
        // posts tab always hides the row.
        if (currentSearchType == 1) {
            Utils.setVisibility(rbCondition, result);
        } else {
            Utils.setVisibility(rbCondition, View.GONE);
        }
    }

    @Override
    protected void searchResult(String keyword, LoadType loadType, boolean isNotCallBackHistory, int search_type, int view_type) {
        // Every new search, including searches started by a filter tap or a tab change, hides the
        // ticker before the base search runs.
        Utils.setVisibility(scrollTextSwitcher, View.GONE);
        super.searchResult(keyword, loadType, isNotCallBackHistory, search_type, view_type);
    }

    public Drawable getRightDrawable(int sortType) {
        // sortType 1 maps to the down arrow, 2 to the up arrow, and any other value to the neutral
        // icon.
        int drawable = R.drawable.news_search_condition_sort_normal;
        switch (sortType) {
            case 1:
                drawable = R.drawable.news_search_condition_sort_down;
                break;
            case 2:
                drawable = R.drawable.news_search_condition_sort_up;
                break;
        }
        Drawable sortDrawable = ResourcesCompat.getDrawable(getResources(), drawable, null);
        if (sortDrawable != null) {
            // Bounds are set to the intrinsic size so the drawable already has a size when handed
            // to a caller that does not set bounds itself. A null from getDrawable is returned
            // unchanged.
            sortDrawable.setBounds(0, 0, sortDrawable.getIntrinsicWidth(), sortDrawable.getIntrinsicHeight());
        }
        return sortDrawable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After super, the result goes to both the share handler and the forum-post handler, each
        // of which receives every result regardless of its request code.
        super.onActivityResult(requestCode, resultCode, data);
        //分享回调
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        //圈子发布后回调
        NewsNoPicForumItemViewHolder.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies the tab labels 帖子 (posts) at position 0 and 新闻 (news) at position 1 when the forum
     * feature is on, and otherwise a single news tab. A tab's position therefore equals the search
     * type the tab listener assigns.
     */
    class vTabAdapter extends ViewPagerTabLayout.TabAdapter {

        @Override
        public int getCount() {
            return xsb_is_forum_open ? 2 : 1;//是否开启全局圈子功能
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return xsb_is_forum_open ? ((position == 0) ? "帖子" : "新闻") : "新闻";
        }
    }
}
