/*
 * Builds an iOS-style alert dialog with an optional title, an optional message and confirm and
 * cancel buttons. The chained setters store values in fields and also push them into the views
 * when those already exist, so they work both before and after the dialog is shown. When the view
 * is inflated, initView copies the stored fields into the views and wires the buttons. Each button
 * runs its listener and then dismisses. onStart sizes the window.
 */
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * iOS风格的对话框，适用于需要标题、内容及按钮的场景。
 */
public class IOSAlertDialogFragment extends DialogFragment {

    // 标题文本
    private String title;
    // 消息文本
    private String message;
    // 确认按钮文本
    private String confirmText = "确定";
    // 取消按钮文本
    private String cancelText = "取消";
    // 确认按钮点击监听器
    private OnClickListener confirmListener;
    // 取消按钮点击监听器
    private OnClickListener cancelListener;

    // 标题TextView
    private TextView titleView;
    // 消息TextView
    private TextView messageView;
    // 确认按钮TextView
    private TextView confirmButton;
    // 取消按钮TextView
    private TextView cancelButton;
    // 垂直分隔线
    private View dividerVertical;
    // 水平分隔线
    private View dividerHorizontal;
    // 按钮布局
    private LinearLayout buttonLayout;

    /**
     * 初始化视图组件
     * @param view Fragment的根视图
     */
    private void initView(View view) {
        // 绑定所有视图组件
        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.btn_cancel);
        dividerVertical = view.findViewById(R.id.divider_vertical);
        dividerHorizontal = view.findViewById(R.id.divider_horizontal);
        buttonLayout = view.findViewById(R.id.layout_buttons);

        // 设置初始文本
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        // 控制标题和消息可见性
        titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        // Only null hides the title or message; an empty string keeps the view visible but blank.
        messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);

        // 确认按钮点击事件
        confirmButton.setOnClickListener(v -> {
            // A missing listener is allowed: the button still dismisses the dialog.
            if (confirmListener != null) {
                confirmListener.onClick(IOSAlertDialogFragment.this);
            }
            // Dismissal runs after the listener returns, so listeners need not dismiss the dialog
            // themselves.
            dismiss();
        });

        // 取消按钮点击事件
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(IOSAlertDialogFragment.this);
            }
            dismiss();
        });
    }

    /**
     * 创建对话框实例的静态工厂方法
     */
    public static IOSAlertDialogFragment newInstance() {
        // No arguments bundle is set; all configuration lives in the instance fields filled by the
        // setters.
        return new IOSAlertDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set here, before the dialog is built, or the no-title custom style is
        // not applied.
        super.onCreate(savedInstanceState);
        // 设置Dialog样式为无标题和自定义对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.IOSAlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载对话框布局并初始化
        View view = inflater.inflate(R.layout.dialog_ios_alert, container, false);
        // Runs after any setters called before show(), so their stored values appear in the new
        // views.
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置对话框大小和透明背景
        Dialog dialog = getDialog();
        // If there is no dialog or no window, sizing is skipped and the default layout stays.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the default window background so only the inflated layout's own drawing
                // is visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // 设置宽度为屏幕的80%
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                // The width is 80% of the screen, truncated by the int cast; for example, 1080 px
                // gives 864 px. The height wraps the content.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 设置取消按钮及其点击监听器
     * @param text 按钮文本
     * @param listener 点击监听器
     * @return 当前对话框实例，支持链式调用
     */
    public IOSAlertDialogFragment setCancelButton(String text, OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        // Before onCreateView the view is null; the text stays in the field and initView applies
        // it later.
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    /**
     * 设置确认按钮及其点击监听器
     * @param text 按钮文本
     * @param listener 点击监听器
     * @return 当前对话框实例，支持链式调用
     */
    public IOSAlertDialogFragment setConfirmButton(String text, OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        // As with the cancel button, a setter call made before inflation is applied later by
        // initView.
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    /**
     * 设置消息内容
     * @param text 消息文本
     * @return 当前对话框实例，支持链式调用
     */
    public IOSAlertDialogFragment setMessage(String text) {
        this.message = text;
        if (messageView != null) {
            messageView.setText(text);
            // Unlike the button setters, this also updates visibility, so passing null after show
            // hides the message.
            messageView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置标题
     * @param text 标题文本
     * @return 当前对话框实例，支持链式调用
     */
    public IOSAlertDialogFragment setTitle(String text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(text);
            // Passing null hides the title even while the dialog is on screen.
            titleView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 按钮点击事件监听接口
     */
    public interface OnClickListener {
        /**
         * Receives the dialog itself; the dialog dismisses itself after this returns.
         */
        void onClick(IOSAlertDialogFragment dialog);
    }
}
