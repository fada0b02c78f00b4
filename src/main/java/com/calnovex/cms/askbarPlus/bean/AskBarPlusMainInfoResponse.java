/*
 * Holds an ask bar's header, which Gson parses from JSON. The "model" object maps onto ModelEntity
 * by field name, and fields missing from the JSON stay null or 0.
 */
package com.calnovex.cms.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * An ask bar's head (getAskBarPlusDetail): title, guest, times, counts, follow state.
 */
public class AskBarPlusMainInfoResponse implements Serializable {
    /**
     * Null when the JSON has no "model" key.
     */
    private ModelEntity model;

    /**
     * Any parse error returns null instead of throwing, so callers must null-check. Gson also
     * returns null for null or empty input.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ModelEntity getModel() {
        return model;
    }

    /** The ask bar. */
    public static class ModelEntity implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        /**
         * beginTime and endTime are kept as the server's strings and are not parsed here.
         */
        private String beginTime;
        private String endTime;
        private int askCount;
        private int interestCount;
        /**
         * isFollow and publishStatus hold the raw numbers as sent; this class does not interpret
         * them.
         */
        private int isFollow;
        private int publishStatus;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }
    }
}
