/*
 * Builds the bar in code: a vertical LinearLayout with a status-bar-high spacer over a FrameLayout
 * row, in which a left strip, the centred title and a right strip are placed by gravity. The
 * setters go through setImage and setText, which show a child only when it has content; the
 * getters hand out the children themselves.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.StatusBarUtils;

/**
 * The title bar of a screen: a status-bar spacer, then a row with two left buttons (the first is
 * back), the title in the middle and, on the right, a text button and two image buttons. A button
 * without an image or text stays hidden.
 */
public class TitleView extends LinearLayout {
    private final View view_statusBar;
    private final ImageView imb_left_one, imb_left_two, imb_right_one, imb_right_two;
    private final TextView tv_title, tv_right_one, tv_right_two;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        view_statusBar = new View(context);
        // The spacer is as tall as the status bar, pushing the row down by that height.
        addView(view_statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context)));
        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.xsb_view_title_view_height)));
        // The same row height serves as the side of every image button, making them square.
        int size = (int) getResources().getDimension(R.dimen.xsb_view_title_view_height);
        LinearLayout left = new LinearLayout(context);
        row.addView(left, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        imb_left_one = image(context, left, size);
        // The back image is the only button shown from the start; the rest stay hidden until given
        // content.
        imb_left_one.setImageResource(R.drawable.xsb_view_title_back);
        imb_left_one.setVisibility(VISIBLE);
        imb_left_two = image(context, left, size);
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Two button widths of margin per side keep the title clear of two buttons at each end;
        // with a size of 100 px it leaves 200 px free per side.
        tp.leftMargin = tp.rightMargin = size * 2;
        row.addView(tv_title, tp);
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(right, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // Children are added left to right, so on screen the order is right text one, right text
        // two, right image two, then right image one at the far end.
        tv_right_one = text(context, right);
        tv_right_two = text(context, right);
        imb_right_two = image(context, right, size);
        imb_right_one = image(context, right, size);
        // Attributes exist only when inflated from XML; android:text becomes the title, and
        // rightOneText sets the first right text, which stays hidden when absent.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = ta.getText(0);
            ta.recycle();
            if (title != null) tv_title.setText(title);
            TypedArray tb = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            setText(tv_right_one, tb.getString(R.styleable.TitleView_rightOneText));
            tb.recycle();
        }
    }

    /**
     * Image buttons start hidden, with width size and the row's full height.
     */
    private static ImageView image(Context context, LinearLayout parent, int size) {
        ImageView v = new ImageView(context);
        v.setScaleType(ImageView.ScaleType.CENTER);
        v.setVisibility(GONE);
        parent.addView(v, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        return v;
    }

    private static TextView text(Context context, LinearLayout parent) {
        TextView v = new TextView(context);
        v.setTextColor(Color.DKGRAY);
        v.setGravity(Gravity.CENTER);
        // 12 dp of horizontal padding; at density 3.0 that is 36 px per side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setVisibility(GONE);
        parent.addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return v;
    }

    private static void setImage(ImageView v, int resId) {
        // A resource id of 0 clears the image and hides the button; any other id shows it.
        if (resId == 0) {
            v.setImageDrawable(null);
            v.setVisibility(GONE);
        } else {
            v.setImageResource(resId);
            v.setVisibility(VISIBLE);
        }
    }

    private static void setText(TextView v, String text) {
        v.setText(text);
        // Null or empty text hides the button.
        v.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int titleId) {
        tv_title.setText(titleId);
    }

    public void setLeftOneImge(int resId) {
        setImage(imb_left_one, resId);
    }

    public void setLeftTwoImge(int resId) {
        setImage(imb_left_two, resId);
    }

    public void setRightOneImge(int resId) {
        setImage(imb_right_one, resId);
    }

    public void setRightTwoImge(int resId) {
        setImage(imb_right_two, resId);
    }

    public void setRightOneText(String text) {
        setText(tv_right_one, text);
    }

    public void setRightTwoText(String text) {
        setText(tv_right_two, text);
    }

    /** Puts an icon to the left of the right text button. */
    public void setRightTextDrawableLeft(int resId) {
        // Shows the first right text button even with no text, so an icon alone can appear; an id
        // of 0 removes the icon but leaves the button visible.
        tv_right_one.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        tv_right_one.setVisibility(VISIBLE);
    }

    /**
     * Getters give callers the children directly, so changes made through them skip the
     * hide-when-empty rule of the setters.
     */
    public View getView_statusBar() {
        return view_statusBar;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public ImageView getImb_left_one() {
        return imb_left_one;
    }

    public ImageView getImb_left_two() {
        return imb_left_two;
    }

    public ImageView getImb_right_one() {
        return imb_right_one;
    }

    public ImageView getImb_right_two() {
        return imb_right_two;
    }

    public TextView getTv_right_one() {
        return tv_right_one;
    }
}
