/*
 * The live's notices as plain strings, plus a boolean remind flag.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import java.util.List;

/**
 * 原创直播公告
 */
public class NewsDetailLiveNoticeResponse extends BaseResponse {
    public List<String> notice_list;
    public boolean remind;
}
