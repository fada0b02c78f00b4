// Stand-in for the Umeng image share content: a URL, a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, String url) { this.source = url; }

    public UMImage(Context context, Bitmap bitmap) { this.source = bitmap; }

    public UMImage(Context context, int resId) { this.source = resId; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
