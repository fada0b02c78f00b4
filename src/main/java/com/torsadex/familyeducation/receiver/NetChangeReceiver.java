/*
 * Listens for connectivity-change broadcasts and drives a video player through NetPlayInterface.
 * It skips the first broadcast it receives, then looks up the network type and its name. It shows
 * a toast on a switch and either stops playback or resumes it, depending on the type.
 * netChangeFilter builds the filter to register it with. The static showStudyProgressDialog does
 * not use any receiver state.
 */
package com.torsadex.familyeducation.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsadex.familyeducation.R;
import com.torsadex.familyeducation.response.TaskDetailProgressResponse;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;

//网络状态广播
public class NetChangeReceiver extends BroadcastReceiver {

    /**
     * Kept per instance, so each new receiver skips its own first delivery after registration.
     */
    boolean ignoreFirst = true;//首次广播需要忽略
    NetPlayInterface playInterface;

    public NetChangeReceiver(NetPlayInterface playInterface) {
        this.playInterface = playInterface;
    }

    public static IntentFilter netChangeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @SuppressLint("SetTextI18n")
    public static void showStudyProgressDialog(Activity activity, TaskDetailProgressResponse body) {
        // A null response shows no dialog at all.
        if (body == null)
            return;
        XSBDialog dialog = new XSBDialog(activity);
        dialog.setContentLayout(R.layout.familyeduction_dialog_study_progress);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShowButtons(false);
        TextView progress = dialog.findViewById(R.id.tv_progress);
        if (progress != null)
            progress.setText(body.completionRate + "%");
        ProgressBar progressBar = dialog.findViewById(R.id.progress_bar_parent);
        if (progressBar != null) {
            // The animated setProgress overload exists only from API 24 (N) on; older versions set
            // the value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(body.completionRate, true);
            } else {
                progressBar.setProgress(body.completionRate);
            }
        }
        TextView completeAll = dialog.findViewById(R.id.tv_completeAll);
        if (completeAll != null) {
            // The completion line shows only at exactly 100. The five-second auto-close is
            // scheduled only when this view is found.
            completeAll.setVisibility(body.completionRate == 100 ? View.VISIBLE : View.GONE);
            //五秒后自动关闭
            completeAll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check skips dismissing a dialog the user has already closed by a tap or
                    // by cancelling.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            }, 5000);
        }
        View dialogTitle = dialog.findViewById(R.id.tv_dialogTitle);
        if (dialogTitle != null) {
            // The cast needs the title's parent to be a LinearLayout; any other layout type would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogTitle.getLayoutParams();
            // At 100% the title sits higher (80dp, not 99dp), which leaves room for the visible
            // completion line.
            layoutParams.topMargin = body.completionRate == 100 ? DensityUtil.dip2px(activity, 80) : DensityUtil.dip2px(activity, 99);
            dialogTitle.setLayoutParams(layoutParams);
        }
        dialog.show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //首次需要忽略
        if (ignoreFirst) {
            ignoreFirst = false;
            return;
        }
        int netType = NetUtils.getNetType(context);
        String netName = VideoPlayerViewManager.getNetworkName(netType);
        LogUtils.log("-----------当前网络----->" + netName + "------>" + context);
        //网络类型已知，且广播来自当前页面
        if (!TextUtils.isEmpty(netName) && playInterface.getContext() == context) {
            //连续切换至类型1时不重复Toast
            if (netType == 1) {
                switchCount++;
            } else {
                switchCount = 0;
            }
            // Example: type 1, then 1, then 2 gives counts 1, 2, 0, so the toast shows on the
            // first and third switches but not the second.
            if (switchCount < 2) {
                ToastUtils.show(playInterface.getContext(), String.format("切换至%s", netName));
            }
            // Types 2 and 3 stop playback and pass 5 to switchPlayVisibility; type 1 passes 0 and
            // resumes. Any other type changes nothing in the player.
            if (netType == 3 || netType == 2) {
                playInterface.stop();
                playInterface.switchPlayVisibility(5);
            } else if (netType == 1) {
                playInterface.switchPlayVisibility(0);
                playInterface.play();
            }
        }
    }

    /**
     * Starts at 0 and counts consecutive type-1 broadcasts.
     */
    int switchCount;
}
