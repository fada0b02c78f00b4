/*
 * Shows one column's topics as a paged, pull-to-refresh list, with a follow toggle on each topic.
 * Page requests go through TopicColumnPresenterIml, which reports back through
 * getTopicColumnListData and setHasMoretData. Follow requests go through TopicFollowPresenterIml,
 * which reports back through followResult. Rows live in dataList, which is shared with the adapter
 * through hashData, so every update edits that list in place and then notifies the adapter. Sticky
 * EventBus events for login, logout, scroll-to-top and follow changes made elsewhere start a
 * refresh or patch local rows.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.topicPlus.adapter.TopicColumnListAdapter;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.TopicColumnPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicFollowPresenterIml;
import com.calnovex.cms.topicPlus.view.TopicColumnListView;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicPlusColumnListFragment extends NewsListBaseFragment implements TopicColumnListView, TopicFollowView
        , NewsListBaseFragment.ListViewOperationInterface, TopicColumnListAdapter.TopicFollowListener
{
    /**
     * Read from the "column" bundle extra. If it is null, the adapter gets empty strings for the
     * column id and name.
     */
    public Column currentColumn = null;
    @Bind(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView proNewslist;


    private TopicColumnListAdapter topicColumnListAdapter;
    private TopicColumnPresenterIml topicColumnPresenterIml;
    private TopicFollowPresenterIml topicFollowPresenterIml;
    private String uid;
    /**
     * Paging cursor sent with the next page request. setHasMoretData overwrites it after each
     * response, and onMyRefresh sends 0 without changing it.
     */
    private int lastID = 0;
    /**
     * The same list instance is stored in hashData under "topiclist", so clearing or appending to
     * it changes what the adapter shows.
     */
    private ArrayList<TopicListBean.ListBean> dataList = new ArrayList<TopicListBean.ListBean>();
    private HashMap<String, Object> hashData = new HashMap<>();
    /**
     * Starts as null, so the first hashData entry for "topicconfig" is null. Each later config has
     * to be put into the map again, because reassigning this field does not change the map entry.
     */
    private TopicListBean.ConfigBean configBean = null;
    /**
     * Guard that lets only one login or logout event start a refresh until a page response arrives
     * and clears it.
     */
    private boolean isGetInRefresh = false;
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    private View headView;
    private boolean isAddTopImage = false;
    private TopicListBean topicListBean;


    @Override
    protected void onFirstUserVisible()
    {

    }

    @Override
    protected void onUserVisible()
    {

    }

    @Override
    protected void onUserInvisible()
    {

    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        // getBoolean returns false when "isAddTopImage" is absent, so no header image is added.
        currentColumn = (Column) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
    }

    @Override
    public void showLoading()
    {
        // The central indicator appears only for first loads and retries. Pull-to-refresh and
        // load-more have their own progress UI.
        if (!isPullRefresh && !isGetBottom)
        {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading()
    {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg)
    {
        // The message is ignored, and any error just swaps the list for the error layout.
        showError(true);
    }

    /**
     * 显示错误页面
     */
    public void showError(boolean isShowError)
    {
        if (isShowError)
        {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            topicListFragment.setVisibility(View.GONE);
        }
        else
        {
            // Goes through showLoading, so the indicator still stays hidden during a pull or
            // bottom load.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showException(String msg)
    {

    }

    @Override
    public void showNetError()
    {
        showError(true);
        ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
    }

    @Override
    protected boolean isRefreshData()
    {
        return true;
    }

    @Override
    protected boolean isGetBootomData()
    {
        return true;
    }

    @Override
    protected void initViewsAndEvents()
    {
        super.initViewsAndEvents();

        // Sticky login and logout events can be delivered inside register(), which runs
        // onMyRefresh before the presenters below exist. Unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        // Passes the list view, and this fragment as its ListViewOperationInterface, to the base
        // class.
        setListView(topicListFragment, this);

        proNewslist.setVisibility(View.VISIBLE);

        // Concatenating the uid with "" turns it into a string. Without an account, uid is the
        // empty string.
        uid = (getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");

        if (isAddTopImage)
        {
            headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            topicListFragment.addHeaderView(headView);
        }

        // Both entries go in before the adapter is built, so the adapter gets the map with its
        // keys already present.
        hashData.put("topiclist", dataList);

        hashData.put("topicconfig", configBean);

        topicColumnListAdapter = new TopicColumnListAdapter(activity, mContext, this, hashData, currentColumn != null ? currentColumn.getColumnId() + "" : "", currentColumn != null ? currentColumn.getColumnName() : "");

        topicListFragment.setAdapter(topicColumnListAdapter);

        if (topicColumnPresenterIml == null)
        {
            topicColumnPresenterIml = new TopicColumnPresenterIml(this);
        }

        if (topicFollowPresenterIml == null)
        {
            topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        }

        // When readApp.isLogins is set, no load starts here, and the data then depends on a
        // refresh through onMyRefresh, such as the one TopicLogin starts.
        if (!readApp.isLogins)
        {
            getTopicListData();
        }
    }

    private void getTopicListData()
    {
        // The offset is the number of rows already held. For example, with 20 rows loaded the
        // request passes 20 along with the current lastID.
        topicColumnPresenterIml.getTopicColumnListData(uid, dataList.size(), lastID, 0);
    }

    @Override
    public void setHasMoretData(boolean isHasMore, int thislastdocID, TopicListBean topicListBean)
    {
        // Stores the base class's has-more flag and the next cursor, and shows or hides the
        // load-more footer to match.
        this.isHashMore = isHasMore;
        this.lastID = thislastdocID;
        this.topicListBean = topicListBean;
        addFootViewForListView(isHasMore);
    }

    @Override
    public void getTopicColumnListData(TopicListBean topicListBean)
    {
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0)
        {
            this.topicListBean = topicListBean;
            Loger.i(TAG_LOG, TAG_LOG + "-getTopicColumnListData-0-" + topicListBean.getList().size());
            // isRefresh is set by onMyRefresh, so a refreshed first page replaces the old rows
            // instead of being appended to them.
            if (isRefresh)
            {
                dataList.clear();
            }

            dataList.addAll(topicListBean.getList());

            configBean = topicListBean.getConfig();

            hashData.put("topiclist", dataList);

            hashData.put("topicconfig", configBean);

            topicColumnListAdapter.notifyDataSetChanged();
            // A page with fewer than 10 items is taken as the last one. For example, 7 items hide
            // the load-more footer and 10 items keep it.
            addFootViewForListView(topicListBean.getList().size() < 10 ? false : true);
        }
        else
        {
            // An empty or missing list hides the load-more footer and shows a gray no-data footer,
            // and it leaves the rows already shown in place.
            addFootViewForListView(false);
            addNoDataFootViewForListView(true, getResources().getColor(R.color.bg_gray));
        }

        // Runs for both branches, so the pull animation stops, a later login or logout can refresh
        // again, and showLoading can show the indicator again.
        topicListFragment.onRefreshComplete();
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
    }

    @Override
    public void followResult(String result, int type)
    {
        try
        {
            // Expects a JSON object with "success" and a string "topicID". optInt returns 0 when
            // "interestCount" is absent.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success"))
            {
                int topicID = Integer.parseInt(jsonObject.getString("topicID"));

                // A type of 1 means follow and any other value means unfollow. The config's
                // attention text is formatted into the toast.
                ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_success, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicListBean.getConfig().getAttention()));

                // Only the first row with the matching topic id is updated, and both its follow
                // state and its count come from the server reply.
                for (int i = 0; i < dataList.size(); i++)
                {
                    TopicListBean.ListBean listEntity = dataList.get(i);
                    if (listEntity.getTopicID() == topicID)
                    {
                        dataList.get(i).setIsFollow(type);
                        dataList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                topicColumnListAdapter.notifyDataSetChanged();
            }
            else
            {
                ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void onMyRefresh()
    {
        // A pull refresh hides the central indicator, and isRefresh makes the next response clear
        // the list first.
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Reads the uid again, because a login or logout event may have changed the account
            // since the last request.
            uid = (getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");
            if (topicColumnPresenterIml == null)
            {
                topicColumnPresenterIml = new TopicColumnPresenterIml(this);
            }

            if (topicFollowPresenterIml == null)
            {
                topicFollowPresenterIml = new TopicFollowPresenterIml(this);
            }

            // An offset of 0 and a cursor of 0 ask for the first page.
            topicColumnPresenterIml.getTopicColumnListData(uid, 0, 0, 0);
        }
        else
        {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Without a network connection, the pull animation is stopped and the error layout
            // replaces the list.
            topicListFragment.onRefreshComplete();
            showError(true);
        }
    }

    @Override
    public void onMyGetBootom()
    {
        isPullRefresh = false;
        isGetBottom = true;
        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            getTopicListData();
        }
        else
        {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Hiding the footer stops the load-more row from waiting on a request that was never
            // sent.
            addFootViewForListView(false);
        }
    }

    @Override
    public void topicfollow(int topicID, int type)
    {
        // Called by the adapter through TopicFollowListener, with the uid read from the account at
        // the time of the tap.
        topicFollowPresenterIml.setTopicFollow(getAccountInfo().getUid() + "", topicID + "", type);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Matches the register call in initViewsAndEvents, so events stop reaching a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TopicLogin(MessageEvent.LoginInfoMessageEvent loginInfoMessageEvent)
    {
        Loger.i(TAG_LOG, TAG_LOG + "-AskBarLogin-isGetInRefresh-" + isGetInRefresh);
        // If a logout event arrives before the response to a login refresh, it is ignored and no
        // second request is sent.
        if (!isGetInRefresh)
        {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent loginOutInfoMessageEvent)
    {
        Loger.i(TAG_LOG, TAG_LOG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        if (!isGetInRefresh)
        {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent)
    {
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnID);
        // Only the visible fragment whose column id matches, compared as strings ignoring case,
        // scrolls to the top.
        if (isVisible() && topicListFragment != null && listViewToTopMessageEvent.columnID.equalsIgnoreCase(currentColumn.columnId + ""))
        {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicListFragment.smoothScrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent)
    {
        if (myTopicFollowsDataMessageEvent.isUpdate)
        {
            for (int i = 0; i < dataList.size(); i++)
            {
                TopicListBean.ListBean listEntity = dataList.get(i);
                // The event carries topicID as a string, and it is parsed again for each row
                // compared.
                if (listEntity.getTopicID() == Integer.valueOf(myTopicFollowsDataMessageEvent.topicID))
                {
                    dataList.get(i).setIsFollow(myTopicFollowsDataMessageEvent.type);

                    if (myTopicFollowsDataMessageEvent.type == 1)
                    {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() + 1);
                    }
                    else
                    {
                        // Decrements the count but never lets it go below zero. For example, a
                        // count of 1 becomes 0, and a count of 0 stays 0.
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() - 1 > 0 ? dataList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            // The adapter can still be null here, because sticky events may be delivered inside
            // register() before the adapter is built.
            if (topicColumnListAdapter != null)
            {
                topicColumnListAdapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick({R.id.layout_error})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.layout_error:
                // Taps in quick succession are ignored, so a single failure does not start a
                // string of reloads.
                if (!ViewUtil.isFastDoubleClick())
                {
                    // Brings the list and the loading indicator back before the refresh request is
                    // sent.
                    showError(false);
                    onMyRefresh();
                }
                break;
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaches this fragment from both presenters once the fragment is being destroyed.
        topicColumnPresenterIml.detachView();
        topicFollowPresenterIml.detachView();
    }
}
