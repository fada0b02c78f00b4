/*
 * Shows one topic's header information and its paged discussion list, and lets a logged-in user
 * post to the topic. getBundleExtras reads a topic id from the column's keyword JSON, and
 * initViewsAndEvents then builds the adapter and presenter and asks for the topic's main info.
 * Results come back through the DetailTopicPlusView and PriaseView callbacks. Pull-to-refresh,
 * bottom loading and those callbacks share pageNum, listEntityList and the refresh flags. EventBus
 * subscribers patch counts in the loaded entries, reload after a post or scroll the list to the
 * top, and most of them remove their sticky event after handling it.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.topicPlus.adapter.TopicColumnDetailAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicPlusView;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends NewsListBaseFragment implements DetailTopicPlusView, PriaseView,
        NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    public Column currentColumn = null;

    private String topicID;
    private TopicColumnDetailAdapter topicColumnDetailAdapter;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    /**
     * isPullRefresh and isGetBottom keep the full-screen spinner hidden in showLoading, and
     * isRefresh tells the list callback to clear the old entries before appending; the first two
     * are reset whenever a list result arrives.
     */
    private boolean isGetInRefresh = false, isPullRefresh = false, isGetBottom = false, isRefresh = false;
    /**
     * Next page to request: it is set to 0 on refresh and only advanced when a non-empty page
     * arrives, so after an empty page a bottom load asks for the same page again.
     */
    private int pageNum = 0;
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    /**
     * The list instance handed to the adapter at construction; the code only clears it and appends
     * to it, and never reassigns it.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();

    @Override
    public void showLoading() {
        // During a pull-to-refresh or a bottom load the centered spinner stays hidden.
        if (!isPullRefresh && !isGetBottom) {
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The message is ignored, and each error shows the same error layout.
        showError(true);
    }

    /**
     * Passing false returns to the loading state: the spinner, subject to the flags, and the list
     * are shown again and the error layout is hidden.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // The default "0" for topicID never survives, because every branch below assigns topicID
        // again.
        currentColumn = (Column) extras.getSerializable("column");
        topicID = extras.getString("topicID", "0");

        try {
            if (currentColumn != null) {
                // The keyword holds JSON, e.g. {"topicDetailID":"42"} gives topicID "42"; if the
                // key is missing optString yields "", which initViewsAndEvents treats as blank and
                // answers with the error layout.
                String keyword = currentColumn.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject jsonObject = new JSONObject(keyword);
                    topicID = jsonObject.optString("topicDetailID");
                } else {
                    topicID = null;
                }
            } else {
                topicID = null;
            }

        } catch (Exception e) {
            // Malformed keyword JSON ends here with no topic id.
            topicID = null;
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registering delivers pending sticky events at once, before the adapter and presenter
        // below exist, which is why some subscribers check them for null.
        EventBus.getDefault().register(this);
        setListView(topicDetailFragment, this);

        tvTopicDetailITake.setVisibility(View.GONE);

        // topicDetailMainInfoResponse is still null here; the header data reaches the adapter
        // later through setTopicDetailMainInfoResponse.
        topicColumnDetailAdapter = new TopicColumnDetailAdapter(getActivity(), mContext, this,
                topicDetailMainInfoResponse, listEntityList, currentColumn != null ? currentColumn.getColumnName() : "");
        topicDetailFragment.setAdapter(topicColumnDetailAdapter);

        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        // The first request is for page 0 and sends an empty uid when there is no account.
        if (topicID != null && !StringUtils.isBlank(topicID)) {
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf
                    (getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            showError(true);
        }

        /***新增话题**/
        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A guest is sent to the login screen with isRedirectLogin set, and a logged-in
                // user opens the publish screen with this topic id.
                if (!readApp.isLogins) {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(TopicPlusColumnDetailFragment.this.getActivity(), NewLoginActivity.class);
                } else {
                    intent.setClass(TopicPlusColumnDetailFragment.this.getActivity(), TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicID);
                }
                startActivity(intent);
            }
        });

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null id keeps the error layout showing; otherwise the list comes back and
                // page pageNum of the main info is requested again.
                if (topicID != null) {
                    showError(false);
                    detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf
                            (getAccountInfo().getUid()) : "", String.valueOf(pageNum));
                } else {
                    showError(true);
                }
            }
        });
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Pull-to-refresh starts again from page 0, and isRefresh makes the next list result
        // replace the current entries.
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        pageNum = 0;
        //判断是否有网络: 有就请求，没有显示网络异常
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf
                    (getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // No request is made without a network, so the pull indicator has to be closed here.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {

        // A bottom load keeps the existing entries because isRefresh is false, and it asks for
        // page pageNum of the discussion list.
        isPullRefresh = false;
        isGetBottom = true;
        isRefresh = false;

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getTopicDiscussListData();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Without a network the load-more footer is set to false, the same call made after a
            // short last page.
            addFootViewForListView(false);
        }
    }

    private void getTopicDiscussListData() {
        detailTopicPlusPresenterIml.getTopicDetailDiscussListData(topicID, getAccountInfo() != null ? String.valueOf
                (getAccountInfo().getUid()) : "", String.valueOf(pageNum));
    }

    @Override
    public void followResult(String result, int type) {

    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        // The topic config is cached as a JSON string under "topicDetailConfig", and the adapter
        // receives the whole response for the header.
        mCache.put("topicDetailConfig", GsonUtils.object2String(topicDetailMainInfoResponse.getConfig()));
        topicColumnDetailAdapter.setTopicDetailMainInfoResponse(this.topicDetailMainInfoResponse);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;
        listEntityList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse
                .getList();
        // For example, a refresh returning 12 entries clears the old ones, appends the 12, moves
        // pageNum from 0 to 1 and shows the footer because 12 is at least 10; a total of 7 hides
        // it. A null or empty page shows the no-data footer instead and leaves pageNum unchanged.
        if (listEntityList != null && listEntityList.size() > 0) {
            pageNum++;
            if (isRefresh) {
                this.listEntityList.clear();
            }
            this.listEntityList.addAll(listEntityList);
            topicColumnDetailAdapter.notifyDataSetChanged();
            addFootViewForListView(this.listEntityList.size() < 10 ? false : true);
        } else {
            addFootViewForListView(false);
            addNoDataFootViewForListView(true, getResources().getColor(R.color.bg_gray));
        }

        // This runs after both outcomes: it closes the pull indicator, clears the loading flags so
        // a later showLoading can show the spinner again, and reveals the publish button hidden in
        // initViewsAndEvents.
        topicDetailFragment.onRefreshComplete();
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String result) {
        // The result JSON carries praiseCount and discussID, and only the first entry with that
        // discussID gets the new count; a missing key throws JSONException and leaves the list
        // unchanged.
        if (StringUtils.isBlank(result)) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int countPraise = jsonObject.getInt("praiseCount");
            int discussID = jsonObject.getInt("discussID");
            Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (listEntity.getDiscussID() == discussID) {
                    listEntity.setPraiseCount(countPraise);
                    break;
                }
            }
            topicColumnDetailAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        detailTopicPlusPresenterIml.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 话题发言后通知发言列表刷新
     *
     * @param topicPublishMessEvent
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(MessageEvent.TopicPublishMessEvent topicPublishMessEvent) {

        // This sticky event is removed after handling, so a later register() does not handle it
        // again. It runs on the posting thread.
        updateMyTopic(topicPublishMessEvent.isUpdate);
        EventBus.getDefault().removeStickyEvent(topicPublishMessEvent);
    }

    public void updateMyTopic(boolean isUpdate) {
        // The presenter check covers a sticky event delivered during register(), before
        // initViewsAndEvents creates the presenter.
        if (isUpdate && detailTopicPlusPresenterIml != null) {
            isRefresh = true;
            // The reload starts at page 0 with isRefresh set, so the returned list replaces the
            // loaded entries.
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf
                    (getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");
        // An id of 0 or below matches nothing, so only the sticky event is removed.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    // Praise and comment counts from the event are copied into the first entry
                    // whose discussID matches.
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (topicColumnDetailAdapter != null)
                topicColumnDetailAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {
        // This redraws the list from the current data; it changes no entry.
        if (myTopicFollowsDataMessageEvent != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            if (topicColumnDetailAdapter != null)
                topicColumnDetailAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // The event is removed before anything else, so it is handled only once even if the checks
        // below fail.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn
                .getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" +
                isHidden());

        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," +
                listViewToTopMessageEvent.columnID);
        // The list scrolls only while this fragment is visible and the event's columnID equals
        // this column's id ignoring case, e.g. "15" matches columnId 15 through the "" +
        // concatenation.
        if (isVisible() && topicDetailFragment != null && listViewToTopMessageEvent.columnID.equalsIgnoreCase("" +
                currentColumn.columnId)) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicDetailFragment.smoothScrollToTop();
        }

    }


    /**
     * 登录回调
     *
     * @param redirectLoginMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectLoginMessageEvent) {
        // The sticky login redirect event is only removed here; no further action follows.
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }

}
