/*
 * Routes an incoming launch intent to its destination and then finishes itself. onCreate and
 * onNewIntent first run oprIntent, which parses a push payload from the extras; if that yields a
 * bean, it opens the push target directly and sets isStop so later getData calls return early.
 * Otherwise initView calls start, which shows the privacy dialog on first install and then
 * handleIntent, which waits for the main screen if needed before calling getData. getData handles
 * login gating, IM notification clicks checked against a remote config, and all other URLs through
 * the static jump, which either jumps inside a running app or rebuilds a main-screen-plus-target
 * activity stack.
 */
package com.pribevan.xsb_main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.ImConfigResponse;
import com.tencent.qcloud.tuikit.timcommon.util.HttpUtils;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.DialogWebActivity;
import com.pribevan.xsb.loginregister.utils.DialogUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_im.utils.ImUtils;
import com.pribevan.xsb_main.bean.PushBean;

import java.util.ArrayList;
import java.util.List;

public class UriOpenActivity extends BaseActivity {
    /**
     * Request code for the login screen; onActivityResult matches it to rerun getData or fall back
     * to the main screen.
     */
    public static final int TO_LOGIN_REQUEST = 320219;
    public static final String payload_KEY = "payload_KEY";
    String payload;

    /**
     * Prefix of app links; jump strips it when an http(s) URL follows and treats a URL equal to it
     * as having no target.
     */
    public static final String UriOpenScheme_empty = "gongrenribao://";

    /**
     * Set by start, so onNewIntent reruns getData only once the initial start sequence has begun;
     * before that, handleIntent reads the current intent itself.
     */
    private boolean hasCallStart = false;

    @Override
    public void initView(IBasePresenter iBasePresenter) {
        start();
    }
    /**
     * Picks the context for follow-up jumps: the main activity held by the application, else the
     * top activity tracked by AppManager, else this activity, which is about to finish.
     */
    private Activity findProperActivity(){
        Activity activity = XSBCoreApplication.getInstance().getMainActivity();
        if (activity!=null)return activity;
        if (AppManager.getAppManager().currentActivity()!=null) return AppManager.getAppManager().currentActivity();
        return this;
    }
    @SuppressLint("MissingPermission")
    private void getData(Intent intent){
        // isStop is true when oprIntent already handled a push payload, so the same intent is not
        // routed a second time.
        if (intent == null || isStop)return;
        // Login-gated commands open the login bridge for a result without finishing, so this
        // activity stays alive to receive it; after a successful login, onActivityResult calls
        // getData again with the same intent.
        if (intent.getBooleanExtra("QuickCommandListBean_NEEDLOGIN_KEY",false)){
            if (!XSBCoreApplication.getInstance().isLogin()){
                JumpUtils.activityJump(findProperActivity(), R.string.loginregister_bridge_path, TO_LOGIN_REQUEST);
                return ;
            }
        }

        // URLs containing the IM package name come from IM notification clicks. These are checked
        // asynchronously against the IM on/off config, and the activity finishes without waiting,
        // so the callbacks read extras from the captured intent.
        String originalUrl = intent.getDataString();
        
        // 检查是否来自IM通知点击事件
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.contains("com.tencent.qcloud")) {
            // 检查IM功能是否开启
            HttpUtils.getInstance().fetchImConfig(new HttpUtils.Callback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log("获取IM配置成功，imConfig="+obj.toString());
                    // The success result is cast to ImConfigResponse; when open is false a toast
                    // replaces navigation.
                    ImConfigResponse imConfig = (ImConfigResponse)obj;
                    if(!imConfig.open){
                        ToastUtils.showToast(UriOpenActivity.this, "IM功能当前不可用");
                        return;
                    }
                    parseImNotificationData(intent.getExtras());
                }

                @Override
                public void onFailed(String error, int errorCode) {
                    LogUtils.log("获取IM配置失败，error="+error+", code="+errorCode);
                    // 如果获取失败，尝试从缓存获取做降级
                    String cacheConfigOpen = com.tencent.qcloud.tuicore.util.SPUtils.getInstance().getString("im_config_key");
                    if(!TextUtils.isEmpty(cacheConfigOpen)){
                        try {
                            Gson gson = new Gson();
                            ImConfigResponse cachedConfig = gson.fromJson(cacheConfigOpen, ImConfigResponse.class);
                            if(cachedConfig!=null){
                                if(!cachedConfig.open){
                                    ToastUtils.showToast(UriOpenActivity.this, "IM功能当前不可用");
                                    return;
                                }
                                parseImNotificationData(intent.getExtras());
                            }
                        }catch(Exception ex){
                            LogUtils.log("获取IM配置失败，error="+error+", code="+errorCode);
                            ToastUtils.showToast(UriOpenActivity.this, "IM功能当前不可用");
                        }
                    }else{
                        ToastUtils.showToast(UriOpenActivity.this, "IM功能当前不可用");
                    }
                }
            });
            // Runs right after the config request is queued; callbacks that arrive later still use
            // this activity as toast context and findProperActivity for the chat jump.
            finish();
            return;
        }
        
        try {
            String pushId = intent.getStringExtra("pushId");
            String headerUriOpenScheme = intent.getStringExtra("headerUriOpenScheme");
            LogUtils.log("------UriOpenActivity------originalUrl---原地址--->" + originalUrl + "--->" + intent);
            PushBean pushBean = (PushBean) intent.getSerializableExtra("pushBeanKey");
            LogUtils.log("----------UriOpenActivity----getData--->" + pushBean + "-->" + this + "-->" + payload);
            if (pushBean != null) {
                Utils.reportPushClick(this, pushBean);
            } else if (!TextUtils.isEmpty(originalUrl)
                    && TextUtils.equals(Uri.parse(originalUrl).getQueryParameter("xsbScheme"), "1")) {
                headerUriOpenScheme = "http";
            }

            jump(originalUrl, this, headerUriOpenScheme);
        }catch (Exception e){
            LogUtils.log("----------UriOpenActivity---getData--catch---->" + e.getMessage());
            JumpUtils.activityJump(findProperActivity(), R.string.main_activity_path);
        }
        finish();
    }
    private static String handlePath(String path){
        if (!TextUtils.isEmpty(path) && path.startsWith("/")){
            //处理路由地址 补上scheme
            path = XSBCoreApplication.getInstance().getString(R.string.default_scheme) + "://"
                    + XSBCoreApplication.getInstance().getString(R.string.default_host) + path;
        }
        return path;
    }
    /**
     * Static, so other code can route a URL with any context; returns the URL after its prefix
     * rewrites, which is the value actually routed.
     */
    @SuppressLint("MissingPermission")
    public static String jump(String originalUrl, Context context, String headerUriOpenScheme) {
        LogUtils.log("---------originalUrl---11----->" + originalUrl);

        //形如 gongrenribao://http://... 的地址，去掉前缀后直接使用http地址
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.startsWith(UriOpenScheme_empty)) {
            String url = originalUrl.replaceFirst(UriOpenScheme_empty, "");
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                originalUrl = url;
            }
        }

        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // Reads the isAppRunning tag from the application; a null application or a non-Boolean tag
        // counts as not running.
        boolean isRunning = app != null && app.getTag(R.id.isAppRunning, false) instanceof Boolean
                ? (Boolean) app.getTag(R.id.isAppRunning, false)
                : false;
        // With no target, a cold app opens the main screen, and a running one only brings the
        // current activity's task to the front.
        if (TextUtils.isEmpty(originalUrl) || originalUrl.equals(UriOpenScheme_empty)) {
            if (!isRunning) {
                JumpUtils.activityJump(context, R.string.main_activity_path);
            } else {
                Activity activity = AppManager.getAppManager().currentActivity();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activity != null && am != null) {
                    am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } else {
            if (originalUrl.startsWith("gongrenribao") || originalUrl.startsWith("newsapp")) {
                originalUrl = originalUrl.replaceFirst("gongrenribao|newsapp", TextUtils.isEmpty(headerUriOpenScheme) ? context.getString(R.string.UriOpenActivity_Scheme) : headerUriOpenScheme);
            }
            // When the app and main screen are alive, a plain jump is enough; otherwise the main
            // screen must be stacked under the target.
            if (isRunning && !XSBCoreApplication.getInstance().isMainActivityDestroy()) {
                LogUtils.log("----------jump----isRunning----->" + originalUrl);
                JumpUtils.activityJump(context, originalUrl);
            } else {
                Uri originalUri = Uri.parse(originalUrl);
                String host = originalUri.getHost();
                String shareUrl_host = XSBCoreApplication.getInstance().getResources().getString(com.pribevan.xsb_news.R.string.router_default_shareUrl_host);
                // A share link's host is swapped for the host of the API base URL, e.g.
                // shareHost/a/1 becomes apiHost/a/1. The swap is kept only if the result resolves
                // to an in-app activity other than the two web activities.
                if (TextUtils.equals(shareUrl_host,host)){//判断是否是分享的链接
                    // 分享的链接，将host替换为接口地址的host
                    String replace_shareUrl = originalUrl.replaceFirst(host,Uri.parse(XSBCoreApplication.getInstance().getBaseUrl()).getHost());
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(XSBCoreApplication.getInstance().getString(R.string.xsb_action));
                    shareIntent.setData(Uri.parse(handlePath(replace_shareUrl)));
                    Intent shareUrlIntent = queryIntent(shareIntent, BaseWebActivity.class.getCanonicalName(), DialogWebActivity.class.getCanonicalName());
                    if (shareUrlIntent!=null){//只有有效的时候再使用
                        originalUrl = replace_shareUrl;
                    }
                }
                LogUtils.log("----------jump----isRunning--No--->" + originalUrl);

                //app被销毁 或 首页被销毁了 ，需要添加首页
                Intent[] intents = queryIntents(context.getString(R.string.main_activity_path), originalUrl);
                if (intents != null && intents.length > 0) {
                    context.startActivities(intents);
                }
            }
        }
        return originalUrl;
    }

    //解析IM通知携带的数据，校验接收者后跳转到聊天页
    private void parseImNotificationData(Bundle bundle) {
        if (bundle == null) return;
        String ext = bundle.getString("ext");
        if (TextUtils.isEmpty(ext)) return;
        try {
            JSONObject extJson = JSON.parseObject(ext);
            if (extJson == null) return;
            JSONObject entity = extJson.getJSONObject("entity");
            if (entity == null) return;
            String senderId = entity.getString("sender");
            Object customData = entity.getObject("customData", Object.class);
            String customDataStr;
            if (customData instanceof String) {
                customDataStr = (String) customData;
            } else if (customData instanceof JSONArray) {
                //customData为字节数组形式
                byte[] bytes = JSON.parseObject(((JSONArray) customData).toJSONString(), byte[].class);
                customDataStr = new String(bytes);
            } else {
                customDataStr = "";
            }
            String receiverId = "";
            if (!TextUtils.isEmpty(customDataStr)) {
                receiverId = JSON.parseObject(customDataStr).getString("receiverID");
            }
            String currentLoginUser = ImUtils.getInstance().getCurrentLoginUser();
            // An empty login or a mismatch, including missing customData that leaves receiverId
            // empty, shows a switch-user toast instead of opening the chat.
            if (TextUtils.isEmpty(currentLoginUser) || !TextUtils.equals(currentLoginUser, receiverId)) {
                ToastUtils.showToast(this, "此通知不是当前用户的消息，请切换用户");
                return;
            }
            Bundle chatBundle = new Bundle();
            chatBundle.putString("imid", senderId);
            JumpUtils.activityJump(findProperActivity(), getString(R.string.ChatActivity), chatBundle);
        } catch (Exception e) {
            // Parse errors are only logged, and no navigation happens.
            LogUtils.logError("IM消息通知解析失败, msg=" + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login the original intent is routed again. Without a login, the main screen
        // opens and this activity finishes after 500 ms unless it is already finishing or
        // destroyed.
        if (requestCode == TO_LOGIN_REQUEST){
            if (XSBCoreApplication.getInstance().isLogin()){
                getData(getIntent());
            }else {
                JumpUtils.activityJump(findProperActivity(), R.string.main_activity_path);
                ToastUtils.toast(this,"请先登录");
                new Handler().postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()){
                        finish();
                    }
                },500);
            }
        }
    }

    //查找本应用内可处理该intent的Activity，命中排除的类名时返回null
    @Nullable
    private static Intent queryIntent(@NonNull Intent intent,String notClassName, String notClassName2){
        PackageManager packageManager = XSBCoreApplication.getInstance().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        try {
            if (activities.size() == 0)
                return null;
            ActivityInfo activityInfo = null;
            for (int i = 0; i < activities.size(); i++) {
                //选第一个属于本应用的Activity
                if (activities.get(i).activityInfo.packageName.equals(XSBCoreApplication.getInstance().getPackageName())) {
                    activityInfo = activities.get(i).activityInfo;
                    if (TextUtils.equals(activityInfo.name, notClassName) || TextUtils.equals(activityInfo.name, notClassName2)){
                        return null;
                    }
                    break;
                }
            }
            if (activityInfo == null)
                return null;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
            return intent;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each argument is treated as a route path or URL under the xsb action, and the order is
     * preserved, which jump relies on. Returns null rather than an empty array.
     */
    private static Intent[] queryIntents(String... s) {
        if (s == null || s.length == 0) return null;
        List<Intent> list = new ArrayList<>();
        for (String path : s) {
            Intent intent = new Intent();
            intent.setAction(XSBCoreApplication.getInstance().getString(R.string.xsb_action));
            intent.setData(Uri.parse(handlePath(path)));
            Intent intent1 = queryIntent(intent,null,null);//首页or其他
            if (intent1 != null) list.add(intent1);
        }
        if (!list.isEmpty()) {
            return list.toArray(new Intent[0]);
        }
        return null;
    }


    /**
     * Posted to the decor view, so it runs after the view is attached. If the main screen is gone
     * and no push was handled, a progress dialog shows for 600 ms, then the main screen opens
     * before getData routes the target, so the target lands on top.
     */
    public void handleIntent(){
        getWindow().getDecorView().post(()->{
            boolean isRunning = !XSBCoreApplication.getInstance().isMainActivityDestroy();
            LogUtils.log("------UriOpenActivity------handleIntent------>"+isRunning);
            if (!isRunning && !isStop){
                //首页销毁后显示一个dialog，延时后先打开首页再跳转
                showProgressDialog("正在跳转...");
                new Handler().postDelayed(()->{
                    JumpUtils.activityJump(findProperActivity(), R.string.main_activity_path);
                    getData(getIntent());
                    LogUtils.log("------UriOpenActivity------handleIntent--启动---->");
                    disMissProgress();
                },600);
            }else {
                getData(getIntent());
            }
        });
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // oprIntent runs before super.onCreate, so a push payload is acted on and isStop is set
        // before the base class setup runs.
        oprIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent resets isStop through oprIntent; getData, which reads getIntent(), reruns
        // only if start has already been called.
        oprIntent(intent);
        super.onNewIntent(intent);
        if (hasCallStart){
            getData(getIntent());
        }
    }

    /**
     * Set when oprIntent handled a push payload; getData and handleIntent skip routing while it is
     * true, and each oprIntent call resets it.
     */
    protected boolean isStop = false;

    public void oprIntent(Intent intent){
        isStop = false;

        Log.e("TransitActivity","----------oprIntent--->");
        if (intent == null)return;
        //PUSH携带数据
        String payload = intent.getStringExtra(payload_KEY);
        if (TextUtils.isEmpty(payload)) payload = intent.getStringExtra("payload");
        if (TextUtils.isEmpty(payload)) payload = intent.getStringExtra("transitMsg");
        Log.e("TransitActivity", "----------推送消息--->"+payload);
        if (!TextUtils.isEmpty(payload)){
            try {
                PushBean pushBean = JSON.parseObject(payload, PushBean.class);
                final PushBean bean = pushBean;
                // The parsed bean is handed to the application under code 1022 before routing.
                XSBCoreApplication.getInstance().doSomething(1022, pushBean);
                if (bean!=null){
                    isStop = true;
                    // With the main screen destroyed, the app waits 600 ms behind a progress
                    // dialog, opens the main screen, opens the push URL on top, and then finishes.
                    // A payload that fails to parse leaves isStop false, so normal routing
                    // continues.
                    if (XSBCoreApplication.getInstance().isMainActivityDestroy()){
                        showProgressDialog("正在跳转...");
                        new Handler().postDelayed(()->{
                            disMissProgress();
                            JumpUtils.activityJump(findProperActivity(), R.string.main_activity_path);
                            Utils.openPushUrl(findProperActivity(), bean,null);
                            finish();
                        },600);
                    }else {
                        Utils.openPushUrl(findProperActivity(), bean,null);
                        finish();
                    }
                }
            }catch (Exception ignored){
            }
        }
    }

    /**
     * When the privacy dialog is accepted, the first-install flag is cleared so the dialog does
     * not show again, the application is notified with code 1000, and routing starts 1500 ms
     * later.
     */
    public void showDialog() {
        DialogUtil.showPrivacyDialog(this, true, v -> {
            SPUtil.get().put("isFirstInstallKey", false);
            XSBCoreApplication.getInstance().doSomething(1000);
            //启动这里
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleIntent();
                }
            },1500);
        },false);
    }

    /**
     * Marks start as called. On first install, since isFirstInstallKey defaults to true, it shows
     * the privacy dialog after 100 ms; otherwise it routes the intent at once.
     */
    public void start(){
        hasCallStart = true;

        if(SPUtil.get().getBoolean("isFirstInstallKey",true)){
            //弹协议框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            },100);

        }else {
            //启动这里
            handleIntent();
        }
        
    }
}
