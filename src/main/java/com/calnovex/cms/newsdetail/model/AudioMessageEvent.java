package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;

/**
 * State of the article audio, posted by AudioService and the article screen to the audio bars.
 */
public class AudioMessageEvent {
    public String audioUrl;
    public boolean isPlaying;
    public boolean isAudioCompletion;
    public boolean isNewDetail;
    public int aduioArticleColumnID;
    public NewsDetailResponse newsDetailResponse;
}
