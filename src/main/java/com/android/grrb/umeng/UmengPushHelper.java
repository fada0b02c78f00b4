/*
 * Sets up the Umeng SDK, the Xiaomi and Huawei push channels and the push agent, keeps the device
 * token, and turns a tapped notification into an opened article. init must run first: it stores
 * the context, registers for push and installs the click handler. A successful registration saves
 * the token in a static field that getAppToken returns, then reports app start to the server
 * through postAppStart. A launch or custom-action click maps the message extras to a PushBean and
 * reads its article id, and getArticle fetches that article and routes to its page.
 */
package com.android.grrb.umeng;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.grrb.ReadApplication;
import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.present.ArticleDetailPresent;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.present.WeMediaUpdateEventPresent;
import com.android.grrb.workenum.bean.AppsBean;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import vellavio.android.com.depends.utils.Loger;
import vellavio.android.com.depends.utils.PackageCodeNameUtils;

/**
 * Singleton whose instance holds the context from init; the token is static, so getAppToken needs
 * no instance.
 */
public class UmengPushHelper {
    private Context mContext;
    private static UmengPushHelper instance;
    /**
     * Null until the push agent reports a successful registration, and replaced on each later
     * success.
     */
    private static String mAppToken;

    private UmengPushHelper() {
    }

    /**
     * The lock is taken only while no instance exists; the second null check stops two threads
     * that both passed the first check from each creating one.
     */
    public static UmengPushHelper getInstance() {
        if (instance == null) {
            synchronized (UmengPushHelper.class) {
                if (instance == null) {
                    instance = new UmengPushHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // getArticle's failure toast uses this context, so it must be set before any notification
        // click triggers a fetch.
        mContext = context;
        // Skips configuration when the SDK is already initialized, for example after
        // UmengShareHelper.init has run with the same keys.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY"
                    , "umeng", UMConfigure.DEVICE_TYPE_PHONE,
                    "YOUR_UMENG_MESSAGE_SECRET");
            UMConfigure.setLogEnabled(false);//发布时可设置如false
        }
       // Set on every call, even when the SDK was already initialized.
       MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);


        //小米通道
        MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //华为通道默认接入
        HuaWeiRegister.register(ReadApplication.getInstance());

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Fixes the package the push agent looks up its resources in to this app's package.
        mPushAgent.setResourcePackageName("com.android.grrb");

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Loger.e("123", "注册成功：deviceToken：-------->  " + deviceToken);
                // Stored before the server report, so getAppToken returns it even if that report
                // fails.
                mAppToken = deviceToken;
                postAppStart(mAppToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure leaves mAppToken unchanged, so getAppToken keeps returning null or the
                // last good token.
                Loger.e("123", "注册失败：s：-------->  " + s);
                Loger.e("123", "注册失败：s1：-------->  " + s1);
            }

        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息--------------launchApp---------"+uMessage.extra.toString());
                Gson gson = new Gson();
                // The extras are a map: toJson writes them as the JSON that PushBean reads.
                String json = gson.toJson(uMessage.extra);
                PushBean pushBean = gson.fromJson(json, PushBean.class);
                String aid = pushBean.getAid();
                // These values are read and discarded; only aid decides what is opened.
                pushBean.getOid();
                pushBean.getTi();
                pushBean.getTy();

                // The foreground or background state only changes the log line, and both cases
                // open the same article.
                if (AppDateCommon.getInstance().isBackground) {
                    Log.e("Application", "pp后台运行");
                } else {
                    Log.e("Application", "app运行前台");
                }
                // aid arrives as a string in the extras, so "12345" becomes 12345 before the
                // detail lookup.
                getArticle(context, Integer.parseInt(aid));

            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息--------------openUrl---------"+uMessage.extra);
                // URL and activity clicks are only logged and then left to the SDK's default
                // handling.
                super.openUrl(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息-------------openActivity----------"+uMessage.extra);
                super.openActivity(context, uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息-------------dealWithCustomAction----------"+uMessage.extra.toString());
                // Unlike launchApp, this first shows the message's custom text as a long toast and
                // then follows the same article path.
                Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
                Gson gson = new Gson();
                String json = gson.toJson(uMessage.extra);

                PushBean pushBean = gson.fromJson(json, PushBean.class);
                String aid = pushBean.getAid();
                pushBean.getOid();
                pushBean.getTi();
                pushBean.getTy();

                if (AppDateCommon.getInstance().isBackground) {
                    Log.e("Application", "pp后台运行");
                } else {
                    Log.e("Application", "app运行前台");
                }
                getArticle(context, Integer.parseInt(aid));
            }


        });

    }

    public static String getAppToken() {
        return mAppToken;
    }

    /**
     * Fetches the article detail by id. On success it copies the list-level fields into a new
     * Article, so the route listener used for list clicks can pick the page for that article type.
     */
    private void getArticle(Context context, int id) {
        ArticleDetailPresent articleDetailPresent = new ArticleDetailPresent();
        articleDetailPresent.getArticleDetail(id, new RequestCallback<ArticleDetail>() {
            @Override
            public void onSuccess(ArticleDetail data) {
                Article mArticle = new Article();
                mArticle.setFileID(data.getFileID());
                mArticle.setColumnID(data.getColumnID());
                mArticle.setAbstractX(data.getAbstractX());
                mArticle.setArticleType(data.getArticleType());
                mArticle.setCountDiscuss(data.getCountDiscuss());
                mArticle.setPic1(data.getPic1());
                mArticle.setPic2(data.getPic2());
                mArticle.setPic3(data.getPic3());
                mArticle.setTitle(data.getTitle());
                MessageEvent.PushMessageOpenNews openNews = new MessageEvent.PushMessageOpenNews();
                openNews.setArticle(mArticle);
                //文章式样页面跳转点击监听
                ArticleRouteListener articleRouteListener = new ArticleRouteListener(mArticle);
                // Routes with the context from the click handler rather than the one stored in
                // init.
                articleRouteListener.onClick(context);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, msg);
            }
        });
    }

    /**
     * 通知服务器，当前token已开始使用，活动开启，打开应用
     */
    private void postAppStart(String deviceToken) {
        // The package name goes into two positions of the request, and the OS release and device
        // brand come from the running device.
        String packageName = PackageCodeNameUtils.packageName(ReadApplication.getInstance());
        // The ids and the "wifi" network fields are fixed literals, sent the same way whatever the
        // actual connection.
        WeMediaUpdateEventPresent.postAppStart("26230", deviceToken, "1496649788051",
                "", "Android", "wifi", "wifi",
                packageName, "", "", "Android",
                Build.VERSION.RELEASE, Build.BRAND, "", "", packageName, new RequestCallback<AppsBean>() {
                    @Override
                    public void onSuccess(AppsBean data) {
                        Log.e("123", "成功--------");
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });


    }
}
