/*
 * A Dialog subclass whose layout and clickable ids are fixed at construction. onCreate sets the
 * layout, sizes the window, wires every listed id to the dialog's own onClick, and then calls the
 * content listener. Both listeners are optional and should be set before the first show, because
 * onCreate runs only once per dialog.
 */
package com.android.grrb.welcome.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.grrb.R;

/**
 * 首次启动的隐私政策弹窗：布局和可点击控件由调用方给出，不能点外部或返回键关闭
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    private final int mLayoutId;
    /**
     * Every id must exist in the layout; a missing one makes findViewById return null, and the
     * listener call in onCreate then throws.
     */
    private final int[] mClickIds;
    private OnCenterItemClickListener mOnCenterItemClickListener;
    private OnViewContentListener mOnViewContentListener;

    public PermissionDialog(Activity context, int layoutId, int[] clickIds) {
        super(context, R.style.DialogTheme);
        mLayoutId = layoutId;
        mClickIds = clickIds;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        Window window = getWindow();
        if (window != null) {
            // Width is 85% of the screen: a 1080 px screen gives a 918 px dialog. The height wraps
            // the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Taps route to onClick below, which passes the dialog and the tapped view so the listener
        // can branch on view.getId().
        for (int id : mClickIds) {
            findViewById(id).setOnClickListener(this);
        }
        if (mOnViewContentListener != null) {
            // Runs after the content view exists, so the listener can find and fill views through
            // the dialog.
            mOnViewContentListener.setViewContent(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnCenterItemClickListener != null) {
            // Without a listener a tap does nothing. Because the dialog is not cancelable, it then
            // stays open.
            mOnCenterItemClickListener.onCenterItemClick(this, view);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        mOnCenterItemClickListener = listener;
    }

    /**
     * 弹窗内容创建后调用，用于填充文字
     */
    public void setViewContentListener(OnViewContentListener listener) {
        // A listener set after the first show is never called, because onCreate has already run.
        mOnViewContentListener = listener;
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(PermissionDialog dialog, View view);
    }

    public interface OnViewContentListener {
        void setViewContent(PermissionDialog dialog);
    }
}
