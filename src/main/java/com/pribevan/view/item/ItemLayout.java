/*
 * Builds a settings row in code, in a fixed order. On the left is the label read from
 * android:text. Next is a small status tag, hidden until a caller gets it through
 * getRtv_itemLayout_status and shows it. Then comes a single-line grey value that fills the
 * remaining width. Last is a 16dp arrow that setImgRight can swap or hide. All sizes pass through
 * dp(), so they scale with screen density.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.pribevan.view.R;
import com.pribevan.view.RoundTextView;

/**
 * One row of a settings-like list: a label (android:text), a status tag, a value on the right and an arrow.
 */
public class ItemLayout extends LinearLayout {
    private final TextView tvLeft;
    private final RoundTextView rtv_itemLayout_status;
    private final TextView tvRight;
    private final ImageView imgRight;

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        // Only android:text is read, and the TypedArray is recycled at once. A missing attribute
        // gives a null label, which the TextView shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        a.recycle();
        tvLeft = new TextView(context);
        tvLeft.setText(label);
        tvLeft.setTextColor(0xff222222);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rtv_itemLayout_status = new RoundTextView(context);
        rtv_itemLayout_status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        rtv_itemLayout_status.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(6);
        addView(rtv_itemLayout_status, lp);
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.END);
        tvRight.setTextColor(0xff999999);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setSingleLine();
        // Width 0 with weight 1 gives the value all the space left by the label, tag and arrow,
        // which pushes the arrow to the right edge. END gravity keeps the text against the arrow.
        addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imgRight = new ImageView(context);
        // The default arrow goes through setImgRight so that its visibility follows the same rule
        // as later calls.
        setImgRight(R.drawable.settings_icon_arrow);
        lp = new LayoutParams(dp(16), dp(16));
        lp.leftMargin = dp(4);
        addView(imgRight, lp);
    }

    public void setTextRight(CharSequence text) {
        tvRight.setText(text);
    }

    /** The arrow's image; 0 hides it. */
    public void setImgRight(@DrawableRes int res) {
        imgRight.setImageResource(res);
        // GONE rather than INVISIBLE, so a hidden arrow and its margin take no width.
        imgRight.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
    }

    public RoundTextView getRtv_itemLayout_status() {
        return rtv_itemLayout_status;
    }

    /**
     * Multiplies by the display density and truncates: at density 2.0, dp(15) gives 30 pixels.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
