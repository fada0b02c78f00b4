package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a local number's followers (place/attention/list).
 */
public class NewsLocalNumberAttentionListRequest extends BaseRequest {
    public String place_number_id;
    public int start;
}
