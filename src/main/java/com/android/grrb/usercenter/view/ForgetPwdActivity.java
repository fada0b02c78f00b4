/*
 * Resets a forgotten password in two chained requests. checkPhoneCode first verifies the phone
 * number and SMS code, and only on success is the new password sent with forgetUserPwd. Code
 * sending, input checks and JSON encoding reuse RegistActivity's static helpers, so the same
 * 11-character phone and six-character, typed-twice password rules apply here. One progress dialog
 * spans both requests and is closed on each outcome, and the countdown timer from the code button
 * is kept so onDestroy can cancel it.
 */
package com.android.grrb.usercenter.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityForgetPwdBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.usercenter.bean.CheckPhoneCode;
import com.android.grrb.usercenter.bean.ForgetPwd;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.JsonObject;

/**
 * 找回密码：手机号取短信验证码，校验后用新密码提交 forgetPassword。
 */
public class ForgetPwdActivity extends BaseActivity {
    private ActivityForgetPwdBinding binding;
    private CountDownTimer mTimer;

    @Override
    public View getBindContentView() {
        binding = ActivityForgetPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "找回密码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The registration layout is reused, so the invitation-code row is hidden and the button
        // relabelled, since a reset needs neither.
        binding.layRegistSharetoCode.setVisibility(View.GONE);
        binding.btnRegist.setText("重置密码");
        // Keeps the returned timer for onDestroy; getSMSCode returns null when the phone is not 11
        // characters long.
        binding.layoutGetCode.setOnClickListener(v -> mTimer = RegistActivity.getSMSCode(this, binding.editPhone.getText().toString().trim(), binding.tvGetCode));
        binding.btnRegist.setOnClickListener(v -> resetPassword());
    }

    private void resetPassword() {
        String phone = binding.editPhone.getText().toString().trim();
        String code = binding.editCode.getText().toString().trim();
        String password = RegistActivity.checkInput(this, phone, code, binding.editPwdOne.getText().toString().trim(),
                binding.editPwdTwo.getText().toString().trim());
        // checkInput has already toasted the first rule that failed, so there is nothing left to
        // show.
        if (password == null) {
            return;
        }
        showProgressDialog("正在提交...");
        HttpService.request(HttpService.getInstance().getApi().checkPhoneCode(code, phone), new RequestCallback<CheckPhoneCode>() {
            @Override
            public void onSuccess(CheckPhoneCode data) {
                // A rejected code ends the chain here, so the reset request is never sent with an
                // unverified code.
                if (!data.isSuccess()) {
                    cancelProgressDialog();
                    ToastUtils.showShort(ForgetPwdActivity.this, data.getMsg());
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("sid", getString(R.string.post_sid));
                body.addProperty("mobile", phone);
                body.addProperty("code", code);
                body.addProperty("password", password);
                HttpService.request(HttpService.getInstance().getApi().forgetUserPwd(RegistActivity.json(body)), new RequestCallback<ForgetPwd>() {
                    @Override
                    public void onSuccess(ForgetPwd bean) {
                        cancelProgressDialog();
                        ToastUtils.showShort(ForgetPwdActivity.this, bean.getMsg());
                        if (bean.isSuccess()) {
                            // Only a successful reset closes the page; otherwise the user stays
                            // with the server message to try again.
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        cancelProgressDialog();
                        ToastUtils.showShort(ForgetPwdActivity.this, "提交失败：" + errorMsg);
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                cancelProgressDialog();
                ToastUtils.showShort(ForgetPwdActivity.this, "提交失败：" + errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so onTick no longer writes to this page's button after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
