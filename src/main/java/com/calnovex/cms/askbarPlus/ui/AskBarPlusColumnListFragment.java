/*
 * Shows a paged ask-bar list for one column. It loads current entries first and falls back to past
 * ("before") entries when a current page is short or empty. The presenter is called with a uid or
 * column id, an offset and a last id, and answers through setAskBarColumnListData with type 0 for
 * current data and type 1 for past data; the fragment keeps a separate cursor for each. Flags
 * record which kind of request is in flight, and every list response clears them. EventBus events
 * for follow changes, scroll-to-top, login and logout update the list or start a refresh;
 * registration begins in initViewsAndEvents and ends in onStop.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.askbarPlus.adapter.AskBarPlusAdapter;
import com.calnovex.cms.askbarPlus.presenter.AskBarColumnPresenterIml;
import com.calnovex.cms.askbarPlus.view.AskBarColumnListView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.model.AskBarListResponse;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AskBarPlusColumnListFragment extends NewsListBaseFragment implements AskBarColumnListView, AskBarPlusAdapter.AskBarFollowListener, NewsListBaseFragment.ListViewOperationInterface {
    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Bind(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView proNewslist;

    private AskBarPlusAdapter askBarPlusAdapter;
    public Column currentColumn = null;

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * 记录是否还有更多数据及分页ID
     */
    @Override
    public void setHasMoretData(boolean isHasMore, int thisLastdocID, int type) {
        // Type 0 updates the cursor for current data and type 1 the cursor for past data; any
        // other type only records hasMore and updates the footer.
        this.isHashMore = isHasMore;
        if (type == 0)
            lastID = thisLastdocID;
        else if ((type == 1))
            oldLastID = thisLastdocID;
        addFootViewForListView(isHasMore);
    }


    /**
     * Last-item ids used as paging cursors: lastID for current entries, oldLastID for past
     * entries; 0 requests the first page.
     */
    private int lastID = 0;
    private int oldLastID = 0;
    /**
     * dataList backs the adapter and holds both kinds of entries. oldDataList holds only past
     * entries, and its size is the offset for the next past page.
     */
    private ArrayList<AskBarListResponse.ListEntity> dataList = new ArrayList<>();
    private ArrayList<AskBarListResponse.ListEntity> oldDataList = new ArrayList<>();
    private AskBarColumnPresenterIml askBarColumnPresenterIml;
    /**
     * Set when a login or logout event starts a refresh, so repeated events do not start another
     * one until a response or an error clears it.
     */
    private boolean isGetInRefresh = false;
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    private String uid;
    private View headView;
    private boolean isAddTopImage = false;
    private boolean isFromMyAskbar = false;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Sticky subscribers below receive the last posted event of their type right after this
        // registration.
        EventBus.getDefault().register(this);
        setListView(askbarListFragment, this);
        // With no account info the uid is an empty string.
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        // The header is added before setAdapter is called.
        if (isAddTopImage) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            askbarListFragment.addHeaderView(headView);
        }
        // The adapter is given dataList; later code changes that list and then calls
        // notifyDataSetChanged.
        askBarPlusAdapter = new AskBarPlusAdapter(activity, mContext, this, dataList, currentColumn != null ? currentColumn.getColumnName() : "");
        askbarListFragment.setAdapter(askBarPlusAdapter);
        askBarColumnPresenterIml = new AskBarColumnPresenterIml(this);
        // The first load runs here only when the user is not logged in or the fragment was opened
        // from my-askbar; otherwise loading waits for a refresh, for example one started by a
        // login event.
        if (!readApp.isLogins || isFromMyAskbar) {
            Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-get-0-");
            getAskBarListData();
        }
    }

    @Override
    protected void getBundleExtras(Bundle b) {
        // The column may be null; later uses then fall back to an empty name or an empty column
        // id.
        currentColumn = (Column) b.getSerializable("column");
        isAddTopImage = b.getBoolean("isAddTopImage");
        isFromMyAskbar = b.getBoolean("isFromMyAskbar");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    public void onMyRefresh() {
        // Switches paging back to current data. isRefresh makes the next type 0 response clear
        // both lists before adding to them.
        isPullRefresh = true;
        isGetBottom = false;
        isGetBottomOldAskBarData = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyRefresh-");
            uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
            if (askBarColumnPresenterIml == null) {
                askBarColumnPresenterIml = new AskBarColumnPresenterIml(this);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-get-");
            // Offset 0 and last id 0 request the first page of current data.
            askBarColumnPresenterIml.getAskBarColumnListData(uid, 0, 0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Without a network, the pull-down indicator is stopped and the error layout replaces
            // the list.
            askbarListFragment.onRefreshComplete();
            showError(true);
        }
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isGetBottom = true;
        // A bottom load is skipped while a refresh is pending. With a network but isRefresh set,
        // nothing happens, not even a footer change.
        if (NetworkUtils.isNetworkAvailable(mContext) && !isRefresh) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyGetBootom-get-");
            getAskBarListData();
        } else if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    // 是否加载往期数据
    private boolean isGetBottomOldAskBarData = false;

    private void getAskBarListData() {
        // The endpoint depends on whether paging has switched to past data. For example, with 12
        // current entries and lastID 345 the call is getAskBarColumnListData(uid, 12, 345).
        if (!isGetBottomOldAskBarData) {
            askBarColumnPresenterIml.getAskBarColumnListData(uid, dataList.size(), lastID);
        } else {
            // The column id becomes a string, or an empty string without a column. Past paging
            // uses oldLastID and the number of past entries loaded so far.
            askBarColumnPresenterIml.getAskBarColumnListDataBefore(String.valueOf(currentColumn == null ? "" : currentColumn.getColumnId()), oldLastID, oldDataList.size());
        }
    }

    @Override
    public void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> listEntityList, int type) {
        // Only a type 0 response to a refresh clears the lists, so past data fetched right after a
        // refresh is appended, not wiped.
        if (isRefresh && type == 0) {
            dataList.clear();
            oldDataList.clear();
            askBarPlusAdapter.notifyDataSetChanged();
        }
        if (listEntityList != null && listEntityList.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-0-" + listEntityList.size() + "，type：" + type);
            dataList.addAll(listEntityList);
            Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-dataList-0-" + dataList.size() + "，type：" + type);
            askBarPlusAdapter.notifyDataSetChanged();
            if (type == 1) {
                oldDataList.addAll(listEntityList);
            }

            // A current page of at most 5 entries switches to past data and fetches its first page
            // at once. For example, 3 entries of type 0 trigger
            // getAskBarColumnListDataBefore(columnId, 0, 0), while 6 entries only update the
            // footer.
            if (listEntityList.size() <= 5 && type == 0) {
                // 不超过5条数据时自动加载往期数据
                isGetBottomOldAskBarData = true;
                askBarColumnPresenterIml.getAskBarColumnListDataBefore(String.valueOf(currentColumn == null ? "" : currentColumn.getColumnId()), 0, 0);
            } else {
                addFootViewForListView(listEntityList.size() < 1 ? false : true);
            }
        } else if (!isFromMyAskbar) {
            if (type == 0) {
                Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-type == 0");
                isGetBottomOldAskBarData = true;
                askBarColumnPresenterIml.getAskBarColumnListDataBefore(String.valueOf(currentColumn == null ? "" : currentColumn.getColumnId()), 0, 0);
                addFootViewForListView(true);
            } else if (type == 1) {
                addFootViewForListView(false);
                addNoDataFootViewForListView(true, getResources().getColor(R.color.bg_gray));
                Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-type == 1");
            }
        } else {
            // In my-askbar mode an empty result ends the list without any fallback to past data.
            proNewslist.setVisibility(View.GONE);
            addFootViewForListView(false);
            addNoDataFootViewForListView(true, getResources().getColor(R.color.bg_gray));
        }
        Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-" + dataList.size());
        // These resets run for every response whatever the branch. They stop the pull indicator
        // and unblock later bottom loads and login or logout refreshes.
        askbarListFragment.onRefreshComplete();
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        isRefresh = false;
    }

    @Override
    public void askBarfollow(int aid, int authorId, int followType) {
        // Sends the logged-in user's uid and the ids as strings; the reply arrives in followResult
        // with the same follow type.
        askBarColumnPresenterIml.setAskFollow(getAccountInfo().getUid() + "", aid + "", authorId + "", followType);
    }

    @Override
    public void followResult(String resultFollow, int type) {
        try {
            // Bad JSON, a missing "success", "aid" or "msg" key, or a non-numeric aid all land in
            // the catch, which shows the fail toast followed by the exception message.
            JSONObject jsonObjectSetFollow = new JSONObject(resultFollow);
            boolean isSuc = jsonObjectSetFollow.getBoolean("success");
            if (isSuc) {
                int aid = Integer.parseInt(jsonObjectSetFollow.getString("aid"));
                ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                // Only the first entry with a matching aid is updated. optInt gives an
                // interestCount of 0 when the reply lacks that key.
                for (int i = 0; i < dataList.size(); i++) {
                    AskBarListResponse.ListEntity listEntity = dataList.get(i);
                    if (listEntity.getAid() == aid) {
                        dataList.get(i).setIsFollow(type);
                        dataList.get(i).setInterestCount(jsonObjectSetFollow.optInt("interestCount"));
                        break;
                    }
                }
                askBarPlusAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(mContext, (type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail)) + jsonObjectSetFollow.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.showShort(mContext, (type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail)) + e.getMessage());
        }
    }

    /**
     * Because the subscription is sticky, a follow change posted before this fragment registered
     * is still applied once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(MessageEvent.MyAskBarFollowsDataMessageEvent myAskBarFollowsDataMessageEvent) {
        if (myAskBarFollowsDataMessageEvent.isUpdate) {
            for (int i = 0; i < dataList.size(); i++) {
                AskBarListResponse.ListEntity listEntity = dataList.get(i);
                // Integer.valueOf throws NumberFormatException if the event's aid is not numeric.
                if (listEntity.getAid() == Integer.valueOf(myAskBarFollowsDataMessageEvent.aid)) {
                    dataList.get(i).setIsFollow(myAskBarFollowsDataMessageEvent.type);
                    if (myAskBarFollowsDataMessageEvent.type == 1) {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() + 1);
                    } else {
                        // An unfollow lowers the count by one but never below zero: a count of 1
                        // becomes 0, and 0 stays 0.
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() - 1 > 0 ? dataList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            if (askBarPlusAdapter != null)
                askBarPlusAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Rapid repeated taps are ignored, so one retry runs per burst.
                if (!ViewUtil.isFastDoubleClick()) {
                    showError(false);
                    onMyRefresh();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // The center spinner appears only for loads that are neither a pull refresh nor a bottom
        // load, such as the first load.
        if (!isPullRefresh && !isGetBottom)
            proNewslist.setVisibility(View.VISIBLE);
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
        showError(true);
        ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    public void showError(boolean isShowError) {
        if (isShowError) {
            // Clearing isGetInRefresh lets a later login or logout event start a new refresh.
            isGetInRefresh = false;
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            askbarListFragment.setVisibility(View.GONE);
        } else {
            // Goes through showLoading, so the spinner still obeys the pull-refresh and
            // bottom-load check.
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // While unregistered, no events are delivered; sticky events stay available to a later
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // The event is removed first, so it is not replayed to later registrations of any
        // subscriber.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (currentColumn != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnID);

            // Scrolls only when the fragment is visible and the event's column id matches this
            // column's id as text, ignoring case.
            if (isVisible()&&askbarListFragment!=null && listViewToTopMessageEvent.columnID.equalsIgnoreCase(currentColumn.columnId + "")) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
                askbarListFragment.smoothScrollToTop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void AskBarLogin(MessageEvent.LoginInfoMessageEvent loginInfoMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-AskBarLogin-isGetInRefresh-" + isGetInRefresh);
        // Only one refresh can be pending from login events at a time.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent loginOutInfoMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        // Logout uses the same guard; onMyRefresh re-reads the uid, which becomes empty when there
        // is no account info.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }
}
