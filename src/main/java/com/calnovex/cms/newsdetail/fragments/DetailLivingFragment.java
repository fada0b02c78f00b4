/*
 * Shows a paged list of live-feed entries for one live item and reports the item's header data to
 * other listeners through a sticky EventBus event. Paging starts in onFirstUserVisible, which
 * creates the presenter. Later requests come from pull-to-refresh (onRefresh), reaching the list
 * bottom (onGetBottom) or onScrollTopAndRefresh. Each request is sent through getDataFromNet. The
 * presenter answers through getLivingData or the error callbacks. The flags isFirstComing,
 * isRefresh and hasMoreData, plus the cursor values rowNumber and lastFileId, decide whether a
 * response replaces the list, is appended to it, or updates the header event.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.newsdetail.adapter.DetailLivingListAdapter;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.model.LivingResponseEvent;
import com.calnovex.cms.newsdetail.presenter.DetailLivingPresenterIml;
import com.calnovex.cms.newsdetail.view.DetailLivingView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播详情列表Fragment
 */
public class DetailLivingFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener, DetailLivingView {

    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    /**
     * Backing list shared with the adapter; it is cleared only on refresh and otherwise only
     * grows.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    private DetailLivingListAdapter seeDetailLivingListAdapter;
    /**
     * Row offset sent with each request; it advances by count per bottom load, 0, 20, 40, and goes
     * back to 0 on refresh.
     */
    private int rowNumber = 0;
    private int count = 20;//定义请求数量
    /**
     * Cursor taken from the fileID of the last entry of the latest non-empty page; reset to 0 on
     * refresh.
     */
    private int lastFileId = 0;
    /**
     * Set in onFirstUserVisible and cleared only by onRefresh or onGetBottom, so it also stays
     * true across responses in between.
     */
    private boolean isFirstComing = false;
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    /**
     * True only when the last page came back exactly full (count entries), which is what enables
     * onGetBottom.
     */
    private boolean hasMoreData = false;
    private SeeLiving living;

    @Bind(R.id.empty)
    TextView empty;
    private FooterView footerView;
    private long lastRefreshTime;
    private boolean listViewState = false;

    private DetailLivingPresenterIml detailLivingPresenterIml;
    /**
     * Static, so every instance of this fragment shares it. It gates the upward-swipe event so
     * flag 1 is posted once, until a first-load or refresh response resets it.
     */
    public static boolean isPostEvent = false;
    @Bind(R.id.layout_living_list)
    FrameLayout layoutContent;
    /*直播TopImageUrl*/
    private String abstractImageUrl;
    /*摘要*/
    private String abstractTitle;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * A single event object is mutated and re-posted, so fields not overwritten by a later post
     * (such as headerImgUrl) keep their earlier values.
     */
    LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
    private float mLastY = 0;
    @Bind(R.id.listview_top)
    TextView listview_top;
    private float mStartY = 0;
    private float mLastDeltaY;
    /*标记由回到顶部触发的刷新*/
    private boolean isClickTag = false;
    private String aid;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // living must be present: initViewsAndEvents parses living.fileId and getDataFromNet reads
        // living.linkID.
        living = (SeeLiving) extras.getSerializable("seeLiving");
        aid = extras.getString("aid");
        Loger.e("DetailLivingFragment aid ", aid);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_detail_living_list;
    }

    @Override
    public void showLoading() {
        // The full-screen indicator is only used while isFirstComing is true; later loads only
        // show the footer progress.
        if (isFirstComing)
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        if (hasMoreData) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isFirstComing)
            mdProLivingProgressbar.setVisibility(View.GONE);
        footerView.setProgressVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Flag -1 marks a failed load for event subscribers; the null checks cover callbacks
        // arriving before views are bound or before the footer is created.
        livingResponseEvent.flag = -1;
        EventBus.getDefault().postSticky(livingResponseEvent);
        if (seeDetailLivingList != null)
            seeDetailLivingList.onRefreshComplete();
        if (footerView != null)
            footerView.setProgressVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter exists only from here on, so any earlier getDataFromNet call does nothing.
        detailLivingPresenterIml = new DetailLivingPresenterIml(this);
        detailLivingPresenterIml.initialized();
        isRefresh = false;
        isFirstComing = true;
        // the first page loads once the presenter exists (initViewsAndEvents runs before this)
        getDataFromNet();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // Integer.parseInt throws NumberFormatException if living.fileId is null or not numeric.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(living.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);

        seeDetailLivingList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Completes onScrollTopAndRefresh: once the smooth scroll settles on the first
                    // row, the refresh that was deferred by isClickTag runs exactly once.
                    case 0:// 当不滚动时 列表静止
                        int position = seeDetailLivingList.getFirstVisiblePosition();//获取第一个条目索引值
                        if (position == 0 && isClickTag) {
                            seeDetailLivingList.onRefreshing();
                            onRefresh();
                            isClickTag = false;
                        }
                        break;
                    case 1:// 开始滚动
                        break;
                    case 2:// 用户抛起
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }

        });

        // The footer is built here but attached only when a response shows more pages
        // (addFootViewForListView).
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        seeDetailLivingListAdapter = new DetailLivingListAdapter(mContext, dataList);
        seeDetailLivingList.setAdapter(seeDetailLivingListAdapter);

        seeDetailLivingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves listview_top along with the finger while leaving the list's own scrolling
                // alone, because onTouch returns false.
                float y = event.getY();
                float translationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = y;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float mDeltaY = y - mLastY;
                        float newTansY = translationY + mDeltaY;
                        // A move that would leave the range [-height, 0] is dropped, not clamped.
                        // For example, with height 100, translation -90 and delta -20, the target
                        // is -110, so the header stays at -90.
                        if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTansY);
                        }
                        mLastY = y;
                        mLastDeltaY = mDeltaY;
                        break;
                    case MotionEvent.ACTION_UP:

                        // mLastDeltaY holds the delta of the last move before lifting, so a
                        // negative value means the final drag went upward.
                        if (mLastDeltaY < 0) {// 向上滑动
                            Loger.e("listview touch ", "aaaaaaaaaa" + isPostEvent);
                            if (!isPostEvent) {
                                isPostEvent = true;
                                livingResponseEvent.flag = 1;
                                Loger.i(TAG_LOG, TAG_LOG + "---1--" + "点击屏幕重新加载");
                                Loger.e("livingResponseEvent", livingResponseEvent.toString());
                                EventBus.getDefault().postSticky(livingResponseEvent);
                            }
                        } else {
                            Loger.e("listview touch ", "bbbbbb");
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        // A null response changes nothing, and the refresh indicator is not completed in that
        // case.
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (seeDetailLivingList != null)
                seeDetailLivingList.setVisibility(View.VISIBLE);

            if (livingResponse.getMain() != null) {
                Loger.i(TAG_LOG, TAG_LOG + "-getLivingData-" + new Gson().toJson(livingResponse.getMain()));

                //首次进入或刷新
                if (isRefresh || isFirstComing) {
                    // Flag 0 marks a successful first load or refresh; header fields are filled
                    // only then, not for bottom pages.
                    livingResponseEvent.flag = 0;

                    if (livingResponse.getMain() != null) {
                        livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                        livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    }
                    /*直播摘要*/
                    abstractTitle = livingResponse.getMain().getContent();
                    livingResponseEvent.liveTitle = abstractTitle;

                    // Only the first picture is used as the header image. If the pics list is
                    // missing or empty, headerImgUrl and abstractImageUrl keep whatever they held
                    // before.
                    if (livingResponse.getMain().getAttachments() != null &&
                            livingResponse.getMain().getAttachments().getPics() != null &&
                            livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (topImage != null && !topImage.equals("")) {
                            /*直播TopImageUrl*/
                            abstractImageUrl = topImage;
                            livingResponseEvent.headerImgUrl = topImage;
                        } else {
                            livingResponseEvent.headerImgUrl = "";
                        }
                    }
                }
            } else {
                // Without a main entry, the header falls back to a placeholder title from
                // resources and publish is set to 0.
                if (isRefresh || isFirstComing) {
                    livingResponseEvent.flag = 0;
                    livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingResponseEvent.publish = 0;
                }
            }
            // Clearing isPostEvent here lets the next upward swipe post flag 1 again after each
            // fresh load.
            if (isRefresh || isFirstComing) {
                isPostEvent = false;
                Loger.i(TAG_LOG, TAG_LOG + "--0--" + "点击屏幕重新加载");
                EventBus.getDefault().postSticky(livingResponseEvent);
            }

            List<LivingResponse.MainEntity> dataListResult = livingResponse.getList();

            // An empty or null page means no more data, so the footer is removed; the list
            // contents stay as they were.
            if ((dataListResult == null) || (dataListResult.size() <= 0)) {
                addFootViewForListView(false);
            } else {
                // Only refresh replaces the list; first loads and bottom loads append, and the
                // first load appends to an empty list.
                if (isRefresh) {
                    dataList.clear();
                }
                // With count 20, a page of 20 entries enables another bottom load, while a page of
                // 13 ends paging.
                hasMoreData = (dataListResult.size() != count) ? false : true;
                addFootViewForListView(hasMoreData);
                dataList.addAll(livingResponse.getList());
                // The last entry's fileID becomes the cursor for the next request; this is safe
                // because the list is known to be non-empty here.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                seeDetailLivingListAdapter.setDataList(dataList);
            }
            // The refresh indicator is completed for every non-null response, whatever the page
            // size.
            seeDetailLivingList.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, flag -1 is posted so subscribers leave their loading state, and the
        // cursors are kept.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
            livingResponseEvent.flag = -1;
            Loger.i(TAG_LOG, TAG_LOG + "--1--" + "点击屏幕重新加载");
            EventBus.getDefault().postSticky(livingResponseEvent);
        } else {
            // Both cursors go back to the start so the first page is fetched again; the list is
            // cleared only when that response arrives.
            rowNumber = 0;
            lastFileId = 0;
            isRefresh = true;
            isFirstComing = false;
            isGetBottom = false;
            getDataFromNet();
        }
    }

    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
        } else {
            // Ignored unless the previous page was full, so the bottom callback cannot request
            // past the end.
            if (hasMoreData) {
                isRefresh = false;
                isFirstComing = false;
                isGetBottom = true;
                // The offset moves forward by one page size before the request is sent.
                rowNumber = rowNumber + count;
                getDataFromNet();
            }
        }
    }

    /**
     * 在底部添加文字
     */
    private void addFootViewForListView(boolean hasMoreData) {
        if (hasMoreData) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            // This assumes footerView is the only possible footer, so a count of 1 means it is
            // already attached.
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            // Removal is guarded because this can run on an empty page before views or footer
            // exist.
            if (seeDetailLivingList != null && footerView != null)
                seeDetailLivingList.removeFooterView(footerView);
        }
    }

    private void getDataFromNet() {
        // No request is made before onFirstUserVisible or after onDetach, because the presenter is
        // null at those times.
        if (detailLivingPresenterIml != null) {
            detailLivingPresenterIml.getLivingDataIml(living.linkID, lastFileId, rowNumber, aid);
        }
    }

    /**
     * Returns null until a first-load or refresh response with a main entry has arrived.
     */
    public String getAbstractTitle() {
        return abstractTitle;
    }

    public String getLivingAbstractTopImage() {
        return abstractImageUrl;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching and dropping the presenter means late callbacks and later getDataFromNet calls
        // reach no view.
        if (detailLivingPresenterIml != null) {
            detailLivingPresenterIml.detachView();
        }
        detailLivingPresenterIml = null;
    }

    /**
     * 滚动到列表顶部并刷新
     */
    public void onScrollTopAndRefresh() {
        // If the list is not already at the top, the flag stays set and the scroll listener runs
        // the refresh once scrolling stops at row 0.
        isClickTag = true;
        if (seeDetailLivingList.getFirstVisiblePosition() == 0) {
            isClickTag = false;
            seeDetailLivingList.onRefreshing();
            onRefresh();
        } else {
            seeDetailLivingList.smoothScrollToTop();
        }
    }


}
