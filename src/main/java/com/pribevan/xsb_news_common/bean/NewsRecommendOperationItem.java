package com.pribevan.xsb_news_common.bean;

import java.util.List;

public class NewsRecommendOperationItem {
    /**
     * Width and height default to 1 when not supplied.
     */
    public int width = 1;//宽度
    public int height = 1;//高度
    public String img_url;//图片
    public String link_type;//跳转类型
    public String related_url;//跳转路径
    public String related_id;//关联id
    public String title;//标题
    public int doc_type;//帖子类型
    public int show_type;//显示类型
    /**
     * Items of this same type, so configs can nest into a tree.
     */
    public List<NewsRecommendOperationItem> sub_configs;//子配置
}
