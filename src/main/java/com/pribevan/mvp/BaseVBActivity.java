package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cn.torvavel.news.listen.AudioFloatMaskInterface;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.mvp.widget.TitleView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the screens built on a view binding: the binding named by the type argument is inflated
 * as the content, its title bar (when it has one) shows getTitleViewTitle and goes back, and
 * initView gets the binding.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements IBaseView, AudioFloatMaskInterface {
    protected VB mViewBinding;
    protected TitleView titleView;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mViewBinding = inflateBinding(getClass(), BaseVBActivity.class, getLayoutInflater(), null);
        setContentView(mViewBinding.getRoot());
        titleView = findTitleView(mViewBinding.getRoot());
        if (titleView != null) {
            CharSequence title = getTitleViewTitle();
            if (!TextUtils.isEmpty(title)) titleView.setTitle(title.toString());
            titleView.getImb_left_one().setOnClickListener(this::onLeftOneClick);
            titleView.getImb_right_one().setOnClickListener(this::onRightOneClick);
            titleView.getTv_right_one().setOnClickListener(this::onRightOneClick);
            StatusBarUtils.setStatusBarHeight(titleView.getView_statusBar());
        }
        StatusBarUtils.setStatusBarTextColor(this, titleView);
        initView(mViewBinding);
    }

    protected void onLeftOneClick(View v) {
        finish();
    }

    protected void onRightOneClick(View v) {
    }

    /** The binding of the type argument given to base (VB), inflated by its static inflate. */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflateBinding(Class<?> cls, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        return (B) ((Class<?>) a).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot inflate " + a, e);
                    }
                }
            }
        }
        throw new IllegalStateException(cls + " names no view binding");
    }

    static TitleView findTitleView(View view) {
        if (view instanceof TitleView) return (TitleView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TitleView t = findTitleView(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The title shown in the screen's title bar; none by default. */
    public CharSequence getTitleViewTitle() {
        return null;
    }

    public abstract void initView(VB mViewBinding);

    /** Whether the floating audio player stays hidden on this screen. */
    @Override
    public boolean isAudioFloatDisable() {
        return false;
    }

    /** Turns swipe-back on or off: these screens install no swipe-back pane, so there is none to turn. */
    public void setSwipeBack(boolean enable) {
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgressDialog(String tips) {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, tips, true);
    }

    @Override
    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    @Override
    protected void onDestroy() {
        disMissProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
