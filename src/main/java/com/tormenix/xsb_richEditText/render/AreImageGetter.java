/*
 * Turns image sources found by the rich-text HTML parser into drawables that a TextView can show.
 * Emoji sources give a resource drawable at once. Gallery, asset and network sources instead
 * return an empty AreUrlDrawable right away, and a Glide target fills it in later. When a load
 * finishes, each target sizes the result, sets the same bounds on the AreUrlDrawable, puts the
 * result inside it, and then sets the TextView's text again between AREditText.stopMonitor and
 * startMonitor so the span is laid out again. When a load fails, the bitmap and video targets fall
 * back to the image_place_holder resource through Html.context.
 */
package com.tormenix.xsb_richEditText.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.Constants;
import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.utils.Util;

public class AreImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;
    /**
     * Owned by this instance and bound to the context passed to its constructor.
     */
    private RequestManager requestManager;

    public AreImageGetter(Context c, TextView textView) {
        this.context = c;
        this.textView = textView;
        // Glide.with ties every request started here to the lifecycle of this context, so loads
        // made later through getDrawable follow that context.
        this.requestManager = Glide.with(c);
    }

    @Override
    public Drawable getDrawable(String imgSrc, int imgType) {
        if (TextUtils.isEmpty(imgSrc)) {
            return null;
        }
        Drawable drawable;
        if (imgSrc.startsWith("emoji")) {
            // emoji表情
            String image = imgSrc.substring(6);
            int id = Integer.parseInt(image);
            drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
            if (drawable != null) {
                // The drawable needs bounds, or the span draws nothing. It keeps its intrinsic
                // size with no scaling. A missing resource falls through as null.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            }
        }else if(imgSrc.startsWith("content")){
            // 本地相册
            AreUrlDrawable urlDrawable = new AreUrlDrawable(context);
            BitmapTarget target = new BitmapTarget(urlDrawable, textView);
            // The try covers both parsing the URI and starting the Glide request. Any exception
            // drops the image by returning null.
            try {
                Uri uri = Uri.parse(imgSrc);
                requestManager.asBitmap().load(uri).into(target);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The drawable is empty when returned. BitmapTarget gives it its size and content once
            // the bitmap arrives.
            return urlDrawable;
        }else if(imgSrc.startsWith("file:///android_asset/")){
            // 本地assets资源
            AreUrlDrawable urlDrawable = new AreUrlDrawable(context);
            DrawableTarget target = new DrawableTarget(urlDrawable, textView);
            // Loads a Drawable instead of a Bitmap, so asset images skip the width scaling done in
            // BitmapTarget.
            requestManager.load(imgSrc).into(target);
            return urlDrawable;
        }else {
            // 网络图片
            if(imgType == 0) {
                // 图片
                AreUrlDrawable urlDrawable = new AreUrlDrawable(context);
                BitmapTarget target = new BitmapTarget(urlDrawable, textView);
                requestManager.asBitmap().load(imgSrc).into(target);
                return urlDrawable;
            }else {
                // 视频
                AreUrlDrawable urlDrawable = new AreUrlDrawable(context);
                VideoDrawableTarget target = new VideoDrawableTarget(urlDrawable, textView);
                requestManager.load(imgSrc).into(target);
                return urlDrawable;
            }
        }

        return drawable;
    }


    @SuppressWarnings("unused")
    private static class BitmapTarget extends CustomTarget<Bitmap> {
        private final AreUrlDrawable urlDrawable;
        private TextView textView;

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // The placeholder is used whenever it decodes. It then
            // goes through the same scaling path as a loaded image.
            Bitmap bitmap = BitmapFactory.decodeResource(Html.context.getResources(),
                    com.tormenix.xsb_richEditTex.R.mipmap.image_place_holder);
            if (bitmap != null) {
                onResourceReady(bitmap, null);
            }
        }

        private BitmapTarget(AreUrlDrawable urlDrawable, TextView textView) {
            this.urlDrawable = urlDrawable;
            this.textView = textView;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The bounds come from the scaled bitmap, not from the loaded one, so an image shows
            // at the width set by Constants.IMAGE_WIDTH.
            Bitmap bitmap = Util.scaleBitmap(resource, Constants.IMAGE_WIDTH);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);

            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // The inner drawable and the wrapper share one rect, so the bitmap fills the whole
            // area the span reserves.
            bitmapDrawable.setBounds(rect);
            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(bitmapDrawable);
            // Setting the text to itself makes the TextView lay out its spans again with the new
            // bounds. startMonitor must follow, or monitoring stays off after this callback.
            AREditText.stopMonitor();
            textView.setText(textView.getText());
            textView.invalidate();
            AREditText.startMonitor();
        }
    }

    private static class DrawableTarget extends CustomTarget<Drawable> {
        private final AreUrlDrawable urlDrawable;
        private TextView textView;

        private DrawableTarget(AreUrlDrawable urlDrawable, TextView textView) {
            this.urlDrawable = urlDrawable;
            this.textView = textView;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // No scaling happens here: the asset shows at the minimum size it reports.
            int bitmapWidth = resource.getMinimumWidth();
            int bitmapHeight = resource.getMinimumHeight();

            Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);

            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(resource);
            AREditText.stopMonitor();
            textView.setText(textView.getText());
            textView.invalidate();
            AREditText.startMonitor();
        }
    }

    @SuppressWarnings("unused")
    private static class VideoDrawableTarget extends CustomTarget<Drawable> {
        private final AreUrlDrawable urlDrawable;
        private TextView textView;

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A failed video load shows the placeholder and still gets the video overlay, because
            // it goes through onResourceReady.
            Drawable playBgDrawable = ResourcesCompat.getDrawable(Html.context.getResources(),
                    com.tormenix.xsb_richEditTex.R.mipmap.image_place_holder, null);
            if (playBgDrawable != null) {
                 playBgDrawable.setBounds(0, 0, playBgDrawable.getIntrinsicWidth(), playBgDrawable.getIntrinsicHeight());
            }
            if (playBgDrawable != null) {
                onResourceReady(playBgDrawable, null);
            }
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        private VideoDrawableTarget(AreUrlDrawable urlDrawable, TextView textView) {
            this.urlDrawable = urlDrawable;
            this.textView = textView;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The cover's intrinsic size sets every bound below. A 640×360 cover gives the
            // overlay, the LayerDrawable and the AreUrlDrawable the bounds 0,0,640,360.
            int bitmapWidth = resource.getIntrinsicWidth();
            int bitmapHeight = resource.getIntrinsicHeight();

            // 视频默认底板
            Drawable tempMipmap = ResourcesCompat.getDrawable(Html.context.getResources(),
                    com.tormenix.xsb_richEditTex.R.drawable.forum_video_tag_bg, null);
            if (tempMipmap != null) {
                tempMipmap.setBounds(0, 0, bitmapWidth, bitmapHeight);
            }
            // LayerDrawable draws its layers in array order, so the cover at index 0 is drawn
            // first and the video overlay at index 1 is drawn on top of it.
            Drawable[] array = new Drawable[2];
            array[0] = resource;
            array[1] = tempMipmap;
            LayerDrawable layerDrawable = new LayerDrawable(array);
            layerDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);

            urlDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);

            urlDrawable.setDrawable(layerDrawable);
            AREditText.stopMonitor();
            textView.setText(textView.getText());
            textView.invalidate();
            AREditText.startMonitor();
        }
    }
}
