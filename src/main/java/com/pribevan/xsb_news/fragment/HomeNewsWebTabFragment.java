/*
 * A home-screen tab fragment that shows a configured web page in a BaseWebView instead of a news
 * list. loadData builds the page once, guarded by the inherited hasLoad flag: it picks the share
 * icon from the title bar's status-bar state, registers the web view with the hosting
 * BaseActivity, and hands the URL to the presenter, which returns the JavaScript bridge object.
 * Location, permission, activity-result and login callbacks are then forwarded to the web view,
 * that bridge object and the JsProxy. notifyFragmentFlash clears hasLoad so the next loadData
 * rebuilds the page, and onDestroy releases the web view and proxy.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 首页菜单web的fragment
 */
public class HomeNewsWebTabFragment extends HomeNewsTabFragment<NewsFragmentPresenter> implements IProgressWebView, View.OnClickListener {

    @BindView(com.pribevan.xsb_news.R2.id.pb_load)
    ProgressBar pb_load;
    @BindView(com.pribevan.xsb_news.R2.id.bwv_news_tab)
    BaseWebView bwv_news_tab;
    /**
     * Rebuilt on every accepted share click, so it holds only the most recently shared page.
     */
    UMengToolsInit.ShareBean shareBean;

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        super.initView(view, presenter);
    }

    @Override
    public void onLocationCallBack(AMapLocation location,int errorCode) {
        // The location goes to both the static bridge helper and, when present, the JsProxy, so
        // either bridge can deliver it to the page.
        NewsJavaScriptObjectInterface.onLocationCallBack(getWebView(),location);
        if (jsProxy != null)
            jsProxy.onGetLocation(location,errorCode);
    }

    @Override
    protected boolean hasAds() {
        return false;
    }

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    @Override
    public boolean isRecyclerViewFragment() {
        return false;
    }

    /**
     * 当tab的fragment显示出来的时候，需要加载的数据
     *
     * @param loadType 当前加载的方式
     */
    @Override
    public void loadData(LoadType loadType) {
        // The title bar is set up again on every call except FLASH; notifyFragmentFlash passes
        // null, which is not FLASH, so a refresh also re-runs initNavTitle.
        if (getNewsFragment() != null && loadType != LoadType.FLASH) {
            getNewsFragment().initNavTitle(this);
        }
        // When hasLoad is already true, only the title-bar setup after this block runs.
        if (!hasLoad) {
            //viewpager的复用，避免重新加载
            String url = getTab().nav_parameter;
            //根据state进行右上角icon的显示
            //导航栏不是深色状态栏时用白色icon，否则用默认icon
            MainTabBean mainTabBean;
            int shareIcon;
            // Example: a tab whose mainTabBean has isStatusBarDark false gets the white icon; if
            // newsTitleView or its mainTabBean is null, the default icon is used.
            if (newsTitleView != null && (mainTabBean = newsTitleView.mainTabBean) != null
                    && !mainTabBean.isStatusBarDark) {
                shareIcon = com.pribevan.xsb_news.R.drawable.app_navigation_icon_share_white;
            } else {
                shareIcon = com.pribevan.xsb_news.R.drawable.app_navigation_icon_share;
            }
            Utils.setNavRightIcon(url, newsTitleView, shareIcon);

            // Created only if missing, so a reload after notifyFragmentFlash reuses the existing
            // presenter and proxy.
            if (presenter == null)
                presenter = new NewsFragmentPresenter(this);
            if (jsProxy == null)
                jsProxy = JsProxy.getInstance(this);
            if (getActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity.currentWebViews == null)
                    baseActivity.currentWebViews = new ArrayList<>();
                // The contains check keeps the activity's list free of duplicates when the page is
                // rebuilt after a refresh.
                if (!baseActivity.currentWebViews.contains(bwv_news_tab)) {
                    baseActivity.currentWebViews.add(bwv_news_tab);
                }
            }
            // The returned bridge object is kept for the permission and activity-result callbacks
            // below.
            javaScriptObjectInterface = presenter.initUrlWebViewOpenNew(this, getTab().nav_parameter, bwv_news_tab,jsProxy);
            // Set only after setup finishes; notifyFragmentFlash resets it to force the whole
            // block to run again.
            hasLoad = true;
        }

        if (newsTitleView != null) {
            newsTitleView.setRightLayoutText(getString(com.pribevan.xsb_news.R.string.news_title_share), -1);
            //按配置显示状态栏并设置其背景色
            if (getResources().getBoolean(com.pribevan.xsb_news.R.bool.news_homeWebFragment_hasStatusBar)){
                Utils.setViewVisibility(newsTitleView.statusBarView,View.VISIBLE);
                newsTitleView.statusBarView.setBackgroundColor(getResources().getColor(com.pribevan.xsb_news.R.color.news_homeWebFragmentStatusBarColor));
            }
            // Registers this fragment as the click handler; onClick still checks the view id and
            // the share state before sharing.
            if (newsTitleView.getTitle_layout_right_extra() != null) {
                newsTitleView.getTitle_layout_right_extra().setOnClickListener(this);
            }
        }
    }

    @Override
    public void notifyFragmentFlash() {
        hasLoad = false;
        // Passing null, which is not FLASH, makes loadData run both the title setup and the full
        // page setup.
        loadData(null);
        if (getNewsFragment() != null)
            getNewsFragment().closeSmartRefreshLayout(1000);
    }


    @Override
    public ProgressBar getProgressBar() {
        return pb_load;
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String url) {

    }

    @Override
    public View getWebViewParentView() {
        // Relies on the web view already being attached to a parent view.
        return (View) bwv_news_tab.getParent();
    }

    @Override
    public IBaseWebView getWebView() {
        return bwv_news_tab;
    }

    @Override
    public void afterSingleLogin() {
        if (bwv_news_tab != null)
            bwv_news_tab.reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IBaseWebView webView = getWebView();
        if (webView instanceof BaseWebView)
            ((BaseWebView) webView).onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, webView);
        if (jsProxy != null) {
            // Each int result is boxed into a list in the same order, so index i still matches
            // permissions[i] for the JsProxy.
            List<Integer> grantResult = new ArrayList<>();
            for (int result : grantResults) {
                grantResult.add(result);
            }
            jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), grantResult);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bwv_news_tab != null)
            bwv_news_tab.destroy();
        if (jsProxy != null) {
            jsProxy.onDestroy();
            // Cleared so later callbacks reaching this fragment skip the released proxy.
            jsProxy = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bwv_news_tab != null)
            bwv_news_tab.onActivityResult(requestCode, resultCode, data);
        if (javaScriptObjectInterface != null)
            NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_tab, data);
        if (jsProxy != null)
            jsProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.pribevan.xsb_news.R.id.title_layout_right_extra
                && Utils.getNavShareState(getTab().nav_parameter, 0) != 0) {
            String url;
            // An empty page title falls back to the default link title; the summary is always the
            // default share summary.
            String title = TextUtils.isEmpty(getWebView().getTitle()) ? getString(com.pribevan.xsb_news.R.string.share_default_title_link) : getWebView().getTitle();
            url = getWebView().getUrl();
            shareBean = new UMengToolsInit.ShareBean(title, url, null,getString(com.pribevan.xsb_news.R.string.share_default_summary));
            ShareUtils.buildShareDialog(getActivity(), shareBean, null);
        }
    }
}
