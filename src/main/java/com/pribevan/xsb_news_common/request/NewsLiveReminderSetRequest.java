package com.pribevan.xsb_news_common.request;

/**
 * Turn the reminder of a coming live on (1) or off (live/original/reminder_set).
 */
public class NewsLiveReminderSetRequest {
    public String id;
    public int reminder;

    public NewsLiveReminderSetRequest(String id, int reminder) {
        this.id = id;
        this.reminder = reminder;
    }
}
