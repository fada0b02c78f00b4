/*
 * Shows a service column as swipeable tabs, one news-list page per visible child column. The
 * launch extras supply the parent id, title and column; initView recolors the toolbar when the
 * header is white and starts a presenter keyed by the column's id. When the presenter returns the
 * child columns, getServiceViewPagerColumns filters them and builds one NewsColumnListFragment per
 * kept column, collecting titles, icon URLs and link URLs in the same order, then wires up the
 * pager adapter, the page listener and the tab layout. showLoading and hideLoading swap the tab
 * container and the spinner; the error callbacks and page-change callbacks do nothing.
 */
package com.calnovex.cms.home.ui.service;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.presenter.ServiceViewPagerNewListPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.view.HomeViewPagerNewsListView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements HomeViewPagerNewsListView, ViewPager.OnPageChangeListener{
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.vp_service_news)
    ViewPager vpServiceNews;
    @Bind(R.id.main_slide_layout)
    TabSlideLayout mainSlideLayout;

    private NewsFragmentPagerAdapter2 pagerAdapter;

    private Column column;                  //传递栏目对象，主要为有的栏目需要修改list的adapter值

    private int theParentColumnId = 0;
    private ServiceViewPagerNewListPresenterIml serviceViewPagerNewListPresenterIml;
    private String theParentColumnName;
    /**
     * titles, iconImagesList and linkUrl run parallel to the fragment list: entry i of each
     * belongs to page i, and they are only appended to, never cleared.
     */
    private ArrayList<String> titles=new ArrayList<String>();// viewpager 标题
    private ArrayList<String> iconImagesList = new ArrayList<String>();
    private ArrayList<String> linkUrl = new ArrayList<String>();

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no thisAttID the id is 0; if the key is present its value has to parse as an
        // integer, or Integer.parseInt throws NumberFormatException.
        theParentColumnId = extras.containsKey("thisAttID")?Integer.parseInt(extras.getString("thisAttID")):0;
        theParentColumnName = extras.getString("columnName");
        NewColumn newColumn = (NewColumn) extras.getSerializable("column");
        column = ExchangeColumnBean.exchangeNewColumn(newColumn);
    }

    @Override
    public void showLoading() {
        // While loading, the tab container is hidden and only the spinner shows; hideLoading
        // reverses both.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initView() {
        // The title and back icon are recolored only when the header color resource equals white;
        // the isShowLogoThemeColor flag then picks white or the theme color, and the same choice
        // is applied to both.
        if(getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)){
            tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white
                    : R.color.theme_color));
            imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return),
                    ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white
                            : R.color.theme_color))));
            // The title text is set only inside this branch.
            tvHomeTitle.setText(theParentColumnName);
        }

        // The presenter is keyed by the converted column's columnId as a string, not by
        // theParentColumnId, so column must be non-null here.
        this.serviceViewPagerNewListPresenterIml = new ServiceViewPagerNewListPresenterIml(mContext,column.columnId+"",this);
        // Starts the presenter once it has been built with this activity as its view.
        this.serviceViewPagerNewListPresenterIml.initialized();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void getServiceViewPagerColumns(NewColumn parentColumn, ArrayList<NewColumn> columns) {
        // parentColumn is not used; only the child columns produce pages.
        initServiceViewPagerNewsListFragments(columns);
    }

    /**
     *  ViewPager 适配器
     * @param columns
     */
    private void initServiceViewPagerNewsListFragments(ArrayList<NewColumn> columns) {
        Fragment newfragment;
        Bundle args1;
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // A null or empty list still reaches the adapter setup below and gives a pager with no
        // pages.
        if (columns != null && columns.size() > 0) {
            for (NewColumn newColumn : columns) {
                // A child becomes a page only if its style matches the news style string, ignoring
                // case, and isHide is 0; for example, children styled news, link and news with
                // isHide 0, 0 and 1 yield a single page, and the skipped children add nothing to
                // any list.
                if ("新闻".equalsIgnoreCase(newColumn.columnStyle) && newColumn.isHide == 0) {
                    iconImagesList.add(newColumn.imgUrl);
                    titles.add(newColumn.columnName);
                    linkUrl.add(newColumn.linkUrl);
                    newfragment = new NewsColumnListFragment();
                    args1 = new Bundle();
                    // Each fragment receives a flag marker and its own converted column through
                    // its arguments bundle.
                    args1.putString("flag", "flag");
                    args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(args1);
                    fragments.add(newfragment);
                }
            }
        }

        /**
         * TabLayout 适配器
         */
        pagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(),fragments,titles,iconImagesList,linkUrl,this);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps every page alive off screen; ViewPager raises any limit below 1 to 1, so an empty
        // fragment list still gets the default.
        vpServiceNews.setOffscreenPageLimit(fragments.size());
        // The tab layout receives the pager, start index 0 and the icon list, which lines up with
        // the pages.
        mainSlideLayout.setViewPager(vpServiceNews,0,iconImagesList);

    }
}
