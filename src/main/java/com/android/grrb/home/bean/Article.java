/*
 * Carries one article's data between list responses, adapters and screens. It is Serializable,
 * which CommentActivity relies on when it reads the article from the "intent_article" extra. Gson
 * fills it by matching field names to JSON keys. Every accessor is a plain get or set with no
 * checks, so values are exactly what parsing or the last setter left.
 */
package com.android.grrb.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 列表稿件。articleType：0 文字，1 图集，2 视频，3 链接，4 专题；列表行类型默认与 articleType 相同，组合行由子类给出
 */
public class Article implements MultiItemEntity, Serializable {
    /**
     * CommentActivity sends this as the root id when posting a comment on the article.
     */
    private int fileID;
    private String title;
    private int articleType;
    private int columnID;
    private String columnName;
    private String pic1;
    private String pic2;
    private String pic3;
    private int bigPic;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives. A number becomes a Double, text a
     * String, true or false a Boolean, and an object a map; all of these stay serializable.
     */
    private Object hideTitle;
    /**
     * UserArtilcesAdapter shows this when favoriteTime is null.
     */
    private String publishTime;
    private int sourceID;
    private int isExclusive;
    private String videoUrl;
    private String articleUrl;
    private int linkID;
    private String shareIcon;
    private int type;
    private int activityStatus;
    private int countPraise;
    private int countDiscuss;
    /**
     * Maps the JSON key "abstract" onto this field.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * UserArtilcesAdapter prefers this over publishTime whenever it is non-null.
     */
    private String favoriteTime;
    private String createTime;
    private String pushTime;

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleType() {
        return articleType;
    }

    /**
     * This also changes the row type, because getItemType reads this field.
     */
    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public int getBigPic() {
        return bigPic;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public Object getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(Object hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getSourceID() {
        return sourceID;
    }

    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * There is no separate row-type field here, so a video article (2) gets row type 2.
     */
    @Override
    public int getItemType() {
        return articleType;
    }
}
