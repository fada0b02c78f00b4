/*
 * Search screen for subscribe columns. getBundleExtras reads the column groups from mCache, and
 * initData passes them to a SearchPresenterlml. The search button and the keyboard search action
 * both call searchNews. Local matches are appended to listData and shown through MyAdapter; a
 * non-empty server reply then swaps the list to a MySearchAdapter. Each MyAdapter row shows a
 * subscribe state kept in mCache per column name and toggles it through SubmitColumnsPresenterlml.
 * Tapping a row opens AllColumnDetailsListActivity with that column's details.
 */
package com.calnovex.cms.subscription.searchcolumn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.adapter.MySearchAdapter;
import com.calnovex.cms.subscription.bean.SearchBean;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.searchcolumn.p.SearchPresenterlml;
import com.calnovex.cms.subscription.searchcolumn.v.SearchColumnView;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchColumnsActivity extends NewsListBaseActivity implements SearchColumnView,
        SubmitColumnsView, NewsListBaseActivity.ListViewOperationInterface, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    private String mKeyWordsStr;// 查询关键词
    private SearchPresenterlml mSearchPresenterIml = null;
    private SoftInputManager softInputManager;
    private MyAdapter mAdapter;
    /**
     * MyAdapter starts on mData; setDateList later points it at listData, which holds the local
     * matches.
     */
    public List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> mData = new ArrayList<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>();
    public List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listData = new ArrayList<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>();
    /**
     * The last server result list given to loadCommentDatas.
     */
    List<SearchBean.ListBean> list;

    private SubscribeColumnsBean ePaperResponse = null;
    private SubmitColumnsPresenterlml submitColunmsPresenterlml;
    /**
     * Every subscribe presenter created, kept so onDestroy can detach each one.
     */
    private List<SubmitColumnsPresenterlml> submitPresenters = new ArrayList<SubmitColumnsPresenterlml>();

    /**
     * Emptying the search field clears the shown local results. onTextChanged's try swallows any
     * exception from clearing the list view.
     */
    private final TextWatcher watcheretSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.length() <= 0) {
                    mData.clear();
                    listData.clear();
                    lvSearchSearchresult.removeAllViews();
                    mAdapter.setDateList(listData);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged for the same edit and repeats the clear of listData.
            if (s.length() <= 0) {
                listData.clear();
                mAdapter.setDateList(listData);
            }
        }
    };


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // isFirst must be true before searching, because showLoading and hideLoading act
                // only when it is set.
                isFirst = true;
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                // The keyboard is hidden before the search starts.
                softInputManager.hide();
                mSearchPresenterIml.searchNews(mKeyWordsStr);
                break;
            case R.id.bt_search_clearbt:
                etSearchKeyword.setText("");
                listData.clear();
                mAdapter.setDateList(listData);
                // loadCommentDatas may have put a MySearchAdapter on the list, so MyAdapter is
                // attached again to show the cleared list.
                lvSearchSearchresult.setAdapter(mAdapter);
                break;

        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {
        // The presenter passes "" in every call shown, so the toast carries an empty message.
        ToastUtils.showLong(mContext, errorMsg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_columns_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // The extras are not read; the column groups come from the cache key "KEY_COLUMNS".
        String test = mCache.getAsString("KEY_COLUMNS");
        ePaperResponse = SubscribeColumnsBean.objectFromData(test);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected void initView() {
        // Must run before any search, since both search paths call softInputManager.hide().
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        setListView(lvSearchSearchresult, this);
        etSearchKeyword.addTextChangedListener(watcheretSearch);
        initAdapter();
    }

    @Override
    protected void initData() {
        // The presenter keeps the ePaperResponse reference it gets, so getBundleExtras must
        // already have run; if it is null, every search shows an error.
        if (mSearchPresenterIml == null) {
            mSearchPresenterIml = new SearchPresenterlml(ePaperResponse, SearchColumnsActivity.this);
        }
    }


    /**
     * A third argument of "cancel" unsubscribes and "" subscribes. A new presenter is made on each
     * call, and each one is detached in onDestroy().
     */
    public void loadSubmitColunmsDate(String uid, String cid, String cancel) {
        submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, SearchColumnsActivity.this);
        submitPresenters.add(submitColunmsPresenterlml);
        submitColunmsPresenterlml.start();
    }


    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {

    }

    @Override
    public void loadCommentData(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> commentList) {
        // Appends to listData rather than replacing it; an empty list leaves the display as it is.
        if (commentList.size() > 0 && commentList != null) {
            listData.addAll(commentList);
            mAdapter.setDateList(listData);
        }
    }

    @Override
    public void loadCommentDatas(List<SearchBean.ListBean> list) {

        this.list = list;
        Log.i("Override", list.toString());
        // Replaces the list's adapter with one built from the server results, so MyAdapter stays
        // detached until the clear button re-attaches it.
        MySearchAdapter adapter = new MySearchAdapter(this, list);
        lvSearchSearchresult.setAdapter(adapter);
        // onItemClick reads such rows as SearchBean.ListBean through getItemAtPosition.
        lvSearchSearchresult.setOnItemClickListener(this);

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only the search action is consumed; any other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            // Both lists are emptied so loadCommentData's addAll starts from nothing.
            mData.clear();
            listData.clear();
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            softInputManager.hide();
            mSearchPresenterIml.searchNews(mKeyWordsStr);
            ret = true;
        }
        return ret;
    }


    protected void initAdapter() {
        mAdapter = new MyAdapter(SearchColumnsActivity.this, mData);
        lvSearchSearchresult.setAdapter(mAdapter);
        lvSearchSearchresult.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching nulls each presenter's view, so callbacks that finish after the activity is
        // gone skip their UI work.
        for (SubmitColumnsPresenterlml presenter : submitPresenters) {
            presenter.detachView();
        }
        if (mSearchPresenterIml != null) {
            mSearchPresenterIml.detachView();
        }
    }

    /**
     * Shows local column matches, one row per column, with name, subscriber count, icon and a
     * subscribe toggle.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list;

        public MyAdapter(Context context, List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
        }

        public void setDateList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports ID 0; onItemClick goes by position and row object, not by ID.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Rows are inflated only when no recycled view is offered, and the holder is
                // stored as the tag so recycled rows skip findViewById.
                convertView = mInflater.inflate(R.layout.item_search_subscribe_columns, null);
                viewHolder.title_icon_item_examine_subscribe = convertView.findViewById(R.id.title_icon_item_examine_subscribe);
                viewHolder.name = convertView.findViewById(com.wang.avi.R.id.text);
                viewHolder.text_submit_subscribe = convertView.findViewById(R.id.text_submit_subscribe);
                viewHolder.subscribe_text_item_examine = convertView.findViewById(R.id.subscribe_text_item_examine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The emptiness check comes before list.get, so an empty list leaves a recycled row
            // showing its old content.
            if (list != null && list.size() > 0) {
                final SubscribeColumnsBean.ColumnsBeanX.ColumnsBean epaper = list.get(position);// 获取数据
                if (epaper != null) {
                    setItemDate(viewHolder, epaper);

                }
            }
            return convertView;
        }

        private void setItemDate(final ViewHolder viewHolder, final SubscribeColumnsBean.ColumnsBeanX.ColumnsBean epaper) {
            if (epaper != null) {

                if (epaper.getColumnName() != null
                        && !TextUtils.equals("", epaper.getColumnName())) {
                    viewHolder.name.setText(epaper.getColumnName());
                } else {
                    viewHolder.name.setText("");
                }
                // A count of -1 leaves the subscriber text empty.
                if (epaper.getSubcribeCount() != -1) {
                    // A count of 12 shows as "12订阅".
                    viewHolder.text_submit_subscribe.setText(epaper.getSubcribeCount() + "订阅");
                } else {
                    viewHolder.text_submit_subscribe.setText("");
                }

                if (epaper.getSmallImgUrl() != null
                        && !TextUtils.equals("", epaper.getSmallImgUrl())) {
                    Glide.with((Context) mContext)
                            .load(epaper.getSmallImgUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_title_jianwu)
                            .into(viewHolder.title_icon_item_examine_subscribe);
                } else {
                    // Clearing cancels any image load still pending for this recycled view before
                    // the placeholder is set, so an earlier row's image cannot land here.
                    Glide.with((Context) mContext).clear(viewHolder.title_icon_item_examine_subscribe);
                    viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.icon_title_jianwu);
                }

                final Account account = getAccountInfo();

                // Subscribe state is cached per column name: a column named "Sports" uses the key
                // "PER_EPAPER_SELECTORSports". Columns with the same name share one state.
                final String selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + epaper.getColumnName());

                if (selectorSubmitColunms != null
                        && !TextUtils.equals("", selectorSubmitColunms)) {

                    // Only "订阅" and "已订阅" are recognised; any other non-empty value changes
                    // neither the text nor the background.
                    if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                        viewHolder.subscribe_text_item_examine.setText("订阅");
                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                    } else if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                        viewHolder.subscribe_text_item_examine.setText("已订阅");
                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                    }
                } else {
                    viewHolder.subscribe_text_item_examine.setText("订阅");
                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                }

                // The listener decides by the account and cached state captured at bind time;
                // notifyDataSetChanged at the end rebinds the row so the next tap sees the new
                // cache value.
                viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Subscribing needs a uid above zero; otherwise, or if reading the
                            // account throws, the login prompt toast is shown.
                            if (account.getUid() > 0 && account != null) {
                                if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                                    if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                                        // Cached "已订阅" sends an unsubscribe request ("cancel") and
                                        // stores "订阅"; the button changes at once, without waiting
                                        // for the server.
                                        loadSubmitColunmsDate("" + account.getUid(), "" + epaper.getColumnID(), "cancel");
                                        mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "订阅");
                                        viewHolder.subscribe_text_item_examine.setText("订阅");
                                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                                    } else if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                                        loadSubmitColunmsDate("" + account.getUid(), "" + epaper.getColumnID(), "");
                                        mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                        viewHolder.subscribe_text_item_examine.setText("已订阅");
                                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                                    }
                                } else {
                                    // With no cached state the column counts as not subscribed, so
                                    // the tap subscribes.
                                    loadSubmitColunmsDate("" + account.getUid(), "" + epaper.getColumnID(), "");
                                    mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                    viewHolder.subscribe_text_item_examine.setText("已订阅");
                                    viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                                }
                            } else {
                                ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                        }

                    }
                });

            }
        }

        /**
         * Holds one row's views.
         */
        public class ViewHolder {

            private ImageView title_icon_item_examine_subscribe;
            private TextView name;
            private TextView text_submit_subscribe;
            private TextView subscribe_text_item_examine;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // A row of the server's results (MySearchAdapter) is read from that row itself; otherwise
        // rows are read from listData at position - 1. Any exception, such as an index out of
        // range, is swallowed, and the tap then opens nothing.
        try {
            // The target screen gets title, SubscribeColumnID (a string, built by prefixing ""),
            // titleIcon and description; only local rows also send bigImgUrl.
            Intent intent = new Intent(this, AllColumnDetailsListActivity.class);
            Object row = parent.getItemAtPosition(position);
            if (row instanceof SearchBean.ListBean) {
                intent.putExtra("title", ((SearchBean.ListBean) row).getColumnName());
                intent.putExtra("SubscribeColumnID", "" + ((SearchBean.ListBean) row).getColumnID());
                intent.putExtra("titleIcon", ((SearchBean.ListBean) row).getSmallImgUrl());
                intent.putExtra("description", ((SearchBean.ListBean) row).getDescription());
            } else {
                intent.putExtra("title", listData.get(position - 1).getColumnName());
                intent.putExtra("SubscribeColumnID", "" + listData.get(position - 1).getColumnID());
                intent.putExtra("titleIcon", listData.get(position - 1).getSmallImgUrl());
                intent.putExtra("bigImgUrl", listData.get(position - 1).getImgUrl());
                intent.putExtra("description", listData.get(position - 1).getDescription());
            }
            startActivity(intent);
        } catch (Exception e) {

        }

    }
}
