package com.pribevan.xsb_local.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.List;

/**
 * The areas to pick from and the user's own area; message asks whether to switch to it.
 */
public class OtherCityListResponse extends BaseResponse {
    public List<NewsTab> areas;
    public NewsTab own_area;
    public String message;
}
