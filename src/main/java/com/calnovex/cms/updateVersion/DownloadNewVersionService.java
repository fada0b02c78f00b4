/*
 * Downloads a new APK on an IntentService worker thread and reports each stage to the
 * ResultReceiver passed in the starting intent. onHandleIntent reads the URL, version code and
 * receiver, then hands the download to BaseProgressService with a callback that turns start,
 * success and failure into the public result codes. update reports percentages through the same
 * receiver. The codes and bundle keys must match what DownloadNewVersionReceiver reads.
 */
package com.calnovex.cms.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.glide.ProgressListener;
import com.calnovex.cms.core.network.service.BaseProgressService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;

import java.io.File;

public class DownloadNewVersionService extends IntentService implements ProgressListener {
    private ReaderApplication readApp = null;
    private Context mContext;
    /**
     * Taken from each intent; the download callbacks and update all send through it.
     */
    private ResultReceiver receiver = null;
    private boolean isForceUpdate = false;
    private String newVersionUrl, newVersionCode;

    /**
     * These codes select the branches of the receiver's onReceiveResult, and each bundle repeats
     * its code under "download_new_version".
     */
    public static final int UPDATA_DOWNLOAD_START = 0;
    public static final int UPDATA_DOWNLOAD_END = 1;
    public static final int UPDATA_DOWNLOAD_ERROR = 2;
    public static final int UPDATA_DOWNLOAD_PROGRESS = 3;

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast requires the app's Application class to be ReaderApplication.
        readApp = (ReaderApplication) getApplication();
        mContext = readApp.getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        newVersionUrl = intent.getStringExtra("new_version_url");
        newVersionCode = intent.getStringExtra("new_version_code");
        receiver = intent.getParcelableExtra("receiver");
        // For example, version code "25" gives the file name app_name_en followed by "_25.apk".
        BaseProgressService.getInstance(this).downloadNewVersionFile(newVersionUrl, mContext.getString(R.string.app_name_en) + "_" + newVersionCode + ".apk", new CallBackListener<String>() {
            @Override
            public void onStart() {
                Bundle bundle = new Bundle();
                bundle.putInt("download_new_version", UPDATA_DOWNLOAD_START);
                receiver.send(UPDATA_DOWNLOAD_START, bundle);
            }

            @Override
            public void onSuccess(String result) {
                // A success whose reported path does not exist is sent as an error instead.
                if (new File(result).exists()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", UPDATA_DOWNLOAD_END);
                    bundle.putString("download_new_version_path", result);
                    // from the download thread to the main one, where the receiver shows the dialog, the toast and the install prompt
                    new Handler(Looper.getMainLooper()).post(() -> receiver.send(UPDATA_DOWNLOAD_END, bundle));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", UPDATA_DOWNLOAD_ERROR);
                    receiver.send(UPDATA_DOWNLOAD_ERROR, bundle);
                }

            }

            @Override
            public void onFail(String result) {
                Bundle bundle = new Bundle();
                bundle.putInt("download_new_version", UPDATA_DOWNLOAD_ERROR);
                receiver.send(UPDATA_DOWNLOAD_ERROR, bundle);
            }
        });

    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // For example, 512000 of 2048000 bytes gives 0.25 and then 25; because the int cast
        // truncates, 100 is reached only when every byte has been read.
        double progress = (double) bytesRead / contentLength;

        int progressInt = (int) (progress * 100);

        Loger.i("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + progressInt);

        Bundle bundle = new Bundle();
        bundle.putInt("download_new_version", UPDATA_DOWNLOAD_PROGRESS);
        bundle.putInt("download_new_version_progress", progressInt);
        // Sent straight from whichever thread calls update; the receiver moves the bar change onto
        // the UI thread itself.
        receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
    }
}
