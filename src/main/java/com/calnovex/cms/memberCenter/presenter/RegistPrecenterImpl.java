/*
 * Handles sign-up, verification-code requests and password reset for a RegistView, all through
 * MemberCenterService with this presenter as callback. The three share one onSuccess and onFail,
 * so getCodeOrRegest is set before each request and read when the reply arrives, to pick
 * registComplete, loadvalidateCode or forgetPwd on the view. Invite-code activation uses its own
 * callback and builds a signed request URL with AESCrypt.
 */
package com.calnovex.cms.memberCenter.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.view.RegistView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.net.URLEncoder;
import java.util.HashMap;

public class RegistPrecenterImpl implements Presenter,CallBackListener<String> {
    private final static String TAG = LoginPresenterImpl.class.getSimpleName();
    private RegistView registView;
    private String key = "YOUR_AES_KEY";
    /**
     * The last request started decides where every later reply goes, and any value other than 0 or
     * 1 is routed to forgetPwd.
     */
    private int getCodeOrRegest = 0;//0:regest;1,get code;2,find/forget pwd


    public RegistPrecenterImpl(RegistView registView) {
        this.registView = registView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        Loger.i(TAG,TAG + "-regist-onSuccess-" +result);
        if (getCodeOrRegest == 0) {
            // Only a registration reply is parsed into an Account; the code and reset replies
            // reach the view as raw strings.
            Account account =  Account.objectFromData(result);
            Loger.i(TAG,TAG + "-regist-onSuccess-" +result);
            registView.registComplete(account);
        } else if (getCodeOrRegest == 1) {
            registView.loadvalidateCode(result);
        } else {
            registView.forgetPwd(result);
        }
    }

    @Override
    public void onFail(String result) {
        Loger.i(TAG,TAG + "-regist-onFail-" + result);
        // A failed registration gives the view a null account. The other two kinds pass the
        // failure text to the same view methods used on success, so the view must tell the cases
        // apart.
        if (getCodeOrRegest == 0) {
            Loger.i(TAG, TAG + "-regist-onFail-" + result);
            registView.registComplete(null);
        } else if (getCodeOrRegest == 1){
            registView.loadvalidateCode(result);
        } else {
            registView.forgetPwd(result);

        }
    }

    public void regist(HashMap<String, String> registMap) {
        Loger.d(TAG,"regist: "+(registMap == null ? null : registMap.keySet()));
        getCodeOrRegest = 0;
        MemberCenterService.getInstance().registService(registMap,this);

    }

    /**
     * The view hears about a success only when the result is non-blank, but it hears about every
     * failure. The URL comes from getRegistInvitedCodeUrl and can be null.
     */
    public void registActivateInvite(String uid, String invitedCode) {
        MemberCenterService.getInstance().registActivateInvite(getRegistInvitedCodeUrl(uid,invitedCode),new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    registView.registInvitedCode(result);
                }
            }

            @Override
            public void onFail(String result) {
                registView.registInvitedCode(result);
            }
        });
    }

    public void getValidateCode(HashMap<String, String> dataMap) {
        getCodeOrRegest = 1;
        MemberCenterService.getInstance().getValidateCodeService(dataMap,this);
    }


    public void forgetPwd(HashMap<String, String> registMap) {
        getCodeOrRegest = 2;
        MemberCenterService.getInstance().forgetPwdService(registMap, this);
        Loger.d(TAG,"forgetPwd: "+(registMap == null ? null : registMap.keySet()));


    }

    /**
     * Builds the URL from the ApiMemberCenter base, the sid resource, then uid, code,
     * xky_deviceid, xky_sign and sign, with each value URL-encoded as UTF-8. Any exception leaves
     * resultUrl null, and null is returned.
     */
    private String getRegistInvitedCodeUrl(String uid, String invitedCode) {

        String resultUrl = null;
        try {
            String deviceId = "";
            String xky_deviceid = deviceId;
            // xky_sign is the AES encryption of the device id under the key field.
            String xky_sign = AESCrypt.encrypt(key,deviceId);
            // The signed text is the post_sid resource, then the invite code, then the uid: code
            // "A1" with uid "42" gives post_sid followed by "A142".
            String post_sig = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + invitedCode + uid;
            String sign = AESCrypt.encrypt(key, post_sig);
            String sig =  ReaderApplication.getInstace().getResources().getString(R.string.sid);

            // URLEncoder.encode throws on a null uid or code, so the catch below turns such input
            // into a null URL.
            resultUrl = ApiMemberCenter.getInstance().getRegistActivateInviteEx() + sig + "&uid=" + URLEncoder.encode(uid, "UTF-8") +"&code=" + URLEncoder.encode(invitedCode, "UTF-8") + "&xky_deviceid=" + URLEncoder.encode(xky_deviceid, "UTF-8") + "&xky_sign=" + URLEncoder.encode(xky_sign, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {

        }

        return resultUrl;
    }

}
