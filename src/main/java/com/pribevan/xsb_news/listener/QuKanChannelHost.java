package com.pribevan.xsb_news.listener;

/**
 * A screen showing one TV or radio channel (NewsQuKanChannelActivity): the audio float does not
 * reopen the channel that is already on top.
 */
public interface QuKanChannelHost {
    String getChannelId();
}
