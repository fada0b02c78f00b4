/*
 * One page of album programmes; has_more tells the caller whether to request the next page.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsVoiceAlbumProgrammeBean;
import java.util.List;

/**
 * 音频专辑节目列表
 */
public class NewsVoiceAlbumProgrammeListResponse extends BaseResponse {
    public List<NewsVoiceAlbumProgrammeBean> list;
    public boolean has_more;
}
