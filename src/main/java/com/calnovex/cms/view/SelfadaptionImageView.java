/*
 * Measures an ImageView so its height equals its width divided by a ratio, without regard to the
 * drawable's own size. At construction the ratio comes from the thumbnailAspectRatio string
 * resource and is then overridden by the styled attribute at index 0. setRatio can replace it
 * later.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calnovex.cms.util.Loger;
import com.fenrerix.jcrb.android.R;

/**
 * 按宽高比自适应高度的ImageView
 *
 */

public class SelfadaptionImageView extends AppCompatImageView {
    private static final String TAG = SelfadaptionImageView.class.getSimpleName();
    private float ratio = 1; //默认

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        // This is set before setCustomAttributes runs. The value survives only if the resource
        // string fails to parse and the attribute is absent.
        this.ratio = ratio;
        setCustomAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / ratio);

        setMeasuredDimension(width, height);
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        final String aspectRatio = getResources().getString(
                com.grrb.news.R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(aspectRatio);
        } catch (Exception e) {
            Loger.i(TAG,"当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        ratio = attributes.getFloat(0, ratio);
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
        // invalidate only schedules a redraw; the new height takes effect at the next measure
        // pass.
        invalidate();
    }
}
