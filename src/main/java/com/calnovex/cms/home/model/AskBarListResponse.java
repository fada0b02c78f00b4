/*
 * Holds the ask-bar list reply as Gson fills it from JSON text. objectFromData maps each JSON key
 * onto the field of the same name. A key missing from the reply leaves its field at null or 0. The
 * bean and its entries are Serializable, so the whole reply can be written out with Java
 * serialization, for example as a Bundle extra. Entries are plain field holders with no checks or
 * derived values.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ask-bar list (getAskBarPlusList): one entry per ask bar with its host, times and counts.
 */
public class AskBarListResponse implements Serializable {

    /**
     * Null when the reply has no list key, so callers must check before iterating.
     */
    private ArrayList<ListEntity> list;

    /**
     * Gson builds the bean by reflection, so fields need no setters; malformed JSON makes Gson
     * throw rather than return a partial bean.
     */
    public static AskBarListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable as well, because the outer bean's list holds these and serializing it writes
     * every entry.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String tag;
        private String imgUrl;
        /**
         * Both times stay as the server's text; nothing here parses or checks their format.
         */
        private String beginTime;
        private String endTime;
        /** 0 an ask bar from the list, 1 an older one read from the article list. */
        private int askbarType;
        private int interestCount;
        private int askCount;
        /**
         * An int flag kept as sent; it has a setter, so it can be changed locally without
         * reloading the list.
         */
        private int isFollow;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorFace;
        private String abstractStr;
        private int countDiscuss;
        private int discussClosed;
        private int countPraise;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getAskbarType() {
            return askbarType;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        /**
         * askCount has no setter and is set only by Gson, like the author fields and the
         * discussion and praise counts below.
         */
        public int getAskCount() {
            return askCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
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

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountPraise() {
            return countPraise;
        }
    }
}
