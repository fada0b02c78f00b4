package com.tormenix.xsb_richEditText.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A picture of the editor's text that arrives later: it draws the drawable set once loaded, nothing before. */
public class AreUrlDrawable extends BitmapDrawable {
    private Drawable drawable;

    public AreUrlDrawable(Context context) {
        super(context.getResources(), (android.graphics.Bitmap) null);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
