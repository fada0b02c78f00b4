package com.pribevan.xsb_service.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.bean.Weather;

import java.util.List;

/**
 * The service page: its banners (top_list), weather, news column (custom_list) and categories of
 * services.
 */
public class ServiceResponse extends BaseResponse {
    public List<BannerBean> top_list;
    public Weather weather;
    public List<NewsBean> custom_list;
    public List<ServiceCategoryBean> category_list;
}
