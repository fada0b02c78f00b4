package com.pribevan.xsb_news.bean;

import cn.torvavel.news.listen.IPlayerBean;

/**
 * Description ：音频专辑节目 (article/audio_album_list); plays in the app's audio player.
 */
public class NewsVoiceAlbumProgrammeBean implements IPlayerBean {
    public String id;
    public String audio_video_id;
    public String title;
    public String coverImg;
    public String crtime_str;
    public long duration;//秒
    public String url;//音频地址
    public String channel_id;
    public String album_url;//专辑页地址

    @Override
    public String getId() {
        return audio_video_id != null ? audio_video_id : id;
    }

    @Override
    public String getAudio_url() {
        return url;
    }

    @Override
    public String getList_title() {
        return title;
    }

    @Override
    public String getChannel_id() {
        return channel_id;
    }

    /** The album page, opened again from the player's float. */
    @Override
    public String getRouterUrl() {
        return album_url;
    }

    @Override
    public String urlByIndex() {
        return url;
    }
}
