package com.pribevan.xsb_core_net.application;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.multidex.MultiDexApplication;

import com.alibaba.fastjson.JSON;
import com.core.network.ApiConfig;
import com.core.network.ApiManager;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.callback.AgentCallback;
import com.core.network.option.ExceptionTransform;
import com.core.network.option.JsonParse;
import com.core.network.option.JsonRequestBodyConverter;
import com.core.network.option.ParseResponse;
import com.core.network.utils.ParamsBuilder;
import com.tencent.mmkv.MMKV;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.Utils;
import com.pribevan.xsb_core_net.XSBNetErrorCode;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.basebean.Session;
import com.pribevan.xsb_core_net.config.MyDeviceInfo;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_core_net.factory.TaskBean;
import com.pribevan.xsb_core_net.network.AppClientLoader;
import com.pribevan.xsb_core_net.network.AppJsonParse;
import com.pribevan.xsb_core_net.network.AppUrlTransform;
import com.pribevan.xsb_core_net.network.ParseResponseImpl;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base application for the network core. Most public methods are hooks with fixed defaults. The
 * singleton is set in onCreate, and persisted state lives in MMKV with SharedPreferences as a
 * fallback.
 */
public class XSBCoreApplication extends MultiDexApplication {
    public ApiCall getSessionIdApiCallTask;//初始化session_id ApiCall 对象
    protected static XSBCoreApplication application;
    boolean isFirstInstall = true;// 是否是第一安装，默认是true

    private String mmkvRootDir;

    private int unReadMessageCount; //消息未读数
    private int workUnreadMessageCount; //工作提醒未读数
    private int cunSheTongUnreadMessageCount; //村社通未读数

    private static boolean checkPermissions(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
    }

    private static boolean isNetworkConnected(Context context) {
        // Without the INTERNET permission this reports no network, so every IO error maps to
        // NET_noNet.
        if (checkPermissions(context, "android.permission.INTERNET")) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isAvailable();
        }
        return false;
    }


    /**
     * true turns every "#" into "%23" and false reverses it, e.g. "a#b" becomes "a%23b". Neither
     * pattern holds regex metacharacters, so replaceAll acts literally. A null url throws.
     */
    public static String handleUrl(String url, boolean isToEnd) {
        if (isToEnd) {
            if (url.contains("#")) {
                url = url.replaceAll("#", "%23");
            }
        } else {
            if (url.contains("%23")) {
                url = url.replaceAll("%23", "#");
            }
        }
        return url;
    }

    /**
     * Null until onCreate has called initThis.
     */
    public static XSBCoreApplication getInstance() {
        return application;
    }

    public void initThis() {
        application = this;
    }

    public void onAppCreate() {
        ApiConfig.Builder builder = ApiConfig.newBuilder();
        builder.urlTransform(getAppUrlTransform());
        builder.lazyClientLoader(getClientLoader())
                .exceptionTransform(getExceptionTransform())
                .parseResponse(getParseResponse())
                .jsonParse(getJsonParse())
                .jsonRequestBodyConverter(getJsonRequestBodyConverter());
        ApiManager.init(this, builder);
    }

    @Override
    public void onCreate() {
        // The instance is published before the network config is built, so the overridable factory
        // methods can reach getInstance(). The session and account accessors need MMKV, which is
        // only initialised after this.
        super.onCreate();
        initThis();
        onAppCreate();
        mmkvRootDir = MMKV.initialize(this);
    }

    protected JsonRequestBodyConverter getJsonRequestBodyConverter() {
        return new JsonRequestBodyConverter() {
            @Override
            public String convertGet(String url, Map<String, Object> jsonTags, Object toJsonData) {
                // Without jsonTags, the fields of toJsonData are appended to the url. With
                // jsonTags, ParamsBuilder builds the query instead.
                return null == jsonTags ? url + Utils.getParams(toJsonData, null) :
                        ParamsBuilder.buildGet(jsonTags, url);
            }

            @Override
            public RequestBody convertPost(Map<String, Object> jsonTags, Object toJsonData) {
                // With jsonTags the body comes from ParamsBuilder. Otherwise the fields of
                // toJsonData become a form-encoded body.
                if (jsonTags != null) {
                    return ParamsBuilder.buildPost(jsonTags);
                } else {
                    FormBody.Builder builder = new FormBody.Builder();
                    Utils.getParams(toJsonData, builder);
                    return builder.build();
                }
            }
        };
    }

    protected AppClientLoader getClientLoader() {
        return new AppClientLoader();
    }

    protected AppUrlTransform getAppUrlTransform() {
        return new AppUrlTransform(){
            @Override
            public String onUrlTransform(String url) {
                // Any url starting with "http" (https too) is taken as absolute and passed through
                // unchanged.
                if (url.startsWith("http")) {
                    return url;
                } else {
                    return super.onUrlTransform(url);
                }
            }
        };
    }

    public ParseResponse getParseResponse() {
        return new ParseResponseImpl();
    }

    public JsonParse getJsonParse() {
        return new AppJsonParse();
    }

    protected ExceptionTransform getExceptionTransform() {
        return new ExceptionTransform() {
            @Override
            public <T> void onExceptionTransform(IOException e, AgentCallback<T> callback) {
                // 0 means unclassified. Having no network wins over the exception type.
                int code = 0;
                if (!isNetworkConnected(getInstance())) {
                    code = XSBNetErrorCode.NET_noNet;
                } else if (e instanceof ConnectException) {
                    code = XSBNetErrorCode.NET_connection;
                } else if (e instanceof SocketException) {
                    code = XSBNetErrorCode.NET_socket;
                } else if (e instanceof UnknownHostException) {
                    code = XSBNetErrorCode.NET_Unknown;
                } else if (e instanceof SocketTimeoutException) {
                    code = XSBNetErrorCode.NET_timeOut;
                } else if (e instanceof InterruptedIOException) {
                    code = XSBNetErrorCode.NET_intercept;
                }
                // Non-zero codes are used as string resource ids. For code 0 the raw exception
                // message is passed on.
                callback.onError(code, code == 0 ? e.getMessage() : getInstance().getString(code));
            }
        };
    }

    public Session getSessionId() {
        // MMKV is read first. SharedPreferences is consulted only when MMKV has no value.
        String sessionId = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeString("session_id", null);
        if (TextUtils.isEmpty(sessionId))
            sessionId = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("session_id", null);
        Session session;
        try {
            // Malformed JSON gives null instead of throwing.
            session = TextUtils.isEmpty(sessionId) ? null : JSON.parseObject(sessionId, Session.class);
        } catch (Exception e) {
            session = null;
        }
        return session;
    }

    public void setSessionId(Session session) {
        // A null session or an empty id clears the stored session rather than saving it.
        if (session != null && !TextUtils.isEmpty(session.id)){
            String sessionStr = JSON.toJSONString(session);
            // SharedPreferences is written only when the MMKV encode fails.
            if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode("session_id", sessionStr))
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putString("session_id", sessionStr).apply();
        } else clearSessionId();
    }

    /**
     * 清除登录状态
     */
    public void clearSessionId() {
        // Both stores are cleared because either may hold the value.
        if (MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).contains("session_id")) {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).remove("session_id").apply();
        }
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).contains("session_id")) {
            getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().remove("session_id").apply();
        }
    }

    public boolean isLogin() {
        Session session = getSessionId();
        // An anonymous session counts as logged out.
        return session != null && !session.anonymous;
    }

    public void setAccount(Account account) {
        // A null account is ignored and leaves the stored one in place.
        if(account==null){
            return;
        }
        String accountStr = JSON.toJSONString(account);
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode("account_id", accountStr))
            getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putString("account_id", accountStr).apply();
    }

    public Account getAccount() {
        String account = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeString("account_id", null);
        if (TextUtils.isEmpty(account))
            account = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("account_id", null);
        Account accountObj;
        try {
            accountObj = TextUtils.isEmpty(account) ? null : JSON.parseObject(account, Account.class);
        } catch (Exception e) {
            accountObj = null;
        }
        return accountObj;
    }

    public void clearAccount() {
        if (MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).contains("account_id")) {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).remove("account_id").apply();
        }
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).contains("account_id")) {
            getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().remove("account_id").apply();
        }
    }

    public String getAppVersion() {
        return MyDeviceInfo.getAppVersion();
    }

    /**
     * 是否是第一次安装
     *
     * @return
     */
    public boolean isFirstInstall() {
        // The prefs file is "_" plus the package name. Once false, the cached value is never
        // re-read; while true, it is re-read on every call.
        String name = String.format("_%s", getPackageName());
        if (isFirstInstall) {
            isFirstInstall = getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean("isFirstInstallKey", true);
        }
        return isFirstInstall;
    }

    public String getInitSessionIdUrl() {
        return getString(R.string.xsb_core_api_InitSessionIdUrl);
    }

    private List<TaskBean> taskBeanWithNoSession;//暂存无 session 的任务列表

    public List<TaskBean> getTaskBeanWithNoSession() {
        return taskBeanWithNoSession;
    }

    public void cleanTaskBeanWithNoSession() {
        if (taskBeanWithNoSession != null) {
            taskBeanWithNoSession.clear();
        }
    }

    public void putTaskBeanWithNoSession(TaskBean taskBean) {
        // The list is created lazily, so the getter may return null.
        if (taskBeanWithNoSession == null) {
            taskBeanWithNoSession = new ArrayList<>();
        }
        // Null and equal tasks are not added twice.
        if (taskBean != null && !taskBeanWithNoSession.contains(taskBean)) {
            taskBeanWithNoSession.add(taskBean);
        }
    }

    private String xsb_core_api_X_TENANT_ID;//从 meta-data 读取的租户 ID

    public String getTENANT_ID() {
        // The value is cached after the first lookup. A null result is looked up again on the next
        // call.
        if (xsb_core_api_X_TENANT_ID == null) {
            xsb_core_api_X_TENANT_ID = Utils.getMetaDataValue(this, "xsb_core_api_X_TENANT_ID");
        }
        return xsb_core_api_X_TENANT_ID;
    }

    private SparseArray<Object> tags;

    public void setTag(int key, Object tag) {
        if (tags == null) tags = new SparseArray<>();
        tags.put(key, tag);
    }

    public Object getTag(int key) {
        // The default read also removes the tag, so each tag is read once.
        return getTag(key, true);
    }

    public Object getTag(int key, boolean delete) {
        Object tag = null;
        if (tags != null) {
            tag = tags.get(key);
            if (delete) tags.delete(key);
        }
        return tag;
    }

    public void clearTag() {
        if (tags != null) {
            tags.clear();
        }
    }

    /**
     * Hook; the default never intercepts a response.
     */
    public <V> boolean isInterceptResponse(BaseTask baseTask, V result, int type, boolean exception, Object... objects) {
        return false;
    }

    public <V> boolean isInterceptResponse(BaseTask baseTask, V result, int type, boolean exception, boolean flag, Object... objects) {
        // The flag is dropped and the call delegates to the overload without it.
        return isInterceptResponse(baseTask, result, type, exception, objects);
    }

    /**
     * 错误码拦截，返回 true 表示拦截
     *
     * @param subUrl
     * @param errorCode
     */
    public boolean errorCodeIntercept(String subUrl, int errorCode) {
        // By default only code 10010 is intercepted; subUrl is ignored.
        return errorCode == 10010;
    }

    public boolean initSessionIdSuccess(RT<InitSessionResponse> response) {
        // A null response leaves the stored session and account untouched.
        if (response == null) {
            return false;
        }
        // A non-success code or missing data clears both the session and the account.
        if (response.code != CreateTaskFactory.successCode || response.data == null) {
            clearSessionId();
            clearAccount();
            return false;
        }
        // A null session here clears the stored one (see setSessionId). A null account keeps the
        // old account.
        setSessionId(response.data.session);
        setAccount(response.data.account);
        return true;
    }

    /**
     * 绑定推送id
     */
    public void bindPushCliendId() {
    }

    /**
     * 获取 未读数量
     *
     * @return
     */
    public int getUnReadMessageCount() {
        // The sum of the three counters, e.g. 2 + 3 + 1 = 6. Returns 0 when logged out.
        return isLogin() ? unReadMessageCount + workUnreadMessageCount + cunSheTongUnreadMessageCount : 0;
    }

    /**
     * 获取全部未读数；无未读数但动态有新消息时返回 -1，未登录返回 0
     *
     * @return
     */
    public int getAllMessageCount() {
        if (!getInstance().isLogin()) {
            return 0;
        }
        int unReadMessageCount = getInstance().getUnReadMessageCount();
        // With no counted messages, a flag other than 0 and -1 returns -1. Flags 0 and -1 return
        // the count. The base flag is always 0, so the count is returned.
        if (unReadMessageCount <= 0) {
            int dynamicNewMessageFlag = getInstance().getDynamicNewMessageFlag();
            if (dynamicNewMessageFlag != 0 && dynamicNewMessageFlag != -1) {
                return -1;
            }
        }
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        // The count is stored as 0 when logged out, then doSomething(1027) is always called.
        this.unReadMessageCount = isLogin() ? unReadMessageCount : 0;
        doSomething(1027);
    }

    public void setWorkUnreadMessageCount(int workUnreadMessageCount) {
        setWorkUnreadMessageCount(workUnreadMessageCount, true);
    }


    public int getWorkUnreadMessageCount() {
        return workUnreadMessageCount;
    }

    /**
     * With doSomething false the counter is updated without the doSomething(1027) call.
     */
    public void setWorkUnreadMessageCount(int workUnreadMessageCount, boolean doSomething) {
        this.workUnreadMessageCount = isLogin() ? workUnreadMessageCount : 0;
        if (doSomething)
            doSomething(1027);
    }

    public int getCunSheTongUnreadMessageCount() {
        return cunSheTongUnreadMessageCount;
    }

    public void setCunSheTongUnreadMessageCount(int cunSheTongUnreadMessageCount) {
        setCunSheTongUnreadMessageCount(cunSheTongUnreadMessageCount, true);
    }

    /**
     * @param cunSheTongUnreadMessageCount
     * @param doSomething            是否执行动作类消息
     */
    public void setCunSheTongUnreadMessageCount(int cunSheTongUnreadMessageCount, boolean doSomething) {
        this.cunSheTongUnreadMessageCount = isLogin() ? cunSheTongUnreadMessageCount : 0;
        if (doSomething)
            doSomething(1027);
    }

    public String getMmkvRootDir() {
        return mmkvRootDir;
    }

    /**
     * 设置动态消息的未读情况
     *
     * @param dynamicNewMessageFlag 0-无未读消息，1-动态有未读信息，-1-不管有无都显示小红点
     */
    public void setDynamicNewMessageFlag(int dynamicNewMessageFlag) {
        setDynamicNewMessageFlag(dynamicNewMessageFlag, true);
    }

    /**
     * 设置动态消息的未读情况
     *
     * @param dynamicNewMessageFlag 0-无未读消息，1-动态有未读信息，-1-不管有无都显示小红点
     * @param doSomething           是否执行动作类消息
     */
    public void setDynamicNewMessageFlag(int dynamicNewMessageFlag, boolean doSomething) {
    }

    /**
     * 获取动态消息的未读情况
     *
     * @return 1-动态有未读信息，0-无未读消息 或 -1-不管有无都显示小红点
     */
    public int getDynamicNewMessageFlag() {
        return 0;
    }

    public String getNetPathPrefixByKey(String dom, String errorCode) {
        return null;
    }

    /**
     * 全局获取项目中的主 Activity
     *
     * @return
     */
    public Activity getMainActivity() {
        return null;
    }

    /**
     * Stays true until setMainActivityDestroy(false) is called.
     */
    private boolean isMainActivityDestroy = true;

    /**
     * 设置主 Activity
     *
     * @param mainActivity
     */
    public void setMainActivity(Activity mainActivity) {
    }

    public boolean isMainActivityDestroy() {
        return isMainActivityDestroy;
    }

    public void setMainActivityDestroy(boolean mainActivityDestroy) {
        isMainActivityDestroy = mainActivityDestroy;
    }

    /**
     * 全局获取当前展示的 Activity
     *
     * @return
     */
    public Activity getCurrentActivity() {
        return null;
    }

    /**
     * 当前app是否在后台
     * @return
     */
    public boolean isAppOnBackground(){
        return false;
    };

    /**
     * 当前 App 所处的环境
     *
     * @return
     */
    public int getCurrentEnvironment() {
        return 10;
    }

    public String getChannel() {
        return null;
    }

    /**
     * 网络请求使用的 scheme
     *
     * @return
     */
    public String getNetUrlScheme() {
        return "https";
    }

    public String getApiVersion() {
        return null;
    }

    /**
     * 网络请求使用的 host
     *
     * @return
     */
    public String getNetUrlHost() {
        return "";
    }

    public String getAppName() {
        return null;
    }

    /**
     * 获取当前语言
     *
     * @return
     */
    public String getLanguage() {
        return null;
    }

    /**
     * 由 scheme、host、path 拼接 baseUrl
     *
     * @return
     */
    public String getBaseUrl() {
        // Built from string resources, not from the getNetUrlScheme/getNetUrlHost hooks.
        return String.format(getString(R.string.url_http),
                getString(R.string.net_url_scheme), getString(R.string.net_url_host), getString(R.string.net_url_path));
    }

    /**
     * 获取 CookieJar
     *
     * @return
     */
    public CookieJar getCookieJar() {
        return null;
    }

    /**
     * 用于添加请求 header
     *
     * @param builder
     */
    public void addHeaderInterceptor(Request.Builder builder, String subUrl) {
    }

    public void doSomething(int code) {
    }

    public void doSomething(int code, Object... objects) {
    }

    public Map<String, Object> doSomethingWithResult(int code, Map<String, Object> objectsMap) {
        return null;
    }

    /**
     * 是否显示闪屏
     *
     * @return
     */
    public boolean shouldShowSplash() {
        return false;
    }

    /**
     * 后台处理
     *
     * @return
     */
    public boolean processInBackground() {
        return false;
    }

    /**
     * 退出app
     *
     * @param isLogoff
     */
    public void exit(boolean isLogoff) {
    }

    /**
     * 路由跳转
     *
     * @param routerUrl
     * @param requestCode
     */
    public void routerToUrl(String routerUrl, int requestCode) {
    }
}
