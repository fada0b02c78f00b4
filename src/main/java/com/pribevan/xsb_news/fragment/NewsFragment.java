/*
 * Runs the home news screen. It requests the channel list through the presenter, keeps the
 * channels not marked collapsed, and hands them to NewsTabPagerAdapter behind a ViewPager tied to
 * the tab strip. Page changes reach NewsFragmentPagerListener first, which reads beforeIndex, and
 * then a second listener that updates it. The channel editor returns its kept and removed channels
 * through onEditFragmentDismiss. The header colour, title alpha and under-floor panels are driven
 * by calls from the channel pages and by settings stored on the application object.
 */
package com.pribevan.xsb_news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.underFloor.NewsHeaderUnderFloorView;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.INewsFragment;
import com.pribevan.xsb_news.NewsFragmentPagerListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The news tab of the home screen: the channel bar (app_nav/list) over a pager of channel pages,
 * the channel editor, the header image behind the title and the "minus one floor" panel.
 */
public class NewsFragment<P> extends BaseTitleFragment<NewsFragmentPresenter> implements INewsFragment, LoadingView.ReloadListener, View.OnClickListener {
    @Nullable
    @BindView(R2.id.ll_tabs)
    public LinearLayout ll_tabs;
    @Nullable
    @BindView(R2.id.lv_loading)
    public LoadingView lv_loading;
    @Nullable
    @BindView(R2.id.imb_editTab)
    public View imb_editTab;
    @Nullable
    @BindView(R2.id.mvp_news)
    public ViewPager mvp_news;
    @Nullable
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Nullable
    @BindView(R2.id.newHeaderAppBar)
    AppBarLayout newHeaderAppBar;
    @Nullable
    @BindView(R2.id.img_headerBg)
    ImageView img_headerBg;
    @Nullable
    @BindView(R2.id.newsHeaderUnderFloorView)
    NewsHeaderUnderFloorView newsHeaderUnderFloorView;
    @Nullable
    @BindView(R2.id.news_underFloorView_id)
    public NewsUnderFloorView underFloorView;
    @Nullable
    @BindView(R2.id.fl_inputCode)
    View fl_inputCode;

    /**
     * Set to mvp_news in initView; the rest of the class goes through this reference.
     */
    public ViewPager viewPager;
    public NewsTabPagerAdapter pagerAdapter;
    public ViewPagerTabLayout vtl_vTab;
    public EditNewTabFragment editNewTabFragment;
    public boolean hasUnderFloorData;
    public boolean hasHeaderUnderFloor;
    public int imgHeaderHeight;
    protected boolean isRecycleViewMarginTop_0;
    private NewsFragmentPagerListener pageChangeListener;
    /**
     * Stays -1 until the first page selection.
     */
    private int beforeIndex = -1;
    /**
     * When false, initView skips the first channel request; it must be set through
     * setInitViewGetTab before the view is created.
     */
    private boolean initViewGetTab = true;
    /**
     * When false, initNavTitle always resets the header and changeImg_headerBg does nothing.
     */
    private boolean showNavBg = true;
    /**
     * When set by a parent, these views are used in place of this fragment's own header image and
     * title view.
     */
    private View parentImgHeader;
    private View parentTitleView;
    /**
     * Kept so that onDestroy can unregister the same receiver.
     */
    private NewsFragmentPresenter.LoginBroadcast loginBroadcast;

    @Override
    public void initView(View rootView, NewsFragmentPresenter presenter) {
        viewPager = mvp_news;
        if (lv_loading != null) lv_loading.setListener(this);
        vtl_vTab = getVtl_vTab(rootView);
        pagerAdapter = new NewsTabPagerAdapter(getChildFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            // The reference is kept so that tabSuccess can report the first selection itself.
            viewPager.addOnPageChangeListener(pageChangeListener = new NewsFragmentPagerListener(this));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Runs after the loading listener above, which reads the previous index.
                    beforeIndex = position;
                }
            });
            if (vtl_vTab != null) vtl_vTab.setupWithViewPager(viewPager);
        }
        if (imb_editTab != null) imb_editTab.setOnClickListener(this);
        // A pull-to-refresh reloads only the current channel page, or the channel list when there
        // are no pages yet.
        if (smartRefreshLayout != null) smartRefreshLayout.setOnRefreshListener(layout -> notifyFragmentFlash());
        addAppBarListener();
        setUnderFloorResponse();
        // Registered only when a presenter exists; a login triggers
        // registerLoginBroadcastCallback, which reloads the channels.
        if (presenter != null) loginBroadcast = presenter.registerLoginBroadcast();
        if (initViewGetTab) getNewsTab();
    }

    /**
     * The tab strip: the ViewPagerTabLayout inside ll_tabs.
     */
    public ViewPagerTabLayout getVtl_vTab(View rootView) {
        // Only direct children of ll_tabs are searched and the first ViewPagerTabLayout wins; the
        // result is null when there is none.
        if (ll_tabs == null) return null;
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            if (ll_tabs.getChildAt(i) instanceof ViewPagerTabLayout) return (ViewPagerTabLayout) ll_tabs.getChildAt(i);
        }
        return null;
    }

    protected void getNewsTab() {
        if (presenter != null) presenter.getNewsTab();
    }

    @MvpNetResult(netRequestCode = 1)
    public void newsTabSuccess(NewsTabResponse response) {
        // The progress dialog is closed before the list is checked, so it also closes when the
        // result is empty.
        disMissProgress();
        List<NewsTab> tabs = new ArrayList<>();
        int selected = 0;
        if (response != null && response.app_nav != null) {
            for (NewsTab tab : response.app_nav) {
                // The selected index counts only kept channels. For example, app_nav [A collapsed,
                // B, C selected] gives tabs [B, C] and selected 1; when several are marked, the
                // last one wins.
                if (tab.collapsed) continue;
                if (tab.selected) selected = tabs.size();
                tabs.add(tab);
            }
        }
        if (tabs.isEmpty()) {
            // A response with no visible channel is shown as a load error with code 507, and the
            // pager is left unchanged.
            Utils.showLoadingError(lv_loading, 507);
            return;
        }
        if (lv_loading != null) lv_loading.stopLoading();
        tabSuccess(tabs, null, selected);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void newsTabFail(String msg, int errorCode) {
        disMissProgress();
        Utils.showLoadingError(lv_loading, errorCode);
    }

    /**
     * Shows the channels and selects the one at isSelected.
     */
    public void tabSuccess(List<NewsTab> currentTabs, List<NewsTab> sndTabs, int isSelected) {
        unDateTab(currentTabs);
        // With no pager or no pages there is nothing to select.
        if (viewPager == null || pagerAdapter.getCount() == 0) return;
        // An out-of-range index falls back to the first page; for example, isSelected 5 with 3
        // pages selects 0.
        int index = isSelected >= 0 && isSelected < pagerAdapter.getCount() ? isSelected : 0;
        // Selection is deferred by 30 ms, so it runs after the adapter change has been applied.
        viewPager.postDelayed(() -> {
            if (viewPager == null) return;
            viewPager.setCurrentItem(index, false);
            // ViewPager reports no selection for the page that is already current.
            if (pageChangeListener != null) pageChangeListener.onPageSelectedInvoke(index);
        }, 30);
    }

    /**
     * Puts these channels in the pager, reusing the pages of channels it already holds.
     */
    public void unDateTab(List<NewsTab> tabs) {
        if (pagerAdapter == null) return;
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        List<NewsTab> list = tabs == null ? null : new ArrayList<>(tabs);
        // The offscreen limit equals the channel count, at least 1, so every channel page stays
        // alive; for example, 6 channels gives a limit of 6.
        if (viewPager != null) viewPager.setOffscreenPageLimit(Math.max(1, Utils.getSize(list)));
        // Tab animation is off while the adapter changes and is switched back on afterwards.
        if (vtl_vTab != null) vtl_vTab.setNeedAnim(false);
        pagerAdapter.updateTabs(list, isRecycleViewMarginTop_0, -1);
        pagerAdapter.notifyDataSetChanged();
        if (vtl_vTab != null) vtl_vTab.setNeedAnim(true);
        // The tab bar is hidden when the list is null or empty.
        Utils.setVisibility(ll_tabs, Utils.getSize(list) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public NewsTabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int getBeforeIndex() {
        return beforeIndex;
    }

    /**
     * Reloads the page on show.
     */
    @Override
    public void notifyFragmentFlash() {
        // With no pages yet, a refresh fetches the channel list instead.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            getNewsTab();
            return;
        }
        // Falls back to page 0 when there is no pager.
        NewsTabFragment current = pagerAdapter.getFragment(viewPager == null ? 0 : viewPager.getCurrentItem());
        if (current != null) current.notifyFragmentFlash();
    }

    @Override
    public boolean reLoad(View view) {
        getNewsTab();
        return true;
    }

    /**
     * Whether a disabled channel shows the "not available" page instead of its list.
     */
    public boolean isNeedJudgeEnable() {
        return false;
    }

    protected boolean reFlashCurrentTab() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imb_editTab) showEditNewTabFragment();
    }

    public EditNewTabFragment getEditFragment() {
        // Created once and reused, so each opening shows the same editor instance.
        if (editNewTabFragment == null) editNewTabFragment = new EditNewTabFragment();
        return editNewTabFragment;
    }

    /**
     * Opens the channel editor over the screen with the channels shown now.
     */
    protected void showEditNewTabFragment() {
        if (getActivity() == null || pagerAdapter == null) return;
        editNewTabFragment = getEditFragment();
        // The editor receives the pager's current channels each time it opens, so it starts from
        // what is shown.
        editNewTabFragment.setNewsFragment(this, pagerAdapter.getTabs());
        // The editor is added to the activity's android.R.id.content only when not already added;
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        if (!editNewTabFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, editNewTabFragment).commitAllowingStateLoss();
        }
    }

    /**
     * The editor closed: unless only the selection changed, show the kept channels in their new
     * order and save them (app_nav/update_by_user).
     */
    public void onEditFragmentDismiss(List<NewsTab> oderTabs, List<NewsTab> delTabs, boolean oderChange) {
        // EditNewTabFragment passes true when the kept list equals the list it started with and
        // nothing was removed; only then is nothing applied or saved. Removing one channel makes
        // the removed list non-empty, so the flag is false and the pager is updated and saved.
        if (!oderChange) {
            unDateTab(oderTabs);
            presenter.saveNewsTab(oderTabs, delTabs);
        }
    }

    public void addAppBarListener() {
        if (newHeaderAppBar == null) return;
        // The cast picks the AppBarLayout offset-listener overload for the lambda.
        newHeaderAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            // Pull-to-refresh only while the header is fully open.
            if (smartRefreshLayout != null) smartRefreshLayout.setEnableRefresh(offset == 0);
        });
    }

    public void closeNewHeaderAppBar() {
        if (newHeaderAppBar != null) newHeaderAppBar.setExpanded(false, false);
    }

    public void closeSmartRefreshLayout(int delayed) {
        if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh(delayed);
    }

    /**
     * Reads the "minus one floor" settings the app loaded (minus1floor/config).
     */
    public void setUnderFloorResponse() {
        setUnderFloorResponse(false);
    }

    public void setUnderFloorResponse(boolean isReturnTo) {
        // Whatever was stored under this id is read back; an object of any other type counts as no
        // data.
        Object response = XSBCoreApplication.getInstance().getTag(R.id.news_main_NewsUnderFloorResponse, false);
        // Boolean.TRUE.equals treats a null getOpen as switched off.
        hasUnderFloorData = response instanceof NewsUnderFloorResponse && ((NewsUnderFloorResponse) response).config != null
                && Boolean.TRUE.equals(((NewsUnderFloorResponse) response).config.getOpen());
        // Type 0 uses the header panel; with data present, any other type uses underFloorView
        // instead. For example, an open config of type 1 shows underFloorView and hides the header
        // panel.
        hasHeaderUnderFloor = hasUnderFloorData && ((NewsUnderFloorResponse) response).underFloorType == 0;
        if (newsHeaderUnderFloorView != null) {
            newsHeaderUnderFloorView.setNewsFragment(this);
            Utils.setVisibility(newsHeaderUnderFloorView, hasHeaderUnderFloor ? View.VISIBLE : View.GONE);
            if (hasHeaderUnderFloor) newsHeaderUnderFloorView.initUnderFloorDataView();
        }
        Utils.setVisibility(underFloorView, hasUnderFloorData && !hasHeaderUnderFloor ? View.VISIBLE : View.GONE);
    }

    public NewsUnderFloorView getUnderFloorView() {
        return underFloorView;
    }

    public void openUnderFloorView(boolean open) {
        // Does nothing without the view or without open under-floor data.
        if (underFloorView == null || !hasUnderFloorData) return;
        if (open) underFloorView.open();
        else underFloorView.close();
    }

    public boolean isHide() {
        // True when the fragment is hidden or not currently visible.
        return isHidden() || !isVisible();
    }

    public void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * A channel page came in front: reset the header behind the title for it.
     */
    public void initNavTitle(NewsTabFragment fragment) {
        // The header is reset to transparent with height 0 only when there is no banner or nav
        // backgrounds are off; otherwise it is left for changeImg_headerBg.
        if (!showNavBg || fragment == null || fragment.getCurrentBanner() == null) {
            setHeaderImageBg(fragment, Color.TRANSPARENT);
            setImg_headerBgHeight(0);
        }
    }

    public void childFragmentHasLoadSuccess(View headerView) {
    }

    public void setImg_headerBgHeight(int height) {
        View header = getHeaderImageView();
        if (header == null) return;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Layout params are reassigned only when the height differs, which avoids a needless
        // relayout.
        if (lp != null && lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    public void setImg_headerBgHeightScale(float scale, XRecyclerView recyclerView) {
        View header = getHeaderImageView();
        // Alpha is 1 - scale clamped to [0, 1]; for example, scale 0.3 gives 0.7 and scale 1.5
        // gives 0.
        if (header != null) header.setAlpha(Math.max(0f, Math.min(1f, 1f - scale)));
    }

    public void setHeaderImageBg(NewsTabFragment fragment, int color) {
        View header = getHeaderImageView();
        if (header != null) header.setBackgroundColor(color);
    }

    public void setTitleBgViewAlpha(float alpha, NewsBeanBanner banner, NewsTabFragment fragment) {
        View title = parentTitleView != null ? parentTitleView : newsTitleView;
        // mutate keeps the alpha change from reaching other views that share the drawable's state;
        // an alpha of 0.5 becomes 127.
        if (title != null && title.getBackground() != null) title.getBackground().mutate().setAlpha((int) (alpha * 255));
    }

    /**
     * Takes the colour of the banner shown at the top of a channel page behind the title.
     */
    public void changeImg_headerBg(NewsTabFragment fragment, NewsBeanBanner banner) {
        if (!showNavBg || banner == null) return;
        try {
            // An empty colour gives transparent; a string parseColor cannot read throws
            // IllegalArgumentException, which falls back to transparent below.
            setHeaderImageBg(fragment, android.text.TextUtils.isEmpty(banner.bg_color) ? Color.TRANSPARENT : Color.parseColor(banner.bg_color));
        } catch (IllegalArgumentException e) {
            setHeaderImageBg(fragment, Color.TRANSPARENT);
        }
    }

    private View getHeaderImageView() {
        // A header view set by a parent takes precedence over this fragment's own.
        return parentImgHeader != null ? parentImgHeader : img_headerBg;
    }

    public void setParentChangeImgHeader(View imgHeader) {
        parentImgHeader = imgHeader;
    }

    public void setParentChangeTitleView(View titleView) {
        parentTitleView = titleView;
    }

    public void setInitViewGetTab(boolean initViewGetTab) {
        this.initViewGetTab = initViewGetTab;
    }

    public void setNewsTitleTabFragmentShowNavBg(boolean showNavBg) {
        this.showNavBg = showNavBg;
    }

    /**
     * Shows the invite-code bar when the app's settings turn invitations on.
     */
    public void showInputCodeLayout() {
        Object invite = XSBCoreApplication.getInstance().getTag(R.id.invite_switch, false);
        // The invite bar is visible only when the stored switch is Boolean.TRUE and the user is
        // logged in.
        Utils.setVisibility(fl_inputCode, Boolean.TRUE.equals(invite) && XSBCoreApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    public void setAndroidNativeLightStatusBar() {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) com.pribevan.mvp.utils.StatusBarUtils.setStatusBarTextColor(getActivity(), titleView);
    }

    /**
     * After a login the channels are the user's own: load them again.
     */
    public void registerLoginBroadcastCallback() {
        getNewsTab();
    }

    @Override
    public void onDestroy() {
        if (loginBroadcast != null) {
            // Unregisters the receiver the presenter returned from the application-wide
            // LocalBroadcastManager before the fragment is destroyed.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(XSBCoreApplication.getInstance()).unregisterReceiver(loginBroadcast);
        }
        super.onDestroy();
    }
}
