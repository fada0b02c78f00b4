/*
 * Startup screen that, on first launch, shows a consent dialog with two clickable link spans and
 * then requests the remote configuration through ConfigPresentImp, which answers through onSuccess
 * or onFail. The received config, or a stored one if the request fails, is compared with the
 * installed version code. A forced update goes to checkVersion; otherwise the first advertisement
 * entry is shown, or the home screen opens after a delay. A shown ad runs a one-second countdown
 * driven by MESSAGE_ADVER messages on the handler, which stops in onPause and restarts in
 * onResume. Every exit goes through goNextPage, which stores a flag, initializes the SDK, starts
 * HomeActivity and finishes.
 */
package com.android.grrb.welcome.view;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.present.ConfigPresentImp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vellavio.android.com.depends.bean.AdvBean;
import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.utils.ActivityCollector;
import vellavio.android.com.depends.utils.PackageCodeNameUtils;
import vellavio.android.com.depends.utils.ToastUtils;
import vellavio.android.com.depends.widget.JustifyTextView;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * 启动首页面
 */
public class SplashActivity extends BaseActivity implements RequestCallback<AppConfig> {

    @BindView(R.id.text_time)
    TextView mTextTime;//展示时间
    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;
    @BindView(R.id.image_advertisement)
    ImageView mImageAdver;//显示广告的ImageView
    @BindView(R.id.bottom_relative)
    RelativeLayout mBottomRelative;

    private AppConfig mConfig;//配置信息


    /**
     * 记录开始加载广告图片的时间
     */
    private long mExitTime;
    /**
     * Message object reused by setTextTime and onResume; it is passed straight to handleMessage
     * rather than queued, so the first tick runs synchronously.
     */
    private Message message;
    /**
     * 是否打开广告界面
     */
    private boolean isOpenAdverpage = false;
    /**
     * 是否有广告页面数据
     */
    private boolean hasAdv = false;

    /**
     * Each MESSAGE_ADVER received while the ad page is not open decrements pageTime, shows it and
     * schedules the next tick one second later; at zero it leaves for home at once. Example:
     * pageTime 3 shows 2 immediately, then 1 and 0 a second apart, and the tick after that calls
     * goNextPage(true).
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ADVER) {//倒计时消息，离开页面去看广告时暂停
                // While isOpenAdverpage is true the message is dropped without rescheduling, so
                // the countdown chain stops until onResume starts it again.
                if (!isOpenAdverpage) {
                    //当前状态不是在广告页面。
                    isGetMessage = true;
                    if (pageTime != 0) {
                        pageTime--;
                        mTextTime.setText(String.valueOf(pageTime));
                        handler.sendEmptyMessageDelayed(MESSAGE_ADVER, 1000);
                    } else {
                        goNextPage(true);
                    }
                }
            }
            super.handleMessage(msg);

        }
    };

    /**
     * 显示的时间
     */
    private int   pageTime    = 0;
    /**
     * 是否获取到message对象
     */
    private boolean isGetMessage = false;
    /**
     * 是否展示跳过提示字段
     */
    private boolean showSkipText = false;
    private static final int MESSAGE_ADVER = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tapping the countdown area skips the ad and opens home immediately.
        mLayoutTime.setOnClickListener(view -> {
            goNextPage(true);
        });
        mLayoutTime.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        showPrivacyDialog();
    }


    @Override
    protected boolean showToolBar() {
        return false;
    }
    /**
     * 延迟展示跳过提示的计时器
     */
    private CountDownTimer countDownTimer;

    /**
     * 展示广告，没有广告数据则延时进入主页面
     */
    private void showAdvertisement() {
        // Only the first advertisement entry is used; any others are ignored.
        List<AdvBean> list = mConfig.getAdv();
        // A null or empty list goes home after the 2-second delay used by goNextPage(false).
        if (list == null || list.size() <= 0) {
            hasAdv = false;
            Loger.e("123","SplashActivity");
            goNextPage(false);
            return;
        }
        hasAdv = true;
        AdvBean advBean = list.get(0);
        String imgUrl = advBean.getImgUrl();
        final String contentUrl = advBean.getContentUrl();
        // A pageTime of 0 from the config is replaced by 5 when the countdown starts in
        // setTextTime.
        pageTime = advBean.getPageTime();
        /**
         * 设置提前多久展示TextView和跳过以及设置点击事件的TextView
         */
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showSkipText = true;
                setTextTime(contentUrl, false);
            }
        };
        countDownTimer.start();
        if (!TextUtils.isEmpty(imgUrl)) {
            // Start time of the image request; the load callbacks compare against it to decide
            // whether the image arrived in time.
            mExitTime = System.currentTimeMillis();
            // GIF detection is by a case-sensitive ".gif" suffix only; such images load as
            // GifDrawable into a custom target, not directly into the view.
            if (imgUrl.endsWith(".gif")) {
                /**加载GIF图片*/
                Glide.with(this).asGif().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        // Forces endless looping before starting playback, so the animation keeps
                        // running for the whole countdown.
                        if (!resource.isRunning()) {
                            //循环播放
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();//开始播放
                        }
                        mImageAdver.setBackground(resource);
                        // Example: a load finishing 1200 ms after mExitTime shows the skip control
                        // with the entry animation. At 3500 ms nothing happens here, and the
                        // 5-second timer later calls setTextTime without animation.
                        if (System.currentTimeMillis() - mExitTime <= 3000) {
                            showSkipText = true;
                            setTextTime(contentUrl, true);
                        }
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                mImageAdver.setVisibility(View.VISIBLE);
                // Returning true from onResourceReady stops Glide from setting the drawable
                // itself, so the image is applied as a background below. Returning false from
                // onLoadFailed leaves failure handling to Glide.
                Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (System.currentTimeMillis() - mExitTime <= 3000) {
                            showSkipText = true;
                            setTextTime(contentUrl, true);
                        }

                        mImageAdver.setBackground(resource);
                        return true;
                    }
                }).into(mImageAdver);
            }
        } else {
            // Without an image URL, nothing is loaded and no click target is installed. The
            // countdown starts only when the 5-second timer sets showSkipText.
            mImageAdver.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.GONE);
            setTextTime("", false);
        }
    }

    /**
     * 设置跳过的TextView以及点击显示的TextView的事件设置
     *
     * @param contentUrl 点击跳转的连接地址
     */
    private void setTextTime(String contentUrl, boolean isGif) {
        // The ad becomes tappable only when a content link exists; the tap opens it in the in-app
        // web view, and onPause then pauses the countdown.
        if (!TextUtils.isEmpty(contentUrl)) {
            mImageAdver.setOnClickListener(v -> {
                ActivityUtils.routeLinkWebviewActivity(SplashActivity.this, contentUrl);
            });
        }
        // True on both image-load paths when the image arrived within 3 s. It makes the image
        // visible and plays the anim_splash_view entry animation.
        if (isGif) {
            //动画
            if (mImageAdver.getVisibility() == View.GONE) {
                mImageAdver.setVisibility(View.VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_view);
            mImageAdver.startAnimation(animation);
        }
        //设置移动显示时间
        mLayoutTime.setVisibility(View.VISIBLE);
        // Starts the countdown at most once: it needs the skip control to be due, and no countdown
        // may have started yet.
        if (showSkipText && !isGetMessage) {
            if (pageTime == 0) {
                pageTime = 5;
            }
            message = handler.obtainMessage();
            message.what = MESSAGE_ADVER;
            // Runs the first tick synchronously, so pageTime is already decremented below.
            // Example: pageTime 5 shows 4 immediately, with the next tick queued one second later.
            handler.handleMessage(message);
            if (pageTime != 0) {
                mTextTime.setText(String.valueOf(pageTime));
            } else {
                mTextTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转到下一个Activity
     */
    private void goNextPage(boolean isImmeDiately) {
        /**签署隐私政策 子存储*/
        SharedPreferencesUtil.newInstance(this, "file_name_sp");
        // Each read or write in this class is preceded by newInstance on the same file name.
        SharedPreferencesUtil.saveBoolean("sp_key_isfirst_permission", false);
        if (isImmeDiately) {
            goPage();
        } else {
            // Posting through the handler lets onDestroy cancel this delayed navigation with
            // removeCallbacksAndMessages.
            handler.postDelayed(this::goPage, 2000);
        }
    }

    private void goPage() {
        //在用户同意隐私政策后才初始化sdk
        ReadApplication.getInstance().initSDK();
        SharedPreferencesUtil.newInstance(this, "file_name_sp");
        SharedPreferencesUtil.getBoolean("sp_key_isfirst", true);
        // Leaves full-screen mode before opening the next screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        // Finishing removes the splash screen from the back stack, so Back from home does not
        // return here.
        finish();
    }

    @Override
    protected void initNet() {
        super.initNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A null token clears every pending countdown tick and posted runnable, including the
        // delayed goPage and the delayed process exit.
        handler.removeCallbacksAndMessages(null);
    }


    ///////////////////////////////  网络配置文件配置 ////////////////////////////

    @Override
    public void onSuccess(AppConfig model) {
        Loger.e("123","存入配置信息成功。。。");
        /**是否黑白主题*/
        if (null != model && null != model.getConfig() && null != model.getConfig().getHome() && 1 == model.getConfig().getHome().getForceGrayAndroid()) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        checkVersionAndInit(model);
    }

    @Override
    public void onFail(String info) {
        Loger.e("123","请求config错误-------"+info);
        // Falls back to a stored config. With none, the app shows a toast and, after 2 s, closes
        // all activities and kills its process.
        AppConfig config = getConfigInfo();
        if (config == null) {
            ToastUtils.showShort(SplashActivity.this, "无网络,获取服务器配置文件失败,请重新打开app尝试!!");
            handler.postDelayed(()->{
                ActivityCollector.finishAll();
                ActivityCollector.killMyPid();
            },2000);
        } else {
            checkVersionAndInit(config);
        }
    }

    private void checkVersionAndInit(AppConfig model) {
        mConfig=model;
        // Stays 0 for an empty or unparsable value. Example: "1.2" makes parseInt throw, so
        // workerAppVer is 0.
        int workerAppVer = 0;
        try {
            String ver = model.getAndroidVer();
            if (TextUtils.isEmpty(ver)) {
                ver = "0";
            }
            workerAppVer = Integer.parseInt(ver);
        } catch (Exception e) {
            Loger.e("123","androidVer parse Int error!");
        }

        // Example: installed code 40 and server value "42" give needUpdate true.
        boolean needUpdate = PackageCodeNameUtils.packageCode(ReadApplication.getInstance()) < workerAppVer;
        if (needUpdate) {
            // A forced update shows no ad and hands control to checkVersion.
            if (model.getForceUpdate() == 1) {//设置的强制更新
                Loger.e("123","需要强制更新 1111111111111111");
                checkVersion(mConfig);
            } else {
                // Posted sticky, so a subscriber that registers later still receives the update
                // notice.
                EventBus.getDefault().postSticky(new MessageEvent.CheckUpdateVersion());
                showAdvertisement();
                Loger.e("123","不需要强制更新 发个事件1111111111111111");
            }
        } else {//不需要更新
            Loger.e("123","不更新 进入主页   33333333333333333333");
            showAdvertisement();
        }
    }

    ///////////////////////////////  网络配置文件配置 ////////////////////////////

    /**
     * 首次打开app时显示隐私政策弹窗，否则直接获取配置
     */
    public void showPrivacyDialog() {
        /**子存储*/
        SharedPreferencesUtil.newInstance(SplashActivity.this, "file_name_sp");
        //这里先检查是否是第一次打开，第一次则显示提示dialog，否则直接获取配置
        boolean isFirstTime = SharedPreferencesUtil.getBoolean("sp_key_isfirst", true);
        if (isFirstTime) {
            // The cancel and confirm view ids are registered as the dialog's clickable items and
            // handled by the listener below.
            PermissionDialog privacyDialog = new PermissionDialog(SplashActivity.this, R.layout.dialog_permission, new int[]{R.id.text_cancel, R.id.text_confirm});
            privacyDialog.setViewContentListener(dialog -> {
                JustifyTextView text1 =  dialog.findViewById(R.id.text_content1);
                TextView text2 = dialog.findViewById(R.id.text_content2);
                JustifyTextView text3 = dialog.findViewById(R.id.text_content3);
                TextView text4 = dialog.findViewById(R.id.text_content4);

                text1.setText(getString(R.string.splash_dialog_content_1));
                text3.setText(getString(R.string.splash_dialog_content_3));
                text4.setText(getString(R.string.splash_dialog_content_4));
                // A transparent highlight keeps tapped link text from showing a colored
                // background.
                text2.setHighlightColor(getResources().getColor(android.R.color.transparent));
                String content2 = getString(R.string.splash_dialog_content_2);
                SpannableString spannableString = new SpannableString(content2);

                // The spans use fixed character offsets 10–16 and 17–23 of the string resource.
                // Changing that text requires updating these ranges, and a string shorter than 23
                // characters makes setSpan throw.
                spannableString.setSpan(new Clickable(clickListener1), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new Clickable(clickListener2), 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2.setText(spannableString);
                // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
                text2.setMovementMethod(LinkMovementMethod.getInstance());
            });

            // 设置Item点击事件
            privacyDialog.setOnCenterItemClickListener((dialog, view) -> {
                switch (view.getId()) {
                    case R.id.text_cancel:
                        // 拒绝事件处理  --》关闭应用
                        Loger.e("123","====拒绝 退出app");
                        dialog.dismiss();
                        // Refusal closes the screen without requesting the config.
                        finish();
                        break;
                    case R.id.text_confirm:
                        Loger.e("123","====同意 进入app");
                        dialog.dismiss();
                        // Consent leads straight to the config request, whose callbacks drive the
                        // rest of the flow.
                        getConfig();
                        break;
                    default:break;
                }
            });
            // Showing a dialog on a finishing activity can fail on a dead window, so it is skipped
            // then.
            if (!isFinishing()) {
                privacyDialog.show();
            }
        }else {
            getConfig();
        }
    }

    /**
     * 获取服务器返回配置信息 传参
     */
    void getConfig() {
        ConfigPresentImp configPresentImp = new ConfigPresentImp();
        // The real screen size and the post_sid resource go with the request; this activity
        // receives the result through RequestCallback.
        int bHeight=MultipleImageItemUtils.getRealHeight(this);
        int bWidth= MultipleImageItemUtils.getRealWidth(this);
        configPresentImp.getConfig(getResources().getString(R.string.post_sid),bWidth, bHeight,this);
    }
    /**
     * 使用可点击的style，实现不同字体颜色的效果
     */
    class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super sets only the link color and skips ClickableSpan's
            // default underline.
            ds.setColor(getResources().getColor(R.color.alivc_blue)); // 设置蓝色
        }
    }

    /**
     * 点击用户协议事件
     */
    private View.OnClickListener clickListener1 = v -> {
        String url = "https://web.app.example/protocol.html";
        // Opens the user-agreement page in the in-app web view.
        ActivityUtils.routeLinkWebviewActivity(SplashActivity.this, url);
    };
    /**
     * 点击隐私政策事件
     */
    private View.OnClickListener clickListener2 = v -> {
        String url = "https://web.app.example/privacy.html";
        // Opens the privacy-policy page in the in-app web view.
        ActivityUtils.routeLinkWebviewActivity(SplashActivity.this, url);
    };

    @Override
    protected void onPause() {
        // Only marks the ad page as open when an ad exists; the next tick then stops the
        // countdown.
        if (hasAdv) {
            isOpenAdverpage = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (isOpenAdverpage && hasAdv) {
            isOpenAdverpage = false;
            message = handler.obtainMessage();
            message.what = MESSAGE_ADVER;
            // The countdown restarts only if it had been started and no tick is still queued. A
            // tick that fired during the pause was dropped, so it restarts from the current
            // pageTime. If a tick is still pending after a short pause, it continues the chain
            // itself.
            if (showSkipText && !handler.hasMessages(MESSAGE_ADVER)) {
                handler.handleMessage(message);
            }
        }
        super.onResume();
    }
}
