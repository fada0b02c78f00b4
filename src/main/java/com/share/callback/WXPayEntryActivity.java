/*
 * Receives WeChat Pay results. It creates an IWXAPI for the configured app id and hands both the
 * launch intent and any later intent to it, and the SDK then calls back onReq or onResp. Requests
 * are only logged. Pay responses show a toast, notify PayUtils and broadcast the outcome with
 * errCode, errStr, transaction and openId, then close the activity.
 */
package com.share.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_main.OpenPayEmptyActivity;
import com.pribevan.xsb_main.PayUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Created in onCreate and reused by onNewIntent, so onCreate must have run before a new intent
	 * arrives.
	 */
	private IWXAPI wxApi;

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		LogUtils.log("------------WXPayEntryActivity--------->");
		// 未设置appId时使用默认的appId
		String wechatAppId = TextUtils.isEmpty(OpenPayEmptyActivity.APP_ID)?"YOUR_WECHAT_APP_ID":OpenPayEmptyActivity.APP_ID;

		// TextUtils.isEmpty treats both null and "" as unset, so either one falls back to the
		// placeholder id on the line above.
		wxApi = WXAPIFactory.createWXAPI(this, wechatAppId,false);
		if (getIntent() != null) {
			wxApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		if (intent != null) {
			// Replaces the stored intent so a later getIntent returns this one rather than the
			// launch intent.
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		}
	}


	@Override
	public void onReq(BaseReq req) {
		if (req != null) {
			LogUtils.log("----------------onReq----->"+req.getType()+"-->"+req.transaction);
		}
	}


	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log("---------------onResp------>"+resp.getType()+"-->"+resp.transaction+"--->"+resp.errCode
				+"--->"+resp.errStr);
		// Responses of other types are only logged, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("errCode",resp.errCode);
            bundle.putString("errStr",resp.errStr);
            bundle.putString("transaction",resp.transaction);
            bundle.putString("openId",resp.openId);
            intent.putExtras(bundle);
			// errCode 0 is success. On success PayUtils is called twice: once here with the
			// success tag, and again below with the generic tag.
			if (resp.errCode == 0) {
				ToastUtils.show(this, "付款成功");
                PayUtils.handleWechatResponse("onRespWXPayEntryActivity_success",null,resp);
                intent.setAction("afterWXPaySuccess");
                sendBroadcast(intent);
			}else {
                ToastUtils.show(this, "微信支付失败，请重试");
                intent.setAction("afterWXPayFail");
                sendBroadcast(intent);
			}
            // Runs after the broadcast for both success and failure.
            PayUtils.handleWechatResponse("onRespWXPayEntryActivity",null,resp);

            // The activity closes only after a pay response; other callbacks leave it running.
            finish();
		}
	}

}
