/*
 * Holds an Android Service that does no work of its own, together with a nested activity that
 * shows a linked article or ad page in a com.tencent.smtt WebView, with bottom-bar actions for
 * collecting, praising, sharing and commenting. The activity reads the article ID, URL, title and
 * counts from its extras. initView builds the WebView and sets which bars are visible; initData
 * restores the locally stored collect and praise state, and loadData fetches stats through
 * NewsDetailPresenter and loads the URL. The WebView client switches between the content and error
 * layouts, routes each navigation by URL kind, and talks to the page by running javascript: URLs.
 * The activity starts the outer service when it builds its views and stops it on destroy, and a
 * background thread logs the time until the first page finishes.
 */
package com.calnovex.cms.newsdetail;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.CommentNewsDetailBaseActivity;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.newsdetail.p.NewsDetailPresenter;
import com.calnovex.cms.newsdetail.v.INewsDetailView;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only logs start requests; whether it is running follows the detail activity, which starts it in
 * initView and stops it in onDestroy.
 */
public class LinkAndAdvDetailService extends Service {

    public LinkAndAdvDetailService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, which loses nothing because the service holds no work.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService callers get no binder; the service is used only through
        // startService and stopService.
        return null;
    }


    /**
     * 点赞
     */
    private static String getPriseUrl() {
        // Praise events and read events both post to this one endpoint; the eventType field built
        // by getPriseMap tells them apart.
        return  "http://203.0.113.10/api/" + "event";
    }

    /**
     * Builds the raw form-field map for that endpoint. sid comes from a string resource, so each
     * build's resources decide it. type is always "0". eventType is "2" when priseOperator sends a
     * praise and "0" when markReadStatus records a read.
     */
    private static HashMap getPriseMap(String newsId, String eventType) {
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", eventType); //0：阅读，2：点赞
        return priseMap;
    }

    /**
     * Static, so every activity instance shares it and the last initView to run wins. It stays 0
     * until read from preferences and is passed as the user ID in collectArticle requests.
     */
    private static int uid = 0;

    /**
     * A static nested class, so it holds no reference to a service instance. It implements
     * INewsDetailView for presenter callbacks, View.OnTouchListener for touches on the WebView,
     * and CallBackListener for the collect requests it sends as their listener.
     */
    public static class LinkNewsDetailActivity extends CommentNewsDetailBaseActivity implements INewsDetailView, View.OnTouchListener, CallBackListener {
        // 文章类型标签
        public static final String CommonArticleType = "63"; // 资讯
        public static final String ActivityArticleType = "64"; // 活动
        public static final String FoodArticleType = "65"; // 美食
        public static final String VoteArticleType = "69"; // 投票
        public static final String ScoreArticleType = "70";
        private static final String APP_CACHE_DIRNAME = "/webcache"; // Web缓存目录
        public static int fontSizeZoomRange = 5;
        private static final int M_ZOOM_RANGE = 5;

        private static String TEMPLATE_URL = "";
        @Bind(R.id.avloadingprogressbar)
        AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.layout_praise)
        public LinearLayout layoutPraise;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.img_back)
        ImageView img_back;
        @Bind(R.id.img_right_submit)
        ImageView img_right_submit;
        @Bind(R.id.linear_btn_detail_share)
        LinearLayout img_btn_detail_share;
        @Bind(R.id.relative_comment_see_selector)
        RelativeLayout relative_comment_see_selector;
        @Bind(R.id.linear_comment_viewer)
        LinearLayout linear_comment_viewer;
        @Bind(R.id.linear_selector_comment_back)
        LinearLayout linear_selector_comment_back;
        @Bind(R.id.linear_edt_topic_input_topic)
        LinearLayout linear_edt_topic_input_topic;


        @Bind(R.id.content_botom)
        LinearLayout content_botom;
        /**
         * Not bound by ButterKnife; initView looks it up directly and hides it.
         */
        private LinearLayout ll_detail_bottom;

        private boolean mIsErrorPage;

        /**
         * Created in initWebView and added to mLayoutNewDetal. onDestroy sets it to null after
         * destroying it, which is why several helpers null-check it before running JavaScript.
         */
        private WebView mWebView;

        /**
         * 相关推荐的信息列表
         */
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();

        public String articleType; //文章类型
        /**
         * Set from the local praise store in initData and by the praise callbacks. While it is
         * true, the praise click sends no further request.
         */
        private boolean isPrise = false;
        /**
         * Baseline count taken from the extras. initData shows one more than this when the article
         * is already praised locally, and the praise callbacks increment it when the server gives
         * no usable count.
         */
        private int countPraise = 0;
        private int countComment = 0;
        /**
         * Starts as "0", is replaced by the int extra "news_id" and may be overridden by a magic
         * window ID. It is used as a string key for the local stores and parsed to an int for
         * server calls.
         */
        private String newsID = "0";
        /**
         * A value of 1 makes initView hide the comment button and the comment count.
         */
        private int discussClosed = 0;
        private boolean isRelatedArticle;//是否是相关推荐
        /**
         * Set by showError and cleared by the retry click.
         */
        private boolean isError = false;

        private NewsDetailPresenter presenter;
        private NewsDetailResponse newsDetailResponse;

        private String newsTitle;
        private String newsAbstract;
        private String newsUrl;
        private String leftImageUrl;
        public String columnFullName;
        private int contentSize;

        @OnClick({R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.lldetail_back,
                R.id.img_btn_comment_publish, R.id.layout_error, R.id.img_left_navagation_back, R.id.img_btn_commont_viewer, R.id.linear_edt_topic_input_topic})
        public void onClick(View v) {
            // Every bound click lands here. Each case first runs ViewUtil.isFastDoubleClick, so
            // rapid repeats are dropped even beyond ButterKnife's own debounce.
            switch (v.getId()) {
                case R.id.img_left_navagation_back:
                    if (!ViewUtil.isFastDoubleClick()) {
                        finish();
                    }
                    break;
                case R.id.lldetail_back:
                    if (!ViewUtil.isFastDoubleClick()) {
                        finish();
                    }
                    break;
                case R.id.img_btn_detail_collect:
                    // Collecting needs both the login flag and a stored account; when either is
                    // missing, the login screen opens instead. The local store and buttons update
                    // before the remote call, and this activity's empty onSuccess and onFail
                    // ignore the remote result.
                    if (readApp.isLogins && getAccountInfo() != null) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            collectOperator(true);
                            MemberCenterService
                                    .getInstance()
                                    .collectArticle(Integer.valueOf(newsID), uid,
                                            1, this);
                            Log.e("aaaaa", "收藏");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, NewLoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (readApp.isLogins && getAccountInfo() != null) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            collectOperator(false);
                            MemberCenterService
                                    .getInstance()
                                    .collectArticle(Integer.valueOf(newsID), uid,
                                            0, this);
                            CollectProviderManager.getInstance().deleteNews(String.valueOf(newsID));
                            Log.e("aaaaa", "取消收藏");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, NewLoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_detail_praise:
                    // The !isPrise check means an already praised article sends no second request
                    // from this button.
                    if (!ViewUtil.isFastDoubleClick() && !isPrise) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (!ViewUtil.isFastDoubleClick()) {
                        // priseOperator(false) only shows an "already praised" toast and sends
                        // nothing.
                        priseOperator(false);
                    }
                    break;
                case R.id.img_btn_comment_publish:
                    if (!ViewUtil.isFastDoubleClick()) {
                        gotoCommentActivity(true);
                    }
                    break;
                case R.id.linear_edt_topic_input_topic:
                    if (!ViewUtil.isFastDoubleClick()) {
                        CommentDialog();
                    }
                    break;
                case R.id.layout_error:
                    if (!ViewUtil.isFastDoubleClick()) {
                        // Both flags are reset before reloading so that onPageFinished can judge
                        // the retry fresh. Without this, a stale mInited would show the content
                        // layout even if the reload failed.
                        mNetworkError = false;
                        mInited = false;
                        setLoading(true);
                        isError = false;
                        layoutError.setVisibility(View.GONE);
                        loadData();
                    }
                    break;
                case R.id.img_btn_commont_viewer:
                    if (!ViewUtil.isFastDoubleClick()) {
                        // There is no break here, so control falls into default, which only
                        // breaks.
                        gotoCommentActivity(true);
                    }
                default:
                    break;
            }
        }

        /**
         * Opens the comment bottom sheet, or routes the user to login or phone binding first,
         * depending on the guest-comment config and the account state.
         */
        private void CommentDialog() {
            //访客评论
            if (getResources().getBoolean(R.bool.is_guest_comment)) {
                // Loads the sheet with this article's parsed ID, its title and the prompt text
                // from resources before showing it.
                setCommitData(0, Integer.parseInt(newsID), newsTitle, mContext.getResources().getString(R.string.speak_more), 0, 3);
                showCommentComit(false);
                mMyBottomSheetDialog.show();
            } else {
                Intent intent3 = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and a blank mobile number must bind a
                    // phone first, but only when the isMustBingPhone resource is "1".
                    if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent3.putExtras(bundle);
                        intent3.setClass(mContext, NewRegisterActivity2.class);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        setCommitData(0, Integer.parseInt(newsID), newsTitle, mContext.getResources().getString(R.string.speak_more), 0, 3);
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                        // The return is needed because intent3 has no target class in this branch;
                        // falling through would call startActivity with an empty Intent.
                        return;
                    }
                } else {
                    intent3.setClass(mContext, NewLoginActivity.class);
                }
                // Reached only in the phone-binding or not-logged-in branches, both of which set a
                // target class.
                startActivity(intent3);
            }
        }

        @Override
        public void setLoading(boolean isLoading) {
            // Driven both by the WebView's progress callback and by initData and the retry click.
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isShow, Throwable t) {
            // The Throwable is ignored; only the visibility of the error layout changes.
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void refreshView(Object object) {
        }

        @Override
        public void onItemClick(View view) {
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {
            // Tied to the swipe-back gesture enabled in initView; a swipe closes the screen.
            finish();
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(this, msg);
        }

        /**
         * Has the same three-way routing as CommentDialog, but always starts an activity. Guest
         * mode and a logged-in user who passes the phone check go to CommentActivity; a user
         * without a bound phone goes to NewRegisterActivity2; a user who is not logged in goes to
         * the login screen.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent commentIntentViewer = new Intent();
            //访客评论
            if (getResources().getBoolean(R.bool.is_guest_comment)) {
                commentIntentViewer.setClass(mContext, CommentActivity.class);
                Bundle bundleVier = new Bundle();
                bundleVier.putBoolean("isInput", isInput);
                // The newsid extra is added only when newsID parses as an int. For example, "abc"
                // is skipped silently and CommentActivity receives no newsid key.
                if (newsID != null && !newsID.equalsIgnoreCase("null") && !"".equals(newsID)) {
                    try {
                        bundleVier.putInt("newsid", Integer.parseInt(newsID));
                    } catch (Exception e) {
                    }
                }
                bundleVier.putString("topic", newsTitle);
                bundleVier.putInt("sourceType", 0);
                bundleVier.putString("columnFullName", columnFullName);
                try {
                    // The same rule applies to articleType: a non-numeric value leaves the key out
                    // instead of failing.
                    bundleVier.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception e) {
                }
                commentIntentViewer.putExtras(bundleVier);
            } else if (readApp.isLogins) {
                if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    commentIntentViewer.putExtras(bundle);
                    commentIntentViewer.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    commentIntentViewer.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    if (newsID != null && !newsID.equalsIgnoreCase("null") && !"".equals(newsID)) {
                        try {
                            bundleVier.putInt("newsid", Integer.parseInt(newsID));
                        } catch (Exception e) {
                        }
                    }
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putString("columnFullName", columnFullName);
                    try {
                        bundleVier.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    commentIntentViewer.putExtras(bundleVier);
                }
            } else {
                // The isdetail and isRedirectLogin flags are passed to the login screen along with
                // a toast telling the user to log in.
                commentIntentViewer.setClass(mContext, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                commentIntentViewer.putExtras(bundle);
                ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
            }
            // Every branch above sets a target class, so this launch always has a destination.
            startActivity(commentIntentViewer);
        }

        private void initWindows() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lay out behind the status bar and draw its background in the theme color
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
            }
        }

        @Override
        protected boolean toggleOverridePendingTransitionStart() {
            return false;
        }

        @Override
        protected boolean toggleOverridePendingTransitionFinish() {
            return false;
        }

        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        protected void initView() {
            // Looked up directly rather than bound, then hidden so this link page shows no
            // standard detail bottom bar.
            ll_detail_bottom = findViewById(R.id.ll_detail_bottom);
            ll_detail_bottom.setVisibility(View.GONE);
            Log.e("链接隐藏", "");
            SharedPreferences sharedPreference = getSharedPreferences("login",
                    Context.MODE_PRIVATE);
            // Reads the logged-in user ID from the "login" preferences, or 0 when absent, into the
            // shared static uid used by collect requests.
            uid = sharedPreference.getInt("userUid", 0);
            setSwipeBackEnable(true);
            // Paired with stopService in onDestroy, so the service runs only while a detail screen
            // exists.
            startService(new Intent(this, LinkAndAdvDetailService.class));
            img_back.setVisibility(View.GONE);
            img_btn_detail_share.setVisibility(View.GONE);
            relative_comment_see_selector.setVisibility(View.GONE);
            linear_edt_topic_input_topic.setVisibility(View.VISIBLE);
            linear_comment_viewer.setVisibility(View.VISIBLE);
            img_right_submit.setVisibility(View.VISIBLE);
            Glide.with(this).load("").transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_title_share).into(img_right_submit);
            // Tapping the right-hand title icon opens the share sheet built by shareShow.
            img_right_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow();
                }
            });
            // A closed discussion hides the comment button and count with INVISIBLE, which keeps
            // their space in the layout.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                // The comment count shows only when the isShowDiscussCount resource is "1".
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else commentNumTV.setVisibility(View.GONE);
            }
            // Article type "8" hides the bottom input, the praise layout and the comment controls,
            // overriding the discussion check above.
            if ("8".equalsIgnoreCase(articleType)) {
                content_botom.setVisibility(View.GONE);
                layoutPraise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                layoutPraise.setVisibility(View.VISIBLE);
            }
            // Paired with unregister in onDestroy. Registration works because getData carries the
            // @Subscribe annotation that EventBus requires of every subscriber.
            EventBus.getDefault().register(this);
            // initWebView must run before addView because it creates the mWebView that is added.
            initWebView();
            mLayoutNewDetal.addView(mWebView);
        }

        private void initWebView() {
            mWebView = new WebView(this);
            // The touch listener clears isFirstLoadUrl on the first finger-down, which changes how
            // shouldOverrideUrlLoading routes later links.
            mWebView.setOnTouchListener(this);
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            mWebView.setScrollbarFadingEnabled(false);
            WebSettings.ZoomDensity zoomDensity;
            // Maps screen density to a default zoom: high density uses FAR, medium uses MEDIUM,
            // low uses CLOSE, and any other density falls back to MEDIUM.
            switch (getResources().getDisplayMetrics().densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                default:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            }
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript must stay enabled because the activity drives the page through
            // javascript: URLs such as postUserInfo and updatePraiseCount.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            // Creates the cookie sync manager before syncing; sync on an instance that was never
            // created would fail.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            // Pages loaded from file URLs may not read other files or other origins, even though
            // file access itself is allowed above.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 设置DOM Storage缓存
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content in compatibility mode
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // 设置Database 缓存
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // The database and app-cache paths both point to a "webcache" folder under the app's
            // private files directory.
            String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
            Log.i("cachePath", cacheDirPath);
            webSettings.setDatabasePath(cacheDirPath);
            webSettings.setAppCachePath(cacheDirPath);
            webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
            // App cache is turned off for a non-null URL that lacks the fixed marker substring. A
            // null URL, or one containing the marker, gets app cache turned on.
            if (newsUrl != null && !newsUrl.contains("newaircloud")) {
                webSettings.setAppCacheEnabled(false);
            } else {
                webSettings.setAppCacheEnabled(true);
            }
            // This later call overrides the ON_DEMAND set earlier, so the plugin state ends as ON.
            webSettings.setPluginState(WebSettings.PluginState.ON);
            mWebView.setScrollbarFadingEnabled(false);
            webSettings.setSaveFormData(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setUseWideViewPort(true);
            String ua = mWebView.getSettings().getUserAgentString();
            // Appends " xkyApp" to the default user agent, so the served page sees that suffix in
            // every request header.
            webSettings.setUserAgentString(ua + " xkyApp");
            Loger.i(TAG_LOG, TAG_LOG + "-userAgent-" + ua + " xkyApp");
            mWebView.setWebChromeClient(new WebViewCustomChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only 100 hides the spinner; any lower value shows it again, so each new
                    // navigation or redirect brings the spinner back.
                    if (newProgress == 100) {
                        setLoading(false);
                    } else {
                        setLoading(true);
                    }
                }
            });
            mWebView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // The error layout appears at once for any error. The three network codes
                    // additionally set mNetworkError, which stops onPageFinished from marking the
                    // page as loaded.
                    showError();
                    //-2  host lookup failed
                    //-6  error connecting to server
                    //-8  connection timed out
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        mNetworkError = true;
                    }
                    Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Cancelling aborts the load on any certificate error, so such a page never
                    // shows.
                    sslErrorHandler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Stops the load timer started in onCreate; the logged elapsed time therefore
                    // ends at the first page finish.
                    pause();

                    // mInited becomes true only on the first finish without a network error, and
                    // then stays true for later pages until the retry click resets it.
                    if (!mInited && !mNetworkError) {
                        mInited = true;
                    }

                    try {
                        // For example, after a host lookup failure (-2), onReceivedError sets
                        // mNetworkError, so here mInited is still false and the error layout is
                        // shown again.
                        if (mInited) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            mWebView.setVisibility(View.VISIBLE);
                            showContentLayout(true);

                        } else {
                            showError();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Loger.e("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    // A blank URL skips every branch and reaches the final return true, which
                    // blocks the navigation.
                    if (!StringUtils.isBlank(url)) {
                        //可下载的文件地址交给外部应用打开
                        if (!StringUtils.isBlank(url) && (VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url)))) {
                            Log.e("123", "-------------------------------ccc");
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        }
                        //浏览外部网址
                        else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {

                            if (isFirstLoadUrl) {
                                Log.e("123", "-------------------------------111");
                                Account account = getAccountInfo();
                                if (account != null) {
                                    if (!url.contains("?")) {
                                        url += "?";
                                    }
                                    url += "&uid=" + account.getUid();
                                }
                                mWebView.loadUrl(url);

                            } else {
                                isLoginReturn = false;
                                // After the user has touched the page, a link loads in place only
                                // when it contains xky_newpage=0; any other link opens in a new
                                // LinkWebViewActivity with this article's title.
                                if (url.contains("xky_newpage=0")) {
                                    Log.e("123", "-------------------------------bbb");
                                    mWebView.loadUrl(url);
                                } else {
                                    Log.e("123", "-------------------------------333");
                                    Intent intent = new Intent(LinkNewsDetailActivity.this, LinkWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("title", newsTitle);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }
                            // Returning true cancels the WebView's own navigation; the loadUrl or
                            // activity launch above is the only load that happens.
                            return true;
                        }
                        //检测登陆
                        else if (url.toLowerCase().startsWith("checkuserlogin")) {
                            if (getAccountInfo() == null) {
                                Log.e("123", "-------------------------------444");
                                isLoginReturn = true;
                                Intent intent = new Intent();
                                intent.setClass(LinkNewsDetailActivity.this.mContext, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Log.e("123", "-------------------------------aaa");
                                isFirstLoadUrl = true;
                                isLoginReturn = true;
                                postUserInfoToHtml();
                            }
                            Loger.e("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                            return true;
                        }
                        // Any other non-blank scheme returns false, so the WebView handles it
                        // itself.
                        return false;
                    }

                    // 空地址直接拦截
                    return true;
                }
            });
        }

        /**
         * Hides both the WebView and its container. The retry click and a later successful
         * onPageFinished bring them back.
         */
        public void showError() {
            isError = true;
            layoutError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Completes the checkuserlogin flow: after returning from the login screen, the page
            // receives the user info once.
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            }
            // This assumes initView has already created mWebView; it would be null only after
            // onDestroy.
            mWebView.onResume();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        protected void initData() {
            // 是否收藏
            setLoading(true);
            // Collect and praise states come from local stores keyed by the newsID string, not
            // from the server.
            boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
            showCollectBtn(isCollect);
            //是否点赞
            isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
            showPriseBtn(isPrise);
            // For example, with countPraise 10 and a locally stored praise, the label shows "11";
            // without a stored praise, it shows "10".
            praiseNumTV.setText(isPrise ? "" + (countPraise + 1) : "" + countPraise);
            // Points are submitted only when newsID parses; a parse failure is swallowed.
            if (newsID != null && !newsID.equalsIgnoreCase("null") && !"".equals(newsID)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsID));
                } catch (Exception e) {
                }
            }
            markReadStatus();
            loadData();
            // With a count of 0, the label keeps the text it already has in the layout.
            if (countComment > 0) {
                commentNumTV.setText("" + countComment);
            }
        }

        public boolean isLoginReturn = false;

        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            // The presenter's result replaces both counts taken from the extras; a null bean
            // leaves them unchanged.
            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        /**
         * Calls the page's updatePraiseCount function; for example, 12 becomes
         * "javascript:updatePraiseCount('12')". Nothing is sent once mWebView has been destroyed.
         */
        private void updatePraiseCount(int count) {
            String baseJS = "javascript:" + "updatePraiseCount" + "('" + count + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }
        }

        private void updateReadCount(int count) {
            String baseJS = "javascript:" + "updateReadCount" + "('" + count + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_ad;
        }

        @Override
        protected void getCommentBundleExtras(Bundle extras) {

        }

        /**
         * A missing int extra reads as 0, so an absent news_id yields newsID "0".
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                countPraise = extras.getInt("countPraise");
                countComment = extras.getInt("countComment");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                newsID = "" + extras.getInt("news_id");
                leftImageUrl = extras.getString("leftImageUrl");
                discussClosed = extras.getInt("discussClosed");
                articleType = extras.getString("article_type");
                columnFullName = extras.getString("columnFullName");
                // A missing, empty or "null" type falls back to "3", which shareShow treats as a
                // shareable link type.
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(3);
                }
                String magicParamsID = extras.getString("magic_window_id");
                // A non-empty magic window ID replaces the numeric ID as a string, so newsID may
                // then be non-numeric.
                if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                    newsID = magicParamsID;
                }
                newsUrl = extras.getString("newsLink");
                // isFirstLoadUrl is reset so that the first page's redirects get the uid appended
                // again.
                isFirstLoadUrl = true;
                Loger.e("newsUrl", newsUrl + "");
            }
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        private void setDefaultContentSize() {
            String fontSize = ACache.get(this).getAsString("detailFontSize");
            if (fontSize != null && !"".equalsIgnoreCase(fontSize) && !"null".equalsIgnoreCase(fontSize)) {
                contentSize = Integer.parseInt(fontSize);
            } else {
                contentSize = 0;
            }
            changeDefaultFontSize(contentSize);
        }

        private void changeDefaultFontSize(int firstLevelSize) {
            String baseJS = "javascript:" + "changeFontSize" + "('" + firstLevelSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }
        }

        /**
         * 加载数据的方法。
         */
        public void loadData() {
            // The presenter is created once, so stats are fetched only on the first call; a retry
            // through the error layout only reloads the URL.
            if (presenter == null) {
                presenter = new NewsDetailPresenter();
                presenter.setView(this);
                presenter.getArticleStatCount(newsID);
            }
            // If the newsLink extra was absent, newsUrl is null here.
            mWebView.loadUrl(newsUrl);
        }

        public void collectOperator(boolean isCollect) {
            Log.e("收藏", "" + isCollect);
            if (isCollect) {
                // The return value of saveNews decides both the button state and the toast text; a
                // failed save shows the collect_cancle message.
                boolean isSuccess = CollectProviderManager.getInstance().saveNews(newsTitle, leftImageUrl, "" + newsID, articleType, newsUrl);
                showCollectBtn(isSuccess);
                ToastUtils.showShort(mContext, isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));
                DataAnalysisService.getInstance();
                // The analytics event is sent whether or not the local save succeeded.
                DataAnalysisService.ArticalCollectedEvent(columnFullName, "" + newsID);
            } else {
                boolean isSuccess = CollectProviderManager.getInstance().deleteNews("" + newsID);
                // If the delete fails, the button stays in the collected state.
                showCollectBtn(!isSuccess);
                ToastUtils.showShort(mContext, getResources().getString(R.string.collect_cancle));
            }
        }

        /**
         * Exactly one button of the pair is visible: true shows the cancel-collect button and
         * false shows the collect button.
         */
        public void showCollectBtn(boolean isShow) {
            collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        public void priseOperator(boolean isPrises) {
            if (isPrises) {
                // Sends eventType "2" to the shared event endpoint; the callbacks below update the
                // local store and the label.
                BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + newsID, "2"), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Loger.i("AAA", "prise-onSuccess:" + result);
                        isPrise = PriseProviderManager.getInstance().saveNews("" + newsID);
                        showPriseBtn(isPrise);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                        if (result != null && !result.equals("")) {
                            try {
                                // A count parsed from a JSON result is preferred over the local
                                // value. Unparseable JSON falls back to incrementing the local
                                // count.
                                int countPraise = new JSONObject(result).getInt("countPraise");
                                praiseNumTV.setText("" + countPraise);
                            } catch (JSONException e) {
                                praiseNumTV.setText("" + (++countPraise));
                            }
                        } else {
                            praiseNumTV.setText("" + (++countPraise));
                            // The page is told the new count only in this empty-result branch.
                            updatePraiseCount(countPraise);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        Loger.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + result);
                        // A failed request is still recorded locally as a praise and shown as a
                        // success, with the count incremented.
                        isPrise = PriseProviderManager.getInstance().saveNews("" + newsID);
                        showPriseBtn(isPrise);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText("" + (++countPraise));
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "您已经点过赞了");
            }
        }

        public void showPriseBtn(boolean isShow) {
            praiseBtn.setVisibility(View.GONE);
            praiseCancleBtn.setVisibility(View.GONE);
        }

        //分享功能
        public void shareShow() {
            // The share URL is set only for types 8 and 3; any other numeric type shares an empty
            // URL.
            String url = "";
            if (8 == Integer.parseInt(articleType)) {
                url = newsUrl;
            } else if (3 == Integer.parseInt(articleType)) {
                url = newsUrl;
            }
            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                // A missing title falls back to the title of the page currently loaded in the
                // WebView.
                newsTitle = mWebView.getTitle();
            }
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                // A missing abstract is built from three resource strings around the app name.
                newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
            }
            ShareInfoBean shareInfoBean = new ShareInfoBean();
            shareInfoBean.articleTitle = newsTitle;
            shareInfoBean.articleDesc = newsAbstract;
            shareInfoBean.imageUrl = leftImageUrl;
            shareInfoBean.url = url;
            shareInfoBean.articleID = newsID;
            UmengShareUtils.getInstance().shareTo(this, shareInfoBean);
        }

        private void markReadStatus() {
            // Runs only when ReadStatusHelper reports read-status marking. It sends a read event
            // with no callback, so its result is ignored, and then records the ID locally.
            if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                if (newsID != null && !newsID.equalsIgnoreCase("null") && !"".equals(newsID)) {
                    try {
                        BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + newsID, "0"), null);
                        ReadStatusHelper.newsRead(mContext, Integer.parseInt(newsID));
                    } catch (Exception e) {
                    }
                }
            }

        }


        @Override
        protected void onDestroy() {

            super.onDestroy();
            // Stops the timer thread's loop in case no page ever finished.
            pause();

            if (mLayoutNewDetal != null) {
                // The WebView is detached from its parent before being destroyed, and the field is
                // then nulled so that later JavaScript helpers skip it.
                mLayoutNewDetal.removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }

            // 文章详情读完文章行为提交
            commitDataBackAnalysis(columnFullName, "" + newsID);
            // Balances the register call in initView, and stopService balances its startService
            // call.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, LinkAndAdvDetailService.class));
        }

        @Override
        public void onBackPressed() {
            // finish() runs after super.onBackPressed(), which already finishes the activity by
            // default.
            super.onBackPressed();
            finish();
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(final DetailMessageEvent event) {
        }

        private void postUserInfoToHtml() {
            Account account = getAccountInfo();
            // Copies the numeric uid into the string userID before the account is serialized for
            // the page.
            if (account != null) account.userID = "" + account.getUid();
            if (account != null) {
                // WebView calls must run on the UI thread, so the JavaScript call is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        SharedPreferences userSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                        // The stored password, or "0" when absent, is included only when
                        // LinkWebViewActivity.isTrustedPage returns true for the current URL;
                        // otherwise an empty string is sent.
                        String password = LinkWebViewActivity.isTrustedPage(mWebView.getUrl()) ? userSharedPreferences.getString("password", "0") : "";
                        // Calls the page's postUserInfo function with the string from
                        // Account.getPostUserInfo wrapped in single quotes.
                        mWebView.loadUrl("javascript: postUserInfo('" + Account
                                .getPostUserInfo(account, password) + "')");
                    }
                });

            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mWebView != null) {
                // Only ACTION_DOWN clears isFirstLoadUrl, so the first real touch ends the
                // "initial load" routing in shouldOverrideUrlLoading.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isFirstLoadUrl = false;
                    Loger.e("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
                }
            }
            // Returning false lets the WebView still receive the touch for scrolling and taps.
            return false;
        }

        private boolean isFirstLoadUrl = true;
        /**
         * mInited and mNetworkError together decide in onPageFinished whether content or the error
         * layout appears; the retry click resets both.
         */
        private boolean mInited = false;
        private boolean mNetworkError = false;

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

        /**
         * This single method serves as both Activity.onStart and CallBackListener.onStart because
         * the signatures match, so it must keep calling super.
         */
        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * These are the callbacks for the collectArticle requests sent with this activity as
         * listener; being empty, they ignore the result.
         */
        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFail(Object result) {

        }

        private long start;
        private long end;
        /**
         * volatile lets the timer thread see pause() setting it to false and leave its loop.
         */
        private volatile boolean flag = false;
        /**
         * Created while the activity is constructed on the main thread, so handleMessage runs
         * there and logs the elapsed time from start.
         */
        private Handler handler1 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                end = System.currentTimeMillis() - start;
                Log.e("LinkNewsDetailTime", toTime(end));
            }

        };


        public void start() {
            // start runs from onCreate, so the measured time covers everything up to the first
            // onPageFinished or onDestroy.
            start = System.currentTimeMillis();
            flag = true;
            Thread thread = new Thread(new LinkAndAdvDetailService.LinkNewsDetailActivity.MyThread());
            thread.start();
            Log.e("LinkNewsDetailTime", "开始计算时间");
        }

        public void pause() {
            flag = false;
            Log.e("LinkNewsDetailTime", "开始计算结束时间");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            start();
        }

        // 格式化为 分:秒:十分之一秒
        private String toTime(long time) {
            // For example, 83456 ms gives ms = 456 / 100 = 4, totalSeconds = 83, minute 1 and
            // second 23, so the result is "01:23:4".
            long ms = time % 1000 / 100;
            long totalSeconds = time / 1000;
            // The minute wraps at 60 and hours are dropped, so 3 723 000 ms shows as "02:03:0".
            long minute = totalSeconds / 60 % 60;
            long second = totalSeconds % 60;
            return String.format("%02d:%02d:%01d", minute, second, ms);
        }

        /**
         * An inner, non-static class, so it reads the activity's flag and posts to handler1.
         */
        public class MyThread implements Runnable {
            @Override
            public void run() {
                //判断标志位
                while (flag) {
                    //发送消息

                    try {
                        // Sleeping before sending means the last tick can still log up to about
                        // 100 ms after pause() clears the flag.
                        Thread.sleep(100);//每100毫秒发送一次
                        Message message = handler1.obtainMessage();
                        message.what = 1;
                        handler1.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

    }
}
