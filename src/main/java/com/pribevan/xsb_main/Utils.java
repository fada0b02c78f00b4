package com.pribevan.xsb_main;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.torvavel.news.analytics.Analytics;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MessageTypingBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.interfaces.C2CChatEventListener;
import com.tormenix.notification.DefaultNotificationSender;
import com.tormenix.notification.NotificationProcessor;
import com.tormenix.push.Push;
import com.tormenix.push.PushConfig;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.activity.LoginInputSmsActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb_core_net.InitSessionIdCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.config.HeaderInterceptor;
import com.pribevan.xsb_core_net.config.MyDeviceInfo;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_core_net.network.AppUrlTransform;
import com.pribevan.xsb_im.utils.ImUtils;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.bean.OfflinePushBeanWrapper;
import com.pribevan.xsb_main.bean.PushBean;
import com.pribevan.xsb_main.dialog.UnreadMsgDialog;
import com.pribevan.xsb_mine.activity.ImMessageActivity;
import com.pribevan.xsb_news.activity.MedalDialogActivity;
import com.pribevan.xsb_news.activity.PipActivity;
import com.pribevan.xsb_news.activity.PromoteDialogActivity;
import com.pribevan.xsb_news.activity.RaffleDialogActivity;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.widget.BindDeviceView;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_statistics.SWInitInterface;
import com.pribevan.xsb_statistics.SWUtil;
import com.selrovel.passport.ZbConfig;
import com.selrovel.passport.ZbPassport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Every member is static, so the class keeps no per-instance state; the only mutable state is the
 * two static fields further down.
 */
public class Utils {

    /*** Intent及广播使用的key ***/
    public static final String pushIdKey = "pushId";
    /**
     * Key under which sendPushNotification puts the whole PushBean into the notification intent,
     * next to pushIdKey and the raw JSON under "transitMsg".
     */
    public static final String pushBeanKey = "pushBeanKey";
    /**
     * Action of the local broadcast that onReceiveMessageData sends through
     * sendWarningMsgBroadcast for every push_type 1 message, whether or not the app is in the
     * foreground.
     */
    public static final String addWarningMsgAction = "addWarningMsg";
    /**
     * Bundle key for the original "http" or "https" scheme that onReceiveMessageData strips from a
     * push URL, so the jump target can rebuild the web address.
     */
    public static final String headerUriOpenSchemeKey= "headerUriOpenScheme";


    //登录
    public static void openLoginActivity(Activity activity, int requestCode) {
        // Jumps to the login route by string resource and passes requestCode, so the caller can
        // match the result; the single-login dialog passes 10020.
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, requestCode);
    }

    //启动推送的网址
    public static boolean openPushUrl(Activity activity, PushBean pushBean,String scheme) {
        if (TextUtils.isEmpty(pushBean.url) || TextUtils.equals(pushBean.url, "newsapp://")) {
            return false;
        } else {
            Bundle bundle=null;
            // A bundle is created only when a scheme was stripped; otherwise the jump gets a null
            // bundle.
            if(!TextUtils.isEmpty(scheme)){
                bundle=new Bundle();
                bundle.putString(headerUriOpenSchemeKey,scheme);
            }
            // When the tap comes from the splash screen and the main activity is already gone, the
            // main activity is opened first, and the push target is then opened on top of it.
            if (activity instanceof SplashActivity && XSBCoreApplication.getInstance().isMainActivityDestroy()) {
                JumpUtils.activityJump(activity, R.string.MainActivity);
            }
            JumpUtils.activityJump(activity, pushBean.url,bundle);
            return true;
        }
    }

    /**
     * 打印推送消息日志
     *
     * @return void
     * @param: msg
     */
    private static void logPush(String msg) {
        LogUtils.logWithTag("PUSH_LOG", "------>" + msg);
    }

    /**
     * 统计推送的点击次数{@link PushBean#article_id 必须为新闻id}
     *
     * @return void
     */
    public static void reportPushClick(Activity context, PushBean pushBean) {
        LogUtils.log("----------UriOpenActivity----onPushClickAnalytics--->" + pushBean);
        // The null check comes after the first log line; string concatenation prints a null bean
        // as "null", so logging cannot throw here.
        if (pushBean == null) return;
        if (TextUtils.isEmpty(pushBean.article_id) && !TextUtils.isEmpty(pushBean.url)) {
            pushBean.article_id = Uri.parse(pushBean.url).getQueryParameter("id");
        }
        LogUtils.log("----------UriOpenActivity----onPushClickAnalytics--->" + pushBean.title);
        // Records the click as a "news_push_click" event in the statistics module before the
        // separate Analytics event below.
        SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_push_click")
                .put("push_type", "新闻")
                .put("push_id", pushBean.id)
                .put("news_id", pushBean.article_id));
        // Falls back to the application context when no activity is given; the event is built and
        // sent in one chain.
        Analytics.create(context == null ? XSBCoreApplication.getInstance() : context, "40001", "通知栏", false)
                .name("推送消息打开")
                .objectID(pushBean.metadata_id)
                .selfObjectID(pushBean.article_id)
                .classID(pushBean.channel_id)
                .classShortName(pushBean.channel_name)
                .objectShortName(pushBean.title)
                .ilurl(pushBean.url)
                .objectType("C01")
                .openStyle("从推送打开")
                .notificationID(pushBean.id)
                .build().send();
    }

    /**
     * 判断App 当前应用程序存活状态
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        //获取ActivityManager
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list is treated as "not in foreground" rather than an
        // error.
        if(mActivityManager==null) return false;
        //获取系统中正在运行的所有进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if(appProcesses==null||appProcesses.isEmpty())return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            String processInfo = "appProcess.processName: " +  appProcess.processName
                    + " appProcess.importance: "+  appProcess.importance;
            // Only the entry whose process name equals the package name counts, so other processes
            // of the app are ignored. Lower importance values mean more important, so "<=
            // IMPORTANCE_VISIBLE" accepts both foreground (100) and visible (200).
            if (appProcess.processName.equals(context.getPackageName())) {
                //前台或可视
                return appProcess.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            }
        }
        return false;
    }

    /**
     * 弹出通知
     *
     * @return void
     * @param: transitMsg
     * @param: pushBean
     * @param: context
     */
    public static void showPushNotification(String transitMsg, PushBean pushBean,
                                            Activity currentActivity, Context context) {
        // Convenience form: the push title becomes optionTitle, optionContent stays null, and the
        // push content goes in as optionTxt.
        sendPushNotification(transitMsg,pushBean,currentActivity,context,pushBean.title,null,pushBean.content);
    }

    /**
     * 弹出通知
     *
     * @return void
     * @param transitMsg
     * @param pushBean
     * @param currentActivity
     * @param context
     */
    public static void sendPushNotification(String transitMsg, PushBean pushBean, Activity currentActivity, Context context, String optionTitle, String optionContent,String optionTxt) {
        // The intent's data is the newsapp-rewritten push URL. setClass pins the target to
        // UriOpenActivity whatever the scheme, and the raw push JSON rides along as "transitMsg".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushBean.url));
        intent.putExtra(Utils.pushIdKey, pushBean.id);
        intent.putExtra(Utils.pushBeanKey, pushBean);
        intent.putExtra("transitMsg", transitMsg);
        intent.setClass(context, UriOpenActivity.class);
        // Every push notification uses the single "allNotifications" channel; title and content
        // come from the bean, while the three option strings are passed separately to send.
        DefaultNotificationSender.NotificationInfo notificationInfo = new DefaultNotificationSender.NotificationInfo()
                .setIntent(intent)
                .setTitle(pushBean.title)
                .setChannelId("allNotifications")
                .setContent(pushBean.content);
        DefaultNotificationSender.send(XSBCoreApplication.getInstance(), notificationInfo,
                optionTitle,
                optionContent,
                optionTxt
        );
    }

    /**
     * 发送预警消息的广播
     *
     * @return void
     * @param: context
     */
    public static void sendWarningMsgBroadcast(Context context) {
        // A local broadcast stays inside this process; listeners must register for
        // addWarningMsgAction on the same LocalBroadcastManager.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
        Intent intent = new Intent();
        intent.setAction(Utils.addWarningMsgAction);
        mLocalBroadcastManager.sendBroadcast(intent);//发送广播
    }

    /**
     * 处理im离线推送消息
     * 查询用户免打扰状态，根据不同状态决定不同的通知栏消息展示
     * @param json ext消息体
     */
    public static void handleOfflinePush(final String json) {
        // Empty input is dropped silently. Malformed JSON throws inside the try and is only
        // printed, so no notification appears.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            final OfflinePushBeanWrapper wrapper = JSON.parseObject(json, OfflinePushBeanWrapper.class);
            if(wrapper == null || wrapper.entity == null) {
                return;
            }
            String sender = wrapper.entity.sender;
            // Messages whose sender equals the logged-in IM user are skipped, so the user's own
            // messages never notify. The check runs only when a login user is known.
            if (!TextUtils.isEmpty(ImUtils.getInstance().getCurrentLoginUser())
                && TextUtils.equals(sender, ImUtils.getInstance().getCurrentLoginUser())) {
                return;
            }
            // The do-not-disturb lookup is asynchronous. The notification is posted only from
            // onSuccess and only when the result is false. onFailed posts nothing.
            ImUtils.getInstance().queryDisturbStatus(sender, new ImUtils.SimpleCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        return;
                    }
                    // 显示离线推送通知栏
                    String messageText = wrapper.entity.content;
                    String userName = wrapper.entity.nickname;
                    // A fixed "com.tencent.qcloud/detail" data URI plus the full ext JSON under
                    // "ext" lets UriOpenActivity tell IM notifications apart from news pushes.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.tencent.qcloud/detail"));
                    intent.putExtra("ext", json);
                    intent.setClass(XSBCoreApplication.getInstance(), UriOpenActivity.class);

                    com.tormenix.notification.DefaultNotificationSender.NotificationInfo notificationInfo = new DefaultNotificationSender.NotificationInfo().setIntent(intent).setTitle(userName).setChannelId("allNotifications").setContent(messageText);
                    // The sender's nickname is both the notification title and optionTitle, and
                    // the message content is both body and optionTxt.
                    com.tormenix.notification.DefaultNotificationSender.send(XSBCoreApplication.getInstance(), notificationInfo, userName, null, messageText);
                }

                @Override
                public void onFailed(int code, String msg) {
                    String failMsg = "查询免打扰失败，code=" + code +", msg=" +msg;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示内部弹窗
     */
    private static void showPopUpDialogs(List<BaseResponse.PopUpInfoList> popUpInfoLists) {
        // All pop-ups are shown on the activity that is on top when this runs.
        Activity activity = AppManager.getAppManager().currentActivity();
        for (BaseResponse.PopUpInfoList popUpInfoList : popUpInfoLists) {
            // Type 1 opens a medal dialog, using content as title and icon as image. Type 2 opens
            // a raffle dialog. Any other type is ignored.
            if (popUpInfoList.type == 1) {
                //勋章
                String photoUrl = popUpInfoList.icon;
                String title = popUpInfoList.content;
                MedalDialogActivity.Companion.show(activity, title, photoUrl, popUpInfoList.link);
            } else if (popUpInfoList.type == 2) {
                //开奖通知
                RaffleDialogActivity.Companion.show(activity, popUpInfoList.title, popUpInfoList.content, popUpInfoList.link);
            }
        }
    }

    /**
     * 弹出推送消息
     * 自定义的推送弹出框
     *
     * @return void
     * @param: currentActivity
     * @param: pushBean
     */
    public static void showCustomNotifyView(Context context, final Activity currentActivity, final PushBean pushBean,String scheme) {
        // Push callbacks may arrive off the main thread, so all view work is posted to the
        // activity's UI thread.
        currentActivity.runOnUiThread(() -> {
            // The banner is added as a child of the activity's content FrameLayout, so it overlays
            // the page without a separate window and disappears with the activity.
            FrameLayout frameLayout = (FrameLayout) currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            View customNotify = LayoutInflater.from(currentActivity).inflate(R.layout.main_dialog_custom_notify_layout, frameLayout, false);
            TextView pushTitle = customNotify.findViewById(R.id.tv_pushTitle);
            // The header is chosen in order: app_name if set, otherwise by push_type (2 gives
            // "开播提醒", 5 gives "通知", anything else "最新热点"). For example, push_type 1 with an empty
            // app_name shows "最新热点".
            String pushTitleStr = !TextUtils.isEmpty(pushBean.app_name)? pushBean.app_name
                    : pushBean.push_type == 2 ? "开播提醒" : pushBean.push_type == 5 ? "通知" : "最新热点";
            pushTitle.setText(pushTitleStr);
            frameLayout.addView(customNotify);
            RoundTextView updateTitle = customNotify.findViewById(R.id.update_title);
            RoundTextView updateMsg = customNotify.findViewById(R.id.update_msg);
            updateTitle.setText(pushBean.title);
            updateMsg.setText(pushBean.content);
            // A tap removes the banner first and then opens the URL only while the activity is
            // still alive. The click is reported only when openPushUrl actually jumped.
            View.OnClickListener c = v -> {
                frameLayout.removeView(customNotify);
                if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    if (openPushUrl(currentActivity, pushBean,scheme)) {
                        reportPushClick(currentActivity, pushBean);
                    }
                }
                // The splash screen is finished after a tap, even when no jump happened.
                if (currentActivity instanceof SplashActivity) {
                    currentActivity.finish();
                }
            };
            customNotify.findViewById(R.id.cv_content).setOnClickListener(c);

            //设置3秒之后销毁当前的view
            customNotify.postDelayed(() -> {
                // The banner removes itself 3000 ms after it was shown, unless the activity is
                // already finishing or destroyed, in which case the view goes away with it.
                if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    frameLayout.removeView(customNotify);
                }
            }, 3000);
        });
    }

    /**
     * Shows a toast for points earned by a request. It also opens a promotion dialog when a member
     * grade arrived, except on the login API.
     */
    public static void showScoreNotify(final BaseResponse.ScoreNotify scoreNotify, BaseTask task) {
        // The experience part is empty when it is zero or the score switch is off. For example,
        // experience 5 gives "经验+5". Locale.CHINA keeps the digit format fixed.
        String jyStr = scoreNotify.experience == 0 || isScoreSwitchOff() ? "" : String.format(Locale.CHINA, "经验+%d", scoreNotify.experience);
        String jfStr = scoreNotify.integral == 0 ? "" : String.format(Locale.CHINA, "积分+%d", scoreNotify.integral);
        // The toast's bottom margin scales with screen width at 154/375. For example, a 1080 px
        // wide screen gives 1080 * 154 / 375 = 443 px after integer division.
        int marginBottom = DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) * 154 / 375;
        // The two parts are joined by one space, so a missing part leaves a leading or trailing
        // space.
        ToastUtils.showScoreToast(XSBCoreApplication.getInstance(), "完成" + scoreNotify.name, String.format("%s %s", jyStr, jfStr), marginBottom);
        // Reads the request path only when the task, its call wrapper and the underlying call all
        // exist; otherwise it is "" and the login-path check below does not match.
        String apiUrl = task != null && task.getApiCall() != null && task.getApiCall().getCall() != null ? task.getApiCall().getCall().request().url().url().getPath() : "";
        String grade = scoreNotify.grade;
        //grade@会员的等级@  euqity_num@权益数目
        if(!TextUtils.isEmpty(grade) && !"/api/zbtxz/login".equals(apiUrl)) {  //登录接口
            // euqity_num stays 0 when the string is empty or cannot be parsed. For example, "abc"
            // throws, is logged and leaves 0.
            int euqity_num=0;
            String euqity_numStr = scoreNotify.euqity_num;
            if(!TextUtils.isEmpty(euqity_numStr)){
                try {
                    euqity_num= Integer.parseInt(euqity_numStr);
                }catch (Exception e){
                    LogUtils.logError("接口返回數據錯誤, msg="+euqity_numStr);
                }
            }
            PromoteDialogActivity.show(AppManager.getAppManager().currentActivity(),grade,euqity_num );
        }
    }

    //当前单点登陆的dialog,同一时刻只显示一个
    public static XSBDialog showSingleLoginDialog(final Activity activity, String msg) {
        // Returns null without showing anything when there is no usable activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return null;

        // MainActivity keeps a reference to its dialog; while that dialog is showing it is
        // returned again, so only one is on screen.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.singleLoginDialog != null && mainActivity.singleLoginDialog.isShowing()) {
                return mainActivity.singleLoginDialog;
            }
        }
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // Other BaseActivity pages keep only a flag, so a second request on the same page
            // returns null instead of another dialog.
            if (baseActivity.hasShowSingleLoginDialog) return null;
        }

        XSBCoreApplication coreApplication = XSBCoreApplication.getInstance();
        if (coreApplication instanceof XSBApplication) {
            XSBApplication xsbApplication = (XSBApplication) coreApplication;
            // Before showing, the stored single-login message is cleared and the function
            // switchers are reset from an empty response.
            xsbApplication.singleLoginErrorMsg = null;
            XSBApplicationUtils.applyFunctionSwitchers(xsbApplication, new MainFunctionSwitcherResponse(), true);
        }
        XSBDialog xsbDialog = XSBDialog.create(activity, null, msg, "确认");
        // Message gravity 3 is the value of Gravity.LEFT; the 20 dp padding is converted to pixels
        // for this device.
        xsbDialog.setMessageGravity(3).setMessageColor(Color.BLACK)
                .setMessagePadding(DensityUtil.dip2px(activity.getApplicationContext(), 20))
                .setOnButtonClickListener((dialog, status) -> {
                    // The login page opens only when the listener reports status false, with
                    // request code 10020. The per-activity dialog state is cleared for either
                    // status.
                    if (!status) {
                        openLoginActivity(AppManager.getAppManager().currentActivity(), 10020);
                        dialog.dismiss();
                    }
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).singleLoginDialog = null;
                    }
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).hasShowSingleLoginDialog = false;
                    }
                });
        xsbDialog.setCancelable(true);
        xsbDialog.setCanceledOnTouchOutside(true);
        // The dismiss listener also clears that state, so closing by back or outside touch lets a
        // later dialog appear.
        xsbDialog.setOnDismissListener(dialog -> {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).singleLoginDialog = null;
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hasShowSingleLoginDialog = false;
            }
        });
        xsbDialog.show();
        // The flag is set only after show, so a failed show leaves the page free to try again.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hasShowSingleLoginDialog = true;
        }
        return xsbDialog;
    }

    /**
     * Once-per-process latch: set only after a positive unread count is reported, never cleared in
     * this class.
     */
    private static boolean unreadMsgDialogShown;

    /**
     * Needs an AppCompatActivity for its support fragment manager; on any other top activity
     * nothing is shown.
     */
    private static void showUnreadMsgDialog(long unreadMsgCount) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity instanceof AppCompatActivity) {
            UnreadMsgDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), unreadMsgCount);
        }
    }

    public static void checkUnreadMessages() {
        // Does nothing once the dialog has been shown, when IM is not configured, or while the
        // splash screen is on top.
        if (unreadMsgDialogShown) {
            return;
        }

        if (!ImUtils.getInstance().hasImConfig()) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity instanceof SplashActivity) {
            return;
        }

        ImUtils.getInstance().getTotalUnreadMsgCount(new ImUtils.UnreadMsgCountCallBack() {
            @Override
            public void onUnreadMsgCount(long unreadMsgCount) {
                // The latch is set only for a count above zero. A zero count or onError leaves it
                // false, so a later call queries again.
                if (unreadMsgCount > 0) {
                    dispatchUnreadMsgDialog(unreadMsgCount);
                    unreadMsgDialogShown = true;
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    /**
     * Package-private hook used by handleResponse; it just forwards to the private pop-up display.
     */
    static void dispatchPopUps(List<BaseResponse.PopUpInfoList> popUpInfoLists) {
        showPopUpDialogs(popUpInfoLists);
    }

    static void dispatchUnreadMsgDialog(long unreadMsgCount) {
        showUnreadMsgDialog(unreadMsgCount);
    }

    public static void registerImListeners() {
        // 单条消息监听
        ImUtils.getInstance().addChatListener(new C2CChatEventListener(){
            @Override
            public void onRecvNewMessage(TUIMessageBean message) {
                // Null messages and typing indicators never produce a notification.
                if (message == null) {
                    return ;
                }
                if (message instanceof MessageTypingBean) {
                    return;
                }
                String msg = "onRecvNewMessage: 收到消息, id=" + message.getId();
                Activity activity = AppManager.getAppManager().currentActivity();
                // While the user is on the chat page and the process is in the foreground, new
                // messages are not notified.
                if (activity instanceof TUIC2CChatActivity && !isProcessInBackground(XSBCoreApplication.getInstance())) {
                    return;
                }
                // On the message list page in the foreground, notifying is left to that page's
                // shouldShowNotification.
                if (activity instanceof ImMessageActivity && !isProcessInBackground(XSBCoreApplication.getInstance())
                    && !((ImMessageActivity) activity).shouldShowNotification()) {
                    return;
                }

                // Only messages carrying offline-push info produce a notification. The ext bytes
                // are decoded with the platform default charset and passed to handleOfflinePush.
                V2TIMOfflinePushInfo pushInfo = message.getV2TIMMessage().getOfflinePushInfo();
                if (pushInfo != null) {
                    byte[] message1 = pushInfo.getExt();
                    String json = new String(message1);
                    String msg2 = "onRecvNewMessage: 收到推送消息: id=" + message.getId() + ",ext=" + json;
                    handleOfflinePush(json);
                }
            }
        });

        // 监听im生命周期
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            // Each lifecycle callback below only delegates to the base listener; none of them
            // changes app state here.
            @Override
            public void onAllReceiveMessageOptChanged(V2TIMReceiveMessageOptInfo option) {
                super.onAllReceiveMessageOptChanged(option);
            }

            @Override
            public void onConnectFailed(final int code, final String error) {
                super.onConnectFailed(code, error);
                String msg = "onConnectFailed: code=" + code + ",error=" + error;
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onExperimentalNotify(String notifyKey, Object param) {
                super.onExperimentalNotify(notifyKey, param);
                String msg = "onExperimentalNotify: key=" + notifyKey + ",param=" + param;
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
            }

            @Override
            public void onUserInfoChanged(List<V2TIMUserFullInfo> infoList) {
                super.onUserInfoChanged(infoList);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }

            @Override
            public void onUserStatusChanged(List<V2TIMUserStatus> statusList) {
                super.onUserStatusChanged(statusList);
            }
        });
    }

    /**
     * Ids of the warning banners on screen, in the order they were added; the last id is the
     * bottom-most banner. Created lazily in showWarningBanner; layoutWarningBanners expects it to
     * be non-null.
     */
    static List<String> warningMessageIds;

    public static void showWarningBanner(PushBean pushBean,String scheme) {
        Activity currentActivity = AppManager.getAppManager().currentActivity();
        // Without a current activity the warning is dropped. It is still counted by the broadcast
        // sent earlier in onReceiveMessageData.
        if (currentActivity == null) return;
        currentActivity.runOnUiThread(() -> {
            FrameLayout frameLayout = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (warningMessageIds == null) {
                warningMessageIds = new ArrayList<>();
            }
            // An id already present keeps its place in the list and is not added twice.
            if (!warningMessageIds.contains(pushBean.id)) {
                warningMessageIds.add(pushBean.id);
            }
            View customNotify = LayoutInflater.from(currentActivity).inflate(R.layout.main_warning_mssage_bg, frameLayout, false);
            TextView pushTitle = customNotify.findViewById(R.id.tv_title_push);
            // The push id is the view tag, which is how layoutWarningBanners finds each banner
            // with findViewWithTag.
            customNotify.setTag(pushBean.id);
            frameLayout.addView(customNotify);
            TextView warningTitle = customNotify.findViewById(R.id.rtv_warningTitle);
            TextView warningcontent = customNotify.findViewById(R.id.rtv_warningContent);
            warningTitle.setText(pushBean.title);
            warningcontent.setText(pushBean.content);
            ImageView warningImg = customNotify.findViewById(R.id.img_waringImg);
            GlideAppUtils.disPlay(currentActivity, pushBean.img_url, warningImg);
            // delW (40 dp) is how far each older card's top sits above the next one. lastBottom
            // (33 dp) is the margin given to the newest card after a removal.
            final int delW = DensityUtil.dip2px(currentActivity, 40);
            final int lastBottom = DensityUtil.dip2px(frameLayout.getContext(), 33);
            View civ_del = customNotify.findViewById(R.id.civ_del_content);
            // Closing removes both the view and its id, then re-stacks with lastBottom so the new
            // last card gets the 33 dp margin.
            civ_del.setOnClickListener(v -> {
                frameLayout.removeView(customNotify);
                warningMessageIds.remove(pushBean.id);
                layoutWarningBanners(frameLayout, delW, lastBottom);
            });
            // Tapping the body opens the URL whatever openPushUrl returns, then removes and
            // re-stacks the banner before reporting the click.
            customNotify.setOnClickListener(v -> {
                //点击主体，跳转
                openPushUrl(currentActivity, pushBean,scheme);
                frameLayout.removeView(customNotify);
                warningMessageIds.remove(pushBean.id);
                layoutWarningBanners(frameLayout, delW, lastBottom);
                reportPushClick(currentActivity, pushBean);
            });
            // Measuring with UNSPECIFIED specs gives a measured height before the first layout
            // pass, which the stacking arithmetic reads.
            customNotify.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Passing -1 skips the "reset last card's margin" step, so a new banner keeps the
            // bottom margin from its layout file.
            layoutWarningBanners(frameLayout, delW, -1);
        });
    }

    /**
     * 排列所有预警内容
     * <p>
     * frameLayout 根布局
     * delW 相邻预警框之间的间距
     * lastBottom 预警消息框距离底部的距离
     */
    public static void layoutWarningBanners(View frameLayout, int delW, int lastBottom) {
        // Only when a positive lastBottom is given and banners remain does the newest banner get
        // that margin; its tag is the last list entry.
        if (lastBottom > 0 && warningMessageIds.size() > 0) {
            View tagView = frameLayout.findViewWithTag(warningMessageIds.get(warningMessageIds.size() - 1));
            if (tagView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagView.getLayoutParams();
                layoutParams.bottomMargin = lastBottom;
                tagView.setLayoutParams(layoutParams);
            }
        }
        int size = warningMessageIds.size();
        // Cap for stacked margins: the screen height divided by 2.5. For example, a 2400 px tall
        // screen gives 960.
        int maxBottom = (int) (DensityUtil.getScreenHeight(frameLayout.getContext()) / 2.5f);
        // Walks from the second-newest to the oldest banner. Each older card gets bottomMargin =
        // newer height + newer margin + delW - older height, so its top edge sits delW above the
        // newer card's top. For example, heights 300 and 300, newer margin 100 and delW 120 give
        // 220.
        for (int i = size - 2; i >= 0; i--) {
            View upView = frameLayout.findViewWithTag(warningMessageIds.get(i + 1));
            View downView = frameLayout.findViewWithTag(warningMessageIds.get(i));
            if (downView != null) {
                //下面的高度
                int getH = (upView == null ? 0 : upView.getMeasuredHeight()) + (upView == null ? 0 : ((FrameLayout.LayoutParams) upView.getLayoutParams()).bottomMargin) +
                        delW - downView.getMeasuredHeight();
                // translationZ exists from API 21. Each newer card is raised 3 above the older one
                // so it is drawn in front.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && upView != null) {
                    upView.setTranslationZ(downView.getTranslationZ() + 3);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) downView.getLayoutParams();
                // If the computed margin reaches the cap, the older card takes the newer card's
                // margin and sits level behind it. With no newer view it falls to 0.
                layoutParams.bottomMargin = getH < maxBottom ? getH : upView == null ? 0 : ((FrameLayout.LayoutParams) upView.getLayoutParams()).bottomMargin;
                downView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Account and session id are cleared on every call, even when a refresh is already running.
     * The isInitSession flag then keeps at most one initSessionId request in flight.
     */
    public static void reinitSession(XSBApplication xsbApplication, BaseTask task, boolean rePostThisTask) {
        //重新拉取 sessionId
        XSBCoreApplication.getInstance().clearAccount();
        XSBCoreApplication.getInstance().clearSessionId();
        //避免重复发起 sessionId 请求
        if (xsbApplication.isInitSession) {
            return;
        }

        xsbApplication.isInitSession = true;
        CreateTaskFactory.initSessionId(new InitSessionIdCallBack() {
            @Override
            public void onSuccess(RT<InitSessionResponse> data) {
                // On success the failed task is run again only when asked. The in-flight flag is
                // cleared only here, in onSuccess, then the function switchers are reset.
                if (rePostThisTask) {
                    task.exe();
                }
                xsbApplication.isInitSession = false;
                XSBApplicationUtils.applyFunctionSwitchers(xsbApplication, new MainFunctionSwitcherResponse(), true);
            }
        });
    }

    public static AppUrlTransform createUrlTransform() {
        return new AppUrlTransform() {
            @Override
            public String onUrlTransform(String url) {
                // Any URL starting with "http", including "https", is used unchanged; relative
                // ones go through the base transform.
                if (url.startsWith("http")) {
                    return url;
                } else {
                    return super.onUrlTransform(url);
                }
            }
        };
    }

    public static String resolveBaseUrl(XSBApplication xsbApplication) {
        String base_url;
        // Only tenant "6" can override the environment from storage; every other tenant builds the
        // URL from the application's settings.
        if (TextUtils.equals("6", XSBCoreApplication.getInstance().getTENANT_ID())) {
            String baseUrl = SPUtil_MMKV.get().getString("CurrentEnvironmentKey_", null);
            if (TextUtils.isEmpty(baseUrl)) {
                base_url = buildApiUrl(xsbApplication);
            } else {
                Uri uri = Uri.parse(baseUrl);
                xsbApplication.net_url_scheme = uri.getScheme();
                xsbApplication.net_url_host = uri.getHost();
                String path = uri.getPath();
                if (TextUtils.isEmpty(path) || TextUtils.equals("/", path)) {
                    String app_path = xsbApplication.getString(R.string.net_url_path);
                    base_url = baseUrl + (TextUtils.equals("/", path) ? "" : "/") + app_path;
                } else {
                    base_url = baseUrl;
                }
            }
        } else {
            base_url = buildApiUrl(xsbApplication);
        }
        return base_url;
    }

    /**
     * 获取某项的值
     *
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        // Returns "" when the key is absent but null when the metadata or package lookup fails.
        // Integer values, as numeric manifest entries are stored, are turned into decimal strings.
        Bundle metaData = null;
        String metaKeyValue = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                metaData = applicationInfo.metaData;
            }
            if (null != metaData) {
                Object metaDataKeyObj = metaData.get(metaKey);
                if (metaDataKeyObj == null) return "";
                if (metaDataKeyObj instanceof String) {
                    metaKeyValue = (String) metaDataKeyObj;
                } else if (metaDataKeyObj instanceof Integer) {
                    metaKeyValue = String.valueOf((int) metaDataKeyObj);
                } else {
                    metaKeyValue = metaDataKeyObj.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaKeyValue;
    }

    public static String buildApiUrl(XSBApplication xsbApplication) {
        // Only values 0 and 5 choose a host by build type, and 10 forces the release host. Any
        // other value keeps the scheme and host already on the application.
        int changeApi = xsbApplication.news_has_change_api;
        if (changeApi == 0 || changeApi == 5) {
            // Type 3 uses the release host. Types 2 and 1 force https and pick their own hosts.
            // The endsWith("s") check keeps "https" from becoming "httpss". For example, "http"
            // with type 2 becomes "https".
            if (xsbApplication.type == 3) {
                /*非线上版本统一走线上*/
                xsbApplication.net_url_host = xsbApplication.getString(R.string.net_url_host_app);
            } else if (xsbApplication.type == 2) {
                /*预发布使用https请求*/
                if (!xsbApplication.net_url_scheme.endsWith("s")) {//确保使用https
                    xsbApplication.net_url_scheme = xsbApplication.net_url_scheme + "s";
                }
                xsbApplication.net_url_host = xsbApplication.getString(R.string.net_url_host_preapp);
            } else if (xsbApplication.type == 1) {
                /*测试请求*/
                if (!xsbApplication.net_url_scheme.endsWith("s")) {//确保使用https
                    xsbApplication.net_url_scheme = xsbApplication.net_url_scheme + "s";
                }
                xsbApplication.net_url_host = "test-api.example";
            }
        } else if (changeApi == 10) {
            xsbApplication.net_url_host = xsbApplication.getString(R.string.net_url_host_app);
        }
        String path = xsbApplication.getString(R.string.net_url_path);
        // The application's format string receives scheme, host and path in that order.
        return String.format(xsbApplication.format, xsbApplication.net_url_scheme, xsbApplication.net_url_host, path);
    }

    public static NotificationProcessor createNotificationProcessor(XSBApplication application) {
        return new NotificationProcessor() {
            @Override
            public void onReceiveClientId(Context context, String clientId) {
                // The client id is stored on the application before bindPushCliendId runs, so the
                // bind can read it.
                application.onReceiveClientId = clientId;
                application.bindPushCliendId();
                LogUtils.log("-------------------bindPush------------>" + clientId);
            }

            @Override
            public void onReceiveDeviceToken(Context context, String token) {
                // The length of at least 3 guards substring(3), which would throw on shorter
                // tokens.
                if (!TextUtils.isEmpty(token) && token.length() >= 3) {
                    LogUtils.log("----------onReceiveDeviceToken---------->" + token + "---->" + token.substring(3));
                    String msg = "推送token:" + token;
                }
            }

            @Override
            public void onReceiveMessageData(Context context, String jsonStr) {
                try {
                    LogUtils.log("-------------------推送消息------------>" + jsonStr);
                    PushBean bean = JSON.parseObject(jsonStr, PushBean.class);
                    if (bean == null) return;
                    // "%nickname%" in the title is replaced by the account nickname, or by "读者朋友"
                    // when no one is logged in or the name is empty.
                    if (bean.title != null && bean.title.contains("%nickname%")) {
                        Account account = application.getAccount();
                        String nickname = account == null ? "" : account.nick_name;
                        bean.title = bean.title.replace("%nickname%", TextUtils.isEmpty(nickname) ? "读者朋友" : nickname);
                    }
                    String scheme = null;
                    if (!TextUtils.isEmpty(bean.url)) {
                        if (bean.url.startsWith("https")) {
                            scheme = "https";
                            bean.url = "newsapp" + bean.url.substring("https".length());
                        } else if (bean.url.startsWith("http")) {
                            scheme = "http";
                            bean.url = "newsapp" + bean.url.substring("http".length());
                        } else {
                            bean.url = "newsapp://" + bean.url;//非http地址附加scheme标头便于拦截
                        }
                    } else {
                        bean.url = "newsapp://";
                    }
                    //3分钟有效期
                    boolean isInDeadLine = Math.abs(System.currentTimeMillis() - bean.time) <= 180_000 || bean.time == -1;
                    Activity currentActivity = AppManager.getAppManager().currentActivity();
                    // The warning-data broadcast goes out for every push_type 1, before and apart
                    // from the decision below on how to display it.
                    if (bean.push_type == 1) {
                        //预警数据更新广播
                        sendWarningMsgBroadcast(currentActivity != null ? currentActivity.getApplicationContext() : context.getApplicationContext());
                    }
                    //判断是否在后台
                    boolean processInBackground = Utils.isProcessInBackground(context);
                    LogUtils.log("----------是否在后台-------->" + processInBackground);
                    // In-app display needs a fresh push (within 180000 ms of now either way, or
                    // time -1), a current activity and a foreground process. For example, a push
                    // 200000 ms old goes to the notification bar. Warnings show as stacked
                    // banners, everything else as the top banner.
                    if (isInDeadLine && currentActivity != null && !processInBackground) {
                        //显示弹框
                        if (bean.push_type == 1) {
                            //预警推送
                            showWarningBanner(bean,scheme);
                        } else {
                            showCustomNotifyView(context, currentActivity, bean,scheme);
                        }
                    } else {
                        //应用在后台/过期推送：在通知栏显示
                        showPushNotification(jsonStr, bean, currentActivity, context);
                    }
                } catch (Exception e) {
                    // Any parse or display failure is logged and the message dropped; nothing is
                    // rethrown into the push library.
                    e.printStackTrace();
                    Log.e("onReceiveMessageData", "推送接受异常");
                }
            }
        };
    }

    /**
     * 通过pid获取进程名
     * @param pid
     * @return
     */
    public static String readProcessName(int pid) {
        //9.0以上版本直接调用系统方法获取进程名称即可
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            // From API 28 the system supplies the current process name, and pid is ignored.
            return Application.getProcessName();
        }
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the name
            // plus trailing NULs. trim() removes them because it strips every char up to ' '.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)){
                processName=processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, so callers must accept null.
        return null;
    }

    /**
     * 获取灾害相关图标数据
     *
     * @param activity
     */
    public static void loadDisasterIcons(MainActivity activity) {
        // Request code 3 ties the two annotated methods to this task. Results reach the activity
        // only while it is neither destroyed nor finishing.
        if(activity == null) {
            return;
        }
        CreateTaskFactory.createTask(
                new NetCallBack() {
                    @MvpNetResult(netRequestCode = 3, isSuccess = false)
                    public void getDisasterIconsFail(String msg, int errorCode) {
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.getDisasterIconsFail(msg, errorCode);
                        }
                    }

                    @MvpNetResult(netRequestCode = 3)
                    public void getDisasterIconsSuccess(MainFunctionSwitcherResponse bean) {
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.getDisasterIconsSuccess(bean);
                        }
                    }
                },
                CreateTaskFactory.createService(Api.class).getDisasterIcons(), 3);
    }

    public static boolean isScoreSwitchOff(){
        // True only when the tag holds Boolean false. A missing or non-Boolean tag counts as
        // switched on.
        Object jfsc_switch = XSBCoreApplication.getInstance().getTag(R.id.jfsc_switch, false);
        return (jfsc_switch instanceof Boolean) && !(boolean)XSBCoreApplication.getInstance().getTag(R.id.jfsc_switch, false);
    }

    /**
     * 初始化bugly
     * @param context -
     * @param channel 渠道名称
     */
    public static void initCrashReport(Context context, String channel) {

        // Crash upload is enabled only in the main process, or when the process name cannot be
        // read.
        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setUploadProcess(null==processName || processName.equals(packageName));
        strategy.setAppChannel(channel);   //设置渠道
        // The app id depends on whether the tenant id is "6". The third argument turns on the
        // library's debug mode.
        CrashReport.initCrashReport(context.getApplicationContext(), TextUtils.equals("6", XSBCoreApplication.getInstance().getTENANT_ID()) ? "YOUR_BUGLY_APP_ID_TENANT" : "YOUR_BUGLY_APP_ID" , true, strategy);

        Account account = XSBCoreApplication.getInstance().getAccount();
        // The logged-in account id is attached so reports can be matched to a user; with no
        // account none is set.
        if(account != null) {
            CrashReport.setUserId(account.id);
        }
    }

    /**
     * 初始化统一认证
     *
     * @param application XSBApplication
     * @param base_url    地址
     */
    public static void initPassport(XSBApplication application, String base_url) {
        // An empty base_url falls back to the release passport host.
        if (TextUtils.isEmpty(base_url)) {
            base_url = application.getString(R.string.txz_host_release);
        }
        // clientId defaults to 2. For tenant "6" an Integer tag wins; otherwise a stored
        // environment type of 10 gives 39, with 5 used when nothing is stored.
        int clientId = 2;
        if (TextUtils.equals("6", XSBCoreApplication.getInstance().getTENANT_ID())) {
            Object txz_client_id = XSBCoreApplication.getInstance().getTag(R.id.zbtxz_client_id, false);
            if (txz_client_id instanceof Integer) {
                clientId = (Integer) txz_client_id;
            } else if (SPUtil_MMKV.get().getInt("CurrentEnvironmentTypeKey_", 5) == 10) {
                clientId = 39;
            }
        }

        // The config is fixed to env type 4 with debug off, and sends the app's user agent and
        // version.
        ZbPassport.init(application, new ZbConfig.Builder().setUa(HeaderInterceptor.userAgent())
                .setEnvType(4)
                .setDebug(false)
                .setHost(base_url)
                .setAppVersion(MyDeviceInfo.getAppVersion())
                .setClientId(clientId));
    }

    /**
     * 初始化推送
     */
    public static void initPush(SWInitInterface mXSBApplication, NotificationProcessor mNotificationProcessor, String channel) {
        // Push is told to skip these two activities; the notification processor supplied by the
        // caller handles incoming messages.
        Set<String> excludeClass = new HashSet<>();
        excludeClass.add(PushEmptyActivity.class.getCanonicalName());
        excludeClass.add(SplashActivity.class.getCanonicalName());
        PushConfig mPushConfig = new PushConfig.Builder()
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(R.mipmap.app_logo)
                .setNotificationProcessor(mNotificationProcessor)
                .setExcludeActivities(excludeClass)
                .build();
        Push.init(mXSBApplication.getApplicationContext(), mPushConfig);

        // After init, PushEmptyActivity is started from the current activity if there is one.
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PushEmptyActivity.class));
        }
    }

    /**
     * 初始化四个能力
     *
     * @param mXSBApplication
     */
    public static void initStatistics(SWInitInterface mXSBApplication, String channel) {
        // The static flag is set before anything can throw, so initialisation is attempted at most
        // once even if it fails; exceptions are swallowed.
        if (!XSBApplication.initSW) {
            try {
                LogUtils.log("---------initSW-------->");
                XSBApplication.initSW = true;
                final String APPK = mXSBApplication.getApplicationContext().getResources().getString(R.string.fourPowerAnalysis_APPEY);
                SWUtil.initFourPowerAnalysis(APPK);//初始化四大能力统计
                // Analytics is switched off after the four-power init and before SWUtil.init runs.
                SWUtil.analyticsEnabled = false;
                SWUtil.init(mXSBApplication, channel, MyDeviceInfo.getDeviceId(), false);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 判断进程是否在后台
     * 此处通过XSBApplication判断是否在前台
     * @return true-后台；false-前台
     */
    public static boolean isProcessInBackground(Context context) {
        // The context argument is not read. When the application is not an XSBApplication the
        // answer is false, meaning foreground.
        XSBCoreApplication coreApplication = XSBCoreApplication.getInstance();
        if (coreApplication instanceof XSBApplication) {
            XSBApplication xsbApplication = (XSBApplication) XSBCoreApplication.getInstance();
            return xsbApplication.processInBackground();
        }
        return false;
    }

    public static boolean hasCameraAvailable() {
        // Without camera permission it answers false without touching the camera.
        if (ContextCompat.checkSelfPermission(XSBCoreApplication.getInstance(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Camera camera = null;
        try {
            // Opening proves a camera can be used now. A RuntimeException (absent or busy) gives
            // false, and the finally block releases any opened camera.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
        } catch (RuntimeException e) {
            Log.e("Lifecycle","Camera " + e.getLocalizedMessage());
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return true;
    }

    public static <V> boolean handleResponse(XSBApplication xsbApplication, final BaseTask task, V mView, int netRequestCode, boolean isSuccess, boolean isJson, Object... datas) {

        // The interceptor runs first for every response, including in picture-in-picture. The
        // return value is true only in the 10020 branch.
        IsInterceptResponse.Companion.isInterceptResponse(xsbApplication, task, mView, netRequestCode, isSuccess, isJson, datas);
        Activity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity instanceof PipActivity) {
            //当前画中画页面,不执行后续操作
            return false;
        }
        // The success extras need a BaseResponse as the first datum. Score toast, bind-device hint
        // and pop-ups can all fire from one response.
        if (isSuccess && datas != null && datas.length > 0 && datas[0] instanceof BaseResponse) {
            BaseResponse data = (BaseResponse) datas[0];
            final BaseResponse.ScoreNotify scoreNotify = data.score_notify;
            if (scoreNotify != null) {//增加了积分。
                showScoreNotify(scoreNotify, task);
            }
            if (!TextUtils.isEmpty(data.bind_info)) {//绑定设备
                // The bind-device hint is built on the current top activity with the bind text,
                // its link and a 3000 ms duration.
                BindDeviceView bindDeviceView = new BindDeviceView(AppManager.getAppManager().currentActivity());
                bindDeviceView.setInfo(data.bind_info, data.bind_info_url, 3000);
            }
            //头衔 和 中奖提示  处理
            List<BaseResponse.PopUpInfoList> popUpInfoLists = data.pop_up_info_list;
            if (!com.pribevan.utils.Utils.isListEmpty(popUpInfoLists)) {
                //发帖接口延迟200毫秒后再显示
                int delayMillis = task != null && TextUtils.equals(task.getApi(), "bbs/api/post/save") ? 200 : 0;
                // Pop-ups are posted to the main looper. The post-save API waits 200 ms and every
                // other API runs on the next loop.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchPopUps(popUpInfoLists);
                    }
                }, delayMillis);
            }
        }
        // On failure the data is expected as [message, Integer code]; other shapes skip the code
        // handling.
        if (!isSuccess && datas != null && datas.length >= 2 && datas[1] instanceof Integer) {
            String errMsg = (String) datas[0];
            int code = (int) datas[1];

            // A login page on top, or a destroyed main activity (whose message is stored for
            // later), suppresses the dialog. The session is always re-initialised with the task
            // re-posted. The dialog goes to a live top activity or else the last one, and datas[0]
            // becomes a generic text.
            if (code == 10020) {//单点登录失效
                Activity activity = AppManager.getAppManager().currentActivity();
                boolean hasLoginPageOnTop = activity instanceof LoginInputSmsActivity || activity instanceof LoginMainActivity
                    || activity instanceof LoginPasswordActivity;
                if (XSBCoreApplication.getInstance().isMainActivityDestroy()) {
                    xsbApplication.singleLoginErrorMsg = errMsg;
                    hasLoginPageOnTop = true;
                }
                Utils.reinitSession(xsbApplication, task, true);
                Activity actOnTop;
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    actOnTop = activity;
                } else {
                    actOnTop = AppManager.getAppManager().lastActivity();
                }
                if (!hasLoginPageOnTop && actOnTop != null) {
                    showSingleLoginDialog(actOnTop, errMsg);
                    datas[0] = "数据加载失败";
                }
                return true;
            } else if(code == 50201 || code == 50101) {
                //50101时重新请求当前任务
                boolean isRefresh = code == 50101 ? true : false;
                // Both codes refresh the session; only 50101 runs the failed task again.
                reinitSession(xsbApplication, task, isRefresh);
            } else if (code == 50500) {
                // Code 50500 refreshes the session without a retry unless the API path contains
                // "user_mumber/doTask"; task must not be null here.
                if(task.getApi() != null) {
                    String api = task.getApi();
                    if(!api.contains("user_mumber/doTask")) {
                        reinitSession(xsbApplication, task, false);
                        return false;
                    }
                }
            } else if (code == 10403) {
                // Code 10403 is handed to the shared error handler as 1002, and only when the view
                // can supply a context.
                if (mView instanceof IBaseView) {
                    Context context = ((IBaseView) mView).getMyContext();
                    com.pribevan.utils.Utils.handleErrorCode(context, 1002);
                }
            }
        }
        return false;
    }

    /**
     * 当前启动进程是否是主进程
     *
     * @return 是:true;否:false
     */
    public static boolean isMainProcess(Context context) {
        // A null process name never equals the package name, so an unreadable name gives false.
        return TextUtils.equals(Utils.readProcessName(android.os.Process.myPid()), context.getPackageName());
    }


    /**
     * 获取当前栈顶是否是系统的相机Activity
     * @param context -
     * @return true:栈顶是系统的相机
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isCameraActivityOnTop(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            Intent cem;
            cem = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Collects every activity that can handle an image-capture intent, to compare with the
            // top activity below.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(cem, PackageManager.MATCH_ALL);


            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return false;
            // Looks only at the top of the first running task; any lookup failure is printed and
            // gives false.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                ComponentName cn = taskList.get(0).topActivity;
                try {
                    return isTopActivityInList(pm.getActivityInfo(cn, PackageManager.MATCH_ALL), resInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Matches by package name only, so any activity from a camera app's package counts. The
     * reverse loop order does not change the result.
     */
    private static boolean isTopActivityInList(ActivityInfo topActivity, List<ResolveInfo> resInfos) {
        if (topActivity == null || resInfos == null || resInfos.isEmpty()) {
            return false;
        }
        for (int i = resInfos.size() - 1; i >= 0; i--) {
            ActivityInfo info = resInfos.get(i).activityInfo;
            if (info != null && info.packageName.equals(topActivity.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断App当前应用程序是否在后台
     * @param context
     * @return
     */
    public static boolean isAppInBackground(Context context) {
        //获取ActivityManager
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(mActivityManager==null) return false;
        //获取系统中正在运行的所有进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
                .getRunningAppProcesses();
        if(appProcesses==null||appProcesses.isEmpty())return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            String log = ("appProcess.processName: " +appProcess.processName
                    +" appProcess.importance: "+appProcess.importance
            );

            // Background means importance is neither FOREGROUND nor VISIBLE. For example, a
            // foreground-service process (125) counts as foreground in isAppInForeground but as
            // background here.
            if (appProcess.processName.equals(context.getPackageName())) {
                //既不在前台也不可见时视为后台
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND&&appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            }
        }
        return false;
    }
    
}
