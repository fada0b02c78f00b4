/*
 * Wraps one media's detail record: its profile fields, follower count, follow state and the
 * article catalogs it offers.
 */
package com.android.grrb.workenum.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 媒体号详情
 */
public class MediaDetailBean implements Serializable {
    /**
     * The whole detail sits under a single media object.
     */
    private MediaBean media;

    public MediaBean getMedia() {
        return media;
    }

    public static class MediaBean implements Serializable {
        private int mediaID;
        private String mediaName;
        private String description;
        private String shortDescription;
        private int fansCount;
        private String mediaFace;
        /**
         * 1 means the current user follows this media, the same convention that
         * ClickAddFollowListener uses.
         */
        private int isSubscribed;
        private List<CatalogsBean> catalogs;

        public int getMediaID() {
            return mediaID;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getDescription() {
            return description;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public int getFansCount() {
            return fansCount;
        }

        public String getMediaFace() {
            return mediaFace;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public List<CatalogsBean> getCatalogs() {
            return catalogs;
        }
    }

    /**
     * 媒体号的一个稿件分类：名称和分类号
     */
    public static class CatalogsBean implements Serializable {
        private String name;
        /**
         * Holds the catalog number itself; name is only its label.
         */
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
