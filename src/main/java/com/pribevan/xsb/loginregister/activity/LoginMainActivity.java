/*
 * First login screen. It starts both second steps for a result and closes itself when either one
 * returns RESULT_OK. sendCode checks the phone and asks the server to send a code. Only when that
 * succeeds does it open LoginInputSmsActivity with the phone. The password link opens
 * LoginPasswordActivity with whatever phone was typed. Errors from the check or from the server
 * show in tv_error.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb_core_net.NetGo;

/**
 * The login page: a verification code to the phone (a new phone is registered with it), or the
 * password page. Its result is RESULT_OK once the user is logged in.
 */
public class LoginMainActivity extends BaseActivity<IBasePresenter> {
    /**
     * One request code serves both second steps, because onActivityResult treats their success the
     * same way.
     */
    static final int REQUEST_LOGIN = 1;
    /**
     * The extra key that LoginInputSmsActivity reads the phone from.
     */
    static final String EXTRA_PHONE = "phone";
    private EditText etPhone;
    private TextView tvError;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.loginregister_activity_main);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        etPhone = findViewById(R.id.et_phone);
        tvError = findViewById(R.id.tv_error);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_password_login).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginPasswordActivity.class);
            // Passes the typed phone unchecked, so it may be empty or malformed.
            intent.putExtra(EXTRA_PHONE, etPhone.getText().toString().trim());
            startActivityForResult(intent, REQUEST_LOGIN);
        });
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!isPhone(phone)) {
            tvError.setText(R.string.loginregister_phone_error);
            return;
        }
        // Clears an earlier error before the new request.
        tvError.setText(null);
        LoginRequest request = new LoginRequest();
        request.phone_number = phone;
        showProgressDialog(getString(R.string.loginregister_sending), false);
        // The code screen opens only after the server accepts the send, so a failed send stays
        // here with its message.
        NetGo.go(LoginRegisterApplication.getApi().sendVerificationCode(request), response -> {
            disMissProgress();
            Intent intent = new Intent(this, LoginInputSmsActivity.class);
            intent.putExtra(EXTRA_PHONE, phone);
            startActivityForResult(intent, REQUEST_LOGIN);
            return null;
        }, (msg, code) -> {
            disMissProgress();
            tvError.setText(msg);
            return null;
        });
    }

    /** An 11-digit mobile number starting with 1. */
    static boolean isPhone(String phone) {
        // "12345678901" passes; "1234567890" (10 digits) or anything with a prefix such as "+"
        // fails, because matches must cover the whole string.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves this screen open.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // Passes the success up to whatever started this screen; LoginOneClickLoginActivity,
            // for one, forwards it.
            setResult(RESULT_OK);
            finish();
        }
    }
}
