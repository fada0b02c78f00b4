/*
 * Sets a new password for the phone number passed in the extras. On submit, forgetPwd checks the
 * password, and each failed check is posted as a MessageEvent. This activity subscribes on
 * EventBus, receives those events on the main thread and shows them as toasts. A valid form
 * becomes a request map with the phone, an MD5 of the password, the sid resource and an
 * AES-encrypted signature, and is handed to the presenter. When the presenter answers through
 * forgetComplete, a success or failure event is posted and the screen closes.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.presenter.ForgetPrecenterImpl;
import com.calnovex.cms.memberCenter.view.ForgetView;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描叙：忘记密码
 */
public class DealForgetPWActivity extends BaseActivity implements ForgetView {
    private String TAG = "DealForgetPWActivity";

    /**
     * Event type codes shared by the posting methods and receivedForgetPwdEvent; the switch
     * ignores any other type.
     */
    private final int SERVER_ERROR = 3;
    private final int NET_ERROR = 4;
    private final int USERNAME_OR_PASSWORD_ISNULL = 5;
    private final int EMAIL_FORMATE_ERROR = 6;
    private final int PASSWORD_LENTH_ERROR = 7;
    private final int PASSWORD_CONFIRM_ERROR = 8;// 密码不一致
    private final int FORGETPW_SUCCESS = 9;// 修改密码成功
    private final int FORGETPW_FAIL = 10;// 修改密码失败

    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;

    private ForgetPrecenterImpl forgetPrecenterImpl;
    /**
     * Both values are refilled from the input fields on each submit.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    private String phone;
    //忘记密码加密KEY
    private String key = "YOUR_FORGET_PWD_KEY";


    @OnClick({R.id.forgetpwBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwBtn:
                forgetPwd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        phone = extras.getString("phone");
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.modify_password);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister call in onDestroy; form events reach the toasts only while
        // this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        forgetPrecenterImpl = new ForgetPrecenterImpl(this);
    }

    @Override
    public void showLoading() {
        // Disables the button until hideLoading enables it again, which blocks a second submit in
        // between.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * 类描述：构建发送请求的实体
     */
    private HashMap getMakeEntity() {
        // Returns a raw HashMap. Any exception while hashing or encrypting makes it return null
        // instead of a partly filled map.
        HashMap map = new HashMap();
        try {
            map.put("mobile", phone);
            map.put("password", MD5Util.md5(forgetpwPassword.getText().toString()));
            map.put("sid", getResources().getString(R.string.post_sid));
            // The signature's plain text joins sid, phone and the password's MD5 with "|" before
            // AES encryption. For example, sid S, phone P and hash H give "S|P|H".
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phone + "|" + MD5Util.md5(forgetpwPassword.getText().toString());
            String a_sign = AESCrypt.encrypt(key, b_sign);
            map.put("sign", a_sign);
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the toast is shown, whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //表单验证处理
    public void receivedForgetPwdEvent(MessageEvent messageEvent) {
        // The event's own message is ignored; the toast text is read again from resources for each
        // type.
        switch (messageEvent.type) {
            case SERVER_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.SERVER_ERROR_INFO));
                break;
            case NET_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.NET_ERROR_INFO));
                break;
            case USERNAME_OR_PASSWORD_ISNULL:
                ToastUtils.showShort(mContext, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case EMAIL_FORMATE_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case PASSWORD_LENTH_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case FORGETPW_SUCCESS:
                ToastUtils.showShort(mContext, getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case FORGETPW_FAIL:
                ToastUtils.showShort(mContext, getString(R.string.RORGETPW_FAIL_INFO));
                break;
        }
    }

    @Override
    public void forgetComplete(Account account) {
        // A null account counts as a failure.
        if (account != null && account.isSuccess()) {
            EventBus.getDefault().post(new MessageEvent(FORGETPW_SUCCESS, getString(R.string.FORGETPW_SUCCESS_INFO)));
        } else {
            EventBus.getDefault().post(new MessageEvent(FORGETPW_FAIL, getString(R.string.RORGETPW_FAIL_INFO)));
        }
        // The screen closes whether or not the change succeeded.
        finish();
    }

    /**
     * 类描述：忘记密码
     */
    private void forgetPwd() {
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();
        // The checks run in order, and only the first failure is reported: empty, then a length
        // outside 6 to 15, then a mismatch. For example, "abc" reports the length error whatever
        // the confirmation holds.
        if (PASSWORD.equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_OR_PASSWORD_ISNULL, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
        } else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_LENTH_ERROR, getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
        } else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_CONFIRM_ERROR, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
        } else {
            // Only a form that passes all three checks reaches the presenter.
            forgetPrecenterImpl.forgetPwd(getMakeEntity());
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters from the bus, matching the register call in initView, so events are no
        // longer delivered to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
