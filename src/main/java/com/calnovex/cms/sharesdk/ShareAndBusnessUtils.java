/*
 * Reports share and authorization outcomes to the user and passes successful shares on to
 * analytics, acting as a Handler callback for messages posted to the main looper.
 * setBusnessParames and shareWhere fill shared fields that handleMessage reads when a
 * share-success toast message arrives, alongside a web page callback built from shareUrl.
 * showNotification posts a status-bar notice and schedules its own removal by sending a delayed
 * message back into handleMessage. The class also reads the saved login account from the cache and
 * chooses a storage root path, all through one lazily created instance.
 */
package com.calnovex.cms.sharesdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import okhttp3.internal.platform.Platform;

/**
 * One process-wide instance, so the business fields, webView and shareUrl are shared by every
 * caller and each new share overwrites the previous caller's values.
 */
public class ShareAndBusnessUtils implements Handler.Callback {
    public String columnFullName;//当前栏目
    public String id;//当前文章id
    public String type;//类型
    public String shareWhere;//分享到哪个平台做埋点统计
    public String eventType;
    private WebView webView;
    private String shareUrl;
    private String shareWhereWebView;
    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed object.
     */
    private static volatile ShareAndBusnessUtils instance = null;
    private Context context;

    //分享文章时的业务接口参数
    public void setBusnessParames(String columnFullName, String id, String type, String eventType) {
        // These values are only read later in handleMessage on a success toast, so they must be
        // set before the share finishes or the previous article's values are reported.
        this.columnFullName = columnFullName;
        this.id = id;
        this.type = type;
        this.eventType = eventType;
    }

    /**
     * Only the first call's context is stored; later calls return the same object and ignore their
     * argument.
     */
    public static ShareAndBusnessUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (ShareAndBusnessUtils.class) {
                if (null == instance) {
                    instance = new ShareAndBusnessUtils(context);
                }
            }
        }
        return instance;
    }

    private ShareAndBusnessUtils(Context context) {
        this.context = context;
        initData();
    }


    private ShareAndBusnessUtils() {
    }

    private void initData() {
    }


    public void showShare(String text,
                          String title, String imagePath, String imageUrl, String url, WebView webView) {
    }

    public void destoryShare() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no context nothing is handled, and the method always returns false.
        Context context1 = this.context;
        String content = "";
        if (context1 != null) {
            switch (msg.what) {
                case MSG_TOAST:
                    // String.valueOf turns a null obj into the text "null", which matches no
                    // resource string, so only the toast is shown.
                    String tips = String.valueOf(msg.obj);
                    Toast.makeText(context1, tips, Toast.LENGTH_SHORT).show();
                    // Success is detected by comparing the toast text with the share_success
                    // resource; exceptions from postUserBehavior are swallowed so the analytics
                    // event on the next lines still fires.
                    if (context.getString(R.string.share_success).equals(tips)) {
                        //用户行为接口  分享
                        //分享埋点
                        try {
                            UserBehaviorService.getInstance().postUserBehavior(id, type, eventType,shareWhere);
                        } catch (Exception e) {
                        }
                        DataAnalysisService dataAnalysisService = DataAnalysisService
                                .getInstance();
                        dataAnalysisService.ArticalShareEvent(columnFullName, id);//分享成功打点
                    }
                    // The page is told the outcome as 1 for success, 0 for error and -1 for
                    // cancel; any other toast text sends nothing to the page.
                    if (webView != null) {
                        if (context.getString(R.string.share_success).equals(tips)) {
                            webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.getShareSucessCallBack(1, shareUrl, shareWhereWebView) + "')");
                        } else if (context.getString(R.string.share_error).equals(tips)) {
                            webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.getShareSucessCallBack(0, shareUrl, shareWhereWebView) + "')");

                        } else if (context.getString(R.string.share_cancel).equals(tips)) {
                            webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.getShareSucessCallBack(-1, shareUrl, shareWhereWebView) + "')");

                        }
                    }
                    // shareUrl is cleared after every toast message, whatever its text.
                    shareUrl = null;
                    break;
                case MSG_ACTION_CCALLBACK:
                    // 授权回调 code
                    switch (msg.arg1) {
                        case 1:
                            content = context.getString(R.string.auth_success);
                            showNotification(2000, content);
                            break;
                        case 2:

                            // 失败
                            String expName = msg.obj.getClass().getSimpleName();
                            if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)) {

                                content = "WechatClientNotExistException or WechatTimelineNotSupportedException";
                                showNotification(2000, content);
                            } else if ("GooglePlusClientNotExistException".equals(expName)) {
                                showNotification(2000, "GooglePlusClientNotExistException");
                            } else if ("QQClientNotExistException".equals(expName)) {
                                showNotification(2000, "QQClientNotExistException");
                            } else {
                                content = context.getString(R.string.auth_error);
                                showNotification(2000, content);
                            }
                            break;
                        case 3:
                            // 取消
                            content = context.getString(R.string.auth_cancle);
                            showNotification(2000, content);
                            break;
                    }
                    break;
                case MSG_CANCEL_NOTIFY: {
                    // obj carries the NotificationManager and arg1 the notification id, as packed
                    // by showNotification.
                    NotificationManager nm = (NotificationManager) msg.obj;
                    if (nm != null) {
                        nm.cancel(msg.arg1);
                    }
                }
                break;
            }
        }
        return false;
    }

    public void setShareWhere(Platform platform) {
    }

    /**
     * 获取账号信息
     *
     * @return
     */
    public Account getAccountInfo() {
        // Returns null when no "login" entry is cached or it is blank or whitespace only.
        Account account = null;
        ACache aCache = ACache.get(ReaderApplication.applicationContext);
        //读取保存的登录信息
        String account_str = aCache.getAsString("login");
        Loger.i("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + account_str);
        if (null != account_str && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    public String getPath() {

        String path = "";

        // 判断SDCard是否存在
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // A mounted external card gives its root directory; otherwise the app's private files
        // directory is used.
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().toString();
        } else {
            // 每个应用程序内部都对应一个目录，该目录下创建的文件都只能本应用使用，其他应用不能访问，并且该目录不需要获得特定的权限，所以这种方式通常来说被用于放置一些应用自己使用的信息。
            Context context1 = context.getApplicationContext();
            path = context1.getFilesDir().getAbsolutePath();

        }

        return path;
    }

    /**
     * Message codes dispatched in handleMessage; only MSG_CANCEL_NOTIFY is sent from this class.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    // 在状态栏提示分享操作
    private void showNotification(long cancelTime, String text) {
        try {
            Context app = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) app
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id, cancelled first, so each new notice replaces the one before it.
            final int id = 165191050;

            nm.cancel(id);

            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text,
                    when);
            PendingIntent.getActivity(app, 0,
                    new Intent(), 0);
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            nm.notify(id, notification);

            // For example cancelTime 2000 posts MSG_CANCEL_NOTIFY on a main-looper Handler whose
            // callback is this object, so handleMessage removes the notice about two seconds
            // later; zero or less leaves it until the user dismisses it.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = MSG_CANCEL_NOTIFY;
                msg.obj = nm;
                msg.arg1 = id;
                new Handler(Looper.getMainLooper(), this).sendMessageDelayed(msg, cancelTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
