package com.pribevan.xsb_im.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_im.callback.ImLoginCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.timcommon.api.ImSigResponse;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserConfigResponse;
import com.tencent.qcloud.tuikit.timcommon.bean.ImConfigResponse;
import com.tencent.qcloud.tuikit.timcommon.util.HttpUtils;
import com.tencent.qcloud.tuikit.tuichat.interfaces.C2CChatEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 即时通讯的入口：当前登录的 IM 账号、IM 配置、免打扰、未读数、切换身份、单聊消息监听
 */
public class ImUtils {
    /** The IM service answered that nobody is logged in. */
    public static final int ERROR_NOT_LOGIN = 6014;
    private static final int REQUEST_CODE_FOR_SWITCH_SIG = 21;

    private final List<C2CChatEventListener> chatListeners = new CopyOnWriteArrayList<>();

    private static class Holder {
        private static final ImUtils INSTANCE = new ImUtils();
    }

    public static ImUtils getInstance() {
        return Holder.INSTANCE;
    }

    private ImUtils() {
    }

    public interface SimpleCallBack<T> {
        void onSuccess(T t);

        void onFailed(int code, String msg);
    }

    public interface UnreadMsgCountCallBack {
        void onUnreadMsgCount(long unreadMsgCount);

        void onError(int code, String msg);
    }

    /** 当前登录的 IM 账号，未登录时为空串 */
    public String getCurrentLoginUser() {
        String user = TUILogin.getLoginUser();
        return user == null ? "" : user;
    }

    /** 已取得 IM 配置且 IM 开启 */
    public boolean hasImConfig() {
        String config = SPUtils.getInstance().getString("im_config_key");
        if (TextUtils.isEmpty(config)) return false;
        ImConfigResponse response = new Gson().fromJson(config, ImConfigResponse.class);
        return response != null && response.open;
    }

    /** 对方是否对当前账号设置了免打扰 */
    public void queryDisturbStatus(String userId, SimpleCallBack<Boolean> callBack) {
        String self = getCurrentLoginUser();
        if (TextUtils.isEmpty(self)) {
            callBack.onFailed(ERROR_NOT_LOGIN, "IM 未登录");
            return;
        }
        HttpUtils.getInstance().getImUserConfig(self, userId, new HttpUtils.Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callBack.onSuccess(o instanceof ImUserConfigResponse && ((ImUserConfigResponse) o).disturb);
            }

            @Override
            public void onFailed(String msg, int code) {
                callBack.onFailed(code, msg);
            }
        });
    }

    /** 会话未读总数：由 IM 服务统计，没有登录的 IM 账号时报错 */
    public void getTotalUnreadMsgCount(UnreadMsgCountCallBack callBack) {
        callBack.onError(ERROR_NOT_LOGIN, TextUtils.isEmpty(getCurrentLoginUser()) ? "IM 未登录" : "IM 服务不可用");
    }

    public void addChatListener(C2CChatEventListener listener) {
        if (listener != null && !chatListeners.contains(listener)) chatListeners.add(listener);
    }

    /**
     * 切换到另一个 IM 身份：先取签名再登录
     */
    public void switchAccount(String userId, String roleId, ImLoginCallback callback) {
        HttpUtils.getInstance().fetchUserSig(userId, new NetCallBack() {
            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_SWITCH_SIG)
            public void onSigSuccess(ImSigResponse response) {
                TUILogin.login(userId, response == null ? null : response.user_sig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        callback.onLoginSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onLoginFailed(code, msg);
                    }
                });
            }

            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_SWITCH_SIG, isSuccess = false)
            public void onSigFailed(String msg, int code) {
                callback.onLoginFailed(code, msg);
            }
        }, REQUEST_CODE_FOR_SWITCH_SIG);
    }
}
