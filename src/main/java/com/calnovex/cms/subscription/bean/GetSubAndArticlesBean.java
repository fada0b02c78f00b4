/*
 * Parses a JSON list of subscribed-column articles with Gson. Each entry joins an article's id,
 * title, summary, links, picture, counters and version with its column's id, name, description and
 * two icon addresses. The nested list is read only through getters.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Articles of the subscribed columns (getAllSubscribeArticle), each with its column's name and
 * icons.
 */
public class GetSubAndArticlesBean {

   private List<ListBean> list;

   public static GetSubAndArticlesBean objectFromData(String str) {

      // Nothing here catches errors: malformed JSON throws from Gson, and null or empty input
      // gives null.
      return new Gson().fromJson(str, GetSubAndArticlesBean.class);
   }

   public List<ListBean> getList() {
      return list;
   }

   /** One article. */
   public static class ListBean {
      private int fileID;
      private String title;
      /**
       * abstract is a Java keyword, hence the field name.
       */
      @SerializedName("abstract")
      private String abstractX;
      private String articleUrl;
      private String publishTime;
      private String pic1;
      private String videoUrl;
      private String version;
      /**
       * Counters are ints, left at 0 when their key is missing; a JSON string that is not a number
       * fails the whole parse.
       */
      private int countPraise;
      private int countDiscuss;
      private int columnID;
      private String columnName;
      private String description;
      private String smallIconUrl;
      private String bigIconUrl;

      public int getFileID() {
         return fileID;
      }

      public String getTitle() {
         return title;
      }

      public String getAbstractX() {
         return abstractX;
      }

      public String getArticleUrl() {
         return articleUrl;
      }

      public String getPublishTime() {
         return publishTime;
      }

      public String getPic1() {
         return pic1;
      }

      public String getVideoUrl() {
         return videoUrl;
      }

      public String getVersion() {
         return version;
      }

      public int getCountPraise() {
         return countPraise;
      }

      public int getCountDiscuss() {
         return countDiscuss;
      }

      public int getColumnID() {
         return columnID;
      }

      public String getColumnName() {
         return columnName;
      }

      public String getDescription() {
         return description;
      }

      public String getSmallIconUrl() {
         return smallIconUrl;
      }

      public String getBigIconUrl() {
         return bigIconUrl;
      }
   }
}
