/*
 * Image view that clips its drawing to the largest circle that fits, centred in the view.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * The path and rectangle are reused on every draw, so onDraw does not allocate.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        // The radius is half the shorter side: a 200x120 view gets a circle of radius 60 centred
        // at (100, 60), which cuts off the left and right edges.
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip has to come before super.onDraw, because only drawing done after clipPath is
        // masked.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
