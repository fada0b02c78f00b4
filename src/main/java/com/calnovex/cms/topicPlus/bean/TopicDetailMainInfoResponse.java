/*
 * Gson model of one topic's head data: id, title, description, image URL, end time, follower
 * count, follow flag and a block of display labels. objectFromData parses a JSON string and
 * returns null on any parse failure. interestCount and every label have setters, so they can be
 * changed on the parsed object after parsing.
 */
package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * A topic's head (getTopicInfo): title, description, end, followers, follow state and labels.
 */
public class TopicDetailMainInfoResponse implements Serializable {
    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    private String endTime;
    /**
     * An int; a JSON number beyond int range makes Gson throw, which objectFromData turns into
     * null.
     */
    private int interestCount;
    /**
     * An int, not a boolean; this class gives its values no meaning, and a missing key reads as 0.
     */
    private int isFollow;
    /**
     * Null when the JSON has no config object, so reading any label needs a null check on it
     * first.
     */
    private ConfigEntity config;

    /**
     * Any exception from Gson becomes null; keys missing from the JSON leave their fields null or
     * 0.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getInterestCount() {
        return interestCount;
    }

    /**
     * Changes only this parsed object; nothing here sends the new count anywhere or keeps it in
     * step with the server.
     */
    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /** The labels of the topic screens. */
    public static class ConfigEntity implements Serializable {
        /**
         * Same ten label keys as the config blocks of the other topic responses, but only this one
         * has a setter for each.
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

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }
    }
}
