/*
 * Sets up process-wide state at start. onCreate publishes this instance through static fields and
 * getInstace(), then fills the cache, screen size, login flag and push agent. Login state follows
 * one rule throughout: a member is logged in when the "login" cache entry holds a non-blank
 * string. updataPrise starts an asynchronous fetch and reports its outcome to the caller's
 * listener.
 */
package com.calnovex.cms;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.grrb.ReadApplication;
import com.calnovex.cms.base.BaseAppManager;
import com.calnovex.cms.base.SupportInflaterFactory;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.model.ApiSubmitSubscribe;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.view.PlayerView;
import com.fenrerix.jcrb.android.BuildConfig;
import com.umeng.message.PushAgent;

/**
 * The 1.1.4 application: its statics and the instance that getInstace() returns, with the servers
 * the config sets, the login state and the cache.
 */
public class ReaderApplication extends ReadApplication {
    /**
     * Both context fields point at the application itself once onCreate has run, and are null
     * before that.
     */
    public static Context applicationContext;
    public static Context context;
    private static ReaderApplication instance;

    public static boolean isNumber = false;
    public static int siteid = 1;
    public static boolean isThirdParyLogin = false;
    public static PlayerView playerView;
    public static boolean isManualFlush = false;
    public static boolean isForget = false;
    public static int currentColumnID;
    public static String appID;
    public static int READINDEX;

    public boolean isLogins = false;
    public boolean isLoginOthers = false;
    /**
     * Both servers start at the build's global address.
     */
    public String pubServer = BuildConfig.app_global_address;
    public String columnServer = BuildConfig.app_global_address;
    public String memberCenterServer;
    public String mallUrl;
    public String configUrl;
    public String webUrl;
    public String contentTemplate;
    public String filePath;
    public String voicePersonValue;
    public String packageName;
    public String deviceId;
    public int screenWidth;
    public int screenHeight;
    public ACache mCache;
    public PushAgent mPushAgent;

    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        // These are set before super.onCreate, so anything the parent's start-up calls can already
        // reach them.
        instance = this;
        applicationContext = this;
        context = this;
        super.onCreate();
        // The cache must exist before getAccountInfo runs below, because that method reads it
        // without a null check.
        mCache = ACache.get(this);
        packageName = getPackageName();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // This is a snapshot of the cache taken once at start.
        isLogins = getAccountInfo() != null;
        mPushAgent = PushAgent.getInstance(this);
        new DataAnalysisService(this);
        registerActivityLifecycleCallbacks(new SupportInflaterFactory.Installer());
    }

    /** The logged-in member from the "login" cache entry, or null. */
    public Account getAccountInfo() {
        // An absent, empty or whitespace-only entry returns null; for example "  " trims to "".
        String accountStr = mCache.getAsString("login");
        if (accountStr == null || accountStr.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(accountStr);
    }

    /** Closes every open 1.1.4 screen. */
    public void exitApp() {
        BaseAppManager.getInstance().clear();
    }

    /** Fetches article aid (a pushed link article) and hands its JSON to the listener, as the detail screen does. */
    @SuppressWarnings("unchecked")
    public retrofit2.Call updataPrise(final CallBackListener callBackListener, int aid) {
        // onStart fires at once on the calling thread, before the request is queued; onSuccess or
        // onFail arrives later.
        callBackListener.onStart("");
        retrofit2.Call call = ApiSubmitSubscribe.getInstance().getNewsDetail("http://203.0.113.10/api/getArticle?aid=" + aid);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                // A failed status or a null body counts as failure, like a network error below,
                // and every failure passes an empty message.
                if (response.isSuccessful() && response.body() != null) {
                    callBackListener.onSuccess(response.body().toString());
                } else {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                callBackListener.onFail("");
            }
        });
        // Returning the call lets the caller cancel it.
        return call;
    }
}
