package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * NetEase one-tap login: asks the carrier for the phone's token with the business id the home
 * config gives (tag one_click_login_netease_android). Without a token the normal login page takes
 * over; the result is passed back either way.
 */
public class NeteaseLoginActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object businessId = XSBCoreApplication.getInstance().getTag(R.id.one_click_login_netease_android, false);
        QuickLogin.getInstance(this, String.valueOf(businessId)).getToken(null, new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessCode) {
                toLoginPage(null);
            }

            @Override
            public void onGetTokenError(String message, String code) {
                toLoginPage(message);
            }
        });
    }

    /** The token is only good with the carrier's login service, which this app has not: the login page goes on. */
    private void toLoginPage(String message) {
        if (isFinishing()) return;
        if (message != null) ToastUtils.show(this, getString(R.string.loginregister_one_click_unavailable));
        startActivityForResult(new Intent(this, LoginMainActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
