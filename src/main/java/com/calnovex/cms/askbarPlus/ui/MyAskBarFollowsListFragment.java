/*
 * Shows the signed-in user's followed entries in a paged news list, starting from a list the
 * parent activity passes in its arguments bundle. Pull-to-refresh and bottom loading both go
 * through the presenter, and its getMyAskBarFollowsList callback either replaces or appends
 * entries depending on the isRefresh and isGetMore flags set just before the request. pageNum
 * advances only on non-null responses, so it always names the next page to ask for. A sticky
 * EventBus event, received only between onResume and onPause, triggers the same reload as a
 * refresh.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.calnovex.cms.askbarPlus.bean.MyAskBarFollowsBean;
import com.calnovex.cms.askbarPlus.presenter.MyAskBarPresenterIml;
import com.calnovex.cms.askbarPlus.view.MyAskBarFollowsView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends NewsListBaseFragment implements MyAskBarFollowsView, NewsListBaseFragment.ListViewOperationInterface {
    @Bind(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;
    private String uid;
    /**
     * Starts empty and is replaced in getBundleExtras; the adapter is built on this list, so it
     * must be mutated in place afterwards for notifyDataSetChanged to show changes.
     */
    private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = new ArrayList<MyAskBarFollowsBean.ListEntity>();
    private MyAskBarFollowsListAdatper myAskBarFollowsListAdatper;
    private MyAskBarPresenterIml myAskBarPresenterIml;
    /**
     * isRefresh and isGetMore record which kind of request is in flight; at most one is true, and
     * both are cleared after a non-null response.
     */
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    private int pageNum = 1;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Expects a non-null bundle; a missing key leaves the initial empty list in place.
        ArrayList<MyAskBarFollowsBean.ListEntity> passedList = (ArrayList<MyAskBarFollowsBean.ListEntity>) bundle.getSerializable("my_askbar_follows_list_data");
        if (passedList != null) {
            myAskBarFollowsBeanList = passedList;
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Hands the list view and this fragment as callback to the base class, which drives
        // onMyRefresh and onMyGetBootom.
        setListView(lvMyAskbarFollows, this);
        // Without an account the presenter is queried with uid "-1".
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this);
        myAskBarFollowsListAdatper = new MyAskBarFollowsListAdatper(mContext, myAskBarFollowsBeanList);
        lvMyAskbarFollows.setAdapter(myAskBarFollowsListAdatper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering triggers delivery of any pending sticky MyAskBarFollowsDataMessageEvent; the
        // matching unregister in onPause keeps each register paired, since EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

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
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // Refresh restarts at page 0; the response then bumps pageNum to 1, so the next bottom
            // load asks for page 1.
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Ends the refresh indicator, since no callback will arrive to do it.
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // Requests pageNum as it stands, which is already the next unfetched page because each
            // successful response increments it.
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        if (myAskBarFollowsBeanList != null) {
            // The counter advances for any non-null response, even an empty one or one arriving
            // when neither flag is set.
            pageNum++;
            if (isRefresh) {
                this.myAskBarFollowsBeanList.clear();
                this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
            }
            if (isGetMore) {
                this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
            }
            // The parameter shadows the field, so this tests the size of the page just received:
            // 10 or more entries keeps the load-more footer, 7 removes it.
            addFootViewForListView(myAskBarFollowsBeanList.size() >= 10);
            isRefresh = false;
            isGetMore = false;
            myAskBarFollowsListAdatper.notifyDataSetChanged();
        } else {
            // A null response leaves pageNum and both flags unchanged.
            addFootViewForListView(false);
        }
        // Runs in both branches so the refresh indicator always stops.
        lvMyAskbarFollows.onRefreshComplete();
    }

    /**
     * Same reload as onMyRefresh but without the network check; false does nothing.
     */
    public void updateMyFollows(boolean isUpdate) {
        if (isUpdate) {
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        }
    }

    @Subscribe(sticky = true)
    public void UpdateMyFollows(MessageEvent.MyAskBarFollowsDataMessageEvent myAskBarFollowsDataMessageEvent){
        // Removing the sticky event first keeps it from being redelivered on every later onResume
        // registration.
        EventBus.getDefault().removeStickyEvent(myAskBarFollowsDataMessageEvent);
        updateMyFollows(myAskBarFollowsDataMessageEvent.isUpdate);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initViewsAndEvents having created the presenter.
        myAskBarPresenterIml.detachView();
    }
}
