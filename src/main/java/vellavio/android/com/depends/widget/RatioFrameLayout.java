/*
 * Frame layout whose height follows its width divided by an aspect ratio, ignoring the height it
 * is offered. The ratio starts from a string resource, may be overridden by a layout attribute,
 * and can be changed at runtime by setRatioCusCode, which re-measures with the specs saved by the
 * last onMeasure.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import vellavio.android.com.depends.R;
import vellavio.android.com.depends.utils.Loger;

public class RatioFrameLayout extends FrameLayout {

    private static final String TAG = "RatioFrameLayout";
    private float ratio = 1.33f;
    /**
     * Hold the full width and height measure specs, not just their modes; both are 0 until the
     * first measure pass.
     */
    int widthModeBinary;
    int heightModeBinary;
    private float ratioCusCode;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthModeBinary = widthMeasureSpec;
        this.heightModeBinary = heightMeasureSpec;
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width divided by ratio, truncated: width 400 with ratio 1.33 gives 300.75, so
        // 300. The width's mode and the whole height spec have no effect.
        final int heightSize = (int) (widthSize / ratio);
        Loger.e("onMeasure ", widthSize+" "+heightSize);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        MeasureSpec.toString(widthSpecMode);
        MeasureSpec.toString(heightSize);
        setMeasuredDimension(widthSize, heightSize);
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String defaultRatio = getResources().getString(com.android.grrb.R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(defaultRatio);
        } catch (Exception e) {
            Loger.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // The first styleable attribute, when set in the layout, wins over the resource default,
        // which itself falls back to 1.33 if it does not parse.
        ratio = typedArray.getFloat(0, ratio);
    }

    public void setRatioCusCode(float ratioCusCode) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        requestLayout();
        // Called before any onMeasure, the saved specs are 0, so the measured size is 0 by 0.
        measure(widthModeBinary, heightModeBinary);
    }

    public void setRatioCusCode(float ratioCusCode, int widthMeasureSpec) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        this.widthModeBinary = widthMeasureSpec;
        requestLayout();
        // This overload also replaces the saved width spec used by later one-argument calls.
        measure(widthMeasureSpec, heightModeBinary);
    }

}
