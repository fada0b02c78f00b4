/*
 * Shows column groups as a vertical list of rows inside a ScrollView, beside a ViewPager that
 * holds one EexamineSubmitFragment per group. initView finds and wires the views, then initData
 * attaches the pager adapter and asks the presenter for data. The presenter answers through
 * loadColunmsData, which puts a synthetic recommended group first, inflates one row per group and
 * refreshes the pager. Rows and pages share one index: a row's view id is its position, tapping a
 * row moves the pager, and the page-change listener restyles the rows and scrolls the selected row
 * to the middle.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.calnovex.cms.subscription.presenter.SubscribeColumnsPresenterlml;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.searchcolumn.ui.SearchColumnsActivity;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.widget.SetIndicatorLine;
import com.calnovex.cms.widget.TypefaceTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SubmitSubscribeColumnsActivity extends BaseFragmentActivity implements SubmitSubscribeView,EexamineSubmitFragment.SelectDateCallBackListener {
    private ViewPager pager_layout;
    private PerEpaperAdapter perAdapter;
    private LinearLayout mErrorLayout;
    private LinearLayout layout_top;
    private MaterialProgressBar mLoadingView;
    private ScrollView scrollView;
    /**
     * Last selected page. It starts at 0 to match row 0, which loadColunmsData styles as selected
     * without going through the listener.
     */
    private int currentItem = 0;
    /**
     * Cached scroll view height and half of that height. A value of 0 means not measured yet, so
     * the getters keep recomputing until layout gives a nonzero size.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    String TAG = SubmitSubscribeColumnsActivity.class.getSimpleName();
    private ImageView[] imageViewsList;
    private TextView[] textViewList;
    private View[] views;
    private SubscribeColumnsPresenterlml presenter;
    private GetSubAndArticlesHotsBean articlesHotsBean;
    /**
     * Groups in display order: the synthetic recommended group at index 0, then each server group.
     * Indexes here match the rows, the pages and the three view arrays.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX> subColumnsNewList;
    private LinearLayout search_activity_subscribe_column;
    private SubscribeColumnsBean ePaperResponse;
    private SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnBeanX;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> columnsBeans;
    /**
     * Passed unchanged to every page under PER_GETCOLUMN_LIST.
     */
    private String submitColumnsNumber="";
    Context mContext = null;
    private TabLayout sub_tablayout;
    private ViewPager sub_viewpager;
    @Override
    protected void initView() {
        // Slides the screen in from the right; both exit paths use the matching slide-out.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with onPause below.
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
        // Closes the screen; leftMoveEvent above does nothing.
        finish();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (pager_layout.getCurrentItem() != position) {
                pager_layout.setCurrentItem(position);
            }
            // Restyles and scrolls only when the selection really changes, so selecting the page
            // already shown does no extra work.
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

    public void initUI() {
        mContext = this;
        mErrorLayout = findViewById(R.id.layout_error);
        TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
        title_view_title.setText(getString(R.string.examine_submit));
        /**
         * 返回
         */
        FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
        ImageView imageLeftBack = findViewById(R.id.image_left_back);
        imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same exit slide that onBackPressed uses.
                overridePendingTransition(0, R.anim.slide_right_out);
                finish();
            }
        });
        mLoadingView = findViewById(R.id.pro_newslist);
        scrollView = findViewById(R.id.scrlllview);
        pager_layout = findViewById(R.id.pager_layout);
        layout_top = findViewById(R.id.layout_top);
        search_activity_subscribe_column = findViewById(R.id.search_activity_subscribe_column);
        search_activity_subscribe_column.setOnClickListener(new View.OnClickListener() {
            private String s;

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubmitSubscribeColumnsActivity.this, SearchColumnsActivity.class);
                try{
                    // Serializes the latest response to JSON for the search screen, which reads it
                    // from the cache under KEY_COLUMNS. Before data arrives the response is null,
                    // which Gson writes as the text null. A failing serialization stores an empty
                    // string, so the search screen still opens.
                    s = new Gson().toJson(ePaperResponse);
                }catch (Exception e){
                    s="";
                }
                mCache.put("KEY_COLUMNS",s);
                startActivity(intent);
            }
        });
        sub_tablayout = findViewById(R.id.sub_tablayout);
        sub_viewpager = findViewById(R.id.sub_viewpager);
    }
    /**
     * Fills the tab pager with three fixed fragments and titles in matching order, then links the
     * TabLayout to it. The indicator sizing is posted so that it runs after the tabs have been
     * created from the pager.
     */
    private void initTabLyout(){
        MyPageAdapter adapter=new MyPageAdapter(getSupportFragmentManager());
        ArrayList<Fragment> datas=new ArrayList<>();
        datas.add(new CenterHallFragment());
        datas.add(new CityHallFragment());
        datas.add(new VideosHallFragment());
        adapter.setData(datas);
        ArrayList<String> titles=new ArrayList<>();
        titles.add(getResources().getString(R.string.center_publish));
        titles.add(getResources().getString(R.string.local_channel));
        titles.add(getResources().getString(R.string.we_media));
        adapter.setTitles(titles);
        sub_viewpager.setAdapter(adapter);

        sub_tablayout.setupWithViewPager(sub_viewpager);
        sub_tablayout.post(new Runnable() {
            @Override
            public void run() {
                SetIndicatorLine.setIndicator(sub_tablayout,16,16);//设置下划线
            }
        });
    }
    @Override
    public void initData() {
        // getCount is 0 until loadColunmsData fills subColumnsNewList and calls
        // notifyDataSetChanged, so the pager starts empty.
        pager_layout.setOffscreenPageLimit(1);
        pager_layout.addOnPageChangeListener(onPageChangeListener);
        perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
        pager_layout.setAdapter(perAdapter);
        refreshView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscribe_column_paper;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        submitColumnsNumber = getIntent().getStringExtra("submitColumnsNumberJianWu");
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void showError(String msg) {
        mErrorLayout.setVisibility(View.VISIBLE);
        // Tapping the error panel retries the load; loadColunmsData hides the panel again.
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
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void refreshView(){
        // Created once and reused by every retry; onDestroy detaches it.
        if (presenter == null) {
            presenter = new SubscribeColumnsPresenterlml(this);
        }
        presenter.start();
    }

    @Override
    public void loadColunmsData(SubscribeColumnsBean subscribeBean) {

        // Logs the group count, or 0 when the response or its list is null.
        Log.e(TAG, "loadColunmsData: " + String.valueOf(subscribeBean != null && subscribeBean.getColumns() != null ? subscribeBean.getColumns().size() : 0));
        mErrorLayout.setVisibility(View.GONE);
        // Kept even when empty, so the search row always sends the latest response.
        ePaperResponse = subscribeBean;
        // With no groups nothing is built, and the rows and pager stay empty.
        if (subscribeBean != null && subscribeBean.getColumns() != null && subscribeBean.getColumns().size() > 0) {
            subColumnsNewList  = new ArrayList<>();
            SubscribeColumnsBean.ColumnsBeanX columnsBeanX = new SubscribeColumnsBean.ColumnsBeanX();
            columnsBeans = new ArrayList<>();
            // Synthetic first group, named with the same keyword that the loop below filters on.
            columnBeanX = new SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX();
            columnBeanX.setColumnName("推荐");
            columnBeanX.setColumnID(901);
            columnsBeanX.setColumn(columnBeanX);
            // Collects, across all groups, each child column whose keyword equals that text. For
            // example, group A with child keywords [推荐, x] and group B with [推荐] give the
            // synthetic group two children. Those children also stay in their own groups.
            for (SubscribeColumnsBean.ColumnsBeanX columnsBean : subscribeBean.getColumns()) {
                for (int i = 0; i < columnsBean.getColumns().size(); i++) {
                    if (TextUtils.equals("推荐", columnsBean.getColumns().get(i).getKeyword())) {
                        columnsBeans.add(columnsBean.getColumns().get(i));
                    }
                }
            }

            columnsBeanX.setColumns(columnsBeans);
            subColumnsNewList.add(columnsBeanX);
            // The server groups follow index 0, so 3 server groups give 4 rows and 4 pages.
            for (int i = 0; i < subscribeBean.getColumns().size(); i++) {
                subColumnsNewList.add(subscribeBean.getColumns().get(i));
            }
            textViewList = new TextView[subColumnsNewList.size()];
            imageViewsList = new ImageView[subColumnsNewList.size()];
            views = new View[subColumnsNewList.size()];
            for (int i = 0; i < subColumnsNewList.size(); i++) {
                SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnsNewBean = subColumnsNewList.get(i).getColumn();
                final View view = LayoutInflater.from(this).inflate(R.layout.item_history_subscribe, null);
                // The row index is stored as the view id; onItemClick reads it back to choose the
                // page.
                view.setId(i);
                TextView textView = view.findViewById(R.id.text);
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
                // Rows are appended after whatever layout_top already holds.
                layout_top.addView(view);
            }
            // Row 0 is styled directly, because currentItem is already 0 and onPageSelected would
            // skip it.
            imageViewsList[0].setVisibility(View.VISIBLE);
            textViewList[0].setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewList[0].setBackgroundResource(R.color.white);
            perAdapter.notifyDataSetChanged();
        }

    }


    private class PerEpaperAdapter extends FragmentPagerAdapter {
        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet. After that the fragment is reused with its first arguments.
            EexamineSubmitFragment fragment = new EexamineSubmitFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PER_GETCOLUMN_LIST", submitColumnsNumber);
            // The page receives its group's child columns. Page 0 gets the recommended aggregate,
            // an ArrayList built above.
            bundle.putSerializable("PER_EPAPER_LIST", (Serializable) subColumnsNewList.get(position).getColumns());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Stays 0 until the first successful load.
            return (subColumnsNewList == null || subColumnsNewList == null) ? 0 : subColumnsNewList.size();
        }
    }

    /**
     * Required by the fragment callback interface; date selection has no effect here.
     */
    @Override
    public void onSelectDateListener(String date) {

    }

    public void onItemClick(View view, int position) {
        // Skips the tap when ViewUtil.isFastDoubleClick reports true. Otherwise changing the page
        // fires onPageSelected, which restyles and scrolls the rows.
        if (!ViewUtil.isFastDoubleClick()) {
            pager_layout.setCurrentItem(view.getId());
        }
    }

    /**
     * Marks row id as selected with a visible icon and primary text colour. Every other row gets a
     * hidden icon and the history text colour.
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
    private void changeTextLocation(int clickPosition) {
        // Scroll offset that centres the row. For example, a row top of 600, a scroll view height
        // of 800 (middle 400) and a row height of 100 give 600 - 400 + 50 = 250, which places the
        // row's centre at the viewport middle.
        int x = (views[clickPosition].getTop() - getScrollViewMiddle()) + (getViewheight(views[clickPosition])) / 2;
        scrollView.smoothScrollTo(0, x);
    }
    private int getScrollViewMiddle() {
        // Computed on first use, after layout, because sizes read before layout are 0.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }
    private int getViewheight(View view) {
        return (view.getBottom() - view.getTop());
    }

    @Override
    public void onBackPressed() {
        // Plays the same slide-out as the title back button after closing.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }
    /**
     * Serves a fixed fragment list with a parallel title list. The count follows datas, so titles
     * needs at least as many entries as datas.
     */
    class MyPageAdapter extends FragmentPagerAdapter{
        ArrayList<Fragment> datas;
        ArrayList<String> titles;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<Fragment> datas){
            this.datas=datas;
        }
        public void setTitles(ArrayList<String> titles){
            this.titles=titles;
        }
        @Override
        public Fragment getItem(int position) {
            // Returns null when no list has been set. getCount is then 0, so the pager asks for no
            // items.
            return datas==null?null:datas.get(position);
        }

        @Override
        public int getCount() {
            return datas==null?0:datas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles==null?null:titles.get(position);
        }
    }
}
