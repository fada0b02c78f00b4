/*
 * Models a comment-list response: a notFind flag plus a list of ListEntity rows, each describing
 * one comment with its user, content, article, source, topic and creation time. The outer type and
 * ListEntity each offer the same four static factories, which run Gson on either the whole text or
 * the value under a key of an outer JSON object, returning one object or a list. Failure handling
 * differs by factory. The plain single-object parsers catch every exception and return null, the
 * keyed parsers catch only JSONException, and the plain list parsers catch nothing.
 */
package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyComment implements Serializable {

    /**
     * A primitive, so it reads false whenever the JSON omits it.
     */
    private boolean notFind;

    /**
     * Has no initializer, so it stays null, not empty, when the JSON has no list field; callers
     * that iterate it must check for null first.
     */
    private List<ListEntity> list;




    public static MyComment objectFromData(String str) {
        // Any exception, including a Gson syntax error, is logged and turned into null, so a null
        // result can mean bad input as well as a JSON null.
        try {
            return new Gson().fromJson(str, MyComment.class);
        }catch (Exception e){
           e.printStackTrace();
        }

        return null;
    }

    public static MyComment objectFromData(String str, String key) {

        try {
            // Only JSONException from the outer parse or a missing key is caught and yields null;
            // a Gson error on the inner text propagates.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyComment.class);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return null;
    }

    public static List<MyComment> arrayMyCommentFromData(String str) {

        // The TypeToken keeps the ArrayList<MyComment> element type for Gson; malformed text
        // throws straight to the caller.
        Type listType = new TypeToken<ArrayList<MyComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<MyComment> arrayMyCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MyComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        // Reached only after a JSONException, giving an empty list rather than null.
        return new ArrayList<>();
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
     * One comment row, filled by Gson by field name: int fields are 0 and String fields null when
     * absent, and createTime stays the raw string from the JSON.
     */
    public static class ListEntity implements Serializable {

        private int commentID;
        private int userID;
        private String userName;
        private String content;
        private int articleID;
        private int source;
        private String topic;
        private String createTime;
        private int articleType;

        public static ListEntity objectFromData(String str) {
            try {
                // Uses the same catch-all as the outer objectFromData, returning null on any parse
                // failure.
                return new Gson().fromJson(str, ListEntity.class);
            }catch (Exception e){
               e.printStackTrace();
            }

            return null;
        }

        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Reads the string under key from the outer object; a missing key is logged and
                // gives null.
                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            return null;
        }

        public static List<ListEntity> arrayListEntityFromData(String str) {

            // Unlike objectFromData, this has no try block, so a malformed array throws to the
            // caller.
            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            // Empty list after a JSONException, matching the outer type's keyed list parser.
            return new ArrayList<>();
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

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getArticleID() {
            return articleID;
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }
}
