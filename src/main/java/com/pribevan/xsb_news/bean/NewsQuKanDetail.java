/*
 * A plain holder for one page's data: name, images, share link, stream urls in url_group, a day
 * calendar, comment flags in Info and points settings.
 */
package com.pribevan.xsb_news.bean;

import java.util.List;

/**
 * Description ：趣看页面信息
 */
public class NewsQuKanDetail {
    public String id;
    public String name;
    public QuKanUrl_Group url_group;
    public String icon;
    public String capture;
    public String share_url;
    public String summary;
    public String screenshot;
    public String create_time;
    public String live_id;//投票ID
    public List<QuKanDayBean> calendar;
    public Info h5Info;
    public boolean tvTaskCompleted;//积分审核：true已完成
    public boolean radioTaskCompleted;//积分审核：true已完成
    public int tvSeconds;//直播积分配置
    public int radioSeconds;//电台积分配置

    /**
     * Comment switches for the page, kept as ints.
     */
    public static class Info{
        public int comment_audit_flag;
        public int comment_flag;
        public int comment_mute_flag;
    }
}
