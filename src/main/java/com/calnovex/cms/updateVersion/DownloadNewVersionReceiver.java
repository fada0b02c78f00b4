/*
 * Drives the in-app update UI from the result codes that DownloadNewVersionService sends through
 * this ResultReceiver. The constructor builds and shows a dialog with the update notes and a
 * progress bar. START posts a system notification, PROGRESS moves the bar and a throttled
 * notification, END stores the APK path and starts installation, and ERROR closes everything down.
 * A forced update keeps the dialog modal and exits the app on failure, or on back press once
 * downloaded; an optional one lets the user dismiss the dialog while the download goes on. The
 * notification manager and builder are only created on START, so PROGRESS, END and ERROR expect
 * START to have come first.
 */
package com.calnovex.cms.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseAppCompatActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Suppresses the lint demand for a CREATOR on a Parcelable subclass; ResultReceiver is Parcelable,
 * and this instance travels to the service as the "receiver" intent extra.
 */
@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {
    private static final String TAG_LOG = DownloadNewVersionReceiver.class.getSimpleName();
    private Activity activity;
    private Context mContext;
    private MaterialProgressBar mdProgressUpdate;
    private MaterialDialog dialog = null;
    private LinearLayout llUpdateBottomOkCancel;
    private TextView tvUpdateDownloadCompleteMsg;


    private NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;

    /**
     * Last percentage pushed to the notification, used to skip notification updates of 5 points or
     * less.
     */
    private int currentProgress = 0;
    /**
     * One fixed id, so that notify, the progress updates and cancel all act on the same
     * notification.
     */
    private int notiId = 10086;

    private boolean isForceUpdate = false;
    /**
     * Set on END; together with isForceUpdate it decides whether back exits the app and whether
     * tapping the message retries installation.
     */
    private boolean isDownloadComplete = false;
    /**
     * apkPath stays null until END delivers the downloaded file path.
     */
    private String updateContent, apkPath;

    /**
     * Results are delivered on the given handler's thread, and the dialog is created and shown
     * here, before any result arrives.
     */
    public DownloadNewVersionReceiver(Activity mActivity, Handler handler, boolean isForceUpdate, String updateContent) {
        super(handler);
        this.activity = mActivity;
        this.mContext = mActivity;
        this.isForceUpdate = isForceUpdate;
        this.updateContent = updateContent;
        initDownloadDialog();
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Loger.i(TAG_LOG, TAG_LOG + "-onReceiveResult-resultCode-" + resultCode);
        if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_START) {
            // Creates the notification manager and builder that every later branch uses, and shows
            // the dialog again if it was dismissed earlier.
            initDownloadNotification();
            dialog.show();
        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_PROGRESS) {
            int progress = resultData.getInt("download_new_version_progress");
            // Starting from 0, values 1 to 5 are skipped, 6 updates the notification and becomes
            // the new baseline, and the next update then needs 12 or more; the dialog bar below is
            // updated for every value.
            if (progress - currentProgress > 5) {
                currentProgress = progress;
                updateDownloadNotifi(progress);
            }
            // View changes must run on the UI thread, and the handler thread need not be the main
            // one.
            activity.runOnUiThread(new UpdateProgress(progress));

        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_END) {
            ToastUtils.showShort(mContext, activity.getString(R.string.down_success));
            isDownloadComplete = true;
            if (!isForceUpdate)
                dialog.dismiss();
            // Enabling the message lets a forced-update user tap it to retry the install prompt;
            // an optional-update dialog was just dismissed instead.
            tvUpdateDownloadCompleteMsg.setEnabled(true);
            tvUpdateDownloadCompleteMsg.setText(activity.getString(R.string.down_success_install));
            apkPath = resultData.getString("download_new_version_path");
            // installAPK reads the path from this application field, not from apkPath, so it must
            // be set before notifyToInstall.
            ReaderApplication.getInstace().filePath = apkPath;
            notifyToInstall();
        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_ERROR) {
            ToastUtils.showShort(mContext, activity.getString(R.string.download_new_version_fail));
            dialog.dismiss();
            mNotificationManager.cancel(notiId);
            // With a forced update, a failed download closes the whole app through exitApp and
            // then System.exit.
            if (isForceUpdate) {
                ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                System.exit(0);
            }
        }
    }

    /**
     * 初始化下载dialog
     */
    private void initDownloadDialog() {
        // show() displays the dialog as soon as the receiver is constructed, and outside touches
        // do not close it.
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.home_update_custom_view, false)
                .canceledOnTouchOutside(false)
                .show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));
        }

        View view = dialog.getView();
        if (view != null) {
            TextView tvUpdateContent = (TextView) ButterKnife.findById(view, R.id.tv_update_content);
            // Long release notes scroll inside the TextView; a blank updateContent leaves the
            // layout's default text.
            tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
            if (!StringUtils.isBlank(updateContent))
                tvUpdateContent.setText(updateContent);
            mdProgressUpdate = view.findViewById(R.id.md_progress_update);
            mdProgressUpdate.setVisibility(View.VISIBLE);

            llUpdateBottomOkCancel = view.findViewById(R.id.ll_update_bottom_ok_cancel);
            // Hiding the OK/cancel row leaves the message view as the only control during the
            // download.
            llUpdateBottomOkCancel.setVisibility(View.GONE);

            tvUpdateDownloadCompleteMsg = view.findViewById(R.id.tv_update_download_complete_msg);
            tvUpdateDownloadCompleteMsg.setVisibility(View.VISIBLE);
            tvUpdateDownloadCompleteMsg.setText(activity.getString(isForceUpdate ? R.string.update_hold_on_text : R.string.update_background_text));
            // For a forced update the message starts disabled, so taps do nothing until END
            // enables it; for an optional one it can be tapped at once.
            tvUpdateDownloadCompleteMsg.setEnabled(isForceUpdate ? false : true);
            tvUpdateDownloadCompleteMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Optional update: only the dialog closes, while the service keeps downloading
                    // and the notification keeps tracking progress. Forced update: once the
                    // download is done, this retries the install prompt, for example after the
                    // user returns from the unknown-sources settings page.
                    if (!isForceUpdate) {
                        dialog.dismiss();
                        ToastUtils.showShort(mContext, activity.getResources().getString(R.string.new_downing_service));
                    } else {
                        if (isDownloadComplete && !StringUtils.isBlank(apkPath)) {
                            notifyToInstall();
                        }
                    }
                }
            });
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so every key other than a first back press is
                // swallowed.
                boolean flag = true;
                // A repeat count of 0 ignores auto-repeated back events. Forced updates return
                // true so the dialog stays, while optional ones return false so the default
                // handling closes it; a forced update that has finished downloading exits the app
                // instead.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-update-强制更新下载中-");
                    if (isForceUpdate && isDownloadComplete) {
                        ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    flag = isForceUpdate ? true : false;
                }
                return flag;
            }
        });


    }

    /**
     * Carries one progress value onto the UI thread; each PROGRESS result posts its own instance.
     */
    private class UpdateProgress implements Runnable {
        int progress;

        private UpdateProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Loger.i(TAG_LOG, TAG_LOG + "-currentProgress-" + progress + " ,max progress:" + dialog.getMaxProgress());
            mdProgressUpdate.setProgress(this.progress);
        }
    }

    /**
     * Called once per START; it fills the fields that updateDownloadNotifi and notifyToInstall use
     * and posts a first notification with no progress bar yet.
     */
    private void initDownloadNotification() {
        //获取系统通知服务
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //初始化builder
        mBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1))
                .setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));

        // From Lollipop on, the small icon set above is replaced by ic_notification and tinted
        // with colorPrimaryDark; older versions keep icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder.setSmallIcon(R.drawable.icon);
        }
        //发送通知
        mNotificationManager.notify(notiId, mBuilder.build());
    }

    private void updateDownloadNotifi(int progress) {
        // A max of 100 matches the percentage scale the service computes, and false makes the bar
        // determinate.
        mBuilder.setProgress(100, progress, false);
        mNotificationManager.notify(notiId, mBuilder.build());
    }


    private void notifyToInstall() {
        // The progress notification is cleared first, even when apkPath is blank and nothing is
        // launched.
        mNotificationManager.cancel(notiId);
        if (!StringUtils.isBlank(apkPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O on, the user must allow this app to install packages; without
                    // that, the settings page for this package opens with request code 10001 and
                    // no install starts here.
                    boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {//没有权限
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        activity.startActivityForResult(intent, 10001);
                    } else {
                        installAPK(mContext);
                    }
                } else {
                    installAPK(mContext);
                }
            } else {
                // Before N, the APK is handed to the installer as a plain file Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    // 安装apk文件
    private void installAPK(Context mContext) {
        // The authority must match a FileProvider declared for the app, and the file must sit
        // under a path it exposes, or getUriForFile throws IllegalArgumentException; the
        // read-permission flag below lets the installer open that content Uri.
        Uri uri = FileProvider.getUriForFile(mContext, "com.grrb.news.fileprovider", new File(ReaderApplication.getInstace().filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
