/*
 * Models a comment-list response, a list of ListEntity comments plus a notFind flag, and parses it
 * from JSON with Gson. Both types offer static factories in two forms. The plain form parses the
 * whole string. The keyed form first reads the string as a JSON object and parses only the value
 * under that key. Failure handling differs: the unkeyed single-object parse returns null on any
 * exception, the keyed forms catch only org.json errors, and the unkeyed array forms catch
 * nothing.
 */
package com.calnovex.cms.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment implements Serializable{
    private List<ListEntity> list;
    private boolean notFind;
    public static NewsComment objectFromData(String str) {
        Gson gson = new Gson();
        NewsComment newsComment = null;
        try {
            newsComment = gson.fromJson(str, NewsComment.class);
        } catch (Exception e) {
        }
        return newsComment;
    }

    /**
     * The value under key is read as text with getString and then parsed again. A missing key or
     * bad outer JSON throws JSONException and gives null, but a Gson syntax error is not caught
     * and reaches the caller.
     */
    public static NewsComment objectFromData(String str, String key) {
        Gson gson;

        NewsComment newsComment = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            gson = new Gson();
            newsComment = gson.fromJson(jsonObject.getString(key),
                    NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsComment;
    }
    /**
     * Nothing is caught here, so malformed JSON reaches the caller as Gson's exception. The
     * anonymous TypeToken subclass keeps the ArrayList<NewsComment> element type, which erasure
     * would otherwise lose.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<NewsComment>>() {
        }.getType();

        List<NewsComment> newsCommentList = gson.fromJson(str,
                type);
        return newsCommentList;
    }

    /**
     * Starts as an empty list, so a bad outer object or a missing key yields an empty list rather
     * than null.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str,
                                                                     String key) {
        JSONObject jsonObject;
        Gson gson;
        List<NewsComment> newsCommentList = new ArrayList<>();
        try {
            jsonObject = new JSONObject(str);
            Type type = new TypeToken<ArrayList<NewsComment>>() {
            }.getType();
            gson = new Gson();
            newsCommentList = gson.fromJson(jsonObject.getString(key),
                    type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsCommentList;
    }
    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One comment as the server sends it. Gson fills the private fields by matching JSON keys to
     * field names, so renaming a field changes which key it reads.
     */
    public static class ListEntity implements Serializable{

        /**
         * Numeric ids mix types: commentID and parentUserID are int, while userID and parentID are
         * long. A JSON number outside int range in an int field makes Gson throw during parsing.
         */
        private int commentID;
        private String createTime;
        private long userID;
        private String userName;
        private String faceUrl;
        private String content;
        private int countPraise;
        /**
         * Stays false unless the JSON carries true under this name or setIsHotComment is called.
         */
        private boolean isHotComment = false;
        private long parentID;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;

        /**
         * Same rule as NewsComment.objectFromData(String): any exception, including malformed
         * JSON, gives null.
         */
        public static ListEntity objectFromData(String str) {

            Gson gson = new Gson();
            ListEntity listEntity = null;
            try {
                listEntity = gson.fromJson(str, ListEntity.class);
            } catch (Exception e) {
            }
            return listEntity;
        }

        /**
         * Like the keyed NewsComment factory, a JSONException gives null, while Gson errors
         * propagate to the caller.
         */
        public static ListEntity objectFromData(String str, String key) {

            Gson gson;

            ListEntity listEntity = null;
            try {
                JSONObject jsonObject = new JSONObject(str);
                gson = new Gson();
                listEntity = gson.fromJson(jsonObject.getString(key),
                        ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return listEntity;
        }

        /**
         * The value under key must be a JSON array. A failing outer object or a missing key leaves
         * the empty list.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            JSONObject jsonObject;
            Gson gson;
            List<ListEntity> listEntityList = new ArrayList<>();
            try {
                jsonObject = new JSONObject(str);
                Type type = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();
                gson = new Gson();
                listEntityList = gson.fromJson(jsonObject.getString(key),
                        type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return listEntityList;
        }


        /**
         * Nothing is caught, so malformed input reaches the caller just as in the unkeyed
         * NewsComment array form.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            List<ListEntity> listEntityList = gson.fromJson(str,

                    type);
            return listEntityList;
        }


        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getUserID() {
            return userID;
        }

        /**
         * Takes an int although the field is long. The value widens, so ids beyond int range can
         * only be set through Gson parsing.
         */
        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public long getParentID() {
            return parentID;
        }

        /**
         * Takes an int for the long field, the same as setUserID.
         */
        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public void setIsHotComment(boolean msg){
            this.isHotComment = msg;
        }
        public boolean getIsHotComment(){
            return this.isHotComment;
        }
    }
}
