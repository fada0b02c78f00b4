/*
 * Builds its two states in code: a loading column (spinner and an optional message) and an error
 * column (image, message and reload button), both filling the view and stacked in this
 * FrameLayout. startLoading, stopLoading and stopLoadingError switch which column shows and show
 * or hide the whole view, which starts hidden. Because the view is clickable, it takes the taps
 * while it is visible, so the views beneath it do not get them. The reload button calls the
 * ReloadListener and goes back to the loading state only when that returns true.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers its area while content loads (spinner and message) and, when loading fails or finds
 * nothing, shows an image, the message and a reload button. A tap on the button asks the
 * listener to reload; when it answers true the loading state comes back.
 */
public class LoadingView extends FrameLayout {
    public interface ReloadListener {
        boolean reLoad(View view);
    }

    private final LinearLayout loadingLayout, errorLayout;
    private final TextView tv_loading, tv_emptyText;
    private final ImageView img_empty;
    private final RoundTextView rtv_reload;
    private ReloadListener listener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The density turns the dp sizes below into pixels; for example 16 dp at density 2 is 32
        // px.
        float dp = getResources().getDisplayMetrics().density;
        loadingLayout = column(context);
        loadingLayout.addView(new ProgressBar(context));
        tv_loading = new TextView(context);
        tv_loading.setTextColor(Color.GRAY);
        loadingLayout.addView(tv_loading);
        errorLayout = column(context);
        img_empty = new ImageView(context);
        errorLayout.addView(img_empty);
        tv_emptyText = new TextView(context);
        tv_emptyText.setTextColor(Color.GRAY);
        tv_emptyText.setGravity(Gravity.CENTER);
        tv_emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        errorLayout.addView(tv_emptyText);
        rtv_reload = new RoundTextView(context);
        rtv_reload.setText("重新加载");
        rtv_reload.setTextColor(Color.WHITE);
        rtv_reload.setGravity(Gravity.CENTER);
        rtv_reload.setPadding((int) (20 * dp), (int) (8 * dp), (int) (20 * dp), (int) (8 * dp));
        rtv_reload.setRadios(16 * dp);
        rtv_reload.setRoundBg(0xFFD7000F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * dp);
        errorLayout.addView(rtv_reload, lp);
        rtv_reload.setOnClickListener(v -> {
            // On a false answer, or with no listener, the error state stays on screen.
            if (listener != null && listener.reLoad(v)) startLoading();
        });
        setVisibility(GONE);
    }

    /**
     * Each column is added to this view at full size and starts hidden, so only the state methods
     * make one visible.
     */
    private LinearLayout column(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        l.setVisibility(GONE);
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return l;
    }

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    public LoadingView setReloadText(String text) {
        rtv_reload.setText(text);
        return this;
    }

    public TextView getTv_emptyText() {
        return tv_emptyText;
    }

    public RoundTextView getRtv_reload() {
        return rtv_reload;
    }

    public void startLoading() {
        startLoading(null);
    }

    public void startLoading(String msg) {
        tv_loading.setText(msg);
        // The message line hides for null or empty text, so startLoading() with no argument shows
        // the spinner alone.
        tv_loading.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        errorLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Shows the error state: the image (when imgResId is a resource id), the message, and the
     * reload button when needButton is true.
     */
    public void stopLoadingError(int imgResId, String msg, boolean needButton) {
        loadingLayout.setVisibility(GONE);
        // Android resource ids carry a nonzero package part in their top 8 bits, so 0 (as
        // showEmptyErrorNoImage passes) hides the image instead of loading a resource.
        if ((imgResId >>> 24) != 0) {
            img_empty.setImageResource(imgResId);
            img_empty.setVisibility(VISIBLE);
        } else {
            img_empty.setVisibility(GONE);
        }
        // A null msg leaves the text empty; the message line stays visible either way.
        tv_emptyText.setText(msg);
        rtv_reload.setVisibility(needButton ? VISIBLE : GONE);
        errorLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the error state without an image, because 0 is never a resource id.
     */
    public void showEmptyErrorNoImage(String msg, boolean needButton) {
        stopLoadingError(0, msg, needButton);
    }
}
