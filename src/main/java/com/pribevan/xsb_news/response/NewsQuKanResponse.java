/*
 * Wraps a single NewsQuKanDetail bean under the detail field.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsQuKanDetail;

/**
 * 趣看频道详情
 */
public class NewsQuKanResponse extends BaseResponse {
    public NewsQuKanDetail detail;
}
