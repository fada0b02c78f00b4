/*
 * Process-wide application object. On creation it stores itself in a static field for getInstance,
 * registers a foreground/background listener and an activity callback that can draw HomeActivity
 * in grayscale, then installs MultiDex and pre-initialises Umeng. Other code feeds it shared state
 * through setters: share base URL, first column, status bar height and AppConfig. setConfig has to
 * run before HomeActivity is created for grayscale to apply, because the flag is read only in
 * onActivityCreated. It also holds the font scale at the default by resetting the configuration
 * whenever getResources sees another scale.
 */
package com.android.grrb;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.multidex.MultiDex;

import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.umeng.UmengHelper;
import com.android.grrb.usercenter.bean.LoginBean;
import com.android.grrb.utils.Loger;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.present.WeMediaUpdateEventPresent;
import com.android.grrb.workenum.bean.AppsBean;
import com.google.gson.Gson;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.utils.BaseTaskSwitch;
import vellavio.android.com.depends.utils.PackageCodeNameUtils;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

public class ReadApplication extends DependsApplication {
    private String BASEURL_SHARE = "";
    /**
     * Set in onCreate and null before that, so getInstance callers must run after the application
     * has been created.
     */
    public static ReadApplication app;

    private int statusBarHeight;
    private Typeface typeface;

    private boolean isFirstStart = false; //是否是第一次启动

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Grayscale switch. setConfig sets it to true when the home config's forceGrayAndroid equals
     * 1, and no shown code sets it back to false.
     */
    private boolean mShow = false;

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycle();
        // The cast holds because the application context of this process is this ReadApplication
        // object.
        app = (ReadApplication) getApplicationContext();
//      定义painter画笔
        final Paint mPaint = new Paint();
        final ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to gray. The paint that carries this filter is later
        // applied to a whole window layer.
        matrix.setSaturation(0);
        final ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
        mPaint.setColorFilter(colorMatrixColorFilter);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if(mShow){
                    if (activity instanceof HomeActivity) {
                        // A hardware layer drawn with the grayscale paint makes the home screen's
                        // decor view and all its children render desaturated. Other activities are
                        // not touched.
                        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
                    }
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        MultiDex.install(this);
        UmengHelper.preInit(this);
    }

    /**
     * Full Umeng init is kept apart from the preInit call in onCreate and runs only when a caller
     * invokes initSDK.
     */
    public void initSDK() {
        initUmengSDK();
    }


    private void initUmengSDK() {
        UmengHelper.init(this);
    }


    public static ReadApplication getInstance() {
        return app;
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Reads the 'login' cache string and parses it with Gson on every call, so each call returns a
     * new LoginBean. A missing or empty entry yields null.
     */
    public LoginBean getUserInfo() {
        String loginFile = ACache.get(this).getAsString("login");
        if (TextUtils.isEmpty(loginFile)) {
            return null;
        }
        return new Gson().fromJson(loginFile, LoginBean.class);
    }

    public void setShareBaseUrl(String shareBaseUrl) {
        this.BASEURL_SHARE = shareBaseUrl;
    }

    public String getShareBaseUrl() {
        return BASEURL_SHARE;
    }

    private ColumnsBean firstColumn;

    public ColumnsBean getFirstColumn() {
        return firstColumn;
    }

    public void setFirstColumn(ColumnsBean firstColumn) {
        // The log line dereferences firstColumn, so passing null throws NullPointerException
        // before the field is assigned.
        Log.e("123", "setFistColumn==========" + firstColumn.getColumnID() + "======" + firstColumn.getColumnName());
        this.firstColumn = firstColumn;
    }
    private void registerActivityLifecycle() {
        BaseTaskSwitch.init(this).setOnTaskSwitchListener(new BaseTaskSwitch.OnTaskSwitchListener() {
            @Override
            public void onTaskSwitchToForeground() {
            }

            @Override
            public void onTaskSwitchToBackground() {
                Loger.e("123", "切换到后台");
                // On moving to the background, reports app stop, marks AppDateCommon as
                // background, then stores the current epoch milliseconds as a string under
                // 'sp_key_background_time'.
                postAppStop();
                AppDateCommon.getInstance().isBackground = true;
                // Runs before saveString, which is a static call with no file argument, so the
                // 'file_name_sp_time' store named here is set up first.
                SharedPreferencesUtil.newInstance(ReadApplication.getInstance(), "file_name_sp_time");
                SharedPreferencesUtil.saveString("sp_key_background_time", System.currentTimeMillis() + "");
            }
        });
    }

    public void initBaiduLocation() {
    }

    private void postAppStart() {
        String packageName = PackageCodeNameUtils.packageName(this);
        // Sends an app-start event made of fixed identifiers, deviceID and the package name, which
        // is passed twice. Both callbacks ignore the result.
        WeMediaUpdateEventPresent.postAppStart("26230", deviceID, "1496649788051",
                "", "Android", "wifi", "wifi",
                PackageCodeNameUtils.packageName(this), "", "",
                "Android", "android.os.Build.VERSION.RELEASE",
                "android.os.Build.BRAND", "", "",
                PackageCodeNameUtils.packageName(this), new RequestCallback<AppsBean>() {
                    @Override
                    public void onSuccess(AppsBean t) {
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }

    private String deviceID;

    private void postAppStop() {
        String packageName = PackageCodeNameUtils.packageName(this);
        // Reports app stop with the same fixed identifiers and deviceID as the start event. Only
        // success is logged, and failures are ignored.
        WeMediaUpdateEventPresent.postAppStop("26230", deviceID, "1496649788051",
                "", new RequestCallback<AppsBean>() {
                    @Override
                    public void onSuccess(AppsBean t) {
                        Log.e("123", "成功--------");
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only for its side effect of resetting the resources' font scale to
        // the default. The returned value is discarded.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1, such as 1.3 from a large system text setting, is replaced by a
        // default Configuration, so the app's text stays at scale 1. setToDefaults also resets the
        // other fields of that configuration.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private AppConfig appConfig;

    /**
     * A null config or missing config/home sections leave mShow unchanged. The config is stored in
     * every case, null included.
     */
    public void setConfig(AppConfig config) {
        if(config!=null && config.getConfig()!=null){
            if(config.getConfig().getHome()!=null){
                if(config.getConfig().getHome().getForceGrayAndroid()==1){
                    mShow = true;
                }
            }
        }
        appConfig = config;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
