/*
 * Parses a page of questions with Gson. The "list" array becomes ListEntity items, matched to
 * fields by name. A single item can also be parsed on its own, and every parse returns null
 * instead of throwing on bad input. Unlike the other beans here, items have setters, so callers
 * can change them after parsing.
 */
package com.calnovex.cms.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of an ask bar's questions (getAskPlusQuestionList), each with its answer.
 */
public class AskBarPlusQuestListResponse implements Serializable {
    /**
     * Gson fills this as the declared ArrayList. It is empty for "[]" and null when the JSON has
     * no "list" key.
     */
    private ArrayList<ListEntity> list;

    /**
     * Malformed JSON gives null, as do null or empty input.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /** One question and its answer. */
    public static class ListEntity implements Serializable {
        /**
         * Field names must match the JSON keys exactly, because Gson maps them by name without
         * annotations; a renamed field silently stays at its default.
         */
        private int qid;
        private int sid;
        private int uid;
        private String content;
        private String createTime;
        private String askUserName;
        private String askFaceUrl;
        /**
         * The answer fields are null whenever the JSON leaves them out, so a view must handle an
         * item without an answer.
         */
        private String answerContent;
        private String answerTime;
        private String answerName;
        private String answerFaceUrl;
        /**
         * A change made through setPraiseCount stays on this object; nothing in this class sends
         * it anywhere.
         */
        private int praiseCount;
        /**
         * askStatus holds the raw number as sent and is not interpreted here.
         */
        private int askStatus;
        private int askbarID;
        /**
         * orderID is stored as sent; this class never sorts by it.
         */
        private int orderID;

        /**
         * Parses one question object alone, with the same null-on-error rule as the outer parse.
         */
        public static ListEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getQid() {
            return qid;
        }

        /**
         * Like every setter here, this changes only this object and persists nothing.
         */
        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }
    }
}
