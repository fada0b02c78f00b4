/*
 * Bound service that downloads an APK. onBind starts the download on an io scheduler thread and
 * returns a DownBinder, through which the client sets mProgress. save streams the body to disk and
 * reports the percent as bytes arrive, then posts the final 100 percent, the install callback and
 * stopSelf to the main looper. On a download error the partial file is deleted and the service
 * stops itself without calling the listener.
 */
package com.android.grrb.home.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.grrb.home.inter.UpdateVersionProgress;
import com.android.grrb.network.HttpService;
import com.android.grrb.network.download.DownLoadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 下载新版安装包（extras "url"、"version"），存为下载目录下的 grrb_<version>.apk；
 * 绑定方通过 DownBinder 接收进度（0-100）和下载完成的文件。
 */
public class UpdateService extends Service {
    /**
     * Set through DownBinder after binding; it may still be null when the first bytes arrive, and
     * the null checks in save skip reporting until it is set.
     */
    private UpdateVersionProgress mProgress;
    /**
     * Main-looper handler that runs the completion callbacks and stopSelf on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public class DownBinder extends Binder {
        public void setProgressListener(UpdateVersionProgress progress) {
            mProgress = progress;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts a new download of this url and names the file from version, e.g.
        // version "2.1" gives grrb_2.1.apk.
        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");
        File apk = new File(DownLoadUtils.getApkPath(), "grrb_" + version + ".apk");
        HttpService.getInstance().getApi().download(url).subscribeOn(Schedulers.io())
                .subscribe(body -> save(body, apk), e -> {
                    e.printStackTrace();
                    apk.delete();
                    mHandler.post(this::stopSelf);
                });
        return new DownBinder();
    }

    private void save(ResponseBody body, File apk) throws Exception {
        // contentLength is -1 when the length is unknown; then no in-loop progress is sent and
        // only the final 100 is reported.
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // These calls run on the download thread, not the main thread. With total 200000
                // and done 50000, done*100/total gives 25; the math is done in long, so done*100
                // cannot overflow an int.
                if (total > 0 && mProgress != null) {
                    mProgress.setDialogProgress((int) (done * 100 / total));
                }
            }
        }
        // Posted only after both streams are closed, so the installer receives a fully written
        // file.
        mHandler.post(() -> {
            if (mProgress != null) {
                mProgress.setDialogProgress(100);
                mProgress.installAPK(apk);
            }
            stopSelf();
        });
    }
}
