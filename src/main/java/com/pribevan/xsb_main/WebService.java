/*
 * A start-only service: each onStartCommand initializes analytics on the application instance,
 * cast to XSBApplication, and binding is refused by returning null from onBind.
 */
package com.pribevan.xsb_main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class WebService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.log("------WebService----onBind------------>");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("------WebService----onStartCommand------------>");
        XSBApplicationUtils.initAnalytics((XSBApplication) XSBCoreApplication.getInstance());
        return super.onStartCommand(intent, flags, startId);
    }
}
