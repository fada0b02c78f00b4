/*
 * Holds six lists of one bean type, SearchConditionBean, one list for each kind of search filter,
 * from doc_types through sort_types.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.SearchConditionBean;
import java.util.List;

/**
 * 搜索筛选条件 (article/search_param, article/post_option_list)
 */
public class GetSearchConditionsResponse extends BaseResponse {
    public List<SearchConditionBean> doc_types;
    public List<SearchConditionBean> app_nav;
    public List<SearchConditionBean> search_times;
    public List<SearchConditionBean> post_types;
    public List<SearchConditionBean> category_ids;
    public List<SearchConditionBean> sort_types;
}
