/*
 * Signs in with a phone number and password. The phone field may come prefilled from the starting
 * intent, and the login button checks both fields before anything is sent. A valid pair goes as a
 * LoginRequest through the module's Api.login, wrapped by NetGo with a success and a failure
 * callback. Success hands the answer to LoginModuleRouter.onLoginSuccess with the type "password",
 * which keeps the login and closes this page; failure puts the server's message in the error line.
 * The progress dialog opened before the request is dismissed in both callbacks.
 */
package com.pribevan.xsb.loginregister.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter;
import com.pribevan.xsb_core_net.NetGo;

/**
 * Login with phone and password; the server's refusal is shown under the form.
 */
public class LoginPasswordActivity extends BaseActivity<IBasePresenter> {
    private EditText etPhone, etPassword;
    private TextView tvError;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.loginregister_activity_password);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvError = findViewById(R.id.tv_error);
        String phone = getIntent().getStringExtra(LoginMainActivity.EXTRA_PHONE);
        // An empty or absent extra leaves the phone field as the layout has it.
        if (!TextUtils.isEmpty(phone)) etPhone.setText(phone);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    void login() {
        // The phone is trimmed before the isPhone check and before sending; the password is sent
        // exactly as typed.
        String phone = etPhone.getText().toString().trim(), password = etPassword.getText().toString();
        if (!LoginMainActivity.isPhone(phone)) {
            tvError.setText(R.string.loginregister_phone_error);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            tvError.setText(R.string.loginregister_password_empty);
            return;
        }
        // Clears an earlier error so a stale message does not stay up during the new attempt.
        tvError.setText(null);
        LoginRequest request = new LoginRequest();
        request.phone_number = phone;
        request.password = password;
        showProgressDialog(getString(R.string.loginregister_logging_in), false);
        NetGo.go(LoginRegisterApplication.getApi().login(request), response -> {
            disMissProgress();
            LoginModuleRouter.onLoginSuccess(this, response, "password");
            return null;
        }, (msg, code) -> {
            disMissProgress();
            tvError.setText(msg);
            return null;
        });
    }
}
