/*
 * Sends a password-reset request through MemberCenterService and passes the outcome to a
 * ForgetView. The presenter is its own callback, so either onSuccess or onFail ends in one
 * forgetComplete call, and the view sees an Account or null.
 */
package com.calnovex.cms.memberCenter.presenter;

import android.util.Log;

import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.view.ForgetView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

public class ForgetPrecenterImpl implements Presenter,CallBackListener<String> {
    private final static String TAG = LoginPresenterImpl.class.getSimpleName();
    private ForgetView forgetView;

    public ForgetPrecenterImpl(ForgetView forgetView) {
        this.forgetView = forgetView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        Log.e("123", "-------成功-----忘记密码----------------result");
        // The parsed Account goes to the view as is. A failure gives the view a null account.
        Account account = Account.objectFromData(result);
        forgetView.forgetComplete(account);
    }

    @Override
    public void onFail(String result) {
        Log.e("123","-------失败-------忘记密码----------------result");
        // The failure text goes only to the info log; the view is told just that the reset did not
        // produce an account.
        Loger.i(TAG,TAG + "forgetPwd-onFail-" + result);
        forgetView.forgetComplete(null);
    }

    /**
     * The map goes to the service unchanged. Only its key set, never its values, is logged, and a
     * null map logs as null; the log line runs after the request is handed off.
     */
    public void forgetPwd(HashMap<String, String> registMap) {
        MemberCenterService.getInstance().forgetPwdService(registMap,this);
        Loger.d(TAG,"forgetPwd: "+(registMap == null ? null : registMap.keySet()));

    }
}
