/*
 * Builds a settings row in code as a horizontal LinearLayout. A weighted text column holds the
 * title above a subtitle that starts hidden, and a right-hand group holds the icon. bind copies a
 * SettingData into those views. Subclasses add their own control to the right group and override
 * setChecked and setOnCheckedListener, which do nothing here.
 */
package com.pribevan.xsb.settingview.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settingview.entity.SettingData;

/**
 * A settings row: title, subtitle under it, and an icon at the right.
 */
public class BasicItemViewH extends LinearLayout {
    protected final RoundTextView title;
    protected final TextView subTitle;
    protected final ImageView icon;
    /**
     * Right-hand container, built after the icon is added; subclasses append their controls to it
     * so they sit to the right of the icon.
     */
    protected final LinearLayout right;

    public BasicItemViewH(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, dp(12), pad, dp(12));
        setMinimumHeight(dp(52));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new RoundTextView(context);
        subTitle = new TextView(context);
        subTitle.setVisibility(GONE);
        texts.addView(title);
        texts.addView(subTitle);
        // Width 0 with weight 1 lets the text column take whatever width the right group leaves,
        // so long titles wrap instead of pushing the icon out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        right.addView(icon);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: 15 dp at density 2.75 gives 41.25 +
     * 0.5 = 41.75, which the cast turns into 41.
     */
    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getTitle() {
        return title;
    }

    public void bind(SettingData data) {
        title.setText(data.getTitle());
        if (data.getTitleSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getTitleSize());
        if (data.getTitleColor() != 0) title.setTextColor(data.getTitleColor());
        if (data.getSubTitleSize() > 0) subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getSubTitleSize());
        if (data.getSubTitleColor() != 0) subTitle.setTextColor(data.getSubTitleColor());
        setSubTitle(data.getSubTitle());
        icon.setImageDrawable(data.getIcon());
        // A null icon hides the image view, so it takes no space in the row.
        icon.setVisibility(data.getIcon() == null ? GONE : VISIBLE);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        subTitle.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Shows the row as on (switch) or chosen (single choice); a plain row shows nothing. */
    public void setChecked(boolean checked) {
    }

    /** Where the row reports a change of its own control (switch); a plain row has none. */
    public void setOnCheckedListener(OnCheckedListener listener) {
    }

    public interface OnCheckedListener {
        void onChecked(View view, boolean checked);
    }
}
