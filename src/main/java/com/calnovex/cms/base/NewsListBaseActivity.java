/*
 * Base for activities that show a ListViewOfNews with pull-to-refresh and paging. setListView
 * stores the list and callback interface, prepares the loading footer and an end-of-list view, and
 * registers this activity for refresh or bottom events as isRefreshData and isGetBootomData allow.
 * onRefresh and onGetBottom set the mutually exclusive isRefresh and isGetBootom flags, clear
 * isFirst and call the interface. addFootViewForListView switches the list's tail between the
 * loading footer and the end-of-list view, using isTag to remember which one is attached.
 */
package com.calnovex.cms.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.grrb.news.R;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

/**
 * 新闻列表BaseActivity
 */
public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener {
    public ListViewOfNews listViewOfNews;
    public FooterView footerView = null;


    @Override
    protected void initData() {
        // isFirst stays true until the first refresh or bottom callback clears it, which lets
        // subclasses tell the initial load apart.
        isFirst = true;
    }

    /**
     * @param listView 传递进来的 ListViewOfNews
     * @param intf     实现加载和刷新方法的接口，俗称回调函数。
     */
    public void setListView(ListViewOfNews listView, ListViewOperationInterface intf) {

        // Must run before addFootViewForListView, which dereferences listViewOfNews, footerView
        // and view without null checks.
        this.listViewOfNews = listView;
        listView.setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
        // The end-of-list view is inflated with no parent and is attached only when
        // addFootViewForListView(false) is called.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_end_list, null);
        listView.setFadingEdgeLength(0); // 没有渐变效果
        this.listViewOperationInterface = intf;

        // Creates the loading footer without attaching it; it is added only by
        // addFootViewForListView(true).
        this.initFooterView();

        // The listeners are registered only here, after the interface is stored, so the callbacks
        // below reach a callback set in this same call.
        if (this.isRefreshData()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }
        if (this.isGetBootomData()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    /**
     * 是否刷新listview
     */
    protected abstract boolean isRefreshData();


    /**
     * 是否加载更多数据，翻页
     */
    protected abstract boolean isGetBootomData();


    /**
     * 初始化加载更多的 footView
     */
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

    }

    /**
     * 加载更多和刷新的回调函数。
     */
    public interface ListViewOperationInterface {
        public void onMyRefresh();

        public void onMyGetBootom();
    }

    private ListViewOperationInterface listViewOperationInterface;
    /**
     * 用来判断是否最后一页时加载的最后一页的footView
     */
    private View view;

    /**
     * 是否已添加最后一页的footView
     */
    private boolean isTag = false;

    /**
     * Trace: the first call with true on an empty list adds the loading footer, a second true
     * returns early, false swaps in the end view and sets isTag, and a later true removes the end
     * view and adds the loading footer again.
     */
    public void addFootViewForListView(boolean ishash) {
        // 向ListView中尾部添加FootView
        if (ishash) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // When the single attached footer is the loading footer, the method returns without
            // changing anything.
            if (listViewOfNews.getFooterViewsCount() == 1 && !isTag) {
                return;
            }
            if (isTag) {
                isTag = false;
                listViewOfNews.removeFooterView(view);
            }
            listViewOfNews.addFooterView(footerView);

        } else {
            // The end view is added only when isTag is false, so repeated false calls attach it
            // once.
            listViewOfNews.removeFooterView(footerView);
            if (!isTag) {
                isTag = true;
                listViewOfNews.addFooterView(view);
                // Footer dividers stay disabled after switching back to the loading footer, since
                // nothing here re-enables them.
                listViewOfNews.setFooterDividersEnabled(false);
            }
        }
    }

    /**
     * 用于列表的刷新
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;//用于判断首次数据加载
    public boolean isGetBootom = false;

    public boolean isHashMore = false;


    /**
     * A refresh clears isGetBootom so callers can tell which kind of load is running when the data
     * returns.
     */
    @Override
    public void onRefresh() {
        // 刷新的回调函数。
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        listViewOperationInterface.onMyRefresh();
    }

    /**
     * The mirror of onRefresh: it marks a page load and asks the interface for the next page.
     */
    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        listViewOperationInterface.onMyGetBootom();
    }


}
