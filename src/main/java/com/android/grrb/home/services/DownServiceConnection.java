/*
 * ServiceConnection that, once the update service is bound, gives its binder the progress
 * callback, so download progress and the finished file reach the caller.
 */
package com.android.grrb.home.services;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.grrb.home.inter.UpdateVersionProgress;

/**
 * 绑定下载服务后把进度回调交给它
 */
public class DownServiceConnection implements ServiceConnection {
    private final Activity mActivity;
    private final UpdateVersionProgress mProgress;

    public DownServiceConnection(Activity activity, UpdateVersionProgress progress) {
        mActivity = activity;
        mProgress = progress;
    }

    /**
     * The binder is cast to UpdateService.DownBinder, so this connection works only with
     * UpdateService; any other binder throws ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((UpdateService.DownBinder) service).setProgressListener(mProgress);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
