/*
 * Holds one catalog's media rows, each with its latest articles, for a catalog's top page. Rows
 * are multi-item entities, so a recommend row can sit among them in the same list.
 */
package com.android.grrb.workenum.bean;

import com.android.grrb.wemedia.bean.ArticlesBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个分类下的媒体号，各带最新的几篇稿件（getCatalogTopMedia）
 */
public class CatalogMediaTopBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 行类型 0：媒体号和它的稿件；推荐行（WeMediaReCommendBean）为 1
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        private int mediaID;
        private int catalogID;
        private String mediaName;
        private String mediaFace;
        private String shortDescription;
        private int isSubscribed;
        /**
         * Latest articles of this media row, as sent by the server.
         */
        private List<ArticlesBean> articles;
        private List<MediaListBean.ListBean> childs;

        public int getMediaID() {
            return mediaID;
        }

        public int getCatalogID() {
            return catalogID;
        }

        /**
         * The only setter; every other field is filled from the response.
         */
        public void setCatalogID(int catalogID) {
            this.catalogID = catalogID;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaFace() {
            return mediaFace;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public List<MediaListBean.ListBean> getChilds() {
            return childs;
        }

        @Override
        public int getItemType() {
            // Fixed at 0, the type that marks a media row for the multi-item adapter.
            return 0;
        }
    }
}
