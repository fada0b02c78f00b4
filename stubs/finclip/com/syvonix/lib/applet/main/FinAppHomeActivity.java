// Stand-in for the mini-program SDK's applet screen: runs one applet from its local package (see
// FinAppletContainer) and serves its API calls (see ApisManager).
package com.syvonix.lib.applet.main;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleRegistry;

import com.syvonix.lib.applet.api.ApiHost;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.ipc.FinAppAidlServerService;
import com.syvonix.lib.applet.main.launch.NativeLaunchHandler;
import com.syvonix.lib.applet.modules.common.CommonKt;
import com.syvonix.lib.applet.performance.PerformanceManagerImpl;
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager;
import com.syvonix.lib.applet.widget.ToastView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public class FinAppHomeActivity extends FinAppBaseActivity implements ApiHost {

    public FinAppInfo mFinAppInfo = new FinAppInfo();
    /** The running applet's id, also read as a property by the plugins. */
    public String appId = "";
    public AppConfig mAppConfig;
    private FinAppConfig finAppConfig;
    private FinAppletContainer finAppletContainer;
    private AppletContext appletContext;
    private ToastView toastView;
    private final java.util.Set<ServiceConnection> localConnections = new java.util.HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntent(getIntent());
        super.onCreate(savedInstanceState);
        FinAppEnv.setFinAppConfig(finAppConfig);
        FinAppEnv.register(getAppId(), this, appletContext);
        finAppletContainer = new FinAppletContainer(this);
        setContentView(finAppletContainer.getRootView());
        toastView = new ToastView(this);
        finAppletContainer.getRootView().addView(toastView);
        new NativeLaunchHandler(this);
    }

    private void readIntent(Intent intent) {
        String info = intent.getStringExtra(EXTRA_FIN_APP_INFO);
        if (info != null) {
            mFinAppInfo = CommonKt.getGSon().fromJson(info, FinAppInfo.class);
        }
        String config = intent.getStringExtra(EXTRA_FIN_APP_CONFIG);
        if (config != null) {
            finAppConfig = CommonKt.getGSon().fromJson(config, FinAppConfig.class);
        } else if (FinAppClient.getFinAppConfig() != null) {
            finAppConfig = FinAppClient.getFinAppConfig();
        } else {
            finAppConfig = new FinAppConfig();
        }
        appId = mFinAppInfo.getAppId() == null ? "" : mFinAppInfo.getAppId();
        File source = mFinAppInfo.getAppPath() == null ? new File(getFilesDir(), "finclip/applets/" + appId)
                : new File(mFinAppInfo.getAppPath());
        mAppConfig = new AppConfig(appId, source).init();
        mAppConfig.setAppletText(finAppConfig.getAppletText());
        appletContext = new AppletContext(this);
    }

    @NonNull
    @Override
    public FinAppContext getAppContext() {
        return appletContext;
    }

    @NonNull
    @Override
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    FinAppConfig getFinAppConfigInternal() {
        return finAppConfig;
    }

    public FinAppletContainer getFinAppletContainer() {
        return finAppletContainer;
    }

    @NonNull
    @Override
    public String getAppId() {
        return appId;
    }

    public ToastView toastView() {
        return toastView;
    }

    public LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) getLifecycle();
    }

    /**
     * Applets run in the host's own process, so the host's AIDL service is connected to directly instead of
     * through the platform.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // For this action, flags are ignored and FinAppAidlServerService is never created or
        // bound; its static server is handed straight to the connection. Context.bindService would
        // instead start the service and call its onBind.
        if (service.getAction() != null && service.getAction().endsWith(".action.APP_AIDL_SERVER")) {
            ComponentName name = new ComponentName(this, FinAppAidlServerService.class);
            new Handler(Looper.getMainLooper()).post(() -> conn.onServiceConnected(name, FinAppAidlServerService.getServer()));
            localConnections.add(conn);
            return true;
        }
        return super.bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // For a local connection this only forgets it. If it is unbound before the posted
        // onServiceConnected runs, it still gets that call, which the platform's unbindService
        // would drop.
        if (!localConnections.remove(conn)) super.unbindService(conn);
    }

    /** A picture of the applet's screen as it is drawn now (RGB_565 when compact). */
    @Override
    public void capturePicture(boolean isCompact, @NonNull Function1<? super Bitmap, Unit> function) {
        View root = finAppletContainer == null ? null : finAppletContainer.getRootView();
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            function.invoke(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                isCompact ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        function.invoke(bitmap);
    }

    @Override
    public void capturePicture(@NonNull Function1<? super Bitmap, Unit> function) {
        capturePicture(false, function);
    }

    @Override
    public void closeApplet(boolean swipeBack) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finAppletContainer != null) finAppletContainer.onResume();
    }

    @Override
    protected void onPause() {
        if (finAppletContainer != null) finAppletContainer.onPause();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (finAppletContainer != null) finAppletContainer.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (finAppletContainer != null) finAppletContainer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (finAppletContainer != null) finAppletContainer.onDestroy();
        FinAppEnv.unregister(getAppId(), this);
        super.onDestroy();
    }

    /** The applet's context as the API modules see it. */
    static class AppletContext implements FinAppContextInner {
        private final FinAppHomeActivity activity;
        private IAppletPerformanceManager performanceManager;

        AppletContext(FinAppHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public String getAppId() {
            return activity.getAppId();
        }

        @NonNull
        @Override
        public FinAppInfo getFinAppInfo() {
            return activity.mFinAppInfo;
        }

        @NonNull
        @Override
        public FinAppConfig getFinAppConfig() {
            return activity.finAppConfig;
        }

        @NonNull
        @Override
        public AppConfig getAppConfig() {
            return activity.mAppConfig;
        }

        @Override
        public FinAppInfo.StartParams getStartParams() {
            return activity.mFinAppInfo.getStartParams();
        }

        @NonNull
        @Override
        public IAppletPerformanceManager getPerformanceManager() {
            if (performanceManager == null) performanceManager = new PerformanceManagerImpl(activity);
            return performanceManager;
        }

        @NonNull
        @Override
        public IApplet getApplet() {
            return new LocalApplet(activity);
        }

        @Override
        public DomainUrlStore getDomainUrlStore() {
            return null;
        }
    }
}
