/*
 * Image view whose height follows its width by an aspect ratio. The ratio starts at 1.33, is
 * replaced by the thumbnailAspectRatio string resource when that parses as a float, and then by
 * the imageRatio XML attribute when the layout sets it.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.grrb.R;

/**
 * 按宽高比自适应高度的图片：比例取 XML 属性 ratio，没有时取 thumbnailAspectRatio
 */
public class SelfadaptionImageView extends AppCompatImageView {
    /**
     * Width divided by height.
     */
    private float ratio = 1.33f;

    public SelfadaptionImageView(Context context) {
        this(context, null);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing resource or text that is not a number leaves 1.33 in place, since any
        // exception here is ignored.
        try {
            ratio = Float.parseFloat(getResources().getString(R.string.thumbnailAspectRatio));
        } catch (Exception ignored) {
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        // The current ratio is the default, so the attribute only overrides it when the layout
        // sets imageRatio.
        ratio = typedArray.getFloat(R.styleable.SelfAdaptImageview_imageRatio, ratio);
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width / ratio, truncated: 400px wide at 1.33 gives 300.75, so 300. The height
        // spec passed in is not used.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}
