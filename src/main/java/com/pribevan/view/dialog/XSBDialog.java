/*
 * Builds its whole layout in code in the constructor as a white rounded card. The card holds a
 * title, a message, a content frame, a divider and a row of two equal buttons. Each text view
 * starts hidden, and `setText` shows it only for non-empty text. So `create` with a null confirm
 * leaves one full-width button in the cancel slot, which answers false. The `create`, `build` and
 * `createDialog` factories all lead to the same `create`. `setOnDialogClickListener` also shows
 * the dialog, and a click calls the listener before dismissing unless `manualDismiss` is set.
 */
package com.pribevan.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's message dialog: a title, a message (or a custom content layout) and one or two
 * buttons. With two, the left is cancel (false) and the right confirm (true); a single button
 * answers false. A button click goes to the listener and then closes the dialog, unless it is
 * set to be dismissed by hand.
 */
public class XSBDialog extends AppCompatDialog {
    public interface OnDialogClickListener {
        void onClick(XSBDialog dialog, boolean isConfirm);
    }

    private final TextView tv_title, tv_message, tv_cancel, tv_confirm;
    private final FrameLayout fl_content;
    private final LinearLayout ll_buttons;
    private OnDialogClickListener listener;
    private boolean manualDismiss;

    public XSBDialog(Context context) {
        super(context);
        // Pixels per dp, used for every size below, e.g. density 2 makes the 270 dp minimum width
        // 540 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);
        root.setMinimumWidth((int) (270 * dp));
        tv_title = text(context, 17, Color.BLACK);
        tv_title.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), 0);
        root.addView(tv_title);
        tv_message = text(context, 15, 0xFF333333);
        tv_message.setPadding((int) (20 * dp), (int) (16 * dp), (int) (20 * dp), (int) (16 * dp));
        root.addView(tv_message);
        fl_content = new FrameLayout(context);
        root.addView(fl_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // The divider is a fixed 1 px high whatever the density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ll_buttons = new LinearLayout(context);
        root.addView(ll_buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        tv_cancel = text(context, 16, 0xFF666666);
        tv_confirm = text(context, 16, 0xFFD7000F);
        // Zero width with weight 1 splits the row equally; when one button is GONE the other takes
        // the full width.
        ll_buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ll_buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Gives the buttons resource ids so they can be looked up by id.
        tv_cancel.setId(com.grrb.news.R.id.tv_cancel);
        tv_confirm.setId(com.grrb.news.R.id.tv_confirm);
        tv_cancel.setOnClickListener(v -> click(false));
        tv_confirm.setOnClickListener(v -> click(true));
        setContentView(root);
        // A transparent window background so only the card's rounded corners show, not a square
        // behind them.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Hidden until a non-empty text is set through `setText`.
        tv.setVisibility(View.GONE);
        return tv;
    }

    private void click(boolean confirm) {
        if (listener != null) listener.onClick(this, confirm);
        // The listener runs first and may change `manualDismiss` or close the dialog itself; the
        // `isShowing` check then skips a second dismiss.
        if (!manualDismiss && isShowing()) dismiss();
    }

    private static void setText(TextView tv, CharSequence text) {
        tv.setText(text);
        // `TextUtils.isEmpty` treats both null and "" as empty, so either hides the view.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static XSBDialog create(Context context, CharSequence title, CharSequence message, String cancel, String confirm) {
        XSBDialog d = new XSBDialog(context);
        setText(d.tv_title, title);
        setText(d.tv_message, message);
        setText(d.tv_cancel, cancel);
        setText(d.tv_confirm, confirm);
        return d;
    }

    public static XSBDialog create(Context context, CharSequence title, CharSequence message, String button) {
        // The single button goes into the cancel slot, so its click reports `isConfirm` false.
        return create(context, title, message, button, null);
    }

    public static XSBDialog build(Context context, CharSequence title, CharSequence message, String cancel, String confirm) {
        return create(context, title, message, cancel, confirm);
    }

    public static XSBDialog createDialog(Context context, CharSequence title, CharSequence message, String cancel, String confirm) {
        return create(context, title, message, cancel, confirm);
    }

    public static XSBDialog createDialog(Context context, CharSequence title, CharSequence message, String button) {
        return create(context, title, message, button, null);
    }

    /** Creates the dialog and shows it. */
    public static XSBDialog showDialog(Context context, CharSequence title, CharSequence message, String cancel, String confirm) {
        XSBDialog d = create(context, title, message, cancel, confirm);
        d.show();
        return d;
    }

    /** Shows the dialog; with manualDismiss the buttons leave the closing to the listener. */
    public XSBDialog showDialog(boolean manualDismiss) {
        setManualDismiss(manualDismiss);
        show();
        return this;
    }

    /** Sets the buttons' listener and shows the dialog (its callers show it no other way). */
    public XSBDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        // Shows only when not already showing, so a chain such as
        // `create(...).setOnDialogClickListener(l)` shows the dialog once.
        if (!isShowing()) show();
        return this;
    }

    public XSBDialog setOnButtonClickListener(OnDialogClickListener listener) {
        return setOnDialogClickListener(listener);
    }

    /** Puts a layout in place of the message. */
    public XSBDialog setContentLayout(int layoutId) {
        fl_content.removeAllViews();
        // Inflated straight into the frame, replacing any earlier content; the title and buttons
        // stay.
        LayoutInflater.from(getContext()).inflate(layoutId, fl_content, true);
        tv_message.setVisibility(View.GONE);
        return this;
    }

    public XSBDialog setCustomLayout(int layoutId) {
        return setContentLayout(layoutId);
    }

    public XSBDialog setTitleText(CharSequence title) {
        setText(tv_title, title);
        return this;
    }

    public XSBDialog setContentText(CharSequence content) {
        setText(tv_message, content);
        return this;
    }

    public XSBDialog setCancelText(String text) {
        setText(tv_cancel, text);
        return this;
    }

    public XSBDialog setConfirmText(String text) {
        setText(tv_confirm, text);
        return this;
    }

    public XSBDialog setShowButtons(boolean show) {
        // Hides only the button row; the divider line above it stays.
        ll_buttons.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The listener of the confirm button (the cancel button only closes). */
    public XSBDialog setConfirmListener(OnDialogClickListener listener) {
        // Cancel closes at once without reaching the given listener; confirm goes to it, and then
        // `click` still auto-dismisses unless manual dismiss is on.
        return setOnDialogClickListener((dialog, isConfirm) -> {
            if (isConfirm) listener.onClick(dialog, true);
            else dialog.dismiss();
        });
    }

    /** Whether a button press closes the dialog by itself. */
    public XSBDialog setAutoDismiss(boolean autoDismiss) {
        // Inverts the flag, so `setAutoDismiss(false)` means the buttons leave the dialog open.
        return setManualDismiss(!autoDismiss);
    }

    public XSBDialog setManualDismiss(boolean manualDismiss) {
        this.manualDismiss = manualDismiss;
        return this;
    }

    public XSBDialog setMessageGravity(int gravity) {
        tv_message.setGravity(gravity);
        return this;
    }

    public XSBDialog setMessageColor(int color) {
        tv_message.setTextColor(color);
        return this;
    }

    public XSBDialog setMessagePadding(int padding) {
        // Replaces the built-in 20/16 dp message padding with the same pixel value on all four
        // sides.
        tv_message.setPadding(padding, padding, padding, padding);
        return this;
    }
}
