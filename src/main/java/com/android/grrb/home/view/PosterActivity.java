/*
 * Shows the poster page for one article in an embedded AgentWeb view inside a scroll container,
 * and lets the user share a snapshot of that page or save it to the gallery. loadUrl opens the URL
 * that initData builds, so initData must run first. The page stays hidden until onPageFinished
 * reveals it, injects a font style and calls back into resize through the JavaScript bridge named
 * App. Every share or save action first draws the whole web view into a bitmap with
 * getWebViewBitmap. Saving writes that bitmap off the main thread and then registers it with the
 * media store.
 */
package com.android.grrb.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.WebViewBaseActivity;
import com.android.grrb.home.utils.ShareHelper;
import com.android.grrb.task.ZxingThread;
import com.android.grrb.web.CustomWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import vellavio.android.com.depends.share.ShareInfoBean;
import vellavio.android.com.depends.utils.ToastUtils;
import vellavio.android.com.depends.utils.VideoUtils;

public class PosterActivity extends WebViewBaseActivity {  //海报分享页面

    /**
     * Container that AgentWeb attaches the web view to; it is hidden while the page loads, and its
     * height sets the web view height in resize.
     */
    @BindView(R.id.layout_content_web)
    ScrollView mContent;

    @BindView(R.id.relative_wechat)
    RelativeLayout mViewWeChat;//微信
    @BindView(R.id.relative_wechat_frinds)
    RelativeLayout mViewWeChatFrinds;//朋友圈
    @BindView(R.id.relative_qq)
    RelativeLayout mViewQQ;//qq
    @BindView(R.id.relative_qqzone)
    RelativeLayout mViewQQZone;//qq空间
    @BindView(R.id.relative_sina)
    RelativeLayout mViewSina;//新浪
    @BindView(R.id.relative_save_photo)
    RelativeLayout mViewSavePhoto;//保存图片


    private String mShareImageUrl;
    /**
     * Overwritten with each page title that the chrome client reports.
     */
    private String mShareTitleText;
    /**
     * Created empty in initView; every share action passes it together with the snapshot bitmap.
     */
    private ShareInfoBean mShareBean;
    /**
     * Null until loadUrl runs; the lifecycle callbacks and getWebViewBitmap use it without a
     * check, so they rely on initView having run.
     */
    private AgentWeb mWebView;
    private View mScrollWebviewLayout;
    private String mCurrentUrl;
    private String mPosterUrl;
    private String mUrl;
    private int mArticleID;

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A missing extra gives 0, which selects the URL passed directly in the intent instead of
        // the built poster URL.
        mArticleID = intent.getIntExtra("intent_article_id", 0);
        // For example, id 42 gives getWebUrl() + "/app/html/poster.html?id=42"; when the id is 0
        // the next lines replace it with the intent_url extra, which is null if that extra is
        // absent.
        mPosterUrl = getWebUrl() + "/app/html/poster.html?id=" + mArticleID;
        if (mArticleID == 0) {
            mPosterUrl = intent.getStringExtra("intent_url");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleText.setVisibility(View.VISIBLE);
        mImageMore.setVisibility(View.GONE);
        mContent = findViewById(R.id.layout_content_web);
        loadUrl();
        mShareBean = new ShareInfoBean();

        // Each share button takes a fresh snapshot at click time and hands it, with mShareBean, to
        // ShareHelper; the handlers differ only in the SHARE_MEDIA target. The snapshot is null
        // when the web view measures zero in either dimension.
        mViewWeChat.setOnClickListener(v -> {
            ShareHelper.getInstance().init(PosterActivity.this, mShareBean, SHARE_MEDIA.WEIXIN)
                    .share(getWebViewBitmap());
        });

        mViewWeChatFrinds.setOnClickListener(v -> {
            ShareHelper.getInstance().init(PosterActivity.this, mShareBean, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share(getWebViewBitmap());
        });

        mViewQQ.setOnClickListener(v -> {
            ShareHelper.getInstance().init(PosterActivity.this, mShareBean, SHARE_MEDIA.QQ)
                    .share(getWebViewBitmap());
        });

        mViewQQZone.setOnClickListener(v -> {
            ShareHelper.getInstance().init(PosterActivity.this, mShareBean, SHARE_MEDIA.QZONE)
                    .share(getWebViewBitmap());
        });

        mViewSina.setOnClickListener(v -> {
            ShareHelper.getInstance().init(PosterActivity.this, mShareBean, SHARE_MEDIA.SINA)
                    .share(getWebViewBitmap());
        });
        // Saving first asks for storage read permission. The result is observed on the main
        // thread, so the bitmap capture, which touches views, and the toast both happen there. A
        // denial only shows a toast.
        mViewSavePhoto.setOnClickListener(v -> new RxPermissions(PosterActivity.this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        saveImage(getWebViewBitmap());
                    } else {
                        ToastUtils.showShort(PosterActivity.this, "拒绝文件读写权限！！请同意后再试！！");
                    }
                }));

    }

    /**
     * Writes the bitmap on a computation thread under a name made from the current millisecond
     * time plus "_image", adds it to the gallery, then emits the path. Any exception thrown inside
     * create reaches onError, and its message is toasted.
     */
    private void saveImage(Bitmap bitmap) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String bitmapPath;

            bitmapPath = VideoUtils.saveBitmap(bitmap,  System.currentTimeMillis()+"_image") ;
            saveImageToGallery(this,bitmapPath);
            emitter.onNext(bitmapPath);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        // An empty path is routed through this observer's own onError, so success
                        // and failure both end in a single toast.
                        if (!TextUtils.isEmpty(path)) {
                            ToastUtils.showShort(PosterActivity.this, "已经保存到图库!!");
                        } else {
                            onError(new Exception("保存到图库失败!!"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(PosterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Measures the web view with unspecified width and height so it reports its full content size
     * rather than the visible area, lays it out at that size and draws it into a new bitmap. When
     * either measured dimension is 0, no bitmap is made and null is returned.
     */
    private Bitmap getWebViewBitmap() {
        WebView webView = mWebView.getWebCreator().getWebView();
        mWebView.getWebCreator().getWebParentLayout();
        webView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap mBitmap = null;
        if (webView.getMeasuredWidth() > 0 && webView.getMeasuredHeight() > 0) {
            // ARGB_4444 uses 2 bytes per pixel, so a 1080 by 5000 poster takes 1080 × 5000 × 2 =
            // 10,800,000 bytes.
            mBitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(mBitmap, 0, webView.getMeasuredHeight(), paint);
            webView.draw(canvas);
        }
        return mBitmap;
    }

    private void loadUrl() {
        // From Lollipop on, a web view draws only its visible part by default. This call has to
        // come before the web view is created, and it makes the whole document drawable so the
        // full-height snapshot has content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // Kept invisible until onPageFinished, so the page is not seen while it loads.
        mContent.setVisibility(View.INVISIBLE);
        mCurrentUrl = mPosterUrl ;
        // Builds the AgentWeb to fill mContent, with no progress indicator and a CustomWebView.
        // The bridge exposes this activity to the page as App, which is how the page reaches
        // resize.
        mWebView = AgentWeb.with(this)
                .setAgentWebParent(mContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebView(new CustomWebView(this, new CustomWebView.OpenScrollBoundaryDecider() {
                    @Override
                    public void setScrollBoundaryDeciderOpen(boolean open) {
                    }

                    @Override
                    public void setOnLongClickReturnImageUrl(String url) {
                        // run is called directly, so the image URL is handled on the thread that
                        // delivered the long press.
                        new ZxingThread(PosterActivity.this, url).run();
                    }
                }))
                .setWebViewClient(mWebViewClient)
                .addJavascriptInterface("App", this)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(mCurrentUrl);

    }

    @Override
    protected void onPause() {
        // Each lifecycle step is forwarded to AgentWeb so the web view pauses, resumes and is
        // released along with the activity.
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
        super.onDestroy();
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Holds the latest title reported by the page.
            mShareTitleText = title;
        }

    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Asks the page for its body height and passes it to App.resize; bridge methods run
            // later on a web view background thread, not on the main thread.
            view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            mContent.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.VISIBLE);
            // Injects a style that declares a font face for a font.ttf URL and forces it on every
            // element; shouldInterceptRequest below answers the fetch for that URL from the app
            // assets.
            view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{font-family:myttf;" +
                    "src:url('****/fonts/font.ttf');}*{font-family:myttf !important;}\";document.getElementsByTagName('head')[0].appendChild(s);" +
                    "document.getElementsByTagName('body')[0].style.fontFamily = \"myttf\";}()");

            super.onPageFinished(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            // Any URL containing font.ttf is served from fonts/font.ttf in the assets. If opening
            // the asset fails, the parent client's response is returned instead. Other requests
            // pass through unchanged.
            if (request.getUrl() != null && request.getUrl().toString().contains("font.ttf")) {
                try {
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("fonts/font.ttf"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
    };

    /**
     * Called by the page through the App bridge off the main thread. Posting to mContent reads the
     * container height after its layout. The web view is then sized to the full screen width and
     * that height. The inner runOnUiThread runs at once, because posted work is already on the
     * main thread.
     */
    @JavascriptInterface
    public void resize(final float jsHeight) {
        final float density = getResources().getDisplayMetrics().density;
        final int width = getResources().getDisplayMetrics().widthPixels;
        mContent.post(() -> {
            int mHeight = mContent.getHeight();
            int finalHeight = mHeight;
            runOnUiThread(() -> {
                mWebView.getWebCreator().getWebView().setLayoutParams(new FrameLayout.LayoutParams(width, finalHeight));
            });
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_poster;
    }

    @Override
    public AgentWeb getWebView() {
        // The base class gets the AgentWeb through this; it is null before loadUrl has run.
        return mWebView;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return getString(R.string.app_name);
    }

    /**
     * Static, so saveImage can call it from its background thread. The image is inserted into the
     * media store with the text after the last slash as its title, so dir/sub/pic gives pic. The
     * media scanner is then told about the file.
     */
    public static void saveImageToGallery(Context context, String filePath) {
        File file = new File(filePath);
        try {
            String fileName = filePath.substring(filePath
                    .lastIndexOf("/") + 1);
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // From KitKat on, the file itself is scanned, and once that finishes a scan broadcast
        // carries the resulting content URI. Older versions instead broadcast a media-mounted
        // intent for the file's parent folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 最后通知图库更新
            MediaScannerConnection.scanFile(context,
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

}
