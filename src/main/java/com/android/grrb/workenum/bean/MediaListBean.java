/*
 * Holds a list of media entries. These feed the catalog and followed lists and the recommend row
 * of a catalog's top page.
 */
package com.android.grrb.workenum.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 媒体号列表（推荐、分类、我的订阅）
 */
public class MediaListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int mediaID;
        private String mediaName;
        private String mediaFace;
        private int fansCount;
        /**
         * 1 means followed, the value that the follow click toggles on.
         */
        private int isSubscribed;
        private String shortDescription;

        /**
         * The ID used to open a media's detail screen from a list row.
         */
        public int getMediaID() {
            return mediaID;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaFace() {
            return mediaFace;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public String getShortDescription() {
            return shortDescription;
        }
    }
}
