package com.pribevan.xsb_mine.bean;

/**
 * One of the user's news comments and its article.
 */
public class MineCommentBean {
    public String id;
    public String content;
    public String created_at;
    public int like_count;
    public boolean liked;
    public String mlf_id;
    public String channel_article_id;
    public String title;
    public String url;
    public String channel_id;
    public String channel_name;
}
