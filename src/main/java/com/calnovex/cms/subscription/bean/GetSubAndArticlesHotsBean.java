/*
 * Parses a JSON list of a member's subscribed columns with Gson, each an id, a name and small and
 * big icon addresses.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The columns a member subscribes to (getMySubscribeColumn).
 */
public class GetSubAndArticlesHotsBean {

   private List<ListBean> list;

   public static GetSubAndArticlesHotsBean objectFromData(String str) {

      // Throws on malformed JSON and gives null for null or empty input, so callers handle both.
      return new Gson().fromJson(str, GetSubAndArticlesHotsBean.class);
   }

   public List<ListBean> getList() {
      return list;
   }

   /** One subscribed column. */
   public static class ListBean {
      private int columnID;
      private String columnName;
      private String smallIconUrl;
      private String bigIconUrl;

      public int getColumnID() {
         return columnID;
      }

      public String getColumnName() {
         return columnName;
      }

      public String getSmallIconUrl() {
         return smallIconUrl;
      }

      public String getBigIconUrl() {
         return bigIconUrl;
      }
   }
}
