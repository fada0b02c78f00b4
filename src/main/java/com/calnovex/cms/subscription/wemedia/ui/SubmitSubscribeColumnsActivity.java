/*
 * Shows a vertical strip of column tabs beside a ViewPager of EexamineSubmitFragment pages, one
 * page per tab, with data supplied by SubscribeColumnsPresenterlml through the SubmitSubscribeView
 * callbacks. initUI looks up the views that initData then needs, and initData attaches the pager
 * adapter and starts the presenter. When loadColunmsData receives a non-empty response, it puts a
 * built group of every child column whose keyword is "推荐" in front of the server's groups,
 * inflates one tab per group into layout_top and refreshes the adapter. A tab click moves the
 * pager, and a page change restyles the tabs and scrolls the ScrollView so the chosen tab sits
 * near its vertical middle. textViewList, imageViewsList and views share their indexes with
 * subColumnsNewList and with the pager positions.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.grrb.news.R;
import com.umeng.analytics.MobclickAgent;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;
import com.calnovex.cms.subscription.wemedia.p.SubscribeColumnsPresenterlml;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.widget.TypefaceTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SubmitSubscribeColumnsActivity extends BaseFragmentActivity implements SubmitSubscribeView, EexamineSubmitFragment.SelectDateCallBackListener {

    private LinearLayout mErrorLayout;
    private MaterialProgressBar mLoadingView;
    private ViewPager pager_layout;
    private ScrollView scrollView;
    private LinearLayout layout_top;
    /**
     * Index of the last selected page, which onPageSelected compares against to skip restyling
     * when the page did not change; it starts at 0 to match the tab that is highlighted by
     * default.
     */
    private int currentItem = 0;
    private SubscribeColumnsPresenterlml presenter;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    /**
     * The latest response from the presenter, stored even when it is null or empty; the search
     * click serializes it to JSON.
     */
    private SubscribeColumnsBean ePaperResponse;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> columnsBeans;
    /**
     * The pager's data: index 0 is the built "推荐" group and index i+1 is the server's group i. It
     * stays null until the first non-empty load, so getCount returns 0 until then.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX> subColumnsNewList;
    private SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnBeanX;
    private GetSubAndArticlesHotsBean articlesHotsBean;
    private PerEpaperAdapter perAdapter;
    private LinearLayout search_activity_subscribe_column;
    private TextView[] textViewList;//TextView的list集合
    private ImageView[] imageViewsList;//imageView的list集合
    //添加的条目View
    private View[] views;
    /**
     * Cached measurements where 0 means not measured yet. scrllViewWidth actually holds the
     * ScrollView's visible height.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    String TAG = "SubmitSubscribeColumnsActivity";
    /**
     * Forwarded unchanged to every page under "PER_GETCOLUMN_LIST". getStringExtra returns null
     * when the extra is absent, which replaces this "" default.
     */
    private String submitColumnsNumber = "";

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.examine_submit);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    public void initUI() {

        mErrorLayout = findViewById(R.id.layout_error);
        TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
        title_view_title.setText(getString(R.string.examine_submit));
        FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
        ImageView imageLeftBack = findViewById(R.id.image_left_back);
        imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(0, R.anim.slide_right_out);
                finish();
            }
        });
        mLoadingView = findViewById(R.id.pro_newslist);
        scrollView = findViewById(R.id.scrlllview);
        pager_layout = findViewById(R.id.pager_layout);
        layout_top = findViewById(R.id.layout_top);
        search_activity_subscribe_column = findViewById(R.id.search_activity_subscribe_column);
        // Passes the current response to the search screen through mCache under "KEY_WEMDIA"
        // instead of as an intent extra. If serialization throws, an empty string is cached
        // instead, and any other exception is swallowed, so the tap then does nothing.
        search_activity_subscribe_column.setOnClickListener(new View.OnClickListener() {
            private String s;

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SubmitSubscribeColumnsActivity.this, SearchColumnsWeActivity.class);
                    try {
                        Gson gson = new Gson();
                        s = gson.toJson(ePaperResponse);
                    } catch (Exception e) {
                        s = "";

                    }

                    mCache.put("KEY_WEMDIA", s);
                    startActivity(intent);


                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void initData() {
        // Keeps one page on each side of the current page alive.
        pager_layout.setOffscreenPageLimit(1);
        pager_layout.addOnPageChangeListener(onPageChangeListener);
        perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
        pager_layout.setAdapter(perAdapter);
        // Needs pager_layout, so initUI must already have run.
        refreshView();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscribe_column_paper;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        submitColumnsNumber = getIntent().getStringExtra("submitColumnsNumber");

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    public void refreshView() {
        // Creates the presenter only once, so retries from the error layout reuse it and only call
        // start() again.
        if (presenter == null) {
            presenter = new SubscribeColumnsPresenterlml(this);
        }
        presenter.start();

    }

    /**
     * Each tab's view id is its index, set in loadColunmsData, so view.getId() is the page to show
     * and position is not read. isFastDoubleClick filters rapid repeated taps, and the page change
     * then reaches onPageSelected, which restyles the tabs.
     */
    public void onItemClick(View view, int position) {
        if (!ViewUtil.isFastDoubleClick()) {
            pager_layout.setCurrentItem(view.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);

    }

    /**
     * Makes a tap on the error layout retry through refreshView. The next loadColunmsData hides
     * the layout again.
     */
    @Override
    public void showError(String msg) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView();
            }
        });

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadColunmsData(SubscribeColumnsBean subscribeBean) {
        // Logs the number of groups, or 0 when the bean or its list is null.
        Log.e(TAG, "loadColunmsData: " + (subscribeBean != null && subscribeBean.getColumns() != null ? subscribeBean.getColumns().size() : 0));
        mErrorLayout.setVisibility(View.GONE);
        ePaperResponse = subscribeBean;
        // Tabs are built only for a non-empty response. A null or empty one leaves the existing
        // tabs and adapter as they are, even though ePaperResponse was replaced above.
        if (subscribeBean != null && subscribeBean.getColumns() != null && subscribeBean.getColumns().size() > 0) {
            subColumnsNewList = new ArrayList<>();
            // A built group named "推荐" with column id 901, whose children are collected from every
            // server group.
            SubscribeColumnsBean.ColumnsBeanX columnsBeanX = new SubscribeColumnsBean.ColumnsBeanX();
            columnsBeans = new ArrayList<>();
            columnBeanX = new SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX();
            columnBeanX.setColumnName("推荐");
            columnBeanX.setColumnID(901);
            columnsBeanX.setColumn(columnBeanX);
            // Example: groups A = [a1 "推荐", a2] and B = [b1 "推荐"] give the built group [a1, b1],
            // so the full list is [built, A, B] and three tabs and three pages result.
            for (SubscribeColumnsBean.ColumnsBeanX columnsBean : subscribeBean.getColumns()) {
                for (int i = 0; i < columnsBean.getColumns().size(); i++) {
                    if (TextUtils.equals("推荐", columnsBean.getColumns().get(i).getKeyword())) {
                        columnsBeans.add(columnsBean.getColumns().get(i));
                    }
                }

            }
            columnsBeanX.setColumns(columnsBeans);
            subColumnsNewList.add(columnsBeanX);
            for (int i = 0; i < subscribeBean.getColumns().size(); i++) {
                subColumnsNewList.add(subscribeBean.getColumns().get(i));

            }
            // Sized to the list so that index i in every array refers to the same tab and page.
            textViewList = new TextView[subColumnsNewList.size()];
            imageViewsList = new ImageView[subColumnsNewList.size()];
            views = new View[subColumnsNewList.size()];
            for (int i = 0; i < subColumnsNewList.size(); i++) {
                SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnsNewBean = subColumnsNewList.get(i).getColumn();
                View view = LayoutInflater.from(this).inflate(R.layout.item_history_subscribe, null);
                // This index becomes the page number that onItemClick reads back.
                view.setId(i);
                TextView textView = view.findViewById(com.wang.avi.R.id.text);
                ImageView imageView = view.findViewById(R.id.iv_itemhistory_lefticon);
                textView.setText(columnsNewBean.getColumnName());
                textViewList[i] = textView;
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, finalI);
                    }
                });
                imageViewsList[i] = imageView;
                views[i] = view;
                layout_top.addView(view);
            }

            //默认选中第一个栏目
            imageViewsList[0].setVisibility(View.VISIBLE);
            textViewList[0].setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewList[0].setBackgroundResource(R.color.white);


            //刷新viewpage 使其数据发生更新
            perAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSelectDateListener(String date) {

    }

    /**
     * Each page is a new EexamineSubmitFragment given its group's child columns and
     * submitColumnsNumber. FragmentPagerAdapter calls getItem only when the FragmentManager holds
     * no fragment for that position, so notifyDataSetChanged does not rebuild pages that already
     * exist.
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {

        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new EexamineSubmitFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PER_GETCOLUMN_LIST", submitColumnsNumber);
            bundle.putSerializable("PER_EPAPER_LIST", (Serializable) subColumnsNewList.get(position).getColumns());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 before the first successful load, which keeps the pager empty.
            return subColumnsNewList != null && subColumnsNewList != null ? subColumnsNewList.size() : 0;
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Example: swiping from page 0 to page 2 calls changeTextColor(2) and
        // changeTextLocation(2), then sets currentItem to 2. A repeated selection of page 2 skips
        // both calls.
        @Override
        public void onPageSelected(int position) {
            if (SubmitSubscribeColumnsActivity.this.pager_layout.getCurrentItem() != position) {
                SubmitSubscribeColumnsActivity.this.pager_layout.setCurrentItem(position);
            }
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Hides the indicator icon and resets the text colour on every tab except id, then shows the
     * icon and the primary colour on tab id. id must be a valid index into all three arrays.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textViewList.length; i++) {
            if (i != id) {
                imageViewsList[i].setVisibility(View.INVISIBLE);
                textViewList[id].setBackgroundResource(R.color.white);
                textViewList[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        imageViewsList[id].setVisibility(View.VISIBLE);
        textViewList[id].setBackgroundResource(R.color.white);
        textViewList[id].setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The target is the tab's top, minus half the visible height, plus half the tab's height,
     * which centres the tab. Example: top 400, tab height 80 and visible height 600 give 400 - 300
     * + 40 = 140. ScrollView clamps the result to its scroll range, so early tabs that give
     * negative values scroll to 0.
     */
    private void changeTextLocation(int clickPosition) {
        int x = (views[clickPosition].getTop() - getScrollViewMiddle()) + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    /**
     * 得到scrollview的可见距离的一半
     */
    private int getScrollViewMiddle() {
        // The value is cached only once it is non-zero. A read taken before layout gives 0 and is
        // retried on the next call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    /**
     * 得到ScrollView的可见距离
     */
    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            // Measured from the view's bounds, so it is 0 until the ScrollView has been laid out.
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }

    /**
     * 得到每个View高度
     */
    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }


    /**
     * The slide-out exit animation is set after finish(), which is where overridePendingTransition
     * applies to the closing activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }


}
