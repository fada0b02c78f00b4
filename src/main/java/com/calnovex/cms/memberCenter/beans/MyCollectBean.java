/*
 * Holds the member's collected articles as a list of entries. It has getters only, with no
 * setters, so callers cannot change an entry once it is built.
 */
package com.calnovex.cms.memberCenter.beans;

import java.util.List;

/**
 * The member's collected articles (getMyFavoriteArticle).
 */
public class MyCollectBean {
    /**
     * Null until filled, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One collected article. */
    public static class ListBean {
        /**
         * Together with columnID and articleType, this identifies the article; all three are ints
         * that default to 0.
         */
        private int fileID;
        private int columnID;
        private int articleType;
        private String title;
        private String articleUrl;
        /**
         * The article's picture address, kept as a raw string.
         */
        private String pic1;

        public int getFileID() {
            return fileID;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
