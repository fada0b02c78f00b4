/*
 * Models a news article detail payload as Serializable beans whose fields Gson fills by matching
 * JSON keys. Parsing goes through objectFromData, which tries Gson first and falls back to
 * fastjson, so a payload may end up read by either library depending on whether Gson accepts it.
 * Nested beans cover related articles, images, videos and adverts; RelatedEntity keeps its own
 * keyed and list factories, while the other three have a single factory using the same two-library
 * order. Fields declared as Object or List<?> take whatever shape the JSON holds.
 */
package com.calnovex.cms.newsdetail.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailResponse implements Serializable{
    /**
     * Private with a getter and setter, unlike the public fields below; null when the payload has
     * no related key.
     */
    private ArrayList<RelatedEntity> related;

    public String fileId;
    public String version;
    public String title;
    /**
     * abstract is a Java keyword, so the JSON key abstract is mapped to attAbstract through this
     * Gson annotation; fastjson does not read Gson annotations, so on the fallback path the key is
     * not mapped through it.
     */
    @SerializedName("abstract")
    public String attAbstract;
    public String publishTime;
    /**
     * Object fields keep whatever JSON shape arrives; under Gson a number becomes a Double, an
     * object a map, an array a list, and JSON null stays null.
     */
    public Object source;
    public Object author;
    public Object editor;
    public Object subtitle;
    public Object introtitle;
    public String content;
    public Object extproperty;
    public int commentCount;
    public Object category;
    public int readCount;
    public int shareCount;
    public int shareReadCount;
    public int closeComment;
    public int wantCount;
    public int haveBeenCount;
    public int greatCount;
    public Object artiposition;
    public String shareUrl;
    /**
     * countDiscuss, countClick and countClickInit are Strings while other counts are int; Gson
     * stores a numeric JSON value in a String field as its text, so 12 becomes "12".
     */
    public String countDiscuss;
    public int articleType;
    public String columnStyle;
    public String fullColumn;
    public String articleUrl;
    public String countClick;
    public String countClickInit;
    public ArrayList<ImagesBean> images;
    public List<VideoBean> videos;
    /**
     * With no declared element type, Gson fills it with maps, strings or numbers as the JSON has
     * them.
     */
    public List<?> audios;
    /**
     * The Chinese field names match JSON keys of the same spelling; renaming them changes which
     * keys are read.
     */
    public String 音频文件;
    public int countPraise;
    public int columnID;
    public int discussClosed;
    public String 音频标题;
    public List<AdvBean> adv;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    public static NewsDetailResponse objectFromData(String str) {

        try {
            // A null str gives null from Gson directly and never reaches fastjson.
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            // fall back to fastjson when Gson cannot parse the payload
            try {
                e.printStackTrace();
                // Any Gson failure, such as a non-numeric string under an int field, prints a
                // stack trace before this second attempt with fastjson.
                return JSON.parseObject(str, NewsDetailResponse.class);
            } catch (Exception e1) {
                // Reached only when both libraries reject the text; the second exception is
                // dropped without a trace.
                return null;
            }
        }
    }

    /**
     * Lists every field; related, images, videos and adv print through their elements' toString,
     * which these nested beans do not override, so they show as class name and hash code.
     */
    @Override
    public String toString() {
        return "NewsDetailResponse{" +
                "fileId='" + fileId + '\'' +
                ", version='" + version + '\'' +
                ", title='" + title + '\'' +
                ", attAbstract='" + attAbstract + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", source=" + source +
                ", author=" + author +
                ", editor=" + editor +
                ", subtitle=" + subtitle +
                ", introtitle=" + introtitle +
                ", content='" + content + '\'' +
                ", extproperty=" + extproperty +
                ", commentCount=" + commentCount +
                ", category=" + category +
                ", readCount=" + readCount +
                ", shareCount=" + shareCount +
                ", shareReadCount=" + shareReadCount +
                ", closeComment=" + closeComment +
                ", wantCount=" + wantCount +
                ", haveBeenCount=" + haveBeenCount +
                ", greatCount=" + greatCount +
                ", artiposition=" + artiposition +
                ", shareUrl='" + shareUrl + '\'' +
                ", countDiscuss='" + countDiscuss + '\'' +
                ", articleType=" + articleType +
                ", columnStyle='" + columnStyle + '\'' +
                ", fullColumn='" + fullColumn + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", countClick='" + countClick + '\'' +
                ", countClickInit='" + countClickInit + '\'' +
                ", related=" + related +
                ", images=" + images +
                ", videos=" + videos +
                ", audios=" + audios +
                ", 音频文件='" + 音频文件 + '\'' +
                ", countPraise=" + countPraise +
                ", columnID=" + columnID +
                ", discussClosed=" + discussClosed +
                ", 音频标题='" + 音频标题 + '\'' +
                ", adv=" + adv +
                '}';
    }

    /**
     * One related-article link, read through getters and setters because its fields are private.
     */
    public static class RelatedEntity implements Serializable {
        private String source;
        private String title;
        private String relUrl;
        private String publishtime;
        private int relId;
        private int sourceID;
        private int articleType;

        public static RelatedEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {

                // No catch surrounds the fastjson call, so a failure there propagates to the
                // caller instead of becoming null.
                return JSON.parseObject(str, RelatedEntity.class);
            }
        }

        public static RelatedEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Unlike the single-argument form, this one has no fastjson fallback, and a Gson
                // error on the inner text is not caught.
                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            // Gson only, with nothing caught; a null input gives null.
            return new Gson().fromJson(str, listType);
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Empty list when the outer JSON is invalid or the key is missing.
            return new ArrayList();

        }

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }

    /**
     * Image entry keyed by imgUrl and imgDesc, unlike NewsSimpleDetail.ImagesBean, which reads
     * imageUrl and summary, so the two classes are not interchangeable.
     */
    public static class ImagesBean implements Serializable {

        public String imgUrl;
        public String imgDesc;
        public String placeholder;

        public static ImagesBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ImagesBean.class);
            } catch (Exception e) {

                // Same two-library order as RelatedEntity.objectFromData; a fastjson failure is
                // thrown to the caller.
                return JSON.parseObject(str, ImagesBean.class);
            }
        }

    }

    public static class VideoBean implements Serializable {

        public String imageUrl;
        public String videoUrl;
        public String description;
        public String placeholder;
        public String picPath;


        public static VideoBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, VideoBean.class);
            } catch (Exception e) {

                // Fallback to fastjson without a catch, as in the other nested beans.
                return JSON.parseObject(str, VideoBean.class);
            }
        }
    }

    /**
     * Every field, including the times and adOrder, is a String, so numeric JSON values arrive as
     * their text and no date or number parsing is done here.
     */
    public static class AdvBean implements Serializable {

        public String advID;
        public String type;
        public String contentUrl;
        public String adOrder;
        public String title;
        public String pageTime;
        public String imgUrl;
        public String startTime;
        public String endTime;
        public String sizeScale;

        public static AdvBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AdvBean.class);
            } catch (Exception e) {

                // Fallback to fastjson without a catch, so a second failure reaches the caller.
                return JSON.parseObject(str, AdvBean.class);
            }
        }

    }
}
