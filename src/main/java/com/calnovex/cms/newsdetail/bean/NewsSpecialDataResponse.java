/*
 * Parses a JSON array of special sub-columns with Gson, each pairing a column id and name with a
 * list of article entries. Article fields are all kept as strings, so numeric JSON values arrive
 * as their text. The static parser is the entry point and never returns null.
 */
package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One sub-column of a special (getSubColumns): the column and its articles.
 */
public class NewsSpecialDataResponse implements Serializable {
    private ColumnEntity column;
    private List<ListEntity> list;

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** The sub-column. */
    public static class ColumnEntity implements Serializable {
        private int columnID;
        private String columnName;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /** One article of a sub-column, in the fields of the article lists. */
    public static class ListEntity implements Serializable {
        private String fileID;
        private String title;
        private String articleType;
        /**
         * abstract is a Java keyword, hence the renamed field.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String bigPic;
        private String pic1;
        private String pic2;
        private String pic3;
        private String imgUrl;
        private String contentUrl;
        private String linkID;
        private String version;
        private String publishTime;
        private String countClick;
        private String countDiscuss;
        private String countPraise;
        private String countShare;
        private String tag;
        private String source;
        private String videoUrl;
        private String livingStatus;
        private String showTime;
        private String articleUrl;
        private String discussClosed;
        private String askStartTime;
    }

    /**
     * Maps every failure to an empty list: a null result (null or empty input) and any exception
     * from malformed JSON both give a new empty ArrayList, so callers can iterate without checks.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain class
            // literal would lose to erasure.
            ArrayList<NewsSpecialDataResponse> list = new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType());
            return list == null ? new ArrayList<NewsSpecialDataResponse>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
