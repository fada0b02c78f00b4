package com.calnovex.cms.memberCenter.model;

/**
 * Settings event posted on EventBus: type 1 clears the caches; msg says what was done.
 */
public class SettingMessageEvent {
    public int type;
    public String msg;

    public SettingMessageEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
