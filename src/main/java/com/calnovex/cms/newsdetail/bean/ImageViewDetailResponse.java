package com.calnovex.cms.newsdetail.bean;

import com.calnovex.cms.bean.AdvBean;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture article (getArticle of a photo set): its pictures with their texts, and its ads.
 */
public class ImageViewDetailResponse implements Serializable {
    private int fileID;
    private String title;
    private ArrayList<ImagesEntity> images;
    public List<AdvBean> adv;

    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ImagesEntity> getImages() {
        return images;
    }

    /** One picture and its text; imageType 1 marks an ad page. */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int imageType;
        public String advTitle;
    }
}
