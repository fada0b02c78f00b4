/*
 * Builds a bottom tab in code: a 32 by 26 dp box holding a 24 dp icon, with an 8 dp red dot in its
 * top end corner, and the tab name under it. setTab stores the icon urls and fallback resources
 * for both states and resets the tab to unchecked. setCheck then picks the pair for the state: a
 * url is loaded through Glide with the resource as placeholder and error image, and with an empty
 * url the resource alone is used. The tip bubble is handed in through setPopupWindow and closed by
 * setAlwaysDismiss(true) or after a delay.
 */
package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.R;

/**
 * One bottom tab: an icon over its name and a red point for unread messages. Checked, it shows
 * its selected icon and colour. A tab may carry a tip bubble above it, closed after a while.
 */
public class MainTabView extends LinearLayout {
    private final ImageView img_TabIcon;
    private final RoundTextView rtv_TabText;
    private final View v_point;
    /**
     * Urls and resources for both states, kept so setCheck can switch between them any number of
     * times.
     */
    private String normalIcon, selectedIcon;
    private int normalRes, selectedRes;
    private boolean checked;
    private PopupWindow popupWindow;
    private boolean alwaysDismiss;

    public MainTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout iconBox = new FrameLayout(context);
        img_TabIcon = new ImageView(context);
        iconBox.addView(img_TabIcon, new FrameLayout.LayoutParams((int) (24 * dp), (int) (24 * dp), Gravity.CENTER));
        v_point = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        v_point.setBackground(dot);
        v_point.setVisibility(GONE);
        // The dot stays GONE until showPoint finds unread messages.
        iconBox.addView(v_point, new FrameLayout.LayoutParams((int) (8 * dp), (int) (8 * dp), Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams((int) (32 * dp), (int) (26 * dp)));
        rtv_TabText = new RoundTextView(context);
        rtv_TabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        rtv_TabText.setGravity(Gravity.CENTER);
        addView(rtv_TabText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The tab's name and its icons (urls; the resources stand in while they load or when absent). */
    public void setTab(String name, String normalIcon, String selectedIcon, int normalRes, int selectedRes) {
        rtv_TabText.setText(name);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        // A setTab call leaves the tab unchecked, so a tab that should be checked must be checked
        // again afterwards.
        setCheck(false);
    }

    public RoundTextView getRtv_TabText() {
        return rtv_TabText;
    }

    public boolean isCheck() {
        return checked;
    }

    public void setCheck(boolean check) {
        checked = check;
        // setSelected also passes the state on to child views, for any selected-state drawables
        // they use.
        setSelected(check);
        rtv_TabText.setTextColor(getResources().getColor(check ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
        String url = check ? selectedIcon : normalIcon;
        int res = check ? selectedRes : normalRes;
        // With a null or empty url the resource is set directly; for example, an unchecked tab
        // with no normalIcon shows normalRes.
        if (TextUtils.isEmpty(url)) {
            img_TabIcon.setImageResource(res);
        } else {
            // Loading with the application context ties the request to the app, not to this
            // screen; the resource shows while loading and stays if the load fails.
            Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(img_TabIcon);
        }
    }

    /** Shows the unread point when there are unread messages. */
    public void showPoint() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // The dot shows for any nonzero total, and stays hidden when there is no application
        // instance.
        v_point.setVisibility(app != null && app.getAllMessageCount() != 0 ? VISIBLE : GONE);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setAlwaysDismiss(boolean alwaysDismiss) {
        this.alwaysDismiss = alwaysDismiss;
        // True closes a showing bubble at once; false leaves it as it is.
        if (alwaysDismiss) dismissPopup();
    }

    private void dismissPopup() {
        // Does nothing when no bubble was set or it is already closed, so repeated or late calls
        // do no harm.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public void dismissAfterSecond(int seconds) {
        // seconds is widened to long before multiplying, so 5 gives 5000 ms; it closes whichever
        // bubble is set when the delay ends.
        postDelayed(this::dismissPopup, seconds * 1000L);
    }

    public void dismissPopupAfter5Second() {
        dismissAfterSecond(5);
    }

    /** Greys (or restores) a view drawn outside the window, like the tip bubble. */
    public void setBlackMode(View view, boolean isBlack) {
        if (view == null) return;
        if (isBlack) {
            // Saturation 0 turns every colour grey; drawing the view through a hardware layer with
            // this paint greys the whole view, children included.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(LAYER_TYPE_HARDWARE, paint);
        } else {
            // Dropping the layer removes the filter and brings the colours back.
            view.setLayerType(LAYER_TYPE_NONE, null);
        }
    }
}
