/*
 * Lets a logged-in user submit an inviter's code. The trimmed code is sent as inviteCode, together
 * with the uid, through changeUserInfo, the same call used for profile edits. A guest is routed to
 * login instead, and the page closes only when the server reports success.
 */
package com.android.grrb.usercenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.grrb.ActivityUtils;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityPushCodeBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.usercenter.bean.ChangeUserInfo;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.JsonObject;

/**
 * 邀请码：登录用户填写推荐人的邀请码（与注册页的邀请码同一字段），随用户资料提交。
 */
public class PushCodePageActivity extends BaseActivity {
    private ActivityPushCodeBinding binding;

    @Override
    public View getBindContentView() {
        binding = ActivityPushCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "邀请码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.textTrue.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Checked on tap rather than on open, so a guest can reach the page and is sent to login
        // only on submit; this page is not finished and stays behind the login screen.
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            return;
        }
        String code = binding.editCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, "请输入邀请码");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("uid", mUid);
        body.addProperty("inviteCode", code);
        // The body carries only uid and inviteCode, so no other profile field is part of this
        // request.
        HttpService.request(HttpService.getInstance().getApi().changeUserInfo(RegistActivity.json(body)), new RequestCallback<ChangeUserInfo>() {
            @Override
            public void onSuccess(ChangeUserInfo data) {
                // Success shows a fixed text rather than the server message; failure shows the
                // server message and keeps the page open.
                ToastUtils.showShort(PushCodePageActivity.this, data.isSuccess() ? "提交成功" : data.getMsg());
                if (data.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(PushCodePageActivity.this, errorMsg);
            }
        });
    }
}
