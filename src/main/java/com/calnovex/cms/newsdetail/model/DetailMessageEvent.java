package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * Sticky event that hands an article's id, column, title and picked picture (and, from a picture
 * article, its pictures) to the picture viewer; isNewDetail also tells article screens to reload
 * after a login.
 */
public class DetailMessageEvent {
    public int newsID;
    public int columnID;
    public boolean isNewDetail;
    public String newDetailTitle;
    public int currentPosition;
    public ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray;

    public DetailMessageEvent(int newsID, int columnID, boolean isNewDetail, String newDetailTitle, int currentPosition,
                              ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray) {
        this.newsID = newsID;
        this.columnID = columnID;
        this.isNewDetail = isNewDetail;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        this.detailImgBeanArray = detailImgBeanArray;
    }

    public int getNewsID() {
        return newsID;
    }

    public boolean isNewDetail() {
        return isNewDetail;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<NewsDetailResponse.ImagesBean> getDetailImgBeanArray() {
        return detailImgBeanArray;
    }
}
