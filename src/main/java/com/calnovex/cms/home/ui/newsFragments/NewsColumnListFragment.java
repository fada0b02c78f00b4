/*
 * Shows one news column as a scrolling list and acts as the view that a presenter calls back with
 * rows. initViewsAndEvents binds the views and builds the presenter, choosing the recommend
 * constructor from the column style. It also reads the local count of stored recommend pages and
 * wires a search-bar header and scroll listeners. A pull refresh goes through onMyRefresh to the
 * presenter, which answers with getNewData to replace the rows and setHasMoretData to record the
 * paging cursor. A bottom load either asks the presenter for the next page by that cursor or, for
 * recommend columns, takes stored pages from the local helper while counting recTotal down.
 * EventBus brings in scroll-to-top requests and carries out column-refresh and FirstEvent
 * messages, so the register call in initViewsAndEvents is paired with unregister in onDestroy.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.FirstEvent;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.home.presenter.NewsColumnPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.view.NewsColumnListView;
import com.calnovex.cms.provider.RecommendColumnHelper;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.SearchBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsColumnListFragment extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface {
    public static boolean isPlaying;
    public static int indexPostion = -1;

    /**
     * Stays null until the first non-empty getNewData; before that updateAdapterView does nothing.
     */
    public NewsAdapter adapter = null;
    public Column currentColumn = null;//栏目信息
    /**
     * List widget that holds the rows, the search-bar header, the footer and the pull-refresh
     * state.
     */
    ListViewOfNews newsListFragment;
    /**
     * Set from outside through setThisColumnID; only the value 2 turns on FirstEvent posting in
     * the scroll listener.
     */
    private int thisColumnID = 0;//当前频道数
    /**
     * Paging cursor sent to getNextDataFromNet; set by setHasMoretData, or by getRecDBData from
     * the last row's fileID.
     */
    private int thisLastdocID = 0;
    /**
     * Declared as Presenter, but each data call casts it to NewsColumnPresenterIml; it is built in
     * initViewsAndEvents, which must run before any refresh or bottom load.
     */
    private Presenter mNewsColumnPresenterIml;
    /**
     * Rows behind the adapter; getNewData clears and refills this same list, getNextData appends
     * to it, and its size is sent as the offset for the next page.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

    /**
     * 手指Y轴初始位置
     */
    private float mStartY = 0;
    /**
     * 手指Y轴上次位置
     */
    private float mLastY = 0;
    private float mLastDeltaY;
    /**
     * True only while a finger drags the list (TOUCH_SCROLL); idle and fling set it false, and it
     * decides whether the search header is attached or removed.
     */
    private boolean listViewState;

    AVLoadingIndicatorView proNewslist;
    LinearLayout layoutError;//错误重新加载提示


    /**
     * Non-hidden sub columns from setSubColumn; the same instance is handed to the adapter on each
     * update.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<NewColumn>();

    /**
     * Read from the "searchbar" extra; when false, the search header is never attached.
     */
    private boolean isShowSearchBar = false;

    /**
     * While the bar is attached as a header, the list's tag under search_bar_id holds it and is
     * null otherwise; the code checks that tag to tell whether the header is attached.
     */
    private SearchBar searchBar;

    /**
     * Bound to the looper of the thread that builds the fragment; it posts the delayed header
     * removal.
     */
    private Handler handler = new Handler();

    public void setThisColumnID(int thisColumnID) {
        this.thisColumnID = thisColumnID;
    }

    @Override
    public void showLoading() {
        // The spinner appears only during the first load, while hideLoading always hides it.
        if (isFirst) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "column" extra must be present, since onUserVisible, onResume and the data callbacks
        // read currentColumn without a null check.
        currentColumn = (Column) extras.getSerializable("column");
        isShowSearchBar = extras.getBoolean("searchbar");
    }


    /**
     * Device id, sent only to the recommend presenter.
     */
    private String devID;

    /**
     * Account uid as a string, such as "42", or an empty string when there is no account.
     */
    private String uid;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Loger.i(TAG_LOG, TAG_LOG + "-onHiddenChanged-" + hidden);
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-" + currentColumn.getColumnName());
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registering lets ListViewToTop and getEventData receive events; a pending sticky
        // ListViewToTop event is delivered at once.
        EventBus.getDefault().register(this);


        // Falls back to inflating the layout here if the base class left rootView null.
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.news_column_list_fragment, null);
        }
        newsListFragment = rootView.findViewById(R.id.newslist_fragment);
        proNewslist = rootView.findViewById(R.id.avloadingprogressbar);
        layoutError = rootView.findViewById(R.id.layout_error);

        // A null column or a null style both count as not recommend.
        if (currentColumn != null && currentColumn.columnStyle != null && currentColumn.columnStyle.equals("推荐")) {
            isReccomend = true;
        } else {
            isReccomend = false;
        }

        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        devID = readApp.deviceId;
        // Only the recommend presenter gets the device id and uid.
        if (isReccomend) {
            mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, isReccomend, devID, uid,readApp);
        } else {
            mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn,readApp);
        }
        // Starts the presenter's work; from here on its callbacks such as getNewData may arrive.
        mNewsColumnPresenterIml.initialized();
        recHelper = new RecommendColumnHelper(mContext);
        try {
            // recTotal counts the stored recommend pages; if the query throws it stays 0, so
            // recommend bottom loads show the no-more footer until a refresh queries it again.
            recTotal = recHelper.queryTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Not set on the list directly; the composite listener in initScrollListener forwards both
        // callbacks to it.
        searchScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("123", "onScrollStateChanged=====" + scrollState);
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE://空闲状态
                        listViewState = false;
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING://滚动状态
                        listViewState = false;
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
                        listViewState = true;

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // Releases players that scrolled out of view; any exception is swallowed so
                    // that scrolling goes on.
                    JZVideoPlayer.onScrollReleaseAllVideos(view, firstVisibleItem, visibleItemCount, totalItemCount);
                } catch (Exception e) {

                }
                // Past the first row and not being dragged, so idle or fling, the header is
                // detached if the tag says it is attached.
                if (firstVisibleItem >= 1) {
                    if (!listViewState && isShowSearchBar) {
                        Object tag = newsListFragment.getTag(R.id.search_bar_id);
                        if (tag != null) {
                            newsListFragment.removeHeaderView(searchBar);
                            newsListFragment.setTag(R.id.search_bar_id, null);
                            Loger.e("onScroll", "GONE 3 : " + firstVisibleItem);
                        }
                    }

                } else {
                    // At the top while dragging, the header is removed first so that adding it
                    // again cannot leave two copies.
                    if (listViewState && isShowSearchBar) {
                        newsListFragment.removeHeaderView(searchBar);
                        newsListFragment.addHeaderView(searchBar);
                        newsListFragment.setTag(R.id.search_bar_id, searchBar);
                    }
                }
            }
        };

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error panel and asks the presenter again for the first page.
                layoutError.setVisibility(View.GONE);
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData();
            }
        });

        // Registers the list with the base class and passes this fragment as its
        // ListViewOperationInterface.
        setListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
        searchBar = new SearchBar(mContext);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The search screen opens with column id "0", whatever column is shown.
                intent.putExtra("columnId", "0");
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
            }
        });
        if (isShowSearchBar) {
            newsListFragment.removeHeaderView(searchBar);
            newsListFragment.addHeaderView(searchBar);
            newsListFragment.setTag(R.id.search_bar_id, searchBar);
            // hide the search bar again after a short delay
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Object tag = newsListFragment.getTag(R.id.search_bar_id);
                    if (tag != null) {
                        newsListFragment.removeHeaderView(searchBar);
                        newsListFragment.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            // After 2000 ms the header is detached; the tag check skips the removal if scrolling
            // already detached it.
            handler.postDelayed(runnable, 2000);

        }
        // Must run after searchScrollListener is assigned, since the composite listener forwards
        // to it.
        initScrollListener();
    }

    private boolean isReccomend;

    private int recTotal;

    private RecommendColumnHelper recHelper;

    private AbsListView.OnScrollListener searchScrollListener;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollListener() {
        newsListFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the list's own handling.
                return false;
            }
        });
        newsListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Keeps the height and top of the first visible child, keyed by adapter position.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Forwards to the search-header logic before anything else.
                searchScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                searchScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (currentColumn.getColumnId() == 5) {
                    Log.e("123", "当前页面可见的第一个item的position==" + firstVisibleItem + "" + "=====可见的数量===" + visibleItemCount + "====数据总数==" + totalItemCount);
                }
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    // Only for column 2: moving down to a later first row with an estimated offset
                    // above 500 px posts FirstEvent(true), and moving up posts false. For example,
                    // lastVisibleItem 3, firstVisibleItem 4 and offset 800 post true; an equal
                    // position posts nothing.
                    if (2 == thisColumnID) {
                        if (firstVisibleItem > lastVisibleItem && getScrollY() > 500) {
                            EventBus.getDefault().post(new FirstEvent(true));
                        } else if (firstVisibleItem < lastVisibleItem) {
                            EventBus.getDefault().post(new FirstEvent(false));
                        }
                        // Updated only inside the column-2 branch, so other columns leave it at 0.
                        lastVisibleItem = firstVisibleItem;
                    }

                }

            }

            // Estimates the scroll offset as if every row had the first child's height. For
            // example, position 3, height 200 and top -50 give 50 + 600 = 650; with no child it
            // returns 0.
            public int getScrollY() {
                int height = 0;
                View c = newsListFragment.getChildAt(0);
                if (c == null) {
                    return 0;
                }
                int firstVisiblePosition = newsListFragment.getFirstVisiblePosition();
                int top = c.getTop();
                height = -top + firstVisiblePosition * c.getHeight();
                return height;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    int lastVisibleItem;


    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> data) {
        // Only the reference is replaced; the rows appear once initAdapter or updateAdapterView
        // hands dataLists to the adapter.
        dataLists = (ArrayList<HashMap<String, String>>) data;
    }

    @Override
    public void startLoadNetData(boolean needRefresh, boolean hasMore) {
        // The refresh spinner starts, after all videos are released, only when a refresh is asked
        // for and the network is up; isHashMore is stored in every case.
        this.isRefresh = needRefresh;
        if (needRefresh && NetworkUtils.isNetworkAvailable(mContext)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                JZVideoPlayer.releaseAllVideos();
                newsListFragment.onRefreshing();
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            }
        }
        isHashMore = hasMore;
    }

    @Override//获取到新数据
    public void getNewData(ArrayList<HashMap<String, String>> data) {

        // Queries the count again so that recommend paging starts over from the highest stored
        // page index.
        recHelper = new RecommendColumnHelper(mContext);
        recTotal = recHelper.queryTotal();
        // Non-empty data replaces the rows and builds or updates the adapter; empty data keeps the
        // current rows.
        if (data.size() > 0) {
            dataLists.clear();
            dataLists.addAll(data);
            initAdapter();
            isRefresh = false;
            Loger.i(TAG_LOG, TAG_LOG + "-adapter.getCount()-" + adapter.getCount());
            if(layoutError!=null){
                layoutError.setVisibility(View.GONE);
            }

        } else {
            // The error panel shows only when nothing is listed during the first load, and never
            // for the column whose name equals this literal.
            if (dataLists.size() == 0 && isFirst) {
                if(layoutError!=null){
                    if ("数字报".equals(currentColumn.getColumnName())) {
                        layoutError.setVisibility(View.GONE);
                    } else {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            }


        }

        // The timestamp is written whatever the result and is read by updateDateRefresh under the
        // same per-column key.
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, "" + System.currentTimeMillis());
        // Ends the pull-refresh state, including after an empty result.
        newsListFragment.onRefreshComplete();

    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasMore + "," + thisLastdocID);
        isHashMore = hasMore;
        this.thisLastdocID = thisLastdocID;
        // The footer reflects whether more pages exist.
        addFootViewForListView(hasMore);
    }

    @Override//获取到下一页的数据
    public void getNextData(ArrayList<HashMap<String, String>> data) {
        // An empty page leaves the list and the adapter untouched.
        if (data.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + data.size());
            dataLists.addAll(data);
            updateAdapterView();
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    ////加载数据
    @Override
    public void onMyRefresh() {
        // Without network it shows a toast and ends the refresh at once, so the spinner does not
        // stay on.
        recHelper = new RecommendColumnHelper(mContext);
        recTotal = recHelper.queryTotal();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData();
            // After asking the presenter, it posts a column-refresh event for whichever subscriber
            // handles it.
            refresh();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            newsListFragment.onRefreshComplete();
        }
    }

    private void refresh() {
        EventBus.getDefault().post(new MessageEvent.refreshColumnsMessageEvent("NewsColumnsRefresh"));
    }


    ////加载更多
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Recommend columns read the next stored page 500 ms later on a new Handler; other
            // columns ask the presenter by cursor.
            if (isReccomend) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecDBData();
                    }
                }, 500);

            } else {
                getNextData();
            }

        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Offline, the footer is set to show no more pages.
            addFootViewForListView(false);
        }
    }

    private void initAdapter() {
        int topCount = 0;
        // The global topColumnAndAdvCount overrides a non-zero column top count only when the
        // global is non-zero. For example, column 3 with global 0 gives 3, column 3 with global 5
        // gives 5, and column 0 takes the global.
        if (currentColumn != null && currentColumn.getColumnTopNum() != 0) {
            topCount = currentColumn.getColumnTopNum();
            if (ReaderHelper.topColumnAndAdvCount != 0) {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        } else {
            topCount = ReaderHelper.topColumnAndAdvCount;
        }
        Loger.e("ReaderHelper.topCount", "topCount:" + topCount);
        // The first call builds the adapter, sets its parent column and sub columns and binds it
        // to the list; later calls update it in place and notify.
        if (adapter == null) {
            adapter = new NewsAdapter(activity, dataLists, topCount, currentColumn);
            adapter.thisParentColumnId = currentColumn.getColumnId();
            adapter.newsSubColumnsList = subColumnList;
            newsListFragment.setAdapter(adapter);
            newsListFragment.setDateByColumnId(currentColumn.getColumnId());
        } else {
            adapter.newsSubColumnsList = subColumnList;
            adapter.setTopArticleNum(topCount);
            adapter.setNewsDataList(dataLists);
            adapter.notifyDataSetChanged();
        }


    }

    private void updateAdapterView() {
        Loger.i(TAG_LOG, TAG_LOG + "-updateAdapterView-dataLists.size-" + dataLists.size());
        // Does nothing until getNewData has built the adapter.
        if (adapter != null) {
            adapter.newsSubColumnsList = subColumnList;
            adapter.setNewsDataList(dataLists);
            adapter.notifyDataSetChanged();
        }
    }

    private void getNextData() {
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(thisLastdocID, dataLists.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception from releasing players is ignored so that pausing completes.
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    ////滚动置顶
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
        // Removing the sticky event stops it being delivered again to fragments that register
        // later.
        EventBus.getDefault().removeStickyEvent(event);
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + event.columnID);

        // Scrolls only if this fragment is visible and the event's column id matches its own,
        // compared as strings while ignoring case.
        if (isVisible() && newsListFragment != null && event.columnID.equalsIgnoreCase(currentColumn.columnId + "")) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + event.toTop);
            newsListFragment.smoothScrollToTop();
        }
    }

    public void setSubColumn(ArrayList<NewColumn> list) {
        // Clears the list first, then keeps only columns whose isHide is 0; the adapter sees the
        // change at its next update.
        subColumnList.clear();
        for (NewColumn col : list) {
            if (col.isHide == 0) {
                subColumnList.add(col);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
        // Publishes this column's id as the application-wide current column.
        ReaderApplication.currentColumnID = currentColumn.columnId;
    }

    public void updateDateRefresh() {
        Long currentTime = System.currentTimeMillis();
        String lastUpdateTimeStr = mCache.getAsString("key_news_column_update_time_" + currentColumn.columnId);
        // With no stored timestamp, meaning no load has finished, nothing happens.
        if (!StringUtils.isBlank(lastUpdateTimeStr)) {
            Long lastUpdateTime = Long.valueOf(lastUpdateTimeStr);
            // Elapsed milliseconds are compared with the resource value. For example, if it held
            // 300000, a stored 1000 and a current 601000 give 600000 and trigger a scroll to the
            // top, then onMyRefresh after 500 ms.
            if ((currentTime - lastUpdateTime) >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime))) {
                Loger.i(TAG_LOG, TAG_LOG + "-updateDataRefresh-new-column-list-updata-");
                newsListFragment.smoothScrollToTop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onMyRefresh();
                    }
                }, 500);
            }
        }

    }


    /**
     * 获取当前 tab下的数据库信息
     */
    private void getRecDBData() {
        // Takes the page at index recTotal-1 and counts down. For example, recTotal 3 reads page 2
        // and leaves 2; after three loads, 0 shows the no-more footer.
        if (recTotal >= 1) {
            recTotal = recTotal - 1;
            String bigart = recHelper.queryOne(recTotal);
            addFootViewForListView(true);


            // Wraps the stored article string in the map shape that getColumnArticalsList reads,
            // with version "0" and hasMore true.
            HashMap<String, Object> mData = new HashMap<String, Object>();
            mData.put("version", "0");
            mData.put("hasMore", true);
            mData.put("articles", bigart);

            // This local list hides the field; its rows are appended through getNextData.
            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(mData, currentColumn.getColumnTopNum());
            int dataSize = dataLists.size();
            if (dataSize > 0) {
                HashMap<String, String> lastmap = dataLists.get(dataSize - 1);
                if (lastmap != null) {
                    if (lastmap.containsKey("fileID")) {
                        // The last row's fileID becomes the next cursor; a non-numeric value makes
                        // parseInt throw.
                        thisLastdocID = Integer.parseInt(lastmap.get("fileID"));
                    }
                }
            } else {
                // An empty parsed page switches the footer to no more pages.
                setHasMoretData(false, thisLastdocID);
            }
            getNextData(dataLists);
            hideLoading();
        } else {
            addFootViewForListView(false);
        }
    }

    @Subscribe
    public void getEventData(String data) {
        // Any String event equal to "getListView" scrolls to position 0; with no thread mode
        // given, EventBus runs this on the posting thread.
        if (data != null && data.equals("getListView")) {
            newsListFragment.smoothScrollToPosition(0);
        }
    }

    public void stopPlayVideo() {
        // Releases every player, as onPause does, but can be called from outside.
        JZVideoPlayer.releaseAllVideos();
    }
}
