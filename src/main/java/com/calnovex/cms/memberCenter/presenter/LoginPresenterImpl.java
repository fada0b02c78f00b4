/*
 * Runs account login for a LoginView, either a plain login or a third-party login that may first
 * carry the user's photo along. Plain login, and third-party login without a usable photo URL, go
 * straight to MemberCenterService with this presenter as callback. With a photo URL, the path runs
 * download, then up to three UploadOSSService initialization attempts, then the upload on the UI
 * thread, then the third-party login request, each with its own anonymous callback. The
 * isLoginOthers flag and the loginOtherInfo map are shared by every step, so a new login call
 * while a chain runs changes what later callbacks see.
 */
package com.calnovex.cms.memberCenter.presenter;

import android.app.Activity;
import android.util.Log;

import com.grrb.news.R;
import com.calnovex.cms.common.UploadOSSService;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

public class LoginPresenterImpl implements Presenter,CallBackListener<String> {
    private final static String TAG = LoginPresenterImpl.class.getSimpleName();
    private LoginView loginView;
    private Activity activity;
    /**
     * Set by login and loginOthers, and read by every later callback to choose its branch and to
     * pass to loginComplete.
     */
    private boolean isLoginOthers = false;//true - 第三方登录，false - 非第三方登录
    /**
     * Replaced on each loginOthers call, and gains a "faceUrl" entry after a successful photo
     * upload.
     */
    private HashMap loginOtherInfo = new HashMap();
    /**
     * Counts OSS initialization attempts for the current photo and is reset to 0 before each chain
     * starts.
     */
    private int initSum = 0;

    public LoginPresenterImpl(Activity activity,LoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
    }

    @Override
    public void initialized() {

    }


    /**
     * Clearing the flag first makes the shared onSuccess take the plain-login branch.
     */
    public void login(HashMap loginInfoMap) {
        isLoginOthers = false;
        MemberCenterService.getInstance().loginService(loginInfoMap,this);
    }


    public void loginOthers(HashMap loginInfoMap,String userPhoto) {
        isLoginOthers = true;
        loginOtherInfo = loginInfoMap;
        // A blank value, or one StringUtils rejects as a URL, skips the download and sends the
        // login at once with the map as given.
        if (StringUtils.isBlank(userPhoto) || !StringUtils.isURL(userPhoto)) {
            Loger.i(TAG,TAG + "-loginOthers-1-");
            MemberCenterService.getInstance().loginOthersService(loginOtherInfo,this);
        } else {
            Loger.i(TAG,TAG + "-loginOthers-0-");
            downloadLoginOthersUserPhoto(userPhoto);
        }
    }

    /**
     * Only requests that use this presenter as callback reach here; the anonymous callbacks in the
     * photo chain have empty onStart methods.
     */
    @Override
    public void onStart() {
        loginView.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        Account account =  Account.objectFromData(result);
        // Third-party login also needs account.isSuccess(), and a failed one reports null to the
        // view. For plain login, a null account makes no loginComplete call; an error is shown
        // instead.
        if (isLoginOthers) {
            if (null != account && account.isSuccess()) {
                account.setIsThirdPartyLogin(true);
                loginView.loginComplete(account,isLoginOthers);
                Log.i("start","登陆");
            } else {
                loginView.loginComplete(null,isLoginOthers);
            }
        } else {
            if (null != account) {
                account.setIsThirdPartyLogin(false);
                loginView.loginComplete(account,isLoginOthers);
            } else {
                loginView.showError(activity.getString(R.string.login_fail_try_again));
            }
        }

        // Runs after every branch above, including the error branch.
        loginView.hideLoading();
    }

    /**
     * A failed direct request, plain or third-party, is reported through showError rather than
     * loginComplete(null).
     */
    @Override
    public void onFail(String result) {
        Loger.i(TAG,TAG + "-login-onFail-" + result);
        loginView.showError(activity.getString(R.string.login_fail_try_again));
        loginView.hideLoading();
    }


    /**
     * The file is saved under the name "userphoto.png", and the success value is its local path. A
     * null or empty path, or a failed download, ends the chain with loginComplete(null).
     */
    public void downloadLoginOthersUserPhoto(final String userPhotoUrl) {
        BaseService.getInstance().downloadFile(userPhotoUrl, "userphoto.png",new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String userPhotoFile) {
                if (null == userPhotoFile || userPhotoFile.equals("")) {
                    loginView.loginComplete(null,isLoginOthers);
                } else {
                    Loger.i(TAG,TAG + "-userPhotoFile-path-" + userPhotoFile);
                    // Resetting here gives each downloaded photo a fresh set of three
                    // initialization attempts.
                    initSum = 0;
                    initOSS(userPhotoFile);
                }
            }

            @Override
            public void onFail(String result) {
                Loger.i(TAG,TAG + "-downloadLoginOthersUserPhoto-onFail-" + result);
                loginView.loginComplete(null,isLoginOthers);
            }

        });

    }

    private void initOSS(final String userPhoto) {
        // Attempts run while initSum is 0, 1 and 2. After a third failure, or if initialization
        // reports false, the chain ends and loginComplete reports null.
        if (initSum < 3) {

            // The count goes up before the asynchronous call, so the retry in onFail already sees
            // it. Trace: the first call raises it from 0 to 1, and three failures leave it at 3,
            // so the fourth call takes the else branch.
            initSum = initSum + 1;
            UploadOSSService.getInstance().initialized("",new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        uploadLoginOthersUserPhoto(userPhoto);
                    } else {
                        loginView.loginComplete(null,isLoginOthers);
                    }
                }

                @Override
                public void onFail(Boolean result) {
                    // Retries with the same local path, which recurses until the count limit stops
                    // it.
                    initOSS(userPhoto);
                }
            });
        } else {
            loginView.loginComplete(null,isLoginOthers);
        }

    }

    private void uploadLoginOthersUserPhoto(final String userPhoto) {

        Loger.i(TAG,TAG + "start loging other:result-0:" + userPhoto);
        // The upload is started from the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UploadOSSService.getInstance().uploadUserHead(userPhoto,new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final String userphoto) {
                        if (!StringUtils.isBlank(userphoto)) {
                            // Storing the returned URL under "faceUrl" makes the login request
                            // below carry it. A blank result leaves the map as it is, and the
                            // login still goes ahead.
                            loginOtherInfo.put("faceUrl", userphoto);
                            Loger.i(TAG,TAG + "start login other:result-1:" + loginOtherInfo.keySet().toString());
                        }

                        // This request has its own callback, so neither the presenter's onStart
                        // (showLoading) nor its onSuccess runs for it.
                        MemberCenterService.getInstance().loginOthersService(loginOtherInfo,new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                Account account =  Account.objectFromData(result);
                                // The flag is read when the response arrives, so it follows
                                // whichever login call ran last.
                                if (isLoginOthers) {
                                    if (null != account && account.isSuccess()) {
                                        account.setIsThirdPartyLogin(true);
                                        if (!StringUtils.isBlank(userphoto)) {
                                            // Overwrites whatever face URL the server response
                                            // held with the uploaded one.
                                            account.setFaceUrl(userphoto);
                                        }
                                        loginView.loginComplete(account,isLoginOthers);
                                    } else {
                                        loginView.loginComplete(null,isLoginOthers);
                                    }
                                } else {
                                    if (null != account) {
                                        account.setIsThirdPartyLogin(false);
                                        loginView.loginComplete(account,isLoginOthers);
                                    }
                                }

                                loginView.hideLoading();
                            }

                            @Override
                            public void onFail(String result) {
                                // A failure here reports null without calling hideLoading.
                                loginView.loginComplete(null,isLoginOthers);
                            }

                        });
                    }

                    @Override
                    public void onFail(String result) {
                        loginView.loginComplete(null,isLoginOthers);
                    }
                });
            }
        });

    }



}
