/*
 * Mutable, serializable holder for one share event report, with a string id, the sid string, an
 * event type and a type code; unlike ClickCountBean, id here is a String.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 分享事件
 */
public class ShareEventBean implements Serializable {
    private String id;
    private String sid;
    private int eventType;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
