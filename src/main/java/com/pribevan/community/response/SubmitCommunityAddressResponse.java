package com.pribevan.community.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.List;

/**
 * The categories of local numbers.
 */
public class SubmitCommunityAddressResponse extends BaseResponse {
    public List<NewsTab> classifications;
}
