/*
 * Gson model of a single discussion: ids, topic title and image, author, text, time, praise and
 * comment counts, nested picture URLs and the same label block as the other topic responses.
 * objectFromData parses a JSON string and gives null on any failure. Only discussID and
 * praiseCount have setters; every other field comes only from the JSON.
 */
package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * One discussion (getTopicDiscussContent) with its topic, pictures, counts and labels.
 */
public class TopicDiscussContentResponse implements Serializable {
    private int discussID;
    private int topicID;
    private String title;
    private String imgUrl;
    private String nickName;
    private String faceUrl;
    private String content;
    /**
     * Kept as the text the server sent; no parsing or time zone handling happens here.
     */
    private String createTime;
    /**
     * An int; a JSON count beyond int range makes Gson throw, which objectFromData returns as
     * null.
     */
    private int praiseCount;
    private int commentCount;
    /**
     * Null when the JSON has no attUrls object; the pics list inside may be null as well, so both
     * need checks before listing pictures.
     */
    private AttUrlsEntity attUrls;
    /**
     * Null when the JSON has no config object.
     */
    private ConfigEntity config;

    /**
     * Any exception from Gson becomes null; absent keys leave fields null or 0.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDiscussContentResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getDiscussID() {
        return discussID;
    }

    public void setDiscussID(int discussID) {
        this.discussID = discussID;
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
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

    /**
     * Changes only this parsed object; nothing here sends the new count anywhere.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /** The labels of the topic screens. */
    public static class ConfigEntity implements Serializable {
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

    /** The pictures of the discussion. */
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
