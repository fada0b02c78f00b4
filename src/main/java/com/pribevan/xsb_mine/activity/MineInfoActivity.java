/*
 * Shows the signed-in user's profile and lets them change their avatar, nickname, phone binding,
 * invitation code, real-name verification and self-introduction, or log out. Each resume re-reads
 * the app-wide Account and, when logged in, asks the presenter for account details. Both the
 * success and the failure handler for those details request the function switchers, and both
 * switcher handlers then request the invitation switch, so the three loads always run in that
 * order. Child screens are started with request codes, and onActivityResult routes each returning
 * code to the view refresh it needs. Logout runs as a task whose result returns to the handlers
 * tagged with net request code 20.
 */
package com.pribevan.xsb_mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.bean.FunctionSwitcher;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.callback.ImageUploadCallback;
import com.pribevan.xsb_mine.constants.IPhotoPickerView;
import com.pribevan.xsb_mine.presenter.MineInvitationPresenter;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.utils.AccountUtil;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.GuideUtil;
import com.pribevan.xsb_mine.utils.ImageUtil;
import com.pribevan.xsb_mine.utils.NewsUtil;
import com.pribevan.xsb_mine.utils.PhotoUtil;
import com.pribevan.xsb_mine.utils.RouterUtil;
import com.pribevan.xsb_mine.utils.StatUtil;
import com.pribevan.xsb_mine.utils.StringUtil;
import com.pribevan.xsb_statistics.SWUtil;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.MediaUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description  :我的信息修改
 */
public class MineInfoActivity extends MinePhotoPickerActivity<MineInvitationPresenter> {
    /**
     * Request codes for the crop screen and real-name verification; the other screens use literal
     * codes (1, 1000, 2000, 3000, 4000, 5000) that onActivityResult switches on, so a new code
     * must not clash with these.
     */
    public static final int REQUEST_CODE_CROP_PHOTO = 6001, REQUEST_CODE_REAL_VERIFY = 6002;
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.item_nickname)
    ItemLayout mItemNickname;
    @BindView(R2.id.item_invitation)
    ItemLayout mItemInvitation;
    @BindView(R2.id.item_verify)
    ItemLayout mItemVerify;
    @BindView(R2.id.item_phone)
    ItemLayout mItemPhone;
    @BindView(R2.id.item_user_info)
    ItemLayout mItemUserInfo;
    @BindView(R2.id.ll_invitation)
    View mInvitationView;
    @BindView(R2.id.item_account)
    View mItemAccount;
    @BindView(R2.id.tv_invitation_nickname)
    TextView mTvInvitationNickname;
    @BindView(R2.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R2.id.llIntroduction)
    View llIntroduction;
    @BindView(R2.id.rtvMineIntroduction)
    RoundTextView rtvMineIntroduction;
    @BindView(R2.id.tvMineIntroductionAudit)
    RoundTextView tvMineIntroductionAudit;
    @BindView(R2.id.rtv_headerVerifyTag)
    TextView rtv_headerVerifyTag;
    @BindView(R2.id.view_dividerLine)
    View mDividerLine;
    /**
     * Created for each avatar upload and dismissed by the upload callbacks; cancelling it cancels
     * the running upload.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Snapshot of the app-wide account, reloaded on each refresh and after several child screens
     * return; its guidance_display flag is written back to the app after the guide is shown.
     */
    Account mAccount;
    /**
     * 邀请码信息是否显示引导 true显示 false不显示
     */
    boolean mShowInvitationGuide = true;
    /**
     * Stays null until the switchers load, and avatar taps are ignored until then; sctx picks the
     * album cropper over the avatar edit screen, and yqhyxz gates the inviter block.
     */
    FunctionSwitcher mFunctionSwitcher;
    /**
     * Last account details from the server, null until the first successful load; click handlers
     * read the nickname remark, verification and introduction fields from it.
     */
    MineAccountDetails mMineAccountDetails;
    /*是否开启人脸识别 0不开启*/
    private int face_verify = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Deferred 10 ms on the main thread through the avatar view, which is why refreshAccount
        // checks again whether the activity is finishing or destroyed.
        mIvAvatar.postDelayed(() -> refreshAccount(), 10);
    }

    /**
     * Draws the cached avatar and nickname at once, and then starts the server load chain that
     * fills in everything else.
     */
    private void refreshAccount() {
        if (isFinishing() || isDestroyed()) return;
        mAccount = XSBCoreApplication.getInstance().getAccount();
        // With no account there is nothing to show, so the screen closes.
        if (mAccount == null) {
            finish();
            return;
        }
        ImageUtil.disPlayRound(MineInfoActivity.this, mAccount.image_url, mIvAvatar, 0);
        mItemNickname.setTextRight(mAccount.nick_name);
        // Only a logged-in user starts the details, switchers and invitation chain, so a
        // logged-out user sees only the cached fields.
        if (XSBCoreApplication.getInstance().isLogin())
            presenter.getMyAccountDetails();
    }

    /**
     * Routes each returning request code to its refresh; some cases act only on RESULT_OK, while
     * 4000 and 5000 refresh whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar screen hands a picture picked from the album on, as the picker answered it.
        if (requestCode == 3000 && data != null && data.hasExtra("extra_result_selection_path")) requestCode = 3;
        switch (requestCode) {
            // A camera capture is not uploaded directly: its temp file goes to the crop screen
            // under REQUEST_CODE_CROP_PHOTO, so the cropped result comes back through the upload
            // case below.
            case 1://拍照
                if (resultCode == Activity.RESULT_OK) {
                    if (PhotoUtil.mTempFile != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_path", PhotoUtil.mTempFile.getPath());
                        JumpUtils.activityJump(this, R.string.imagepicker_path_crop, bundle, REQUEST_CODE_CROP_PHOTO);
                    } else ToastUtils.show(this, "没有找到图片文件");
                }
                break;
            // Album picks (code 3, or 3000 rewritten above) and cropped photos both deliver paths
            // under extra_result_selection_path, so they share one upload path.
            case 3:
            case REQUEST_CODE_CROP_PHOTO://头像上传
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> cutPhoto = data.getStringArrayListExtra("extra_result_selection_path");
                        // The dialog is cancelable but ignores outside touches, so only the back
                        // key cancels it, and that cancels the uploader through the listener set
                        // below.
                        customProgressDialog = ProgressDialogUtils.showProgressDialog(this, null, "正在上传", true);
                        customProgressDialog.setCanceledOnTouchOutside(false);
                        MediaUploader mediaUploader = new MediaUploader();
                        mediaUploader.uploadImages(cutPhoto, null, new ImageUploadCallback() {
                            @Override
                            public void onUploadImageSuccess(List<UploadFileResponse> data, List<UploadFileResponse> fails) {
                                LogUtils.log("----------onUploadImageSuccess---------->" + data + "--->" + fails);
                                // A single failed file counts as a failed avatar, even when other
                                // files uploaded.
                                if (fails != null && fails.size() > 0) {
                                    ToastUtils.show(MineInfoActivity.this, "头像上传失败,请重试");
                                    if (!isDestroyed() && !isFinishing()) {
                                        customProgressDialog.dismiss();
                                    }
                                } else if (!NewsUtil.isListEmpty(data)) {
                                    AvatarRequest request = new AvatarRequest();
                                    request.icon_url = data.get(0).imgUrl;
                                    // After the server accepts the new URL, the avatar is drawn
                                    // from the upload result right away, and the details reload
                                    // then redraws it from the server copy.
                                    NetGo.go(ApiUtil.api().updateAvatar(request),
                                            response -> {
                                                // The request can finish after the user has left, so
                                                // views are touched only while the activity is
                                                // alive.
                                                if (isFinishing() || isDestroyed()) return null;
                                                ImageUtil.disPlayRound(MineInfoActivity.this, data.get(0).imgUrl, mIvAvatar, 0);
                                                ToastUtils.show(MineInfoActivity.this, "头像设置成功");
                                                presenter.getMyAccountDetails();//刷新头像
                                                customProgressDialog.dismiss();
                                                return null;
                                            },
                                            (errorMsg, errorCode) -> {
                                                if (isFinishing() || isDestroyed()) return null;
                                                ToastUtils.showMessage(MineInfoActivity.this, TextUtils.isEmpty(errorMsg) ? "头像上传失败,请重试" : errorMsg);
                                                customProgressDialog.dismiss();
                                                return null;
                                            });
                                }
                            }

                            @Override
                            public void cantUpload(String msg, int code) {
                                if (!isDestroyed() && !isFinishing()) {
                                    customProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onUploadImageCanceled(String msg, int code) {
                                if (!isDestroyed() && !isFinishing()) {
                                    customProgressDialog.dismiss();
                                }
                            }
                        }, 6);
                        // The cancel listener is attached after the upload has started and closes
                        // over this upload's MediaUploader.
                        customProgressDialog.setOnCancelListener(dialog -> mediaUploader.cancel());
                    } else ToastUtils.show(this, "没有找到裁剪的图片");
                }
                break;
            case REQUEST_CODE_REAL_VERIFY:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a verification result of 1 refreshes the account; any other outcome
                    // leaves the screen as it was.
                    if(data.getIntExtra("auth_result",0) != 1) return;
                    mAccount = XSBCoreApplication.getInstance().getAccount();
                    presenter.getMyAccountDetails();//刷新实人认证状态
                }
                break;
            // Reads the phone number back from the app account once binding returns; if it is now
            // set, the middle digits are masked and the right-hand arrow is removed, since a bound
            // phone can't be bound again.
            case 4000://绑定手机号后刷新
                mAccount = XSBCoreApplication.getInstance().getAccount();
                if (!TextUtils.isEmpty(mAccount.mobile)) {
                    mItemPhone.setTextRight(StringUtil.hidePhoneMiddleDigits(mAccount.mobile));
                    mItemPhone.setImgRight(0);
                }
                break;
            // The nickname edit screen returns the new name directly, so no server reload is
            // needed.
            case 1000:
                if (resultCode == Activity.RESULT_OK)
                    mItemNickname.setTextRight(data.getStringExtra("nickname"));
                break;
            // A code was entered, so the entry item is hidden, and the inviter block is shown only
            // when both the inviter's nickname and code came back non-empty.
            case 2000:
                if (resultCode == Activity.RESULT_OK) {
                    mItemInvitation.setVisibility(View.GONE);
                    mInvitationView.setVisibility(View.GONE);
                    if (data != null) {
                        final String nickName = data.getStringExtra("nickname");
                        final String code = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(code)) {
                            mTvInvitationNickname.setText(nickName);
                            mTvInvitationCode.setText(code);
                            mInvitationView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Anonymous HashMap subclass whose initializer fills the analytics fields for
                    // a successful invitation entry.
                    StatUtil.onEvent(new HashMap<String, String>() {
                        {
                            put("se_name", "填写邀请码成功");
                            put("ce_name", "AppTabClick");
                            put("event_code", "800008");
                            put("page_type", "我的页面");
                            put("clickTabName", "填写邀请码");
                        }
                    });
                    mShowInvitationGuide = false;
                }
                break;
            // The avatar edit screen returns the new avatar URL, and the header status tag is
            // hidden until the next details load sets it again.
            case 3000:
                if (resultCode == Activity.RESULT_OK) {
                    ImageUtil.disPlayRound(MineInfoActivity.this, data.getStringExtra("avatar"), mIvAvatar, 0);
                    NewsUtil.setVisibility(rtv_headerVerifyTag, View.GONE);
                }
                break;
            // The account info screen may have changed anything, so the account is re-read and the
            // details reloaded whatever the result.
            case 5000:
                mAccount = XSBCoreApplication.getInstance().getAccount();
                presenter.getMyAccountDetails();
                break;
        }
    }

    /**
     * One handler for every bound view; a double-click guard drops repeats, and the if checks are
     * not chained but the ids differ, so one tap takes at most one branch.
     */
    @OnClick({R2.id.rl_avatar, R2.id.item_nickname, R2.id.item_phone, R2.id.item_invitation, R2.id.item_account, R2.id.btn_logout, R2.id.item_address, R2.id.ll_invitation, R2.id.item_verify, R2.id.llIntroduction, R2.id.item_user_info})
    public void onClick(View view) {
        if (ClickTracker.isDoubleClick()) return;
        //头像修改
        if (view.getId() == R.id.rl_avatar && mFunctionSwitcher != null) {
            if (mFunctionSwitcher.sctx)//如果开启相册裁切功能
                presenter.showPhotoPicker(this, IPhotoPickerView.MediaType2.Image, 1, null, null, null, null, true, true);
            else RouterUtil.startActivityForResult(this, getString(R.string.xsb_mine_activity_MineEditAvatarActivity), 3000);
        }
        //昵称修改
        if (view.getId() == R.id.item_nickname) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // The edit screen opens with type 1 for nickname editing, and the server's remark is
            // passed only when one is present.
            if(mMineAccountDetails != null && !TextUtils.isEmpty(mMineAccountDetails.nickname_remark))
                bundle.putString("nickname_remark",mMineAccountDetails.nickname_remark);
            RouterUtil.startActivityForResult(this, getString(R.string.xsb_mine_activity_MineEditInfoActivity), bundle, 1000);
        }
        //手机号绑定
        if (view.getId() == R.id.item_phone) {
            // Tapping the phone item starts binding only when no mobile is set; with a bound phone
            // it does nothing.
            if (TextUtils.isEmpty(mAccount.mobile)) {
                RouterUtil.startActivityForResult(this, getString(R.string.loginregister_bind_phone_path), 4000);
            }
        }
        //邀请码填写
        if (view.getId() == R.id.item_invitation) {
            Bundle bundle = new Bundle();
            // Same edit screen as the nickname, with type 2 selecting invitation-code entry; its
            // result returns under 2000.
            bundle.putInt("type", 2);
            RouterUtil.startActivityForResult(this, getString(R.string.xsb_mine_activity_MineEditInfoActivity), bundle, 2000);
        }
        //我的邀请
        if (view.getId() == R.id.ll_invitation) {
            RouterUtil.startActivity(this, getResources().getString(R.string.xsb_mine_activity_MineInvitationMeListActivity));
        }
        //账号信息管理
        if (view.getId() == R.id.item_account) {
            RouterUtil.startActivityForResult(this, getString(R.string.account_info_path), 5000);
            StatUtil.onEvent(new HashMap<String, String>() {
                {
                    put("se_name", "点击账号信息");
                    put("ce_name", null);
                    put("event_code", "120047");
                    put("page_type", "个人信息页");
                    put("clickTabName", "点击账号信息");
                }
            });
        }
        //退出登录
        if (view.getId() == R.id.btn_logout) {
            // The right-hand button confirms logout; either button closes the dialog first.
            XSBDialog.create(this, "确定要退出登录吗？", null, "取消", "确定")
                    .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(XSBDialog dialog, boolean isRight) {
                            dialog.dismiss();
                            if (isRight) {
                                showProgressDialog(getString(R.string.settings_exit_loading), false);
                                // The task code 20 matches the net request code on the logout
                                // success and failure handlers below.
                                CreateTaskFactory.createTask(MineInfoActivity.this, SettingsApplication.getApi().logout(), 20);
                            }
                        }
                    });
        }
        //收货地址
        if (view.getId() == R.id.item_address) {
            JumpUtils.activityJump(this, R.string.xsb_mine_activity_MineAddressActivity);
        }
        //修改个人信息
        if (view.getId() == R.id.item_user_info) {
            // Builds the profile web page URL from the app's scheme and host, with the tenant id
            // formatted into the path resource; Uri.decode reverses any percent-escapes the
            // builder added to the path.
            String scheme = XSBCoreApplication.getInstance().getNetUrlScheme();
            String authority = XSBCoreApplication.getInstance().getNetUrlHost();
            String path = String.format(getString(R.string.setting_PersonalInfo_url), XSBCoreApplication.getInstance().getTENANT_ID());
            JumpUtils.activityJump(this, Uri.decode(new Uri.Builder().scheme(scheme)
                    .authority(authority)
                    .path(path).build().toString()));
        }
        //修改认证状态
        if (view.getId() == R.id.item_verify) {//根据上次获取的状态
            // Uses the last loaded details: a verified user sees their stored name and id number,
            // and anyone else, including before details load, goes to verification with
            // REQUEST_CODE_REAL_VERIFY.
            if (mMineAccountDetails != null && mMineAccountDetails.is_face_verify == 1) {//已认证跳转到认证结果页面
                Bundle bundle = new Bundle();
                bundle.putString("auth_name", mMineAccountDetails.realname);
                bundle.putString("auth_id", mMineAccountDetails.idcard);
                JumpUtils.activityJump(this, R.string.xsb_mine_activity_MineVerifyResultActivity, bundle);
            } else JumpUtils.activityJump(this, R.string.xsb_mine_activity_MineVerifyActivity,REQUEST_CODE_REAL_VERIFY);
        }
        //修改签名
        if (view.getId() == R.id.llIntroduction && mMineAccountDetails != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("mineIntroductionStatus", mMineAccountDetails.account_intro_status);
            bundle.putString("mineIntroductionStatusNoReason", mMineAccountDetails.account_intro_remark);
            bundle.putString("mineIntroduction", mMineAccountDetails.account_intro);
            JumpUtils.activityJump(MineInfoActivity.this, R.string.xsb_mine_activity_MineEditIntroductionActivity, bundle);
        }
    }

    //个人信息失败
    @MvpNetResult(netRequestCode = 12, isSuccess = false)
    public void onGetDetailsFailed(String msg, int code) {
        // A failed details load still requests the switchers, so the screen's switches and the
        // invitation state load anyway.
        if (isFinishing() || isDestroyed()) return;
        presenter.getFunctionSwitchers();//获取后台开关状态
    }

    //个人信息更新
    @MvpNetResult(netRequestCode = 12)
    public void onGetDetailsSuccess(MineFragmentResponse response) {
        if (isFinishing() || isDestroyed()) return;
        // Copies the server profile fields into the shared Account and stores it back, so other
        // screens reading the app account see the same values.
        mMineAccountDetails = response.rst;
        if (mMineAccountDetails != null) {
            Account account = XSBCoreApplication.getInstance().getAccount();
            account.nick_name = mMineAccountDetails.nick_name;
            account.image_url = mMineAccountDetails.image_url;
            account.mobile = mMineAccountDetails.mobile;
            account.total_score = mMineAccountDetails.total_integral;
            account.is_face_verify = mMineAccountDetails.is_face_verify;
            account.realname = mMineAccountDetails.realname;
            account.idcard = mMineAccountDetails.idcard;
            XSBCoreApplication.getInstance().setAccount(account);
            ImageUtil.disPlayRound(this, account.image_url, mIvAvatar, 0);
            final String headerStatus = mMineAccountDetails.headerStatus();
            // The header tag is shown only when headerStatus gives non-empty text.
            NewsUtil.setVisibility(rtv_headerVerifyTag, TextUtils.isEmpty(headerStatus) ? View.GONE : View.VISIBLE)
                   .setText(headerStatus);
            mItemNickname.setTextRight(account.nick_name);
            RoundTextView rtvnickNameStatus = mItemNickname.getRtv_itemLayout_status();
            // The nickname status badge gets a 2 dp corner radius, converted to pixels for this
            // device.
            rtvnickNameStatus.setRadios(DensityUtil.dp2px(MineInfoActivity.this, 2.0F));
            AccountUtil.setNickNameStatus(rtvnickNameStatus, mMineAccountDetails.nickname_status, mMineAccountDetails.nickNameStatus());
            mItemVerify.setTextRight(mMineAccountDetails.is_face_verify == 1 ? "已认证" : "未认证");
            String mineIntroduction = mMineAccountDetails.account_intro;
            // A null introduction shows the hint text, but an empty string is shown as it is.
            if (mineIntroduction != null) {
                rtvMineIntroduction.setText(mineIntroduction);
            } else rtvMineIntroduction.setText(R.string.mine_MineIntroduction_hint);
            // The audit label is shown only for a non-empty status text; status 0 (under review)
            // and 2 (rejected) get their own colours, and any other visible status keeps the
            // colours it had.
            final String auditStatus = MineAccountDetails.mineIntroductionStatus(mMineAccountDetails.account_intro_status, 1);
            NewsUtil.setVisibility(tvMineIntroductionAudit, TextUtils.isEmpty(auditStatus) ? View.GONE : View.VISIBLE);
            if (tvMineIntroductionAudit.getVisibility() == View.VISIBLE) {
                tvMineIntroductionAudit.setText(auditStatus);
                if (mMineAccountDetails.account_intro_status == 0) {//审核中
                    tvMineIntroductionAudit.setRoundBg(ResourcesCompat.getColor(getResources(), R.color.mine_mineIntroduction_status_auditing_bg, null));
                    tvMineIntroductionAudit.setTextColor(ResourcesCompat.getColor(getResources(), R.color.mine_mineIntroduction_status_auditing, null));
                } else if (mMineAccountDetails.account_intro_status == 2) {//审核未通过
                    tvMineIntroductionAudit.setRoundBg(ResourcesCompat.getColor(getResources(), R.color.mine_mineIntroduction_status_fail_bg, null));
                    tvMineIntroductionAudit.setTextColor(ResourcesCompat.getColor(getResources(), R.color.mine_mineIntroduction_status_fail, null));
                }
            }
        }
        // Runs even when rst is null, so the chain always goes on to the switchers.
        presenter.getFunctionSwitchers();//获取后台开关状态
    }

    //功能开关开启返回
    @MvpNetResult(netRequestCode = 11)
    public void onGetFunctionSwitchers(FunctionSwitcherResponse response) {
        if (isFinishing() || isDestroyed()) return;
        // Only the string "1" turns face verification on; any other value hides the verify item.
        face_verify = response.face_verify.equals("1") ? 1 : 0;
        mItemVerify.setVisibility(face_verify == 1 ? View.VISIBLE : View.GONE);
        // Stored before the invitation request so that its handler can read yqhyxz.
        mFunctionSwitcher = response.getApp_feature();
        presenter.getInvitationSwitch();//获取邀请码开关状态
    }

    //功能开关获取失败
    @MvpNetResult(isSuccess = false, netRequestCode = 11)
    public void onGetFunctionSwitchersFailed(String msg, int code) {
        if (isFinishing() || isDestroyed()) return;
        presenter.getInvitationSwitch();//获取邀请码开关状态
    }

    //获取邀请码开关成功
    @MvpNetResult(netRequestCode = 10)
    public void onGetInvitationSwitchSuccess(InvitationSwitchResponse response) {
        // A first login offers the invitation-code entry and the invitation variant of the guide.
        if (isFinishing() || isDestroyed() || response == null) return;
        if (response.isFirst_login()) {
            mItemInvitation.setTextRight(getString(com.pribevan.xsb_mine.R.string.xsb_mine_info_invitation_code_hint));
            mItemInvitation.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
            mShowInvitationGuide = true;
            // The guide shows once per account: the flag is cleared and saved before the guide is
            // displayed.
            if (mAccount.guidance_display) {//显示了引导后就隐藏记录
                mAccount.guidance_display = false;
                XSBCoreApplication.getInstance().setAccount(mAccount);
                GuideUtil.MineInfoActivity_Guide(MineInfoActivity.this, true);
            }
        } else {
            // The inviter block appears only when yqhyxz is true and both the inviter's nickname
            // and code are non-empty.
            if (mFunctionSwitcher != null && mMineAccountDetails != null && mFunctionSwitcher.yqhyxz != null && mFunctionSwitcher.yqhyxz) {
                final String nickName = mMineAccountDetails.ref_user_nick_name;
                final String code = mMineAccountDetails.ref_user_code;
                if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(code)) {
                    mTvInvitationNickname.setText(nickName);
                    mTvInvitationCode.setText(code);
                    mInvitationView.setVisibility(View.VISIBLE);
                    mDividerLine.setVisibility(View.VISIBLE);
                }
            }
            mShowInvitationGuide = false;
            // Same one-time guide rule as above, using the variant for users who can no longer
            // enter a code.
            if (mAccount.guidance_display) {//显示了引导后就隐藏记录
                mAccount.guidance_display = false;
                XSBCoreApplication.getInstance().setAccount(mAccount);
                GuideUtil.MineInfoActivity_Guide(MineInfoActivity.this, false);
            }
        }
    }

    //退出登录失败
    @MvpNetResult(isSuccess = false, netRequestCode = 20)
    public void onLogoutFail(String msg, int requestCode) {
        // Closes the logout progress and shows the server's message; the user stays logged in on
        // this screen.
        disMissProgress();
        ToastUtils.showMessage(this, msg);
    }

    //退出登录
    @MvpNetResult(netRequestCode = 20)
    public void onLogoutSuccess(LogoutResponse response) {
        // Replaces the account and session with the ones the logout response returns, then rebinds
        // the push client id.
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        XSBCoreApplication.getInstance().bindPushCliendId();
        disMissProgress();
        ToastUtils.show(this, "退出登录成功");
        XSBCoreApplication.getInstance().doSomething(1005);
        // RESULT_OK tells the calling screen that logout happened; finish only schedules closing,
        // so the lines after it still run.
        setResult(Activity.RESULT_OK);
        finish();
        Account account = response.account;
        SWUtil.logout(account.id, account.nick_name);
        Intent intent = new Intent("com.pribevan.xsb.login.success");
        // Notifies in-process receivers registered for this action that the account has changed.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Hides the account info item for the OA login type stored in preferences, and shows it for
     * any other value.
     */
    @Override
    public void initView(MineInvitationPresenter mineInvitationPresenter) {
        mItemAccount.setVisibility("OA".equals(SPUtil.get().getString("LoginModule_LoginType")) ? View.GONE : View.VISIBLE);
    }
}
