/*
 * Sizes a FrameLayout so its height is its width divided by a ratio, and measures its children to
 * exactly that width and height. The ratio starts at 1.33 and is replaced by a numeric string
 * resource when that string parses. It is then replaced by the styled attribute when the layout
 * sets one. Each onMeasure records its specs, and both setRatioCusCode overloads reuse them to
 * measure again right after requesting layout.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnovex.cms.util.Loger;
import com.fenrerix.jcrb.android.R;

/**
 * 可一定比例显示的FrameLayout
 *
 */
public class RatioFrameLayout extends FrameLayout {

    private static final String TAG = RatioFrameLayout.class.getSimpleName();

    private float ratio = 1.33f;
    int widthModeBinary;
    int heightModeBinary;

    public RatioFrameLayout(Context context, AttributeSet attrs ) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }


    private float ratioCusCode;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthModeBinary = widthMeasureSpec;
        heightModeBinary = heightMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses float division, then truncation: 720 / 1.33 = 541.35 becomes 541.
        int height = (int) (width / ratio);
        Loger.e("onMeasure ", width + " " + height);

        setMeasuredDimension(width, height);
        measureChildren(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (height), MeasureSpec.EXACTLY)
        );
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        final String aspectRatio = getResources().getString(
                com.grrb.news.R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(aspectRatio);
        } catch (Exception e) {
            Loger.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // Index 0 is the first attribute of the SelfAdaptImageview styleable. When the XML leaves
        // it unset, the value parsed above is kept, or 1.33 if that failed.
        ratio = attributes.getFloat(0, ratio);
    }

    public void setRatioCusCode(float ratioCusCode) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        requestLayout();
        measure(widthModeBinary,heightModeBinary);
    }

    public void setRatioCusCode(float ratioCusCode, int widthModeBinary) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        // Replaces the saved width spec. onMeasure reads only its size part, through
        // MeasureSpec.getSize.
        this.widthModeBinary = widthModeBinary;
        requestLayout();
        measure(widthModeBinary,heightModeBinary);
    }
}
