package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.LivingResponse;

/**
 * The live page's head (title, picture, stream, article counts) as the live feed loaded it; flag
 * 0 loaded, 1 reload, -1 failed.
 */
public class LivingResponseEvent {
    public int flag;
    public String liveTitle;
    public String headerImgUrl;
    public int publish;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;

    @Override
    public String toString() {
        return "LivingResponseEvent{flag=" + flag + ", liveTitle='" + liveTitle + "', headerImgUrl='" + headerImgUrl
                + "', publish=" + publish + '}';
    }
}
