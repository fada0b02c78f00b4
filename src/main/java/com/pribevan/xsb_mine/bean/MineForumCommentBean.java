package com.pribevan.xsb_mine.bean;

/**
 * One of the user's forum replies and the post it answers.
 */
public class MineForumCommentBean {
    public String id;
    public String content;
    public String created_at;
    public String post_id;
    public String post_title;
}
