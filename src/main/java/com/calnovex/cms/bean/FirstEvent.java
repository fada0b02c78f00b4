package com.calnovex.cms.bean;

/**
 * Posted when the news list scrolls: isSend means the first tab offers "back to top"; isSelect
 * keeps the tab as it is.
 */
public class FirstEvent {
    public boolean isSend;
    private boolean isSelect;

    public FirstEvent(boolean isSend) {
        this.isSend = isSend;
    }

    public FirstEvent(boolean isSend, boolean isSelect) {
        this.isSend = isSend;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
