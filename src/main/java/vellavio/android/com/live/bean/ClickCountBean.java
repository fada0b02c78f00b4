/*
 * Mutable, serializable holder for one live event report, carrying an int id, the sid string and
 * the event type, filled field by field through setters.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 直播的参与或点赞事件：eventType 0 参与，1 点赞
 */
public class ClickCountBean implements Serializable {
    private int id;
    private String sid;
    private int eventType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
