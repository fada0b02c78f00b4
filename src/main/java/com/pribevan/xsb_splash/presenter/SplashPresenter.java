/*
 * Drives the splash screen of a SplashActivity view. It requests start pages sized to the screen
 * and preloads the first page's image or video. In parallel, it requests Hz ads when a saved ad
 * config exists. Two AdStatus fields track these requests, and a 2-second CountDownTimer polls
 * them every 20 ms, asking the view to hide the launch screen once they settle or time runs out.
 * turnMain then opens the main activity at most once and finishes the splash, while a 10-second
 * Timer from tryCountDown finishes the screen if nothing else has.
 */
package com.pribevan.xsb_splash.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.application.SplashApplication;
import com.pribevan.xsb_splash.bean.SplashBean;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.i.ValueAnimCallback;
import com.pribevan.xsb_splash.response.HzResponse;
import com.pribevan.xsb_splash.utils.AnimUtils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashPresenter extends IBasePresenter<SplashActivity> {
    private boolean isLoadSuccess = false;
    /**
     * Backup timer from tryCountDown; it runs on its own thread, so its task posts back to the
     * main looper before touching the view.
     */
    private Timer backgroundCountDownTimer;
    /**
     * connectionOutCountDownTimer is the 2000 ms poller built in getSplash; cancelCountDown stops
     * and clears both timers.
     */
    private CountDownTimer countDownTimer, connectionOutCountDownTimer;
    /**
     * Set when the hide animation starts, so repeat calls to hideSplashAndTurnMain during the
     * animation do nothing.
     */
    private boolean hasHideSplash;
    private long animTime = 500;
    /**
     * Becomes true once turnMain has launched the main activity; checked before each jump or hide
     * so the main page opens only once.
     */
    private boolean hasStartMain;
    private long splashCountDownTime = 3000;
    /**
     * Total span of the poller. Ticks arrive every 20 ms, and Hz ads may still be requested only
     * while more than 400 ms remain, which leaves roughly a 1600 ms window.
     */
    private long connectionTimeout = 2000;
    private boolean countdownFinish = false;

    /**
     * State of the Hz ad request, moved only by requestHzAds, its callbacks, fetchHzConfig's
     * failure branch and the poller's cutoff.
     */
    private AdStatus hzStatus = AdStatus.NONE;
    /**
     * State of the start-page request. getSplash sets LOADING, and setLoadSuccess moves it to
     * SUCCESS or FAILED, which is what the poller waits for.
     */
    private AdStatus splashStatus = AdStatus.NONE;

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
        // The poller reads this field rather than isLoadSuccess, so callers must report the
        // outcome here for the splash to move on.
        splashStatus = loadSuccess ? AdStatus.SUCCESS : AdStatus.FAILED;
    }

    /**
     * Arms the 10-second fallback finish. Calling it again replaces any pending timer, so only one
     * fallback is ever outstanding.
     */
    public void tryCountDown() {
        // Once turnMain or an earlier fallback has set hasFinished, no new fallback is scheduled.
        if (hasFinished) {
            return;
        }
        if (backgroundCountDownTimer != null) {
            backgroundCountDownTimer.cancel();
        }
        backgroundCountDownTimer = new Timer();
        // Fires on the Timer's own thread and hands the work to the main thread. The flag keeps
        // this from finishing twice.
        backgroundCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinished) {
                            return;
                        }
                        hasFinished = true;
                        cancelBackgroundCountDown();
                        hotStartFinish();
                    }
                });
            }
        }, 10000);
    }

    /**
     * Nulling the field lets tryCountDown and later cancels see that no timer remains.
     */
    public void cancelBackgroundCountDown() {
        if (backgroundCountDownTimer != null) {
            backgroundCountDownTimer.cancel();
            backgroundCountDownTimer = null;
        }
    }


    public void doDelay(Runnable runnable) {

        // The delay comes from the integer resource splash_toMainDelay, so network results and the
        // start of the timeout poller are all pushed back by that same amount.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, XSBCoreApplication.getInstance().getResources().getInteger(R.integer.splash_toMainDelay));
    }

    public void getSplash() {
        SplashRequest splashRequest = new SplashRequest();
        int width, height;
        // Without a view the request goes out with no size or launch type.
        if (v != null) {
            width = DensityUtil.getScreenWidth(v.getMyContext());
            height = DensityUtil.getScreenHeight(v.getMyContext());
            splashRequest.height = String.valueOf(height);
            splashRequest.width = String.valueOf(width);
            splashRequest.launchType = 1;
        }
        splashStatus = AdStatus.LOADING;
        // Only the start-page request is tracked by splashStatus; Hz ads are requested later from
        // the poller.
        NetGo.go(SplashApplication.getApi().getStartPages(splashRequest), response -> {
            // Drops the result if the activity is already finishing or gone, so nothing is
            // preloaded or handed to a dead view.
            if (v == null || v.isFinishing() || v.isDestroyed()) return null;
            // Preloading happens only when the list is non-empty and show_type is not 1. The
            // response is still passed to loadSplashSuccess in every case.
            if (response != null && response.app_start_page_list != null && !response.app_start_page_list.isEmpty() && response.show_type != 1) {
                SplashBean splashBean = response.app_start_page_list.get(0);
                if (splashBean.page_type != 2) {
                    if (splashBean.start_page_type != 2) {
                        // Warms Glide's disk cache with the source data, so the later display of
                        // pic_url can load from disk.
                        Glide.with(v).load(splashBean.pic_url).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
                    } else {
                        // Prepares the player with video_url without starting playback.
                        v.video_View.initializePlayerNoPlay(splashBean.video_url);

                    }
                }
            }
            doDelay(new Runnable() {
                @Override
                public void run() {
                    v.loadSplashSuccess(response);
                }
            });

            return null;
        }, (strMessage, errorCode) -> {
            doDelay(new Runnable() {
                @Override
                public void run() {
                    v.loadSplashFail(strMessage, errorCode);
                }
            });
            return null;
        });
        //避免过长的时间等待
        doDelay(new Runnable() {
            @Override
            public void run() {
                // Example: with 2000 ms and 20 ms ticks, a tick at 1500 ms remaining with a saved
                // config requests Hz ads. A tick at 380 ms with hzStatus still NONE marks Hz as
                // FAILED.
                connectionOutCountDownTimer = new CountDownTimer(connectionTimeout, 20) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //判断汇中广告状态
                        if (hzStatus == AdStatus.NONE) {
                            if (millisUntilFinished > 400) {
                                if (AdsUtil.INSTANCE.hasSavedConfig()) {
                                    String loge = "有广告配置" + millisUntilFinished;
                                    //判断配置 有配置再请求广告
                                    requestHzAds();
                                } else {
                                    String loge = "没有广告配置" + millisUntilFinished;
                                }
                            } else {
                                hzStatus = AdStatus.FAILED;
                                //接口没有返回
                                String loge = "没有广告配置，超时" + millisUntilFinished;
                            }

                            return;
                        }
                        //判断启动页有无返回 最多超时 2秒内
                        if (splashStatus == AdStatus.NONE || splashStatus == AdStatus.LOADING) {
                            return;
                        }

                        if (splashStatus == AdStatus.FAILED) {
                            //启动页失败 汇中广告仍在加载则继续等待
                            if (hzStatus == AdStatus.LOADING) {
                                return;
                            }
                            // Cancelling here stops further ticks so the view is not asked to hide
                            // twice from this timer.
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                            //启动页失败 汇中一样 失败 走原有流程
                            if (hzStatus == AdStatus.FAILED) {
                                if (!hasStartMain) {
                                    v.hideLaunchAndHandleResponse();
                                }
                            } else if (hzStatus == AdStatus.SUCCESS) { //启动页失败 汇中成功
                                if (v != null) {
                                    v.hideLaunchAndHandleResponse();
                                }
                            }
                            return;
                        }

                        // A successful start page still waits while Hz ads are loading, then hides
                        // the launch screen.
                        if (splashStatus == AdStatus.SUCCESS) { //启动页成功
                            if (hzStatus == AdStatus.LOADING) {
                                return;
                            }
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                            if (v != null) {
                                v.hideLaunchAndHandleResponse();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs when the full span ends without an earlier cancel and
                        // makes the last call on hiding the launch screen.
                        countdownFinish = true;
                        //启动页还处于加载中
                        if (splashStatus == AdStatus.LOADING) {
                            if (hzStatus == AdStatus.SUCCESS) {
                                if (v != null) {
                                    v.hideLaunchAndHandleResponse();
                                }
                                return;
                            }

                            if (!hasStartMain) {
                                v.hideLaunchAndHandleResponse();
                            }
                            if (connectionOutCountDownTimer != null) {
                                connectionOutCountDownTimer.cancel();
                            }
                        } else {
                            // When both requests failed, the hide is skipped if the main page has
                            // already opened; in every other settled case the view is asked to
                            // hide.
                            if (splashStatus == AdStatus.FAILED && hzStatus == AdStatus.FAILED) {
                                if (!hasStartMain) {
                                    v.hideLaunchAndHandleResponse();
                                }
                                return;
                            }
                            if (v != null) {
                                v.hideLaunchAndHandleResponse();
                            }
                        }
                    }
                }.start();
            }
        });

    }

    /**
     * 获取汇中广告配置
     */
    private void fetchHzConfig() {
        CreateTaskFactory.createTask(new NetCallBack() {

            @MvpNetResult(netRequestCode = 9)
            public void getHzAdsSuccess(List<HzResponse> response) {
                // The ad list is serialized to JSON with fastjson and saved, so
                // AdsUtil.hasSavedConfig is true for later polls.
                String adsConfig = JSON.toJSONString(response);
                AdsUtil.INSTANCE.saveAdsConfig(adsConfig);
                // new Handler() binds to the calling thread's looper, so this callback must arrive
                // on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        requestHzAds();
                    }
                }, 30);

            }

            @MvpNetResult(isSuccess = false, netRequestCode = 9)
            public void getHzAdsFailed(String ErrorMessage, int code) {
                hzStatus = AdStatus.FAILED;
            }
        }, SplashApplication.getApi().getAdsConfig(), 9);
    }

    /**
     * The poller calls this on each 20 ms tick while Hz is NONE; the guard and the immediate
     * switch to LOADING keep it to a single ad request.
     */
    private void requestHzAds() {
        if (hzStatus != AdStatus.NONE) {
            return;
        }
        hzStatus = AdStatus.LOADING;
        AdsUtil.INSTANCE.getSplashAds(new AdCallback() {

            @Override
            public void onGetAds(@NonNull List<AdResult> adResultList) {
                // Results are handed to the view before the status flips, so when the poller sees
                // SUCCESS the ads are already in place.
                v.setHzResult(adResultList);
                hzStatus = AdStatus.SUCCESS;
            }

            @Override
            public void onError(@NonNull String error) {
                hzStatus = AdStatus.FAILED;
            }

            // Having no ads counts as failure, the same as an error, so the poller does not keep
            // waiting.
            @Override
            public void onNoAds(@NonNull ErrorEnum errorEnum) {
                hzStatus = AdStatus.FAILED;
            }
        }, false);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (connectionOutCountDownTimer != null) {
            connectionOutCountDownTimer.cancel();
            connectionOutCountDownTimer = null;
        }
    }


    /**
     * hide起屏页
     */
    public void hideSplashAndTurnMain() {
        // Runs only if the main page has not opened and no hide animation has started.
        if (!hasStartMain && !hasHideSplash) {
            // Start and end values are both 1f over animTime (500 ms). Each update passes that
            // value to hideSplash, and at the end the splash is hidden and turnMain runs.
            AnimUtils.createValueAnim(1f, 1f, animTime, new ValueAnimCallback<Float>() {
                @Override
                public void onEnd() {
                    if (v != null) {
                        v.hideSplash(-1, false);
                    }
                    turnMain(true, true);
                }

                @Override
                public void onStart() {
                    hasHideSplash = true;
                }

                @Override
                public void onUpdate(Float f) {
                    if (v != null) {
                        v.hideSplash(f, true);
                    }
                }
            });
        }
    }


    public void isJumpToVideoActivity() {

    }


    /**
     * app进入主页
     */
    public void turnMain(boolean canTurnMain, boolean playListener) {
        if (v != null) {
            //判断是否首次安装 判断是否执行首次安装
            if (v.isFirstInstall()) {
                XSBCoreApplication.getInstance().doSomething(1003);
                return;
            }
        }
        // Setting hasFinished first makes any pending fallback task return without acting.
        hasFinished = true;
        cancelBackgroundCountDown();

        // With canTurnMain false, the activity is only finished; the main page is not opened.
        if (canTurnMain) {

            if (v != null) {
                v.stopVideo();
                //加判断，防跳两次主页
                if (!hasStartMain) {
                    JumpUtils.activityJump(v, R.string.MainActivity);
                }
                // Set even after a skipped jump, so later calls never jump again.
                hasStartMain = true;
            }
        }


        // Both countdowns are stopped before finishing, so no later tick can call into a finished
        // view.
        cancelCountDown();
        if (v != null) {
            v.finish();
        }
    }

    /**
     * hide Splash turn Main
     */
    public void hideLaunchAndTurnMain(boolean fromVideo, boolean playListener) {
        turnMain(fromVideo, playListener);
    }

    @Override
    public void onDestroy() {
        // Stops all timers before the base presenter tears down, so no tick or fallback task runs
        // against a destroyed view.
        cancelCountDown();
        cancelBackgroundCountDown();
        super.onDestroy();
    }

    public void setSplashCountDownTime(long splashCountDownTime) {
        this.splashCountDownTime = splashCountDownTime;
    }

    /**
     * Shared by tryCountDown, its posted task and turnMain; whichever path finishes first sets it
     * and the others back off.
     */
    private boolean hasFinished = false;

    /**
     * The fallback finish path stops the timers and the video, then closes the activity through
     * finishActivity without opening the main page.
     */
    private void hotStartFinish() {
        cancelCountDown();
        if (v != null) {
            v.stopVideo();
            v.finishActivity();
        }
    }

    /**
     * Lifecycle of each request: NONE before it starts, LOADING while pending, then SUCCESS or
     * FAILED.
     */
    public enum AdStatus {
        NONE, LOADING, SUCCESS, FAILED
    }
}
