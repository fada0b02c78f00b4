package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

/**
 * A command to AudioService: play the next article, play, stop, stop for good, or play from the
 * article screen.
 */
public class AudioServiceMessageEvent {
    public String audioUrl;
    public boolean isNext;
    public boolean isPlaying;
    public boolean isStop;
    public boolean isKill;
    public boolean isDetailClick;
    public HashMap<String, String> curNewsDetailInfo;
    public NewsDetailResponse newsDetailResponse;
}
