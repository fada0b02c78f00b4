/*
 * Holds the live-list reply as a success flag and three lists: lives to come, lives on now and
 * replays. The three entry classes have the same five fields but are distinct types. An adapter
 * typed on one of them, as RePlayListAdapter is on ReplayListBean, cannot take entries from
 * another list. Every list is null until set, so a reply that lacks a group leaves that list null,
 * not empty.
 */
package com.calnovex.cms.live.bean;

import java.util.List;

import java.io.Serializable;

/**
 * The live list (getLiveTopics): lives to come, on now and to watch again.
 */
public class Livebean implements Serializable {
    /**
     * The server's verdict, separate from the lists; a true flag does not by itself make any list
     * non-null.
     */
    private boolean success;
    /**
     * Upcoming lives. Like the other two lists, it stays null until set, so check it before
     * reading.
     */
    private List<PreListBean> preList;
    /**
     * Lives that are on now.
     */
    private List<LiveListBean> liveList;
    /**
     * Replays; RePlayListAdapter binds these entries, showing each one's title, beginTime and
     * imageUrl.
     */
    private List<ReplayListBean> replayList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PreListBean> getPreList() {
        return preList;
    }

    public void setPreList(List<PreListBean> preList) {
        this.preList = preList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveListBean> liveList) {
        this.liveList = liveList;
    }

    public List<ReplayListBean> getReplayList() {
        return replayList;
    }

    public void setReplayList(List<ReplayListBean> replayList) {
        this.replayList = replayList;
    }

    /**
     * An upcoming live. It has the same fields as LiveListBean and ReplayListBean, written out
     * again rather than shared through a common base, so a change to one must be made to all
     * three.
     */
    public static class PreListBean implements Serializable {
        private int liveID;
        private String title;
        private String imageUrl;
        private String beginTime;
        /**
         * A raw status code. Each entry class keeps one even though the list it sits in already
         * places it in a group.
         */
        private int liveStatus;

        public int getLiveID() {
            return liveID;
        }

        public void setLiveID(int liveID) {
            this.liveID = liveID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

    }

    /**
     * A live that is on now; same fields as the other two entry classes.
     */
    public static class LiveListBean implements Serializable {
        private int liveID;
        private String title;
        private String imageUrl;
        private String beginTime;
        private int liveStatus;

        public int getLiveID() {
            return liveID;
        }

        public void setLiveID(int liveID) {
            this.liveID = liveID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

    }

    /**
     * A replay entry. RePlayListAdapter shows a fixed replay label instead of liveStatus, so
     * changing this field does not change that row's label.
     */
    public static class ReplayListBean implements Serializable {
        private int liveID;
        private String title;
        private String imageUrl;
        /**
         * Shown as is in a replay row's time view; no parsing or formatting happens on the way.
         */
        private String beginTime;
        private int liveStatus;

        public int getLiveID() {
            return liveID;
        }

        public void setLiveID(int liveID) {
            this.liveID = liveID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

    }
}
