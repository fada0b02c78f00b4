/*
 * The width/height ratio is recorded whenever an image is set through setImageBitmap or
 * setImageResource. onMeasure then takes the width it is given and sets the height to that width
 * divided by the ratio. An image set any other way leaves the previous ratio in place.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * ImageView whose height follows its measured width and the width/height ratio of the current image.
 */
public class AdaptWidthImageView extends ImageView {


    /**
     * Width divided by height of the current image; 0 means unknown and is replaced by 1.5 at
     * measure time.
     */
    private float ratio;
    public void setImageBitmap(Bitmap bm) {
        //保存比率
        if (bm == null) {
            ratio = 0;
        } else {
            int h = bm.getHeight();
            int w = bm.getWidth();
            ratio = (float) w / h;
        }
        super.setImageBitmap(bm);
    }

    public void setImageResource(int rid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, only the resource's dimensions are read into options, and no
        // pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource( mContext.getResources(), rid, options);
        int h = options.outHeight;
        int w = options.outWidth;
        ratio = (float) w / h;
        super.setImageResource(rid);
    }

    /**
     * Kept so that setImageResource can reach the resources.
     */
    Context mContext;
    public AdaptWidthImageView(Context context) {
        super(context);
        mContext = context;
    }



    public AdaptWidthImageView(Context context, AttributeSet as) {
        super(context, as);
        mContext = context;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        //高 宽 适配 等比例变换
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Example: a width of 300 with the default ratio 1.5 gives a height of 200; a 1200x600
        // bitmap gives ratio 2, so a width of 300 measures 150 high.
        if (ratio == 0) {
            ratio = 1.5f;
        }
        int h = (int) (width / ratio);

        MeasureSpec.getMode(heightMeasureSpec);

        String widthTxt = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String hTxt = MeasureSpec.toString(h);
        // The height spec's mode and size are not applied, so the measured height always comes
        // from the width.
        setMeasuredDimension(width, h);
    }


}
