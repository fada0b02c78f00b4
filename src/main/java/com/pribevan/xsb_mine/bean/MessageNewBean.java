package com.pribevan.xsb_mine.bean;

/**
 * One row of the message centre: its kind, title and unread state.
 */
public class MessageNewBean {
    public String title;
    public MessageItemEnum itemEnum;
    public boolean hasNewMessage;
    public int newMessageCount;
}
