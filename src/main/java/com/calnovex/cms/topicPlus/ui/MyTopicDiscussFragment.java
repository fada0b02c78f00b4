/*
 * Shows the current user's topic discussions in a paged list, first filled from a list passed in
 * the fragment arguments and later reloaded through MyTopicPresenterIml. Pull-to-refresh, bottom
 * loading and the sticky update event all call getTopicDiscussListData with uid and pageNum. They
 * set isRefresh or isGetMore just before the call. getTopicDiscussList reads those flags when the
 * reply arrives to decide whether to replace or extend myTopicDiscussBeanList, and then refreshes
 * the adapter built over that list.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.presenter.MyTopicPresenterIml;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends NewsListBaseFragment implements MyTopicDiscussView, NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @Bind(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;

    private MyTopicPresenterIml myTopicPresenterIml;
    private MyTopicDiscussListAdatper myTopicDiscussListAdatper;

    /**
     * The account's uid, or "-1" when there is no account; it is sent as text with every list
     * request.
     */
    private String uid;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> myTopicDiscussBeanList = new ArrayList<>();

    private boolean isRefresh = false;;//下拉刷新
    private boolean isGetMore = false;//加载更多

    /**
     * Next page to request. Refresh and updates reset it to 0, and each reply with items adds 1,
     * so a refresh fetches page 0 and the next bottom load asks for page 1. It starts at 1 when no
     * refresh has happened yet.
     */
    private int pageNum = 1;
    public Account account;
    private  boolean isHasTopicDetail = false;
    /**
     * The loading and error callbacks of the view interface are left empty, so nothing is shown
     * for them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Replaces the default empty list with the one from the arguments; the visibility checks
        // in initViewsAndEvents treat a null result as empty.
        myTopicDiscussBeanList = (ArrayList)extras.getSerializable("my_topic_discuss_list_data");
        isHasTopicDetail=extras.getBoolean("isHasTopicDetail",false);

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyTopicDiscuss, this);
         account=MyTopicDiscussFragment.this.getAccountInfo();
        if(getAccountInfo() != null){
            uid = ""+getAccountInfo().getUid();
        }else{
            uid = "-1";
        }

        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this);
        myTopicDiscussListAdatper = new MyTopicDiscussListAdatper(mContext, myTopicDiscussBeanList,account,isHasTopicDetail);
        lvMyTopicDiscuss.setAdapter(myTopicDiscussListAdatper);

        // With no preloaded items only the empty-state view shows and the list view is hidden.
        llMyTopicDiscussNoData.setVisibility((myTopicDiscussBeanList!=null&&myTopicDiscussBeanList.size()>0) ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility((myTopicDiscussBeanList!=null&&myTopicDiscussBeanList.size()>0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // Page 0 together with isRefresh makes the reply replace the whole list.
            pageNum = 0;
            myTopicPresenterIml.getTopicDiscussListData(""+uid, "" + pageNum);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // No request is sent, so the pull indicator is closed here because no reply will come
            // to close it.
            lvMyTopicDiscuss.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            myTopicPresenterIml.getTopicDiscussListData(""+uid, "" + pageNum);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        if (topicDetailDiscussListResponse != null ) {
            // The config is taken from any non-null reply, even one with no items.
            myTopicDiscussListAdatper.setConfigBean(topicDetailDiscussListResponse.getConfig());
            if(topicDetailDiscussListResponse.getList()!=null&&topicDetailDiscussListResponse.getList().size()>0) {

                pageNum++;

                if (isRefresh) {
                    myTopicDiscussBeanList.clear();
                    myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());
                }else{
                    addFootViewForListView(false);//去掉上次的加载更多view
                }
                if (isGetMore) {
                    myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());

                }
                // The footer depends on the total item count, not on this page. A refresh of 7
                // items hides it, a refresh of 10 shows it, and later appends keep it shown.
                addFootViewForListView(myTopicDiscussBeanList.size() >= 10 ? true:false);
                isRefresh = false;
                isGetMore = false;

                myTopicDiscussListAdatper.notifyDataSetChanged();
            }
            else{
                // An empty reply to a refresh empties the list. An empty reply to a bottom load
                // leaves both the list and pageNum unchanged and only drops the footer.
                if (isRefresh) {
                    myTopicDiscussBeanList.clear();
                    myTopicDiscussListAdatper.notifyDataSetChanged();
                }
                addFootViewForListView(false);
            }

        }
        // Runs for every reply, including a null one, so the refresh indicator always closes.
        lvMyTopicDiscuss.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myTopicPresenterIml.detachView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume means a sticky MyTopicFollowsDataMessageEvent still held by
        // EventBus is delivered again, so the list may reload each time the fragment returns.
        // onPause unregisters to keep the calls paired.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sends the same request as a refresh but with no network check. A false flag does nothing.
     */
    public void updateMyFollow(boolean isUpdate){
        if(isUpdate){

            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myTopicPresenterIml.getTopicDiscussListData(""+uid, "" + pageNum);
        }
    }
    /**
     * Subscribes to the same event type as MyTopicFollowFragment, so one posted event reloads both
     * lists while both are registered.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {

        updateMyFollow(myTopicFollowsDataMessageEvent.isUpdate);
    }
}
