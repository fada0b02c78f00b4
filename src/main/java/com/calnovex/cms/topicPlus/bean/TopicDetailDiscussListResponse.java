/*
 * Gson model of a discussion list response: a block of display labels and a list of discussion
 * entries, each with author, text, counts, a status, a reason and nested picture URLs.
 * objectFromData parses a JSON string and yields null instead of throwing when parsing fails.
 * Fields are filled from JSON keys of the same names, so renaming a field leaves it unset.
 */
package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a topic's (or the member's) discussions (getDiscussList, getMyDiscussList) and the labels to show them.
 */
public class TopicDetailDiscussListResponse implements Serializable {
    private ConfigBean config;
    /**
     * Null when the JSON has no list key; getList returns this same list object, so changes made
     * through it change the response.
     */
    private ArrayList<ListEntity> list;

    /**
     * Any exception from Gson, such as malformed JSON, ends as null, so callers must check for
     * null; keys absent from the JSON leave fields at null or 0.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ConfigBean getConfig() {
        return config;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /** The labels of the topic screens. */
    public static class ConfigBean implements Serializable {
        /**
         * Each label is a plain string taken as-is from the JSON config object; missing ones stay
         * null.
         */
        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String govName;
        private String govImage;

        public String getTopic() {
            return topic;
        }

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getGovName() {
            return govName;
        }

        public String getGovImage() {
            return govImage;
        }
    }

    /** One discussion: who, what, when, its pictures, counts and review state. */
    public static class ListEntity implements Serializable {
        private int discussID;
        private int topicID;
        private int uid;
        private String title;
        private String nickName;
        private String faceUrl;
        private String content;
        private String createTime;
        /**
         * Counts are ints; a JSON number beyond int range makes Gson throw, which objectFromData
         * turns into a null result.
         */
        private int praiseCount;
        private int commentCount;
        private int discussStatus;
        private String reason;
        /**
         * Null when the entry has no attUrls object, and its pics list may be null too, so both
         * need checking before pictures are read.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Setters exist only for uid, nickName, faceUrl, praiseCount and commentCount; every other
         * entry field can come only from the JSON.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /** The pictures of a discussion. */
        public static class AttUrlsEntity implements Serializable {
            private List<PicsEntity> pics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            /** One picture. */
            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
