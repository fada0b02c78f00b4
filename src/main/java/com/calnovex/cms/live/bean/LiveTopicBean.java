/*
 * Describes a single live room: id, title, description, cover picture, status code, two stream
 * addresses, start time and praise count. It holds data only, with getters and setters and no
 * checks or conversions.
 */
package com.calnovex.cms.live.bean;

import java.io.Serializable;

/**
 * One live room (getLiveTopic): title, picture, state, streams, start and praises.
 */
public class LiveTopicBean implements Serializable {
    private int liveID;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Kept as the raw int; no constants here name its values, so callers compare it against
     * numbers directly.
     */
    private int liveStatus;
    /**
     * The live stream address. It is a separate field from m3u8ReplayUrl, so a room can carry one,
     * both or neither.
     */
    private String rtmpUrl;
    /**
     * The replay address, held apart from rtmpUrl; neither field falls back to the other in this
     * class.
     */
    private String m3u8ReplayUrl;
    /**
     * The start time as a string exactly as received; nothing here parses or validates it.
     */
    private String beginTime;
    /**
     * The room's praise total; an int that defaults to 0 until set.
     */
    private int praiseCount;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getM3u8ReplayUrl() {
        return m3u8ReplayUrl;
    }

    public void setM3u8ReplayUrl(String m3u8ReplayUrl) {
        this.m3u8ReplayUrl = m3u8ReplayUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
