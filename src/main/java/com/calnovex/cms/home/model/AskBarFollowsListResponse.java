/*
 * Gson model for a follow-list reply: a notFind flag plus a list of ListEntity rows, each with
 * three integer ids, a sid and a creation-time string. Both classes offer four static parsers,
 * reading either the whole string or the value under a named key, for one object or for a list.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AskBarFollowsListResponse implements Serializable{


    private boolean notFind;
    private ArrayList<ListEntity> list;


    public static AskBarFollowsListResponse objectFromData(String str) {

        // Nothing is caught here: Gson returns null for empty input and throws JsonSyntaxException
        // on malformed JSON.
        return new Gson().fromJson(str, AskBarFollowsListResponse.class);
    }

    public static AskBarFollowsListResponse objectFromData(String str, String key) {

        try {
            // getString yields the keyed value as text for Gson to parse. Bad outer JSON or a
            // missing key raises JSONException, which is logged and turned into null.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AskBarFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AskBarFollowsListResponse elements rather than untyped maps.
        Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure this overload returns an empty list, unlike the single-object version, which
        // returns null.
        return new ArrayList<>();
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {

        /**
         * Plain Gson matches these by field name, so they must equal the JSON keys. Absent keys
         * leave 0 or null.
         */
        private int fid ;
        private int uid ;
        private int aid ;
        private String sid ;
        private String createTime ;

        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ListEntity> arrayListEntityFromData(String str) {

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
            // An empty list, not null, is returned when the outer JSON or the key fails.
            return new ArrayList<>();
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
