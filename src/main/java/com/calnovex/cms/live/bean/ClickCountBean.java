/*
 * Carries one live-room event as an id, an event type and how many times it happened, with plain
 * getters and setters.
 */
package com.calnovex.cms.live.bean;

import java.io.Serializable;

/**
 * A live room event: eventType 1 is a praise, count how many.
 */
public class ClickCountBean implements Serializable {
    private int id;
    private int eventType;
    /**
     * A plain int that defaults to 0 until set; nothing here keeps it positive.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
