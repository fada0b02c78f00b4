package com.pribevan.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.bean.AnalyticsBean;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.news_title.NewsTitleViewCreateView;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * A bottom tab's page with the home title bar: when its layout has a newsTitleView_parent, a
 * NewsTitleView is built there from the tab's MainTabBean (with the background image civ_titleBg
 * behind it) before initView, and kept in NewsTitleUtils so the app can update it.
 */
public abstract class BaseTitleFragment<P extends IBasePresenter> extends BaseFragment<P> {
    public NewsTitleView newsTitleView;
    public ImageView civ_titleBg;
    /** The height of the title bar (status bar included), once laid out. */
    public int titleHeight;

    /** Extras that mark a page opened from an ad or recommendation on the home screen. */
    public static Bundle getAdviseBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdvise", true);
        bundle.putString("fromPage", "首页");
        return bundle;
    }

    /** Reports a click on a home floating icon or recommended item. */
    public static void onHomeFloatViewItemClickAnalytics(Object from, AnalyticsBean bean) {
        if (bean != null) LogUtils.log("home click " + bean.pageName + " " + bean.title + " " + bean.url);
    }

    /** The text view of the tab in the bottom bar that opened this page. */
    public TextView mainTabText;

    public void setMainTabText(TextView mainTabText) {
        this.mainTabText = mainTabText;
    }

    /** Rebuilds the title bar for a tab. */
    public void setMainTab(MainTabBean bean) {
        setMainTabBean(bean);
        if (newsTitleView != null) newsTitleView.setMainTab(bean);
    }

    /** true: a tap on the title's right item goes to {@link #getRightJumpPath()} instead of its link. */
    public boolean isInterceptRightClick(MainTabBean bean) {
        return false;
    }

    public void getRightJumpPath() {
    }

    /** Loads the page's data (first load, refresh or next page); pages with a list override it. */
    public void loadData(com.pribevan.view.xrecyclerview.LoadType type) {
    }

    public boolean showUnreadCount() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initNewsTitleView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initNewsTitleView(View view) {
        View parent = view.findViewById(R.id.newsTitleView_parent);
        MainTabBean bean = getMainTabBean();
        if (!(parent instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) parent;
        civ_titleBg = new ImageView(view.getContext());
        civ_titleBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        civ_titleBg.setVisibility(View.GONE);
        group.addView(civ_titleBg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newsTitleView = new NewsTitleView(view.getContext());
        newsTitleView.baseFragment = this;
        if (getActivity() instanceof BaseActivity) newsTitleView.baseActivity = (BaseActivity) getActivity();
        newsTitleView.initTitleTabLayout = getNewsTitleViewInitTitleTabLayout();
        group.addView(newsTitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        newsTitleView.setMainTab(bean);
        newsTitleView.post(() -> titleHeight = newsTitleView.getHeight());
        NewsTitleUtils.getInstance().getFragmentMap().put(bean != null && bean.url != null ? bean.url : getClass().getName(), this);
    }

    @Override
    public MainTabBean getMainTabBean() {
        MainTabBean bean = super.getMainTabBean();
        if (bean == null && getArguments() != null && getArguments().getParcelable("ON_GET_NEWS_TITLE_DATA_KEY") instanceof MainTabBean) {
            bean = getArguments().getParcelable("ON_GET_NEWS_TITLE_DATA_KEY");
            setMainTabBean(bean);
        }
        return bean;
    }

    /**
     * Restyles the title bar items for a title mode (1 normal; 2, 3 over a top banner), e.g. after
     * the page scrolled under it.
     */
    public void setTitle_mode(int titleModel, boolean hasHomePageMarginTopBanner) {
        if (newsTitleView == null) return;
        for (android.widget.LinearLayout row : new android.widget.LinearLayout[]{newsTitleView.ll_left, newsTitleView.ll_middle, newsTitleView.ll_right}) {
            NewsTitleViewCreateView.Companion.setViewMode(newsTitleView.mainTabBean, newsTitleView, row, titleModel, hasHomePageMarginTopBanner, 0);
        }
    }

    /** The unread count on the title bar. */
    public void updateMessageCount() {
        if (newsTitleView != null) newsTitleView.updateSidebarMessage(XSBCoreApplication.getInstance().getUnReadMessageCount());
    }

    /** Whether the page reaches to the bottom, under the tab bar (no bottom padding). */
    public boolean getPaddingBottom_zero() {
        return false;
    }

    /** How the home floating icon shows on this page (1 shown). */
    public int isShowHomeFloatView() {
        return 1;
    }

    public boolean isNewsTitleTabFragment() {
        return false;
    }

    /** Receives the channel strip of a title bar with channel tabs; none by default. */
    public NewsTitleView.InitTitleTabLayout getNewsTitleViewInitTitleTabLayout() {
        return null;
    }

    /** Whether the page loads its data as soon as its views are set up. */
    public boolean isInitLoadData() {
        return true;
    }

    /** The page's list scrolled or changed its scroll state; the title bar may follow it. */
    public void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onDestroyView() {
        NewsTitleUtils.getInstance().getFragmentMap().values().remove(this);
        super.onDestroyView();
    }
}
