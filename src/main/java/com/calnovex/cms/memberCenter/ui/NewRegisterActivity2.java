/*
 * Runs a phone-based account screen in one of four modes set by launch extras: registering
 * (isForgetOrRegist 0), resetting a password (2), binding a phone to the signed-in account, or
 * changing the bound phone. The user first requests an SMS code. The server returns the code
 * encrypted; it is kept in a static field and in a per-phone cache, and a one-second Handler
 * countdown blocks new requests meanwhile. On submit, the typed code is checked against the
 * decrypted one and the passwords are validated. The matching presenter is then called, and its
 * callbacks on this view lead into automatic login and navigation. Validation errors and login
 * results travel as MessageEvents on the default EventBus, which this activity also subscribes to.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.youzan.sdk.YouzanSDK;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.ValidateCodeResponse;
import com.calnovex.cms.memberCenter.presenter.LoginPresenterImpl;
import com.calnovex.cms.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.calnovex.cms.memberCenter.presenter.RegistPrecenterImpl;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.memberCenter.view.PersonalInfoView;
import com.calnovex.cms.memberCenter.view.RegistView;
import com.calnovex.cms.util.BCConvert;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewRegisterActivity2 extends BaseActivity implements RegistView, LoginView, PersonalInfoView {

    private final String TAG = "NewRegisterActivity2";
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @Bind(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    /**
     * Both are read from the form in registsOrForget. After registration, PASSWORD is reused to
     * store its MD5 in preferences and to build the automatic login request.
     */
    public String PASSWORD, PASSWORD_CONFIRM;
    /**
     * Invite code read on submit. When it is non-blank after a successful registration, it is
     * activated before the login starts.
     */
    public String shareToCode;
    @Bind(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @Bind(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @Bind(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @Bind(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;

    /**
     * 验证码
     */
    private static String CODE = "";

    private static final String DEFAULT_COUNTRY_ID = "42";

    /**
     * Seconds left in the code-request countdown. checkPhoneNum sends a request only when this is
     * zero or less, the handler lowers it once per second, and failed requests reset it to 0.
     */
    private int showTime;
    private RegistPrecenterImpl registPrecenterImpl;
    /**
     * The number the last code request was made for. Submit accepts a code only when the typed
     * number still equals it, and registration and login use it to build the mobile value.
     */
    private String phone;
    /**
     * Set by loginComplete before LOGIN_SUCCESS is posted, so receivedRegistEvent can republish
     * it.
     */
    public Account account;
    private String REGIST_SUCCESS_INFO;
    private String LOGIN_SUCCESS_INFO;
    private String LOGIN_FAIL_INFO;
    private String REGIST_FAIL_INFO;
    private String USERNAME_OR_PASSWORD_ISNULL_INFO;
    private String EMAIL_FORMATE_ERROR_INFO;
    private String PASSWORD_LENTH_ERROR_INFO;
    private String PASSWORD_CONFIRM_ERROR_INFO;
    private String SERVER_ERROR_INFO;
    private String NET_ERROR_INFO;
    /**
     * Type numbers for MessageEvents posted and matched in receivedRegistEvent. Each one selects
     * one of the message strings cached in initView.
     */
    private final int SERVER_ERROR = 3;
    private final int NET_ERROR = 4;
    private final int USERNAME_OR_PASSWORD_ISNULL = 5;
    private final int EMAIL_FORMATE_ERROR = 6;
    private final int PASSWORD_LENTH_ERROR = 7;
    private final int PASSWORD_CONFIRM_ERROR = 8;
    private final int REGIST_SUCCESS = 9;
    private final int REGIST_FAIL = 10;
    private final int LOGIN_SUCCESS = 11;
    private final int LOGIN_ERROR = 12;
    private final int LOGIN_FAIL = 13;
    private LoginPresenterImpl loginPresenterImpl;
    /**
     * From the launch extras. After a successful login, it chooses HomeActivity (true) or
     * PersonalInfoActivity (false).
     */
    private boolean isNeedLoginIntoApp;
    private Bundle bundle;
    /**
     * Preferences file where the MD5 of the password is written after registration and after
     * login.
     */
    private SharedPreferences user_info = null;
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;
    /**
     * AES key used for three things: signing every request map built here, and decrypting the SMS
     * code returned by the server.
     */
    private String key = "YOUR_AES_KEY";
    /**
     * The one progress dialog reference shared by showMdDialog and dimissMdDialog.
     */
    private MaterialDialog materialDialog;
    /**
     * Countdown lengths in seconds: 300 when the code is requested from the server, 60 on the
     * other branch of sendPhoneCode.
     */
    private int GET_CODE_DEFAULT_TIME_60 = 60;
    private int GET_CODE_DEFAULT_TIME_300 = 300;
    private String pwd;
    private String countryName;
    private String countryCode;
    /**
     * Full mobile value set by getModifyBingInfo and read by modifyInfo to publish a user-info
     * refresh. Locals with the same name in the other map builders shadow it and do not update it.
     */
    private String phoneCountryCode;
    private String countryCodeForSMSSDK;

    /**
     * True means the code is fetched from the server and checked on the device. While this is
     * false, submit rejects every code.
     */
    private boolean isCheckSendCode = true;
    /**
     * Holds -1 only until getBundleExtras runs. Then 0 means register, 2 means reset password, and
     * any other value sends nothing from registsOrForget unless bind or change mode is set.
     */
    private int isForgetOrRegist = -1;
    int nIndexParent = -1;
    private boolean isBingPhone = false;
    private boolean isChangePhone = false;

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads isCheckSendCode from resources each time the activity is created, after the base
        // class has set up mContext.
        initSDK();
    }

    private void initSDK() {
        isCheckSendCode = mContext.getResources().getBoolean(R.bool.sms_first_use);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(MessageEvent.RegistMessageEvent2 registMessageEvent) {
        int event = registMessageEvent.event;
        int result = registMessageEvent.result;
        Object data = registMessageEvent.data;
        Loger.i(TAG, "event===" + event + ",result===" + result + ",data===" + data);
        dimissMdDialog();
    }

    /**
     * The single click handler for the bound views. It dispatches on the view id.
     */
    @OnClick({R.id.btn_regist, R.id.img_left_navagation_back, R.id.layout_get_code, R.id.tv_login_country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                // Fast double taps are ignored, so one tap cannot submit the form twice.
                if (!ViewUtil.isFastDoubleClick()) {
                    if (StringUtils.isBlank(editPhoneNum.getText().toString())) {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_phone));
                        return;
                    }
                    String phoneNum = editPhoneNum.getText().toString();

                    // Requires exactly 11 characters whatever country is selected. For example, a
                    // 10-character entry shows the invalid-phone toast and stops here.
                    if (phoneNum.length() != 11) {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_ck_phone));
                        return;
                    }

                    if (!StringUtils.isBlank(edtRegistCode.getText().toString())) {
                        String vCode = edtRegistCode.getText().toString();
                        if (vCode.length() > 0) {

                            /**
                             * 确认短信
                             */
                            String tempCode = "";
                            // A code is checked only when server verification is on, a code has
                            // been received, and the typed number equals the one the code was
                            // requested for. For example, if the user requests a code and then
                            // edits the number, any code typed is rejected.
                            if (isCheckSendCode && CODE.length() > 0 && phoneNum.equals(phone)) {

                                try {
                                    // If decryption throws, tempCode stays empty. The comparison
                                    // below then fails because vCode is non-empty, and the
                                    // wrong-code toast is shown.
                                    tempCode = AESCrypt.decrypt(key, CODE);
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                }
                                // The comparison ignores case, so lowering vCode first does not
                                // change the result.
                                if (tempCode.equalsIgnoreCase(vCode.toLowerCase())) {
                                    registsOrForget();
                                } else {
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.verificationed_error_mm_code));
                                }
                            } else {
                                ToastUtils.showShort(mContext, getResources().getString(R.string.verificationed_error_mm_code));
                            }
                        } else {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_mm_code));
                        }
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_mm_code));
                    }
                }
                break;
            case R.id.img_left_navagation_back:
                // The toolbar back arrow takes the same path as the system back key, including the
                // forced sign-out check in onBackPressed.
                onBackPressed();
                break;
            case R.id.layout_get_code:
                if (!ViewUtil.isFastDoubleClick()) {
                    checkPhoneNum();
                }
                break;
            case R.id.tv_login_country_code:
                // The picker receives the current code. Its choice comes back as a sticky
                // CountryCodeMessageEvent, which getCountryCode handles.
                Intent intentCountry = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bundleCountry = new Bundle();
                bundleCountry.putString("currentCode", countryCode);
                intentCountry.putExtras(bundleCountry);
                startActivity(intentCountry);
                break;
        }
    }

    /**
     * Does nothing while a countdown is running (showTime above 0). Otherwise it requires a
     * non-empty number, records it in phone, and asks for confirmation before sending.
     */
    public void checkPhoneNum() {

        if (showTime <= 0) {
            if ((editPhoneNum.getText() == null || editPhoneNum.getText().toString() == null) || editPhoneNum.getText().toString().length() <= 0) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.register_phone_hint));
                return;
            }
            // The recorded number is what submit later compares against, so editing the field
            // after this makes the received code unusable.
            phone = editPhoneNum.getText().toString();
            sendPhoneCode();
        }

    }

    /**
     * Shows a confirmation dialog with the number formatted into it. Only the positive button
     * starts the request.
     */
    public void sendPhoneCode() {
        String desc;
        desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert);

        desc = String.format(desc, editPhoneNum.getText().toString());

        new MaterialDialog.Builder(mContext)
                .content(desc)
                .positiveText(getString(R.string.base_sure))
                .negativeText(getString(R.string.base_cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        showMdDialog("发送验证码中...");
                        if(isCheckSendCode){
                            // The countdown value is set before the response arrives, which also
                            // blocks checkPhoneNum while the request is in flight.
                            // loadvalidateCode either starts ticking from 300 or resets the value
                            // to 0.
                            showTime = GET_CODE_DEFAULT_TIME_300;
                            Loger.e("======showTime======", "" + isCheckSendCode + showTime);
                            // Here the mobile value is the country code joined directly to the
                            // typed number, for example 0086 followed by the eleven digits, even
                            // for 0086. Registration and login drop the 0086 prefix.
                            registPrecenterImpl.getValidateCode(getValidateCodeParams(countryCode + editPhoneNum.getText().toString()));
                        } else {
                            showTime = GET_CODE_DEFAULT_TIME_60;
                            Loger.e("======showTime======", "" + isCheckSendCode + showTime);
                            // After this branch, isCheckSendCode is true, so the next request goes
                            // to the server path above.
                            isCheckSendCode = true;
                            // Drops the first two characters of the country code, for example
                            // "0086" becomes "86". countryCode must have at least two characters
                            // here.
                            countryCodeForSMSSDK = countryCode.substring(2, countryCode.length());
                            Loger.i(TAG_LOG, TAG_LOG + ",countryCodeForSMSSDK:" + countryCodeForSMSSDK);
                        }

                    }
                }).show();

    }

    /**
     * 发送手机号验证码的参数
     *
     * @param phone 输入的手机号
     * @return 返回参数
     */
    private HashMap<String, String> getValidateCodeParams(String phone) {
        // Builds the code-request map. The sign is the AES encryption of sid, appName and mobile
        // joined without separators. If encryption throws, the map is returned without a sign
        // entry.
        HashMap<String, String> params = new HashMap<>();
        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(com.wang.avi.R.string.app_name);
        params.put("sid", sid);
        params.put("appName", appName);
        params.put("mobile", phone);
        String des = sid + appName + phone;
        try {
            params.put("sign", AESCrypt.encrypt(key, des));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras are used directly, so this screen must be started with a non-null bundle.
        bundle = extras;
        // getInt returns 0 for a missing key, so a launch without this extra behaves as
        // registration.
        isForgetOrRegist = bundle.getInt("isForgetOrRegist");
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        isBingPhone = bundle.getBoolean("isBingPhone", false);
        isChangePhone = bundle.getBoolean("isChangePhone", false);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newregister2;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {

        // Title priority: bind first, then change, then register. Any mode other than 0 shows the
        // modify-password title.
        return isBingPhone ? getResources().getString(R.string.other_bing_phone_title) :
                isChangePhone ? getResources().getString(R.string.other_bing_phone_again_title) :
                        isForgetOrRegist == 0 ? getResources().getString(R.string.login_create_user) :
                                getString(R.string.modify_password);

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen.
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected void initView() {
        // Message strings are cached once here for the toasts shown by receivedRegistEvent.
        SERVER_ERROR_INFO = getResources().getString(R.string.SERVER_ERROR_INFO);
        NET_ERROR_INFO = getResources().getString(R.string.NET_ERROR_INFO);
        USERNAME_OR_PASSWORD_ISNULL_INFO = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        EMAIL_FORMATE_ERROR_INFO = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        PASSWORD_LENTH_ERROR_INFO = getResources().getString(R.string.PASSWORD_LENTH_ERROR_INFO);
        PASSWORD_CONFIRM_ERROR_INFO = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        REGIST_SUCCESS_INFO = getResources().getString(R.string.login_register_success);
        REGIST_FAIL_INFO = getResources().getString(R.string.login_register_fail);
        LOGIN_SUCCESS_INFO = getResources().getString(R.string.login_success);
        LOGIN_FAIL_INFO = getResources().getString(R.string.login_fail);

        // Registration pairs with the unregister in onDestroy. It must happen before
        // registsOrForget posts validation events, or their toasts would not appear.
        EventBus.getDefault().register(this);
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();
        registPrecenterImpl = new RegistPrecenterImpl(this);
        personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        personnalInfoPrensenterImpl.initialized();

        // Bind and change modes need only a phone and a code, so the password and invite rows are
        // hidden. registsOrForget also skips the password checks in these modes, except the
        // 15-character upper limit.
        if (isBingPhone || isChangePhone) {
            if (isBingPhone) {
                btnRegist.setText(getResources().getString(R.string.other_bing_phone_text));
            }
            if (isChangePhone) {
                // If both flags are set, the change text wins because it is applied last.
                btnRegist.setText(getResources().getString(R.string.other_bing_phone_again_text));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            if (isForgetOrRegist == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
            } else {
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }

    }


    @Override
    protected void initData() {
        // The resource is expected as "name,code". Full-width characters are converted to
        // half-width first, so a full-width comma also splits it.
        String selectedDefaultCountry = getResources().getString(R.string.selected_default_contry);
        selectedDefaultCountry = BCConvert.full2half(selectedDefaultCountry);
        if (!StringUtils.isBlank(selectedDefaultCountry)) {
            String[] countryArray = selectedDefaultCountry.split(",");
            // Anything other than exactly two parts falls back to mainland China with 0086. A
            // blank resource leaves countryName and countryCode unset and the label unchanged.
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {
                countryName = "中国大陆";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        user_info = getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    @Override
    public void registComplete(Account account) {
        dimissMdDialog();
        if (account != null) {
            if (account.isSuccess()) {
                // shareToCode is assigned in registsOrForget before regist is called, so it is
                // non-null here.
                if (StringUtils.isBlank(shareToCode.trim())) {
                    user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();
                    ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_andlogin));
                    loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                } else {
                    registPrecenterImpl.registActivateInvite(account.getUid() + "", shareToCode);
                }
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_fail_simple) + (StringUtils.isBlank(account.getMsg()) ? "" : "," + account.getMsg()));
            }
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtils.showShort(mContext, REGIST_FAIL_INFO);
        }
    }

    @Override
    public void registInvitedCode(String result) {
        try {
            JSONObject mJsonObject = new JSONObject(result);
            boolean success = mJsonObject.optBoolean("success");
            if (!success) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.shareto_code_error));
            }
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-0-");
        } catch (Exception e) {
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-1-");
            ToastUtils.showShort(mContext, getResources().getString(R.string.shareto_code_error));
        }

        //延迟一段时间
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //这里执行登录操作，会覆盖上面写的错误提示，同时上面的错误会有一小段时间的闪现，中间延迟了2s
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-2-");
                        // Same steps as the no-invite path of registComplete, followed by closing
                        // the progress dialog.
                        user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_andlogin));
                        loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                        dimissMdDialog();
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        // A null account shows the "registered but not logged in" toast and closes the screen.
        // When isLoginOthers is true, only the flag is recorded and the screen stays open.
        if (account != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-loginComplete-" + new Gson().toJson(account));
            // Assigned before the post below. Main-thread subscribers run during the post when
            // called from the main thread, and receivedRegistEvent republishes this field.
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    // receivedRegistEvent handles this post by showing a toast, posting the
                    // account as a sticky LoginInfoMessageEvent, and finishing. Those steps run
                    // before the navigation below.
                    EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, getResources().getString(R.string.login_success)));
                    user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();

                    // Records the login behaviour with code "1" for the returned uid.
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", account.getUid() + "");
                    EventBus.getDefault().postSticky(new MessageEvent.LoginMessageEvent(true));
                    if (!isNeedLoginIntoApp) {
                        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRegistLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                    }
                    finish();
                    // Passing 0 for both animations removes the close transition.
                    overridePendingTransition(0, 0);
                } else {
                    // receivedRegistEvent shows the fixed LOGIN_FAIL_INFO text for this event, so
                    // account.getMsg() itself is not displayed.
                    EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL, account.getMsg()));
                }
            }
            return;
        }
        ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_notlogin));
        finish();
    }

    @Override
    public void loadvalidateCode(String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dimissMdDialog();
        if (!StringUtils.isBlank(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                if (response.success) {
                    CODE = response.code;
                    // mCache is created on first use here, which getModifyBingInfo later depends
                    // on.
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    mCache.put(phone, CODE);
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    showTime = 0;
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    // For example, if a first request for a number succeeded and a second one
                    // fails, the first code is restored and can still be submitted. An absent
                    // entry becomes an empty string, which submit rejects.
                    CODE = mCache.getAsString(phone);
                    if (CODE == null) {
                        CODE = "";
                    }
                    String msg;
                    try {
                        // The server message may itself be JSON. Its "msg" field is shown when it
                        // parses; otherwise the raw text is shown.
                        JSONObject mJsonObject = new JSONObject(response.msg);
                        msg = mJsonObject.optString("msg");
                        Loger.i(TAG_LOG, TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.showShort(mContext, msg);
                    } catch (Exception e) {
                        ToastUtils.showShort(mContext, response.msg);
                    }
                }
            }
        } else {
            // An empty result is treated as a network error, and the countdown is cleared so the
            // user can retry at once.
            showTime = 0;
            ToastUtils.showShort(mContext, getResources().getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void forgetPwd(String result) {
        // Shows the outcome of the reset and closes the screen either way.
        dimissMdDialog();
        Account account = Account.objectFromData(result);
        if (account != null && account.isSuccess()) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }

    /**
     * 注册参数
     *
     * @return 返回注册参数
     */
    private HashMap<String, String> getRegistMap() {
        // The password is sent as its MD5. The mobile value carries the country code unless the
        // code is blank or 0086. For example, 0852 gives "0852" plus the number, and 0086 gives
        // the number alone.
        String password = MD5Util.md5(edtRegistPwdOne.getText().toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("nickName", VertifyUtils.conversionMobile(phone));
        String phoneCountryCode;
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
            params.put("mobile", phoneCountryCode);
        } else {
            phoneCountryCode = phone;
            params.put("mobile", phoneCountryCode);
        }
        params.put("password", password);
        params.put("sid", getResources().getString(R.string.post_sid));
        String encryptStr;
        try {
            // The sign covers sid, nickName, mobile and the hashed password joined without
            // separators in this order. If encryption throws, the map has no sign entry.
            encryptStr = getResources().getString(R.string.post_sid) + VertifyUtils.conversionMobile(phone) + phoneCountryCode + password;
            params.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return params;
    }


    private void registsOrForget() {
        // The button is disabled to block resubmission. Each failing check enables it again, while
        // the request branches leave it disabled until the presenter callback.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        // Checks run in order and stop at the first failure. For example, registering with "abc"
        // fails the length check. A 16-character password fails in every mode, because the upper
        // limit is not tied to the mode flags.
        if (!isBingPhone && !isChangePhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_OR_PASSWORD_ISNULL, USERNAME_OR_PASSWORD_ISNULL_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if ((!isBingPhone && !isChangePhone && PASSWORD.length() < 6)
                || (PASSWORD.length() > 15)) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_LENTH_ERROR, PASSWORD_LENTH_ERROR_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (!isBingPhone && !isChangePhone && !PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_CONFIRM_ERROR, PASSWORD_CONFIRM_ERROR_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else {
            // Bind and change modes take priority over isForgetOrRegist and both go through the
            // profile presenter.
            if (isBingPhone) {
                showMdDialog(getResources().getString(R.string.other_binging_phone));
                modifyBingPhoneInfo();
            } else if (isChangePhone) {
                showMdDialog(getResources().getString(R.string.other_changing_phone));
                modifyBingPhoneInfo();
            } else if (isForgetOrRegist == 0) {
                showMdDialog(getResources().getString(R.string.login_registering));
                registPrecenterImpl.regist(getRegistMap());
            } else if (isForgetOrRegist == 2) {
                showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                registPrecenterImpl.forgetPwd(getMakeEntity());
            }
        }
    }

    private HashMap<String, String> getMakeEntity() {
        // Builds the reset map like getRegistMap, but the sign joins sid, mobile and the MD5
        // password with "|" separators. Any exception makes this return null.
        HashMap<String, String> map = new HashMap<>();
        String a_sign;
        try {
            String phoneCountryCode;
            if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
                phoneCountryCode = countryCode + phone;
                map.put("mobile", phoneCountryCode);
            } else {
                phoneCountryCode = phone;
                map.put("mobile", phoneCountryCode);
            }
            map.put("password", MD5Util.md5(edtRegistPwdOne.getText().toString()));
            map.put("sid", getResources().getString(R.string.post_sid));
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phoneCountryCode + "|" + MD5Util.md5(edtRegistPwdOne.getText().toString());

            a_sign = AESCrypt.encrypt(key, b_sign);
            map.put("sign", a_sign);
        } catch (Exception e) {
            map = null;
        }

        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void RegistToLogin(MessageEvent.LoginMessageEvent loginMessageEvent) {
    }

    /**
     * 获取登录参数
     *
     * @param phone 手机号
     * @param pwd   关联的密码
     * @return 返回登录参数集合
     */
    private HashMap<String, String> getLoginMapForRegist(String phone, String pwd) {
        // The password is hashed once and used for both the password entry and the sign. The sign
        // is the AES encryption of sid, mobile and hash joined without separators.
        HashMap<String, String> loginInfo = new HashMap<>();
        String pwds = MD5Util.md5(pwd);
        String phoneCountryCode;
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
            loginInfo.put("mobile", phoneCountryCode);
        } else {
            phoneCountryCode = phone;
            loginInfo.put("mobile", phoneCountryCode);
        }
        loginInfo.put("password", pwds);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        String encryptStr;
        try {
            encryptStr = getResources().getString(R.string.post_sid) + phoneCountryCode + pwds;
            loginInfo.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(MessageEvent event) {
        switch (event.type) {
            case SERVER_ERROR:
                ToastUtils.showShort(mContext, SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                ToastUtils.showShort(mContext, NET_ERROR_INFO);
                break;
            case USERNAME_OR_PASSWORD_ISNULL:
                ToastUtils.showShort(mContext, USERNAME_OR_PASSWORD_ISNULL_INFO);
                break;
            case EMAIL_FORMATE_ERROR:
                ToastUtils.showShort(mContext, EMAIL_FORMATE_ERROR_INFO);
                break;
            case PASSWORD_LENTH_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_LENTH_ERROR_INFO);
                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.showShort(mContext, PASSWORD_CONFIRM_ERROR_INFO);
                break;
            case REGIST_SUCCESS:
                ToastUtils.showShort(mContext, REGIST_SUCCESS_INFO);
                break;
            default:
                break;
            case LOGIN_ERROR:
            case LOGIN_FAIL:
                ToastUtils.showShort(mContext, LOGIN_FAIL_INFO);
                break;
            case LOGIN_SUCCESS:
                // sticky, so a subscriber registered later still receives the account
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                // finish is also called by loginComplete after this returns.
                finish();
                break;
        }

    }

    /**
     * 显示dialog
     *
     * @param content 内容
     */
    private void showMdDialog(String content) {
        // Shows an indeterminate progress dialog that a touch outside it cannot cancel.
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .progress(true, 0).show();
    }

    /**
     * 关闭dialog
     */
    private void dimissMdDialog() {
        // Dismisses only a dialog that exists and is still showing, so a second call does nothing.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * Created with the activity on the main thread, so ticks run there and may update views. Each
     * tick lowers showTime and schedules the next tick one second later. For example, starting
     * from 300, the label shows 299秒 down to 1秒, and at 0 it switches to the retry text after 300
     * ticks.
     */
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    showTime--;
                    tvGetGode.setText(showTime + "秒");
                    if (showTime > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        showTime = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCountryCode(MessageEvent.CountryCodeMessageEvent countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }

    @Override
    public void setLayoutErrorShow(boolean isShow) {

    }

    @Override
    public void modifyInfo(final String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject mJsonObject = new JSONObject(result);
                boolean success = mJsonObject.optBoolean("success");
                if (success) {
                    String msg = "";
                    if (isBingPhone) {
                        msg = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        msg = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isBlank(msg)) {
                        ToastUtils.showShort(mContext, msg);
                    }

                    dimissMdDialog();
                    if (!StringUtils.isBlank(phoneCountryCode)) {
                        EventBus.getDefault().postSticky(new MessageEvent.RefreshUserInfoMessageEvent(phoneCountryCode));
                    }

                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && !isChangePhone) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();

                }
            } catch (Exception e) {
                String msg2 = "";
                if (isBingPhone) {
                    msg2 = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    msg2 = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isBlank(msg2)) {
                    ToastUtils.showShort(mContext, msg2);
                }
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + ",modifyInfo:" + result);
    }

    private void modifyBingPhoneInfo() {
        // The account comes from the base class and is used without a null check in
        // getModifyBingInfo.
        Account account = getAccountInfo();
        HashMap modifyInfo = getModifyBingInfo(account);
        personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);
    }

    private HashMap getModifyBingInfo(Account account) {
        // mCache must be non-null here. The cached third-party id is sent as the password entry.
        String thirdUserId = mCache.getAsString("thirdCode");
        HashMap<String, String> modifyBingInfo = new HashMap<>();
        // Re-reads the field so the request uses the number as typed now. Submit already required
        // it to equal the number the code was sent to.
        phone = editPhoneNum.getText().toString();
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
        } else {
            phoneCountryCode = phone;
        }

        modifyBingInfo.put("sid", getResources().getString(R.string.post_sid));
        modifyBingInfo.put("uid", String.valueOf(account.getUid()));
        modifyBingInfo.put("password", thirdUserId);
        modifyBingInfo.put("otherPhone", phoneCountryCode);

        // Logs only the keys, not the values.
        Loger.e("getModifyInfo ", "modifyBingInfo : " + modifyBingInfo.keySet());
        return modifyBingInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event goes through the sign-out check in onBackPressed; key
        // repeats fall through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies when the signed-in account has uType above zero, no mobile number, and phone
        // binding is mandatory. Leaving without binding then signs the user out: the cached login
        // is removed, sticky logout events are posted, the shop SDK session is ended, and the
        // login screen opens.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            boolean isDelete = mCache.remove("login");
            Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);

            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
            EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
            YouzanSDK.userLogout(mContext);
            Intent intent = new Intent();
            intent.setClass(mContext, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(mContext, getResources().getString(R.string.other_phone_sign_out_msg));
        }
        // finish runs in every case, after the sign-out steps when they apply.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so the handler stops updating views after destruction.
        // The unregister pairs with the register in initView.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
