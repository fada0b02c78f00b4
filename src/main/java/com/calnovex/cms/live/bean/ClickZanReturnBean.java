/*
 * Holds a live room's two counters, praises and clicks, with plain getters and setters.
 */
package com.calnovex.cms.live.bean;

import java.io.Serializable;

/**
 * A live room's counts after an event.
 */
public class ClickZanReturnBean implements Serializable {
    /**
     * Both counters are ints that stay 0 until set.
     */
    private int praiseCount;
    private int clickCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
