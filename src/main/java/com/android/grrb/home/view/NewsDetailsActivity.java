/*
 * Shows one news article in a web page hosted by AgentWeb and connects that page to native
 * sharing, voice playback, font size, points rewards and comments. The URL is chosen from the
 * launch intent, and the page is rebuilt on each load or retry. Once loading finishes, the page
 * clients set the font size, may jump to comments, and schedule a points event. JavaScript
 * functions in the page are called for share data, comment jumps, comment refreshes and login or
 * refresh notices. The jump-to-comment flag is shared between a sticky event and page completion,
 * so whichever comes second performs the scroll.
 */
package com.android.grrb.home.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.WebAndCommentBaseActivity;
import com.android.grrb.base.WebViewBaseActivity;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.present.ArticleDetailPresent;
import com.android.grrb.home.present.GetVoiceDataPresent;
import com.android.grrb.home.utils.PlayVoiceHealper;
import com.android.grrb.home.utils.ShareHelper;
import com.android.grrb.task.ZxingThread;
import com.android.grrb.user.bean.IntegralEvent;
import com.android.grrb.user.present.IntegralEventPresent;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.web.CustomWebView;
import com.android.grrb.web.helper.WebInterceptHelper;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.widget.IntegralToastUtils;
import com.android.grrb.workenum.bean.JsUserInfo;
import com.android.grrb.workenum.bean.NewsUserInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vellavio.android.com.depends.share.JsShareInfoBean;
import vellavio.android.com.depends.share.ShareInfoBean;
import vellavio.android.com.depends.utils.FloatPermissionManager;
import vellavio.android.com.depends.utils.MD5Util;
import vellavio.android.com.depends.utils.StringUtils;

@BindEventBus
public class NewsDetailsActivity extends WebAndCommentBaseActivity {
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.image_a)
    ImageView mImageA;
    @BindView(R.id.linear_search)
    LinearLayout mLinearSearch;
    @BindView(R.id.image_date)
    ImageView mImageDate;
    @BindView(R.id.image_camera)
    ImageView mImageCamera;
    @BindView(R.id.image_ok)
    ImageView mImageOk;
    @BindView(R.id.layout_firstshow)
    public ViewStub mLayoutFirstShow;
    @BindView(R.id.frame_video)
    public FrameLayout mFrameVideo;

    private VoiceBean mVoiceBean;
    LinearLayout mContent;
    ImageView mLoadingView;
    View mErrorView;

    private String mUrl;
    int mArticleID;
    public String mParentID = "-1";
    public String mReplyUser;
    String mCurrentUrl;
    private Article mArticle;

    private AgentWeb mWebView;
    private String mShareTitle = "";
    private String mShareImageUrl = "";
    private String mLink;
    private int mNewstag;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected String initTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initData(Intent intent) {
        // The intent must carry a non-null "article", because its file ID is read at once. A
        // missing "newstype" defaults to 0.
        mArticle = (Article) intent.getSerializableExtra("article");
        mLink = intent.getStringExtra("link");
        mNewstag = intent.getIntExtra("newstype", 0);

        mArticleID = mArticle.getFileID();
        Loger.e("123","-----------------------------type--------"+mArticle.getArticleType());
    }

    @Override
    protected void initNet() {
        super.initNet();
        // Articles of type 2 never request voice data, which matches initView hiding the voice
        // button for them.
        if (mArticle.getArticleType() == 2){
            return;
        }
        //获取播放音频的文件
        new GetVoiceDataPresent().getVoiceData(mArticleID, mArticle.getColumnID(), new RequestCallback<VoiceBean>() {
            @Override
            public void onSuccess(VoiceBean voiceBean) {
                mVoiceBean = voiceBean;
                String s = new Gson().toJson(voiceBean);
                // For other types the voice button stays in its layout state until this callback
                // stores the data that checkPlayVoice needs.
                mImageVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String err) {
                Loger.e("123","----------获取语音文件失败");
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mImageMore.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mImageBack.setVisibility(View.VISIBLE);
        mImageA.setVisibility(View.GONE);
        mLinearSearch.setVisibility(View.GONE);
        mImageCamera.setVisibility(View.GONE);
        mImageDate.setVisibility(View.GONE);
        mImageOk.setVisibility(View.GONE);

        //无音频
        if (mArticle.getArticleType() == 2){
            mImageVoice.setVisibility(View.GONE);
        }

        mContent = findViewById(R.id.layout_content_web);
        mLoadingView = findViewById(R.id.loading_view);
        Glide.with(this).load(R.drawable.loading).
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLoadingView);
        mErrorView = findViewById(R.id.layout_error);

        // Tapping the error view calls loadUrl again, which replaces the failed web view with a
        // new one.
        mErrorView.setOnClickListener(v -> loadUrl());

        mImageMore.setOnClickListener(view -> {
            shareShow(null);
        });

        /**
         * 语音播放
         */
        mImageVoice.setOnClickListener(view -> {
            checkPlayVoice();
        });
        // The first load happens here, so mWebView is non-null before onResume, onPause or
        // onDestroy use it without a check.
        loadUrl();
    }

    private void loadUrl() {
        // Only the loading view is visible until onPageFinished shows the content or
        // onReceivedError shows the error view.
        mContent.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // A uid of 0 is put into the URL when no account is signed in.
        int uid = 0;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
        }

        // A non-empty link with newstype 1 or 2 is opened through getLinkNewsUrl, while an empty
        // link or type 0 uses the article ID. Any other type leaves mCurrentUrl as it was, which
        // is null on the first load.
        if (!TextUtils.isEmpty(mLink)) {
            if (mNewstag == 0) {
                mCurrentUrl = getServiceNewsUrl(mArticleID, uid);
            } else if (mNewstag == 1) {
                mCurrentUrl = WebViewBaseActivity.getLinkNewsUrl(mLink, uid);
            } else if (mNewstag == 2) {
                mCurrentUrl = WebViewBaseActivity.getLinkNewsUrl(mLink, uid);
            }
        } else {
            mCurrentUrl = getServiceNewsUrl(mArticleID, uid);
        }
        // On a retry the old instance is destroyed and its parent layout removed from mContent;
        // without this each retry would add another web view.
        if (mWebView != null) {
            View oldParent = mWebView.getWebCreator().getWebParentLayout();
            mWebView.getWebLifeCycle().onDestroy();
            mContent.removeView(oldParent);
        }
        mWebView = AgentWeb.with(this)
                .setAgentWebParent(mContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                //CustomWebView用来绘制WebView,OpenScrollBoundaryDecider处理滑动结束的接口
                .setWebView(new CustomWebView(this, new CustomWebView.OpenScrollBoundaryDecider() {
                    @Override
                    public void setOnLongClickReturnImageUrl(String bitmap) {
                        // A long press on an image in the page passes its URL to ZxingThread.
                        new ZxingThread(NewsDetailsActivity.this, bitmap).run();
                    }

                    //到底部阀值判断
                    @Override
                    public void setScrollBoundaryDeciderOpen(boolean isOpen) {

                    }
                }))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mCurrentUrl);
    }

    /**
     * Page events control which of the loading, content and error views is visible, and trigger
     * the post-load work.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            isPageLoading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The loading animation stays a further second after the content is shown.
            mLoadingView.postDelayed(() -> {
                mLoadingView.setVisibility(View.GONE);
            }, 1000);

            mContent.setVisibility(View.VISIBLE);
            readArticle();
            super.onPageFinished(view, url);
            isPageLoading = false;
            // 打开了评论
            mContent.postDelayed(() -> {
                if (isScrolled) {
                    checkComment();
                }
            }, 500);

            /**
             * 浏览文章积分
             */
            view.postDelayed(() -> {
                if (getAccountInfo() != null) {
                    new IntegralEventPresent()
                            .setIntegralEvent(1, 3, mUid, mUserdesign,
                                    mArticleID + "", new RequestCallback<IntegralEvent>() {
                                        @Override
                                        public void onSuccess(IntegralEvent integralEvent) {
                                            IntegralToastUtils.get().showShort(NewsDetailsActivity.this, 3);
                                        }

                                        @Override
                                        public void onFail(String error) {

                                        }
                                    });
                }
            }, 5000);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            String urlOffTime = request.getUrl().toString();
            // Failures only replace the content with the error view when the failing request's URL
            // equals the value putOffUrlTime derives from mCurrentUrl. Errors from other resources
            // on the page are ignored.
            String host = ActivityUtils.putOffUrlTime(mCurrentUrl);
            if (!host.equals(urlOffTime)) {
                return;
            }
            mLoadingView.setVisibility(View.GONE);
            mContent.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(webView, request);
            }
            // Non-empty URLs are passed to WebInterceptHelper, and its return value decides
            // whether the WebView loads the URL itself.
            return new WebInterceptHelper(NewsDetailsActivity.this).shouldOverrideUrlLoading(webView, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is kept as the fallback share title for when the page gives no share
            // info.
            mShareTitle = title;
            Loger.e("123","---------------------拿到的title------------"+mShareTitle);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100){
                //已经加载完了
                String detailFontSize = ACache.get(NewsDetailsActivity.this).getAsString("detailFontSize");
                if (!StringUtils.isEmpty(detailFontSize)){
                    int fontSize = Integer.parseInt(detailFontSize);
                    if (fontSize >= allFontSize.length){
                        fontSize = allFontSize.length -1;
                    }
                    changeDefaultFontSize(allFontSize[fontSize]);
                } else {
                    changeDefaultFontSize(allFontSize[1]);
                    ACache.get(NewsDetailsActivity.this).put("detailFontSize","1");
                }
            }
        }
    };

    @Override
    protected void onPause() {
        mWebView.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mWebView.getWebLifeCycle().onDestroy();
        // This event is posted on every destroy, whatever the user did on this screen.
        EventBus.getDefault().post(new MessageEvent.NotifyMySubColumnStatus());
        super.onDestroy();
    }

    @Override
    protected void checkComment() {
        // The null check allows this to run before the first web view exists, for example from the
        // sticky scroll event.
        if(mWebView != null){
            mWebView.getJsAccessEntrace().callJs("viewComment()");
        }
    }

    private void checkPlayVoice(){
        // 播放前先检查悬浮窗权限
        if(FloatPermissionManager.getInstance().applyFloatWindow(this)){
            if (mVoiceBean != null){
                PlayVoiceHealper.initSpeechUtility(this,mVoiceBean);
            } else {
                Toast.makeText(this,"无播放内容,请稍后重试",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"请在系统权限界面打开悬浮窗权限",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 大图浏览
     * @param bitmap
     */
    private void browseImage(String bitmap) {
        // The single image serves as both original and thumbnail, so the preview always opens at
        // index 0. A long press starts ZxingThread on that image's URL.
        final List<ImageInfo> list = new ArrayList<>();
        ImageInfo smallImageInfo = new ImageInfo();
        smallImageInfo.setOriginUrl(bitmap);
        smallImageInfo.setThumbnailUrl(bitmap);
        list.add(smallImageInfo);
        ImagePreview.getInstance()
                .setContext(NewsDetailsActivity.this)
                .setImageInfoList(list)
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        new ZxingThread(view.getContext(), list.get(position).getOriginUrl()).start();
                        return true;
                    }
                })
                .setIndex(0)
                .setShowDownButton(false)
                .start();
    }

    private void getArticleDetails(int articleID) {
        new ArticleDetailPresent().getArticleDetail(articleID, new RequestCallback<ArticleDetail>() {
            @Override
            public void onSuccess(ArticleDetail articleDetail) {
                // Only these fields are copied from the detail into a new Article, which
                // ArticleRouteListener then uses to open the matching screen.
                Article article = new Article();
                article.setFileID(articleDetail.getFileID());
                article.setColumnID(articleDetail.getColumnID());
                article.setAbstractX(articleDetail.getAbstractX());
                article.setArticleType(articleDetail.getArticleType());
                article.setCountDiscuss(articleDetail.getCountDiscuss());
                article.setPic1(articleDetail.getPic1());
                article.setPic2(articleDetail.getPic2());
                article.setPic3(articleDetail.getPic3());
                article.setTitle(articleDetail.getTitle());
                new ArticleRouteListener(article).onClick(NewsDetailsActivity.this);
            }

            @Override
            public void onFail(String err) {
                Loger.e("123", "---------------------失败了----" + err);
            }
        });
    }

    @Override
    protected void checkShare() {
        super.checkShare();
        shareShow(null);
    }

    public void shareShow(SHARE_MEDIA shareMedia){
        // The page's getShareInfo() result comes back as a JSON string literal. It is unescaped,
        // its surrounding quotes are removed, and it is parsed into JsShareInfoBean. An empty
        // result or null parse falls back to the page title with no image or description.
        mWebView.getJsAccessEntrace().callJs("getShareInfo()",
                value -> {
                    value = StringEscapeUtils.unescapeJava(value);
                    String desString = "";
                    if (TextUtils.isEmpty(value)){
                        setShareData(mShareTitle,"","",shareMedia);
                    } else {
                        // 去掉首尾引号
                        if (value.startsWith("\"") || value.endsWith("\"")) {
                            desString = value.substring(1, value.length() - 1);
                        }else {
                            desString = value;
                        }
                        Loger.e("123","--------------value----------"+value);
                        JsShareInfoBean shareInfo = new Gson().fromJson(desString,JsShareInfoBean.class);
                        if (shareInfo != null){
                            setShareData(shareInfo.getTitle(),shareInfo.getImgUrl(),shareInfo.getDescription(),shareMedia);
                        } else {
                            setShareData(mShareTitle,"","",shareMedia);
                        }
                    }
                });
    }

    public void setShareData(String articleTitle,String imageUrl,String articleDesc,SHARE_MEDIA shareMedia){
        // The shared link always points to the article ID, not to mCurrentUrl. For example,
        // article 123 gives getWebUrl() + "/news.html?id=123".
        String urlWeb = getWebUrl() + "/news.html?id=" + mArticleID;
        ShareInfoBean info = new ShareInfoBean();
        // An empty title is replaced by the app name, while the image and description are passed
        // on as given, even when empty.
        if (TextUtils.isEmpty(articleTitle)){
            info.articleTitle = getString(R.string.app_name);
        } else {
            info.articleTitle = articleTitle;
        }
        info.imageUrl = imageUrl;
        info.articleDesc = articleDesc;
        info.url = urlWeb;
        info.articleID = String.valueOf(mArticleID);

        ShareHelper.getInstance()
                .init(NewsDetailsActivity.this,info,shareMedia)
                .share();

    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getArticleID() {
        return mArticleID;
    }

    @Override
    public Article getArticle() {
        return mArticle;
    }

    @Override
    protected String getCurrentUrl() {
        return mCurrentUrl;
    }

    @Override
    public AgentWeb getWebView() {
        return mWebView;
    }

    /**
     * 接收登陆成功推送更新界面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadNewsDetailsPage(MessageEvent.NotifyWebViewJsLoginSuccess messageEvent) {
        Loger.e("123", "收到更新WorkerNumPage界面的消息--------------");
        // The user sign is the MD5 of the uid joined to a fixed salt string. It is sent with type
        // 0 and the uid as JSON to the page's loginSuccess().
        String MD5Token = MD5Util.md5(getAccountInfo().getUid() + "YOUR_UID_SIGN_SALT");
        NewsUserInfoBean userInfoBean =  new NewsUserInfoBean();
        userInfoBean.setType(0);
        userInfoBean.setUserID(getAccountInfo().getUid());
        userInfoBean.setUserIDSign(MD5Token);
        String userIfoJson = new Gson().toJson(userInfoBean);
        getJsLoginSuccess(userIfoJson);
    }

    /**
     * 通知JS评论提交成功
     */
    @Override
    public void notifyJsUpdateCommentList() {
        mWebView.getJsAccessEntrace().callJs("commentSuccess()");
    }

    private void getJsLoginSuccess(String userIfoJson) {
        // The JSON is placed inside single quotes in the JavaScript call, so a single quote inside
        // it would end the string early.
        mWebView.getJsAccessEntrace().callJs("loginSuccess('" + userIfoJson + "')");
    }

    /**
     * 接收刷新通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewRefreshNotify(MessageEvent.NotifyWebViewJsRefreshNotify messageEvent) {
        Loger.e("123", "收到更新随手拍界面的消息--------------");
        getJsRefreshNotify();
    }

    /**
     * 通知JS刷新并传递用户信息
     */
    private void getJsRefreshNotify() {
        JsUserInfo userInfoBean = new JsUserInfo();
        // A default-constructed JsUserInfo is serialized, so the page receives whatever its
        // defaults serialize to.
        String userIfoJson = new Gson().toJson(userInfoBean);
        mWebView.getJsAccessEntrace().callJs("refreshNotify('" + userIfoJson + "')");
    }

    /**
     * isScrolled is set by scrollComment and read by onPageFinished. isPageLoading is true from
     * page start until page finish.
     */
    boolean isScrolled = false;
    boolean isPageLoading = false;

    /**
     * 跳转到评论
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void scrollComment(MessageEvent.NewsDetailsScrollComment messageEvent) {
        Log.e("123", "滚动到评论区");
        // The sticky event is delivered when this activity registers, even if it was posted
        // earlier. The flag lets onPageFinished repeat the jump once the page has loaded.
        isScrolled = true;
        checkComment();
        // Removing the sticky event stops a later news screen from receiving it and jumping to
        // comments again.
        MessageEvent.NewsDetailsScrollComment stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.NewsDetailsScrollComment.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    private void getShareInfo() {

    }
}
