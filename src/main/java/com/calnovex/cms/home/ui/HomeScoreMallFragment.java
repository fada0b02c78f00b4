/*
 * Hosts a points-mall web page inside a swipe-to-refresh container and links it to the app's
 * login, share and clipboard features. initViewsAndEvents registers for events, wires the web
 * clients and asks the presenter for the mall URL. getHomeMallUrl then loads that URL and installs
 * a CreditsListener on a static field of CreditActivity. The isRefreshing flag decides whether
 * loading shows the centre indicator or the swipe spinner, and mInited and mNetworkError decide in
 * onPageFinished whether the error layout replaces the page. Sticky events posted after a login
 * either reload the mall or redirect the web view that the login started from.
 */
package com.calnovex.cms.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseFragment;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.calnovex.cms.jifenMall.CreditPresenterIml;
import com.calnovex.cms.jifenMall.CreditView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.widget.ScrollWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeScoreMallFragment extends WebViewBaseFragment implements CreditView {

  /**
   * Holds the last URL given to the web view: first the "url" extra, then each non-blank URL
   * received in getHomeMallUrl.
   */
  private String m_url;
  @Bind(R.id.swiperefresh_webview) SwipeRefreshLayout swipeRefreshWebview;
  @Bind(R.id.fl_home_webview) FrameLayout flHomeWebview;
  @Bind(R.id.imgbtn_webview_back) ImageButton imgbtnWebviewBack;
  @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView proNewslist;
  @Bind(R.id.layout_error) LinearLayout layoutError;

  private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
  /**
   * Set by the first page finish that saw no network error, and while true onPageFinished hides
   * the error layout. Only a click on the error layout clears it.
   */
  private boolean mInited = false;
  /**
   * Set by onReceivedError for connect, timeout and host lookup failures, and keeps mInited false
   * so the error layout stays shown.
   */
  private boolean mNetworkError = false;
  private int theParentColumnId = 0;//父类栏目的id
  /**
   * Request code for the CreditActivity started from shouldOverrideUrlLoading.
   */
  private int RequestCode = 100;
  protected Boolean ifRefresh = true;
  /**
   * True while a swipe gesture started the current load, so progress shows in the swipe spinner
   * instead of the centre indicator.
   */
  private boolean isRefreshing = false;

  @Override protected void getBundleExtras(Bundle extras) {
    m_url = extras.getString("url");
    // Falls back to 0 when the extra is absent.
    theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.home_webview_fragment;
  }

  @Override public void showLoading() {
    // During a swipe refresh the spinner already shows progress, so the centre indicator stays
    // hidden.
    if (!isRefreshing) proNewslist.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    proNewslist.setVisibility(View.GONE);
  }

  @Override public void showException(String msg) {
    proNewslist.setVisibility(View.GONE);
  }

  @Override public void showNetError() {
    proNewslist.setVisibility(View.GONE);
  }

  @Override public void showError(String msg) {
    proNewslist.setVisibility(View.GONE);
  }

  @Override protected void onUserInvisible() {

  }

  @Override protected void onUserVisible() {

  }

  @Override protected void onFirstUserVisible() {
  }

  @Override public void onResume() {
    super.onResume();
    // ifRefreshWebView consumes a one-shot cache flag, so resuming the fragment reloads the mall
    // only when the cache holds "1" under that key.
    if (ifRefreshWebView()) {
      // A reload from resume is not a swipe, so the centre indicator is used.
      isRefreshing = false;
      getMalllUrlInfo();
    }

    // evaluateJavascript exists from API 19, and older versions run the same script through a
    // javascript: URL. Either way, the page's onDBNewOpenBack runs only if the page defines it.
    if (Build.VERSION.SDK_INT >= 19) {
      Loger.i("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
      webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}",
          new ValueCallback<String>() {
            @Override public void onReceiveValue(String value) {
            }
          });
    } else {
      Loger.i("HomeWebViewFragment", "HomeWebViewFragment-onResume-1");
      webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
    }
  }

  @Override protected void initViewsAndEvents() {
    super.initViewsAndEvents();
    // Registering delivers any sticky login events that were already posted. onDestroy
    // unregisters.
    EventBus.getDefault().register(this);
    webView.setWebViewClient(new HomeWebViewClient());
    webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
    webView.setWebChromeClient(new HomeWebChromeClient());
    // The web view must sit inside this container for showError to hide and show it along with the
    // container.
    flHomeWebview.addView(webView);

    creditPresenterIml = new CreditPresenterIml(this);
    creditPresenterIml.initialized();
    // Requests the mall URL only after the presenter is created and initialized, because
    // getMalllUrlInfo calls it.
    getMalllUrlInfo();

    swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Marks this load as swipe-driven, so onProgressChanged keeps the swipe spinner instead of
        // the centre indicator.
        isRefreshing = true;
        getMalllUrlInfo();
      }
    });
    // The scroll listener reads this tag as a Boolean string, so it must be set before the first
    // scroll. true matches the enabled refresh layout.
    swipeRefreshWebview.setTag(true);
    //设置监听
    webView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
      @Override public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
        Loger.i(TAG_LOG, TAG_LOG + "-ScrollWebView-y-" + y);
        // Pull-to-refresh is allowed only at the top of the page. Example: scrolling to y=120
        // while the tag is true disables the layout and sets the tag false, and returning to y=0
        // enables it again. The tag check avoids calling setEnabled on every scroll event.
        if (y == 0) {
          if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
            swipeRefreshWebview.setEnabled(true);
            swipeRefreshWebview.setTag(true);
          }
        } else {
          if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
            swipeRefreshWebview.setEnabled(false);
            swipeRefreshWebview.setTag(false);
          }
        }
      }
    });

    swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
        R.color.colorPrimary, R.color.colorPrimary);
  }

  @Override public void onStop() {
    swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    super.onStop();
  }

  private CreditPresenterIml creditPresenterIml;

  /**
   * Sends the user id as a string when logged in and an account exists, and null otherwise. For
   * example, uid 42 is sent as "42".
   */
  public void getMalllUrlInfo() {
    account = getAccountInfo();
    if (readApp.isLogins && account != null) {
      creditPresenterIml.getHomeMallUrl(account.getUid() + "", null);
    } else {
      creditPresenterIml.getHomeMallUrl(null, null);
    }
  }

  @Override public void getHomeMallUrl(String homeMallUrl) {

    // A blank URL leaves the current page and the credits listener as they are.
    if (StringUtils.isBlank(homeMallUrl))
      return;
      m_url = homeMallUrl;
      webView.loadUrl(null);
      webView.loadUrl(homeMallUrl);
      // Installs a fresh listener after every non-blank URL, replacing whatever
      // CreditActivity.creditsListener held.
      initCreditsListener();

  }

  /**
   * Sticky, so an event posted before registration still arrives. The event is removed after
   * handling whether or not isRefresh was set, so it is handled once.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void reload(MessageEvent.JiFenMallLoginMessageEvent event) {
    if (event.isRefresh) {
      isRefreshing = false;
      getMalllUrlInfo();
    }
    EventBus.getDefault().removeStickyEvent(event);
  }

  private WebView webViewCreditWebView;

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void refreshLoginInfo(MessageEvent.JiFenMallMessageEvent event) {
    Loger.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-0:" + event.redirectUrl);
    // The event is removed only after it was used. Without a non-blank URL and a web view saved by
    // onLoginClick, it stays stored as a sticky event.
    if (!StringUtils.isBlank(event.redirectUrl) && webViewCreditWebView != null) {
      webViewCreditWebView.loadUrl(event.redirectUrl);
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  /**
   * Reads the cache entry and then deletes it, so one call consumes the flag. Returns true only
   * for exactly "1"; null, blank or any other value gives false.
   */
  private boolean ifRefreshWebView() {
    String isRefresh = mCache.getAsString("score_mall_url_refresh");
    Loger.i(TAG_LOG, TAG_LOG+ "-ifRefreshWebView-isRefresh-" + isRefresh);
    mCache.remove("score_mall_url_refresh");
    if (!StringUtils.isBlank(isRefresh) && isRefresh.equals("1")) {
      return true;
    }else{
      return false;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The listener field is static and shared. It is cleared only if it is still the one this
    // fragment installed, so a listener set elsewhere afterwards survives.
    if (CreditActivity.creditsListener == mCreditsListener) {
      CreditActivity.creditsListener = null;
    }
  }

  /**
   * 显示网络出错视图
   */
  public void showError(boolean isShowError) {
    // The error layout and the web view container are always shown one at a time, never both.
    if (isShowError) {
      layoutError.setVisibility(View.VISIBLE);
      flHomeWebview.setVisibility(View.GONE);
    } else {
      layoutError.setVisibility(View.GONE);
      flHomeWebview.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({ R.id.imgbtn_webview_back, R.id.layout_error })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgbtn_webview_back:
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          imgbtnWebviewBack.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.layout_error:
        // Cancelling double-click operation
        if (!ViewUtil.isFastDoubleClick()) {
          // Resetting both flags lets the next onPageFinished mark the page as loaded again, and
          // the mall URL is requested anew.
          showError(false);
          mNetworkError = false;
          mInited = false;
          getMalllUrlInfo();
        }
        break;
    }
  }

  private CreditActivity.CreditsListener mCreditsListener;

  private void initCreditsListener() {
    // Assigned to both the static field and mCreditsListener, so onDestroy can tell whether the
    // static field still holds this instance.
    CreditActivity.creditsListener = mCreditsListener = new CreditActivity.CreditsListener() {
      @Override public void onShareClick(WebView webView, String shareUrl, String shareThumbnail,
          String shareTitle, String shareSubtitle) {
        String desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
        // The share text is a format string filled with the app name.
        desc = String.format(desc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));
        ShareAndBusnessUtils.getInstance(mContext).showShare(desc,shareTitle ,"",shareThumbnail,shareUrl,null);
      }

      @Override public void onLoginClick(WebView webViewCredit, String currentUrl) {
        Loger.i("initCreditsListener", "-initCreditsListener-" + currentUrl);
        // Saves the calling web view so refreshLoginInfo can load the post-login redirect URL into
        // it. The current URL travels to the login screen as "redirect".
        if (!readApp.isLogins) {
          webViewCreditWebView = webViewCredit;
          Intent intent = new Intent(mContext, NewLoginActivity.class);
          Bundle bundle = new Bundle();
          bundle.putBoolean("isMallCredit", true);
          bundle.putString("redirect", currentUrl);
          intent.putExtras(bundle);
          startActivity(intent);
        }
      }

      @Override public void onCopyCode(WebView webView, String code) {
        // Copies the code first, then shows a dialog that repeats the copied code.
        copy(code, mContext);
        new MaterialDialog.Builder(mContext).title(R.string.home_quan_title)
            .content(mContext.getString(R.string.home_quan_already_title) + code)
            .positiveText(R.string.base_yes)
            .negativeText(R.string.base_no)
            .show();
      }

      @Override public void onLocalRefresh(WebView mWebView, String credits) {
        Toast.makeText(mContext, mContext.getString(R.string.home_jifen_total_title) + credits, Toast.LENGTH_SHORT).show();
        Account account = getAccountInfo();
        // Shows the new credit total, then refreshes the user's base info when an account is
        // present. Without an account, only the toast appears.
        if (account != null) {
          JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid() + "");
        }
      }
    };
  }

  private class HomeWebChromeClient extends WebViewCustomChromeClient {
    private HomeWebChromeClient() {
      super(HomeScoreMallFragment.this);
    }

    @Override public void onProgressChanged(WebView view, int progress) {
      // At 100% both indicators are hidden, which ends a swipe refresh. Below 100, the centre
      // indicator shows only for non-swipe loads, and the swipe spinner is restarted if a swipe
      // load is running but the spinner was stopped.
      if (progress == 100) {
        proNewslist.setVisibility(View.GONE);
        swipeRefreshWebview.setRefreshing(false);
      } else {
        if (!isRefreshing) proNewslist.setVisibility(View.VISIBLE);
        if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
          swipeRefreshWebview.setRefreshing(true);
        }
      }
    }
  }

  /**
   * 链接中含有 dbnewopen 时在新的积分商城页面中打开
   */
  private class HomeWebViewClient extends WebViewClient {
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    /**
     * Taps on links and image links containing "dbnewopen" are consumed and open CreditActivity
     * with the marker replaced by "none". With a null hit result, the URL is loaded in the same
     * view. Other links and hit types return false and load normally.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      super.shouldOverrideUrlLoading(view, url);
      boolean flag = false;
      Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
      // The hit result comes from the fragment's own web view, not the view passed in, so it
      // reflects the last touch on that view.
      WebView.HitTestResult hit = webView.getHitTestResult();
      Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-hit-" + hit);
      if (null != hit) {
        int hitType = hit.getType();
        Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + hitType);
        if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
            || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
          if (url.contains("dbnewopen")) {
            Intent intent = new Intent();
            intent.setClass(activity, CreditActivity.class);
            // Example: a URL ending in "?dbnewopen" opens CreditActivity with a URL ending in
            // "?none".
            intent.putExtra("url", url.replace("dbnewopen", "none"));
            startActivityForResult(intent, RequestCode);
            flag = true;
          }
        }
      } else {
        view.loadUrl(url);
      }
      return flag;
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Any error shows the error layout, and only the three codes below also mark a network
      // error.
      showError(true);
      if (errorCode == -6 // ERROR_CONNECT 连接不到服务器
          || errorCode == -8 // ERROR_TIMEOUT 连接超时
          || errorCode == -2) { // ERROR_HOST_LOOKUP 找不到主机
        mNetworkError = true;
      }
      Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
    }

    @Override public void onPageFinished(WebView view, String url) {
      // On the first finish with no network error, mInited is set and the error layout is hidden.
      // After a connect, timeout or host lookup error, mInited stays false and the error layout
      // stays shown. Once mInited is set, every later finish hides the error layout.
      if (mInited == false && mNetworkError == false) {
        mInited = true;
      }
      if (mInited) {
        showError(false);
        // Ends the swipe state so later loads use the centre indicator.
        isRefreshing = false;
      } else {
        showError(true);
      }
    }
  }

  public class CreditJsInterface {
    @android.webkit.JavascriptInterface public void login() {
      Loger.e("CreditJsInterface", "login");
      if (readApp.isLogins && account != null) {
        if (CreditActivity.creditsListener != null) {
          // JavaScript bridge calls do not arrive on the UI thread, so the listener call is posted
          // to the web view.
          webView.post(new Runnable() {
            @Override public void run() {
              CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
            }
          });
        }
      } else {
        // Without a login or an account, this opens the login screen with the "isdetail" flag
        // rather than the mall flag that onLoginClick uses.
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isdetail", true);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
      }
    }

    @android.webkit.JavascriptInterface public void copyCode(String code) {
      Loger.e("CreditJsInterface", "copyCode");
    }

    @android.webkit.JavascriptInterface public void localRefresh(String credits) {
      Loger.e("CreditJsInterface", "localRefresh");
    }
  }

  public void copy(String content, Context context) {
    // 得到剪贴板管理器
    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The content is trimmed, so leading and trailing spaces are not copied.
    cmb.setText(content.trim());
  }
}
