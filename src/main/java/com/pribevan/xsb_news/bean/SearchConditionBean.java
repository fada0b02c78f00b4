/*
 * Holds one search filter's title and parameter strings; getNowDesc returns the title as it is,
 * null included.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：搜索的筛选条件
 */
public class SearchConditionBean {
    public String title;
    public String doc_type;
    public String nav_parameter;
    public String category_ids;
    public String day_code;
    public String sort_type;
    public String post_type;

    /** 筛选条件当前显示的文字 */
    public String getNowDesc() {
        return title;
    }
}
