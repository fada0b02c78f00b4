/*
 * Runs the phone/password sign-in screen and the QQ, WeChat, Weibo and Facebook sign-in buttons. A
 * phone login checks the fields, builds a signed request with an MD5 password and passes it to
 * LoginPresenterImpl. A social button asks UMShareAPI for the platform profile, and authListener
 * passes that profile to dealThirdPartyLoginSuccess, which calls loginOthers. loginComplete
 * receives the resulting Account, and its isLoginOthers flag chooses between phone and third-party
 * handling. It saves the account, posts EventBus events and picks the next screen from the flags
 * read in getBundleExtras. isLogin keeps the progress dialog open and blocks keys while a request
 * runs.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.calnovex.cms.jifenMall.CreditPresenterIml;
import com.calnovex.cms.jifenMall.CreditView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.presenter.LoginPresenterImpl;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.BCConvert;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.internal.platform.Platform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four callback interfaces: LoginView for login results, SubmitColumnsView for the
 * column subscription after login, OnEditorActionListener for the password keyboard action, and
 * CreditView for the points-mall URL.
 */
public class NewLoginActivity extends BaseActivity implements LoginView, SubmitColumnsView, TextView.OnEditorActionListener, CreditView {
    private final String TAG = "NewLoginActivity";
    /**
     * These view fields are filled by NewLoginActivity$$ViewBinder and set back to null on unbind,
     * so they can only be used while the activity is bound.
     */
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @Bind(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @Bind(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @Bind(R.id.img_checkbox)
    CheckBox imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @Bind(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @Bind(R.id.btn_regist)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.ll_newlogin_facebook)
    LinearLayout ll_newlogin_facebook;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @Bind(R.id.right_back_new_login_activity)
    ImageView right_back_new_login_activity;

    /**
     * Tracks the agreement checkbox. onClick toggles it together with imgCheckbox, and login()
     * reads only this flag. It starts true, so a login goes through unless the user unticks the
     * box.
     */
    private boolean isChexkBoxChecked = true;

    /**
     * Type codes carried in MessageEvent.type. registLoginToast switches on them, so each value
     * must stay distinct.
     */
    private final int MSG_USERID_FOUND = 1;
    private final int MSG_LOGIN = 2;
    private final int MSG_AUTH_CANCEL = 3;
    private final int MSG_AUTH_ERROR = 4;
    private final int MSG_AUTH_COMPLETE = 5;
    private final int SERVER_ERROR = 6;
    private final int NET_ERROR = 7;
    private final int USERNAME_ISNULL = 8;
    private final int USERNAME_FORMATE_ERROR = 9;
    private final int PASSWORD_ISNULL = 10;
    private final int USER_PROTOCOL = 11;
    private final int LOGIN_SUCCESS = 12;
    private final int LOGIN_FAIL = 13;

    private final int LOG_IN = 14;

    private final int LOG_OUT = 15;

    private final int REGIST = 16;

    static final int REQUEST_CODE_LOGIN = 0x11;// 再次登陆的请求码

    private String flag = "";

    private HashMap<String, String> result = new HashMap<String, String>();

    private boolean isLogin = false;
    private boolean isAuthorizeQQ = false;// false 表示没有正在登陆和验证QQ
    private boolean isAuthorizeSina = false;
    private boolean isAuthorizeWechat = false;
    private boolean isAuthorizeFacebook = false;
    private boolean isAuthorize = false;// 放KeyBack按下使用的防重复登陆变量
    private boolean isShowQQLogin = true;
    private boolean isShowWeiXinLogin = true;
    private boolean isShowWeiBoLogin = true;

    private Account mAccount = null;

    private Account account = null;

    public static String userName = null;

    public static String passWord = null;

    private MaterialDialog materialDialog;

    private LoginPresenterImpl loginPresenterImpl;// 登录的P层

    private boolean comingFlag = false;

    private boolean isRegist = false;// false 表示从忘记密码进入的这个activity，true表示从注册进入

    private SharedPreferences user_info = null;// 登录成功后，保存到本地。

    private String SERVER_ERROR_INFO;
    private String NET_ERROR_INFO;
    private String USERNAME_ISNULL_INFO;
    private String PASSWORD_ISNULL_INFO;
    private String USERNAME_FORMATE_INFO;
    private String USER_PROTOCOL_INFO;
    private String PWD_ERROR;

    private String countryCode;

    private String countryName;

    private String phone;

    private String pwdMd5 = null;// 密码MD5加密

    private CreditPresenterIml creditPresenterIml;

    /**
     * Destination flags filled in getBundleExtras. loginComplete checks them in a fixed order to
     * choose what happens after a successful login.
     */
    private Boolean isMallCredit = false;

    private Boolean isYouzanLogin = false;

    private Boolean isYouzanFrom = false;

    private Boolean isAskBarLogin = false;

    private Boolean isTopicLogin = false;

    private Boolean isRedirectLogin = false;

    private boolean isNeedLoginIntoApp = false;

    /**
     * Key that AESCrypt.encrypt uses to build the sign parameter in both getLoginMap and
     * getLoginOthersInfo.
     */
    private String key = "YOUR_SIGN_KEY";

    private String tags;

    /**
     * Passed unchanged to the credit presenter's getHomeMallUrl call in getMalllUrlInfo.
     */
    private String redirect;
    /**
     * A column subscription requested before login. It is submitted after a successful phone login
     * only when both this value and the column id are non-empty.
     */
    private String newsLoginSubscribe;
    private String newsLoginSubscribeColumnID;

    private SubmitColumnsPresenterlml submitColunmsPresenterlml;

    /**
     * Sent in every RefereshColumns event. Only loadCommentData sets it true; showError and
     * showException reset it to false.
     */
    private boolean SubscribeIsSuccess = false;

    private boolean isFromDetail;

    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.img_checkbox, R.id.ll_newlogin_facebook, R.id.ll_newlogin_qq,
            R.id.ll_newlogin_wx, R.id.ll_newlogin_wb, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv,
            R.id.tv_protocol_html, R.id.tv_login_country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Empty or whitespace-only input stops here. The next branch then requires 6 to 15
                // characters of the untrimmed text, so "12345" (5 characters) or a 16-digit number
                // is rejected before login() runs.
                if (edtLoginPhone.getText().toString().trim() == null || TextUtils.equals("", edtLoginPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, getResources().getString(R.string.END_PHONE_LENTH_ERROR_NO_INFO), Toast.LENGTH_SHORT).show();
                    return;
                } else if (edtLoginPhone.getText().toString().length() < 6 || edtLoginPhone.getText().toString().length() > 15) {
                    //手机号长度 6位  --15位 之间
                    Toast.makeText(mContext, getResources().getString(R.string.END_PHONE_LENTH_ERROR_INFO), Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
                break;
            case R.id.btn_regist:
                regist();
                break;
            // Sets the flag and the widget together so they stay in step, because login() consults
            // the flag and never the CheckBox itself.
            case R.id.img_checkbox:
                if (!isChexkBoxChecked) {
                    isChexkBoxChecked = true;
                    imgCheckbox.setChecked(true);
                } else {
                    isChexkBoxChecked = false;
                    imgCheckbox.setChecked(false);
                }
                break;
            // Each social button shows a waiting toast while its isAuthorize* flag is set.
            // Otherwise UMShareAPI fetches that platform's user info and reports the result to
            // authListener.
            case R.id.ll_newlogin_facebook:
                if (isAuthorizeFacebook) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.FACEBOOK, authListener);
                }
                break;
            case R.id.ll_newlogin_qq:
                if (isAuthorizeQQ) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.ll_newlogin_wb:
                if (isAuthorizeSina) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                }
                break;
            case R.id.ll_newlogin_wx:
                if (isAuthorizeWechat) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.newlogin_forget_password:
                forgetPwd();
                break;
            case R.id.newlogin_forget_password_tv:
                forgetPwd();
                break;
            // Opens the user protocol page in LinkWebViewActivity with the share button hidden.
            case R.id.tv_protocol_html:
                Intent intent = new Intent(this, LinkWebViewActivity.class);
                String folderName = FileUtils.getFile(ReaderApplication.getInstace(), "FounderReader" + File.separator + "localClientTemplate", FileUtils.getStorePlace()).getAbsolutePath();
                Bundle bundle = new Bundle();
                String isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
                // If the cache holds exactly "true" for newsTemplateDown, the protocol comes from
                // the downloaded template folder. A null, empty or other value falls back to the
                // copy bundled in the app assets.
                if (isTemplateDown != null && !TextUtils.equals("", isTemplateDown)) {
                    if (TextUtils.equals("true", isTemplateDown)) {
                        bundle.putString("url", "file:///" + folderName + "/www/html/protocol.html");
                    } else {
                        bundle.putString("url", "file:///android_asset/www/html/protocol.html");
                    }
                } else {
                    bundle.putString("url", "file:///android_asset/www/html/protocol.html");
                }
                bundle.putString("title", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Only onComplete continues the login, passing the platform name and the returned profile map
     * to dealThirdPartyLoginSuccess. onError and onCancel just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
            // platform.toString() supplies the string that dealThirdPartyLoginSuccess compares
            // with QQ, SINA, WEIXIN and FACEBOOK to choose the uType code.
            dealThirdPartyLoginSuccess(platform.toString(), data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * UMShareAPI needs the activity result forwarded here to finish the authorization that
     * getPlatformInfo started from onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        tags = getIntent().getStringExtra("tag");
        isMallCredit = extras.getBoolean("isMallCredit");
        isYouzanLogin = extras.getBoolean("isYouzanLogin");
        if (extras.containsKey("isYouzanFrom")) {
            isYouzanFrom = extras.getBoolean("isYouzanFrom");
        }
        isAskBarLogin = extras.getBoolean("isAskBarLogin");
        isTopicLogin = extras.getBoolean("isTopicLogin");
        isRedirectLogin = extras.getBoolean("isRedirectLogin");
        redirect = extras.getString("redirect");
        newsLoginSubscribe = getIntent().getStringExtra("NewsLoginSubscribe");
        newsLoginSubscribeColumnID = getIntent().getStringExtra("NewsLoginSubscribeColumnID");
        isFromDetail = extras.getBoolean("isdetail");
        isNeedLoginIntoApp = extras.getBoolean("need_login_into_app", false);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Closes the screen. leftMoveEvent, just above, does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.new_login_activity;
    }


    /**
     * Registers with EventBus, paired with unregister in onDestroy. Each social login button is
     * shown only when its string resource is exactly "1" and is hidden for any other value.
     */
    @Override
    protected void initView() {
        //注册Eventbus
        EventBus.getDefault().register(this);
        // The same preferences file is read in initData to prefill the phone number and written
        // with mobile and password after a successful phone login.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        edtLoginPassword.setOnEditorActionListener(this);
        if ("1".equals(getResources().getString(R.string.isShowFacebook))) {
            ll_newlogin_facebook.setVisibility(View.VISIBLE);
        } else {
            ll_newlogin_facebook.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            llNewloginQq.setVisibility(View.VISIBLE);
        } else {
            llNewloginQq.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            llNewloginWx.setVisibility(View.VISIBLE);
        } else {
            llNewloginWx.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            llNewloginWb.setVisibility(View.VISIBLE);
        } else {
            llNewloginWb.setVisibility(View.GONE);
        }
        // The header above the social buttons is hidden only when the QQ, WeChat and Weibo flags
        // are all exactly "0". The Facebook flag is not checked here.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin)) && "0".equals(getResources().getString(R.string.isShowWeiXinLogin)) && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }
        // Full-width characters are converted to half-width first, so a full-width comma still
        // splits the value.
        String selectedDefaultCountry = getResources().getString(R.string.selected_default_contry);
        selectedDefaultCountry = BCConvert.full2half(selectedDefaultCountry);
        if (!StringUtils.isBlank(selectedDefaultCountry)) {
            String[] countryArray = selectedDefaultCountry.split(",");
            // A value of exactly "name,code" is used as given, and any other shape falls back to
            // the mainland China default with code 0086. A blank resource skips this block and
            // leaves countryCode null, which getLoginMap treats the same as 0086.
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {
                countryName = "中国大陆";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }
    }

    /**
     * Stores the message strings that registLoginToast shows, then creates and initializes the
     * presenter. user_info is read here, so initView must already have opened it.
     */
    @Override
    protected void initData() {
        SERVER_ERROR_INFO = getResources().getString(R.string.SERVER_ERROR_INFO);
        NET_ERROR_INFO = getResources().getString(R.string.NET_ERROR_INFO);
        USERNAME_ISNULL_INFO = getResources().getString(R.string.login_input_mobile);

        PASSWORD_ISNULL_INFO = getResources().getString(R.string.login_input_pwd);

        USERNAME_FORMATE_INFO = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);

        USER_PROTOCOL_INFO = getResources().getString(R.string.login_input_agree);

        PWD_ERROR = getResources().getString(R.string.login_input_pwd_not);
        // Prefills the phone field with the mobile number saved after the last successful phone
        // login, if there is one.
        String phone = user_info.getString("mobile", "");
        if (!StringUtils.isBlank(phone)) {
            edtLoginPhone.setText(phone);
        }
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }


    /**
     * Clears the app-wide login flags and isLogin before calling dimissMdDialog, because that
     * method closes the dialog only while isLogin is false.
     */
    @Override
    public void showNetError() {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        isLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, getResources().getString(R.string.login_neterror));
    }

    /**
     * Also posts a RefereshColumns event with SubscribeIsSuccess false, so column screens learn
     * that the pending subscription did not go through.
     */
    @Override
    public void showError(String msg) {
        readApp.isLogins = false;
        isLogin = false;
        SubscribeIsSuccess = false;
        refereshColumns();
        ReaderApplication.isThirdParyLogin = false;
        dimissMdDialog();
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showException(String msg) {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        isLogin = false;
        SubscribeIsSuccess = false;
        refereshColumns();
        dimissMdDialog();
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * Handles results for both login kinds. A null account clears all four platform authorization
     * flags and the login state, then shows the failure toast. isLogin is reset at the end of the
     * method, except on the early returns in the tag switch.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (account != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-loginComplete-" + new Gson().toJson(account));
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;

            // Phone login path. isLogin stays true through it, so dialogs dismissed by events
            // posted here stay open until the activity finishes.
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    isLogin = true;
                    readApp.isLogins = true;
                    // Saves the uid and a logged-in marker in the "login" preferences, separately
                    // from the "user_info" file.
                    edit.putInt("userUid", account.getUid()).commit();
                    edit.putBoolean("isLogin", true).commit();
                    Log.e("uid", String.valueOf(account.getUid()));
                    // Replaces the account JSON cached under "login" with the fresh account.
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    // When this runs on the main thread, EventBus delivers the event to
                    // registLoginToast immediately, while isLogin is still true. Its
                    // dimissMdDialog therefore leaves the dialog open, and it finishes the
                    // activity unless isMallCredit is set and isFromDetail is not.
                    EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, account.getMsg()));
                    // pwdMd5 and phone were set by getLoginMap for this request, so the saved
                    // credentials are the ones that were just sent.
                    user_info.edit().putString("password", pwdMd5).apply();
                    user_info.edit().putString("mobile", phone).apply();
                    // A non-empty tag shows the success toast. For MyCommentListFragment or
                    // MyCollectFragment it opens MyMemberCenterActivity with index 1 or 4 and
                    // returns at once, skipping the routing, points, subscription and sticky
                    // events below. Any other tag falls through.
                    if (!TextUtils.isEmpty(tags)) {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                        switch (tags) {
                            case "MyCommentListFragment":
                                ToActivityUtils.startActivity(this, MyMemberCenterActivity.class, true, 1);
                                return;
                            case "MyCollectFragment":
                                ToActivityUtils.startActivity(this, MyMemberCenterActivity.class, true, 4);
                                return;
                        }
                    }
                    // Only the first matching flag applies, in this order: enter the app, Youzan,
                    // ask-bar/topic/redirect, then mall credit or detail.
                    if (isNeedLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                        finish();
                    } else if (isYouzanLogin || isYouzanFrom) {//有赞登录
                        // 给有赞一个登录成功的回调
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                        Intent intent = new Intent();
                        // Returns result code 17 with an empty intent to whoever started this
                        // activity for a result.
                        setResult(17, intent);
                    } else if (isAskBarLogin || isTopicLogin || isRedirectLogin) {// 问吧主题调查等 -- 登录后返回对应页面
                        // 给问吧、主题调查、转载页面一个登录成功的回调
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                        finish();
                    } else if ((isMallCredit) || (isFromDetail)) {
                        if (isFromDetail) {
                            EventBus.getDefault().postSticky(new DetailMessageEvent(0, 0, true, "", 0, null));
                            finish();
                        } else {
                            // Marks CreditActivity as woken by a login and requests the mall URL.
                            // getHomeMallUrl then posts the URL and finishes the activity.
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            getMalllUrlInfo();
                        }
                    }
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + accountInfo.getUid());
                    }

                    // The subscription is submitted only when both the subscription name and the
                    // column id are non-empty, using this account's uid.
                    if (!((newsLoginSubscribe == null) || (TextUtils.equals("", newsLoginSubscribe)))
                            && (!((newsLoginSubscribeColumnID == null) || (TextUtils.equals("", newsLoginSubscribeColumnID))))) {
                        loadSubmitColunmsDate(newsLoginSubscribeColumnID, "" + account.getUid(), "");
                    }

                    // Posted for every successful phone login that did not return early in the tag
                    // switch.
                    EventBus.getDefault().postSticky(new MessageEvent.RedLoginMessageEvent(true));
                } else {
                    // LOGIN_FAIL makes registLoginToast show the stored account's message and
                    // dismiss the dialog.
                    isLogin = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL, account.getMsg()));
                }
            } else {
                // Third-party path. A success always ends with finish() after any destination
                // screen has been started.
                if (account.isSuccess()) {
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                    ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                    // Reports behaviour code "1" to the points service for a first-time
                    // third-party account and "2" otherwise, together with the uid.
                    if (account.isFirstRegister()) {
                        //第三方登录-首次
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "" + account.getUid());
                    } else {
                        //第三方登录-非首次
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "" + account.getUid());
                    }
                    if (isNeedLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                    } else if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                        // 给有赞、问吧、主题调查、转载页面一个登录成功的回调
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                    } else if (isMallCredit) {
                        CreditActivity.IS_WAKEUP_LOGIN = true;
                        getMalllUrlInfo();
                    } else {
                        if (isFromDetail) {
                            EventBus.getDefault().postSticky(new DetailMessageEvent(0, 0, true, "", 0, null));
                        } else {
                            Account accountInfo = getAccountInfo();
                            if (accountInfo != null) {
                                // Only accounts with uType above 0 are sent on. If the
                                // isMustBingPhone resource is "1" and no mobile is on file, the
                                // phone-binding screen opens; otherwise the personal info screen
                                // opens.
                                if (accountInfo.getuType() > 0) {
                                    Intent intent = new Intent();
                                    if (this.getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isBlank(accountInfo.getMobile())) {
                                        intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isBingPhone", true);
                                        bundle.putBoolean("isChangePhone", false);
                                        intent.putExtras(bundle);
                                        intent.setClass(mContext, NewRegisterActivity2.class);
                                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                                    } else {
                                        intent.setClass(mContext, PersonalInfoActivity.class);
                                    }
                                    startActivity(intent);
                                }
                                JifenBehaviorService.getInstance().getUserBaseInfo("" + accountInfo.getUid());
                            }
                        }
                    }
                    // Finishes after any successful third-party login, whichever destination was
                    // chosen above.
                    finish();
                } else {
                    // Clears the login flags and shows the failure toast. The per-platform
                    // isAuthorize* flags are not touched here.
                    readApp.isLogins = false;
                    ReaderApplication.isThirdParyLogin = false;
                    dimissMdDialog();
                    ToastUtils.showShort(mContext, getResources().getString(R.string.login_fail));
                }
            }
            // Sends a sticky points-mall login event after either kind of success, so a subscriber
            // registered later still receives it. The early tag returns skip this.
            if (account.isSuccess()) {
                EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
            }
        } else {
            // A null account is treated as failure, so every platform button is unlocked again.
            isAuthorizeQQ = false;
            isAuthorizeSina = false;
            isAuthorizeWechat = false;
            isAuthorizeFacebook = false;
            readApp.isLogins = false;
            isLogin = false;
            dimissMdDialog();
            ToastUtils.showShort(mContext, getResources().getString(R.string.login_fail));
        }
        isLogin = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSDK();

    }

    private void initSDK() {
    }


    /**
     * 提交登录前选择的栏目订阅
     */
    public void loadSubmitColunmsDate(String cid, String uid, String cancel) {
        // The presenter is built once from the first cid, uid and cancel values. Later calls reuse
        // it without the new arguments and only call start() again.
        if (submitColunmsPresenterlml == null) {
            submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
        }
        submitColunmsPresenterlml.start();
    }

    /**
     * Builds an indeterminate progress dialog that a touch outside cannot close. Each call
     * replaces materialDialog with a new dialog.
     */
    private void showMdDialog(String content) {
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .progress(true, 0).show();
    }

    /**
     * Does nothing while isLogin is true, so callers that want the dialog gone clear isLogin
     * first. onDestroy goes through the same check.
     */
    private void dimissMdDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            if (!isLogin)
                materialDialog.dismiss();// 已经成功登录进入，不关闭dialog
        }
    }

    /**
     * Checks run in order: empty phone, empty password, then the agreement flag. The first failure
     * posts its MessageEvent code, and registLoginToast shows the matching toast.
     */
    private void login() {
        if (edtLoginPhone.getText().toString().equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_ISNULL, USERNAME_ISNULL_INFO));
        } else if (edtLoginPhone.getText().toString().length() <= 0) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_FORMATE_ERROR, USERNAME_FORMATE_INFO));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            // The message here is empty, and registLoginToast shows PASSWORD_ISNULL_INFO for this
            // type instead.
            EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
        } else if (!isChexkBoxChecked) {
            EventBus.getDefault().post(new MessageEvent(USER_PROTOCOL, USER_PROTOCOL_INFO));
        } else {
            // isLogin is set before the request, so onKeyDown swallows keys and dimissMdDialog
            // keeps the dialog open until a result clears it.
            isLogin = true;
            showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
            loginPresenterImpl.login(getLoginMap());
        }
    }

    /**
     * 注册用户
     */
    private void regist() {
        // The fast-double-click guard stops a double tap from opening two registration screens.
        // isForgetOrRegist 0 selects registration, and need_login_into_app is passed on.
        if (!ViewUtil.isFastDoubleClick()) {
            isRegist = true;
            comingFlag = false;
            ReaderApplication.isForget = false;
            Intent intent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPwd() {
        // Opens the same screen with isForgetOrRegist 2 and ReaderApplication.isForget set to
        // true. need_login_into_app is not passed here.
        if (!ViewUtil.isFastDoubleClick()) {
            isRegist = false;
            comingFlag = false;
            ReaderApplication.isForget = true;
            Intent intent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void registerUser(String country, String phone) {
        Random rnd = new Random();
        int id = Math.abs(rnd.nextInt());
        String uid = String.valueOf(id);
        String nickName = "SmsSDK_User_" + uid;
    }

    /**
     * Runs on the main thread for each MessageEvent posted on the default bus while this activity
     * is registered. Types that match no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MessageEvent messageEvent) {

        switch (messageEvent.type) {
            case LOGIN_SUCCESS:

                // Republishes the stored account as a sticky event. The activity finishes unless
                // isMallCredit is set, because in that case getHomeMallUrl finishes it later.
                // isFromDetail forces a finish either way.
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));

                dimissMdDialog();// 成功登陆后才会关闭dialog
                if (!isMallCredit)
                    finish();
                if (isFromDetail)
                    finish();
                break;
            case LOGIN_FAIL:
                // Shows the message of the account stored in loginComplete, not the event's own
                // message.
                ToastUtils.showShort(mContext, account.getMsg());
                dimissMdDialog();
                break;
            case MSG_LOGIN:
                showToast(messageEvent.message);
                break;
            case MSG_AUTH_CANCEL:// 授权取消
                showToast(getResources().getString(R.string.auth_cancel));
                dimissMdDialog();
                break;
            case MSG_AUTH_ERROR:// 用户验证失败
                showToast(getResources().getString(R.string.auth_error));
                dimissMdDialog();
                break;
            case SERVER_ERROR:
                showToast(SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                showToast(NET_ERROR_INFO);
                break;
            case USERNAME_ISNULL:
                showToast(USERNAME_ISNULL_INFO);
                break;
            case USERNAME_FORMATE_ERROR:
                showToast(USERNAME_FORMATE_INFO);
                break;
            case PASSWORD_ISNULL:
                showToast(PASSWORD_ISNULL_INFO);
                break;
            case USER_PROTOCOL:
                showToast(USER_PROTOCOL_INFO);
                break;
        }
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered. It is
     * removed at once so it is not delivered again. A true isFlag closes this screen as well.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(MessageEvent.LoginMessageEvent loginMessageEvent) {
        EventBus.getDefault().removeStickyEvent(loginMessageEvent);
        if (loginMessageEvent.isFlag) {
            finish();
        }
    }

    private void authorize(Platform plat, String authorize) {
        isAuthorize = true;
        Loger.i("NewLoginActivity", "authorize执行了");
        Loger.i("NewLoginActivity", "plat==" + plat.toString() + "-authorize-" + authorize);
        if (authorize != null && authorize.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true;
        } else if (authorize != null && authorize.equals("isAuthorizeSina")) {
            isAuthorizeSina = true;
        } else if (authorize != null && authorize.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        } else if (authorize != null && authorize.equalsIgnoreCase("isAuthorizeFacebook")) {
            isAuthorizeFacebook = true;
        }
    }

    /**
     * Sets the app-wide logged-in flags before the server replies. loginComplete and the error
     * callbacks clear them if the login fails. A null or empty profile map makes no request and
     * leaves the flags set.
     */
    private void dealThirdPartyLoginSuccess(String flag, Map<String, String> res) {
        readApp.isLogins = true;// 标志已经登陆成功
        ReaderApplication.isThirdParyLogin = true;
        String type = "";
        // Maps the platform name to a uType code: SINA 1, QQ 2, WEIXIN 3, FACEBOOK 4. Any other
        // name sends an empty type.
        if (res != null && res.size() > 0) {
            String userId = res.get("uid");
            if (flag.equals("QQ")) {
                type = "2";
            } else if (flag.equals("SINA")) {
                type = "1";
            } else if (flag.equals("WEIXIN")) {
                type = "3";
            } else if (flag.equals("FACEBOOK")) {
                type = "4";
            }
            String NICKNAME = res.get("name");
            String userPhoto = res.get("iconurl");
            Loger.i("NewLoginActivity", "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto
                    + ",userId===" + userId);
            // Caches the platform uid before the request, independent of its outcome.
            mCache.put("thirdPartyUserId", userId);
            loginPresenterImpl.loginOthers(getLoginOthersInfo(type, NICKNAME, userId, userPhoto), "");
        }
    }

    /**
     * Also caches userId under thirdCode. sign is the AES encryption of sid + userId + nickName
     * with key. If encryption throws, the map is returned without a sign entry.
     */
    private HashMap getLoginOthersInfo(String type, String nickName, String userId, String faceUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("code", userId);

        mCache.put("thirdCode", userId);
        params.put("uType", type);
        params.put("nickName", nickName);
        params.put("faceUrl", faceUrl);
        try {
            String encryptStr = getResources().getString(R.string.post_sid) + userId + nickName;
            params.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private void showToast(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * 封装需要登录的信息
     */
    private HashMap<String, String> getLoginMap() {
        // Sets pwdMd5 and phone as side effects, and loginComplete later saves them.
        pwdMd5 = MD5Util.md5(edtLoginPassword.getText().toString());
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        // A blank country code or 0086 sends the bare number. Any other code is prefixed, so code
        // 0852 with 91234567 gives the mobile value 085291234567.
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phone = countryCode + edtLoginPhone.getText().toString();
            loginInfo.put("mobile", phone);
        } else {
            phone = edtLoginPhone.getText().toString();
            loginInfo.put("mobile", phone);
        }
        loginInfo.put("password", MD5Util.md5(edtLoginPassword.getText().toString()));
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        try {
            // Signs sid + phone + MD5 password with key. If encryption throws, the map is returned
            // without a sign entry.
            String encryptStr = getResources().getString(R.string.post_sid) + phone + pwdMd5;
            loginInfo.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginInfo;
    }


    /**
     * Registered on the password field in initView. Go or Enter calls login() and consumes the
     * event. This path skips the 6 to 15 character phone check that the login button applies.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            login();
            return true;
        }
        return false;
    }

    /**
     * While isLogin is true, every key including back is consumed and ignored. Otherwise
     * isAuthorize is cleared and the key is handled normally.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isLogin) {
            if (isAuthorize) {
                isAuthorize = false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Tries to close the dialog, which works only if isLogin is false. Unregistering here pairs
     * with the EventBus register in initView.
     */
    protected void onDestroy() {
        super.onDestroy();
        dimissMdDialog();
        isAuthorize = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads account, then asks for the mall URL. The uid is sent only when readApp.isLogins is
     * set and an account exists; otherwise a null uid is sent. A new presenter is created on every
     * call.
     */
    public void getMalllUrlInfo() {

        account = getAccountInfo();
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
        if (readApp.isLogins && account != null) {
            creditPresenterIml.getHomeMallUrl("" + account.getUid(), redirect);
        } else {
            creditPresenterIml.getHomeMallUrl(null, redirect);
        }
    }

    /**
     * A blank URL leaves the activity open and posts nothing.
     */
    @Override
    public void getHomeMallUrl(String homeMallUrl) {
        if (!StringUtils.isBlank(homeMallUrl)) {
            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallMessageEvent(homeMallUrl));
            dimissMdDialog();
            finish();
        }
    }

    /**
     * Posts a non-sticky event with the subscription outcome, the current account and the
     * subscription name.
     */
    private void refereshColumns() {
        MessageEvent.RefereshColumns refereshColumns = new MessageEvent.RefereshColumns(SubscribeIsSuccess, this.account, newsLoginSubscribe);
        EventBus.getDefault().post(refereshColumns);
    }

    /**
     * Sticky, so a country chosen while the picker was on top still reaches this activity. It is
     * removed after use, and getLoginMap uses the new code on the next login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(MessageEvent.CountryCodeMessageEvent countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }


    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {
        // Only a reply message containing the success text marks the subscription as done, caches
        // that under PER_EPAPER_SELECTOR plus the subscription name, and broadcasts it. Any other
        // reply is ignored.
        if (submitArticles.getMsg().contains("成功")) {
            SubscribeIsSuccess = true;
            mCache.put("PER_EPAPER_SELECTOR" + newsLoginSubscribe, "已订阅");
            refereshColumns();
        }
    }
}
