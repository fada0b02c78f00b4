/*
 * Runs the launch screen. Depending on resources and stored flags, it shows a first-run guide
 * pager or a timed welcome ad taken from the app config, then opens the home screen, the login
 * screen or a page chosen by a link. initData starts the presenter's config load and the
 * permission step; the presenter calls back loadSplashData or showError, and these post messages
 * to SplashHandler. Leaving the screen goes through EVENT_SPLASH_AD_CLOSE, which acts only once
 * the ad is over and permissions are settled, and static flags track those states. The extras
 * bundle from getBundleExtras is reused, with config and ad data added, as the home screen's
 * extras.
 */
package com.calnovex.cms.welcome.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.BaseAppManager;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MagicWindowUtils;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.VideoView;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.presenter.SplashPresenter;
import com.calnovex.cms.welcome.presenter.SplashPresenterImpl;
import com.calnovex.cms.welcome.view.SplashView;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.mlink.MLinkCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;


/**
 *  欢迎页
 */
public class SplashActivity extends BaseActivity implements SplashView {
    public static final int PAGE_TYPE_PIC = 0;// 图片
    public static final int PAGE_TYPE_WEB = 1;// 网页
    /**
     * Message ids handled by SplashHandler: the first starts showing an ad from arg1 and arg2, and
     * the second asks to leave this screen.
     */
    private static final int EVENT_SPLASH_SHOW_AD = 206;// 加载广告
    private static final int EVENT_SPLASH_AD_CLOSE = 207;// 广告播放完成
    /**
     * Holds the ad picked by getAppWelComeAd, but only when one passes its filter. onClick reads
     * it when the ad image is tapped, and intoAPP passes it on.
     */
    ConfigResponse.AdvEntity advEntity;
    @Bind(R.id.ivSpashGif) GifImageView ivSpashGif;
    @Bind(R.id.ivSpash) public ImageView ivSpash;
    @Bind(R.id.vdoViSpash) VideoView vdoViSpash;
    @Bind(R.id.flSplashWebview) FrameLayout flSplashWebview;
    @Bind(R.id.btnSplashSkip) TextView btnSplashSkip;
    @Bind(R.id.layout_error) LinearLayout layoutError;
    @Bind(R.id.layout_content) FrameLayout layoutContent;
    protected SharedPreferences readerMsg;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.point_group) LinearLayout mPointGroup;
    @Bind(R.id.white_point) ImageView mWhitePoint;
    @Bind(R.id.start_pager_into) RelativeLayout start_pager_into;
    int displayWith = 0;
    int displayHeight = 0;
    /**
     * Set when the welcom_splash resource enables the guide; it decides whether the presenter is
     * told that the guide has been seen.
     */
    private boolean flag = false;
    private List<ImageView> mImageList;
    /**
     * This is the "config" prefs file. Its "news" boolean is written by enterMain once the guide
     * is finished, so later launches skip the guide.
     */
    private SharedPreferences mSp;
    /**
     * Pixel distance between the left edges of the first two guide dots, measured after layout. It
     * stays 0 until then, so the white dot does not move before the first layout pass.
     */
    private int mPointMargin;
    private WebView webView;
    /**
     * These flags are static, so they keep their values across instances of this activity in the
     * same process. Of the three, only isADOver is ever set back to false, in SplashHandler.
     */
    private static boolean isbackPress = false;
    private static boolean isADOver = false;
    private static boolean isGetPermission = false;
    private Bitmap splashBitmap;
    /**
     * Kinds of ad content carried in arg2 of EVENT_SPLASH_SHOW_AD; loadSplashData sends only
     * BACK_JPG_PNG.
     */
    private final int BACK_JPG_PNG = 5;// 图片
    private final int BACK_GIF = 6;// gif
    private final int BACK_VIDEO = 7;// 视频
    private final int BACK_HTML = 8;// html
    /**
     * Stores the ad video position saved in onPause and restored in onResume. The initial -1 and a
     * value of 0 both skip the restore.
     */
    private int position = -1;
    /**
     * Launch extras from getBundleExtras. goToHomePage creates a bundle if this is null, and the
     * home screen receives it with the added keys.
     */
    private Bundle bundle;
    private Timer delayTimer;
    /**
     * Set only when the ad image is tapped, so that intoAPP puts the ad into the home screen's
     * extras.
     */
    private boolean isHasAdArticalContent = false;// 是否有广告文章内容
    private boolean isShowHelp = false;
    /**
     * Once this is set, SplashHandler ignores any further close requests, so the exit from this
     * screen starts at most once by that route.
     */
    private boolean isIntoAPP = false;
    private String imageURL = null;
    /**
     * Read in initView from the is_need_login_into_app string resource; it is true only for the
     * exact value "1".
     */
    private boolean isNeedLoginIntoApp = false;
    private SharedPreferences helpMsg = null;
    private SharedPreferences checkStateMsg;

    private SplashPresenter mSplashPresenter = null;
    private ConfigResponse configResponse = new ConfigResponse();
    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * run on the UI thread even when the ad Timer thread posts them.
     */
    private SplashHandler mHandler = new SplashHandler(this);
    /**
     * The guide pages in order. Their count sets how many pages and dots there are and which page
     * counts as the last one.
     */
    private int[] mIcons = new int[]{

            R.drawable.welcomone, R.drawable.welcomtwo, R.drawable.welcomthree
    };

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "Splash";
    }

    @Override
    protected boolean isHideNavigation() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Loger.i(TAG_LOG, TAG_LOG + "SplashActivity getBundleExtras-extras " + extras);
        bundle = extras;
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        // The WebView is built in code and placed in the frame so an HTML ad can use it; onDestroy
        // destroys it.
        webView = new WebView(this);
        flSplashWebview.addView(webView);
        setSwipeBackEnable(false);
        //获取传过来的object值

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String aid = intent.getStringExtra("aid");
        String oid = intent.getStringExtra("oid");
        String articleUrl = intent.getStringExtra("articleUrl");
        Log.e("app运行getIntent", type + "  title=" + title + " aid= " + aid + " articleUrl=" + articleUrl);
        //判断是否是推送进来
        if (aid != null) {
            Log.e("app运行后台Splash", type + "  title" + title + "  " + aid + " " + "articleUrl=" + articleUrl);
            Intent newsIntent = new Intent(getApplicationContext(), NewsDetailService.NewsDetailActivity.class);
            newsIntent.putExtra("aid", aid);
            newsIntent.putExtra("type", type);
            newsIntent.putExtra("title", title);
            newsIntent.putExtra("oid", oid);
            newsIntent.putExtra("articleUrl", articleUrl);
            startActivity(newsIntent);
        }

        String isNeedLoginIntoAppStr = mContext.getResources().getString(R.string.is_need_login_into_app);
        isNeedLoginIntoApp = !StringUtils.isBlank(isNeedLoginIntoAppStr) && isNeedLoginIntoAppStr.equals("1");
    }

    private void welcomCheckpermissions() {
        // Granted or denied, the result is treated the same way. The permission gate opens, a
        // close request is posted, and isCheckPermission is cached as "1" so that later launches
        // do not ask again.
        checkPermissions(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {// 有权限去做相应的事情
                isGetPermission = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
                Loger.i(TAG_LOG, TAG_LOG + "-superPermission-");
                mCache.put("isCheckPermission", "1");
            }

            @Override
            public void onPermissionsDenied() {
                Loger.i(TAG_LOG, TAG_LOG + "-onPermissionsDenied-");
                isGetPermission = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
                Loger.i(TAG_LOG, TAG_LOG + "-superPermission-");
                mCache.put("isCheckPermission", "1");
            }
        }, R.string.storage, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void initData() {
        // The readerMsg and helpMsg prefs are only opened here, while checkStateMsg supplies the
        // push switch.
        readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        helpMsg = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        checkStateMsg = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        // Push counts as on when nothing has been stored yet.
        boolean pushState = checkStateMsg.getBoolean("pushState", true);
        Loger.i(TAG_LOG, TAG_LOG + "-initData-pushState-" + pushState);
        // Holds "yes" once the privacy terms have been accepted; any other value, including null,
        // sends the user to PrivacyActivity below.
        String hasCheckedUserPrivacy = mCache.getAsString("check_user_privacy");

        mSp = getSharedPreferences("config", MODE_PRIVATE);

        String welcom_splash = getResources().getString(R.string.welcom_splash);
        // When welcom_splash is "1", a run without the "news" flag swaps the splash content for
        // the guide pager, and a later run shows the splash content. For any other value both
        // views keep their layout visibility.
        if (TextUtils.equals("1", welcom_splash)) {
        	flag = true;
            if (!mSp.getBoolean("news", false)) {
                layoutContent.setVisibility(View.GONE);
                start_pager_into.setVisibility(View.VISIBLE);
                init();
            } else {
                layoutContent.setVisibility(View.VISIBLE);
				start_pager_into.setVisibility(View.GONE);
            }
        }
        // Until the privacy terms are accepted, only PrivacyActivity is started. No config load or
        // permission step runs here, and this activity is not finished.
        if("1".equals(getResources().getString(R.string.isShowCheckUserPrivacy))&&(!"yes".equals(hasCheckedUserPrivacy))){
            startActivity(new Intent(this,PrivacyActivity.class));
        }
        else{
            // isGetPermission is set along the initGeTuiPush paths, and directly when push is
            // turned off, since there is no permission step then.
            if (pushState) {
                initGeTuiPush();
            } else {
                isGetPermission = true;
            }
            layoutError.setVisibility(View.GONE);
            mSplashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(),
                    this,flag ? mSp.getBoolean("news", false) : true);
            mSplashPresenter.loadConfigData();
        }
    }

    /**
     * Builds the guide with one full-size image and one normal dot per entry of mIcons. A separate
     * white dot, sized like the others, slides over the dots to follow the pager.
     */
    private void init() {

        mImageList = new ArrayList<>();// 创建存放ImageView的集合。
        for (int i = 0; i < mIcons.length; i++) {
            ImageView image = new ImageView(this);
            image.setBackgroundResource(mIcons[i]);// 设置图片资源

            mImageList.add(image);

            // 添加白点
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.shape_point_normal);

            // 从drawable中获取到的图片/shape大小有多大就会显示多大, 而点和imageView一样, 所以需要提前设置
            int pointSize = getResources().getDimensionPixelSize(R.dimen.point_size);
            RelativeLayout.LayoutParams whiteParams = new RelativeLayout.LayoutParams(pointSize, pointSize);
            // This is set on every pass of the loop, always to the same dot size, so the white dot
            // covers exactly one normal dot.
            mWhitePoint.setLayoutParams(whiteParams);

            // 控制点的间距, 只需要对后面的点进行设置
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);//设置大小
            if (i > 0) {
                pointParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_margin);
            }
            point.setLayoutParams(pointParams);//添加参数
            mPointGroup.addView(point);//将点添加到pointGroup中
        }

        //自定义itmeView的适配器
        GuideAdapter adapter = new GuideAdapter();
        mViewPager.setAdapter(adapter);

        // The gap between dots is only known after layout, so it is measured once in a global
        // layout callback that then removes itself. It reads children 0 and 1, which needs at
        // least two pages.
        mWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {// 添加layout监听

                    @Override
                    public void onGlobalLayout() {
                        // 布局结束后回调, 在回调中计算两点的间距
                        mPointMargin = mPointGroup.getChildAt(1).getLeft() -
                                mPointGroup.getChildAt(0).getLeft();
                        mWhitePoint.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 滚动时回调
             *
             * @param position       当前页的索引
             * @param positionOffset 偏移百分比
             * @param positionOffsetPixels 偏移的像素
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 按两点的间距和偏移百分比移动白点
                int leftmargin = (int) (mPointMargin * (position + positionOffset));
                // For example, with a 40 px gap and page 1 scrolled halfway (offset 0.5), the
                // margin becomes 40 * 1.5 = 60 px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mWhitePoint.getLayoutParams();// 获取到白点的布局参数
                params.leftMargin = leftmargin;
                mWhitePoint.setLayoutParams(params);// 重新设置布局参数
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last page gets a click listener, and only after it has been selected,
                // so tapping an earlier page does nothing.
                if (position == mIcons.length - 1) {//当前页面为最后一个页面
                    ImageView imageView = mImageList.get(position);//获得图片
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterMain();//执行该方法
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滚动状态改变时回调
            }
        });

    }

    /**
     * Records that the guide is done, then opens the home screen directly without the ad,
     * permission or login gate.
     */
    private void enterMain() {
        mSp.edit().putBoolean("news", true).apply();
        goToHomePage("", "");
    }

    /**
     * Settles the permission gate after logging the push app id. If the needed permissions are
     * present, or a request was answered on an earlier launch, it sets isGetPermission and posts a
     * close request; otherwise it asks for permissions now.
     */
    private void initGeTuiPush() {
        parseManifests();
        boolean sdCardWritePermission;
        boolean phoneSatePermission;
        PackageManager pkgManager = getPackageManager();
        if (pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            sdCardWritePermission = true;
        } else {
            sdCardWritePermission = false;
        }
        if (pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            phoneSatePermission = true;
        } else {
            phoneSatePermission = false;
        }
        // && binds tighter than ||, so this reads "API 23 or later and no storage write" or "no
        // phone state". Below API 23, a missing storage grant alone takes the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission ||
                !phoneSatePermission) {// 缺少相应的权限
            // A cached isCheckPermission that is neither blank nor "0" means the prompt was
            // already answered, so it is not shown again.
            if (!StringUtils.isBlank(mCache.getAsString("isCheckPermission"))
                    && !mCache.getAsString("isCheckPermission").equals("0")) {
                isGetPermission = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
            } else {
                welcomCheckpermissions();// 申请权限获取
            }
        } else {
            isGetPermission = true;// 有权限
            Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
            msgSkip.sendToTarget();
        }
    }

    /**
     * Only reads the PUSH_APPID meta-data and logs it. A failed lookup is printed and otherwise
     * ignored.
     */
    private void parseManifests() {
        String packageName = getApplicationContext().getPackageName();
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                String appid = appInfo.metaData.getString("PUSH_APPID");

                Loger.i(TAG_LOG, TAG_LOG + "-initData-pushState,appid:" + appid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skip ends the ad at once, and hiding the button prevents a second tap.
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                isADOver = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
                break;
            case R.id.ivSpash: // 打开广告
                // A tap acts only when the ad has a content URL. The timer is cancelled so it
                // cannot post a second close, and the ad is flagged so that intoAPP hands it to
                // the home screen.
                if (advEntity != null && !StringUtils.isBlank(advEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (delayTimer != null) {
                        delayTimer.cancel();
                    }
                    isADOver = true;
                    isHasAdArticalContent = true;
                    Message msgSplash = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                    msgSplash.sendToTarget();
                }
                break;
            case R.id.layout_error:
                /** set some properies and load external data. **/
                if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    mSplashPresenter.loadConfigData();
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    mSplashPresenter.loadConfigData();
                    goToHomePage("", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once set, SplashHandler ignores every later close request. The process then ends, which
        // also ends the static flags.
        isbackPress = true;
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 魔窗 SDK 初始化
        MWConfiguration config = new MWConfiguration(this);
        // Configures the link SDK after super.onCreate. The default callback only logs the
        // parameters it receives.
        config.setDebugModel(false)
                .setPageTrackWithFragment(true)
                .setSharePlatform(1);

        MagicWindowSDK.initSDK(config);
        MLink.getInstance(ReaderApplication.getInstace().getApplicationContext()).registerDefault(
                new MLinkCallback() {
                    @Override
                    public void execute(Map<String, String> paramMap, Uri paramUri, Context paramContext) {
                        Loger.i(TAG_LOG, TAG_LOG + "-MLink-execute-map-" + paramMap);
                    }
                });
        MLink.getInstance(ReaderApplication.getInstace().getApplicationContext())
                .registerWithAnnotation(
                        ReaderApplication.getInstace().getApplicationContext());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ad video from the position saved in onPause; the initial -1 and a value of
        // 0 leave it alone.
        if (position > 0) {
            vdoViSpash.seekTo(position);
            vdoViSpash.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vdoViSpash.pause();
        // The position is read after pausing, so onResume continues from where playback stopped.
        position = vdoViSpash.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps it from posting a close request after the activity is gone.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        vdoViSpash.destroyDrawingCache();
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        if (mSplashPresenter != null) {
            ((SplashPresenterImpl) mSplashPresenter).onDestroy();
        }

        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
        // The WebView was already removed from its frame above; it is destroyed last.
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    @Override
    public void showLoading() {
        Loger.i(TAG_LOG, TAG_LOG + "开始加载配置文件");
    }

    @Override
    public void showError(String msg) {
        Loger.i(TAG_LOG, TAG_LOG + "-showError-" + msg);
        // Any config error skips the ad and opens the home screen at once, without the permission
        // or login gate.
        layoutContent.setVisibility(View.GONE);
        goToHomePage("", "");
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
        Loger.i(TAG_LOG, TAG_LOG + "-showNetError-");
        // A network error is handled exactly like a config error.
        showError("");
    }

    @Override
    public void hideLoading() {
        Loger.i(TAG_LOG, TAG_LOG + "配置文件加载完成");
    }

    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        this.configResponse = configResponse;
        if (configResponse != null && !StringUtils.isBlank(configResponse.getOfficialIcon())) {
            mCache.put("officialicon", configResponse.getOfficialIcon());
        }
        ConfigResponse.AdvEntity advEntity = getAppWelComeAd(configResponse);
        Loger.i(TAG_LOG, TAG_LOG + "-loadSplashData-ConfigResponse-" + new Gson().toJson(advEntity));
        if (advEntity != null) {
            this.advEntity = advEntity;
            Message msg = mHandler.obtainMessage(EVENT_SPLASH_SHOW_AD);
            Loger.i(TAG_LOG, TAG_LOG + "-advEntity-" + new Gson().toJson(advEntity));
            int time = advEntity.getPageTime();
            imageURL = advEntity.getImgUrl();
            if (time > 1 && !StringUtils.isEmpty(imageURL)) {
                msg.arg1 = time;
                msg.arg2 = BACK_JPG_PNG;
                msg.sendToTarget();
            } else {
                isADOver = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
            }
        } else {
            isADOver = true;
            Message msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
            msg.sendToTarget();
        }
    }

    /**
     * Shows the ad image from the cache or downloads it. The cache key is the last path segment of
     * the URL, with "gif" added for GIF files, so "…/a.gif" uses "a.gifgif" and "…/a.png" uses
     * "a.png".
     */
    private void downloadSplashImg(String imageURL) {
        final String[] strs = imageURL.split("/");
        final String imgName = strs[strs.length - 1];

        String suffix1 = ".gif";
        String suffix2 = ".GIF";

        Boolean isGif1 = imageURL.endsWith(suffix1);
        Boolean isGif2 = imageURL.endsWith(suffix2);

        if(isGif1 || isGif2) { // 判断是不是GIF文件
            String gifPath = mCache.getAsString(imgName + "gif");

            if(StringUtils.isBlank(gifPath)){ // 广告缓存中不存在GIF
                BaseService.getInstance().downloadImagesFile(imageURL, imgName, new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Loger.i(TAG_LOG, TAG_LOG + "-download-splash-path-result:" + result);
                        // The GIF's path is cached before it is shown. If the file cannot be
                        // decoded, the entry is removed so that the next launch downloads it
                        // again.
                        if(result != null && !result.equals("")){
                            mCache.put(imgName + "gif", result, 86400);
                            // The view changes are posted with runOnUiThread because they come
                            // from the download callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                try{
                                    Animation animation = new AlphaAnimation(0f, 1f);
                                    animation.setDuration(500);
                                    btnSplashSkip.setVisibility(View.VISIBLE);
                                    btnSplashSkip.setAnimation(animation);

                                    ivSpashGif.setVisibility(View.VISIBLE);
                                    ivSpashGif.setImageDrawable(new GifDrawable(result));
                                }catch (IOException ioe){
                                    mCache.remove(imgName + "gif");
                                }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        mCache.remove(imgName + "gif");
                    }
                });
            } else { // 广告缓存中存在GIF
                // If a cached path no longer decodes, it is dropped from the cache and the next
                // launch downloads it again.
                try{
                    Animation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);

                    ivSpashGif.setVisibility(View.VISIBLE);
                    ivSpashGif.setImageDrawable(new GifDrawable(gifPath));
                }catch (IOException ioe){
                    mCache.remove(imgName + "gif");
                }
            }
        } else {
            // Non-GIF images are cached as bitmaps under the file name, and a recycled bitmap
            // counts as missing.
            splashBitmap = mCache.getAsBitmap(imgName);
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Loger.i(TAG_LOG, TAG_LOG + "-splashBitmap-mCache-1");
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(animation);
                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(animation);
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-splashBitmap-mCache-0");
                BaseService.getInstance().downloadSplashImageFiles(imageURL, imgName, new CallBackListener<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final Object result) {
                        Loger.i(TAG_LOG, TAG_LOG + "-downloadSplashImg-onSuccess:");
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The downloaded bitmap is kept in splashBitmap so that onDestroy
                                // can recycle it.
                                splashBitmap = (Bitmap) result;
                                Animation animation = new AlphaAnimation(0f, 1f);
                                animation.setDuration(500);

                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(animation);

                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setVisibility(View.VISIBLE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(animation);
                            }
                        });
                    }

                    @Override
                    public void onFail(Object result) {
                        // After a failure nothing is shown, but the timer started in displayAd
                        // still ends the ad.
                        Loger.i(TAG_LOG, TAG_LOG + "-downloadSplashImg-onFail:" + result);
                    }
                });
            }
        }
    }

    private ConfigResponse.AdvEntity getAppWelComeAd(ConfigResponse configResponse) {
        // Keeps the ads for which both subTimeStamp2Second results, start to now and now to end,
        // are positive and whose page time is at least 1. It returns one of them at random, or
        // null when none qualifies or the list is empty or missing.
        String currentTime = DateUtils.getCurrentTime();
        ConfigResponse.AdvEntity entity = null;
        if (configResponse == null || configResponse.getAdv() == null || configResponse.getAdv().size() <= 0) {
            return null;
        }
        List<ConfigResponse.AdvEntity> advEntities = new ArrayList<>();
        for (int i = 0; i < configResponse.getAdv().size(); i++) {
            entity = configResponse.getAdv().get(i);
            Timestamp ts1 = null;
            Timestamp ts2 = null;
            Timestamp ts3 = null;
            ts1 = DateUtils.string2Timestamp(entity.getStartTime());
            ts2 = DateUtils.string2Timestamp(entity.getEndTime());
            ts3 = DateUtils.string2Timestamp(currentTime);
            long startTamp = DateUtils.subTimeStamp2Second(ts1, ts3);
            long end = DateUtils.subTimeStamp2Second(ts3, ts2);
            int showTime = entity.getPageTime();

            // A page time of 0 or less is replaced in place by a positive splash_adv_show_time.
            // For example, 0 with a resource value of 3 becomes 3 and passes, while a resource
            // value of 0 leaves it at 0 and the ad is dropped.
            if (showTime <= 0 && getResources().getInteger(R.integer.splash_adv_show_time) > 0) {
                showTime = getResources().getInteger(R.integer.splash_adv_show_time);
                entity.setPageTime(showTime);
            }

            if (startTamp > 0 && end > 0 && showTime >= 1) {
                advEntities.add(entity);
            }
        }
        if (advEntities.size() > 0) {
            // Each qualifying ad has the same chance of being picked.
            Random random = new Random();
            int realAdPosition = random.nextInt(advEntities.size());
            Loger.d(TAG_LOG, TAG_LOG + "-getAppWelComeAd-position-" + realAdPosition);
            entity = advEntities.get(realAdPosition);
        } else {
            entity = null;
        }
        return entity;
    }

    private void isNeedLogin() {
        // With no signed-in account, opens the login screen with need_login_into_app set and
        // finishes; otherwise continues through intoAPP.
        if (getAccountInfo() == null) {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            Bundle loginBundle = new Bundle();
            loginBundle.putBoolean("need_login_into_app", true);
            intent.putExtras(loginBundle);
            startActivity(intent);
            finish();
        } else {
            intoAPP();
        }
    }

    /**
     * Adds the tapped ad and the config to the launch bundle, then routes. Without a data URI it
     * goes home. With one, a running HomeActivity means the URI's type picks an activity from the
     * router map and that activity gets the id; otherwise home is started with the type and id.
     */
    private void intoAPP() {
        isIntoAPP = true;
        isShowHelp = VertifyUtils.isShowHelp(mContext, true);
        Loger.i(TAG_LOG, TAG_LOG + "-isShowHelp-:" + isShowHelp);

        if (isHasAdArticalContent) {
            bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            bundle.putSerializable("AdArticalContent", advEntity);
        }

        bundle.putSerializable("configresponse",configResponse);
        isShowHelp = false;//不需要显示帮助页了
        if (!isShowHelp) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                String magicParamsID = uri.getQueryParameter("id");
                String magicParamsType = uri.getQueryParameter("type");
                Loger.e("magic splashActivity getparams ", magicParamsID + " : " + magicParamsType);
                Loger.e("magic splashActivity getparams ", uri.toString());
                boolean isHomeActivityLunch = BaseAppManager.getInstance().isActivityHasAdd("HomeActivity");
                if (isHomeActivityLunch) {
                    HashMap<String, String> allRouterMap = MagicWindowUtils.getInstance(ReaderApplication.getInstace()
                            .getApplicationContext()).getAllRouterMap();
                    Loger.e("magic splashActivity routermap ", String.valueOf(allRouterMap));
                    if (allRouterMap != null && allRouterMap.size() > 0) {
                        try {
                            String mLinkRounterKey = getResources().getString(R.string.mLinkRouterKey);
                            // The router key joins MagicWindowUtils.keys, the mLinkRouterKey
                            // resource and the link's type parameter.
                            String activityName = allRouterMap.get(MagicWindowUtils.keys + mLinkRounterKey + magicParamsType);
                            Loger.i(TAG_LOG, TAG_LOG + ",magic-activityName:" + activityName);
                            if (!StringUtils.isBlank(activityName)) {
                                Intent intent = new Intent();
                                intent.putExtra("magic_window_id", magicParamsID);
                                // Class.forName throws for an unknown name, and the catch below
                                // turns that into a plain home launch.
                                Class<?> clazz = Class.forName(activityName);
                                if (clazz != null) {
                                    intent.setClass(this, clazz);
                                } else {
                                    intent.setClass(this, HomeActivity.class);
                                }

                                startActivity(intent);
                                finish();
                            } else {
                                goToHomePage("", "");
                            }
                        } catch (Exception e) {
                            Loger.i(TAG_LOG, TAG_LOG + "-magic allRouterMap-Exception:" + e.getMessage());
                            goToHomePage("", "");
                        }
                    } else {
                        goToHomePage("", "");
                    }
                } else {
                    goToHomePage(magicParamsType, magicParamsID);
                }
            } else {
                goToHomePage("", "");
            }
        }
    }

    /**
     * Starts HomeActivity with the shared bundle and finishes this screen. Only empty strings
     * suppress the link extras, so a null type or id still passes the check.
     */
    private void goToHomePage(String type, String id) {
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (!"".equals(id) && !"".equals(type)) {
            bundle.putString("magic_window_id", id);
            bundle.putString("magic_window_type", type);
            bundle.putBoolean("magic_window_flag", true);
        }
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    private void displayAd(Message msg) {
        // Without a network, the ad is skipped and a close request is posted. For image and GIF
        // kinds, a Timer posts the close request after arg1 seconds, for example 3 gives 3000 ms.
        // The Timer thread only posts to mHandler, so the close is handled on the UI thread.
        if (NetworkUtils.isNetworkAvailable(this.mContext)) {
            if (msg.arg2 == BACK_JPG_PNG || msg.arg2 == BACK_GIF) {
                long pageDelay = msg.arg1 * 1000L;
                delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isADOver = true;
                        Message skipMsg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                        skipMsg.sendToTarget();
                    }
                }, pageDelay);
            }
            switch (msg.arg2) {
                case BACK_JPG_PNG: // 图片
                    vdoViSpash.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    String img_url;
                    // GIF URLs go straight to downloadSplashImg, and the break leaves the switch
                    // without the steps below.
                    if (imageURL.endsWith(".gif") || imageURL.endsWith(".GIF")) {
                        downloadSplashImg(imageURL);
                        break;
                    }
                    if (displayWith >= 1080 && NetworkUtils.isWifi(mContext)) {
                        img_url = "" + imageURL;
                    } else {
                        img_url = "" + imageURL;
                    }
                    Loger.i(TAG_LOG, TAG_LOG + "-download splash image:" + img_url);
                    downloadSplashImg(img_url);
                    break;
                case BACK_GIF: // gif
                    ivSpash.setVisibility(View.GONE);
                    vdoViSpash.setVisibility(View.GONE);
                    break;
                // Video ads have no timer. When playback completes, isADOver is set but no close
                // request is posted, so leaving needs a later one, for example from the skip
                // button.
                case BACK_VIDEO:// 视频
                    ivSpash.setVisibility(View.GONE);
                    vdoViSpash.setVisibility(View.VISIBLE);
                    vdoViSpash.setLayoutParams(new FrameLayout.LayoutParams(readApp.screenWidth, readApp.screenHeight));
                    vdoViSpash.destroyDrawingCache();
                    // msg.obj must hold the path of the video file.
                    File video = new File(msg.obj.toString());
                    vdoViSpash.setVideoPath(video.getAbsolutePath());
                    Loger.i(TAG_LOG, "videoView.setVideoPath(filePath):--->");
                    vdoViSpash.start();
                    Loger.i(TAG_LOG, "videoView.start():--->");
                    vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isADOver = true;
                        }
                    });
                    break;
                case BACK_HTML: // html
                    ivSpash.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    // HTML ads load the ad's content URL into the WebView built in initView.
                    String url = advEntity.getContentUrl();
                    webView.loadUrl(url);
                    setWebView(webView);
                    break;
                default:
                    break;
            }
        } else {
            isADOver = true;
            Message msg1 = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
            msg1.sendToTarget();
        }
    }

    protected void setWebView(WebView webView) {
        // Each requested URL is loaded into this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回値是true的时候控制页面在WebView中去打开，如果为false调用系统浏览器或第三方浏览器去打开
                view.loadUrl(url);
                return true;
            }
        });

    }

    private class SplashHandler extends Handler {
        /**
         * Messages are processed only while this reference still returns the activity.
         */
        WeakReference<Activity> mActivityReference = null;

        SplashHandler(Activity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivityReference.get();

            if (activity != null) {
                switch (msg.what) {
                    case EVENT_SPLASH_SHOW_AD:
                        displayAd(msg);
                        break;
                    case EVENT_SPLASH_AD_CLOSE:
                        // A close request acts only when all four flags allow it, so posts from
                        // the timer, the skip button and the permission step do nothing until the
                        // last condition holds. For example, if permission is granted first, its
                        // post arrives while isADOver is false and is ignored; the ad timer later
                        // sets isADOver and its post goes through.
                        if (isADOver && !isbackPress && !isIntoAPP && isGetPermission) {
                            // Reset at once so that a second close request already in the queue
                            // cannot start the exit again.
                            isADOver = false;
                            if (isNeedLoginIntoApp) {
                                // Set here because isNeedLogin may open the login screen without
                                // passing through intoAPP.
                                isIntoAPP = true;
                                isNeedLogin();
                            } else {
                                intoAPP();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Serves the guide images from mImageList. Each page's key object is the ImageView itself, so
     * isViewFromObject compares identity.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 实例化item
         * @param container container为ViewPager对象
         * @param position item位置
         * @return item视图
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView objects are reused for every visit, which works because
            // destroyItem removes a view from the pager before it is added again.
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
