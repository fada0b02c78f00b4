/*
 * Wraps one Dialog and its inflated content view in a fluent builder, and both fields are state
 * shared across the chain. init must run before any setter. setLayout must run before setView or
 * setViewClick, because those read mContentView. setViewClick walks the whole view tree and ends
 * the chain by returning the Dialog itself for the caller to show.
 */
package com.android.grrb.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗构建：init 之后依次设置布局、内容和位置，setViewClick 给布局中每个带 id 的控件设置点击并返回弹窗。
 */
public class DialogHelper {
    private Dialog mDialog;
    private View mContentView;

    /**
     * Each call creates a new Dialog, discarding anything configured on an earlier one.
     */
    public DialogHelper init(Context context, int themeResId) {
        mDialog = new Dialog(context, themeResId);
        return this;
    }

    public DialogHelper setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * @param width     弹窗宽度
     * @param forceGray 为 1 时弹窗显示为灰色
     */
    public DialogHelper setLayout(int layoutId, int width, int forceGray) {
        // With a null parent, the root's XML layout params are dropped, so the window attributes
        // below decide the dialog's size.
        mContentView = LayoutInflater.from(mDialog.getContext()).inflate(layoutId, null);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            // Only the width is configurable, for example MATCH_PARENT or a pixel value; the
            // height always wraps the content.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Any value other than 1 leaves the colors unchanged.
        if (forceGray == 1) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 makes the matrix a grayscale filter. It is applied through the paint of
            // a hardware layer, so the whole content view, children included, renders gray.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            mContentView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        return this;
    }

    public DialogHelper setView(OnSetViewListener listener) {
        listener.setView(mContentView);
        return this;
    }

    public DialogHelper setGravity(int gravity) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    /**
     * Must come last, because it returns the Dialog rather than the helper.
     */
    public Dialog setViewClick(OnViewClickListener listener) {
        setClick(mContentView, listener);
        return mDialog;
    }

    private void setClick(View view, OnViewClickListener listener) {
        // A view without an id gets no listener, but its children are still visited. A ViewGroup
        // that has an id is clickable as well.
        if (view.getId() != View.NO_ID) {
            // Passes the clicked view's id so that one listener can branch on it.
            view.setOnClickListener(v -> listener.onClick(v, v.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClick(group.getChildAt(i), listener);
            }
        }
    }

    public interface OnSetViewListener {
        void setView(View contentView);
    }

    public interface OnViewClickListener {
        void onClick(View view, int viewId);
    }
}
