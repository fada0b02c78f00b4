/*
 * Hosts the store page in the YouzanBrowser taken from the parent fragment and loads the
 * youZanMallUrl string once the view exists. Store events are handled by subscribed callbacks. An
 * auth event logs a signed-in app user into the store, sends a signed-out user who must log in to
 * NewLoginActivity, or otherwise requests an initial token; each accepted reply becomes a
 * YouzanToken that is synced into the browser. When the login screen returns with code 17, a new
 * auth handler that always logs in is subscribed and the page reloads.
 */
package com.calnovex.cms.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.grrb.news.R;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.event.AbsStateEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.calnovex.cms.bean.YouZanBean;
import com.calnovex.cms.home.presenter.YouzanPresenterIml;
import com.calnovex.cms.home.view.YouZanView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.ToastUtils;

/**
 * 有赞商城
 */
public class YouZanWebViewFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mRefreshLayout;
    private YouzanBrowser mView;
    /**
     * Serves both as the request code and as the expected result code in onActivityResult.
     */
    static final int REQUEST_CODE_LOGIN = 17;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before setupYouzan and loadUrl, because both use mView and
        // setupViews is where it is assigned.
        setupViews(view);
        setupYouzan();
        String url = getResources().getString(R.string.youZanMallUrl);
        mView.loadUrl(url);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void setupViews(View contentView) {
        // mView comes from the parent's getWebView, and every store call below goes through it.
        mView = getWebView();
        mRefreshLayout = contentView.findViewById(R.id.swipe);
        // A refresh is handled by onRefresh, which reloads mView.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // 初始进入时没有登录
        mRefreshLayout.setEnabled(false);
    }



    private void setupYouzan() {

        // 绑定授权事件，会员登录时触发。这里演示的是 access token 方式的授权
        mView.subscribe(new AbsAuthEvent() {
            // The cases are checked in order. A user already signed in to the app is logged into
            // the store with their uid. Otherwise, if the store reports needLogin, the login
            // screen opens. Otherwise, an initial token is requested with the client id and secret
            // only.
            @Override
            public void call(View view, boolean needLogin) {

                //有赞商城登陆接口
                if (readApp.isLogins) {
                    YouZanView youzanView = new YouZanView() {
                        @Override
                        public void initTokenView(String msg) {
                        }

                        @Override
                        public void loginView(String msg) {
                            // A null reply does nothing; a reply counts as accepted only when it
                            // parses and its msg equals the success text, and otherwise a failure
                            // toast is shown.
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                YouZanBean yBean = youZanBean.objectFromData(msg);
                                if (yBean != null && yBean.getMsg().equals("登录成功")) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(yBean.getData().getAccess_token());
                                    //用户自己设置 COOKIE 的键值并覆盖之前 WebView 为这个域写入各 COOKIE
                                    token.setCookieValue(yBean.getData().getCookie_value());
                                    token.setCookieKey(yBean.getData().getCookie_key());
                                    // sync passes the access token and its cookie key and value to
                                    // the browser.
                                    mView.sync(token);
                                } else {
                                    ToastUtils.showShort(mContext, "有赞商城登录失败");
                                }
                            }
                        }
                    };
                    // The uid becomes a string by concatenation with an empty string; of the two
                    // callbacks on the view passed here, only loginView has a body.
                    new YouzanPresenterIml(mContext, this, youzanView).login(getResources().getString(R.string.youzanClientId),
                            getResources().getString(R.string.youzanClientSecret), getAccountInfo().getUid() + "");
                } else if (needLogin) {//登陆接口
                    //跳转到登录界面
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    // The login screen receives isYouzanLogin and isYouzanFrom set to true, and
                    // its result returns to onActivityResult under REQUEST_CODE_LOGIN.
                    bundle.putBoolean("isYouzanLogin", true);
                    bundle.putBoolean("isYouzanFrom", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                } else {
                    YouZanView youzanView = new YouZanView() {
                        @Override
                        public void initTokenView(String msg) {
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                YouZanBean yBean = youZanBean.objectFromData(msg);
                                // This branch expects the text success rather than the login
                                // branch's text, and any other reply is dropped without a toast.
                                if (yBean != null && yBean.getMsg().equals("success")) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(yBean.getData().getAccess_token());
                                    //用户自己设置 COOKIE 的键值并覆盖之前 WebView 为这个域写入各 COOKIE
                                    token.setCookieValue(yBean.getData().getCookie_value());
                                    token.setCookieKey(yBean.getData().getCookie_key());
                                    mView.sync(token);

                                }
                            }
                        }

                        @Override
                        public void loginView(String msg) {

                        }
                    };
                    YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youzanView);
                    youzanPresenterIml.initToken(getResources().
                                    getString(R.string.youzanClientId),
                            getResources().
                                    getString(R.string.youzanClientSecret));
                }
            }
        });
        // 绑定调起原生页面事件，商品详情中点击购买按钮时触发
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(View view, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Starts the intent the browser supplies with the browser's own request code; if
                // no activity matches, ActivityNotFoundException propagates to the caller, as the
                // signature declares.
                startActivityForResult(intent, requestCode);
            }
        });
        // 绑定页面状态事件，状态：开始加载、加载完成、错误
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(View view) {
                // Any page-state event stops the refresh spinner and enables pull to refresh,
                // which setupViews left disabled.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });

        // 绑定分享事件
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(View view, GoodsShareModel data) {
                String content = data.getDesc() + data.getLink();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Sent as plain-text ACTION_SEND, with the title as subject.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    @Override
    protected int getWebViewId() {
        // Id of the browser view inside fragment_youzan.
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public void onRefresh() {
        // Reloads the current page rather than the starting store URL.
        mView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 17, so the login screen has to finish with result code 17; a
        // cancelled login or any other result does nothing.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == REQUEST_CODE_LOGIN) {
            // Subscribes a new auth handler that logs in on every auth event, without the
            // signed-in and needLogin checks used in setupYouzan.
            mView.subscribe(new AbsAuthEvent() {
                @Override
                public void call(View view, boolean needLogin) {
                    YouZanView youzanView = new YouZanView() {
                        @Override
                        public void initTokenView(String msg) {

                        }

                        @Override
                        public void loginView(String msg) {
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                YouZanBean yBean = youZanBean.objectFromData(msg);
                                if (yBean != null && yBean.getMsg().equals("登录成功")) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(yBean.getData().getAccess_token());
                                    //用户自己设置 COOKIE 的键值并覆盖之前 WebView 为这个域写入各 COOKIE
                                    token.setCookieValue(yBean.getData().getCookie_value());
                                    token.setCookieKey(yBean.getData().getCookie_key());
                                    mView.sync(token);
                                } else {
                                    ToastUtils.showShort(mContext, "有赞商城登录失败");
                                }
                            }
                        }
                    };
                    new YouzanPresenterIml(mContext, this, youzanView).login(getResources().getString(R.string.youzanClientId),
                            getResources().getString(R.string.youzanClientSecret), getAccountInfo().getUid() + "");
                }
            });
            // The reload comes after the subscribe call, so the new handler is in place before the
            // page loads again.
            mView.reload();
        }
    }


    /**
     * Loading, error and network callbacks have empty bodies; outcomes appear only as toasts and
     * token syncs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

}
