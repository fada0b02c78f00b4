/*
 * Screen where a user types feedback text and posts it to a server. initData attaches a watcher
 * that shows a live character count, which turns red past 1000. Commit runs submit, which trims
 * the text, validates it in submitCheck, hides the keyboard, sets isupload and posts the site id
 * and content through BaseService. The callback clears isupload and finishes only on a true
 * success flag. isupload is the state the three back paths share: while it is set they only toast,
 * otherwise non-empty text goes to cancelAction and empty text finishes.
 */
package com.calnovex.cms.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @Bind(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    /**
     * True from the moment a request is posted until its callback runs; every back path only shows
     * a toast while it is set.
     */
    private boolean isupload = false;
    private String contentStr;
    private String userId;
    private String userName;
    private String phoneIMEI;
    /**
     * When null, submit falls back to user id "0" and the mobile-user name string.
     */
    public Account account = null;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.voice_replay);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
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
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // The counter uses the raw length, spaces included, while submitCheck measures the
                // trimmed text; 1000 letters plus a trailing space shows 1001 in red yet still
                // passes the check.
                tvFeedbackWordnum.setText("" + s.length());
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));

                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));

                }
            }
        });
    }

    //点击事件处理
    @OnClick({R.id.btn_feedback_commit, R.id.img_left_navagation_back})
    public void onClick(View view) {
        // The back image goes through onBackPressed, so it gets the same upload and unsaved-text
        // guard as the hardware key.
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submit();
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void submit() {
        // Trimming turns text of only spaces or newlines into an empty string, which submitCheck
        // rejects.
        contentStr = edtFeedbackContent.getText().toString().trim();
        if (account != null) {
            // Concatenating with an empty string turns the numeric uid into text.
            userId = account.getUid() + "";
            userName = account.getNickName();
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);
        }
        // The IMEI is read on every commit tap, before validation runs.
        phoneIMEI = getIMEI(mContext);


        if (submitCheck()) {
            HideInput(edtFeedbackContent);

            // The request body carries two entries: the sid resource string and the trimmed
            // content.
            HashMap pearms = new HashMap();
            pearms.put("sid", getResources().getString(R.string.post_sid));
            pearms.put("content", contentStr);
            // Set before posting, so a back press during the call gets a toast instead of leaving
            // the screen.
            isupload = true;
            postSubmitFeedback(getFeedBackUrl(), pearms);
        }
    }

    /**
     * 隐藏输入框软键盘
     */
    private void HideInput(View view) {
        // Passing 0 as flags hides the keyboard however it was opened; the token comes from the
        // window the view is attached to.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入框软键盘，但是不销毁软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获取请求地址
     */
    private String getFeedBackUrl() {
        return "http://203.0.113.10/api/feedBack?";
    }

    /**
     * 获取设备的IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // getDeviceId needs the phone-state permission at runtime; the annotation only silences
        // the lint check.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 发表意见反馈
     */
    private void postSubmitFeedback(String url, HashMap para) {
        // The callback runs later, so isupload stays true until onSuccess or onFail clears it.
        BaseService.getInstance().simplePostRequestNoHead(url, para, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Cleared first so back navigation works again even when the body is empty or not
                // JSON.
                isupload = false;
                Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onSuccess-" + result);
                // A null or empty body shows no message and leaves the screen open.
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // getBoolean throws JSONException when the success key is missing or not a
                        // boolean value, which leads to the failure toast below.
                        boolean isSucess = obj.getBoolean("success");
                        if (isSucess) {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.ask_feedback_submint_success));
                            // Only a true flag closes the screen; a false flag or bad JSON keeps
                            // the typed text for another try.
                            finish();
                        } else {
                            //fail
                            ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
                        }
                    } catch (JSONException e) {
                        //fail
                        ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
                    }
                    isupload = false;
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
                Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onFail-" + result);
                isupload = false;
            }
        });
    }

    private boolean submitCheck() {
        // Checks run in order, first blank content and then length over 1000, each with its own
        // long toast; 1001 trimmed characters fails the second check.
        if (StringUtils.isBlank(contentStr)) {
            Toast.makeText(mContext, getString(R.string.input_replay_content), Toast.LENGTH_LONG).show();
            return false;
        } else if (contentStr.length() > 1000) {
            Toast.makeText(mContext, getString(R.string.input_replay_content_almit), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the toolbar home item is handled here, but true is returned for every item once
        // super has run.
        if (item.getItemId() == android.R.id.home) {
            if (isupload) {
                ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isupload) {
            ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
        } else {
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 matches only the first key-down of a held back key; auto-repeats
        // skip this branch and go to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isupload) {
                ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            // Returning true consumes the press, so the default back handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
