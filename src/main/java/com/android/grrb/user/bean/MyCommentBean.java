/*
 * One page of the user's comments. Each ListBean holds server fields read through getters, plus
 * one local flag that the comment screen toggles in select mode and reads when deleting.
 */
package com.android.grrb.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评论列表（getMyComment）
 */
public class MyCommentBean implements Serializable {
    /**
     * Stays null when the response has no list; the comment screen checks for that before adding
     * rows.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * commentID names the comment itself and is sent when deleting, while rootID is the id the
     * comment screen opens on a tap.
     */
    public static class ListBean implements Serializable {
        private int commentID;
        private int rootID;
        private String topic;
        private String createTime;
        private String userName;
        private String faceUrl;
        private String content;
        /**
         * 删除模式下是否选中，只在本地使用
         */
        private boolean deletTag;

        public int getCommentID() {
            return commentID;
        }

        public int getRootID() {
            return rootID;
        }

        public String getTopic() {
            return topic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getContent() {
            return content;
        }

        public boolean isDeletTag() {
            return deletTag;
        }

        public void setDeletTag(boolean deletTag) {
            this.deletTag = deletTag;
        }
    }
}
