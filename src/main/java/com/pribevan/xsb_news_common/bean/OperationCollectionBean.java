/*
 * Holds one operation column: its items, how many to show, title settings and a more link.
 */
package com.pribevan.xsb_news_common.bean;

import java.util.List;

public class OperationCollectionBean {
    public List<NewsRecommendOperationItem> custom_configs;//栏目
    public int custom_show_num;
    public boolean is_show_title;
    public boolean more;
    public String more_url;
    public String title;
}
