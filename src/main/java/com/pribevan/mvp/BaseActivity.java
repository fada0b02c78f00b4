package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import cn.torvavel.news.listen.AudioFloatMaskInterface;

import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.umeng_tools.analytics.UMengAnalytics;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.share.UMengShare;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.mvp.widget.TitleView;

import java.lang.reflect.Constructor;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the 4.0.3 screens: sets the layout (its X_LayoutAnn, or the override of
 * layoutAnnInitBind), binds the views, makes the presenter named by the type argument and hands
 * it to initView. It keeps the screen in the AppManager stack and routes the title bar's buttons
 * to onLeftOneClick, onRightOneClick and the like.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView,
        SlidingPaneLayout.PanelSlideListener, AudioFloatMaskInterface {
    public P presenter;
    public TitleView titleView;
    /** The web views open in this screen, which get its results and permission answers. */
    public List<View> currentWebViews;
    /** Set while this screen shows the single-login dialog. */
    public boolean hasShowSingleLoginDialog;
    private CustomProgressDialog progressDialog;
    /** The swipe-back pane around the screen, when one is installed; its slides come to onPanelSlide. */
    protected SlidingPaneLayout slidingPaneLayout;
    /** A share waiting for the storage permission, and its listener. */
    private UMengShareBuilder shareBuilder;
    private UMengShareSimpleListener shareListener;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        layoutAnnInitBind();
        ButterKnife.bind(this);
        presenter = (P) ClassUtils.getPresenter(this);
        if (presenter != null) presenter.attachView(this);
        setStatusBarTextColor();
        initView(presenter);
    }

    /** Sets the layout through the generated X_LayoutAnn of this class, when there is one. */
    public void layoutAnnInitBind() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                Class<?> ann = Class.forName(c.getName() + "_LayoutAnn");
                for (Constructor<?> k : ann.getConstructors()) {
                    if (k.getParameterTypes().length == 1) {
                        k.newInstance(this);
                        return;
                    }
                }
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The layout of a screen whose X_LayoutAnn names none. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(P presenter);

    public TitleView getTitleView() {
        return titleView;
    }

    /** Wires a title bar found in the layout to this screen's title-bar handlers. */
    public void setTitleView(View view) {
        if (!(view instanceof TitleView)) return;
        titleView = (TitleView) view;
        titleView.getImb_left_one().setOnClickListener(this::onLeftOneClick);
        titleView.getImb_left_two().setOnClickListener(this::onLeftTwoClick);
        titleView.getImb_right_one().setOnClickListener(this::onRightOneClick);
        titleView.getImb_right_two().setOnClickListener(this::onRightTwoClick);
        titleView.getTv_right_one().setOnClickListener(this::onRightOneClick);
        StatusBarUtils.setStatusBarHeight(titleView.getView_statusBar());
    }

    protected void onLeftOneClick(View view) {
        finish();
    }

    protected void onLeftTwoClick(View view) {
        finish();
    }

    protected void onRightOneClick(View view) {
    }

    protected void onRightTwoClick(View view) {
    }

    public void setStatusBarTextColor() {
        StatusBarUtils.setStatusBarTextColor(this, titleView);
    }

    /** Whether this screen wants location updates (onLocationCallBack). */
    protected boolean isOnCallBackLocation() {
        return false;
    }

    public void onLocationCallBack(AMapLocation location, int locationErrorCode) {
    }

    /** Hands a result that another part received on to this screen's own onActivityResult. */
    public void onActivityResultBase(int requestCode, int resultCode, @androidx.annotation.Nullable android.content.Intent data) {
    }

    /** Registers this screen's network-change receiver; none by default. */
    public void registerNetReceiver() {
    }

    public void finishAnim() {
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgressDialog(String tips) {
        showProgressDialog(tips, true);
    }

    @Override
    public void showProgressDialog(String tips, boolean cancel) {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, tips, cancel);
    }

    @Override
    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    @Override
    public void disMissProgressError(String tips, int error) {
        disMissProgress();
    }

    /** Whether this screen reports its page start and end to the page statistics. */
    public boolean UMengPageAnalytics() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UMengPageAnalytics()) UMengAnalytics.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        if (UMengPageAnalytics()) UMengAnalytics.onPageEnd(this, getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disMissProgress();
        if (presenter != null) presenter.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Turns swipe-back on or off. */
    public void setSwipeBack(boolean enable) {
        if (slidingPaneLayout != null) slidingPaneLayout.setEnabled(enable);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    /** Swiped fully back: the screen closes. */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    /** A title-bar action of the screen (index 4: share). */
    public void onRightClick(View view, int index) {
    }

    /** Whether the floating audio player stays hidden on this screen. */
    @Override
    public boolean isAudioFloatDisable() {
        return false;
    }

    public void setShareBuilder(UMengShareBuilder shareBuilder) {
        this.shareBuilder = shareBuilder;
    }

    public void setShareListener(UMengShareSimpleListener shareListener) {
        this.shareListener = shareListener;
    }

    /** With the permission answered, a picture share that waited for it goes on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareBuilder instanceof UMengShare.ImageBuilder) {
            UMengToolsInit.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                    (UMengShare.ImageBuilder) shareBuilder, shareListener);
            shareBuilder = null;
        }
    }
}
