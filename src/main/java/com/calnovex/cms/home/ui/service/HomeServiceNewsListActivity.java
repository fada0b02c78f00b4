/*
 * Shows a paged, pull-to-refresh list of news items for one service column, loading pages through
 * a presenter and rendering them with a news adapter. The launch extras give the column id, title
 * and column object; initView hands the list to the base class and creates the presenter, then
 * initData asks for the first page. The presenter calls back with rows and paging state:
 * isHashNextPager stores whether more exists and the last file id, and getServiceNewListData
 * merges rows into dataLists and builds or refreshes the adapter. A refresh restarts from id 0 and
 * offset 0, while reaching the bottom continues from the stored id and the current row count.
 */
package com.calnovex.cms.home.ui.service;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.home.presenter.ServiceNewListPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.view.HomeServiceNewListView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements HomeServiceNewListView
        ,NewsListBaseActivity.ListViewOperationInterface{

    private Column column;                  //传递栏目对象，主要为有的栏目需要修改list的adapter值

    private NewsAdapter adapter;

    /**
     * Rows shown by the list; the same list object is handed to the adapter, and its size is the
     * offset sent with each next-page request.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    private int theParentColumnId = 0;
    /**
     * Id of the last item of the latest page, as reported by the presenter; it stays 0 until the
     * first page arrives, which is also the id used to ask for the first page.
     */
    private int lastFileId = 0;
    private ServiceNewListPresenterIml serviceNewListPresenterIml;

    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    private String theParentColumnName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing thisAttID gives id 0; when the key is present its value must be a decimal
        // integer string, since Integer.parseInt throws NumberFormatException otherwise, null
        // included.
        theParentColumnId = extras.containsKey("thisAttID")?Integer.parseInt(extras.getString("thisAttID")):0;
        theParentColumnName = extras.getString("columnName");
        NewColumn newColumn = (NewColumn) extras.getSerializable("column");
        column = ExchangeColumnBean.exchangeNewColumn(newColumn);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected void initView() {
        // Passes the list and this activity, as the ListViewOperationInterface that supplies
        // onMyRefresh and onMyGetBootom, to the base class.
        setListView(lvHomeServiceNewlist,this);
        // The presenter gets this view and the column converted from the extras.
        this.serviceNewListPresenterIml =new ServiceNewListPresenterIml(this,column);
    }

    @Override
    protected void initData() {
        // On the first call lastFileId is still 0 and dataLists is empty, so the request is for id
        // 0 at offset 0.
        this.serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,lastFileId,dataLists.size());
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showLoading() {
        // The spinner appears only while the inherited isFirst flag is set, so later loads such as
        // paging leave the list visible.
        if(isFirst){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        // The msg argument is not shown; every failure callback shows the same retry toast and
        // hides the spinner.
        ToastUtils.showShort(mContext,getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext,getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext,getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void isHashNextPager(boolean isHaseMore, int lastFileId) {
        // This saved state drives onMyGetBootom, which asks for another page only while isHashMore
        // is true and starts after this id.
        this.isHashMore = isHaseMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(isHaseMore);
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> dataLists) {
        // On a refresh the old rows are dropped so the new first page replaces them; otherwise the
        // rows are appended as the next page.
        if(isRefresh){
            this.dataLists.clear();
        }
        this.dataLists.addAll(dataLists);
        updateAdapterView();
        // Ends the list's refresh state after both refresh and paging results.
        lvHomeServiceNewlist.onRefreshComplete();
    }

    /**
     * Builds the adapter over dataLists with a top-item count chosen from the column and the
     * global ReaderHelper count.
     */
    private NewsAdapter getColumnAdapter() {
        Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + theParentColumnId);
        int topCount;
        if (column != null && column.getColumnTopNum() != 0) {
            topCount = column.getColumnTopNum();
        } else {
            topCount = ReaderHelper.topColumnAndAdvCount;
        }
        // The global count wins whenever it is non-zero: with a column top number of 3 and a
        // global count of 2 the adapter gets 2; with a global count of 0 it gets 3; if both are 0
        // it gets 0.
        if (ReaderHelper.topColumnAndAdvCount != 0) {
            topCount = ReaderHelper.topColumnAndAdvCount;
        }
        NewsAdapter adapter = new NewsAdapter(this,dataLists, topCount, column);
        // The adapter also receives the parent column id through its public field.
        adapter.thisParentColumnId = theParentColumnId;
        return adapter;
    }

    private void initAdapter() {
        adapter = getColumnAdapter();
        if (adapter != null) {
            lvHomeServiceNewlist.setAdapter(adapter);
        }
        lvHomeServiceNewlist.setDateByColumnId(theParentColumnId);
    }

    /**
     * The adapter is created lazily on the first delivered page; later pages reuse it, passing the
     * same list again and notifying it of the change.
     */
    private void updateAdapterView() {
        if(adapter != null){
            adapter.setNewsDataList(dataLists);
            Log.e("===","==="+ column.getTopCount());
            adapter.notifyDataSetChanged();
        }else{
            initAdapter();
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

    @Override
    public void onMyRefresh() {
        // A refresh always restarts from id 0 and offset 0, ignoring the stored paging state.
        this.serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,0,0);
    }

    @Override
    public void onMyGetBootom() {
        // Without more pages the bottom event does nothing; otherwise it continues from the stored
        // last id, using the current row count as the offset.
        if(isHashMore){
        this.serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,lastFileId,dataLists.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base teardown has run.
        this.serviceNewListPresenterIml.detachView();
    }
}
