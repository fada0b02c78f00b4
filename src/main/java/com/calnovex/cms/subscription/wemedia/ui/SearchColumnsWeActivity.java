/*
 * Lets the user search subscribable columns by keyword and subscribe or unsubscribe from the
 * results. The search button or the keyboard search action sends the keyword typed into
 * etSearchKeyword to SearchPresenterlml, which is built from column data parsed out of the cache.
 * Matches come back through loadCommentData and are appended to listData, which MyAdapter renders.
 * Each row's subscribe button reads and writes a per-column state in mCache and starts a
 * SubmitColumnsPresenterlml request, and onDestroy detaches all presenters. Emptying the text, by
 * hand or with the clear button, empties the results.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class SearchColumnsWeActivity extends NewsListBaseActivity implements SearchColumnView,SubmitColumnsView, NewsListBaseActivity.ListViewOperationInterface, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    private SearchPresenterlml mSearchPresenterIml = null;
    /**
     * Within this class mData is only ever cleared. listData holds the search results and replaces
     * mData in the adapter on the first setDateList call.
     */
    public List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> mData = new ArrayList<>();
    public List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listData = new ArrayList<>();
    private String mKeyWordsStr;
    private SoftInputManager softInputManager;
    private SubmitColumnsPresenterlml submitColunmsPresenterlml;
    /**
     * Holds presenters that a newer submit request replaced, so onDestroy can detach each one and
     * not just the latest.
     */
    private final List<SubmitColumnsPresenterlml> earlierSubmitPresenters = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Parsed in getBundleExtras and handed to the search presenter in initData.
     */
    private SubscribeColumnsBean ePaperResponse = null;
    /**
     * Resets the results whenever the keyword field becomes empty, so an emptied search box does
     * not keep showing matches for the old keyword.
     */
    private final TextWatcher watcheretSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An exception thrown while clearing, for example when mAdapter does not exist yet, is
            // ignored.
            try {
                if (s.length() <= 0) {
                    mData.clear();
                    listData.clear();
                    // removeAllViews drops the rows at once. setDateList then points the adapter
                    // at the now empty listData and redraws.
                    lvSearchSearchresult.removeAllViews();
                    mAdapter.setDateList(listData);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Runs after onTextChanged for the same edit and empties listData again before
            // redrawing.
            if (s.length() <= 0) {
                listData.clear();
                mAdapter.setDateList(listData);
            }
        }
    };

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Both buttons route here through the listeners the binder attaches.
     */
    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_clearbt:
                //清空editText
                etSearchKeyword.setText("");
                // setText("") also fires the watcher, which clears both lists; this step then
                // resets the adapter to the empty listData.
                listData.clear();
                mAdapter.setDateList(listData);
                break;
            case R.id.bt_search_searchbt:
                // isFirst makes showLoading and hideLoading toggle the loading mask for this new
                // search. Both lists are emptied first because loadCommentData appends, so results
                // for the old keyword would otherwise stay in front of the new ones.
                isFirst = true;
                mData.clear();
                listData.clear();
                mAdapter.setDateList(listData);
                // The keyword is trimmed, so "  news " is searched as "news".
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                //隐藏键盘
                softInputManager.hide();
                mSearchPresenterIml.searchNews(mKeyWordsStr);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The mask only appears when isFirst is set, as it is by a search started from the button
        // or the keyboard action.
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
    public void showException(String error) {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String erroMsg) {
        // Presenter errors appear as a long toast, while showException and showNetError show
        // nothing.
        ToastUtils.showLong(mContext, erroMsg);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_columns_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Column data is read from the cache under "KEY_WEMDIA", not from the extras bundle.
        String searchColumn = mCache.getAsString("KEY_WEMDIA");
        ePaperResponse = SubscribeColumnsBean.objectFromData(searchColumn);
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
        // softInputManager is bound to the keyword field so that both search handlers can hide its
        // keyboard.
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        setListView(lvSearchSearchresult, this);
        etSearchKeyword.addTextChangedListener(watcheretSearch);
        initAdapter();
    }

    @Override
    protected void initData() {
        // The presenter is built only once. A later initData call keeps the existing presenter and
        // the ePaperResponse it was given.
        if (mSearchPresenterIml == null) {
            mSearchPresenterIml = new SearchPresenterlml(ePaperResponse, this);
        }

    }

    /**
     * Each call builds and starts a new presenter for one request. cancel is "cancel" to
     * unsubscribe and "" to subscribe. The field keeps the latest presenter, earlier ones are kept
     * in earlierSubmitPresenters, and onDestroy detaches them all.
     */
    public void loadSubmitColunmsDate(String uid, String cid, String cancel) {
        if (submitColunmsPresenterlml != null) {
            earlierSubmitPresenters.add(submitColunmsPresenterlml);
        }
        // The constructor takes cid before uid, the reverse of this method's parameter order.
        submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
        submitColunmsPresenterlml.start();
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onMyGetBootom() {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and it runs the same steps as the search
        // button. Returning true consumes the action, while any other action returns false so the
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            mData.clear();
            listData.clear();
            mAdapter.setDateList(listData);
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            //隐藏键盘
            softInputManager.hide();
            mSearchPresenterIml.searchNews(mKeyWordsStr);
            return true;
        }
        return false;

    }

    protected void initAdapter() {
        // The adapter starts on mData and shares that list object. The search handlers later swap
        // it for listData through setDateList.
        mAdapter = new MyAdapter(SearchColumnsWeActivity.this, mData);
        lvSearchSearchresult.setAdapter(mAdapter);
        lvSearchSearchresult.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Each submit presenter is detached from this view, the older ones first and then the
        // latest, and after them the search presenter.
        super.onDestroy();
        for (SubmitColumnsPresenterlml presenter : earlierSubmitPresenters) {
            presenter.detachView();
        }
        if (submitColunmsPresenterlml != null) {
            submitColunmsPresenterlml.detachView();
        }
        if (mSearchPresenterIml != null) {
            mSearchPresenterIml.detachView();
        }

    }

    @Override
    public void loadCommentDatas(List<SearchBean.ListBean> articles) {
    }

    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {
    }

    @Override
    public void loadCommentData(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
        // Null or empty batches are ignored. Other batches are appended, so results accumulate
        // until a new search clears listData.
        if (list != null && list.size() > 0) {
            listData.addAll(list);
            mAdapter.setDateList(listData);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(SearchColumnsWeActivity.this, AllColumnDetailsListActivity.class);
            // The tapped list position is one ahead of the listData index, so position 1 opens
            // listData[0]. Position 0, or any position past the end, makes get throw, and the
            // catch ignores the tap.
            intent.putExtra("title", listData.get(position - 1).getColumnName());
            // The column id is passed as a string by prefixing an empty string.
            intent.putExtra("SubscribeColumnID", "" + listData.get(position - 1).getColumnID());
            intent.putExtra("titleIcon", listData.get(position - 1).getSmallImgUrl());
            intent.putExtra("bigImgUrl", listData.get(position - 1).getImgUrl());
            intent.putExtra("description", listData.get(position - 1).getDescription());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Row adapter for the search results. setDateList swaps the list reference instead of copying
     * the list, so later changes to that list appear on the next notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list;

        public MyAdapter(Context context, List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
            mInflater = LayoutInflater.from(context);
            this.list = list;
        }

        /**
         * 设置值，并刷新
         *
         * @param list
         */
        public void setDateList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
            this.list = list;
            // 更新适配器内容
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
            // Every row reports id 0, and onItemClick works from the position instead of the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then reused. The ViewHolder stored as the tag saves
            // repeating the four child lookups on each scroll.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_search_subscribe_columns, null);
                viewHolder.title_icon_item_examine_subscribe = convertView.findViewById(R.id.title_icon_item_examine_subscribe);
                viewHolder.name = convertView.findViewById(com.wang.avi.R.id.text);
                viewHolder.text_submit_subscribe = convertView.findViewById(R.id.text_submit_subscribe);
                viewHolder.subscribe_text_item_examine = convertView.findViewById(R.id.subscribe_text_item_examine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Fields are rewritten on each bind, since a recycled row still shows the previous
            // column's values.
            if (list != null && list.size() > 0) {
                SubscribeColumnsBean.ColumnsBeanX.ColumnsBean epaper = list.get(position);
                if (epaper != null) {
                    setItemDate(viewHolder, epaper);
                }
            }
            return convertView;
        }

        private void setItemDate(final ViewHolder viewHolder, final SubscribeColumnsBean.ColumnsBeanX.ColumnsBean epaper) {
            if (epaper != null) {
                // A null or empty name clears the label.
                if (epaper.getColumnName()!= null && !TextUtils.equals("", epaper.getColumnName())) {
                    viewHolder.name.setText(epaper.getColumnName());
                } else {
                    viewHolder.name.setText("");
                }
                    // A count of -1 leaves the subscriber label empty.
                    if (epaper.getSubcribeCount() != -1) {
                        // Any other count, zero and negative values included, shows as the number
                        // followed by the subscribe label, so 12 becomes "12订阅".
                        viewHolder.text_submit_subscribe.setText(epaper.getSubcribeCount() + "订阅");
                    } else {
                        viewHolder.text_submit_subscribe.setText("");
                    }
                    if (epaper.getSmallImgUrl() != null && !TextUtils.equals("", epaper.getSmallImgUrl())) {
                        // Glide loads the small icon with a cross-fade and full disk caching, and
                        // shows the default icon while it loads.
                        Glide.with(mContext)
                                .load(epaper.getSmallImgUrl())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_title_we_media)
                                .into(viewHolder.title_icon_item_examine_subscribe);
                    } else {
                        // Without a URL, any pending Glide load on this recycled view is cleared
                        // first so it cannot later overwrite the default icon.
                        Glide.with(mContext).clear(viewHolder.title_icon_item_examine_subscribe);
                        viewHolder.title_icon_item_examine_subscribe.setImageResource(R.drawable.icon_title_we_media);
                    }
                final Account account = getAccountInfo();
                // Subscription state is cached per column name. "已订阅" means subscribed, while "订阅"
                // or no entry means not subscribed. Two columns with the same name share one
                // state.
                final String selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + epaper.getColumnName());
                //启动的时候就判断自己的选择状态
                if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                    // A cached value other than these two leaves the button as the recycled row
                    // last showed it.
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
                // The listener captures the account and the cached state at bind time. The
                // notifyDataSetChanged at the end rebinds the rows, so the next click sees the
                // state just written.
                viewHolder.subscribe_text_item_examine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                                // Only an account with a positive uid may subscribe. Otherwise a
                                // login prompt is shown and no request is sent.
                                if (account != null && account.getUid() > 0) {
                                    if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                                        if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                                            //取消订阅
                                            loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "cancel");
                                            //把值保存起来
                                            mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "订阅");
                                            // The cache and the button change at once, without
                                            // waiting for the request's result.
                                            viewHolder.subscribe_text_item_examine.setText("订阅");
                                            viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure);
                                        } else if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                                            //订阅
                                            loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "");
                                            //把值保存起来
                                            mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                            viewHolder.subscribe_text_item_examine.setText("已订阅");
                                            viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                                        }
                                    } else {
                                        // No cached state counts as not subscribed, so this click
                                        // subscribes.
                                        loadSubmitColunmsDate(account.getUid() + "", epaper.getColumnID() + "", "");
                                        //把值保存起来
                                        mCache.put("PER_EPAPER_SELECTOR" + epaper.getColumnName(), "已订阅");
                                        viewHolder.subscribe_text_item_examine.setText("已订阅");
                                        viewHolder.subscribe_text_item_examine.setBackgroundResource(R.drawable.shape_epaper_sure_normal);
                                    }

                                } else {
                                    ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                                }

                                // Rebinding all rows refreshes each listener's captured state from
                                // the cache.
                                mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Any exception in the handler shows the same login prompt.
                            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                        }
                    }
                });

            }
        }

        /**
         * Holds one row's four child views, found once when the row is inflated.
         */
        public class ViewHolder {
            private ImageView title_icon_item_examine_subscribe;
            private TextView subscribe_text_item_examine;

            private TextView name;
            private TextView text_submit_subscribe;


        }
    }
}
