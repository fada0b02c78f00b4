/*
 * Sizes an AppBarLayout so its height follows its width at a fixed width-to-height ratio, and
 * measures its children to exactly that size. The ratio is resolved once at construction: first
 * 1.33, then a numeric string resource, then a styled attribute. It can be replaced later through
 * setRatioCusCode. Each onMeasure saves its incoming specs so that setter can measure again with
 * them.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

import com.calnovex.cms.util.Loger;
import com.fenrerix.jcrb.android.R;

/**
 * 可一定比例显示的AppBarLayout
 *
 */
public class RatioAppBarLayout extends AppBarLayout {

    private static final String TAG = RatioFrameLayout.class.getSimpleName();

    private float ratio = 1.33f;
    /**
     * Holds the last width spec passed to onMeasure. Both saved specs stay 0 until the first
     * measure pass, and a spec of 0 decodes to size 0.
     */
    int widthModeBinary;
    int heightModeBinary;

    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }
    private float ratioCusCode;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthModeBinary = widthMeasureSpec;
        heightModeBinary = heightMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width size is read; the height spec and both modes are ignored. For example,
        // width 400 at ratio 1.33 gives 300.75, which truncates to 300.
        int height = (int) (width / ratio);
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
        ratio = attributes.getFloat(0, ratio);
    }

    public void setRatioCusCode(float ratioCusCode) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        requestLayout();
        measure(widthModeBinary,heightModeBinary);
    }
}
