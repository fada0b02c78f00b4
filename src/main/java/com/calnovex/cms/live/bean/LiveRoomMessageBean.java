/*
 * Holds one page of host posts for a live room: a success flag and a list of entries. Each entry
 * has the same fields as a comment entry in ChatRoomMessagebean and adds a picture URL. The two
 * entry classes are still separate types, so one cannot stand in for the other.
 */
package com.calnovex.cms.live.bean;

import java.util.List;

import java.io.Serializable;

/**
 * A page of what the host posted in a live room (getLiveContents).
 */
public class LiveRoomMessageBean implements Serializable {
    private boolean success;
    /**
     * Null until set; check it as well as success before iterating.
     */
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One host post; all its fields are strings kept exactly as received.
     */
    public static class ListBean implements Serializable {
        private String content;
        private String userName;
        private String userImg;
        private String createTime;
        /**
         * The extra field that sets a host post apart from a comment entry; it may be null when
         * the post was given no picture.
         */
        private String imageUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }
}
