/*
 * Shows and edits the signed-in member's profile: nickname, address, password, avatar and phone
 * binding, plus logout. initData copies the stored Account into the m-prefixed fields and the
 * widgets. A submit gathers the inputs, checkInfo validates them, getModifyInfo builds a map of
 * only the changed values, and the presenter sends it; the answer comes back in modifyInfo. For a
 * third-party account, modifyInfo saves the values locally and finishes. Otherwise it stores the
 * new password hash and logs in again, and loginComplete saves the refreshed account. An avatar
 * goes from the popup to the camera or gallery, then a crop screen, createImageView, initOSS and
 * the same modify request.
 */
package com.calnovex.cms.memberCenter.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.youzan.sdk.YouzanSDK;
import com.calnovex.cms.activity.SelectPicPopupWindow;
import com.calnovex.cms.activity.SelectPictureActivity;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.UploadOSSService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.presenter.LoginPresenterImpl;
import com.calnovex.cms.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.memberCenter.view.PersonalInfoView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoView, LoginView {
    /**
     * Each field marked with Bind is filled by the matching view binder. Each id must exist in the
     * setting_personal_info layout or binding fails.
     */
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @Bind(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @Bind(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @Bind(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @Bind(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    @Bind(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;

    @Bind(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @Bind(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @Bind(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;

    /**
     * These hold the profile values that getUserInfo copies from the stored account.
     * submitAccountInfo and the upload callbacks overwrite them, and modifyInfo reads them when
     * saving a third-party account.
     */
    private String mUserId, mHeadPhoto, mNickname, mEmail, mPhone, mAddress, mNewpassword;
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;
    private LoginPresenterImpl loginPresenterImpl = null;
    /**
     * The "password" entry holds an MD5 digest: checkInfo compares it with the hashed old
     * password, and modifyInfo writes the hashed new one. It is assigned in initData, which must
     * come before checkInfo, getLoginMap or modifyInfo.
     */
    private SharedPreferences user_info = null;
    /**
     * Set by getModifyInfo whenever a new password is sent, and cleared by modifyInfo once the new
     * hash is saved.
     */
    private boolean isUpdatePwd = false;// 密码是否有修改过
    private BitmapFactory.Options options;
    protected String pictureName;
    protected String picturePath;
    private SelectPicPopupWindow mPopupwindow;
    /**
     * These three values route onActivityResult to the gallery, camera or crop branch, so they
     * must stay distinct.
     */
    protected int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;
    protected int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;
    protected int REQUEST_CODE_GETIMAGE_CLIP = 1002;
    private static final int maxPixel = 300;
    private String oldPwd = null;
    protected Uri outputFileUri;
    /**
     * Each list holds at most one entry, because onActivityResult clears both before it adds the
     * picked file.
     */
    private ArrayList<String> imageNames = new ArrayList<String>();// 图片文件的文件名
    private ArrayList<String> filePaths = new ArrayList<String>();// 选择图片文件的路径
    private String fileType;//图片格式
    public Account account = null;
    private MaterialDialog materialDialog;
    /**
     * Read from the launch extras. When true, initData shows a prompt about the user name.
     */
    private boolean isRegistLogin = false;//是否注册登录
    /**
     * Holds "1" for a third-party account and "" otherwise. initView, modifyInfo,
     * submitAccountInfo and both upload callbacks branch on it.
     */
    private String isThirdLogin = "";//是否是第三方登录
    // 头像上传初始化的尝试次数
    private int initSum = 0;
    /**
     * True only while a modify request started by an avatar upload is pending. modifyInfo uses it
     * to pick the header-success toast over the info-success one.
     */
    private boolean isUpdateUserHead = false;
    /**
     * Passed as the AES key when getLoginMap signs the re-login request.
     */
    private String key = "YOUR_AES_KEY";

    /**
     * setLoginInfo sets exactly one of these two flags to true, depending on whether the account
     * has a mobile number. Both are then passed to NewRegisterActivity2.
     */
    private boolean isBingPhone = false;
    private boolean isChangePhone = false;

    @Bind({R.id.tv_others_phone})
    TypefaceTextViewInCircle tvOthersPhone;
    @Bind({R.id.tv_bing_phone_btn})
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    @Bind(R.id.v4)
    View v4;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must be non-null here. The local account shadows the field, and only its
        // third-party flag is used, to set isThirdLogin.
        isRegistLogin = extras.getBoolean("isRegistLogin", false);
        Account account = getAccountInfo();
        if (account != null && account.isIsThirdPartyLogin()) {
            isThirdLogin = "1";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // This registration is undone in onDestroy. Because updateOtherPhone is sticky, a
        // phone-refresh event posted before this point is delivered as soon as registration
        // happens.
        EventBus.getDefault().register(this);
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ok), ColorStateList
                .valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        // 昵称的长度限制13个字符
        personalInfoEtNickname.addTextChangedListener(new TextWatcher() {
            // temp keeps the sequence passed to beforeTextChanged, and afterTextChanged reads its
            // length. editStart and editEnd record the cursor before the overflow is trimmed.
            private CharSequence temp;
            private final int charMaxNum = 13;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = personalInfoEtNickname.getSelectionStart();
                editEnd = personalInfoEtNickname.getSelectionEnd();
                // 限制输入的字数
                if (temp.length() > charMaxNum) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_updateinfo_input_error), Toast
                            .LENGTH_SHORT).show();
                    // Removes the character just before the cursor. For example, typing a 14th
                    // character at the end gives editStart 14, so delete(13, 14) drops that
                    // character. The setText call then runs this watcher again, but the length is
                    // now 13, so this branch is not entered a second time.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    personalInfoEtNickname.setText(s);
                    personalInfoEtNickname.setSelection(tempSelection);
                }
            }
        });
        // 第三方登录
        if ("1".equalsIgnoreCase(isThirdLogin)) {
            // 密码
            layout_password_old.setVisibility(View.GONE);
            // Third-party accounts have no password rows to change, so all three are hidden and
            // the phone row is shown instead.
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            // 手机号
            layout_phone.setVisibility(View.VISIBLE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        } else {
            // 手机号
            layout_phone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        if (isRegistLogin) {
            ToastUtils.showLong(mContext, getResources().getString(R.string.login_persion_username));
        }
        // Must be assigned before submitAccountInfo, getLoginMap or modifyInfo reads the stored
        // password hash.
        user_info = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        account = getAccountInfo();
        // If no account is stored, the m-prefixed fields stay null and the avatar falls back to
        // the default drawable below.
        getUserInfo(account);
        // A non-empty URL is loaded by Glide with the default head as placeholder. A null or empty
        // URL sets that drawable as the background instead.
        if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
            Glide.with(mContext).asBitmap().load(mHeadPhoto).placeholder(R.drawable.me_icon_head).into(personalInfoHead);
        } else {
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        // setLoginInfo reads the account field, so it has to follow the assignment above.
        this.setLoginInfo();
        // Created last. submitAccountInfo and both upload callbacks call this presenter, so it
        // must exist before the user can submit.
        this.personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        this.personnalInfoPrensenterImpl.initialized();
    }

    /**
     * The loading and error callbacks from the view interfaces do nothing on this screen. Progress
     * is shown only through showMdDialog and closed through dimissMdDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLayoutErrorShow(boolean isShow) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Shows an indeterminate progress dialog that a touch outside cannot close, and keeps it in
     * materialDialog so dimissMdDialog can close it later.
     */
    private void showMdDialog(String content) {
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .progress(true, 0)
                .show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so every success and failure
     * path can call it without checking.
     */
    private void dimissMdDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * Ends the non-third-party modify flow. It stores the refreshed account as JSON and posts it
     * as a sticky event, so subscribers that register later still receive it, then closes the
     * screen.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        String gsonAccount = new Gson().toJson(account);
        updateAccountInfo(gsonAccount);
        dimissMdDialog();
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
        finish();
    }

    /**
     * Receives the server reply to a modify request. For a third-party account the reply is not
     * parsed: the locally edited values are written into the stored account, success is shown, and
     * the screen closes.
     */
    @Override
    public void modifyInfo(String result) {
        // 第三方登录----保存信息到本地
        if ("1".equals(isThirdLogin)) {
            ToastUtils.showShort(mContext, isUpdateUserHead ? getResources().getString(R.string
                    .login_update_header_success) : getResources().getString(R.string
                    .login_update_info_success));
            dimissMdDialog();
            account = getAccountInfo();
            account.setFaceUrl(mHeadPhoto);
            account.setNickName(mNickname);
            account.setAddress(mAddress);
            account.userID = mUserId;
            String gsonAccount = new Gson().toJson(account);
            updateAccountInfo(gsonAccount);
            EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
            finish();
        }
        // 非第三方登录-----修改登录信息
        else {
            // On success the cached "login" entry is dropped and a fresh login is started. The
            // progress dialog stays open until loginComplete closes it; on failure it is closed
            // here.
            Account account = Account.objectFromData(result);
            if (account != null && account.isSuccess()) {
                if (isUpdatePwd) {
                    // This must run before getLoginMap below, which reads "password", so that the
                    // re-login sends the new hash and not the old one.
                    user_info.edit().putString("password", MD5Util.md5(mNewpassword)).apply();
                    isUpdatePwd = false;
                }
                ToastUtils.showShort(mContext, isUpdateUserHead ? getResources().getString(R.string
                        .login_update_header_success) : getResources().getString(R.string
                        .login_update_info_success));
                boolean isDelete = mCache.remove("login");
                Loger.i(TAG_LOG, TAG_LOG + "-modifyInfo-is delete-" + isDelete);
                readApp.isLogins = false;
                loginPresenterImpl = new LoginPresenterImpl(this, this);
                loginPresenterImpl.initialized();
                loginPresenterImpl.login(getLoginMap());
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_update_fail));
                dimissMdDialog();
            }
            // Reset only in this branch; the third-party branch closes the screen instead.
            isUpdateUserHead = false;
        }
    }

    /**
     * Builds the third-party login parameters. As a side effect it caches the user id under
     * "thirdCode", the key that submitAccountInfo and the upload callbacks read back.
     */
    private HashMap getLoginOthersInfo(String type, String nickName, String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("code", userId);
        mCache.put("thirdCode", userId);
        params.put("uType", type);
        params.put("nickName", nickName);
        return params;
    }

    @OnClick({R.id.img_right_submit, R.id.personal_info_confirm, R.id.personal_info_change_head, R.id.tv_bing_phone_btn})
    public void onClick(View view) {
        InputMethodManager inputmanger;
        switch (view.getId()) {
            case R.id.img_right_submit:
                inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the clicked view's window token before the input
                // is read and validated.
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                submitAccountInfo();
                break;
            case R.id.personal_info_change_head:
                View viewWindown = getWindow().peekDecorView();
                if (viewWindown != null) {
                    InputMethodManager inputmangers = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmangers.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // 实例化SelectPicPopupWindow
                mPopupwindow = new SelectPicPopupWindow(this, itemsOnClick);
                mPopupwindow.showAtLocation((View) this.findViewById(R.id.personal_info_change_head), Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
                break;
            case R.id.personal_info_confirm:
                // A logout confirmation. Only the positive button acts: it clears the cached
                // login, posts three sticky events, logs the user out of the SDK, opens the login
                // screen and closes this one.
                new MaterialDialog.Builder(mContext)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .negativeText(getString(R.string.base_cancle))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                boolean isDelete = mCache.remove("login");
                                Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
                                // 推送JiFenMallActivity登录有赞
                                EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                                // 个人中心退出登录
                                EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                                EventBus.getDefault().postSticky(new MessageEvent.RedLoginMessageEvent(false));
                                YouzanSDK.userLogout(mContext);
                                Intent intent = new Intent();
                                intent.setClass(PersonalInfoActivity.this, NewLoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
                break;
            case R.id.tv_bing_phone_btn:
                // The flags come from setLoginInfo. If no account was loaded, both keep their
                // default value of false.
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBingPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 打开相册或相机
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before acting. Each choice runs only after checkPermissions
        // grants the listed permissions; if they are denied, the user is pointed to the settings
        // with a rationale string.
        public void onClick(View v) {
            mPopupwindow.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                    checkPermissions(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String nowdata = sdf.format(new Date());
                            pictureName = "IMG_" + nowdata + ".jpg";
                            // The photo goes into a user/Camera folder under external storage,
                            // named IMG_ plus a yyyyMMdd_HHmmss timestamp. The picturePath field
                            // is read again when the camera returns.
                            picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/user/" + "Camera/" + pictureName;
                            File vFile = new File(picturePath);
                            // The parent folders are created when the file is absent, and a file
                            // already at that path is deleted so the capture starts fresh.
                            if (!vFile.exists()) {
                                File vDirPath = vFile.getParentFile();
                                vDirPath.mkdirs();
                            } else {
                                if (vFile.exists()) {
                                    vFile.delete();
                                }
                            }
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // A MediaStore row whose DATA column is this file is inserted, and its
                            // content Uri becomes EXTRA_OUTPUT, so the camera writes the capture
                            // to picturePath.
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                            Uri outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(openCameraIntent, REQUEST_CODE_GETIMAGE_BYCAMERA);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, R.string.permission_camera_rationale, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case R.id.modify_userinfo_pick_photo:
                    checkPermissions(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            Intent getImgSD = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, R.string.permission_picture_selected, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
        }
    };

    /**
     * Tries to initialize the upload service at most three times per image. createImageView sets
     * initSum to 0, so the first call raises it to 1, and each onFail calls this method again,
     * giving 2 and then 3. A fourth call sees 3, closes the dialog and shows the failure toast. A
     * non-blank result is taken as the new avatar URL and sent as a faceUrl change.
     */
    private void initOSS(String filePath) {
        if (initSum < 3) {
            initSum++;
            // Each attempt opens its own dialog. onFail closes it before retrying, so only one is
            // showing at a time.
            showMdDialog(getResources().getString(R.string.login_update_header_wait));
            UploadOSSService.getInstance().initialized(filePath, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isBlank(result)) {
                        mHeadPhoto = result;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Account account = getAccountInfo();
                                HashMap modifyInfo;
                                // A third-party account sends its cached "thirdCode" as the
                                // password, and the string concatenation turns a missing entry
                                // into the text "null". Other accounts send the stored password
                                // hash.
                                if ("1".equals(isThirdLogin)) {
                                    String thirdUserId = (String) mCache.getAsString("thirdCode");
                                    modifyInfo = getModifyInfo(account, null, null, result, "" + thirdUserId, null);
                                } else {
                                    modifyInfo = getModifyInfo(account, null, null, result, user_info.getString("password", ""), null);
                                }
                                // Marks this request as an avatar change, so modifyInfo shows the
                                // header-success toast and then resets the flag.
                                isUpdateUserHead = true;
                                personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);
                            }
                        });
                    } else {
                        // A blank result leaves mHeadPhoto unchanged, so the previous avatar, or
                        // the default drawable, replaces the local preview.
                        if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                            Glide.with(mContext).asBitmap().load(mHeadPhoto).placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(personalInfoHead);
                        } else {
                            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                        }
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_update_header_fail));
                        deleteClipImage(picturePath);
                        dimissMdDialog();
                    }
                }

                @Override
                public void onFail(String result) {
                    // The retry runs on the UI thread because it opens a dialog; the recursive
                    // call raises initSum.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dimissMdDialog();
                            initOSS(filePath);
                        }
                    });
                }
            });
        } else {
            dimissMdDialog();
            ToastUtils.showShort(mContext, getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * Makes a single upload attempt with no retry. Unlike initOSS, it assigns mHeadPhoto before
     * the blank check, so the fallback test in the blank branch sees the returned value, not the
     * earlier URL.
     */
    private void uploadImageOSS(String filePath) {
        UploadOSSService.getInstance().uploadUserHead(filePath, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Loger.i(TAG_LOG, TAG_LOG + "upLoadUseHead:" + result);
                Loger.i(TAG_LOG, TAG_LOG + "-uploadImage-" + result);
                mHeadPhoto = result;
                if (!StringUtils.isBlank(result)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Account account = getAccountInfo();
                            HashMap modifyInfo;
                            if ("1".equals(isThirdLogin)) {
                                String thirdUserId = (String) mCache.getAsString("thirdCode");
                                modifyInfo = getModifyInfo(account, null, null, result, "" + thirdUserId, null);
                            } else {
                                modifyInfo = getModifyInfo(account, null, null, result, user_info.getString("password", ""), null);
                            }
                            isUpdateUserHead = true;
                            personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);
                        }
                    });
                } else {
                    if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                        Glide.with(mContext).asBitmap().load(mHeadPhoto).placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                    }
                    ToastUtils.showShort(mContext, getResources().getString(R.string.login_update_header_fail));
                    deleteClipImage(picturePath);
                    dimissMdDialog();
                }
            }

            @Override
            public void onFail(String result) {
                if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                    Glide.with(mContext).asBitmap().load(mHeadPhoto).placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_update_header_fail));
                deleteClipImage(picturePath);
                dimissMdDialog();
            }
        });
    }

    /**
     * Deletes the file and then tries its parent folder. File.delete only removes an empty folder,
     * so the parent goes only when nothing else is left in it. A null path makes the File
     * constructor throw, so picturePath must be set.
     */
    private void deleteClipImage(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * Does nothing without an account. The email field is not filled here. A blank mobile gives
     * the "bind phone" label and sets isBingPhone; any number gives the rebind label and sets
     * isChangePhone.
     */
    private void setLoginInfo() {
        if (null != account) {
            personalInfoEtNickname.setText(account.getNickName());
            personalInfoEtAdress.setText(account.getAddress());

            tvOthersPhone.setText(account.getMobile());
            if (StringUtils.isBlank(account.getMobile())) {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_text));
                isBingPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBingPhone = false;
                isChangePhone = true;
            }
        }
    }

    /**
     * Builds the re-login request from the account's mobile and the stored password hash. The sign
     * field is the AES encryption of sid, mobile and hash joined in that order, so for sid S,
     * mobile M and hash H the plaintext is "SMH". If encryption fails, the error is printed and
     * the map is returned without "sign". account and user_info must already be set.
     */
    private HashMap<String, String> getLoginMap() {
        oldPwd = user_info.getString("password", "");
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        String phone = account.getMobile();
        loginInfo.put("mobile", account.getMobile());
        loginInfo.put("password", oldPwd);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        try {
            String encryptStr = getResources().getString(R.string.post_sid) + phone + oldPwd;
            loginInfo.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }

    /**
     * Checks run in this order: nickname, then email, then the password rules, then the repeat
     * match. The first failure shows a toast, focuses and selects the field, and returns false.
     * Nickname and email come from the fields set by submitAccountInfo, and the email may be blank
     * but must otherwise pass the format check.
     */
    private boolean checkInfo() {
        boolean z = false;
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        String newPassword = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();
        if (StringUtils.isBlank(mNickname)) {
            ToastUtils.showShort(this, getResources().getString(R.string.login_username_error));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
        } else if (!StringUtils.isBlank(mEmail) && !VertifyUtils.EmailFormat(mEmail)) {
            ToastUtils.showShort(this, getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
        } else {
            if (!StringUtils.isBlank(newPassword)) {
                if (StringUtils.isBlank(oldPassword)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.login_notoldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return z;
                } else if (newPassword.length() < 6 || newPassword.length() > 15) {
                    ToastUtils.showShort(this, getResources().getString(R.string.login_pwdlenght_error));
                    personalInfoEtRepeatPassword.requestFocus();
                    personalInfoEtRepeatPassword.selectAll();
                    return z;
                }
                oldPwd = user_info.getString("password", "");
                // The MD5 of the typed old password must equal the stored hash. If no hash is
                // stored, this check is skipped.
                if (!StringUtils.isBlank(oldPassword) && !StringUtils.isBlank(oldPassword) && !StringUtils.isBlank(oldPwd) && !oldPwd.equals(MD5Util.md5(oldPassword))) {
                    ToastUtils.showShort(this, getResources().getString(R.string.login_oldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return z;
                }
            }
            // Runs even when the new password is blank, so a blank new password with a non-blank
            // repeat is still rejected.
            if (!newPassword.equals(repeatPassword)) {
                ToastUtils.showShort(this, getResources().getString(R.string.login_twopwd_error));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
            } else z = true;
        }
        return z;
    }

    /**
     * The inputs are copied into the fields first, because checkInfo reads mNickname and mEmail.
     * The email is validated but getModifyInfo takes no email, so it is never sent. A third-party
     * account passes "" as the new password, so no password change can be requested for it.
     */
    private void submitAccountInfo() {
        mNickname = personalInfoEtNickname.getText().toString().trim();
        mEmail = personalInfoEtEmail.getText().toString().trim();
        mAddress = personalInfoEtAdress.getText().toString().trim();
        mNewpassword = personalInfoEtNewpassword.getText().toString().trim();// 新密码
        if (checkInfo()) {
            HashMap modifyInfo;
            if ("1".equals(isThirdLogin)) {
                String thirdUserId = (String) mCache.getAsString("thirdCode");
                modifyInfo = getModifyInfo(account, mNickname, mAddress, null, thirdUserId, "");
            } else {
                modifyInfo = getModifyInfo(account, mNickname, mAddress, null, user_info.getString("password", ""), mNewpassword);
            }
            if (null != modifyInfo) {
                // Cleared so that modifyInfo shows the info toast, not the header toast. A null
                // map means nothing differs from the stored account.
                isUpdateUserHead = false;
                showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
                personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_updateinfo_not));
            }
        }
    }

    /**
     * sid, uid and password are always put in the map. Nickname, address and faceUrl are added
     * only when non-blank and different from the account's current value. A non-blank new password
     * is always added, as its MD5. For example, an unchanged nickname with a new address gives
     * sid, uid, password and address. The method returns null if no optional entry was added.
     */
    @SuppressWarnings("rawtypes")
    private HashMap getModifyInfo(Account account, String nickName, String address, String faceUrl, String password, String newPassword) {
        boolean ismodify = false;
        HashMap<String, String> modifyInfo = new HashMap<String, String>();
        modifyInfo.put("sid", getResources().getString(R.string.post_sid));
        modifyInfo.put("uid", mUserId);
        modifyInfo.put("password", password);
        if (!StringUtils.isBlank(nickName) && !nickName.equals(account.getNickName())) {
            modifyInfo.put("nickName", nickName);
            ismodify = true;
        }
        if (!StringUtils.isBlank(address) && !address.equals(account.getAddress())) {
            modifyInfo.put("address", address);
            ismodify = true;
        }
        if (!StringUtils.isBlank(faceUrl) && !faceUrl.equals(account.getFaceUrl())) {
            modifyInfo.put("faceUrl", faceUrl);
            ismodify = true;
        }
        if (!StringUtils.isBlank(newPassword)) {
            // Set as soon as a new password is present. modifyInfo later uses it to store the new
            // hash locally.
            isUpdatePwd = true;
            modifyInfo.put("newPassword", MD5Util.md5(newPassword));
            ismodify = true;
        }
        if (!ismodify) {
            modifyInfo = null;
        }
        return modifyInfo;
    }

    // 处理相册选图、拍照和裁剪的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD
                && resultCode == RESULT_OK && data != null) {
            // For a gallery pick, the file path is read from the DATA column. If the cursor is
            // null, picturePath stays empty and the crop screen is still opened with "". This
            // local picturePath shadows the field.
            Uri selectedImage = data.getData();
            String otherAddress = getAbsoluteImagePath(selectedImage);
            fileType = FileUtils.getFileFormat(otherAddress);
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String picturePath = "";
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                cursor.close();
                Loger.i("test", "从图库中的图片路径===" + picturePath);
                filePaths.clear();
                imageNames.clear();
                // lastIndexOf returns -1 when there is no '/', so the whole path becomes the name.
                String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                imageNames.add(name);
                filePaths.add(picturePath);
            }
            Intent intent = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
        } else if (requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA
                && resultCode == RESULT_OK) {
            // The camera branch uses the picturePath field set before launch. If external storage
            // is not mounted, it shows a toast and stops there. A FileNotFoundException from
            // insertImage is only printed, and the crop still starts.
            fileType = "jpg";
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_updateinfo_notsdcard), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), picturePath, pictureName, pictureName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Loger.i("test", "从照相机中图片的路径===" + picturePath);
                filePaths.clear();
                imageNames.clear();
                imageNames.add(pictureName);
                filePaths.add(picturePath);
                Intent intent = new Intent(this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", picturePath);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
            }
        } else if (requestCode == REQUEST_CODE_GETIMAGE_CLIP
                && resultCode == RESULT_OK && data != null) {
            HashMap<String, Object> imageMap = new HashMap<String, Object>();
            // The cropped path is stored in the field, so upload failures can delete it later.
            // data must carry extras with "clip_img".
            picturePath = data.getExtras().getString("clip_img");
            imageMap.put("JPG", picturePath);
            createImageView(imageMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Decodes the chosen image, rotates it to match its EXIF orientation, shows it in the head
     * view, then starts the upload through initOSS. Only the "JPG" key is put by this class. For
     * the "Camera" and "Video" keys picturePath stays null, the ExifInterface constructor throws,
     * and no rotation is applied. A failed decode shows a toast and returns before any upload.
     */
    private void createImageView(HashMap<String, Object> imageMap) {
        if (null == imageMap || imageMap.size() <= 0) {
            return;
        }
        String picturePath = null;
        options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, so a 1200x1600 photo becomes 300x400.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitMap = null;
        Set<Map.Entry<String, Object>> set = imageMap.entrySet();
        if (null != set) {
            for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it
                    .hasNext(); ) {
                Map.Entry<String, Object> me = (Map.Entry<String, Object>) it
                        .next();
                System.out.println(me.getKey() + ":" + me.getValue() + ":"
                        + me.hashCode());
                String key = me.getKey();
                Object value = me.getValue();
                if (key.equals("JPG")) {
                    picturePath = (String) value;
                    Loger.i("test", "picturePath===" + picturePath);
                    bitMap = BitmapFactory.decodeFile(picturePath, options);
                } else if (key.equals("Camera")) {
                    bitMap = (Bitmap) value;
                } else if (key.equals("Video")) {
                    bitMap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.video_icon);
                }
                if (null == bitMap) {
                    Toast.makeText(this, getResources().getString(R.string.login_updateinfo_imgerror), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断图片的旋转角度
                int digree = 0;
                ExifInterface exif = null;
                // An unreadable file or a null path makes this throw. The catch leaves exif null,
                // so the angle stays 0.
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    exif = null;
                }
                if (exif != null) {
                    // 读取图片中相机方向信息
                    int ori = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    // Only the three pure rotations are handled. Mirrored and undefined
                    // orientations give an angle of 0.
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            digree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            digree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            digree = 270;
                            break;
                        default:
                            digree = 0;
                            break;
                    }
                }
                if (digree != 0) {
                    // 旋转图片
                    Matrix m = new Matrix();
                    m.postRotate(digree);
                    // Rotating by 90 or 270 swaps the sides, so a 300x400 bitmap becomes 400x300.
                    bitMap = Bitmap.createBitmap(bitMap, 0, 0,
                            bitMap.getWidth(), bitMap.getHeight(), m,
                            true);
                }
                if (personalInfoHead != null) {
                    personalInfoHead.setImageBitmap(bitMap);
                    personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Resetting the counter gives each new image its own three initialization
                    // attempts.
                    initSum = 0;
                    initOSS(picturePath);
                }
            }
        }
    }

    // 获取个人信息
    private void getUserInfo(Account account) {
        // The uid is turned into a string by concatenation. A null account leaves all these fields
        // null, and mEmail is never set here.
        if (null != account) {
            mUserId = account.getUid() + "";
            mHeadPhoto = account.getFaceUrl();
            mNickname = account.getNickName();
            mPhone = account.getMobile();
            mAddress = account.getAddress();
        }
    }

    /**
     * 根据图库图片uri获取图片的绝对路径
     */
    protected String getAbsoluteImagePath(Uri uri) {
        // Returns "" when the query returns no cursor or no rows. getColumnIndexOrThrow throws if
        // the provider has no DATA column, and the cursor is closed whenever it was opened.
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return imagePath;
    }

    /**
     * Runs on the main thread, including for a sticky event posted before registration. It writes
     * the new mobile into the stored account, refreshes the phone row, replaces the cached "login"
     * JSON, and removes the sticky event so the next registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(MessageEvent.RefreshUserInfoMessageEvent refreshUserInfoMessageEvent) {
        account = getAccountInfo();
        account.setMobile(refreshUserInfoMessageEvent.otherPhone);
        setLoginInfo();
        mCache.remove("login");
        mCache.put("login", new Gson().toJson(account));
        EventBus.getDefault().removeStickyEvent(refreshUserInfoMessageEvent);
    }
}
