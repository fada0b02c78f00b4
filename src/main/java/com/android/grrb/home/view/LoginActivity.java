/*
 * Signs a user in either by phone and password or through a WeChat, QQ or Weibo authorisation.
 * Both paths first require the agreement checkbox, show a progress dialog and send their request
 * through HttpService with the same loginCallback. On success, the callback caches the user as
 * JSON, reloads account info, posts four EventBus refresh events and closes the page. A finished
 * registration can also post a phone and password here, which logs in at once.
 */
package com.android.grrb.home.view;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.os.Bundle;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityLoginBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.usercenter.bean.LoginBean;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.cache.ACache;
import vellavio.android.com.depends.utils.MD5Util;

/**
 * 登录：手机号和密码（loginEx），或微信、QQ、微博授权后 loginByOtherEx。成功后把返回的用户 JSON 存入
 * ACache "login"（BaseActivity.getAccountInfo 读取），通知各页面刷新后关闭。
 */
@BindEventBus
public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    /**
     * Tracks whether the password is shown as plain text. The eye icon toggles it.
     */
    private boolean showPassword;

    @Override
    public View getBindContentView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "登录";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.rightBackNewLoginActivity.setOnClickListener(v -> finish());
        binding.textRegist.setOnClickListener(v -> ActivityUtils.routeRegistActivity(this));
        binding.textForgetPassword.setOnClickListener(v -> ActivityUtils.routeForgetPwdActivity(this));
        binding.newloginForgetPassword.setOnClickListener(v -> ActivityUtils.routeForgetPwdActivity(this));
        binding.tvProtocolHtml.setOnClickListener(v -> ActivityUtils.routeLinkWebviewActivity(this, "https://web.app.example/protocol.html"));
        binding.tvPrivacyHtml.setOnClickListener(v -> ActivityUtils.routeLinkWebviewActivity(this, "https://web.app.example/privacy.html"));
        binding.ivPassword.setOnClickListener(v -> {
            showPassword = !showPassword;
            binding.edtPassword.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            binding.ivPassword.setSelected(showPassword);
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            binding.edtPassword.setSelection(binding.edtPassword.getText().length());
        });
        // Both inputs are trimmed, so input made only of spaces counts as empty in login.
        binding.textLogin.setOnClickListener(v -> login(binding.edtPhone.getText().toString().trim(),
                binding.edtPassword.getText().toString().trim()));
        binding.layoutLoginWx.setOnClickListener(v -> loginByOther(SHARE_MEDIA.WEIXIN));
        binding.layoutLoginQq.setOnClickListener(v -> loginByOther(SHARE_MEDIA.QQ));
        binding.layoutLoginSina.setOnClickListener(v -> loginByOther(SHARE_MEDIA.SINA));
    }

    /**
     * Gate shared by both login paths. When the box is unticked, a toast is shown and no request
     * is made.
     */
    private boolean checkAgreement() {
        if (!binding.checkbox.isChecked()) {
            ToastUtils.showShort(this, "请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order phone, password, agreement, and only the first missing item is
     * reported.
     */
    private void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(this, "请输入密码");
            return;
        }
        if (!checkAgreement()) {
            return;
        }
        showProgressDialog("正在登录...");
        // The site id comes from a string resource that must hold an integer; otherwise parseInt
        // throws before any request is sent.
        int sid = Integer.parseInt(getString(R.string.post_sid));
        // The signature is the MD5 of site id, phone, password and a fixed salt string joined as
        // text. For example, site id 5, phone "139" and password "pw" hash "5139pw" followed by
        // the salt.
        String sign = MD5Util.md5(sid + phone + password + "YOUR_USER_SIGN_SALT");
        HttpService.request(HttpService.getInstance().getApi().login(sid, phone, password, sign), loginCallback);
    }

    private void loginByOther(SHARE_MEDIA platform) {
        if (!checkAgreement()) {
            return;
        }
        // Asks the sharing SDK for the chosen platform's user profile. Only a completed
        // authorisation sends a login request.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Maps profile keys into the request body: "uid" becomes "code", "name" becomes
                // "nickName" and "iconurl" becomes "faceUrl". The platform name goes in "type",
                // and sid is sent as the raw resource string.
                JsonObject body = new JsonObject();
                body.addProperty("sid", getString(R.string.post_sid));
                body.addProperty("code", map.get("uid"));
                body.addProperty("nickName", map.get("name"));
                body.addProperty("faceUrl", map.get("iconurl"));
                body.addProperty("type", share_media.getName());
                showProgressDialog("正在登录...");
                HttpService.request(HttpService.getInstance().getApi().loginByOtherEx(
                        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString())), loginCallback);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShort(LoginActivity.this, "授权失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort(LoginActivity.this, "已取消授权");
            }
        });
    }

    /**
     * Handles replies from both login paths. A reply succeeds only when the bean reports success
     * and carries a non-zero uid. Otherwise the server message, or a generic failure text, is
     * shown and the page stays open.
     */
    private final RequestCallback<LoginBean> loginCallback = new RequestCallback<LoginBean>() {
        @Override
        public void onSuccess(LoginBean bean) {
            cancelProgressDialog();
            if (!bean.isSuccess() || bean.getUid() == 0) {
                ToastUtils.showShort(LoginActivity.this, TextUtils.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
                return;
            }
            // The cache is written before the events are posted, so receivers that read the
            // account see the new login.
            ACache.get(DependsApplication.getInstance()).put("login", new Gson().toJson(bean));
            getAccountInfo();
            EventBus.getDefault().post(new MessageEvent.UpdateLoginMessage());
            EventBus.getDefault().post(new MessageEvent.NotifyWebViewJsLoginSuccess());
            EventBus.getDefault().post(new MessageEvent.ReLoadMysubscribeWeMedia());
            EventBus.getDefault().post(new MessageEvent.NotifyMySubColumnsArticles());
            ToastUtils.showShort(LoginActivity.this, "登录成功");
            finish();
        }

        @Override
        public void onFail(String errorMsg) {
            cancelProgressDialog();
            ToastUtils.showShort(LoginActivity.this, "登录失败：" + errorMsg);
        }
    };

    /**
     * 注册成功后由注册页发来手机号和密码，直接登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginAfterRegist(MessageEvent.NotifyLogin event) {
        binding.edtPhone.setText(event.getPhone());
        binding.edtPassword.setText(event.getPwd());
        // Ticks the agreement so checkAgreement passes for this automatic login.
        binding.checkbox.setChecked(true);
        login(event.getPhone(), event.getPwd());
    }
}
