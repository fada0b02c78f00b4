/*
 * Shows the topics the current user follows, first filled from the fragment arguments and paged
 * through MyTopicPresenterIml.getTopicFollowListData. Refresh, bottom loading and the sticky
 * update event set isRefresh or isGetMore and pageNum before each request. getTopicFollow reads
 * those flags to replace or extend myTopicFollowBeanList. The adapter is given hashData rather
 * than the list itself, so each reply stores the list and the latest config in that map before
 * notifyDataSetChanged.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.topicPlus.adapter.MyTopicFollowListAdatper;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.MyTopicPresenterIml;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends NewsListBaseFragment implements MyTopicFollowView, NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;

    private MyTopicPresenterIml myTopicPresenterIml;
    private MyTopicFollowListAdatper myTopicFollowListAdatper;

    private String uid;
    private ArrayList<TopicListBean.ListBean> myTopicFollowBeanList = new ArrayList<>();
    /**
     * Stays null; it only provides the starting topicconfig entry of hashData before any reply
     * arrives.
     */
    private TopicListBean.ConfigBean configBean=null;
    /**
     * Shared with the adapter: topiclist holds the item list and topicconfig holds the config from
     * the latest reply.
     */
    private  HashMap<String,Object>hashData=new HashMap<String, Object>();
    private boolean isRefresh = false;;//下拉刷新
    private boolean isGetMore = false;//加载更多

    /**
     * Starts at 1. Refresh and updates reset it to 0, and every reply with a non-null list adds 1,
     * even when that list is empty.
     */
    private int pageNum = 1;
    private  String columnName;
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
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        myTopicFollowBeanList = (ArrayList)extras.getSerializable("my_topic_follow_list_data");
        columnName=(String)extras.getSerializable("column_name");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        setListView(lvMyTopicFollow, this);

        if(getAccountInfo() != null){
            uid = ""+getAccountInfo().getUid();
        }else{
            uid = "-1";
        }

        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this);
        hashData.put("topiclist", myTopicFollowBeanList);
        hashData.put("topicconfig",configBean);
        myTopicFollowListAdatper = new MyTopicFollowListAdatper(getActivity(),mContext, hashData,columnName);
        lvMyTopicFollow.setAdapter(myTopicFollowListAdatper);
        // Registered once per view setup and unregistered only in onDestroy, so events still
        // arrive while the fragment is paused. A sticky event posted earlier is delivered right
        // here.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myTopicPresenterIml.getTopicFollowListData("" + uid, "" + pageNum);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Closes the indicator at once, because no request is sent and no reply will come.
            lvMyTopicFollow.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            myTopicPresenterIml.getTopicFollowListData("" + uid, "" + pageNum);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // An empty but non-null list still counts as a reply: it advances pageNum, and on a
        // refresh it empties the list.
        if (topicListBean != null && topicListBean.getList() != null) {
            pageNum++;
            if (isRefresh) {
                myTopicFollowBeanList.clear();
                myTopicFollowBeanList.addAll(topicListBean.getList());
               }
            if (isGetMore) {
                myTopicFollowBeanList.addAll(topicListBean.getList());

            }
            // The footer follows this page's size. A refresh returning 10 items shows it and sets
            // pageNum to 1; a bottom load of 4 then makes 14 items, hides the footer and sets
            // pageNum to 2.
            addFootViewForListView(topicListBean.getList().size() >= 10 ? true:false);
            isRefresh = false;
            isGetMore = false;
            // "topiclist" holds the accumulated items from myTopicFollowBeanList.
            hashData.put("topiclist", myTopicFollowBeanList);
            // Replaces the config on every reply that carries a list.
            hashData.put("topicconfig",topicListBean.getConfig());
            myTopicFollowListAdatper.notifyDataSetChanged();
        } else {
            // A null reply or a null list leaves the items and pageNum alone and only hides the
            // footer.
            addFootViewForListView(false);
        }
        // Always closes the refresh indicator, whichever branch ran.
        lvMyTopicFollow.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        myTopicPresenterIml.detachView();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sends the same request as a refresh but skips the network check. A false flag does nothing.
     */
    public void updateMyFollow(boolean isUpdate){
        if(isUpdate){

            isRefresh = true;
                isGetMore = false;
                        pageNum = 0;
                myTopicPresenterIml.getTopicFollowListData("" + uid, "" + pageNum);
                }
    }
    /**
     * Because the subscription is sticky, the last posted event is delivered on registration as
     * well as any new posts.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {

        updateMyFollow(myTopicFollowsDataMessageEvent.isUpdate);
    }
}
