/*
 * Shows the comments for one news item by merging two concurrent requests, one for hot comments
 * and one for normal comments, into a single adapter list. onFirstUserVisible creates the
 * presenter and fires both requests. Each callback stores its page and sets its own arrival flag,
 * and only when both flags are set does getCommentData build the list, which setData then installs
 * with a new adapter. Pull-to-refresh and the scroll-to-top action go through loadData, which
 * restarts paging; reaching the bottom requests the next normal page and appends it to the shown
 * list in place. A touch listener slides a header view with the finger and can post a sticky event
 * when the finger is lifted.
 */
package com.calnovex.cms.comment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.CommentBaseFragment;
import com.calnovex.cms.comment.adapter.CommentAdapter;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.presenter.CommentPresenterIml;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.newsdetail.fragments.DetailLivingFragment;
import com.calnovex.cms.newsdetail.model.LivingResponseEvent;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener, CommentView, CommentAdapter.OnCommentItemClickListener {

    /**
     * News id, sent as rootID in both request URLs.
     */
    private int theNewsID;
    private String theNewsTitle;//评论新闻标题
    /**
     * Stays "-1" unless initViewsAndEvents finds an account, then holds the account uid as a
     * string.
     */
    private String userId = "-1";
    private Account account;
    /**
     * Paging cursor sent as lastFileID. "0" requests the first page; loadData resets it, and
     * setHasMoretData replaces it with the value the presenter reports.
     */
    private String lastFileId = "0";
    private CommentPresenterIml commentPresenterIml = null;
    /**
     * The list last handed to setData. getCommentData rebuilds it, but a load-more page is
     * appended to it directly.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();
    /**
     * Hot comments received so far. A refresh or the first load clears this list before adding a
     * non-empty result.
     */
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    /**
     * Normal comments across all loaded pages. Its size becomes the offset for the next page.
     */
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();
    /**
     * Arrival flags for the two requests. The list is assembled only when both are true, and
     * getCommentData and setData clear them so the next pair must arrive again.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    /**
     * Set by setHasMoretData. It gates both onGetBottom requests and the footer.
     */
    private boolean hasMore = false;
    /**
     * True from loadData until setData runs. It makes the callbacks drop old data and makes
     * getCommentData end the pull-to-refresh state.
     */
    private boolean isRefresh = false;
    /**
     * Marks that a load-more is in progress, so the next normal page is appended to the displayed
     * list.
     */
    private boolean isGetBottom = false;
    /**
     * True from first visibility until the first assembly. While true, the progress bar is shown
     * and incoming results replace the old lists.
     */
    private boolean isFirstComming = false;
    private FooterView footerView = null;
    private static final int MAX_SHOW_HOT_COUNT = 3;
    /**
     * Set in getCommentData to the number of hot comments received, capped at MAX_SHOW_HOT_COUNT,
     * or 0.
     */
    private int showHotCount = MAX_SHOW_HOT_COUNT; //要展示的最热门评论的个数
    /**
     * Offset sent as rowNumber. It is 0 for the first page; for a later page it is the count of
     * normal comments already held, so after 20 the next request asks for rowNumber=20.
     */
    private int rowNumber = 0;
    private CommentAdapter mCommentAdapter;
    /**
     * Set when a scroll-to-top was requested but the list was not yet at the top. The scroll
     * listener then refreshes once scrolling stops at position 0.
     */
    private boolean isClickTag = false;
    private int sourceType;
    private boolean canReply; //是否可回复。true可以回复
    private Boolean isInput;

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.listview_top)
    TextView listview_top;

    /**
     * Touch tracking for the sliding header: the down position, the previous event's y, and the
     * last movement delta.
     */
    private float mStartY = 0;
    private float mLastY = 0;
    private float mLastDeltaY;

    /**
     * Missing keys fall back to defaults: canReply is true, isInput is false, and newsid and
     * sourceType are 0.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        theNewsID = extras.getInt("newsid");
        theNewsTitle = extras.getString("topic");
        canReply = extras.getBoolean("canReply", true);
        sourceType = extras.getInt("sourceType");
        isInput = extras.getBoolean("isInput", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list;
    }

    /**
     * The presenter must exist before getHotComments and getNomalComments, because both call it.
     * The list stays hidden until getCommentData reveals it.
     */
    @Override
    protected void onFirstUserVisible() {
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        lvCommentList.setVisibility(View.GONE);
        // 获取热门评论数据
        getHotComments();
        // 获取非热门评论数据
        rowNumber = 0;
        getNomalComments();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        account = getAccount();
        if (account != null) {
            userId = account.getUid() + "";
        }
        // The footer is built here but is only attached to the list by addFootViewForListView when
        // more pages exist.
        footerView = new FooterView(this.mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Finishes a requested scroll-to-top. When the list settles with its first row
                    // visible, the refresh starts and the request is cleared.
                    case SCROLL_STATE_IDLE:
                        // 判断滚动到顶部
                        int position = lvCommentList.getFirstVisiblePosition();
                        if (position == 0 && isClickTag) {
                            lvCommentList.onRefreshing();
                            onRefresh();
                            isClickTag = false;
                        }
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float mCurY = event.getY();
                // The header's current offset is read so each move shifts it relative to where it
                // already is.
                float oldTranslateY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = mCurY;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is measured from the previous event, not from the down
                        // position, so the header follows the finger step by step.
                        float mDeltaY = mCurY - mLastY;
                        float newTansY = oldTranslateY + mDeltaY;
                        // The move is applied only if the result stays between fully shown (0) and
                        // fully hidden (minus the height). It is skipped rather than clamped: with
                        // height 100, offset -90 and delta -20, the result -110 is ignored and the
                        // header stays at -90.
                        if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTansY);
                        }

                        mLastY = mCurY;
                        mLastDeltaY = mDeltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // If the last move before lifting was upward, a sticky LivingResponseEvent
                        // with flag 1 is posted. The static isPostEvent lets this happen only once
                        // until onRefresh clears it.
                        if (mLastDeltaY < 0) {
                            if (!DetailLivingFragment.isPostEvent) {
                                DetailLivingFragment.isPostEvent = true;
                                LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                                livingResponseEvent.flag = 1;
                                EventBus.getDefault().postSticky(livingResponseEvent);
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ListView, so normal scrolling and
                // pull-to-refresh still work.
                return false;
            }
        });

    }

    /**
     * A null or empty result keeps the previous hot comments but still counts as arrived. A
     * non-empty result replaces them on a refresh or the first load, and is appended otherwise.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> newsCommentBean) {
        if (newsCommentBean != null && newsCommentBean.size() > 0) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment = new ArrayList<>();
            }
            mHotComment.addAll(newsCommentBean);
        }
        isGetHotData = true;
        if (isGetNomalData && isGetHotData) {

            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData(mComment);
        }
    }

    /**
     * On a load-more, the new page goes into both mNomalComment and mComment and the adapter is
     * notified. A null or empty page only ends the refresh indicator.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> newsCommentBean) {

        if (newsCommentBean != null && newsCommentBean.size() > 0) {

            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment = new ArrayList<>();
            }
            mNomalComment.addAll(newsCommentBean);
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(newsCommentBean);
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                }
                lvCommentList.onRefreshComplete();
            }
        } else {
            lvCommentList.onRefreshComplete();
        }
        isGetNomalData = true;
        // During a load-more no hot request is made, so the hot flag is normally still false here
        // and only the in-place append is shown.
        if (isGetNomalData && isGetHotData) {

            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData(mComment);
        }
    }


    /**
     * The parameters shadow the fields of the same names. With 5 hot and 12 normal comments, the
     * result is the first 3 hot comments, flagged as hot, followed by all 12 normal ones (15
     * rows), and showHotCount becomes 3.
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> mHotComment, ArrayList<NewsComment.ListEntity> mNomalComment) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
        isGetNomalData = false;
        isGetHotData = false;
        // The first assembly swaps the progress bar for the list.
        if (isFirstComming) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstComming = false;
        }
        if (isRefresh) { //下拉刷新处理状态
            lvCommentList.onRefreshComplete();

        }
        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();
        if (mHotComment != null && mHotComment.size() > 0) {
            int showHotCountTemp = MAX_SHOW_HOT_COUNT <= mHotComment.size() ? MAX_SHOW_HOT_COUNT : mHotComment.size();
            showHotCount = showHotCountTemp;

            for (int i = 0; i < showHotCountTemp; i++) {
                // The flag is set on the stored entity itself, so the adapter can render that
                // entry as hot.
                mHotComment.get(i).setIsHotComment(true);
                data.add(mHotComment.get(i));
            }
        } else {
            showHotCount = 0;
        }

        if (mNomalComment != null && mNomalComment.size() > 0) {
            data.addAll(mNomalComment);
        }

        return data;
    }

    /**
     * Called by the presenter after a normal page. It stores the cursor for the next request and
     * shows or removes the footer.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    /**
     * The progress bar is used only before the first load. After that, the footer shows progress,
     * with its text switched to loading only when more pages exist.
     */
    @Override
    public void showLoading() {
        if (isFirstComming) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore)
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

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

    /**
     * Creates a new adapter on every assembly, passing showHotCount so the adapter knows how many
     * leading rows are hot. An empty list shows the no-data text and leaves any existing adapter
     * on the list.
     */
    private void setData(ArrayList<NewsComment.ListEntity> mCommentData) {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mCommentData.size());
        if (mCommentData.size() > 0) {
            mCommentAdapter = new CommentAdapter(mContext, mCommentData, showHotCount, this);
            lvCommentList.setAdapter(mCommentAdapter);
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_comment_data));
        }
    }

    /**
     * Rebuilds the adapter from mComment only when one already exists; otherwise it returns null.
     */
    private CommentAdapter initAdapter() {
        if (mCommentAdapter != null) {
            mCommentAdapter = new CommentAdapter(mContext, mComment, showHotCount, this);
            lvCommentList.setAdapter(mCommentAdapter);
            return mCommentAdapter;
        }

        return mCommentAdapter;
    }

    /**
     * The flag is ignored; every call reloads both lists from the first page.
     */
    @Override
    protected void updataCommentList(boolean b) {
        loadData();
    }

    /**
     * Clearing isPostEvent allows the next upward gesture to post the living event again.
     */
    @Override
    public void onRefresh() { //下拉刷新
        DetailLivingFragment.isPostEvent = false;
        loadData();
    }

    /**
     * Uses the count of normal comments already held as the offset. Nothing is requested when the
     * presenter reported no more pages.
     */
    @Override
    public void onGetBottom() {//上拉加载更多
        isRefresh = false;
        isGetBottom = true;
        if (hasMore) {
            rowNumber = mNomalComment.size();
            getNomalComments();
        }
    }

    /**
     * Resets the cursor and offset to the first page and marks a refresh, then fires both
     * requests. The callbacks then rebuild the list from scratch.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        isGetNomalData = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }


    /**
     * The footer is added only when the list's footer count is not already 1, so repeated pages do
     * not stack copies of it.
     */
    private void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvCommentList.getFooterViewsCount() != 1)
                lvCommentList.addFooterView(footerView);
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private void getHotComments() {
        commentPresenterIml.getHotComments(getHotCommentDataUrl(theNewsID, sourceType));
    }

    private void getNomalComments() {
        commentPresenterIml.getNomalComments(getGeneralCommentDataUrl(theNewsID, sourceType, lastFileId, rowNumber));
    }

    /**
     * The sid string resource is inserted into the query unchanged.
     */
    public String getHotCommentDataUrl(int id, int sourceType) {
        String hotFlag = getResources().getString(R.string.sid);
        String hotCommentdUrl = "http://203.0.113.10/api/getHotComments?&" + hotFlag + "&rootID=" + id + "&sourceType=" + sourceType;
        return hotCommentdUrl;
    }


    public String getGeneralCommentDataUrl(int id, int sourceType, String lastFileId, int rowNumber) {
        String comFlag = getResources().getString(R.string.sid);

        String commentdUrl = "http://203.0.113.10/api/getComments?&" + comFlag + "&rootID=" + id + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber;
        return commentdUrl;
    }


    /**
     * Targets the reply at the clicked comment within the current news item. The hint is the reply
     * label followed by the commenter's name passed through conversionMobile, and then the bottom
     * sheet is shown.
     */
    @Override
    public void onCommentItemClick(Object object) {
        NewsComment.ListEntity listEntity = (NewsComment.ListEntity) object;

        String commentHint = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(listEntity.getUserName());
        setCommitData(listEntity.getCommentID(), theNewsID, theNewsTitle, commentHint);
        showCommentComit(true);
        mMyBottomSheetDialog.show();


    }

    /**
     * Detaches the presenter's view reference and drops the presenter when the fragment leaves its
     * host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (commentPresenterIml != null) {
            commentPresenterIml.detachView();
            commentPresenterIml = null;
        }
    }

    /**
     * If the list is already at the top, the refresh starts at once. Otherwise isClickTag stays
     * set and the scroll listener starts the refresh when scrolling stops at the top.
     */
    public void onScrollTopAndRefresh() { //标记点击，让ListView自动滚动到想顶部并完成刷新

        lvCommentList.smoothScrollToTop(); //快速回到顶部

        isClickTag = true;

        if (lvCommentList.getFirstVisiblePosition() == 0) {
            lvCommentList.onRefreshing();
            onRefresh();
            isClickTag = false;
        } else {

            lvCommentList.smoothScrollToTop();
        }

    }
}
