package com.pribevan.xsb_news.bean;


/**
 * Description ：音频专辑节目
 */
public class NewsVoiceAlbumProgrammeBean {
    public String id;
    public String audio_video_id;
    public String title;
    public String coverImg;
    public String crtime_str;
    public long duration;//毫秒
    public String url;
}
