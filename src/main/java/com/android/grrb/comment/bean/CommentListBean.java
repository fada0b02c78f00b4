/*
 * Holds one parsed page of comments, and getList returns the rows as delivered. ListBean exposes
 * only getters for the server data. The two header fields are the only ones with setters, so code
 * can mark an item as a group leader and give it a title without touching the comment itself.
 */
package com.android.grrb.comment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListBean implements Serializable {
    /**
     * This field has no initialiser, so getList returns null when the response carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条评论；isHeader 和 header 是列表分组（最热、最新）的标题，不来自接口
     */
    public static class ListBean implements Serializable {
        private int commentID;
        private int userID;
        private String userName;
        private String userIcon;
        private String content;
        private String created;
        private int countPraise;
        /**
         * Defaults to false, so every parsed comment is a plain row until it is marked.
         */
        private boolean isHeader;
        private String header;

        public int getCommentID() {
            return commentID;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setIsHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
