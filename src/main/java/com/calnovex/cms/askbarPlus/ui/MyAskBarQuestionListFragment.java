/*
 * Shows the current account's ask-bar questions in a pull-to-refresh list, starting from a list
 * that may be passed in the arguments bundle. Refresh and load-more both ask the presenter for a
 * page using the current page number and user id. The presenter answers through
 * getMyAskBarQuestionList, which merges the page into the shared list and updates the footer. The
 * isRefresh and isGetMore flags record which request is in flight, so the callback knows whether
 * to replace or append, and pageNum advances only when a non-empty page arrives.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.calnovex.cms.askbarPlus.bean.MyAskBarQuestionBean;
import com.calnovex.cms.askbarPlus.presenter.MyAskBarPresenterIml;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends NewsListBaseFragment implements MyAskBarQuestionView, NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    @Bind(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;

    private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList = new ArrayList<>();
    private MyAskBarQuestionListAdatper myAskBarQuestionListAdatper;
    private String uid;
    private MyAskBarPresenterIml myAskBarPresenterIml;

    private boolean isRefresh = false;
    private boolean isGetMore = false;
    private int pageNum = 1;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing entry keeps the empty list created with the fragment, so the fragment always
        // starts with a usable list.
        ArrayList passedList = (ArrayList) bundle.getSerializable("my_askbar_question_list_data");
        if (passedList != null) {
            myAskBarQuestionBeanList = passedList;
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
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyAskbarQuestions, this);
        if (getAccountInfo() != null) {
            // Without an account, the uid sent to the presenter is the string "-1" rather than
            // null.
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this);
        myAskBarQuestionListAdatper = new MyAskBarQuestionListAdatper(mContext, myAskBarQuestionBeanList);
        lvMyAskbarQuestions.setAdapter(myAskBarQuestionListAdatper);

        // The empty-state view and the list are shown one at a time, based on the list size at
        // this moment; later loads in this class don't change either visibility.
        llMyAskbarPlusNoData.setVisibility(myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyAskbarQuestions.setVisibility(myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0 ? View.VISIBLE : View.GONE);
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
            // A refresh restarts at page 0, and the callback increments the counter after a
            // non-empty reply, so the next load-more asks for page 1.
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarQuestionListData(pageNum + "", uid);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Ends the pull-to-refresh indicator here because no reply will come to do it.
            lvMyAskbarQuestions.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // Requests the page counter left by the last successful load; after a refresh and one
            // non-empty load-more, for example, it asks for page 2.
            myAskBarPresenterIml.getMyAskBarQuestionListData(pageNum + "", uid);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }


    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeen) {
        // A null or empty page changes neither the data nor the counter; it only hides the loading
        // footer.
        if (myAskBarQuestionBeen != null
                && myAskBarQuestionBeen.size() > 0) {
            ++pageNum;
            if (isRefresh) {
                this.myAskBarQuestionBeanList.clear();
                this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeen);
            } else {
                addFootViewForListView(false); //只要不是刷新数据，就关闭显示“已显示全部文章”的显示
            }
            if (isGetMore) {
                this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeen);
            }
            // With 10 items the footer stays in loading mode for another page; with 7, for
            // example, it switches to the all-shown state.
            addFootViewForListView(myAskBarQuestionBeen.size() >= 10);
            //默认条数>=pagesize，当前条数等于pagesize，显示“正在加载”，当条数<pagesize时，显示“已显示全部文章”
            isRefresh = false;
            isGetMore = false;
            myAskBarQuestionListAdatper.notifyDataSetChanged();
        } else {
            addFootViewForListView(false);
        }
        // Runs for every reply, empty or not, so the refresh indicator always stops.
        lvMyAskbarQuestions.onRefreshComplete();
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the presenter created in initViewsAndEvents.
        myAskBarPresenterIml.detachView();
    }
}
