/*
 * Runs the app's main screen, built around a bottom tab bar owned by the application object, which
 * initAllTab attaches to the bottom of fl_main. Each tab click goes through onClick, which reads
 * the route, fragment and config stored as view tags on the tab. It then either asks the presenter
 * to show a fragment, opens another screen, or handles a repeat tap. The fields currentPos and
 * currentShowFragment hold the selection that back-key handling, padding, grayscale mode and
 * result forwarding read. Activity results, permission results and location updates are passed on
 * to every BaseWebView in currentWebViews and to the script objects tagged on them.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.AnalyticsManager;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_mine.utils.AccountUtil;
import com.pribevan.xsb_news.IMainActivity;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.newsAgent.NewsAgentUtils;
import com.pribevan.xsb_news_common.VideoPlayInterface;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements View.OnClickListener, VideoPlayInterface, IMainActivity {
    /**
     * Request code for the login screen opened when a shopping tab is tapped while logged out.
     * onClick stores that tab in shoppingView, and onActivityResult replays the click when the
     * result is OK and the user is now logged in.
     */
    public static final int SHOPPING_TO_LOGIN_REQUEST = 403;


    /**
     * Receiver returned by presenter.getWeatherLogoBroadcast in initView; onDestroy unregisters it
     * from localBroadcastManager only when it is non-null.
     */
    BroadcastReceiver broadcastReceiver;
    LocalBroadcastManager localBroadcastManager;
    FrameLayout fl_main;
    /**
     * Shared video player manager. onKeyDown gives it the first chance to consume Back, onPause
     * and onResume use it to handle the network receiver, and onDestroy asks it to leave full
     * screen.
     */
    VideoPlayerViewManager manager = VideoPlayerViewManager.getInstance();
    /**
     * Set in initView only when the application holds a non-empty single-login error message.
     */
    XSBDialog singleLoginDialog;

    //广告
    public String adRouterUrl;

    /**
     * Taken from the application instance rather than inflated here, and null until
     * initAllTabMainThread finds it there. getCurrentTab, onClick and onNewIntent use it without a
     * null check, so they rely on it having been attached.
     */
    public MainTabViewGroup tab_container;

    /**
     * Last grayscale state applied to the window, so setBlackWhiteMode only touches the window
     * when the requested state differs. onDestroy resets it to false.
     */
    public boolean currentBlackMode = false;
    public static final String mBlackWhiteModeKey = "mBlackWhiteModeKey";//黑白mode key

    /**
     * Sends the sign request through CreateTaskFactory with an empty NetCallBack, so nothing here
     * reacts to its response. initView calls it only when the isCallSignApi resource flag is true
     * and the user is logged in.
     */
    public void callSignApi() {
        CreateTaskFactory.createTask(new NetCallBack() {
                                     }
                , CreateTaskFactory.createService(Api.class).sign(), 10);
    }

    /**
     * Returns the Integer stored under the default-module tag, or 0 when the view is null or the
     * tag is missing or not an Integer. For example, a tag of 2 gives 2, and a String "2" gives 0.
     * The result picks which tab is auto-clicked at start-up and is the only tab on which
     * grayscale mode can be on.
     */
    public static int getDefaultChooseIndex(View tab) {
        if (tab == null) return 0;
        Object defaultChooseIndex = tab.getTag(R.id.xsb_main_tab_default_module_index);
        if (defaultChooseIndex instanceof Integer)
            return (int) defaultChooseIndex;
        return 0;
    }

    /**
     * Tab setup adds and clicks views, so it must run on the UI thread. The looper check runs it
     * directly when already there and posts it with runOnUiThread otherwise.
     */
    public void initAllTab() {

        if (Looper.myLooper() == getMainLooper()) {
            initAllTabMainThread();
        } else {
            runOnUiThread(this::initAllTabMainThread);
        }
    }

    /**
     * Guarded by tab_container being null, so setup happens at most once per activity instance. It
     * also needs fl_main, which initView finds before calling initAllTab.
     */
    public void initAllTabMainThread() {

        if (tab_container == null) {

            tab_container = ((XSBApplication) XSBCoreApplication.getInstance()).tab_container;
            if (tab_container != null) {//tab_container初始化过至少有值
                int num = tab_container.getChildCount();
                int defaultChooseIndex = getDefaultChooseIndex(tab_container);
                for (int i = 0; i < num; i++) {
                    MainTabView view = tab_container.getChildView(i);
                    // onClick reads this index back into currentPos, so it must be set before any
                    // click, including the posted default click below.
                    view.setTag(R.id.main_tab_position, i);
                    view.setOnClickListener(this);
                    if (i == defaultChooseIndex) {
                        // Queued with post rather than clicked directly, so onClick runs after
                        // this loop has tagged and wired every tab.
                        view.post(view::performClick);
                        view.dismissPopupAfter5Second();
                    }
                    if (view.getId() == R.id.main_tab_mine) {
                        view.showPoint();
                    }
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                // The tab bar is application-owned and may still sit in another parent. A view can
                // have only one parent, and addView throws if it is still attached elsewhere.
                if (tab_container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tab_container.getParent()).removeView(tab_container);
                }
                // Placed at the bottom of fl_main at full width and natural height, over the
                // fragment content.
                fl_main.addView(tab_container, layoutParams);
            } else {//tab_container初始化同时失败-则提示显示初始
                ((XSBApplication) XSBCoreApplication.getInstance()).getHomeConfigFail("首页获取失败，显示默认的", 0);
            }
        }

    }

    /**
     * fl_main and the download-progress views are looked up from this layout, so it must be set
     * before initView and initDownloadProgress run.
     */
    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Fragment currently shown. It is passed to presenter.showFragment and read by back handling,
     * padding updates, result forwarding and rotation handling. Each of these checks its type
     * first, so null simply skips them.
     */
    Fragment currentShowFragment;


    public View llDownloadProgress;
    public TextView tvMainDownText;
    public View llProgress;
    public ProgressBar pbDownUpdate;
    public ImageView downloadProgressClose;

    /**
     * Looks up the download panel views once, with llDownloadProgress being null as the guard.
     * Later calls reuse the same references, and the close button only hides the panel.
     */
    public void initDownloadProgress() {
        if (llDownloadProgress == null) {
            llDownloadProgress = findViewById(R.id.news_main_llDownloadProgress);
            tvMainDownText = findViewById(R.id.tvMainDownText);
            llProgress = findViewById(R.id.llProgress);
            pbDownUpdate = findViewById(R.id.pbDownUpdate);
            downloadProgressClose = findViewById(R.id.downloadProgressClose);
            downloadProgressClose.setOnClickListener(v -> llDownloadProgress.setVisibility(View.GONE));
        }
    }

    /**
     * True between onPause and onResume; both methods set it before calling super.
     */
    boolean isPause = false;

    @Override
    public boolean isOnPause() {
        return isPause;
    }

    @Override
    public void initView(MainActivityPresenter presenter) {
        // The true argument makes nested child fragments report to the same callbacks, so the
        // saved-state size check also covers them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        // The single-login message lives on the application, so a message set before this activity
        // starts is still shown. onDestroy clears it to null.
        if (!TextUtils.isEmpty(((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg)) {
            singleLoginDialog = Utils.showSingleLoginDialog(this, ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg);
        }

        EmojiUtils.Companion.getNetJson(this, null);

        // Marks the main activity as live and registers this instance with the application before
        // tab setup. onDestroy sets the destroyed flag back to true.
        XSBCoreApplication.getInstance().setMainActivityDestroy(false);
        NewsAgentUtils.init(this, false);

        // Must come before initAllTab, which adds the tab bar into this layout.
        fl_main = findViewById(R.id.news_main_fl_main);
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        XSBCoreApplication.getInstance().setMainActivity(this);
        initAllTab();
        // Both the resource flag and a logged-in user are required before the sign request is
        // sent.
        if (getResources().getBoolean(R.bool.isCallSignApi)) {
            if (XSBCoreApplication.getInstance().isLogin()) callSignApi();
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The presenter builds and registers the receiver. The reference is kept so onDestroy can
        // unregister it from the same manager.
        broadcastReceiver = presenter.getWeatherLogoBroadcast(this, localBroadcastManager);
        XSBApplicationUtils.refreshMainTabs(((XSBApplication) XSBCoreApplication.getInstance()), 0);
        XSBApplicationUtils.refreshMainTabs(((XSBApplication) XSBCoreApplication.getInstance()), 1);

        //启动记录
        if (AnalyticsManager.sGSConfig != null && AnalyticsManager.sGSConfig.isEnable()) {
            AnalyticsManager.sGSConfig.setAccountId(((XSBApplication) XSBCoreApplication.getInstance()).getAccountId());
            Analytics.create(this, "AS0000", "启动页", false)
                    .name("设备启动")
                    .build()
                    .send();
        }
        Utils.loadDisasterIcons(this);
    }

    /**
     * Hands the icon list to the title view of every title fragment that has one. A null response
     * passes null to each, so the same call also clears the logos. The local broadcast on action
     * "com.icons.action" is sent only when at least one fragment is registered and the icon list
     * is non-empty.
     */
    public void getDisasterIconsSuccess(MainFunctionSwitcherResponse mainFunctionSwitcherResponse) {
        Map<String, BaseTitleFragment> map = NewsTitleUtils.getInstance().getFragmentMap();
        if (map.size() > 0) {
            for (Map.Entry<String, BaseTitleFragment> fragmentEntry : map.entrySet()) {
                BaseTitleFragment fragment = fragmentEntry.getValue();
                if (fragment != null && fragment.newsTitleView != null) {
                    fragment.newsTitleView.setWeatherLogo(mainFunctionSwitcherResponse == null ? null : mainFunctionSwitcherResponse.icons);
                }
                if (fragment instanceof NewsFragment) {

                }
            }
            if (mainFunctionSwitcherResponse != null && mainFunctionSwitcherResponse.icons != null && mainFunctionSwitcherResponse.icons.size() > 0) {
                Intent intent = new Intent("com" + ".icons" + ".action");
                intent.putStringArrayListExtra("iconsKey", mainFunctionSwitcherResponse.icons);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    public void getDisasterIconsFail(String msg, int type) {
    }

    /**
     * Returns null before any tab has been selected (currentPos is -1) or when the stored index is
     * past the last child. For example, currentPos 4 with four tabs gives null.
     */
    public View getCurrentTab() {
        if (currentPos == -1 || currentPos >= tab_container.getChildCount()) {
            return null;
        } else {
            return tab_container.getChildAt(currentPos);
        }
    }

    /**
     * Tab waiting for a login result. onClick resets it on every click, so only the latest
     * logged-out shopping tap is replayed.
     */
    MainTabView shoppingView;

    /**
     * Each tab carries several tags: its MainTabBean config, its index, its fragment (the plain
     * tag, possibly null), its route path and a shopping flag. The steps run in this order: login
     * gate, web-tab redirect, presenter showFragment, external jump, selection, then either
     * analytics with grayscale or repeat-tap handling.
     */
    @Override
    public void onClick(View v) {
        //普通菜单数据
        MainTabBean config = (MainTabBean) v.getTag(R.id.tag_item_position);
        MainTabView view = (MainTabView) v;
        // currentPos changes before any early return, so a tap that only opens login or another
        // screen still moves currentPos.
        if (v.getTag(R.id.main_tab_position) instanceof Integer)
            currentPos = (int) v.getTag(R.id.main_tab_position);

        BaseFragment fragment = v.getTag() instanceof BaseFragment ? (BaseFragment) v.getTag() : null;
        // Every tab must carry a path tag; it is converted to a String here and used both as the
        // showFragment route and as the jump target.
        String u = view.getTag(R.id.mainTabTag_path).toString();
        shoppingView = null;
        // A shopping tab has the Integer 1 under its shopping tag. Logged-out users are sent to
        // login and the click ends. For logged-in users on a NewsTabFragment, the tab's
        // nav_parameter is rebuilt from the path with a sid query parameter set to the session id.
        // For example, path p becomes p?sid=<session id>, or p&sid=… if p already has a query.
        if (view.getTag(R.id.mainTabTag_path_isShopping) instanceof Integer && (int) view.getTag(R.id.mainTabTag_path_isShopping) == 1) {
            if (!XSBCoreApplication.getInstance().isLogin()) {
                shoppingView = view;
                JumpUtils.activityJump(this, R.string.loginregister_login_path, SHOPPING_TO_LOGIN_REQUEST);
                return;
            }
            if (fragment instanceof NewsTabFragment) {
                NewsTab tab = ((NewsTabFragment) fragment).getTab();
                tab.nav_parameter = Uri.parse(u).buildUpon().appendQueryParameter("sid", XSBCoreApplication.getInstance().getSessionId().id).build().toString();
                Bundle argument = fragment.getArguments();
                if (argument == null) argument = new Bundle();
                // The updated tab is stored back into the fragment's arguments, and a new Bundle
                // is created when there were none, so the fragment reads the session-bearing URL.
                argument.putParcelable("NewsTab", tab);
                fragment.setArguments(argument);
            }
        }
        //如果是gaze_open=1,则需要重开一个activity
        if (fragment instanceof HomeNewsWebTabFragment) {
            // A web tab whose nav_parameter, after handleUrl(…, true), has the query gaze_open=1
            // is opened as a separate screen using handleUrl(…, false). The click then returns, so
            // the selection and the shown fragment stay unchanged.
            NewsTab newsTab = ((HomeNewsWebTabFragment) fragment).getTab();
            String nav_parameter = newsTab == null ? null : newsTab.nav_parameter;
            if (!TextUtils.isEmpty(nav_parameter) && TextUtils.equals("1", Uri.parse(XSBCoreApplication.handleUrl(nav_parameter, true)).getQueryParameter("gaze_open"))) {
                JumpUtils.activityJump(this, XSBCoreApplication.handleUrl(nav_parameter, false));
                view.dismissPopupAfter5Second();
                return;
            }
        }
        // Only title fragments can report a zero bottom padding; any other fragment, or null, sets
        // false on the tab bar background.
        boolean isPaddingBottomZero = fragment instanceof BaseTitleFragment ? ((BaseTitleFragment) fragment).getPaddingBottom_zero() : false;
        tab_container.setBackground(isPaddingBottomZero);
        // In the code below, a true result or a null fragment counts as a real switch and triggers
        // analytics and grayscale. A false result with a fragment counts as a repeat tap on the
        // shown tab.
        boolean isSave = presenter.showFragment(v, u, fragment, this, config.isStatusBarDark, currentShowFragment);

        //点击任意后改变消息数目
        if (fragment instanceof BaseTitleFragment) {
            ((BaseTitleFragment) fragment).updateMessageCount();
        }
        // A tab with no fragment but a path acts as a launcher for another screen. It returns
        // before setCheck, so the previous tab stays selected.
        if (fragment == null && !TextUtils.isEmpty(u)) {
            JumpUtils.activityJump(this, u);
            view.dismissPopupAfter5Second();
            return;
        }
        // The tab bar is told about the click before this tab is checked, so the checked state is
        // set after the bar's own handling.
        tab_container.onChildClick(view);
        //由MainActivity控制当前点击的能不能被checked并修改icon
        view.setCheck(true);
        // The event name is the tab's visible text, falling back to config.title_name when the
        // text view is missing or empty.
        if (isSave || fragment == null) {
            TextView textView = view.getRtv_TabText();
            String eventName = textView == null ? "" : textView.getText().toString();
            if (TextUtils.isEmpty(eventName)) eventName = config.title_name;
            //埋点
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("tab_click").putParam("bottom_tab_name", eventName));
            Analytics.create(this, "10001", "首页", false)
                    .name("切换导航栏")
                    .action(eventName).build().send();
            // Grayscale is on only on the default tab and only while the application flag is set.
            // For example, with default index 0 and the flag on, tapping index 0 turns it on and
            // tapping index 2 turns it off.
            if (currentPos == getDefaultChooseIndex(tab_container) && isBlackWhiteMode()) {
                setBlackWhiteMode(true);
            } else {
                setBlackWhiteMode(false);
            }
        } else {//不跳转也不加载fragment反则重新加载改fragment
            // Here the fragment is non-null, because the null case took the branch above. If the
            // config allows repeat clicks and the trimmed link passes verifyUrl, the link opens
            // unless ClickTracker reports a double click. Otherwise the fragment is asked to
            // refresh.
            if (config.repeat_click && !TextUtils.isEmpty(config.repeat_click_link) && BaseWebPresenter.verifyUrl(config.repeat_click_link.trim())) {
                if (!ClickTracker.isDoubleClick()) {
                    view.dismissAfterSecond(20);
                    view.setAlwaysDismiss(true);
                    JumpUtils.activityJump(this, config.repeat_click_link.trim());
                }
            } else {
                fragment.notifyFragmentFlash();
            }
        }
    }

    /**
     * Updates the tab bar background, then re-pads the view of currentShowFragment, not the
     * fragment passed in. Its bottom padding becomes its top padding plus the
     * main_content_paddingBottom dimension, or plus 0 when isBlack. For example, a top padding of
     * 10 and a dimension of 50 give a bottom of 60, or 10 when isBlack.
     */
    @Override
    public void isBottomTabBlack(final boolean isBlack, @NotNull  Fragment currentFragment) {
        if (tab_container != null) {
            tab_container.setBackground(isBlack);
        }
        if ((currentShowFragment != null && currentShowFragment.getView() != null)) {
            int paddingLeft = currentShowFragment.getView().getPaddingLeft();
            int paddingTop = currentShowFragment.getView().getPaddingTop();
            int endPadding = currentShowFragment.getView().getPaddingRight();
            int bottomBase = currentShowFragment.getView().getPaddingTop();
            int HTM_Main_NavigationBarHeight = isBlack ? 0 : (int) getResources().getDimension(R.dimen.main_content_paddingBottom);
            currentShowFragment.getView().setPadding(paddingLeft, paddingTop, endPadding, bottomBase + HTM_Main_NavigationBarHeight);
            currentShowFragment.getView().requestLayout();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng sees every result first, before the request-code checks.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        // A 4031 OK result opens the stored ad route with the advise bundle; nothing happens when
        // adRouterUrl is null.
        if (requestCode == 4031 && resultCode == Activity.RESULT_OK) {
            if (adRouterUrl != null) {
                JumpUtils.activityJump(this, adRouterUrl, BaseTitleFragment.getAdviseBundle());
            }
        } else if (requestCode == SHOPPING_TO_LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                onClick(shoppingView);
            }
        } else if (requestCode == 10020 && resultCode == Activity.RESULT_OK) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                if (currentShowFragment instanceof BaseFragment) {
                    ((BaseFragment) currentShowFragment).afterSingleLogin();
                }
            }
        }
        // Every result is also sent to every BaseWebView in currentWebViews, not only the one that
        // started the request. Each view's tagged NewsJavaScriptObjectInterface and JsProxy get it
        // too, when those tags hold the expected types.
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View baseWebView : currentWebViews) {
                if (baseWebView instanceof BaseWebView) {
                    ((BaseWebView) baseWebView).onActivityResult(requestCode, resultCode, data);
                    if (baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) instanceof NewsJavaScriptObjectInterface)
                        NewsJavaScriptObjectInterface.onActivityResult((NewsJavaScriptObjectInterface) baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface), resultCode, requestCode, (IBaseWebView) baseWebView, data);
                    if (baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        ((JsProxy) baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy)).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * False when the wrapper has no WebView yet, so Back then falls through to the next handler.
     */
    private boolean canBack(IWebView webView) {
        return webView.getWebView() != null && webView.getWebView().canGoBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered in turn to the video manager, an open under-floor view of a
        // NewsFragment, and the web history of a HomeNewsWebTabFragment. The first one that
        // handles it ends the method with true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (manager != null && manager.handleBackPress(this)) {
                return true;
            }
            if (currentShowFragment instanceof NewsFragment) {
                NewsUnderFloorView mNewsUnderFloorView = ((NewsFragment) currentShowFragment).getUnderFloorView();
                if (mNewsUnderFloorView != null && mNewsUnderFloorView.isOpened()) {
                    mNewsUnderFloorView.close();
                    return true;
                }
            }
            Fragment fragment = currentShowFragment;
            if (fragment instanceof HomeNewsWebTabFragment) {
                if (canBack(((HomeNewsWebTabFragment) fragment))) {
                    ((HomeNewsWebTabFragment) fragment).getWebView().goBack();
                    return true;
                }
            }
        }
        // Every key, including an unhandled Back, then goes to presenter.onKeyDown. Only when the
        // presenter declines does the default activity handling run.
        if (!presenter.onKeyDown(this, keyCode, false)) {
            if (super.onKeyDown(keyCode, event)) return true;
        }else{
            return true;
        }
        return false;
    }

    @Override
    public void finishAnim() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are spread the same way as activity results: to every BaseWebView and
        // to its tagged script objects.
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View baseWebView : currentWebViews) {
                if (baseWebView instanceof BaseWebView) {
                    ((BaseWebView) baseWebView).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    if (baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) instanceof NewsJavaScriptObjectInterface)
                        NewsJavaScriptObjectInterface.onRequestPermissionsResult((NewsJavaScriptObjectInterface) baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface), requestCode, permissions, grantResults, (IBaseWebView) baseWebView);
                    if (baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        JsProxy jsProxy = (JsProxy) baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
                        // JsProxy takes a List of Integer. The int array is boxed one by one,
                        // because Arrays.asList on an int[] would give a one-element list holding
                        // the array.
                        List<Integer> ints = new ArrayList<>();
                        for (int grantResult : grantResults) {
                            ints.add(grantResult);
                        }
                        jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), ints);
                    }
                }
            }
        }
    }

    /**
     * True only when the application tag holds Boolean true. A missing tag or any other type reads
     * as false.
     */
    public static boolean isBlackWhiteMode() {
        Object o = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_black_mode, false);
        return (o instanceof Boolean) && ((boolean) o);
    }


    /**
     * Index of the selected tab, -1 until the first click sets it from the tab's position tag.
     */
    public int currentPos = -1;

    //黑白模式切换
    public void setBlackWhiteMode(boolean isBlack) {
        // Does nothing when there is no window or the state is unchanged. A saturation-0 color
        // matrix turns colors to gray. The Paint holding it is built once, then set as a hardware
        // layer paint on the decor view, so the whole window is drawn through the filter.
        if (getWindow() != null && currentBlackMode != isBlack) {
            currentBlackMode = isBlack;
            View decorView = getWindow().getDecorView();
            if (mPaint == null) {
                mPaint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                mPaint.setColorFilter(f);
            }
            if (isBlack) {
                // LAYER_TYPE_SOFTWARE(1),//软件渲染，让当前的 View 实现快照功能， 相当于显示一边位图
                // LAYER_TYPE_HARDWARE(2),//在支持复杂绘图（硬件加速）时，转而对 buffer 进行渲染
                // LAYER_TYPE_NONE(0) //恢复为正常过程。
                decorView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
            } else {
                // Removing the layer also drops the filter paint, bringing back normal colors.
                decorView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            decorView.invalidate(); // 手动刷新页面显示
            //popWindow 颜色更改
            if (tab_container != null) {
                // Popup windows are separate windows outside the decor view's layer. Each showing
                // tab popup is therefore recolored on its own through setBlackMode.
                int num = tab_container.getChildCount();
                for (int i = 0; i < num; i++) {
                    MainTabView view = tab_container.getChildView(i);
                    PopupWindow popupWindow = view.getPopupWindow();
                    if (popupWindow != null && popupWindow.isShowing())
                        view.setBlackMode(popupWindow.getContentView(), isBlack);
                }
            }
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Null means no network receiver is registered. onResume registers one only when the
     * news_list_need_playVideo flag is true, and onPause unregisters it and clears the field.
     */
    protected BroadcastReceiver networkChangeReceiver;

    /**
     * 网络切换 取消注册广播
     */
    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
        if (networkChangeReceiver != null) {
            manager.unregisterNetReceiver(this, networkChangeReceiver);
            networkChangeReceiver = null;
            // Video is paused only inside this block, so it happens only when a network receiver
            // had been registered.
            manager.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
        }
        //网络切换 注册广播
        if (networkChangeReceiver == null) {
            // The field being null plus this flag keeps a second resume from registering twice.
            if (getResources().getBoolean(R.bool.news_list_need_playVideo)) {
                networkChangeReceiver = manager.registerNetReceiver(this);
                manager.checkCardAttached();
            }
        }

        if (tab_container != null) {
            // The tag holds the index of a tab whose plain tag is a NewsFragment. Only the upper
            // bound is checked before that fragment is asked to show its input-code layout.
            Object o = tab_container.getTag(R.id.id_newsFragmentPosition);
            if (o instanceof Integer) {
                int i = (int) o;
                if (i < tab_container.getChildCount()) {
                    NewsFragment newsFragment = (NewsFragment) tab_container.getChildAt(i).getTag();
                    newsFragment.showInputCodeLayout();
                }
            }
        }
        // Unread notifications are fetched again on every resume.
        AccountUtil.fetchUnreadNotification(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //屏幕旋转 处理
        Configuration mConfiguration = this.getResources().getConfiguration();
        // Reads the orientation from the activity's resources. After a change to portrait, a shown
        // NewsFragment re-applies its status bar style.
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT
                && currentShowFragment instanceof NewsFragment) {
            ((NewsFragment) currentShowFragment).setAndroidNativeLightStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears application-wide state tied to this screen: the single-login message and every
        // application tag. The tags include isAppRunning and the grayscale flag, so
        // isBlackWhiteMode reads false afterwards. The activity is then marked destroyed.
        super.onDestroy();
        currentBlackMode = false;
        if (manager != null) {
            manager.exitFullScreen();
        }
        if (XSBCoreApplication.getInstance() instanceof XSBApplication) {
            ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg = null;
        }
        //所有的tag均被清空
        XSBCoreApplication.getInstance().clearTag();

        if (broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        XSBCoreApplication.getInstance().setMainActivityDestroy(true);

        if (fragmentLifecycleCallbacks != null)
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        // Each BaseWebView in currentWebViews is destroyed along with the activity.
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View baseWebView : currentWebViews) {
                if (baseWebView instanceof BaseWebView) {
                    ((BaseWebView) baseWebView).destroy();
                }
            }
        }
    }

    /**
     * 新的跳转处理
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Marks the app as running again, because onDestroy's clearTag drops this tag.
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        super.onNewIntent(intent);
        try {
            // The "click" extra chooses the target. 1 selects the tab whose path matches the news
            // route, ignoring case, or the first tab if none matches. 2 selects the service tab,
            // or opens the service screen if there is none. -1 selects the first tab. Any other
            // value does nothing, and any exception, such as a null tab bar, is ignored.
            int clickType = JumpUtils.getInt("click", intent);
            //选择tab切换
            MainTabView tabView = null;
            int num = tab_container.getChildCount();
            for (int i = 0; i < num; i++) {
                MainTabView actView = tab_container.getChildView(i);
                Object tag = actView.getTag(R.id.mainTabTag_path);
                if (tag instanceof String) {
                    String pathTag = (String) tag;
                    //新闻  服务
                    if (clickType == 1) {
                        if (XSBCoreApplication.getInstance().getString(R.string.news_fragment_route).equalsIgnoreCase(pathTag)) {
                            tabView = actView;
                            break;
                        }
                    } else if (clickType == 2) {
                        String route = XSBCoreApplication.getInstance().getString(R.string.service_activity_path);
                        if (route.equalsIgnoreCase(pathTag)) {
                            tabView = actView;
                            break;
                        }
                    }
                }
            }
            if (clickType == 1) {
                if (tabView != null) {
                    tabView.performClick();
                } else {
                    tab_container.getChildAt(0).performClick();
                }
            } else if (clickType == 2) {
                if (tabView != null) {
                    tabView.performClick();
                } else {
                    JumpUtils.activityJump(this, R.string.service_activity_path);
                }
            } else if (clickType == -1) {
                tab_container.getChildAt(0).performClick();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onLocationCallBack(AMapLocation location, int locationErrorCode) {
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View baseWebView : currentWebViews) {
                if (baseWebView instanceof BaseWebView) {
                    NewsJavaScriptObjectInterface.onLocationCallBack((IBaseWebView) baseWebView, location);
                    if (baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        ((JsProxy) baseWebView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy)).onGetLocation(location, locationErrorCode);
                    }
                }
            }
        }
    }

    /**
     * fragment 生命周期回调
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        // After a fragment writes its state, the bundle is measured, and above 200000 bytes it is
        // cleared entirely. For example, 250000 bytes are dropped and 150000 bytes are kept. A
        // cleared bundle means that fragment restores with no saved state. If measuring throws,
        // the trace is printed and the bundle is kept.
        @Override
        public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull Bundle outState) {
            try {
                String name = fragment.getClass().getSimpleName();
                String size = "onSaveInstanceState write: " + BundleUtils.INSTANCE.calculateSize(outState);
                //约200KB Bundle大小
                if (BundleUtils.INSTANCE.calculateSize(outState).getTotalSize() > 200000) {
                    //清空 Bundle
                    outState.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Grayscale paint, created on first use in setBlackWhiteMode and reused for every later
     * switch.
     */
    Paint mPaint;

    @Override
    public void setStatusBarTextColor() {
        //定义在父类
        super.setStatusBarTextColor();
        // Re-applies grayscale after the parent updates the status bar. While no tab is selected,
        // currentPos -1 never equals the default index, so the mode stays off.
        setBlackWhiteMode(currentPos == getDefaultChooseIndex(tab_container) && isBlackWhiteMode());
    }
}
