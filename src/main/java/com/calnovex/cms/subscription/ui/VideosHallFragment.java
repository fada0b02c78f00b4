/*
 * Shows a vertical column of tabs beside a ViewPager of EexamineSubmitFragment pages, with one
 * page per tab. initViewsAndEvents finds the views, attaches an adapter that starts empty and asks
 * the presenter for data. loadColunmsData then builds the tab list, puts first a made-up entry
 * that gathers every sub-column whose keyword is "推荐", inflates one row per entry and refreshes
 * the adapter. Tab clicks move the pager, and the page-change listener recolours the tabs and
 * scrolls the tab column so the selected row is centred. The tab arrays and the adapter's pages
 * are both indexed by subColumnsNewList.
 */
package com.calnovex.cms.subscription.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubscribeColumnsPresenterlml;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideosHallFragment extends BaseFragment implements SubmitSubscribeView, EexamineSubmitFragment.SelectDateCallBackListener {

    /**
     * Container inside scrollView that receives one inflated row per tab.
     */
    private LinearLayout layout_top;
    /**
     * These three arrays are parallel and sized to subColumnsNewList, so index i refers to tab i
     * and to pager page i.
     */
    private ImageView[] imageViewsList;
    private TextView[] textViewList;
    private View[] views;
    /**
     * Last page index handled by onPageSelected; it starts at 0 because tab 0 is highlighted when
     * data loads.
     */
    private int currentItem = 0;
    private ScrollView scrollView;

    private ViewPager pager_layout;//滑动布局
    private PerEpaperAdapter perAdapter;

    private SubscribeColumnsBean ePaperResponse;

    private SubscribeColumnsPresenterlml presenter;

    /**
     * Lazily cached scroll view height and half of it; 0 means not measured yet, so they are
     * recomputed until layout gives a nonzero size.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;

    /**
     * Index 0 is the made-up "推荐" entry, followed by each server column in order; it stays null
     * until the first load, so the adapter reports zero pages.
     */
    private List<SubscribeColumnsBean.ColumnsBeanX> subColumnsNewList;
    private GetSubAndArticlesHotsBean articlesHotsBean;

    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> columnsBeans;
    private SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnBeanX;

    /**
     * Passed to every page as PER_GETCOLUMN_LIST; getBundleExtras replaces it with the intent
     * extra, which is null when the extra is absent.
     */
    private String submitColumnsNumber = "";

    private MaterialProgressBar mLoadingView;
    private LinearLayout mErrorLayout;
    String TAG = "CenterHallFragment";
    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        mErrorLayout.setVisibility(View.VISIBLE);
        // Tapping the error layout retries the request, and loadColunmsData hides the layout
        // again.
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
        Log.e(TAG, "loadColunmsData: "+(subscribeBean != null && subscribeBean.getColumns() != null ? subscribeBean.getColumns().size() : 0) );
        mErrorLayout.setVisibility(View.GONE);
        ePaperResponse = subscribeBean;
        // Nothing is built for a null or empty column list, so the pager keeps its previous pages
        // and count.
        if (ePaperResponse != null && ePaperResponse.getColumns() != null && ePaperResponse.getColumns().size() > 0) {

            /**
             * 汇总关键字为“推荐”的子栏目--开始
             */
            subColumnsNewList = new ArrayList<>();
            // First tab named "推荐" with the fixed column ID 901; its children are collected from
            // all columns below.
            SubscribeColumnsBean.ColumnsBeanX columnsBeanX = new SubscribeColumnsBean.ColumnsBeanX();
            columnsBeans = new ArrayList<>();
            columnBeanX = new SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX();
            columnBeanX.setColumnName("推荐");
            columnBeanX.setColumnID(901);
            columnsBeanX.setColumn(columnBeanX);
            // Every sub-column of every top-level column whose keyword equals "推荐" is added, and a
            // null keyword just fails TextUtils.equals. Example: parents A (a1 推荐, a2) and B (b1
            // 推荐) give [a1, b1].
            for (SubscribeColumnsBean.ColumnsBeanX columnsBean : subscribeBean.getColumns()) {
                for (int i = 0; i < columnsBean.getColumns().size(); i++) {
                    if (TextUtils.equals("推荐", columnsBean.getColumns().get(i).getKeyword())) {
                        columnsBeans.add(columnsBean.getColumns().get(i));
                    }
                }
            }
            columnsBeanX.setColumns(columnsBeans);
            subColumnsNewList.add(columnsBeanX);
            /**
             * 汇总关键字为“推荐”的子栏目--结束
             */
            for (int i = 0; i < subscribeBean.getColumns().size(); i++) {
                subColumnsNewList.add(subscribeBean.getColumns().get(i));
            }
            textViewList = new TextView[subColumnsNewList.size()];
            imageViewsList = new ImageView[subColumnsNewList.size()];

            views = new View[subColumnsNewList.size()];
            for (int i = 0; i < subColumnsNewList.size(); i++) {
                SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnsNewBean = subColumnsNewList.get(i).getColumn();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_history_subscribe, null);
                // The view id holds the tab index; onItemClick reads it back to choose the page.
                view.setId(i);
                TextView textView = view.findViewById(com.wang.avi.R.id.text);
                ImageView imageView = view.findViewById(R.id.iv_itemhistory_lefticon);
                textView.setText(columnsNewBean.getColumnName());
                textViewList[i] = textView;
                int finalI = i;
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
            // Highlights tab 0 to match the pager's first page; index 0 exists because the made-up
            // entry is added first.
            imageViewsList[0].setVisibility(View.VISIBLE);
            textViewList[0].setTextColor(getResources().getColor(R.color.colorPrimary));
            textViewList[0].setBackgroundResource(R.color.white);
            // After this, getCount returns subColumnsNewList.size().
            perAdapter.notifyDataSetChanged();//更新适配器

        }
    }
    /**
     * Uses the view id, which equals position, and switches the pager only when
     * ViewUtil.isFastDoubleClick returns false; onPageSelected then restyles the tabs.
     */
    public void onItemClick(View v, int position) {
        if (!ViewUtil.isFastDoubleClick()) {
            pager_layout.setCurrentItem(v.getId());
        }

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_videos_hall;
    }

    @Override
    protected void initViewsAndEvents() {
        initUI();
        initData();
    }

    private void initData() {
            Log.i(TAG,"加载数据了");
            // Keeps one page on each side of the current one alive.
            pager_layout.setOffscreenPageLimit(1);
            pager_layout.addOnPageChangeListener(onPageChangeListener);
            // The adapter is attached before any data exists and uses the child fragment manager,
            // so its pages belong to this fragment.
            perAdapter = new PerEpaperAdapter(getChildFragmentManager());
            pager_layout.setAdapter(perAdapter);
            refreshView();
    }

    /**
     * Creates the presenter on first use, with this fragment as its view, and reuses it on
     * retries.
     */
    public void refreshView() {
        if (presenter == null) {
            presenter = new SubscribeColumnsPresenterlml(this);
        }
        presenter.videos();
    }

    private void initUI() {
            Log.i(TAG,"初始化了");
            // Views are looked up through the hosting activity rather than through this fragment's
            // own root view.
            scrollView = getActivity().findViewById(R.id.videos_scrlllview);
            pager_layout = getActivity().findViewById(R.id.videos_pager_layout);
            layout_top = getActivity().findViewById(R.id.videos_layout_top);
            mErrorLayout = getActivity().findViewById(R.id.layout_error);
            mLoadingView = getActivity().findViewById(R.id.pro_newslist);

    }


    /**
     * 设置自定义标题内选项文字颜色
     *
     * @param id 标题索引
     */
    private void changeTextColor(int id) {
        // Resets the indicator and text colour on every other tab, then marks tab id; id must be a
        // valid index into the arrays.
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
     * Scrolls so the selected row's centre lines up with the scroll view's centre.
     */
    private void changeTextLocation(int clickPosition) {
        // Example: row top 300, row height 60 and scroll view height 400 give 300 - 200 + 30 =
        // 130.
        int x = (views[clickPosition].getTop() - getScrollViewMiddle()) + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    // 计算scrollview中点
    private int getScrollViewMiddle() {
        // Before layout the height is 0, so the middle stays 0 and is computed again on the next
        // call.
        if (scrollViewMiddle == 0)
            scrollViewMiddle = getScrollViewheight() / 2;
        return scrollViewMiddle;
    }

    // 计算scrollview的高度
    private int getScrollViewheight() {
        // Height is bottom minus top, cached in scrllViewWidth.
        if (scrllViewWidth == 0)
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        return scrllViewWidth;
    }

    /**
     * 获取控件的高度
     */
    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }


    /**
     * 监听滑动布局切换
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the pager only if it is not already on the selected page.
            if (pager_layout.getCurrentItem() != position) {
                pager_layout.setCurrentItem(position);
            }
            // Skips restyling when the same page is reported again.
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }
    };

    /**
     * 订阅的fragmentPagerAdapter
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {
        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so the arguments reflect the data at that moment.
            Fragment fragment = new EexamineSubmitFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PER_GETCOLUMN_LIST", submitColumnsNumber);
            // Passes that tab's sub-column list; the cast only succeeds if the list's runtime
            // class is Serializable.
            bundle.putSerializable("PER_EPAPER_LIST", (Serializable) subColumnsNewList.get(position).getColumns());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages until data has been loaded.
            return subColumnsNewList != null && subColumnsNewList != null ? subColumnsNewList.size() : 0;
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read from the activity's intent, not from the extras bundle passed in.
        submitColumnsNumber = getActivity().getIntent().getStringExtra("submitColumnsNumberJianWu");
    }

    @Override
    public void onSelectDateListener(String Date) {

    }
}
