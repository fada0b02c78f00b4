package com.pribevan.xsb_news.bean;


/**
 * Description ：举报理由 (code 5 为其他, 需要补充说明)
 */
public class NewsOrCommentReportBean {
    public String code;
    public String name;
    public boolean isChoose;//本地选中状态
}
