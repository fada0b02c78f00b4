/*
 * Runs the start-up popup sequence as a lazily created singleton. Three setters each deliver one
 * input (version info, an AdResult, a home-page ad response) and park it in a map keyed by step
 * number. Once all three flags are set, dispatchStep walks steps 1 to 3 in order. Each popup's
 * dismiss or close callback calls dispatchStep with the next step. Step 2 can first be taken over
 * by a one-off feature guide and a customer guide, each re-entering step 2 when closed. Step 4
 * ends the chain by checking unread messages.
 */
package com.pribevan.xsb_main.dialog;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.bean.AnalyticsBean;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_main.MainActivityPresenter;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_main.XSBApplication;
import com.pribevan.xsb_main.bean.CheckVersionResponse;
import com.pribevan.xsb_main.bean.MainHomeAdResponse;
import com.selrovel.core.common.glide.GlideApp;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * describe:启动流程弹窗管理（单例）
 * <p>
 * 版本更新、广告、首页广告三项数据都到齐后，按顺序依次弹出；
 * 用一个Map记录每一步对应的弹窗数据，某一步没有数据则直接进入下一步；
 * 每项数据只接收一次，避免重复弹出。
 */
public class BootDialogHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * helper to another thread.
     */
    private static volatile BootDialogHelper instance;
    private boolean versionReady;
    private boolean adReady;
    private boolean homeAdReady;
    /**
     * Keys are step numbers: 1 holds the version bean, 2 the AdResult, 3 the home ad response. A
     * value may be null. dispatchStep removes each entry as it runs, so no popup is shown twice
     * between resets.
     */
    private Map<Integer, Object> pendingDialogs = new HashMap<>();
    /**
     * Both keys are static but get the app version appended once in the constructor. First-install
     * flags are therefore stored per version, and only code that runs after getInstance sees the
     * suffixed names.
     */
    public static String firstInstallGuideKey = "main_first_install_show_guide";
    public static String firstInstallCustomerKey = "main_first_install_show_customer_key";

    /**
     * Every setter ends here. Because each flag is set at most once before a reset, only the call
     * that completes the third flag starts the chain at step 1.
     */
    private void showWhenReady() {
        if (!isAllReady()) {
            return;
        }
        dispatchStep(1);
    }

    /**
     * Runs once per process because of the singleton. A second run would append the version to the
     * static keys a second time.
     */
    private BootDialogHelper() {
        firstInstallGuideKey = firstInstallGuideKey + XSBCoreApplication.getInstance().getAppVersion();
        firstInstallCustomerKey = firstInstallCustomerKey + XSBCoreApplication.getInstance().getAppVersion();
    }

    /**
     * The outer null check avoids taking the lock on every call. The inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static BootDialogHelper getInstance() {
        if (instance == null) {
            synchronized (BootDialogHelper.class) {
                if (instance == null) {
                    instance = new BootDialogHelper();
                }
            }
        }
        return instance;
    }


    private boolean isAllReady() {
        return versionReady && adReady && homeAdReady;
    }

    /**
     * 重置状态
     */
    private void reset() {
        // Clears both the queued data and the flags, so the three setters are accepted again and
        // could start a new chain. The static first-install keys are left untouched.
        pendingDialogs.clear();
        versionReady = false;
        adReady = false;
        homeAdReady = false;
    }

    /**
     * Step 2 handler. It shows the ad dialog and continues to step 3 from the dialog's close
     * callback. With no data or no MainActivity it moves on to step 3 straight away.
     */
    private void showHzAdDialog(AdResult adResult) {
        if (adResult == null) {
            dispatchStep(3);
            return;
        }
        Activity mainActivity = XSBCoreApplication.getInstance().getMainActivity();
        if (mainActivity instanceof MainActivity) {
            HzAdDialog.show(((MainActivity) mainActivity).getSupportFragmentManager(), adResult, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    dispatchStep(3);
                    return null;
                }
            });
        }else {
            dispatchStep(3);
        }
    }

    /**
     * Step 3 handler. Every exit that shows nothing calls dispatchStep(4), and a shown dialog
     * calls it from onDismiss, so the chain reaches its unread-message check afterwards.
     */
    private void showMainHomeAd(MainHomeAdResponse adResponse) {
        Activity mainActivity = XSBCoreApplication.getInstance().getMainActivity();
        if (mainActivity instanceof MainActivity) {
            MainActivityShowAdDialog.OnCreateViewListener onCreateViewListener = new MainActivityShowAdDialog.OnCreateViewListener() {
                @Override
                public void onCreateView() {

                }

                @Override
                public void onDismiss() {
                    dispatchStep(4);
                }
            };
            MainActivity activity = (MainActivity) mainActivity;
            // A type 1 ad needs detail and a type 2 ad needs article_detail. Without the matching
            // part the ad is skipped rather than dereferenced further down.
            if (adResponse.type == 1 && adResponse.detail == null) {
                dispatchStep(4);
                return;
            }
            if (adResponse.type == 2 && adResponse.article_detail == null) {
                dispatchStep(4);
                return;
            }
            // An image ad is shown only after Glide has the picture. If the load fails, the dialog
            // is never created and the chain moves to step 4 instead.
            if (adResponse.type == 1) {
                String url = adResponse.detail.pic_url;
                GlideApp.with(activity).asDrawable().load(url).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable d, Transition<? super Drawable> transition) {
                        //图片加载成功
                        MainActivityShowAdDialog dialog = new MainActivityShowAdDialog();
                        dialog.setAdData(adResponse, d);
                        dialog.setOnCreateViewListener(onCreateViewListener);
                        dialog.show(activity.getSupportFragmentManager(), "dialog");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        dispatchStep(4);
                    }
                });
            } else if (adResponse.type == 2) {
                //直接显示对应的view
                MainActivityShowAdDialog dialog = new MainActivityShowAdDialog();
                // An article ad carries no picture, so the dialog is shown at once with a null
                // drawable.
                dialog.setAdData(adResponse, null);
                dialog.setOnCreateViewListener(onCreateViewListener);
                dialog.show(activity.getSupportFragmentManager(), "dialog");
            } else {
                dispatchStep(4);
            }
        }
    }


    /**
     * 黑白模式灰色调显示
     */
    public static void grayscaleView(View view, MainActivity mainActivity) {
        // The tint is applied only when the view and activity are usable, the current tab is the
        // default tab and black-and-white mode is on. Otherwise the view is left as it is.
        if (view == null) {
            return;
        }
        if (mainActivity == null) return;
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        //只在默认tab且为黑白模式时生效
        if (mainActivity.currentPos != MainActivity.getDefaultChooseIndex(((XSBApplication) XSBCoreApplication.getInstance()).tab_container)) {
            return;
        }
        if (!MainActivity.isBlackWhiteMode()) {
            return;
        }
        // A saturation of 0 turns the colour matrix into a greyscale filter. Setting it as the
        // paint of a hardware layer greys the whole view and its children when drawn.
        Paint grayPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        grayPaint.setColorFilter(filter);
        //使用硬件层绘制
        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        view.invalidate();
    }

    /**
     * Step 1 handler. Each path ends in dispatchStep(2): at once when there is nothing to show, or
     * from the dialog's dismiss listener.
     */
    private void showVersionUpdate(CheckVersionResponse.VersionBean versionBean) {
        if (versionBean == null) {
            dispatchStep(2);
            return;
        }
        Activity mainActivity = XSBCoreApplication.getInstance().getMainActivity();
        if (mainActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) mainActivity;
            // The update is offered only when the server code is higher. For example, installed
            // 120 against server 121 shows the dialog, while installed 121 against server 121
            // skips it.
            if (activity.presenter.getVersionCode(activity) >= versionBean.version_code) {
                dispatchStep(2);
                return;
            }
            // A Handler built with no arguments posts to the looper of the calling thread. The
            // dialog and its exposure analytics event are created 500 ms later.
            new Handler().postDelayed(() -> {
                AnalyticsBean analyticsBean = AnalyticsBean.getAnalyticsBean("首页", "", "", "", "", "", versionBean.pkg_url)
                        .buildExtra("弹窗")
                        .putExtra("op_title", "升级提示")
                        .putExtra("op_location", "-")
                        .putExtra("op_jump_type", "-")
                        .putExtra("op_jump_address", versionBean.pkg_url);
                analyticsBean.name = "运营位曝光";
                analyticsBean.evenCode = "E0001";
                BaseTitleFragment.onHomeFloatViewItemClickAnalytics(mainActivity, analyticsBean);
                final XSBDialog dialog = XSBDialog.create(activity, null, null, "暂不升级", "立即升级")
                        .setContentLayout(R.layout.main_dialog_custom_update_layout)
                        .setOnButtonClickListener((dialog1, which) -> {
                            ProgressBar progressBar = null;
                            // The true branch starts the APK download and logs the upgrade event.
                            if (which) {
                                progressBar = dialog1.findViewById(R.id.pb_update);
                                // For a forced upgrade, the dialog stays open and its progress bar
                                // is passed to the download. Otherwise the dialog is dismissed and
                                // null is passed, so no progress is shown.
                                if (versionBean.force_upgraded) {
                                    Utils.setVisibility(progressBar, View.VISIBLE);
                                } else {
                                    dialog1.dismiss();
                                    progressBar = null;
                                }
                                //下载apk
                                MainActivityPresenter.downLoadAPK(activity, versionBean, progressBar);
                                //升级埋点
                                activity.presenter.onSWEvent("引导老版本用户立刻升级安装点击", "100006", "升级");
                            } else {
                                // Declining a forced upgrade shows a toast, passes a back key to
                                // the presenter and finishes the activity.
                                if (versionBean.force_upgraded) {
                                    ToastUtils.showShort(activity, "请升级后使用");
                                    activity.presenter.onKeyDown(activity, KeyEvent.KEYCODE_BACK, true);
                                    activity.finish();
                                    // Resetting here lets a later set of setter calls run the
                                    // whole sequence again.
                                    BootDialogHelper.getInstance().reset();
                                } else {
                                    dialog1.dismiss();
                                    activity.presenter.onSWEvent("暂不升级按钮点击", "100007", "取消升级");
                                }
                            }
                        });
                // Only dismissal advances the chain, so a forced dialog that stays open holds back
                // all later popups.
                dialog.setOnDismissListener(dialog12 -> BootDialogHelper.getInstance().dispatchStep(2));
                dialog.setManualDismiss(true);
                // Not cancelable, so the dialog can only be closed through its buttons.
                dialog.setCancelable(false);
                BaseWebView webView = dialog.findViewById(R.id.update_remark);
                if (webView != null && !TextUtils.isEmpty(versionBean.remark)) {
                    webView.loadDataWithBaseURL(versionBean.remark, null, null);
                }
                // The dialog's root layout gets the same greyscale treatment as the home page when
                // the conditions in grayscaleView hold.
                grayscaleView(dialog.findViewById(R.id.llVersionUpdateDialog), activity);
            }, 500);
        } else {
            dispatchStep(2);
        }

    }

    /**
     * setter方法、每一个只被调用一次，以防止多次回调
     */
    public void setVersionBean(CheckVersionResponse.VersionBean bean, boolean needPostDelay) {
        // Only the first call counts. Later calls, even with different data, are ignored until
        // reset.
        if (versionReady) {
            return;
        }
        versionReady = true;
        pendingDialogs.put(1, bean);
        //强制更新
        if (bean != null && bean.force_upgraded) {
            // The forced-upgrade shortcut applies only when the MainActivity is available and its
            // installed version code is below the bean's.
            Activity mainActivity = XSBCoreApplication.getInstance().getMainActivity();
            if (mainActivity instanceof MainActivity) {
                MainActivity activity = (MainActivity) mainActivity;
                if (activity.presenter.getVersionCode(activity) < bean.version_code) {
                    //需要强更时不再等待广告数据
                    adReady = true;
                    // With both ad flags set early, later setAdResult and setHomeAdResponse calls
                    // return at their guards. Their data never enter the map, so steps 2 and 3
                    // find nothing and are skipped.
                    homeAdReady = true;
                }
            }
        }
        // In the forced case this call finds everything ready and starts the chain at once.
        showWhenReady();
    }

    public void setAdResult(AdResult adResult, boolean needPostDelay) {
        if (adReady) {
            return;
        }
        adReady = true;
        // A null AdResult is stored as a null value, and dispatchStep treats that like a missing
        // entry.
        pendingDialogs.put(2, adResult);
        showWhenReady();
    }

    public void setHomeAdResponse(MainHomeAdResponse adResponse, boolean needPostDelay) {
        if (homeAdReady) {
            return;
        }
        homeAdReady = true;
        // Same as the other setters: first call only, null allowed.
        pendingDialogs.put(3, adResponse);
        showWhenReady();
    }

    /**
     * Chain driver. The argument is the step to run next, and every handler hands control back
     * with the following step number.
     */
    private void dispatchStep(int start) {
        // Anything outside 0 to 3 ends the chain with the unread-message check. Step 4, reached
        // after the home ad, is the normal exit.
        if (start > 3 || start < 0) {
            com.pribevan.xsb_main.Utils.checkUnreadMessages();
            return;
        }
        // Both guide checks come before the map removal. After a guide closes and re-enters step
        // 2, the AdResult is still queued and is shown next.
        if (start == 2 && shouldShowGuide()) {
            // 用户第一次安装且版本第一次安装
            showFirstInstallGuide(start);
            return;
        }
        if (start == 2 && shouldShowCustomerGuide()) {
            // 用户第一次安装且版本第一次安装
            showCustomerGuideDialog(start);
            return;
        }
        // Removing consumes the entry. Example: if only the home ad is present, step 1 and step 2
        // find null and fall through to step 3, which shows it.
        Object danglingData = pendingDialogs.remove(start);
        if (danglingData == null) {
            dispatchStep(start + 1);
        } else {
            if (danglingData instanceof CheckVersionResponse.VersionBean) {
                showVersionUpdate((CheckVersionResponse.VersionBean) danglingData);
            } else if (danglingData instanceof AdResult) {
                showHzAdDialog((AdResult) danglingData);
            } else if (danglingData instanceof MainHomeAdResponse) {
                showMainHomeAd((MainHomeAdResponse) danglingData);
            } else {
                // Values of an unexpected type are skipped the same way as missing ones.
                dispatchStep(start + 1);
            }
        }
    }

    /**
     * @return true 展示运营弹窗 false表示，不做操作
     */
    public boolean shouldShowCustomerGuide() {
        // Both conditions must hold: the build-time resource switch, and the per-version flag,
        // which defaults to true until it has been stored as false.
        return XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.main_first_install_show_customer_key)
                && SPUtil_MMKV.get().getBoolean(firstInstallCustomerKey, true);
    }

    /**
     * @return true 展示引导 false表示，不做引导操作
     */
    public boolean shouldShowGuide() {
        return XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.main_first_install_show_guide)
                && SPUtil_MMKV.get().getBoolean(firstInstallGuideKey, true);
    }

    /**
     * 首次安装该版本时展示运营引导弹窗
     *
     * @param step 流程节点
     */
    public void showCustomerGuideDialog(int step) {
        // Reuses the ad dialog with a local image as a one-off customer guide. Tapping the picture
        // or the close button, or any other dismissal, ends up in markCustomerGuideShown.
        if (XSBCoreApplication.getInstance() instanceof XSBApplication) {
            XSBApplication xsbApplication = (XSBApplication) XSBCoreApplication.getInstance();
            if (xsbApplication.mainActivity == null || xsbApplication.mainActivity.isDestroyed() || xsbApplication.mainActivity
                    .isDestroyed()) {
                return;
            }
            MainActivityShowAdDialog dialog = new MainActivityShowAdDialog();
            // A synthetic type 1 response with a bundled drawable, so the dialog takes its image
            // path without any network load.
            MainHomeAdResponse response = new MainHomeAdResponse();
            response.type = 1;
            Drawable customerGuideDrawable = ResourcesCompat.getDrawable(xsbApplication.mainActivity.getResources(), R.mipmap.main_first_install_customer_guide_img, null);
            dialog.setAdData(response, customerGuideDrawable);
            dialog.setOnCreateViewListener(new MainActivityShowAdDialog.OnCreateViewListener() {
                @Override
                public void onCreateView() {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a tap on the picture opens the page for the referenced string
                            // resource. Both taps then clear the flag and dismiss the dialog.
                            if (view.getId() == R.id.img_pic) {
                                JumpUtils.activityJump(xsbApplication.mainActivity, R.string.xsb_mine_tabs_set);
                            }
                            markCustomerGuideShown(step);
                            dialog.dismiss();
                        }
                    };
                    dialog.imgClose.setOnClickListener(onClickListener);
                    dialog.imgClose.setImageResource(R.mipmap.main_first_install_customer_guide_close);
                    dialog.imgPic.setOnClickListener(onClickListener);
                }

                @Override
                public void onDismiss() {
                    // Dismissing also reaches onDismiss after a tap. The flag check in
                    // markCustomerGuideShown makes that second call a no-op.
                    markCustomerGuideShown(step);
                }
            });
            dialog.show(xsbApplication.mainActivity.getSupportFragmentManager(), "dialog");
        }
    }

    public void markCustomerGuideShown(int step) {
        // The flag is cleared before re-entering the step so shouldShowCustomerGuide no longer
        // matches and dispatch moves on. Only the first call for the shown dialog continues.
        if (!SPUtil_MMKV.get().getBoolean(firstInstallCustomerKey, true)) {
            return;
        }
        SPUtil_MMKV.get().put(firstInstallCustomerKey, Boolean.FALSE);
        dispatchStep(step);
    }

    /**
     * 首次安装该版本时展示功能引导页
     *
     * @param step 流程节点
     */
    public void showFirstInstallGuide(int step) {
        if (XSBCoreApplication.getInstance() instanceof XSBApplication) {
            XSBApplication xsbApplication = (XSBApplication) XSBCoreApplication.getInstance();
            if (xsbApplication.mainActivity == null || xsbApplication.mainActivity.isDestroyed() || xsbApplication.mainActivity
                    .isDestroyed()) {
                return;
            }
            // A ViewStub can be inflated only once, and it is no longer found by id afterwards.
            // The null check therefore stops a second inflation.
            ViewStub viewStub = xsbApplication.mainActivity.findViewById(R.id.vsFirstInstallGuide);
            if (viewStub == null) {
                return;
            }
            View inflate = viewStub.inflate();
            final View llGuideFirst = inflate.findViewById(R.id.llGuideFirst);
            final View llGuideSecond = inflate.findViewById(R.id.llGuideSecond);
            final View llGuideThird = inflate.findViewById(R.id.llGuideThird);
            final View llGuideForth = inflate.findViewById(R.id.llGuideForth);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The inflated guide is assumed to be a direct child of flMain. Hiding it and
                    // removing it drops the overlay before the chain goes on.
                    ViewGroup flMain = xsbApplication.mainActivity.findViewById(R.id.flMain);
                    inflate.setVisibility(View.GONE);
                    flMain.removeView(inflate);
                    // Any jump or start button on any page ends the guide for this version and
                    // re-enters the saved step.
                    markFirstInstallGuideShown(step);
                }
            };
            inflate.findViewById(R.id.imgFirstJump).setOnClickListener(onClickListener);
            inflate.findViewById(R.id.imgSecondJump).setOnClickListener(onClickListener);
            inflate.findViewById(R.id.imgThirdJump).setOnClickListener(onClickListener);
            inflate.findViewById(R.id.imgForthStart).setOnClickListener(onClickListener);

            View.OnClickListener onClickListener2 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    // Next buttons move through the pages in a fixed order: first, second, third,
                    // fourth. Only the fourth page has a start button, but every page can jump
                    // out.
                    if (id == R.id.imgFirstNext) {
                        llGuideFirst.setVisibility(View.GONE);
                        llGuideSecond.setVisibility(View.VISIBLE);
                    } else if (id == R.id.imgSecondNext) {
                        llGuideSecond.setVisibility(View.GONE);
                        llGuideThird.setVisibility(View.VISIBLE);
                    } else if (id == R.id.imgThirdNext) {
                        llGuideThird.setVisibility(View.GONE);
                        llGuideForth.setVisibility(View.VISIBLE);
                    }
                }
            };
            inflate.findViewById(R.id.imgFirstNext).setOnClickListener(onClickListener2);
            inflate.findViewById(R.id.imgSecondNext).setOnClickListener(onClickListener2);
            inflate.findViewById(R.id.imgThirdNext).setOnClickListener(onClickListener2);
        }
    }


    public void markFirstInstallGuideShown(int step) {
        // Unlike the customer guide, there is no flag check here. Storing false first makes
        // shouldShowGuide return false on the re-entered step, so dispatch moves on to the
        // customer-guide check.
        SPUtil_MMKV.get().put(firstInstallGuideKey, Boolean.FALSE);
        dispatchStep(step);
    }

}
