/*
 * The activity asks SplashPresenter for the start page in initView, and stores the answers that
 * arrive through loadSplashSuccess, loadSplashFail and setHzResult. hideLaunchAndHandleResponse
 * then chooses what to show from those stored fields: the first ad, else the first start page,
 * else the home screen. A skip countdown on the shown page ends in
 * presenter.hideSplashAndTurnMain, and a tap on the skip label does the same. hideSplash,
 * stopVideo and finishActivity are public hooks for fading the page, stopping its video and
 * closing the screen. onStop starts a presenter countdown while the app is in the background
 * unless the activity is finishing, and onResume cancels it.
 */
package com.pribevan.xsb_splash.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsEvent;
import com.bumptech.glide.Glide;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.bean.SplashBean;
import com.pribevan.xsb_splash.presenter.SplashPresenter;
import com.pribevan.xsb_splash.response.SplashResponse;

import java.util.List;
import java.util.Locale;

/**
 * The first screen: the launch logo while SplashPresenter loads the start page and the ad, then
 * the ad or the start page (picture or video) with a skip countdown, then the home screen. A tap
 * on the page opens its link over the home screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> {
    public VideoPlayerView video_View;
    private View ll_launch, fl_splash;
    private ImageView img_splash;
    private RoundTextView rtv_skip;
    /**
     * Stays null until loadSplashSuccess, and a failed load leaves it null, so
     * hideLaunchAndHandleResponse then goes home unless an ad result is set.
     */
    private SplashResponse response;
    private List<AdResult> hzResults;
    /**
     * Set on the first pass through hideLaunchAndHandleResponse, so any later call returns at once
     * and cannot add a second countdown or click handler.
     */
    private boolean handled;
    /**
     * Null until a countdown starts; skip and onDestroy check it before cancelling.
     */
    private CountDownTimer skipTimer;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.splash_activity_splash);
    }

    @Override
    public void initView(SplashPresenter presenter) {
        ll_launch = findViewById(R.id.ll_launch);
        fl_splash = findViewById(R.id.fl_splash);
        img_splash = findViewById(R.id.img_splash);
        video_View = findViewById(R.id.video_View);
        rtv_skip = findViewById(R.id.rtv_skip);
        rtv_skip.setOnClickListener(v -> skip());
        // The fetch starts only after the views and the skip listener exist, because its answers
        // end up in these fields and views.
        presenter.getSplash();
    }

    public void loadSplashSuccess(SplashResponse response) {
        this.response = response;
        presenter.setLoadSuccess(true);
    }

    public void loadSplashFail(String msg, int code) {
        presenter.setLoadSuccess(false);
    }

    public void setHzResult(List<AdResult> adResults) {
        hzResults = adResults;
    }

    public boolean isFirstInstall() {
        return XSBCoreApplication.getInstance().isFirstInstall();
    }

    /** Hides the launch logo and shows the ad, else the start page, else goes home. */
    public void hideLaunchAndHandleResponse() {
        // A screen that is finishing or destroyed must not load images or start timers.
        if (handled || isFinishing() || isDestroyed()) return;
        handled = true;
        ll_launch.setVisibility(View.GONE);
        // Any non-empty ad list wins over the start page, and only its first entry is used. The
        // impression is reported when the ad is shown. A tap reports the click and switches to
        // home before the jump, so the ad's target opens over the home screen. The ad always shows
        // for 3 seconds.
        if (hzResults != null && !hzResults.isEmpty()) {
            AdResult ad = hzResults.get(0);
            fl_splash.setVisibility(View.VISIBLE);
            img_splash.setVisibility(View.VISIBLE);
            Glide.with(this).load(ad.getAdsData().getImageUrl()).into(img_splash);
            AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name(), ad.getAdsData().getTracking());
            img_splash.setOnClickListener(v -> {
                AdsHelper.getInstance().upAdsEvent(AdsEvent.CLICK.name(), ad.getAdsData().getTracking());
                presenter.turnMain(true, false);
                AdsHelper.getInstance().adsJump(this, ad.getAdsData().getClickUrl(), ad.getAdsData().getDeeplink());
            });
            startSkipCountDown(3);
            return;
        }
        // A show_type of 1, a null list or an empty list all give a null bean. Otherwise the first
        // entry is used and any later pages are ignored.
        SplashBean bean = response == null || response.show_type == 1 || response.app_start_page_list == null
                || response.app_start_page_list.isEmpty() ? null : response.app_start_page_list.get(0);
        // page_type 2 is an ad slot, not a page to draw, so it goes home just as a missing page
        // does.
        if (bean == null || bean.page_type == 2) {
            presenter.hideSplashAndTurnMain();
            return;
        }
        fl_splash.setVisibility(View.VISIBLE);
        View page;
        // A video plays only when start_page_type is 2 and video_url is not empty. For example,
        // start_page_type 2 with an empty video_url falls back to the picture at pic_url.
        if (bean.start_page_type == 2 && !TextUtils.isEmpty(bean.video_url)) {
            video_View.setVisibility(View.VISIBLE);
            video_View.play();
            page = video_View;
        } else {
            img_splash.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.pic_url).into(img_splash);
            page = img_splash;
        }
        // With no link, the page gets no click listener, and a tap does nothing.
        if (!TextUtils.isEmpty(bean.link)) {
            page.setOnClickListener(v -> {
                presenter.turnMain(true, false);
                JumpUtils.activityJump(this, bean.link);
            });
        }
        // A duration of 0 or less falls back to 3 seconds; for example, a duration of 5 counts 5
        // seconds.
        startSkipCountDown(bean.duration > 0 ? bean.duration : 3);
    }

    private void startSkipCountDown(int seconds) {
        rtv_skip.setVisibility(View.VISIBLE);
        // The label is filled before the timer's first tick, so it never shows empty.
        rtv_skip.setText(String.format(Locale.CHINA, getString(R.string.splash_skip_format), seconds));
        // seconds * 1000L is computed as a long. The timer ticks once a second.
        skipTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                rtv_skip.setText(String.format(Locale.CHINA, getString(R.string.splash_skip_format),
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // When time runs out, the activity goes home the same way a skip does.
                presenter.hideSplashAndTurnMain();
            }
        }.start();
    }

    private void skip() {
        // Cancelling first stops onFinish from calling hideSplashAndTurnMain a second time.
        if (skipTimer != null) skipTimer.cancel();
        presenter.hideSplashAndTurnMain();
    }

    /** Fades the page (animating) or, at the end, takes it away. */
    public void hideSplash(float alpha, boolean animating) {
        // While animating, only the alpha changes. The final call removes the page from layout.
        if (animating) {
            fl_splash.setAlpha(alpha);
        } else {
            fl_splash.setVisibility(View.GONE);
        }
    }

    public void stopVideo() {
        // Stops only a video that was actually shown, which is the case when the page took the
        // video branch.
        if (video_View != null && video_View.getVisibility() == View.VISIBLE) video_View.stop();
    }

    public void finishActivity() {
        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread(this::finish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground cancels the countdown that onStop started.
        presenter.cancelBackgroundCountDown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A finishing activity skips this, so closing the splash does not start the background
        // countdown.
        if (!isFinishing()) presenter.tryCountDown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from reaching the presenter after the screen is
        // gone.
        if (skipTimer != null) skipTimer.cancel();
        super.onDestroy();
    }
}
