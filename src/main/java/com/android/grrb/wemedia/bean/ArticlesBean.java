/*
 * One article of a media account as a plain data holder with read-only getters. It serves as a row
 * of a multi-type list, with the article type used as the row type. It is Serializable, so it can
 * be put into an Intent or Bundle whole. The class has no setters, so the fields get their values
 * only when the object is built from data.
 */
package com.android.grrb.wemedia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 媒体号的一篇稿件
 */
public class ArticlesBean implements MultiItemEntity, Serializable {
    private int articleID;
    private int articleType;
    private String articleUrl;
    private String title;
    private int mediaID;
    private String mediaName;
    private String mediaFace;
    private String publishTime;
    private String shortDescription;
    private String source;
    /**
     * picStatus, bigPic and isSubscribed are ints, not booleans; compare them with the exact
     * values the data carries.
     */
    private int picStatus;
    private int bigPic;
    /**
     * Up to three title image addresses; any of them may be empty when an article has fewer
     * pictures.
     */
    private String titlePic1;
    private String titlePic2;
    private String titlePic3;
    private int shareCount;
    private int commentCount;
    private int praiseCount;
    private int isSubscribed;

    public int getArticleID() {
        return articleID;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getMediaID() {
        return mediaID;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaFace() {
        return mediaFace;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSource() {
        return source;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public int getBigPic() {
        return bigPic;
    }

    public String getTitlePic1() {
        return titlePic1;
    }

    public String getTitlePic2() {
        return titlePic2;
    }

    public String getTitlePic3() {
        return titlePic3;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * 行类型与稿件类型相同：2 为视频，其余为图文
     */
    @Override
    public int getItemType() {
        // Because the row type is the raw article type, the list adapter needs a layout for every
        // value the data can carry.
        return articleType;
    }
}
