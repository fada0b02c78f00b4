/*
 * Serializable value object for one live reminder: file id, link id, title and alarm time in epoch
 * milliseconds. It travels as an alarm-intent extra and maps onto a database row.
 */
package com.calnovex.cms.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
    private int fileID;
    private int linkID;
    private String title;
    private long alarm;

    public void setFileId(int fileId) {
        this.fileID = fileId;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getTitle() {
        return title;
    }

    public long getAlarm() {
        return alarm;
    }
}
