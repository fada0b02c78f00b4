package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calnovex.cms.ReaderApplication;
import com.core.network.BaseTask;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.FileUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.network.AppUrlTransform;
import com.pribevan.xsb_main.ali.AliLogUtil;
import com.pribevan.xsb_main.bean.HomeConfigResponse;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_statistics.SWInitInterface;
import com.tormenix.xsb_richEditText.ConstantsKtKt;

import java.util.List;
import java.util.Map;

/**
 * The app's Application (named in the manifest): every version's application is one of its
 * superclasses, so each version's singleton is this running app. 4.0.3's part: the api address,
 * the bottom tabs built from the home config, the current and main screens, the answers to the
 * core's hooks (interception of results, headers, push binding) and the app's action codes.
 */
public class XSBApplication extends ReaderApplication implements SWInitInterface {
    /** Whether the statistics SDK has been started. */
    public static boolean initSW;
    /** The bottom tab bar, built once from the home config (or the default tabs). */
    public MainTabViewGroup tab_container;
    public MainActivity mainActivity;
    /** A single-login message waiting for the main screen. */
    public String singleLoginErrorMsg;
    /** Set while a new session is being asked for. */
    public boolean isInitSession;
    public String net_url_scheme;
    public String net_url_host;
    /** The environment: 0 release, 1 test, 2 pre-release, 3 release host for test builds. */
    public int type;
    /** How the api address is chosen (0/5 by type, 10 release host). */
    public int news_has_change_api;
    /** The url format: scheme, host, path. */
    public String format;
    public String onReceiveClientId;
    private String baseUrl;
    private HomeConfigResponse homeConfig;
    private int startedActivities;

    @Override
    public void onCreate() {
        net_url_scheme = getString(R.string.net_url_scheme);
        net_url_host = getString(R.string.net_url_host);
        format = getString(R.string.url_http);
        super.onCreate();
        baseUrl = Utils.resolveBaseUrl(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (!isFirstInstall()) doSomething(1000);
        startService(new Intent(this, WebService.class));
        XSBApplicationUtils.loadHomeConfig(this);
        // the forum's tenant settings (bbs/api/index/index) that forum rows and editors read
        ConstantsKtKt.getVideoLength();
    }

    @Override
    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : super.getBaseUrl();
    }

    @Override
    protected AppUrlTransform getAppUrlTransform() {
        return Utils.createUrlTransform();
    }

    @Override
    public String getNetUrlScheme() {
        return net_url_scheme;
    }

    @Override
    public String getNetUrlHost() {
        return net_url_host;
    }

    @Override
    public int getCurrentEnvironment() {
        return news_has_change_api == 10 ? 10 : super.getCurrentEnvironment();
    }

    public String getAccountId() {
        Account account = getAccount();
        return account == null ? "" : account.id;
    }

    public HomeConfigResponse getHomeConfig() {
        return homeConfig;
    }

    /** The home config arrived: switches applied, bottom tabs built. */
    void onHomeConfig(HomeConfigResponse config) {
        homeConfig = config;
        XSBApplicationUtils.applyFunctionSwitchers(this, config, false);
        if (tab_container == null) setMainTabs(config.tab_list);
    }

    /** Without the home config the default tabs are shown. */
    public void getHomeConfigFail(String msg, int code) {
        if (tab_container != null) return;
        String json = FileUtils.readAssetsFile("xsb_main_default_tabs.json", this);
        setMainTabs(TextUtils.isEmpty(json) ? null : JSON.parseArray(json, MainTabBean.class));
    }

    private void setMainTabs(List<MainTabBean> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            if (homeConfig != null) getHomeConfigFail(null, 0);
            return;
        }
        tab_container = XSBApplicationUtils.buildMainTabs(this, tabs);
        if (mainActivity != null && !mainActivity.isDestroyed()) mainActivity.initAllTab();
    }

    /** The fragment of the bottom tab whose route is path, or null. */
    public Object findMainTabFragment(String path) {
        if (tab_container == null || path == null) return null;
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            Object tag = tab_container.getChildAt(i).getTag(R.id.mainTabTag_path);
            if (path.equalsIgnoreCase(String.valueOf(tag))) return tab_container.getChildAt(i).getTag();
        }
        return null;
    }

    @Override
    public Activity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null;
    }

    @Override
    public Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    /** True while no screen of the app is started. */
    @Override
    public boolean processInBackground() {
        return startedActivities <= 0;
    }

    @Override
    public boolean isAppOnBackground() {
        return processInBackground();
    }

    @Override
    public <V> boolean isInterceptResponse(BaseTask baseTask, V result, int type, boolean exception, Object... objects) {
        return Utils.handleResponse(this, baseTask, result, type, exception, false, objects);
    }

    @Override
    public void bindPushCliendId() {
        if (!TextUtils.isEmpty(onReceiveClientId)) XSBDoSomethingUtil.Companion.doSomething(1022, onReceiveClientId);
    }

    @Override
    public void routerToUrl(String routerUrl, int requestCode) {
        JumpUtils.activityJump(getCurrentActivity() != null ? getCurrentActivity() : this, routerUrl, requestCode);
    }

    @Override
    public void exit(boolean isLogoff) {
        if (isLogoff) {
            clearAccount();
            clearSessionId();
        }
        AppManager.getAppManager().appExit(this);
    }

    @Override
    public void doSomething(int code) {
        doSomething(code, new Object[0]);
    }

    /**
     * The app's action codes: 1000 the user agreed to the privacy terms (start the SDKs), 1003
     * first start at the splash (ask for that agreement), 1005/1006 logged out or back from login
     * (refresh the session-dependent tabs), 1011 unread counts changed, 1014 a list item's web
     * view is set up; the rest go to XSBDoSomethingUtil.
     */
    @Override
    public void doSomething(int code, Object... objects) {
        switch (code) {
            case 1000:
                Utils.initPush(this, Utils.createNotificationProcessor(this), getChannel());
                Utils.initStatistics(this, getChannel());
                Utils.initCrashReport(this, getChannel());
                Utils.initPassport(this, homeConfig == null ? null : homeConfig.txz_host);
                Utils.registerImListeners();
                AliLogUtil.INSTANCE.init(this);
                break;
            case 1003:
                askPrivacyAgreement();
                break;
            case 1005:
            case 1006:
            case 1011:
                XSBApplicationUtils.refreshMainTabs(this, 1);
                break;
            case 1014:
                if (objects.length > 0 && objects[0] instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) objects[0]).getSettings().setJavaScriptEnabled(true);
                }
                break;
            default:
                XSBDoSomethingUtil.Companion.doSomething(code, objects);
        }
    }

    /** Answers of the app's action codes: 0 which share platforms are installed, 1 share to one. */
    @Override
    public Map<String, Object> doSomethingWithResult(int code, Map<String, Object> objectsMap) {
        return XSBDoSomethingUtil.Companion.doSomethingWithResult(code, objectsMap);
    }

    /** The privacy agreement on first start: agreeing starts the SDKs and goes on to the home screen. */
    private void askPrivacyAgreement() {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof SplashActivity)) return;
        SplashActivity splash = (SplashActivity) activity;
        XSBDialog dialog = XSBDialog.create(splash, getString(R.string.xsb_main_privacy_title),
                getString(R.string.xsb_main_privacy_message), getString(R.string.xsb_main_privacy_disagree),
                getString(R.string.xsb_main_privacy_agree));
        dialog.setCancelable(false);
        dialog.setOnDialogClickListener((d, agree) -> {
            if (agree) {
                SPUtil.get().put("isFirstInstallKey", false);
                doSomething(1000);
                splash.presenter.turnMain(true, false);
            } else {
                splash.finish();
            }
        });
        dialog.show();
    }

    @Override
    public String getChannel() {
        return "official";
    }

    /** Counts the started screens (for the background state). */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
