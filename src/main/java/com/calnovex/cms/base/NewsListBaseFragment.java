/*
 * Base for list fragments that connects a ListViewOfNews to pull-to-refresh and load-at-bottom
 * callbacks and controls which footer row the list shows. setListView must run before any footer
 * method, because it inflates the end-of-list view and creates both footer views that those
 * methods use. onRefresh and onGetBottom set the isRefresh and isGetBootom flags, clear isFirst on
 * the first call, and forward the event to the ListViewOperationInterface given to setListView.
 * Subclasses choose which of the two listeners get registered through isRefreshData and
 * isGetBootomData.
 */
package com.calnovex.cms.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.grrb.news.R;
import com.calnovex.cms.widget.FooterNoDataView;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

public abstract class NewsListBaseFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener
        ,ListViewOfNews.OnListViewGetBottomListener{
    public ListViewOfNews listViewOfNews;
    public FooterView footerView=null;//footer
    public FooterNoDataView footerNoDataView=null;
    public boolean isRefresh = false;//是否是刷新，非获取更多时
    public boolean isFirst = false;//是否是第一次加载，没有缓存
    public boolean isGetBootom = false;//是否获取更多时，加载
    public boolean isHashMore = false;//是否有更多

    private ListViewOperationInterface listViewOperationInterface;
    private View view;
    /**
     * True while the inflated end-of-list view is attached as a footer, so the one-argument
     * addFootViewForListView knows to swap it back out when more data appears.
     */
    private boolean isTag = false;

    @Override
    protected void initViewsAndEvents() {

        // Marks that no refresh or bottom load has happened yet; the first onRefresh or
        // onGetBottom clears it.
        isFirst = true;

    }

    /*
    * 有更多时添加footview，否则移除footview
    * */
    public void addFootViewForListView(ListViewOfNews listViewOfNews,boolean isHashMore){
        if(isHashMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        }else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * 设置listview
     * @param listViewOfNews
     * @param listViewOperationInterface
     */
    public void setListView(ListViewOfNews listViewOfNews,ListViewOperationInterface listViewOperationInterface){
        this.listViewOfNews = listViewOfNews;
        this.listViewOperationInterface = listViewOperationInterface;
        // Inflated with no parent and kept in the view field; it is attached only when
        // addFootViewForListView(false) reports that no more data exists.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_end_list,null);
        initFooterView();
        // Listeners are registered only when the subclass opts in; without them the list never
        // calls onRefresh or onGetBottom.
        if(isRefreshData()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }
        if(isGetBootomData()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    protected abstract boolean isRefreshData();

    protected abstract boolean isGetBootomData();

    /**
     * 加载footerview
     */
    public void initFooterView(){
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));//更多加载中
        footerView.setGravity(Gravity.CENTER);
        footerNoDataView = new FooterNoDataView(mContext);
        footerNoDataView.setGravity(Gravity.CENTER);
    }
    /**
     * 有更多时添加加载中的footview，否则添加列表结束的view
     *
     */
    public void addFootViewForListView(boolean isHashMore){
        if(listViewOfNews!=null) {
            if(isHashMore) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));//更多加载中。。。
                // Adds the loading footer when the footer count is not 1 or when the end view is
                // showing; in the second case the end view is removed first. Example: end view
                // attached, isTag true, count 1, so the end view is removed, footerView is added
                // and isTag becomes false.
                if (listViewOfNews.getFooterViewsCount() != 1 || isTag) {
                    if(isTag){
                        isTag = false;
                        listViewOfNews.removeFooterView(view);
                    }
                    listViewOfNews.addFooterView(footerView);
                }
            }else {
                // With no more data the loading footer is removed and the end view added; isTag
                // keeps repeated calls from adding the end view twice.
                listViewOfNews.removeFooterView(footerView);
                if(!isTag) {
                    isTag = true;
                    listViewOfNews.addFooterView(view);
                    listViewOfNews.setFooterDividersEnabled(false);
                }
            }
        }
    }

    /**
     * isHashMore为true时添加无数据的footview，否则移除
     *
     * @param isHashMore
     * @param color
     */
    public void addNoDataFootViewForListView(boolean isHashMore,int color){
        if(listViewOfNews!=null) {
            if(isHashMore) {
                // The background colour is applied only when the no-data footer is actually added.
                if(listViewOfNews.getFooterViewsCount() != 1){
                    footerNoDataView.setBackgroundColor(color);
                    // Added with null data and isSelectable false, so the no-data row does not
                    // react to clicks.
                    listViewOfNews.addFooterView(footerNoDataView,null,false);
                }
            }else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Flags are set before forwarding, so the callback can read which kind of load is running;
        // listViewOperationInterface comes from setListView.
        isRefresh = true;
        isGetBootom = false;
        listViewOperationInterface.onMyRefresh();
        if(isFirst){
            isFirst = false;
        }
    }

    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBootom = true;
        listViewOperationInterface.onMyGetBootom();
        if(isFirst){
            isFirst = false;
        }
    }

    /**
     * Implemented by whoever calls setListView; receives the refresh and bottom-load events this
     * fragment forwards.
     */
    public interface ListViewOperationInterface{
        void onMyRefresh();
        void onMyGetBootom();
    }

}
