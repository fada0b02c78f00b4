/*
 * Each nested builder collects one kind of content through chained setters and turns it into Umeng
 * media in media(). The base builder's share() calls media() when it sends. ImageBuilder sends a
 * bitmap, with a thumbnail made from the same bitmap. LinkBuilder sends a web page whose thumbnail
 * may come from a url, a bitmap or a resource. The platform and callback overrides only narrow the
 * return type, so a chain can keep calling the subclass's own setters.
 */
package com.pribevan.umeng_tools.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The kinds of share: an image, or a link with title, description and thumbnail.
 */
public class UMengShare {

    public static class ImageBuilder extends UMengShareBuilder {
        private Bitmap bitmap;

        public ImageBuilder(Activity activity) {
            super(activity);
        }

        public ImageBuilder image(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        @Override
        public ImageBuilder platform(PlatformType platformType) {
            super.platform(platformType);
            return this;
        }

        @Override
        public ImageBuilder callback(UMengShareSimpleListener listener) {
            super.callback(listener);
            return this;
        }

        @Override
        protected Object media() {
            // The image is built at share time from whatever bitmap image() set last.
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(new UMImage(activity, bitmap));
            return image;
        }
    }

    public static class LinkBuilder extends UMengShareBuilder {
        private String url, title, description;
        private UMImage thumb;

        public LinkBuilder(Activity activity) {
            super(activity);
        }

        public LinkBuilder url(String url) {
            this.url = url;
            return this;
        }

        public LinkBuilder title(String title) {
            this.title = title;
            return this;
        }

        public LinkBuilder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Each image overload replaces the thumbnail, so only the last one called counts.
         */
        public LinkBuilder image(String imageUrl) {
            thumb = new UMImage(activity, imageUrl);
            return this;
        }

        public LinkBuilder image(Bitmap bitmap) {
            thumb = new UMImage(activity, bitmap);
            return this;
        }

        public LinkBuilder image(int resId) {
            thumb = new UMImage(activity, resId);
            return this;
        }

        @Override
        public LinkBuilder platform(PlatformType platformType) {
            super.platform(platformType);
            return this;
        }

        @Override
        public LinkBuilder callback(UMengShareSimpleListener listener) {
            super.callback(listener);
            return this;
        }

        @Override
        protected Object media() {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            // A link with no image call is sent without any thumbnail instead of with a null one.
            if (thumb != null) web.setThumb(thumb);
            return web;
        }
    }
}
