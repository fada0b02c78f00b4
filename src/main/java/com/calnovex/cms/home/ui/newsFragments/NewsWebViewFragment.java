/*
 * Shows one column's web page in a WebView that is placed into a frame layout, with a progress bar
 * following page loading. The bundle supplies the column, parent id and start URL, and
 * initViewsAndEvents loads that URL. Taps on links are sorted by the custom client. Downloadable
 * files go to an outside viewer. A "checkuserlogin" link either opens login or pushes the user's
 * info into the page through JavaScript. Anchor links with http or https open in a separate web
 * activity, and other links load in place. The isLoginReturn flag carries a pending login across
 * the login activity, so onResume can post the info when the user comes back.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment extends WebViewBaseFragment {

    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    private Column currentColumn = null;//父级栏目
    private String theParentColumnName = "";//父级栏目名称
    protected int theParentColumnId = 0;//父级栏目id
    private String m_url;

    private boolean isLoginReturn = false;

    @Override
    protected void getBundleExtras(Bundle extras) {//获取数据
        // A "column" extra is required: currentColumn is dereferenced a few lines below, so a
        // bundle without it throws a NullPointerException.
        currentColumn = (Column) extras.getSerializable("column");
        // A missing key yields 0, which is also what getInt would return.
        theParentColumnId = extras.containsKey("theParentColumnID") ? extras.getInt("theParentColumnID") : 0;//父级栏目id
        m_url = extras.getString("URL");
        theParentColumnName = currentColumn.getColumnName();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_webview_fragment;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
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

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The clients are attached before loadUrl so that the first page's start and progress
        // events already drive proNewslist.
        webView.setWebViewClient(new NewsWebViewClient());//State接收者
        webView.setWebChromeClient(new NewsWebChromeClient());//WebChrome接受者
        flNewsWebview.addView(webView);
        webView.loadUrl(m_url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set when a checkuserlogin link sent the user to login. Clearing it here
        // stops later resumes from posting the info again.
        if (isLoginReturn){
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
    }

    //webView与js交互代码
    private void postUserInfoToHtml(){
        // A null account means nobody is logged in, so nothing is posted and the page is left as
        // it is.
        final Account account = getAccountInfo();
        if(account != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is also cleared here because shouldOverrideUrlLoading sets it to
                    // true and then calls this method directly when the user is already logged in.
                    isLoginReturn = false;
                    // The host is checked when the runnable runs, so the info only goes to a page
                    // whose host matches the column URL at that moment.
                    if (!isTrustedPage()) {
                        return;
                    }
                    SharedPreferences mPreferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // If no password is stored, "0" is sent.
                    String password = mPreferences.getString("password", "0"); //第二对参数是在无读取到数据时的默认返回值
                    // This calls the page's postUserInfo function with the account text wrapped in
                    // single quotes.
                    webView.loadUrl("javascript: postUserInfo('"+Account.getPostUserInfo(account,password)+"')");
                }
            });
        }
    }

    //当前页面与栏目地址同源时才允许传递用户信息
    private boolean isTrustedPage() {
        // The hosts are compared case-insensitively. For example, a column URL on host a.b and a
        // current page on host A.B give true. A different host, a null URL or a null host gives
        // false.
        String current = webView.getUrl();
        if (current == null || m_url == null) {
            return false;
        }
        String host = Uri.parse(m_url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    //私有子类
    private class NewsWebViewClient extends WebViewCustomClient {
        private NewsWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown on page start and hidden by NewsWebChromeClient once progress
            // reaches 100.
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        //打开网址事件监听
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The super call's return value is ignored, and only its side effects are kept.
            super.shouldOverrideUrlLoading(view, url);
            // A URL whose extension counts as a download is handed to another app through
            // ACTION_VIEW. The method then returns true, so the WebView does not load it.
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                NewsWebViewFragment.this.startActivity(intent);
            } else {
                //下面代码是去指定网址
                if (url.toLowerCase().startsWith("checkuserlogin")) {
                    // The flag is set before the branch. After login, onResume sees it. If the
                    // user is already logged in, the flag is cleared by postUserInfoToHtml's
                    // runnable.
                    isLoginReturn = true;
                    if(getAccountInfo() == null){
                        Intent intent = new Intent();
                        intent.setClass(NewsWebViewFragment.this.mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail",true);
                        intent.putExtras(bundle);
                        NewsWebViewFragment.this.startActivity(intent);
                    } else {
                        postUserInfoToHtml();
                    }
                    return true;
                }
                WebView.HitTestResult hit = webView.getHitTestResult();
                if (hit != null) {
                    int hitType = hit.getType();
                    Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + hitType);
                    // A link or image link with an http or https URL opens
                    // HomeServiceWebViewActivity, and this page stays where it is. An anchor with
                    // any other scheme is swallowed by the final return true.
                    if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        if (!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            intent.setClass(activity, HomeServiceWebViewActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        // With hit type 0 the URL is loaded explicitly. Both this branch and the
                        // no-hit branch below return false.
                        if (hitType == 0) {
                            view.loadUrl(url);
                        }
                        return false;
                    }
                } else {
                    view.loadUrl(url);
                    return false;
                }
            }
            return true;
        }
    }

    private class NewsWebChromeClient extends WebViewCustomChromeClient {
        private NewsWebChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // This is null-checked because unbind clears proNewslist, and progress callbacks may
            // still arrive after that.
            if (proNewslist != null) {
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
