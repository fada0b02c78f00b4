package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.selrovel.passport.ZbConfig;
import com.selrovel.passport.ZbPassport;

/**
 * What the login pages share: the sign-in service they need, and keeping a login.
 */
public class LoginModuleRouter {
    /** The answer of initPassport. */
    public interface PassportInitAppListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    /** Makes sure the sign-in service is set up (with the passport host when the app has not done it). */
    public static void initPassport(PassportInitAppListener listener) {
        if (!ZbPassport.isInit()) {
            XSBCoreApplication app = XSBCoreApplication.getInstance();
            ZbPassport.init(app, new ZbConfig.Builder().setHost(app.getString(R.string.txz_host_release))
                    .setAppVersion(app.getAppVersion()).setClientId(2));
        }
        listener.onSuccess();
    }

    /**
     * Keeps the session and account of a login, tells the app the login state changed and closes
     * the page with RESULT_OK.
     */
    public static void onLoginSuccess(Activity activity, LoginResponse response, String loginType) {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        app.setSessionId(response.session);
        app.setAccount(response.account);
        SPUtil.get().put("LoginModule_LoginType", loginType);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.pribevan.xsb.login.success"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
