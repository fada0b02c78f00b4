/*
 * Has only the implicit constructor, so callers set just the filters they use and the rest keep
 * Java defaults.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A search (article/search, post_list, suggestion) with its filters and paging.
 */
public class NewsKeyWordSearchRequest extends BaseRequest {
    public String keyword;
    public String doc_type;
    public String nav_parameter;
    public String category_ids;
    public String day_code;
    public String sort_type;
    public String post_type;
    public int order_type;
    public int search_type;
    public int current;
    public String from;
    public String time_stamp;
    /**
     * Boxed so an unset page size stays null rather than zero.
     */
    public Integer size;
}
