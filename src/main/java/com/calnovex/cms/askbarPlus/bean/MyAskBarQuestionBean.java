/*
 * Parses the member's own questions with Gson. Each item repeats the question-list fields and adds
 * its ask bar's title and top image. Items are read-only, and objectFromData returns null on
 * malformed input.
 */
package com.calnovex.cms.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * The questions the member asked (getMyAskPlusQuestionList).
 */
public class MyAskBarQuestionBean implements Serializable {
    /**
     * Null, not empty, when the JSON has no "list" key.
     */
    private List<ListEntity> list;

    public static MyAskBarQuestionBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyAskBarQuestionBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** One question, its answer and its ask bar. */
    public static class ListEntity implements Serializable {
        /**
         * These names must match the JSON keys exactly, because Gson maps by name; a renamed field
         * silently stays at 0 or null.
         */
        private int qid;
        private int sid;
        private int uid;
        private String content;
        private String createTime;
        private String askUserName;
        private String askFaceUrl;
        /**
         * The answer fields are null whenever the JSON omits them, so a view must handle an item
         * without an answer.
         */
        private String answerContent;
        private String answerTime;
        private String answerName;
        private String answerFaceUrl;
        private int praiseCount;
        private int askStatus;
        private int askbarID;
        private int orderID;
        /**
         * askbarTitle and askbarTopImg are the two fields added over the question-list item; they
         * are null if the JSON lacks them.
         */
        private String askbarTitle;
        private String askbarTopImg;

        public int getQid() {
            return qid;
        }

        public int getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public int getOrderID() {
            return orderID;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }
    }
}
