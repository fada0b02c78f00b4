/*
 * Parses one column's read, subscriber and article counters from JSON with Gson into a nested
 * holder.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

/**
 * One column's counters (getSubscribeColumn): reads, subscribers and articles.
 */
public class RedColumnsNumberBean {

   private ColumnBean column;

   public static RedColumnsNumberBean objectFromData(String str) {

      // Throws on malformed JSON; null or empty input gives null, and a missing column key leaves
      // getColumn null.
      return new Gson().fromJson(str, RedColumnsNumberBean.class);
   }

   public ColumnBean getColumn() {
      return column;
   }

   /** The column's counters. */
   public static class ColumnBean {
      private int readCount;
      private int subcribeCount;
      private int articleCount;

      public int getReadCount() {
         return readCount;
      }

      public int getSubcribeCount() {
         return subcribeCount;
      }

      public int getArticleCount() {
         return articleCount;
      }
   }
}
