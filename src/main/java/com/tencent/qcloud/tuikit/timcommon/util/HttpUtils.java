/*
 * Runs IM backend requests through a lazily created singleton. Each method builds a request object
 * and passes CreateTaskFactory a NetCallBack, the API call and a request code. The NetCallBack's
 * success and failure methods carry @MvpNetResult with that same code, and they forward results to
 * the caller's Callback. Failures with code 33116 also call TUIUtil.onImClose in autoReply,
 * fetchInfoList and getImUserConfig. The IM config and the user's info list are also cached as
 * JSON in shared preferences.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.timcommon.api.AutoReplyRequest;
import com.tencent.qcloud.tuikit.timcommon.api.AutoReplyResponse;
import com.tencent.qcloud.tuikit.timcommon.api.ImApiService;
import com.tencent.qcloud.tuikit.timcommon.api.ImSigRequest;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserConfigRequest;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserConfigResponse;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserListRequest;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserListResponse;
import com.tencent.qcloud.tuikit.timcommon.bean.ImConfigResponse;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.util.HashMap;

public class HttpUtils {
    /**
     * Key under which fetchInfoList saves the JSON of the last successful user list through
     * SPUtil.
     */
    public static final String INFO_LIST_KEY = "im_info_list_key";
    // 表示im已关闭的错误码
    public static final int ERROR_CODE_FOR_CLOSE_IM = 33116;

    /**
     * Each request method passes one of these codes to createTask and tags its handlers with the
     * same code, pairing the result with those handlers.
     */
    private static final int REQUEST_CODE_FOR_CONFIG = 12;
    private static final int REQUEST_CODE_FOR_AUTO_REPLY = 13;
    private static final int REQUEST_CODE_FOR_INFO_LIST = 14;
    private static final int REQUEST_CODE_FOR_USER_SIG = 15;
    private static final int REQUEST_CODE_FOR_USER_CONFIG = 16;
    private HashMap<Integer,Callback<Object>> callbackMap = new HashMap<>();
    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once.
     */
    public static  HttpUtils getInstance(){
        return HttpUtilsHolder.instance;
    }
    private static class HttpUtilsHolder {
        private static final HttpUtils instance = new HttpUtils();
    }
    private HttpUtils(){}

    /**
     * 自动回复接口
     * @param toThirdPartyImUserId
     * @param msgSeq
     * @param callback
     */
    public void autoReply(String toThirdPartyImUserId, long msgSeq, Callback<Object> callback){
        AutoReplyRequest request=new AutoReplyRequest();
        request.to_third_party_im_user_id = toThirdPartyImUserId;
        // The sender is always the currently logged-in IM user, not a caller argument.
        request.from_third_party_im_user_id = TUILogin.getLoginUser();
        request.msg_seq = msgSeq;
        CreateTaskFactory.createTask(new NetCallBack(){
            // Tagged with this request's code and isSuccess = true, matching the code passed to
            // createTask below.
            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_AUTO_REPLY,isSuccess = true)
            public void onAutoReplySuccess(AutoReplyResponse response){
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_AUTO_REPLY,isSuccess = false)
            public void onAutoReplyFailed(String msg, int code){
                if (callback != null) {
                    callback.onFailed(msg,code);
                }
                // The caller's callback runs before the IM-closed handling.
                if (code == ERROR_CODE_FOR_CLOSE_IM) {
                    TUIUtil.onImClose();
                }
            }
        }, ImApiService.INSTANCE.getAppApi().autoReply(request), REQUEST_CODE_FOR_AUTO_REPLY);
    }

    /**
     * 获取im的配置
     * @param callback
     */
    public void fetchImConfig(Callback<Object> callback) {
        CreateTaskFactory.createTask(new NetCallBack(){
            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_CONFIG,isSuccess = true)
            public void onSuccess(ImConfigResponse imConfigResponse){
                // A null response returns without calling the callback, so the caller hears
                // neither success nor failure.
                if (imConfigResponse == null) {
                    return;
                }else if (!imConfigResponse.open) {
                    // A closed config resets the unread count to 0, and an open one calls
                    // toggleShowClose(true); in both cases the config is then cached and reported.
                    XSBCoreApplication.getInstance().setUnReadMessageCount(0);
                } else {
                    TUIUtil.toggleShowClose(true);
                }
                String imConfigString = new Gson().toJson(imConfigResponse);
                // Cached through tuicore SPUtils under "im_config_key", whereas fetchInfoList
                // writes through SPUtil.
                SPUtils.getInstance().put("im_config_key",imConfigString);
                if (callback != null) {
                    callback.onSuccess(imConfigResponse);
                }
            }

            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_CONFIG,isSuccess = false)
            public void onFailed(String msg, int code){
                if (callback != null) {
                    callback.onFailed(msg,code);
                }
            }
        }, ImApiService.INSTANCE.getAppApi().getImConfig(), REQUEST_CODE_FOR_CONFIG);
    }

    /**
     * 获取当前用户的im信息列表
     * @param callback
     */
    public void fetchInfoList(Callback<Object> callback){
        ImUserListRequest request = new ImUserListRequest();
        // is_self = true asks for the current user's own entries.
        request.is_self = true;
        CreateTaskFactory.createTask(new NetCallBack(){

            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_INFO_LIST,isSuccess = true)
            public void onInfoListSuccess(ImUserListResponse imUserListResponse){
                if (callback != null) {
                    callback.onSuccess(imUserListResponse);
                }
                // The callback is notified before caching; Gson writes a null response as "null".
                SPUtil.get().put(INFO_LIST_KEY, new Gson().toJson(imUserListResponse));
            }

            @MvpNetResult(netRequestCode = REQUEST_CODE_FOR_INFO_LIST,isSuccess = false)
            public void onInfoListFailed(String msg, int code){
                if (callback != null) {
                    callback.onFailed(msg,code);
                }
                if (code == ERROR_CODE_FOR_CLOSE_IM) {
                    TUIUtil.onImClose();
                }
            }
        }, ImApiService.INSTANCE.getAppApi().getImUserList(request), REQUEST_CODE_FOR_INFO_LIST);
    }

    /**
     * 拿用户签名
     * @param thirdPartyImUserId
     * @param callback
     * @param netRequestCode
     */
    public void fetchUserSig(String thirdPartyImUserId, NetCallBack callback,int netRequestCode){
        ImSigRequest request = new ImSigRequest();
        request.third_party_im_user_id = thirdPartyImUserId;
        // The caller supplies both the NetCallBack and the request code, so the caller's own
        // annotated handlers receive the result, and no IM-closed check runs here.
        CreateTaskFactory.createTask(callback, ImApiService.INSTANCE.getAppApi().getImUserSig(request), netRequestCode);
    }

    /**
     * 获取两个用户之间的im配置
     */
    public void getImUserConfig(String fromThirdPartyImUserId,String toThirdPartyImUserId, Callback<Object> callBack) {
        ImUserConfigRequest request = new ImUserConfigRequest();
        request.to_third_party_im_user_id = toThirdPartyImUserId;
        // Both users come from the caller, unlike autoReply, which takes the sender from the
        // login.
        request.from_third_party_im_user_id = fromThirdPartyImUserId;
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = REQUEST_CODE_FOR_USER_CONFIG)
            public void onConfigSuccess(ImUserConfigResponse response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @MvpNetResult(isSuccess = false, netRequestCode = REQUEST_CODE_FOR_USER_CONFIG)
            public void onConfigFailed(String msg,int code) {
                if (callBack != null) {
                    callBack.onFailed(msg,code);
                }
                if (code == ERROR_CODE_FOR_CLOSE_IM) {
                    TUIUtil.onImClose();
                }
            }
        }, ImApiService.INSTANCE.getAppApi().getImUserConfig(request), REQUEST_CODE_FOR_USER_CONFIG);
    }


    /**
     * Generic in T, but every method here takes Callback<Object>, so callers must cast the
     * response to the type each request returns.
     */
    public interface Callback<T> {
        void onSuccess(T t);
        void onFailed(String msg,int code);
    }
}
