/*
 * Runs a search screen with three panes that showWitchRecyclerView switches between: hot words and
 * history (1), keyword suggestions (2), and a result list (3). Each edit of the field asks the
 * presenter for suggestions. The keyboard search key, a tapped suggestion or hot word, or a filter
 * picked from a dropdown fills the shared NewsKeyWordSearchRequest and asks the presenter for
 * results. Replies arrive in the methods tagged MvpNetResult with codes 1 (hot words), 2
 * (suggestions) and 3 (results). The hot-word request is sent from the cancel-area size
 * animation's callback once it reaches its target value. currentSearchType picks which filter
 * lists and request fields are used: the *_forum lists for 0, the others for 1.
 */
package com.pribevan.xsb_news.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.commone.i.IAnimationIng;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.AnimUtils;
import com.pribevan.utils.KeyBoartUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.ItemDecoration.NewsSearchItemDecoration;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.hotSearch.NewsHotSearchAdapter;
import com.pribevan.xsb_news.adapter.hotSearch.NewsHotSearchViewHolder;
import com.pribevan.xsb_news.adapter.hotSearch.NewsSearchKeyWordAdapter;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.bean.SearchConditionBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for result paging, hot-list clear and tap events, loading-view
 * reload, animation progress, the keyboard search action and item taps, so most callbacks lead
 * back into searchResult or showWitchRecyclerView.
 */
public class NewsSearchActivity<P> extends BaseActivity<NewsSearchPresenter> implements XRecyclerView.XRecyclerViewListener, NewsHotSearchViewHolder.OnClearHistoryListener, LoadingView.ReloadListener, IAnimationIng, TextView.OnEditorActionListener, OnItemClickListener<Object> {
    NewsHotSearchAdapter adapter;
    NewsSearchKeyWordAdapter keyWordAdapter;
    NewsBeanListAdapter listAdapter;
    @BindView(R.id.rev_search)
    RoundEditTextView rev_search;
    @BindView(R.id.fl_cancel)
    FrameLayout fl_cancel;//取消的父控件帧布局
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.xrv_hotSearch)
    RecyclerView xrv_hotSearch;
    @BindView(R.id.xrv_keyWordSearch)
    XRecyclerView xrv_keyWordSearch;
    @BindView(R.id.ll_searchCondition)
    RelativeLayout ll_searchCondition;
    @BindView(R.id.fl_loadingLayout)
    View flLoadingLayout;
    @BindView(R.id.rtv_allType)
    RoundTextView rtv_allType;
    @BindView(R.id.rtv_allChannel)
    RoundTextView rtv_allChannel;
    @BindView(R.id.rtv_allHistory)
    RoundTextView rtv_allHistory;
    @BindView(R.id.xrv_result)
    XRecyclerView xrv_result;
    @BindView(R.id.ll_result)
    View ll_result;
    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    @BindView(R.id.trv_empty)
    TextView trv_empty;
    @BindView(R.id.newsPlaceHolder)
    NewsListPlaceholderView newsPlaceHolder;
    @BindView(R.id.searchPlaceHolder)
    NewsListPlaceholderView searchPlaceHolder;
    @BindView(R.id.lvConditionLoading)
    LoadingView lvConditionLoading;

    /**
     * Cap on query length: afterTextChanged cuts longer text to this many characters, and
     * setEditTextText clamps the cursor to it; with 25 typed characters the first 20 are kept and
     * the cursor sits at 20.
     */
    int maxInputLength = 20;
    protected int currentSearchType = 0;//请求类型，0：社区，1：新闻类型、频道、历史等
    /**
     * Records the load type of the most recent searchResult call.
     */
    LoadType loadType;
    /**
     * Animator returned by AnimUtils.animateSize for the cancel area; onClick cancels it before
     * finishing.
     */
    ValueAnimator valueAnimator;
    /**
     * Paging cursor saved from the last result response that had items; it is sent back as
     * request.time_stamp only when loading more with a search type other than 0.
     */
    public String time_stamp;
    /**
     * Last query passed to searchResult.
     */
    public String keyWord;
    /**
     * One request object reused by every result search; searchResult and the filter popup change
     * its fields in place, so filter picks carry over into paging until resetSearchConditions
     * clears them.
     */
    NewsKeyWordSearchRequest request;
    /**
     * Filter options for search type 1, filled by getSearchConditionsSuccess; onClick shows a
     * toast instead of a popup while the matching list is null or empty.
     */
    List<SearchConditionBean> allTypeTabs;

    List<SearchConditionBean> allChannelTabs;
    List<SearchConditionBean> allHistoryTabs;
    /**
     * Currently chosen filter beans, used to preselect an entry in the popup; null means nothing
     * is chosen.
     */
    SearchConditionBean allTypeTab;
    SearchConditionBean allChannelTab;
    SearchConditionBean allHistoryTab;
    /**
     * Filter options for search type 0, filled by getForumSearchConditionsSuccess.
     */
    List<SearchConditionBean> allTypeTabs_forum;
    List<SearchConditionBean> allChannelTabs_forum;
    List<SearchConditionBean> allHistoryTabs_forum;
    protected boolean xsb_is_forum_open;

    @Override
    public void initView(NewsSearchPresenter presenter) {
        // The tag comes back as Object, so the instanceof check keeps any non-Boolean value from
        // being cast; in that case the field stays false.
        Object xsb_is_forum_open = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false);
        if (xsb_is_forum_open instanceof Boolean) this.xsb_is_forum_open = (boolean) xsb_is_forum_open;
        StatusBarUtils.setStatusBar(this, view_status_bar);
        StatusBarUtils.setStatusBarHeight(view_status_bar);
        initAdapter();
        lv_loading.setListener(this);
        rev_search.setOnEditorActionListener(this);
        rev_search.addTextChangedListener(simpleOnTextWatchListener);
        AnimUtils.startAnimation(this, fl_content, R.anim.news_search_alpha_in);
        // This activity is passed as the IAnimationIng callback with 300 as an argument, so
        // onAnimationIng receives the progress and requests hot words once the animation reaches
        // its target value.
        valueAnimator = AnimUtils.animateSize(fl_cancel, 1, 0, (int) getResources().getDimension(R.dimen.news_search_cancel_width), 300, this);
        // Hot words and history are laid out as flowing chips, spaced by two dimension resources
        // through the item decoration.
        FlowLayoutManager manager = new FlowLayoutManager();
        xrv_hotSearch.setLayoutManager(manager);
        xrv_hotSearch.addItemDecoration(new NewsSearchItemDecoration((int) getResources().getDimension(R.dimen.news_topic_group_space), (int) getResources().getDimension(R.dimen.new_news_search_item_bottomSpace)));
        // The request exists from here on, before any user action can reach searchResult.
        request = new NewsKeyWordSearchRequest();
        // This call only hides the condition bar, so the filter lists stay null until a conditions
        // success method runs.
        getSearchConditions();
        xrv_result.setIsHuiTan(false);
        Utils.setVisibility(newsPlaceHolder.getViewBanner(), View.GONE);
        Utils.setVisibility(searchPlaceHolder.getViewBanner(), View.GONE);
    }

    private void initAdapter() {
        // History is seeded from the presenter here; hot words are added later in
        // getHotSearchSuccess.
        adapter = new NewsHotSearchAdapter().setOnClearHistoryListener(this);
        adapter.setHistory(presenter.getSearchHistory());
        keyWordAdapter = new NewsSearchKeyWordAdapter(R.layout.news_item_search_keyword);
        keyWordAdapter.setOnItemClickListener(this);
        // The suggestion list has pull-to-refresh and load-more turned off.
        xrv_keyWordSearch.setFlashEnable(false).setLoadMoreEnable(false).setAdapter(keyWordAdapter);
        listAdapter = new NewsBeanListAdapter(this).setFirstNeedRadios(false);
        listAdapter.enableHtml();
        // Taps on result items go into onItemClick, whose NewsBean branch opens the article and
        // logs the click; taps on horizontal layouts only mark the item read and open it.
        listAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        listAdapter.setOnHorizontalLayoutClickListener(new OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View v, NewsBean newsBean, int pos) {
                NewsJumpUtils.markRead(newsBean, NewsSearchActivity.this);
                NewsJumpUtils.jumpToNews(v, newsBean);
            }
        });
        // Pull-to-refresh is off, but load-more stays on and reaches loadMore through the listener
        // set next.
        xrv_result.setFlashEnable(false).setAdapter(listAdapter);
        xrv_result.setXRecyclerViewListener(this);
    }

    @OnClick({R.id.fl_cancel, R.id.rtv_allType, R.id.rtv_allChannel, R.id.rtv_allHistory})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_cancel) {
            // The null check covers animateSize having returned no animator.
            if (valueAnimator != null)
                valueAnimator.cancel();
            finish();
        } else if (id == R.id.rtv_allType) {
            if ((currentSearchType == 1 && Utils.isEmpty(allTypeTabs)) ||
                    (currentSearchType == 0 && Utils.isEmpty(allTypeTabs_forum))) {
                ToastUtils.show(this, "没有更多类型");
                return;
            }
            closeAppBar(true);
            openCondition(true, rtv_allType);
            openCondition(false, rtv_allChannel);
            openCondition(false, rtv_allHistory);
            showPopupWindow(rtv_allType, currentSearchType == 1 ? allTypeTabs : allTypeTabs_forum, 0);
        } else if (id == R.id.rtv_allChannel) {
            if ((currentSearchType == 1 && Utils.isEmpty(allChannelTabs)) ||
                    (currentSearchType == 0 && Utils.isEmpty(allChannelTabs_forum))) {
                ToastUtils.show(this, currentSearchType == 1 ? "没有更多频道" : "没有更多板块");
                return;
            }
            closeAppBar(true);
            openCondition(false, rtv_allType);
            openCondition(true, rtv_allChannel);
            openCondition(false, rtv_allHistory);
            showPopupWindow(rtv_allChannel, currentSearchType == 1 ? allChannelTabs : allChannelTabs_forum, 1);
        } else if (id == R.id.rtv_allHistory) {
            if ((currentSearchType == 1 && Utils.isEmpty(allHistoryTabs))
                    || (currentSearchType == 0 && Utils.isEmpty(allHistoryTabs_forum))) {
                ToastUtils.show(this, "没有更多历史所有");
                return;
            }
            closeAppBar(true);
            openCondition(false, rtv_allType);
            openCondition(false, rtv_allChannel);
            openCondition(true, rtv_allHistory);
            showPopupWindow(rtv_allHistory, currentSearchType == 1 ? allHistoryTabs : allHistoryTabs_forum, 2);
        }
    }


    /**
     * setText fires afterTextChanged, so a non-empty value also starts a suggestion request and
     * shows pane 2 before the caller's search switches to pane 3. The cursor goes to the end,
     * clamped to maxInputLength; a null value leaves the selection untouched.
     */
    public void setEditTextText(String value) {
        rev_search.setText(value);
        if (value != null) {
            int length = value.length();
            rev_search.setSelection(Math.min(length, maxInputLength));//输入框光标置
        }
    }

    /**
     * Maps the news condition lists from the response: doc_types to types, app_nav to channels,
     * search_times to history ranges.
     */
    protected void getSearchConditionsSuccess(GetSearchConditionsResponse response) {
        allTypeTabs = response.doc_types;
        allChannelTabs = response.app_nav;
        allHistoryTabs = response.search_times;
    }

    /**
     * Maps the forum condition lists: post_types, category_ids and sort_types.
     */
    protected void getForumSearchConditionsSuccess(GetSearchConditionsResponse response) {
        allTypeTabs_forum = response.post_types;
        allChannelTabs_forum = response.category_ids;
        allHistoryTabs_forum = response.sort_types;
    }

    /**
     * Called on every edit: empty text returns to the hot pane, which reloads history, and any
     * other text requests suggestions.
     */
    public void showSearchKeyWord(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            showWitchRecyclerView(1);
        } else {
            searchKeyWord(keyWord);
        }
    }

    /**
     * Shows the suggestion pane at once; the suggestions arrive later in getKeyWordSearchSuccess.
     */
    private void searchKeyWord(String key) {
        showWitchRecyclerView(2);
        presenter.getKeyWordSearch(key);
    }

    /**
     * Sends two events for each explicit search: a SWUtil event carrying the keyword, and an
     * Analytics event whose name is elemID, which records how the search was started.
     */
    public void analyticsSearchText(String keyword, String elemID) {
        SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_search").addParam("keyword", keyword));
        Analytics.create(getApplicationContext(), "A0013", "搜索页", false)
                .searchWord(keyword).name(elemID).build().send();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 1 shows hot words and history, reloading history from the presenter so newly saved queries
     * appear; 2 shows suggestions; 3 shows results and calls the resultShow hook. Any other value
     * hides all three. For every value except 3, the empty-result text is hidden, while for 3 the
     * result callbacks decide it.
     */
    public void showWitchRecyclerView(int witch) {
        if (witch == 1) {
            adapter.setHistory(presenter.getSearchHistory());
            adapter.notifyDataSetChanged();
        }
        Utils.setVisibility(xrv_hotSearch, witch == 1 ? View.VISIBLE : View.GONE);
        Utils.setVisibility(xrv_keyWordSearch, witch == 2 ? View.VISIBLE : View.GONE);
        Utils.setVisibility(ll_result, witch == 3 ? View.VISIBLE : View.GONE);
        if (witch == 3) {
            resultShow();
        }
        if (witch != 3) {
            Utils.setVisibility(trv_empty, View.GONE);
            showRbConditionResult(0);
        }
    }

    /**
     * Empty hook, called whenever pane 3 is shown; subclasses can override it.
     */
    public void resultShow() {
    }

    /**
     * 折叠或展开appBar
     */
    public void closeAppBar(boolean isCloseAppBar) {
        // true collapses the bar and false expands it; the second argument false makes the change
        // without animation.
        if (appBar != null) appBar.setExpanded(!isCloseAppBar, false);
    }

    @Override
    public void onAnimationIng(int formX, int toX, int currentX) {
        if (currentX == toX) {
            if (presenter != null)
                presenter.getSearchHot();
        }
    }

    /**
     * Sets the right-hand arrow of a filter button: up when open, down otherwise. setBounds is
     * needed because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing
     * without bounds.
     */
    final void openCondition(boolean open, RoundTextView textView) {
        Drawable drawable = getResources().getDrawable(open ?
                R.mipmap.common_list_icon_expand_up :
                R.mipmap.common_list_icon_expand_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 下拉条件展示dialog
     */
    public void showPopupWindow(RoundTextView v, List<SearchConditionBean> packageType, int insertIndexes) {
        KeyBoartUtils.hideKeyboard(NewsSearchActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String selected_id = null;
                // Picks the id to preselect from the bean stored for this index: doc_type,
                // nav_parameter or day_code. The same fields are read for both search types, and
                // nothing is preselected while the bean is null.
                switch (insertIndexes) {
                    case 0: {
                        selected_id = allTypeTab != null ? allTypeTab.doc_type : null;
                        break;
                    }
                    case 1: {
                        selected_id = allChannelTab != null ? allChannelTab.nav_parameter : null;
                        break;
                    }
                    case 2: {
                        selected_id = allHistoryTab != null ? allHistoryTab.day_code : null;
                        break;
                    }
                }
                // The popup shows packageType below the anchor with offsets 0 and 10, marking
                // selected_id as the current choice.
                ConditionSelectPopup conditionSelectPopup = new ConditionSelectPopup(NewsSearchActivity.this, packageType, v);
                conditionSelectPopup.setSelectedId(selected_id).showAsDown(v, 0, 10, Gravity.CENTER).setAnchorListener(new ConditionSelectPopup.OnAnchorListener() {
                    @Override
                    public void onAnchorClick(int watchType, SearchConditionBean bean) {
                        // Stores the picked bean, shows its title on the button and copies its
                        // value into the request. The type filter always writes doc_type; channel
                        // and history write nav_parameter and day_code for type 1, or category_ids
                        // and sort_type otherwise.
                        switch (watchType) {
                            case 0: {
                                NewsSearchActivity.this.allTypeTab = bean;
                                rtv_allType.setText(bean.title);
                                request.doc_type = bean.doc_type;
                                break;
                            }
                            case 1: {
                                NewsSearchActivity.this.allChannelTab = bean;
                                rtv_allChannel.setText(bean.title);
                                if (currentSearchType == 1)//新闻频道
                                    request.nav_parameter = bean.nav_parameter;
                                else //社区板块
                                    request.category_ids = bean.category_ids;
                                break;
                            }
                            case 2: {
                                NewsSearchActivity.this.allHistoryTab = bean;
                                rtv_allHistory.setText(bean.title);
                                if (currentSearchType == 1)//所有历史
                                    request.day_code = bean.day_code;
                                else //精华帖、热帖、最新帖
                                    request.sort_type = bean.sort_type;
                                break;
                            }
                        }
                        // Reruns the search on the trimmed field text with resetQuery false, so
                        // the new filter joins the ones already chosen; option 1 marks a condition
                        // search.
                        searchResult(rev_search.getText().toString().trim(), LoadType.LOAD, false, currentSearchType, 1);
                    }

                    @Override
                    public void onDismiss() {
                        openCondition(false, rtv_allType);
                        openCondition(false, rtv_allChannel);
                        openCondition(false, rtv_allHistory);
                        closeAppBar(false);
                    }
                });
            }
        }, 150);
    }

    @Override
    public void showProgressDialog(String message) {
        if (lv_loading != null) {
            Utils.setVisibility(searchPlaceHolder, View.VISIBLE);
        }
    }

    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            Utils.setVisibility(searchPlaceHolder, View.GONE);
            lv_loading.stopLoading();
        }
    }

    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        disMissProgress();
        xrv_hotSearch.setAdapter(adapter.setHotData(response.hot_word_list));
        showWitchRecyclerView(1);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String msg, int errorCode) {
        Utils.setVisibility(searchPlaceHolder, View.GONE);
        Utils.showLoadingError(lv_loading, errorCode);
    }

    @MvpNetResult(netRequestCode = 2)
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        String keyword = rev_search.getText().toString();
        keyWordAdapter.texts = keyword.toCharArray();
        keyWordAdapter.setData(response.suggestions);
        if (ll_result.getVisibility() != View.VISIBLE)
            showWitchRecyclerView(2);
        disMissProgress();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    protected void getKeyWordSearchFail(String msg, int errorCode) {
        disMissProgress();
    }

    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType loadType) {
        Utils.hideKeyboard(this);//一旦加载到结果，就隐藏键盘
        if (Utils.isEmpty(response.article_list) && Utils.isEmpty(listAdapter.getData())) {//无数据
            Utils.setVisibility(trv_empty, View.VISIBLE);
            showRbConditionResult(0);
        } else {//有数据
            Utils.setVisibility(trv_empty, View.GONE);
            showRbConditionResult(0);
            time_stamp = response.time_stamp;
            xrv_result.notifyComplete(loadType, response.article_list, !response.end);
        }
        dismissConditionLoading();
        disMissProgress();
        showWitchRecyclerView(3);
        if (loadType != LoadType.MORE)
            closeAppBar(false);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String msg, int errorCode, LoadType loadType) {
        ToastUtils.show(this, msg);
        showWitchRecyclerView(3);
        dismissConditionLoading();
        disMissProgress();
        boolean data = Utils.isEmpty(listAdapter.getData());
        Utils.setVisibility(trv_empty, data ? View.VISIBLE : View.GONE);
        showRbConditionResult(0);
    }

    /**
     * Empty hook, called with 0 from pane switches and the result callbacks.
     */
    public void showRbConditionResult(int witch) {
    }

    public void dismissConditionLoading() {
        // Hides the overlay that showConditionLoading shows.
        Utils.setVisibility(flLoadingLayout, View.GONE);
    }

    public void showConditionLoading(String msg) {
        // The message is ignored; only the overlay is shown.
        Utils.setVisibility(flLoadingLayout, View.VISIBLE);
    }

    public void getSearchConditions() {
        // Only hides the condition bar; no request is sent from here.
        Utils.setVisibility(ll_searchCondition, View.GONE);
    }

    SimpleOnTextWatchListener simpleOnTextWatchListener = new SimpleOnTextWatchListener() {
        // Text longer than the cap is cut and the cursor set to the end, with a toast built with
        // Locale.CHINA. The setText call runs this method again with 20 characters, and that pass
        // takes the else branch and requests suggestions.
        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (length > maxInputLength) {
                rev_search.setText(s.toString().substring(0, maxInputLength));
                rev_search.setSelection(maxInputLength);
                ToastUtils.show(NewsSearchActivity.this, String.format(Locale.CHINA, "最多输入%d个字", maxInputLength));
            } else {
                String key = s.toString();
                showSearchKeyWord(key);
            }
        }
    };

    @Override
    public void onClearHistory(boolean isClearAll, NewsHotSearchBean hotSearchBean, View delView, int delID) {
        if (isClearAll) {
            String newStatus;
            String status = adapter.getStatus();
            String newAllDel = getString(R.string.news_search_del_sure);
            if (newAllDel.equals(status)) {//点击全部删除确定
                newStatus = "";
                adapter.setStatus(newStatus);
                adapter.setHistory(null);
                adapter.notifyDataSetChanged();
                presenter.clearHistory();
            } else {//点击全部删除
                newStatus = newAllDel;
                adapter.setStatus(newStatus);
                adapter.notifyDataSetChanged();
            }
        } else {
            if(hotSearchBean!=null) {
                setEditTextText(hotSearchBean.content);
                searchResult(hotSearchBean.content, LoadType.LOAD, true, currentSearchType, 0);//热点进去查询
                analyticsSearchText(hotSearchBean.content, "点击热搜词搜索");
                if (delID == 1000 || delID == 100)
                    presenter.saveToHistory(hotSearchBean.content);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyBoartUtils.hideKeyboard(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (!VideoPlayerViewManager.getInstance().handleBackPress(this))//竖屏退出
            super.onBackPressed();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = rev_search.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                presenter.saveToHistory(content);
                searchResult(content, LoadType.LOAD, true, currentSearchType, 0);
                analyticsSearchText(content, "点击搜索");
                Utils.hideKeyboard(this);//隐藏键盘
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view, Object bean, int position) {
        String keyword = null;
        if (bean instanceof NewsHotSearchBean) {
            NewsHotSearchBean hotSearchBean = (NewsHotSearchBean) bean;
            keyword = hotSearchBean.content;
        } else if (bean instanceof String) {
            keyword = (String) bean;
        } else if (bean instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) bean;
            NewsJumpUtils.markRead(newsBean, this);
            NewsJumpUtils.jumpToNews(view, newsBean);
            //点击
            Analytics.create(this, "20002", "搜索页", false)
                    .name("新闻列表点击")
                    .objectID(newsBean.mlf_id)
                    .selfObjectID(newsBean.id_2)
                    .classID(newsBean.channel_id)
                    .classShortName(newsBean.channel_name)
                    .objectShortName(newsBean.list_title)
                    .ilurl(newsBean.url)
                    .objectType("C01")
                    .build().send();
        }
        // Filling the field also fires a suggestion request through the watcher, which
        // getKeyWordSearchSuccess keeps behind the results pane once searchResult has shown it.
        if (keyword != null) {
            request.time_stamp = null;
            setEditTextText(keyword);
            presenter.saveToHistory(keyword);
            searchResult(keyword, LoadType.LOAD, true, currentSearchType, 0);
            analyticsSearchText(keyword, "点击热搜词搜索");
        }
    }

    @Override
    public void onFlash() {


    }

    @Override
    public void loadMore() {
        searchResult(request.keyword, LoadType.MORE, false, currentSearchType, 0);
    }

    @Override
    public boolean reLoad(View view) {
        presenter.getSearchHot();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerViewManager.getInstance().releasePlayer();
    }

    /**
     * 点击条件后搜索结果
     *
     * @param loadType        ：加载类型
     * @param currentType：当前新闻或社区
     * @param option          ：0按键盘部分搜素1条件部分搜索
     */
    protected void searchResult(String keyWord, LoadType loadType, boolean resetQuery, int currentType, int option) {
        this.keyWord = keyWord;

        if (loadType == LoadType.MORE) {
            if (currentType == 0) {
                request.current++;
                request.from = null;
                request.time_stamp = null;
            } else {
                request.current = 1;
                request.from = String.valueOf(Utils.size(listAdapter.getData()));
                request.time_stamp = time_stamp;
            }
        } else {
            request.current = 1;
            // Fresh searches from the keyboard, hot words or suggestions pass true; filter picks
            // pass false so the filter just chosen survives.
            if (resetQuery) resetSearchConditions();
            request.from = null;
            request.time_stamp = null;
            if (!Utils.isEmpty(listAdapter.getData())) {
                listAdapter.getData().clear();
            }
            listAdapter.notifyDataSetChanged();
        }
        this.loadType = loadType;
        if (loadType == LoadType.LOAD) {
            showWitchRecyclerView(3);
        }
        request.keyword = keyWord;
        presenter.getKeyWordSearchResult(request, loadType, currentType, option);
    }

    /**
     * Restores the button labels, where the channel label depends on the search type, and clears
     * the chosen beans so popups open with no preselection. Every filter field of the request is
     * emptied along with time_stamp.
     */
    public void resetSearchConditions() {
        rtv_allType.setText(R.string.news_search_conditions_allType);
        rtv_allChannel.setText(currentSearchType == 1 ?
                R.string.news_search_conditions_allChannel : R.string.news_search_conditions_allPlates);
        rtv_allHistory.setText(R.string.news_search_conditions_allHistory);
        this.allTypeTab = null;
        this.allChannelTab = null;
        this.allHistoryTab = null;
        request.time_stamp = null;
        request.doc_type = null;
        request.nav_parameter = null;
        request.day_code = null;
        request.post_type = null;
        request.category_ids = null;
        request.sort_type = null;
    }

}
