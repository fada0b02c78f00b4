package com.pribevan.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog along the bottom of the screen, full width, built from a subclass's layout
 * (getLayoutId, then initView). createNewDialog makes the plain list of options.
 */
public abstract class XSBBottomDialog<T> extends AppCompatDialog {
    /** A click on an option of a bottom dialog. */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, T data, int position, XSBBottomDialog dialog);
    }

    public XSBBottomDialog(@NonNull Context context) {
        super(context);
    }

    public XSBBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    public abstract int getLayoutId();

    /** Lays out the window; a subclass that sizes its own window overrides it and calls it from initView. */
    public void initWindow(Window window) {
    }

    public abstract void initView();

    /** A list of text options with a cancel row. */
    @SafeVarargs
    public static <T> XSBBottomDialog_New<T> createNewDialog(Context context, OnItemClickListener<T> listener, T... items) {
        return new XSBBottomDialog_New<>(context, listener, items);
    }
}
