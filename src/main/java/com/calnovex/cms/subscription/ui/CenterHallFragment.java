/*
 * Turns subscription column data from the presenter into a vertical strip of column headers inside
 * a ScrollView, linked to a ViewPager with one child page per column. initViewsAndEvents finds the
 * views in the host activity, attaches the page listener and adapter, then asks the presenter for
 * data through start(). loadColunmsData adds a synthetic "推荐" entry in front of the received
 * groups, inflates one header per entry and refreshes the adapter. Tapping a header moves the
 * pager, and the page listener restyles the headers and scrolls the strip. Index i means the same
 * column in subColumnsNewList, the header arrays, the header view id and the pager.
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

/**
 * 中央大厅栏目
 */
public class CenterHallFragment extends BaseFragment implements SubmitSubscribeView, EexamineSubmitFragment.SelectDateCallBackListener {
    /**
     * Created on the first refreshView call and reused by every retry from the error layout.
     */
    private SubscribeColumnsPresenterlml presenter;
    private SubscribeColumnsBean ePaperResponse;
    private PerEpaperAdapter perAdapter;
    private List<SubscribeColumnsBean.ColumnsBeanX> subColumnsNewList;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> columnsBeans;
    private SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnBeanX;
    private GetSubAndArticlesHotsBean articlesHotsBean;

    //订阅栏目列表固定头部
    private TextView[] textViewList;
    private ImageView[] imageViewsList;
    private View[] views;
    /**
     * Index of the highlighted header; it starts at 0 to match the default selection made in
     * loadColunmsData.
     */
    private int currentItem = 0;
    /**
     * Cached ScrollView height and half of it; 0 means not measured yet, so they are computed on
     * first use.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    /**
     * Read from the host activity's intent in getBundleExtras and given to every page as
     * "PER_GETCOLUMN_LIST".
     */
    private String submitColumnsNumber = "";
    private ViewPager pager_layout;
    private ScrollView scrollView;
    private LinearLayout layout_top;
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
        // Tapping the error layout reloads through refreshView; a later loadColunmsData call hides
        // the layout again.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        Log.e(TAG, "loadColunmsData: " + (subscribeBean != null && subscribeBean.getColumns() != null ? subscribeBean.getColumns().size() : 0));
        mErrorLayout.setVisibility(View.GONE);
        // The response is stored even when empty, but the early return below then leaves the
        // headers and pager as they were.
        ePaperResponse = subscribeBean;
        if (subscribeBean == null || subscribeBean.getColumns() == null || subscribeBean.getColumns().size() <= 0) {
            return;
        }
        subColumnsNewList = new ArrayList<>();
        SubscribeColumnsBean.ColumnsBeanX columnsBeanX = new SubscribeColumnsBean.ColumnsBeanX();
        columnsBeans = new ArrayList<>();

        // The synthetic first entry gets the name "推荐" and id 901; its page collects recommended
        // sub-columns from every group.
        columnBeanX = new SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX();
        columnBeanX.setColumnName("推荐");
        columnBeanX.setColumnID(901);
        columnsBeanX.setColumn(columnBeanX);

        // TextUtils.equals treats a null keyword as no match. Example: groups with 3 and 2
        // sub-columns, one of each tagged "推荐", give the recommended page 2 items.
        for (SubscribeColumnsBean.ColumnsBeanX columnsBean : subscribeBean.getColumns()) {
            for (int i = 0; i < columnsBean.getColumns().size(); i++) {
                if (TextUtils.equals("推荐", columnsBean.getColumns().get(i).getKeyword())) {
                    columnsBeans.add(columnsBean.getColumns().get(i));
                }
            }
        }
        columnsBeanX.setColumns(columnsBeans);
        subColumnsNewList.add(columnsBeanX);

        // Server groups follow the synthetic entry, so group k lands at index k+1; 4 groups give 5
        // headers and 5 pages.
        for (int i = 0; i < subscribeBean.getColumns().size(); i++) {
            subColumnsNewList.add(subscribeBean.getColumns().get(i));
        }
        textViewList = new TextView[subColumnsNewList.size()];
        imageViewsList = new ImageView[subColumnsNewList.size()];
        views = new View[subColumnsNewList.size()];
        for (int i = 0; i < subColumnsNewList.size(); i++) {
            final SubscribeColumnsBean.ColumnsBeanX.ColumnBeanX columnsNewBean = subColumnsNewList.get(i).getColumn();
            View viewTitle = LayoutInflater.from(getActivity()).inflate(R.layout.item_history_subscribe, null);
            // onItemClick reads this id back as the page index, so it must equal the position in
            // subColumnsNewList.
            viewTitle.setId(i);
            TextView textView = viewTitle.findViewById(R.id.text);
            ImageView iv_lefticon = viewTitle.findViewById(R.id.iv_itemhistory_lefticon);
            textView.setText(columnsNewBean.getColumnName());
            textViewList[i] = textView;
            final int finalI = i;
            viewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view, finalI);
                }
            });
            imageViewsList[i] = iv_lefticon;
            views[i] = viewTitle;
            layout_top.addView(viewTitle);
        }
        // 默认选中第一个栏目
        imageViewsList[0].setVisibility(View.VISIBLE);
        textViewList[0].setTextColor(getResources().getColor(R.color.colorPrimary));
        textViewList[0].setBackgroundResource(R.color.white);

        // Makes the adapter's getCount read the new list size so the pager builds pages for it.
        perAdapter.notifyDataSetChanged();
    }

    /**
     * The page comes from the tapped view's id, not from position. Taps for which
     * ViewUtil.isFastDoubleClick returns true are ignored.
     */
    public void onItemClick(View v, int position) {
        if (!ViewUtil.isFastDoubleClick()) {
            // Changing the page fires onPageSelected, which restyles the headers and scrolls the
            // strip.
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
        return R.layout.fragment_center_hall;
    }

    @Override
    protected void initViewsAndEvents() {
        initUI();
        initData();
    }

    /**
     * The listener and adapter are attached before refreshView, so an adapter already exists when
     * loadColunmsData calls notifyDataSetChanged.
     */
    private void initData() {
        Log.i(TAG, "加载数据了");
        pager_layout.setOffscreenPageLimit(1);
        pager_layout.addOnPageChangeListener(onPageChangeListener);
        perAdapter = new PerEpaperAdapter(getChildFragmentManager());
        pager_layout.setAdapter(perAdapter);
        refreshView();
    }

    public void refreshView() {
        if (presenter == null) {
            presenter = new SubscribeColumnsPresenterlml(this);
        }
        presenter.start();
    }

    /**
     * Views are looked up through getActivity(), so the activity's layout must already contain
     * these ids when initViewsAndEvents runs.
     */
    private void initUI() {
        Log.i(TAG, "初始化了");
        scrollView = getActivity().findViewById(R.id.scrlllview);
        pager_layout = getActivity().findViewById(R.id.pager_layout);
        layout_top = getActivity().findViewById(R.id.layout_top);
        mErrorLayout = getActivity().findViewById(R.id.layout_error);
        mLoadingView = getActivity().findViewById(R.id.pro_newslist);
    }
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        //页面监听
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // 设置当前选中的是哪个
            if (pager_layout.getCurrentItem() != arg0) {
                pager_layout.setCurrentItem(arg0);
            }
            // Styling and scrolling run only when the index actually changes; currentItem is
            // updated afterwards.
            if (currentItem != arg0) {
                //修改字体颜色
                changeTextColor(arg0);
                //字体改变位置
                changeTextLocation(arg0);
            }
            currentItem = arg0;
        }
    };

    //改变选中状态以及字体颜色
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

    //改变栏目的位置
    private void changeTextLocation(int clickPosition) {
        // Scrolls so the header's center sits at the strip's middle. Example: top 600, strip
        // height 800 (middle 400), header height 100 gives y = 600 - 400 + 50 = 250.
        int y = views[clickPosition].getTop() - getScrollViewMiddle() + (getViewheight(views[clickPosition]) / 2);
        scrollView.smoothScrollTo(0, y);


    }

    //获取ScrollView的中间点,计算一次之后直接返回中间值
    private int getScrollViewMiddle() {
        // If the ScrollView has not been laid out yet, the height is 0, nothing is cached and the
        // value is computed again on the next call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    //获取ScrollView高度
    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }

    //获得View的高度
    private int getViewheight(View view) {
        return (view.getBottom() - view.getTop());
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

        // The extras argument is ignored; the value comes from the activity intent and is null if
        // that extra is absent.
        submitColumnsNumber = getActivity().getIntent().getStringExtra("submitColumnsNumberJianWu");
    }

    @Override
    public void onSelectDateListener(String id) {
    }


    /**
     * Pages are EexamineSubmitFragment instances, each given the sub-column list of its entry in
     * subColumnsNewList.
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {
        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions that have no fragment in the
            // child fragment manager yet.
            Fragment fragment = new EexamineSubmitFragment();
            Bundle args = new Bundle();
            args.putString("PER_GETCOLUMN_LIST", submitColumnsNumber);
            // The cast needs the list to be Serializable; the synthetic entry's list is an
            // ArrayList.
            args.putSerializable("PER_EPAPER_LIST", (Serializable) subColumnsNewList.get(position).getColumns());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 until the first non-empty load, so the pager shows no pages before then.
            return !(subColumnsNewList != null && subColumnsNewList != null) ? 0 : subColumnsNewList.size();
        }
    }
}
