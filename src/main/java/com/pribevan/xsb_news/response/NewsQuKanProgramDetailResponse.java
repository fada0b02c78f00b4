/*
 * Wraps a single NewsQuKanProgramDetail bean under the detail field.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsQuKanProgramDetail;

/**
 * 趣看节目播放地址
 */
public class NewsQuKanProgramDetailResponse extends BaseResponse {
    public NewsQuKanProgramDetail detail;
}
