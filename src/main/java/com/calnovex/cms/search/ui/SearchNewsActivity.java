/*
 * Screen for searching news by keyword and opening a result. The activity owns the result rows in
 * mData, which it shares with SearchNewsAdapter, while SearchPresenterIml fetches pages and calls
 * back through the SearchView methods. A new search from the button or the keyboard sets isFirst
 * and an offset of 0, so the reply replaces the rows. Reaching the bottom requests the next page
 * at an offset equal to the row count and appends it. Any edit to the keyword clears the rows, and
 * a tapped row opens a screen chosen by its articleType value.
 */
package com.calnovex.cms.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.search.SearchNewsAdapter;
import com.calnovex.cms.search.presenter.SearchPresenterIml;
import com.calnovex.cms.search.view.SearchView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**新闻搜索*/
public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListViewOperationInterface,TextView.OnEditorActionListener {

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


    private Bundle bundle = null;
    /**
     * Created in initData and used by the click, editor and paging handlers; onDestroy detaches
     * it.
     */
    private SearchPresenterIml mSearchPresenterIml = null;
    /**
     * The adapter gets this same list object, so clearing or filling it here changes what the list
     * shows once the adapter is told.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    private SearchNewsAdapter mAdapter ;
    private String mKeyWordsStr;
    /**
     * Row offset for the next request: 0 for a new search, otherwise the number of rows already
     * loaded.
     */
    protected int start = 0;
    private SoftInputManager softInputManager;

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

    /**
     * A rightward swipe closes the screen.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // Starting over from the button works like the keyboard search action, so the reply
                // replaces any old rows.
                isFirst = true;
                start = 0;
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                mSearchPresenterIml.searchNews(mKeyWordsStr,start);
                break;
            case R.id.bt_search_clearbt:
                // Setting the text fires watcheretSearch, which also empties the results.
                etSearchKeyword.setText(null);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The full-screen mask appears only for a first page; while more rows load, the list stays
        // visible.
        if(isFirst){
            llSearchLoadingMask.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void hideLoading() {
        if(isFirst){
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
    public void showError(String msg) {
        ToastUtils.showLong(mContext,msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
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
        return true;
    }

    @Override
    protected void initView() {
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        setListView(lvSearchSearchresult,this);
        etSearchKeyword.addTextChangedListener(watcheretSearch);
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchOnItemClickListener());
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchPresenterIml = new SearchPresenterIml(mContext,this);
    }
    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> result, boolean mHasMore) {
        Loger.i(TAG_LOG, TAG_LOG + "-loadSearchData-0-" + result.size() + "-mHasMore-" + mHasMore);
        // Kept for onMyGetBootom, which fetches another page only while this is true.
        this.isHashMore = mHasMore;
        // A first page replaces the rows; later pages are added after them.
        if (isFirst) {
            mData.clear();
        }
        if (result.size() > 0) {
            mData.addAll(result);
            mAdapter.setData(mData);
            tvNoData.setVisibility(View.GONE);
        } else {
            // An empty later page leaves the no-data text as it was, so the rows already loaded
            // stay on screen.
            if (isFirst) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        if (isFirst) {
            // Cleared here so that the next bottom scroll counts as paging rather than a new
            // search.
            isFirst = false;
        }
        lvSearchSearchresult.onRefreshComplete();
        addFootViewForListView(mHasMore);
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            // Example: with two full pages loaded, mData holds 40 rows and the next request asks
            // for rowNumber 40.
            start = mData.size();
            mSearchPresenterIml.searchNews(mKeyWordsStr,start);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            start = 0;
            // Clears the rows at once, unlike the search button, which leaves them until the reply
            // arrives.
            mData.clear();
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            softInputManager.hide();
            mSearchPresenterIml.searchNews(mKeyWordsStr,start);

        } else {
            // Returning false lets the editor handle other actions itself.
            handled = false;
        }
        return handled;
    }

    private class SearchOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions are one higher than the row index, so position 1 opens mData index 0.
            int realPosition = position - 1;
            // A position one past the last row, such as the footer added for paging, maps to no
            // data and is ignored; e.g. with 20 rows, position 21 gives 20.
            if (mData.size() == 0 || realPosition==mData.size()) {
                return;
            }
            HashMap<String, String> data = mData.get(realPosition);
            Loger.i(TAG_LOG, TAG_LOG + "-onClick: " + data.toString());
            String headerType = MapUtils.getString(data, "articleType");
            // Types "0", "2" and "7" open the normal article page, and "3" and "8" go to the ad
            // handler with their type; types not listed do nothing.
            if (headerType.equalsIgnoreCase("0") || headerType.equalsIgnoreCase("2")) {//普通新闻
                ActivityUtils.dealItemClick(mContext, data, 0);
            } else if (headerType.equalsIgnoreCase("1")) {//多图新闻
                ActivityUtils.dealImageItemClick(mContext, data, 0);
            } else if (headerType.equalsIgnoreCase("3")) {//Advertisment
                ActivityUtils.dealAdItemClick(mContext, data, headerType);
            } else if (headerType.equalsIgnoreCase("4")) {//topic header few article to reference
                ActivityUtils.dealSpecial(mContext, data, false);
            } else if (headerType.equalsIgnoreCase("6")) {//直播
                ActivityUtils.dealLive(mContext,data);
            } else if (headerType.equals("7")) {//video
                ActivityUtils.dealItemClick(mContext, data, 0);
            }  else if (headerType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext,data,headerType);
            }
        }
    }
    private final TextWatcher watcheretSearch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Any change to the keyword discards the results shown, so the rows never belong
                // to a keyword other than the one typed.
                mData.clear();
                lvSearchSearchresult.removeAllViews();
                mAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            llSearchLoadingMask.setVisibility(View.GONE);
            mData.clear();
            // Resets the offset so the next paging request cannot carry on from the old results.
            start = 0;
            mAdapter.setData(mData);
        }
    };

    protected void initAdapter() {
        mAdapter = new SearchNewsAdapter(this,mData);
        lvSearchSearchresult.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request in flight and keeps its reply from calling back into this destroyed
        // activity.
        mSearchPresenterIml.detachView();
    }
}
