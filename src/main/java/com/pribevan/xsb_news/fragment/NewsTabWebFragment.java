/*
 * Shows a tab whose content depends on the tab's nav_parameter. An http URL without gaze_open=1
 * loads inline, as a list or a web view; any other value jumps to another screen, and the pager is
 * then moved back to the tab shown before. Location updates, permission results and activity
 * results are each passed on to the web view, the JavaScript object interface and jsProxy when
 * they exist. A refresh clears hasLoad and calls loadData again.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: tab webview fragment
 */
public class NewsTabWebFragment extends NewsTabFragment {

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        super.initView(view, presenter);
    }

    @Override
    public void loadData(LoadType type) {
        // The nav title is set up on every load except FLASH, so the null type passed from
        // notifyFragmentFlash also sets it.
        if (getNewsFragment() != null && !(type == LoadType.FLASH)) {
            getNewsFragment().initNavTitle(this);
        }
        NewsTab newsTab = getTab();
        // Nothing loads without a presenter or a tab, or when ClickTracker reports a rapid repeat
        // call.
        if (presenter == null || newsTab == null || ClickTracker.isDoubleClick()) {
            return;
        }
        // When loadEnableLayout returns true for this tab, the method stops here.
        if (loadEnableLayout(newsTab)) {
            return;
        }
        // nav_parameter must be non-null, since startsWith is called on it directly.
        String nav_parameter = newsTab.nav_parameter;
        // '#' is escaped before parsing so a gaze_open flag after a hash route can still be read:
        // without the escape, in a URL like http…/#/page?gaze_open=1 the flag belongs to the
        // fragment and getQueryParameter returns null; with it, the flag is in the query. An http
        // URL whose gaze_open is not "1" stays in this tab.
        if (nav_parameter.startsWith("http") && !TextUtils.equals("1",
                Uri.parse(nav_parameter.replaceAll("#", "%23")).getQueryParameter("gaze_open"))) {
            if (!NewsJumpUtils.isWebViewTab(newsTab)) {//走recyclerview
                loadRecyclerData(newsTab, type);
            } else {// 走webview
                loadWebView(type);
            }
        } else {
            // Any other value opens another screen instead of showing content here.
            JumpUtils.activityJump(this, newsTab.nav_parameter);
            //跳转后设置回之前的index
            if (getINewsFragment() != null && getINewsFragment().getViewPager() != null && getINewsFragment().getBeforeIndex() != -1) {
                // The pager goes back to the index recorded before the jump after a 300 ms delay;
                // -1 means no index was recorded, and then the pager is left alone.
                getINewsFragment().getViewPager().postDelayed(() -> getINewsFragment().getViewPager().setCurrentItem(getINewsFragment().getBeforeIndex()), 300);
            }
        }
    }

    @Override
    public void notifyFragmentFlash() {
        // Clearing hasLoad lets other load checks treat the tab as not yet loaded; loadData itself
        // does not read the flag.
        hasLoad = false;
        loadData(null);
        if (getNewsFragment() != null) {
            getNewsFragment().closeSmartRefreshLayout(1000);//关闭刷新控件
        }
    }

    /**
     * Overridden only to attach the annotation, which routes failures of network request code 1 to
     * this method; the work stays in the superclass.
     */
    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getNewsListFail(String error, int errorType, LoadType loadType) {
        super.getNewsListFail(error, errorType, loadType);
    }

    /**
     * Routes successful results of request code 1 here, then lets the superclass handle them.
     */
    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getNewsListSuccess(NewsListResponse response, LoadType loadType) {
        super.getNewsListSuccess(response, loadType);
    }

    @Override
    public void afterSingleLogin() {
        notifyFragmentFlash();
    }

    @Override
    protected boolean isOnCallBackLocation() {
        // Returning true asks for location callbacks, which onLocationCallBack below receives.
        return true;//获取location回调
    }

    @Override
    public void onLocationCallBack(AMapLocation aMapLocation, int errorCode) {
        //获取location回调
        NewsJavaScriptObjectInterface.onLocationCallBack(getWebView(), aMapLocation);
        if (jsProxy != null) {
            jsProxy.onGetLocation(aMapLocation, errorCode);
        }
    }

    @Override
    public boolean isRecyclerViewFragment() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IBaseWebView webView = getWebView();
        // Only a BaseWebView gets the permission result directly; the JavaScript interface below
        // receives the web view whatever its type.
        if (webView instanceof BaseWebView) {
            ((BaseWebView) webView).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, webView);
        if (jsProxy != null) {
            // The int[] results are boxed one by one, because Arrays.asList on an int[] would give
            // a list holding one array instead of a List<Integer>.
            List<Integer> integerList = new ArrayList<>();
            for (int grantResult : grantResults) {
                integerList.add(grantResult);
            }
            jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), integerList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getCurrentWebView may return null; the JavaScript interface and the proxy then still get
        // the result, with a null web view.
        BaseWebView baseWebView = getCurrentWebView();
        if (baseWebView != null) {
            baseWebView.onActivityResult(requestCode, resultCode, data);
        }
        //h5
        if (javaScriptObjectInterface != null) {
            NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, baseWebView, data);
        }
        // js代理
        if (jsProxy != null) {
            jsProxy.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy tears down the rest of the fragment.
        if (currentWeb != null) {
            currentWeb.destroy();
        }
        super.onDestroy();
    }
}
