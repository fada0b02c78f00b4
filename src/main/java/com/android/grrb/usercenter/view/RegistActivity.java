/*
 * Registers a phone account and holds the static helpers that the forgot-password page reuses.
 * getSMSCode sends a code and runs a 60-second button countdown, checkInput validates the form,
 * and json wraps a JsonObject as a request body. Registration chains checkPhoneCode and then
 * regist, with one progress dialog across both requests. On success it posts a NotifyLogin event
 * carrying the phone and password on the default EventBus and finishes, leaving sign-in to
 * whichever subscriber receives the event.
 */
package com.android.grrb.usercenter.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityRegistBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.bean.GetSMSCode;
import com.android.grrb.usercenter.bean.CheckPhoneCode;
import com.android.grrb.usercenter.bean.RegistBean;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：手机号取短信验证码，校验验证码（checkPhoneCode）后提交 registerEx；成功后把手机号和密码交给登录页登录。
 */
public class RegistActivity extends BaseActivity {
    private ActivityRegistBinding binding;
    private CountDownTimer mTimer;

    @Override
    public View getBindContentView() {
        binding = ActivityRegistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "注册";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assigning the result replaces the stored timer, which is null whenever the phone number
        // is rejected.
        binding.layoutGetCode.setOnClickListener(v -> mTimer = getSMSCode(this, binding.editPhone.getText().toString().trim(), binding.tvGetCode));
        binding.btnRegist.setOnClickListener(v -> regist());
    }

    /**
     * 手机号为 11 位才发送；发送成功后按钮倒计时 60 秒
     */
    static CountDownTimer getSMSCode(BaseActivity activity, String phone, android.widget.TextView button) {
        // Only the length is tested; the caller has already trimmed the text.
        if (phone.length() != 11) {
            ToastUtils.showShort(activity, "请输入正确的手机号");
            return null;
        }
        JsonObject body = new JsonObject();
        body.addProperty("sid", activity.getString(R.string.post_sid));
        body.addProperty("mobile", phone);
        // Disabled before the request so repeated taps cannot send several codes; each non-success
        // path below re-enables it.
        button.setEnabled(false);
        // Created but not started: 60000 ms in total with a tick every 1000 ms, and the label
        // shows whole seconds left, so 59999 ms left displays 59. onFinish restores the button,
        // and the timer starts only after the server confirms the code was sent.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        };
        HttpService.request(HttpService.getInstance().getApi().getSMSCode(json(body)), new RequestCallback<GetSMSCode>() {
            @Override
            public void onSuccess(GetSMSCode data) {
                ToastUtils.showShort(activity, data.getMsg());
                if (data.isSuccess()) {
                    timer.start();
                } else {
                    button.setEnabled(true);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                button.setEnabled(true);
                ToastUtils.showShort(activity, "验证码发送失败：" + errorMsg);
            }
        });
        // Returned even when the request later fails, so the caller can cancel it in onDestroy
        // whether or not it ever started.
        return timer;
    }

    /**
     * Serializes the object with toString and tags it as UTF-8 JSON for the API calls that take a
     * RequestBody.
     */
    static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString());
    }

    /**
     * 检查手机号、验证码和两次密码，有误时提示并返回 null
     */
    static String checkInput(BaseActivity activity, String phone, String code, String pwdOne, String pwdTwo) {
        // Rules are checked in order and only the first failure is shown; a 12-digit phone with an
        // empty code toasts only the phone message.
        if (phone.length() != 11) {
            ToastUtils.showShort(activity, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(activity, "请输入验证码");
        } else if (pwdOne.length() < 6) {
            ToastUtils.showShort(activity, "密码不能少于6位");
        } else if (!pwdOne.equals(pwdTwo)) {
            ToastUtils.showShort(activity, "两次输入的密码不一致");
        } else {
            // Both passwords are equal by this point, so the first one stands for the pair.
            return pwdOne;
        }
        return null;
    }

    private void regist() {
        String phone = binding.editPhone.getText().toString().trim();
        String code = binding.editCode.getText().toString().trim();
        String password = checkInput(this, phone, code, binding.editPwdOne.getText().toString().trim(),
                binding.editPwdTwo.getText().toString().trim());
        if (password == null) {
            return;
        }
        showProgressDialog("正在注册...");
        HttpService.request(HttpService.getInstance().getApi().checkPhoneCode(code, phone), new RequestCallback<CheckPhoneCode>() {
            @Override
            public void onSuccess(CheckPhoneCode data) {
                if (!data.isSuccess()) {
                    cancelProgressDialog();
                    ToastUtils.showShort(RegistActivity.this, data.getMsg());
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("sid", getString(R.string.post_sid));
                body.addProperty("mobile", phone);
                body.addProperty("password", password);
                body.addProperty("code", code);
                // The default nickname masks the middle four digits, so a number like 12345678901
                // becomes 123****8901. substring(7) cannot fail because checkInput required
                // exactly 11 characters.
                body.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
                // Optional: an empty string is sent when the field is left blank.
                body.addProperty("inviteCode", binding.edtRegistSharetoCode.getText().toString().trim());
                HttpService.request(HttpService.getInstance().getApi().regist(json(body)), new RequestCallback<RegistBean>() {
                    @Override
                    public void onSuccess(RegistBean bean) {
                        cancelProgressDialog();
                        ToastUtils.showShort(RegistActivity.this, bean.getMsg());
                        if (bean.isSuccess()) {
                            // The password travels in the event so the login side can sign in
                            // without the user typing it again.
                            MessageEvent.NotifyLogin login = new MessageEvent.NotifyLogin();
                            login.setPhone(phone);
                            login.setPwd(password);
                            EventBus.getDefault().post(login);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        cancelProgressDialog();
                        ToastUtils.showShort(RegistActivity.this, "注册失败：" + errorMsg);
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                cancelProgressDialog();
                ToastUtils.showShort(RegistActivity.this, "注册失败：" + errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it no longer updates the button after the page is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
