/*
 * Shows and edits the logged-in user's profile. initNet loads the profile into mUser, and both
 * save and the avatar result do nothing until it is present. Nickname, address and avatar all go
 * through changeUserInfo, which on success merges the returned fields into the cached login JSON,
 * posts UpdateLoginMessage and reloads the profile. A new avatar is picked from the album and
 * uploaded as multipart, and its returned URL is then saved with the current nickname and address.
 * Password change, logout and account removal are separate actions on the same page.
 */
package com.android.grrb.usercenter.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.base.BaseBean;
import com.android.grrb.databinding.ActivityUserinfoBinding;
import com.android.grrb.greenhouse.bean.UploadFileBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.usercenter.bean.ChangeUserInfo;
import com.android.grrb.usercenter.bean.ChangeUserPwd;
import com.android.grrb.usercenter.bean.GetUserInfo;
import com.android.grrb.utils.DialogHelper;
import com.android.grrb.utils.GlideEngine;
import com.android.grrb.utils.GlideUtils;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.cache.ACache;

/**
 * 个人资料：头像（相册选图上传）、昵称和地址（modifyUserInfo）、修改密码（modifyPassword）、退出登录、注销账户
 * （removeUser）。修改成功后更新 ACache "login" 并通知“我的”页。
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to recognise the album result.
     */
    private static final int REQUEST_CODE_ALBUM = 101;
    private ActivityUserinfoBinding binding;
    private GetUserInfo mUser;
    private Dialog mHeadDialog;
    private Dialog mLogoffDialog;

    @Override
    public View getBindContentView() {
        binding = ActivityUserinfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "个人资料";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The save action is wired only when the base toolbar provides mImageOk.
        if (mImageOk != null) {
            mImageOk.setVisibility(View.VISIBLE);
            mImageOk.setOnClickListener(v -> save());
        }
        binding.imageHead.setOnClickListener(v -> showHeadDialog());
        binding.textExitLogin.setOnClickListener(v -> {
            // Logout calls clearAccountInfo and shows a toast; this handler does not close the
            // page itself.
            clearAccountInfo();
            ToastUtils.showShort(this, "已退出登录");
        });
        binding.textLogoffaccount.setOnClickListener(v -> showLogoffDialog());
    }

    @Override
    protected void initNet() {
        // Guests cannot view a profile, so the page closes without sending a request.
        if (getAccountInfo() == null) {
            finish();
            return;
        }
        HttpService.request(HttpService.getInstance().getApi().getUserInfo(mUid), new RequestCallback<GetUserInfo>() {
            @Override
            public void onSuccess(GetUserInfo data) {
                // On a rejected response mUser keeps its previous value, so on first load save
                // still does nothing.
                if (!data.isSuccess()) {
                    ToastUtils.showShort(UserInfoActivity.this, data.getMsg());
                    return;
                }
                // mUser keeps the server values that save compares the edited text against to
                // decide whether to submit.
                mUser = data;
                binding.editNickname.setText(data.getNickName());
                binding.editAddress.setText(data.getAddress());
                binding.tvOthersPhone.setText(data.getMobile());
                GlideUtils.get().loadImage(Glide.with(UserInfoActivity.this), UserInfoActivity.this, data.getFaceUrl(),
                        binding.imageHead, R.drawable.user_bg_circle_blue);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(UserInfoActivity.this, errorMsg);
            }
        });
    }

    /**
     * 昵称或地址有改动时提交资料；填了密码时修改密码
     */
    private void save() {
        // Before the profile loads there is nothing to compare against, so the tap is ignored.
        if (mUser == null) {
            return;
        }
        String nickName = binding.editNickname.getText().toString().trim();
        String address = binding.editAddress.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(this, "昵称不能为空");
            return;
        }
        // The profile and password parts run independently. A new nickname plus a 4-character new
        // password sends the profile and still shows the password-length toast.
        if (!nickName.equals(mUser.getNickName()) || !address.equals(mUser.getAddress())) {
            changeUserInfo(nickName, address, mUser.getFaceUrl());
        }
        String oldPwd = binding.editOldpwd.getText().toString().trim();
        String newPwd = binding.editNewpwdOne.getText().toString().trim();
        String newPwdTwo = binding.editNewpwdTwo.getText().toString().trim();
        // All three password boxes empty means no password change is wanted; filling any one box
        // starts validation.
        if (oldPwd.isEmpty() && newPwd.isEmpty() && newPwdTwo.isEmpty()) {
            return;
        }
        // Rules are checked in order and only the first failure is shown; the old password has no
        // length rule here.
        if (oldPwd.isEmpty()) {
            ToastUtils.showShort(this, "请输入原密码");
        } else if (newPwd.length() < 6) {
            ToastUtils.showShort(this, "新密码不能少于6位");
        } else if (!newPwd.equals(newPwdTwo)) {
            ToastUtils.showShort(this, "两次输入的新密码不一致");
        } else {
            HttpService.request(HttpService.getInstance().getApi().changeUserPwd(mUid, oldPwd, newPwd), new RequestCallback<ChangeUserPwd>() {
                @Override
                public void onSuccess(ChangeUserPwd data) {
                    ToastUtils.showShort(UserInfoActivity.this, data.getMsg());
                    if (data.isSuccess()) {
                        // Fields are cleared only on success, so a rejected attempt can be
                        // corrected and sent again.
                        binding.editOldpwd.setText("");
                        binding.editNewpwdOne.setText("");
                        binding.editNewpwdTwo.setText("");
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showShort(UserInfoActivity.this, errorMsg);
                }
            });
        }
    }

    private void changeUserInfo(String nickName, String address, String faceUrl) {
        JsonObject body = new JsonObject();
        body.addProperty("uid", mUid);
        body.addProperty("nickName", nickName);
        body.addProperty("address", address);
        // The current avatar URL is always sent, so a profile edit keeps the avatar and an avatar
        // change keeps the name and address.
        body.addProperty("faceUrl", faceUrl);
        HttpService.request(HttpService.getInstance().getApi().changeUserInfo(RegistActivity.json(body)), new RequestCallback<ChangeUserInfo>() {
            @Override
            public void onSuccess(ChangeUserInfo data) {
                ToastUtils.showShort(UserInfoActivity.this, data.getMsg());
                if (!data.isSuccess()) {
                    return;
                }
                // 缓存的登录信息换成修改后的资料
                ACache cache = ACache.get(DependsApplication.getInstance());
                // Only nickName, address and faceUrl are overwritten from the server's reply;
                // every other stored login field is kept as it was.
                JsonObject login = JsonParser.parseString(cache.getAsString("login")).getAsJsonObject();
                login.addProperty("nickName", data.getNickName());
                login.addProperty("address", data.getAddress());
                login.addProperty("faceUrl", data.getFaceUrl());
                cache.put("login", login.toString());
                // Posted after the cache is rewritten, so any subscriber that reads it gets the
                // new values.
                EventBus.getDefault().post(new MessageEvent.UpdateLoginMessage());
                // Reloads the profile, so mUser holds the saved values that the next save compares
                // against.
                initNet();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(UserInfoActivity.this, errorMsg);
            }
        });
    }

    private void showHeadDialog() {
        mHeadDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setLayout(R.layout.dialog_set_headimage, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                .setGravity(Gravity.BOTTOM)
                .setView(view -> view.findViewById(R.id.layout_camera).setVisibility(View.GONE))
                .setViewClick((view, viewId) -> {
                    if (viewId == R.id.layout_file || viewId == R.id.image_file) {
                        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                                .setPuzzleMenu(false)
                                .setCleanMenu(false)
                                .setCount(1)
                                .start(REQUEST_CODE_ALBUM);
                    }
                    // The dialog closes after any handled click, whether or not the album was
                    // opened.
                    mHeadDialog.dismiss();
                });
        mHeadDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a pick that returns no data, and a profile that has not
        // loaded yet, since the follow-up save needs mUser's nickname and address.
        if (requestCode != REQUEST_CODE_ALBUM || data == null || mUser == null) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // setCount(1) limits the pick to one photo, so only the first entry is used.
        File file = new File(photos.get(0).path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        showProgressDialog("正在上传...");
        HttpService.request(HttpService.getInstance().getApi().uploadFile(part), new RequestCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean upload) {
                cancelProgressDialog();
                // Upload and save are two requests: the returned URL becomes the avatar only if
                // changeUserInfo then succeeds.
                changeUserInfo(mUser.getNickName(), mUser.getAddress(), upload.getUrl());
            }

            @Override
            public void onFail(String errorMsg) {
                cancelProgressDialog();
                ToastUtils.showShort(UserInfoActivity.this, "上传失败：" + errorMsg);
            }
        });
    }

    private void showLogoffDialog() {
        mLogoffDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setLayout(R.layout.dialog_logoffaccount, (int) (getResources().getDisplayMetrics().widthPixels * .82), 0)
                .setGravity(Gravity.CENTER)
                .setViewClick((view, viewId) -> {
                    if (viewId == R.id.text_1) {
                        // Dismissed before the request, so the dialog is gone while removal runs.
                        mLogoffDialog.dismiss();
                        removeUser();
                    } else if (viewId == R.id.text_2) {
                        mLogoffDialog.dismiss();
                    }
                });
        mLogoffDialog.show();
    }

    private void removeUser() {
        JsonObject body = new JsonObject();
        body.addProperty("uid", mUid);
        body.addProperty("userIDSign", mUserdesign);
        HttpService.request(HttpService.getInstance().getApi().removeUser(RegistActivity.json(body)), new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    ToastUtils.showShort(UserInfoActivity.this, "账户已注销");
                    // The stored account is cleared only when the server confirms removal; on
                    // failure the server message is shown, or a default text if it is empty.
                    clearAccountInfo();
                } else {
                    ToastUtils.showShort(UserInfoActivity.this, TextUtils.isEmpty(data.getMsg()) ? "注销失败" : data.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(UserInfoActivity.this, errorMsg);
            }
        });
    }
}
