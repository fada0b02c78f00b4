/*
 * Shows the news tabs for one sub-office or local area, in one of two modes chosen by
 * isOperateCache. With no param, it follows the area cached under getCacheKey and the server's
 * own_area. With a param, it uses the title passed in through setTitle(String, String, boolean).
 * getNewsTab requests tabs only when the user id changed, and a RESULT_OK from the change page
 * clears userId so that the next call fetches again. Results under request code 1 reach
 * newsTabSuccess. In cache mode they pass through handlerCurrentTab and are merged with the
 * locally saved tab order. In param mode the areas are shown as they come.
 */
package com.pribevan.subordinate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.MainTabTitleBean;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.subordinate.activity.NewsSubordinateActivity;
import com.pribevan.utils.Utils;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.fragment.EditNewTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/**
 * description：分局
 * 或者本地
 */
public class SubordinateFragment<P> extends NewsFragment<NewsFragmentPresenter> {
    /**
     * Titles longer than 5 characters are cut to 4 plus "...", so "ABCDEFG" becomes "ABCD..." in
     * the activity title.
     */
    public static final int titleLength = 5;
    /**
     * When the empty layout shows this text, a retry opens the change page instead of reloading.
     */
    public static final String reloadText = "点我选择";
    public static final String DEFAULT_NAME_BY_NULL = "??";
    protected NewsTab currentTab;
    protected GetNewsLocalTabRequest request;
    public boolean isNewsTab;
    @BindView(R2.id.vs_secondLocalTabFragment)
    @Nullable
    ViewStub vs_secondLocalTabFragment;

    /**
     * Set through setTitle(String, String, boolean). When true, initView builds the fragment's own
     * title bar.
     */
    boolean isSingleActivity = false;
    /**
     * The user id the last tab request was made for. null forces the next getNewsTab to fetch.
     */
    String userId;
    protected SubordinateEditTabFragment editTabFragment;
    public String title;
    public String param;

    @Override
    public void addAppBarListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) getNewsTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNewsTab();
    }

    @Override
    protected void getNewsTab() {
        if (presenter == null) return;
        // Fetches only when the account differs from the last one fetched for, so resuming or
        // unhiding does not repeat the request. The tab strip stays hidden until the result
        // arrives.
        if (!presenter.getUserId().equals(userId)) {
            Utils.setVisibility(ll_tabs, View.GONE);
            userId = presenter.getUserId();
            presenter.getSubordinateTab(getRequest());
        }
    }

    @Override
    public boolean isNeedJudgeEnable() {
        return true;
    }

    @Override
    public boolean isInterceptRightClick(MainTabBean bean) {
        return true;
    }

    @Override
    public boolean reLoad(View view) {
        //空布局显示选择提示时跳转选择页
        if (reloadText.equals(((TextView) view).getText().toString())) {
            getRightJumpPath();
            return false;
        }
        // Unlike getNewsTab, a retry always requests, without checking the user.
        reLoadGet();
        return true;
    }

    public void reLoadGet() {
        presenter.getSubordinateTab(getRequest());
    }

    @Override
    public boolean showUnreadCount() {
        return false;
    }

    @Override
    public void setUnderFloorResponse() {
    }

    @Override
    public void setUnderFloorResponse(boolean isReturnTo) {
    }

    @Override
    protected boolean reFlashCurrentTab() {
        return true;
    }

    /**
     * An empty or null param means cache mode: the fragment follows the cached choice.
     */
    public boolean isOperateCache() {
        return TextUtils.isEmpty(param);
    }

    /**
     * Matches SubordinateChangeActivity.cacheSubordinateKey, so a choice saved on that page is
     * read here.
     */
    public String getCacheKey() {
        return "cacheSubordinateKey";
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    protected void showEditNewTabFragment() {
        if (editTabFragment != null)
            editTabFragment.setRequest(getRequest());
        super.showEditNewTabFragment();
    }

    @Override
    @OnClick(R2.id.ll_right)
    public void onClick(View view) {
        // Repeated taps and clicks on hidden views are dropped before dispatch.
        if (ClickTracker.isDoubleClick()) return;
        if (view.getVisibility() != View.VISIBLE) return;
        int i = view.getId();
        if (i == R.id.ll_right) {
            getRightJumpPath();
        } else if (i == R.id.imb_editTab) {
            showEditNewTabFragment();
        }
    }

    /**
     * Created once and reused. The request is refreshed on each call so that the user and city
     * name are current.
     */
    @Override
    public EditNewTabFragment getEditFragment() {
        if (editTabFragment == null)
            editTabFragment = new SubordinateEditTabFragment();
        editTabFragment.setRequest(getRequest());
        return editTabFragment;
    }

    @Override
    public void setMainTabText(TextView mainTabText) {
        super.setMainTabText(mainTabText);
        // A null default lets setTextViewText fall back to title and then to the getTitle
        // resource.
        setTextViewText(mainTabText, null);
    }

    public void setTextViewText(TextView textView, String defaultText) {
        // In cache mode with a cached tab, its name is used. Otherwise the order is title, then
        // defaultText, then the resource. For example, an empty title and a null default give
        // news_subordinate_title, or news_local_title in a LocalFragment.
        currentTab = NewsFragmentPresenter.getCacheChooseSubordinate(getCacheKey());
        if (currentTab != null && isOperateCache()) {
            setTitle(currentTab.name);
            NewsFragmentPresenter.setTabText(currentTab.name, textView);
        } else {
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(defaultText)) defaultText = XSBCoreApplication.getInstance().getString(getTitle());
            } else
                defaultText = title;
            setTitle(defaultText);
        }
    }

    //管理分局偏好
    public GetNewsLocalTabRequest getRequest() {
        // One request object is reused. Its type is set once to 2, while userId and city_name are
        // refreshed on every call.
        if (request == null) {
            request = new GetNewsLocalTabRequest();
            request.type = 2;
        }
        Account account = XSBCoreApplication.getInstance().getAccount();
        request.userId = account == null ? null : account.id;
        if (isOperateCache()) {
            NewsTab cache = NewsFragmentPresenter.getCacheChooseSubordinate(getCacheKey());
            // In cache mode with nothing cached, city_name keeps whatever value it had before.
            if (cache != null)
                request.city_name = cache.name;
        } else {
            request.city_name = title;
        }

        return request;
    }

    //修改偏好跳转地址
    @Override
    public void getRightJumpPath() {
        // currentTab goes out as "STRING_KEY", which SubordinateChangeActivity reads as its
        // current choice. Its RESULT_OK comes back through onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putParcelable("STRING_KEY", currentTab);
        JumpUtils.activityJump(this, getOnChangeCityPath(), bundle, 100);
    }

    public int getTitle() {
        // LocalFragment instances get the local title; every other instance gets the sub-office
        // title.
        if (this instanceof LocalFragment)
            return R.string.news_local_title;
        else
            return R.string.news_subordinate_title;
    }

    public int getOnChangeCityPath() {
        return R.string.SubordinateChangeActivity;
    }

    @Override
    public ViewPagerTabLayout getVtl_vTab(View rootView) {
        ViewPagerTabLayout viewPagerTabLayout = super.getVtl_vTab(rootView);
        // Only for the news tab, and only when both ll_tabs and the stub are bound, the pager tab
        // layout is replaced by the one inflated from the stub.
        if (isNewsTab)
            //不使用底部浮层
            //使用新的二级tab
            if (ll_tabs != null && vs_secondLocalTabFragment != null) {
                //设置容器背景为白色
                ll_tabs.setBackgroundResource(R.color.white);
                //设置容器高度为wrap，使recycleView自然撑开
                ll_tabs.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ll_tabs.setLayoutParams(ll_tabs.getLayoutParams());
                //移除旧的viewpager布局
                if (viewPagerTabLayout != null)
                    ll_tabs.removeView(viewPagerTabLayout);
                // A ViewStub can be inflated only once, so this branch can succeed once per view.
                viewPagerTabLayout = (ViewPagerTabLayout) vs_secondLocalTabFragment.inflate();
                isRecycleViewMarginTop_0 = true;
            }
        return viewPagerTabLayout;
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void newsTabFail(String msg, int errorCode) {
        super.newsTabFail(msg, errorCode);
    }

    @MvpNetResult(netRequestCode = 1)
    public void newsTabSuccess(OtherCityListResponse response) {
        // Delegates so that subclasses can change success handling by overriding
        // subordinateTabSuccess.
        subordinateTabSuccess(response);
    }

    public void subordinateTabSuccess(OtherCityListResponse response) {
        disMissProgress();
        // Cache mode passes dontRefresh false and isLoadMore true, so own_area is saved as the
        // choice and the areas are merged with the saved order. Param mode skips caching and shows
        // the areas directly, with an error state when the response is null.
        if (isOperateCache()) {
            newsTabSuccess(response, false, true);
        } else {
            if (response == null) Utils.showLoadingError(lv_loading, 508);
            showLl_Tabs(response == null ? null : response.areas);
            tabSuccess(response == null ? null : response.areas, null, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK clears userId, which lets getNewsTab pass
        // its user check and fetch again.
        if (resultCode == Activity.RESULT_OK) {
            userId = null;
            getNewsTab();
        }
    }

    @Override
    public void initView(View rootView, NewsFragmentPresenter presenter) {
        Bundle bundle = getArguments();
        // Read before super.initView so that the parent's setup sees the argument.
        if (bundle != null && getArguments().containsKey("isNewsTab"))
            isNewsTab = getArguments().getBoolean("isNewsTab", false);
        super.initView(rootView, presenter);
        if (isSingleActivity) {
            // In its own activity the fragment builds its own title config. header_nav_config gets
            // three lists: an empty one, then the title entry, then the right-side text entry,
            // both entries with id 100.
            MainTabBean bean = new MainTabBean();
            bean.header_nav_config = new ArrayList<>();
            bean.header_nav_config.add(new ArrayList<>());
            List<MainTabTitleBean> titles = new ArrayList<>();
            MainTabTitleBean titleBean = new MainTabTitleBean();
            titleBean.id = 100;
            titleBean.title_name = TextUtils.isEmpty(title) ? getString(getTitle()) : title;
            titles.add(titleBean);
            bean.header_nav_config.add(titles);

            titles = new ArrayList<>();
            titleBean = new MainTabTitleBean();
            titleBean.id = 100;
            titleBean.title_name = getString(R.string.news_fragment_subordinate_title_right_text);
            titles.add(titleBean);
            bean.header_nav_config.add(titles);
            setMainTab(bean);
        }
        // The news tab skips the title setup and hides the edit button; otherwise the button is
        // shown.
        if (!isNewsTab)
            initViewAfter();
        Utils.setVisibility(imb_editTab, isNewsTab ? View.GONE : View.VISIBLE);
        if (isSingleActivity && newsTitleView != null)
            newsTitleView.setBackgroundResource(R.drawable.news_title_bg_default_white);
    }

    public void initViewAfter() {
        isShowRightView();
        //需要根据缓存设置标题和显示偏好本地tab
        if (isOperateCache()) {
            currentTab = NewsFragmentPresenter.getCacheChooseSubordinate(getCacheKey());
            if (currentTab != null)
                setTitle(currentTab.name);
            else
                setTitle(TextUtils.isEmpty(title) ? getString(getTitle()) : title);
        } else {
            setTitle(TextUtils.isEmpty(title) ? getString(getTitle()) : title);
        }
    }

    @Override
    public void onEditFragmentDismiss(List<NewsTab> oderTabs, List<NewsTab> delTabs, boolean oderChange) {
        // The tabs are reordered with unDateTab and saved with the current request. When
        // oderChange is true, nothing is saved here.
        if (!oderChange) {//为请求网络整理切合后台的tab顺序
            unDateTab(oderTabs);
            presenter.saveLocalTab(oderTabs, delTabs, getRequest());
        }
    }

    public void isShowRightView() {
        // With a fixed param in its own activity, the right entry for changing the area is hidden.
        if (!TextUtils.isEmpty(param) && isSingleActivity && newsTitleView != null)
            Utils.setVisibility(newsTitleView.ll_right, View.GONE);
    }

    public void setTitle(String title, String param, boolean isSingleActivity) {
        this.title = title;
        this.param = param;
        this.isSingleActivity = isSingleActivity;
    }

    public void newsTabSuccess(OtherCityListResponse response, boolean dontRefresh, boolean isLoadMore) {
        // handlerCurrentTab returns true when there is no response or no current tab. It has
        // already set the title and the error state, so nothing more is shown.
        if (handlerCurrentTab(response, dontRefresh, isLoadMore)) return;

        setMainTabText(mainTabText);
        //非重新加载时与本地保存的tab合并并保存
        if (!dontRefresh && response != null) {
            // Server areas are merged with the locally saved tab list (the stored answer that
            // saveLocalTab writes), and the merged order is saved back.
            RT<OtherCityListResponse> localResponse = Utils.getCache(NewsApplication.getApiService().getAreaNavIfSuccess(getRequest()));
            List<NewsTab> localTab = localResponse != null && localResponse.data != null ? localResponse.data.areas : null;
            // The merged list replaces response.areas, so the tabs shown below are in the merged
            // order.
            response.areas = presenter.getMatchingData(localTab, response.areas);
            presenter.saveLocalTab(response.areas, null, getRequest());
        }
        tabSuccess(response == null ? null : response.areas, null, 0);
        showLl_Tabs(response != null ? response.areas : null);
        // A null response or an empty area list shows the empty layout.
        if (response == null || Utils.isListEmpty(response.areas))
            showChangeCityEmptyLayout();
    }

    public void showLl_Tabs(List<NewsTab> areas) {
        // The tab strip appears only for more than one area: 0 or 1 hides it, 2 or more shows it.
        Utils.setVisibility(ll_tabs, areas != null && areas.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void showChangeCityEmptyLayout() {
        Utils.showLoadingError(lv_loading, 507);
        // The empty layout's text is replaced after the error state is set.
        if (lv_loading != null && lv_loading.getTv_emptyText() != null)
            lv_loading.getTv_emptyText().setText("没有发现数据~");
    }

    public boolean handlerCurrentTab(OtherCityListResponse response, boolean dontRefresh, boolean isLoadMore) {
        //记录偏好和缓存
        if (isLoadMore) {
            // On a fresh load, own_area becomes the current tab and is cached, even when it is
            // null.
            currentTab = response == null ? null : response.own_area;
            NewsFragmentPresenter.saveCacheChooseSubordinate(getCacheKey(), currentTab);
        }
        //根据缓存设置显示偏好tab
        if (response == null || currentTab == null) {
            // Without a current tab, the title falls back to the given title or the resource, and
            // the main tab text is set from the same resource.
            setTitle(TextUtils.isEmpty(title) ? getString(getTitle()) : title);
            if (mainTabText != null)
                mainTabText.setText(getTitle());
            //重新加载加载不进行显示空布局
            if (!dontRefresh)
                Utils.showLoadingError(lv_loading, 507);
            Utils.setVisibility(ll_tabs, View.GONE);
            return true;
        }
        // A usable response shows the tab strip, and the caller goes on to display the areas.
        Utils.setVisibility(ll_tabs, View.VISIBLE);
        return false;
    }

    public void setTitle(String title) {
        if (newsTitleView == null)
            return;
        // Cuts long titles to titleLength - 1 characters plus "...". Only the activity title uses
        // this short form; the title bar gets the full text.
        String shortTitle = title != null && title.length() > titleLength ? String.format("%s...", title.subSequence(0, titleLength - 1)) : title;
        // With an empty title or no logo view, the middle area is made visible, unless the logo is
        // already showing text.
        if (TextUtils.isEmpty(title) || newsTitleView.rtv_news_titleLogo == null) {//强制显示文字标题
            if (newsTitleView.rtv_news_titleLogo != null && newsTitleView.rtv_news_titleLogo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(newsTitleView.rtv_news_titleLogo.getText()))
                ;//当前碎片logo标题，不需要重新设置
            else
                Utils.setVisibility(newsTitleView.ll_middle, View.VISIBLE);
        } else {
            newsTitleView.setTitleText(title, XSBCoreApplication.getInstance().getResources().getColor(R.color.mvp_news_middle_title_textColor));
            View tvText = newsTitleView.ll_middle == null ? null : newsTitleView.ll_middle.findViewById(R.id.tvText);
            // The full title is written in the middle-title color, and tvText is hidden in its
            // place.
            Utils.setVisibility(tvText, View.INVISIBLE);
        }
        // When hosted by NewsSubordinateActivity, that activity's own title view also gets the
        // short title.
        if (getActivity() instanceof NewsSubordinateActivity)
            ((NewsSubordinateActivity) getActivity()).setTitle(shortTitle);
    }

}
