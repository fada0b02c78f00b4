package com.pribevan.xsb.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.network.okhttp.SSLSocketManager;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.R2;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.presenter.SettingsWebPresenter;
import com.pribevan.xsb.settings.utils.NetGoUtilKt;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类说明：用户协议
 */
public class SettingWebActivity extends BaseActivity<SettingsWebPresenter> {
    /**
     * Intent extra key; initView reads it with LOAD_PRIVACY as the default, so an intent without
     * this extra shows the privacy branch.
     */
    public static final String LOAD_TYPE = "load_type";
    //加载协议
    public static final int LOAD_AGREEMENT = 0;
    //加载隐私政策
    public static final int LOAD_PRIVACY = 1;
    //版权声明
    public static final int LOAD_COPYRIGHT = 2;
    //用户使用许可协议
    public static final int LOAD_ACCOUNT_LICENSE = 3;
    /**
     * Assigned by SettingWebActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R2.id.webview)
    BaseWebView mWebView;
    @BindView(R2.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * group holds the error views; showError is the only place in this class that changes its
     * visibility.
     */
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.tvError)
    TextView tvError;
    /**
     * tvLoad gets a retry listener that calls getTenantConfig, for the agreement and privacy types
     * only.
     */
    @BindView(R2.id.tvLoad)
    TextView tvLoad;

    /**
     * Set in initView; getTenantConfig reads it both when building the request path and again on
     * the OkHttp callback thread to pick the JSON field.
     */
    public int loadType;

    public static void start(Context context, int loadType) {
        Intent pageIntent = new Intent();
        pageIntent.setClass(context, SettingWebActivity.class);
        pageIntent.putExtra(LOAD_TYPE, loadType);
        context.startActivity(pageIntent);
    }

    /**
     * Fetches the agreement or privacy text for the current tenant and renders it; the loading
     * dialog opened here is dismissed on each outcome branch in the callback.
     */
    public void getTenantConfig() {
        showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string), false);
        String tenantId = XSBCoreApplication.getInstance().getTENANT_ID();

        Uri uri = Uri.parse(XSBCoreApplication.getInstance().getBaseUrl());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path;
        // LOAD_AGREEMENT picks the agreement endpoint; every other type, LOAD_PRIVACY included,
        // uses the privacy endpoint.
        if (loadType == LOAD_AGREEMENT) {
            path = "/api/account/agreementDetail?tenantId=" + tenantId;
        } else {
            path = "/api/account/privacyPolicy?tenantId=" + tenantId;
        }

        // A new client is built on each call, so every retry from tvLoad creates its own client;
        // TLS settings come from SSLSocketManager.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketManager sslSocketManager = new SSLSocketManager();
        builder.sslSocketFactory(sslSocketManager.getSSLSocketFactory(), sslSocketManager.getX509TrustManager())
                .hostnameVerifier(sslSocketManager.getHostnameVerifier());
        // Lets OkHttp retry certain connection failures on its own before onFailure is reached.
        builder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();
        String url = scheme + "://" + host + path;
        Request request = new Request.Builder()
                .url(url)
                .build();
        LogUtils.logMessage("------------getTenantConfig-------->" + url);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why the view updates below go through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                disMissProgress();
                showError("网络请求失败，请重试");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only HTTP 200 counts as success; any other status, including other 2xx codes,
                // closes the response and ends in showError.
                if (response.code() == 200) {
                    String result = response.body().string();
                    JSONObject jsonO = JSON.parseObject(result);
                    // The body is read as a JSON object whose integer code is 0 on success and
                    // whose data object holds the text.
                    int code = jsonO.getInteger("code");
                    if (code == 0) {
                        JSONObject jsonObject = jsonO.getJSONObject("data");

                        String content = null;
                        // The key follows loadType: user_agreement for LOAD_AGREEMENT and
                        // privacy_policy for LOAD_PRIVACY. Any other type leaves content null, and
                        // the string concatenation below then embeds the text null.
                        if (loadType == LOAD_AGREEMENT) {
                            content = jsonObject.getString("user_agreement");

                        } else if (loadType == LOAD_PRIVACY) {
                            content = jsonObject.getString("privacy_policy");

                        }
                        // Copied into an effectively final local so the lambda can capture it.
                        String finalContent = content;
                        runOnUiThread(() -> {
                            disMissProgress();
                            // Wrapping the content in a div with word-break: break-all makes long
                            // unbroken strings wrap within the page width.
                            String data = "<div style=\"word-break: break-all;\">" + finalContent + "</div>";
                            mWebView.loadDataWithBaseURL(data, null, null);
                        });
                    } else {
                        showError("网络请求失败，请重试");
                    }
                } else {
                    response.close();
                    showError("网络请求失败，请重试");
                }
            }
        });
    }

    /**
     * Updates the views on the UI thread, so it may be called from OkHttp's worker thread. When
     * NetUtils reports no network, the text becomes a tap-to-retry prompt instead of msg.
     */
    public void showError(String msg) {
        runOnUiThread(() ->
        {
            disMissProgress();
            tvError.setText(!NetUtils.isNetworkAvailable(this) ? "当前网络不可用，点击重试" : msg);
            group.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The progress listener hides mProgressBar at 100 and otherwise shows it with the current
     * value: 40 shows the bar at 40, and 100 hides it.
     */
    @Override
    public void initView(SettingsWebPresenter presenter) {
        loadType = getIntent().getIntExtra(LOAD_TYPE, LOAD_PRIVACY);
        mWebView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            @Override
            public void onLoadUrlErrorCode(IBaseWebView webView, int errorCode) {
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView webView, String baseUrl) {
            }

            @Override
            public void onLoadUrlTitle(IBaseWebView webView, String title) {
            }

            @Override
            public void onLoadUrlProgress(IBaseWebView webView, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        switch (loadType){
            case LOAD_AGREEMENT:
            case LOAD_PRIVACY:
                titleView.setTitle(getString(loadType == LOAD_AGREEMENT ? R.string.settings_user_protocol : R.string.settings_user_privacy));
                // The listener is set before the first fetch, so a tap on tvLoad repeats the whole
                // getTenantConfig request.
                tvLoad.setOnClickListener(v -> getTenantConfig());
                getTenantConfig();
                break;
            case LOAD_COPYRIGHT:
            default:
                titleView.setTitle("版权声明");
                new Handler().postDelayed(() -> {
                    showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string), false);
                    NetGo.go(SettingsApplication.getApi().getCopyrightNotice(), copyRightBeans -> {
                        disMissProgress();
                        mWebView.loadDataWithBaseURL(null, copyRightBeans.copyright_notice, "text/html", "UTF-8", null);
                        return null;
                    }, (s, code) -> {
                        disMissProgress();
                        ToastUtils.showToast(SettingWebActivity.this, s);
                        return null;
                    });
                }, 400);
                break;
            case LOAD_ACCOUNT_LICENSE:
                titleView.setTitle(getString(R.string.settings_user_license));
                // The licence request also starts 400 ms later; its Kotlin callbacks return
                // Unit.INSTANCE to satisfy their function types.
                new Handler().postDelayed(() -> NetGoUtilKt.netGo(SettingsApplication.getApi().getAccountLicence(), response -> {
                    disMissProgress();
                    mWebView.loadDataWithBaseURL(null, response.getUrl(), "text/html", "UTF-8", null);
                    return Unit.INSTANCE;
                }, (s, code) -> {
                    ToastUtils.showMessage(this, s);
                    disMissProgress();
                    return Unit.INSTANCE;
                }), 400);
                break;
        }
    }

    /**
     * Returns false unconditionally to the base-class hook of this name.
     */
    @Override
    public boolean UMengPageAnalytics() {
        return false;
    }
}
