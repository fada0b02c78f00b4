/*
 * Handles WeChat SDK callbacks on top of the Umeng WeChat callback activity. Incoming requests
 * whose messageExt holds JSON open the in-app page named by its "url" field. Successful responses
 * are turned into broadcasts, or into an auth-code hand-off to PayUtils. Both callbacks log first
 * and end by passing the event to the superclass.
 */
package com.share.callback;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.torvavel.news.listen.ClickTracker;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_main.PayUtils;
import com.pribevan.xsb_main.UriOpenActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Key read from the JSON object parsed out of a WeChat message's messageExt.
     */
    public static final String URL_KEY = "url";
    /**
     * The null third argument means PayUtils gets only the auth code and state, with no response
     * object; only onResp calls this, and only for successful SendAuth responses.
     */
    private void handleAuthResult(String code, String state) {
        PayUtils.handleWechatResponse(code,state,null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("------------WXEntryActivity----onCreate----->");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.log("------------WXEntryActivity----onReq----->"+baseReq.getType()+"-->"+baseReq.transaction);

        // A detected double click returns before anything else runs, so super.onReq is skipped for
        // that request too.
        if (ClickTracker.isDoubleClick()) {
            return;
        }

        baseReq.getType();

        // Only "show message from WeChat" requests are routed; a null messageExt skips navigation
        // but still reaches super.onReq.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showMessageFromWXReq = (ShowMessageFromWX.Req) baseReq;
            String messageExt = showMessageFromWXReq.message.messageExt;
            if (messageExt != null) {
                UriOpenActivity.jump(JSON.parseObject(messageExt).getString(URL_KEY), this, null);
            }
        }
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("------------WXEntryActivity---onResp------>"+resp.getType()+"-->"+resp.transaction+"--->"+resp.errCode
                +"--->"+resp.errStr);
        // Any non-zero errCode (cancelled, denied, failed) skips all local handling; only the
        // superclass sees the response.
        if (resp.errCode == 0){
            int type = resp.getType();
            if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
                WXLaunchMiniProgram.Resp response = (WXLaunchMiniProgram.Resp) resp;
                String extMsg = response.extMsg;
                // Only an extMsg of exactly "payment-success" sends the "wechatPay" broadcast;
                // other mini-program results send nothing.
                if ("payment-success".equals(extMsg)){
                    Intent intent = new Intent();
                    intent.setAction("wechatPay");
                    sendBroadcast(intent);
                }
            }else {
                // Every other successful response type sends the "CompetitonShare" broadcast; a
                // SendAuth response first hands its code and state to PayUtils.
                if (type == ConstantsAPI.COMMAND_SENDAUTH && resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    handleAuthResult(sendAuthResp.code, sendAuthResp.state);
                }
                Intent intent = new Intent();
                intent.setAction("CompetitonShare");
                sendBroadcast(intent);

            }

        }
        // Runs for every response, whether successful or not.
        super.onResp(resp);
    }
}
