/*
 * Models a live broadcast payload as a tree of Serializable beans that Gson fills by matching JSON
 * keys to field names. The top object holds one main entry, an adv object, a notFind flag and a
 * list of further main entries, and each main entry can carry attachment lists, a stream
 * description and article counters. Each of the six types repeats four static factories: parse the
 * whole text, parse the text stored under one key of an outer JSON object, and list versions of
 * both. They differ in failure handling: whole-text object parsing turns every exception into
 * null, keyed parsing catches only org.json errors, and whole-text list parsing catches nothing.
 */
package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, as does each nested type here, so a parsed response can go through Java
 * serialization as one object graph.
 */
public class LivingResponse implements Serializable{

    private MainEntity main;
    private AdvEntity adv;
    /**
     * Stays false when the JSON has no notFind key, because Gson leaves an absent primitive at its
     * Java default.
     */
    private boolean notFind;
    /**
     * Entries of the same shape as main; null, not an empty list, when the key is absent.
     */
    private List<MainEntity> list;


    /**
     * Any exception from Gson, such as malformed JSON or a value of the wrong type, is dropped
     * without a trace and becomes null, so callers cannot tell bad input from a missing payload; a
     * null str also gives null.
     */
    public static LivingResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {

            return null;
        }
    }

    public static LivingResponse objectFromData(String str, String key) {

        try {
            // The outer text is parsed with org.json, the value under key is read back as text
            // with getString, and Gson then parses that text a second time; for example
            // objectFromData(body, "data") decodes the object stored under data.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), LivingResponse.class);
        } catch (JSONException e) {
            // Only org.json errors, such as invalid outer JSON or a missing key, are caught here
            // and lead to null; a Gson error on the inner text is not caught and reaches the
            // caller.
            e.printStackTrace();
        }
        return null;
    }

    public static List<LivingResponse> arrayLivingResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<LivingResponse> at
        // runtime despite erasure; with a raw List, Gson would fill the list with generic maps
        // instead of LivingResponse objects.
        Type listType = new TypeToken<ArrayList<LivingResponse>>() {
        }.getType();

        // Nothing is caught here: invalid JSON throws straight to the caller, and a null input
        // gives null rather than an empty list.
        return new Gson().fromJson(str, listType);
    }

    public static List<LivingResponse> arrayLivingResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<LivingResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing key or bad outer JSON gives a new empty ArrayList, whereas the keyed
        // objectFromData gives null in the same case.
        return new ArrayList();

    }

    public MainEntity getMain() {
        return main;
    }

    public void setMain(MainEntity main) {
        this.main = main;
    }

    public AdvEntity getAdv() {
        return adv;
    }

    public void setAdv(AdvEntity adv) {
        this.adv = adv;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<MainEntity> getList() {
        return list;
    }

    public void setList(List<MainEntity> list) {
        this.list = list;
    }

    /**
     * One entry of the payload; Gson fills private and public fields alike, so the mixed access
     * modifiers here do not change what gets parsed.
     */
    public static class MainEntity implements Serializable {

        private String title;
        public int liveStatus;
        private String publishTime;
        private String userName;
        private String content;
        private int userType;
        private AttachmentsEntity attachments;
        public LiveStream liveStream;
        public ArticleInfo articleInfo;
        public String faceUrl; //头像
        private int fileID;

        public LiveStream getLiveStream() {
            return liveStream;
        }

        /**
         * Same rule as LivingResponse.objectFromData: any parse failure becomes null with no stack
         * trace.
         */
        public static MainEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, MainEntity.class);
            } catch (Exception e) {

                return null;
            }
        }

        public static MainEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Gson errors on the inner text are not caught; only org.json failures fall
                // through to null.
                return new Gson().fromJson(jsonObject.getString(key), MainEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<MainEntity> arrayMainEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<MainEntity>>() {
            }.getType();

            // Uncaught like the other whole-text list factories, so a Gson exception reaches the
            // caller.
            return new Gson().fromJson(str, listType);
        }

        public static List<MainEntity> arrayMainEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<MainEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list, not null, signals a missing key or invalid outer JSON.
            return new ArrayList();

        }

        /**
         * Playback and push addresses for one stream, one URL string per protocol; playStatus and
         * disabled stay 0 and false when their keys are missing.
         */
        public static class LiveStream implements Serializable{

            public String rtmpUrl;
            public String hlsUrl;
            public String flvUrl;
            public String playbackUrl;
            public int playStatus;
            public String pushUrl;
            public String title;
            public String streamID;
            public boolean disabled;

            /**
             * The text holds the four playback URLs and playStatus; pushUrl, title, streamID and
             * disabled are left out of it.
             */
            @Override
            public String toString() {
                return "LiveStream{" +
                        "rtmpUrl='" + rtmpUrl + '\'' +
                        ", hlsUrl='" + hlsUrl + '\'' +
                        ", flvUrl='" + flvUrl + '\'' +
                        ", playbackUrl='" + playbackUrl + '\'' +
                        ", playStatus=" + playStatus +
                        '}';
            }

            public static LiveStream objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, LiveStream.class);
                } catch (Exception e) {

                    return null;
                }
            }

            /**
             * Keyed form: a missing key or invalid outer JSON prints a stack trace and gives null.
             */
            public static LiveStream objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), LiveStream.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<LiveStream> arrayLiveStreamFromData(String str) {

                Type listType = new TypeToken<ArrayList<LiveStream>>() {
                }.getType();

                // A TypeToken is needed here for the same erasure reason as in LivingResponse;
                // Gson exceptions are not caught.
                return new Gson().fromJson(str, listType);
            }

            public static List<LiveStream> arrayLiveStreamFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<LiveStream>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();

            }
        }

        /**
         * Counters for the article tied to an entry; each int counter reads 0 when its key is
         * missing.
         */
        public static class ArticleInfo implements Serializable {

            public int fileID;
            public int countClick;
            public int countDiscuss;
            public int countShare;
            public int countPraise;
            public int countShareClick;
            public int countClickInit;
            public String title;
            /**
             * Gson matches these two fields to JSON keys spelled exactly like the field names, so
             * renaming either changes which key is read.
             */
            public String 直播开始时间;
            public String 直播结束时间;

            /**
             * Every field appears in the text except title.
             */
            @Override
            public String toString() {
                return "ArticleInfo{" +
                        "fileID=" + fileID +
                        ", countClick=" + countClick +
                        ", countDiscuss=" + countDiscuss +
                        ", countPraise=" + countPraise +
                        ", countShare=" + countShare +
                        ", countShareClick=" + countShareClick +
                        ", countClickInit=" + countClickInit +
                        ", 直播开始时间='" + 直播开始时间 + '\'' +
                        ", 直播结束时间='" + 直播结束时间 + '\'' +
                        '}';
            }

            public static ArticleInfo objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, ArticleInfo.class);
                } catch (Exception e) {

                    return null;
                }
            }

            public static ArticleInfo objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ArticleInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<ArticleInfo> arrayArticleInfoFromData(String str) {

                Type listType = new TypeToken<ArrayList<ArticleInfo>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<ArticleInfo> arrayArticleInfoFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ArticleInfo>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();

            }
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public void setAttachments(AttachmentsEntity attachments) {
            this.attachments = attachments;
        }

        /**
         * Three string lists, each null rather than empty when its key is missing, so a null check
         * is needed before iterating.
         */
        public static class AttachmentsEntity implements Serializable{
            private List<String> pics;
            private List<String> videos;
            private List<String> videoPics;

            public static AttachmentsEntity objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, AttachmentsEntity.class);
                } catch (Exception e) {

                    return null;
                }
            }

            public static AttachmentsEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    // The inner text under key must be a JSON object for Gson to build an
                    // AttachmentsEntity; a Gson error there is not caught.
                    return new Gson().fromJson(jsonObject.getString(key), AttachmentsEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<AttachmentsEntity> arrayAttachmentsEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<AttachmentsEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<AttachmentsEntity> arrayAttachmentsEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<AttachmentsEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Empty list on a missing key or invalid outer JSON, matching the other keyed list
                // factories.
                return new ArrayList();

            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public void setVideoPics(List<String> videoPics) {
                this.videoPics = videoPics;
            }


        }
    }

    public static class AdvEntity implements Serializable{

        public static AdvEntity objectFromData(String str) {

            try {
                // Any Gson exception becomes null, as in the other whole-text object factories.
                return new Gson().fromJson(str, AdvEntity.class);
            } catch (Exception e) {

                return null;
            }
        }

        public static AdvEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AdvEntity> arrayAdvEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();

                // Only org.json failures are caught; the method then prints the trace and returns
                // an empty list.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();

        }
    }
}
