/*
 * Holds one live-feed post as a serializable value object with public fields for author, text,
 * position, distance, counters, attachments, a top discussion and identifiers.
 * DetailLivingFragment receives it in a Bundle under "seeLiving", parses fileId as an int and
 * passes linkID to its presenter.
 */
package com.calnovex.cms.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeLiving implements Serializable {
    private static final long serialVersionUID = -8677637048076560404L;

    public String title;
    public String publishtime;
    public String user;
    public String userID;
    public String userIcon;
    public String location;
    public double longitude;
    public double latitude;
    public double distance;
    public int countDiscuss;
    public int countPraise;
    public String content;
    public ArrayList<SeeLivingAttachment> attachments;
    public SeeLivingGroup topDiscuss;
    public String fileId;
    public String linkID;

    @Override
    public String toString() {
        // Every field except linkID appears in the text; attachments and topDiscuss are rendered
        // through string concatenation, so a null list shows as "null".
        return "SeeLiving [fileId=" + fileId
                + ", title=" + title + ", publishtime=" + publishtime
                + ", user=" + user + ", userID=" + userID + ", userIcon="
                + userIcon + ", location=" + location + ", longitude="
                + longitude + ", latitude=" + latitude + ", distance="
                + distance + ", countDiscuss=" + countDiscuss
                + ", countPraise=" + countPraise + ", content=" + content
                + ", attachments=" + attachments + ", topDiscuss="
                + topDiscuss + "]";
    }

    public SeeLiving() {
        super();
    }

    /**
     * Unlike the other values, the two counters arrive as strings and are parsed to int; linkID is
     * not assigned here and stays null unless set afterwards.
     */
    public SeeLiving(String fileId, String title, String publishtime,
                     String user, String userID, String userIcon, String location,
                     double longitude, double latitude, double distance,
                     String countDiscuss, String countPraise, String content,
                     ArrayList<SeeLivingAttachment> attachments,
                     SeeLivingGroup topDiscuss) {
        super();
        this.fileId = fileId;
        this.title = title;
        this.publishtime = publishtime;
        this.user = user;
        this.userID = userID;
        this.userIcon = userIcon;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        // Integer.valueOf throws NumberFormatException for null, empty or non-decimal text, so
        // both counter strings must be plain integers such as "12"; the result is unboxed into the
        // int field.
        this.countDiscuss = Integer.valueOf(countDiscuss);
        this.countPraise = Integer.valueOf(countPraise);
        this.content = content;
        this.attachments = attachments;
        this.topDiscuss = topDiscuss;

    }

}
