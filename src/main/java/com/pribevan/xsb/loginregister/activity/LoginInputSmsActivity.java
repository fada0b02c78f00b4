/*
 * Second step of login by code. initView reads the phone passed by LoginMainActivity and shows it.
 * login sends that phone with the trimmed code through NetGo. On success the response goes to
 * LoginModuleRouter.onLoginSuccess tagged "sms"; on failure the server's message shows in
 * tv_error. A progress dialog covers the request and is dismissed on both paths.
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
 * Enter the verification code sent to the phone: logs in, registering a new phone.
 */
public class LoginInputSmsActivity extends BaseActivity<IBasePresenter> {
    private String phone;
    private EditText etCode;
    private TextView tvError;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.loginregister_activity_input_sms);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        // The phone arrives under the extra key that LoginMainActivity defines. It was checked
        // there before the code was sent, and it is not checked again here.
        phone = getIntent().getStringExtra(LoginMainActivity.EXTRA_PHONE);
        etCode = findViewById(R.id.et_code);
        tvError = findViewById(R.id.tv_error);
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.loginregister_code_sent, phone));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    void login() {
        String code = etCode.getText().toString().trim();
        // A code that is empty or only spaces is refused here, without a request.
        if (TextUtils.isEmpty(code)) {
            tvError.setText(R.string.loginregister_code_empty);
            return;
        }
        LoginRequest request = new LoginRequest();
        request.phone_number = phone;
        request.verification_code = code;
        showProgressDialog(getString(R.string.loginregister_logging_in), false);
        NetGo.go(LoginRegisterApplication.getApi().loginByCode(request), response -> {
            // Dismissed first on both paths, so the dialog never outlasts the reply.
            disMissProgress();
            // This screen neither sets a result nor finishes itself here.
            LoginModuleRouter.onLoginSuccess(this, response, "sms");
            return null;
        }, (msg, c) -> {
            disMissProgress();
            // The message shows in place of any earlier one; the entered code stays in the field
            // for another try.
            tvError.setText(msg);
            return null;
        });
    }
}
