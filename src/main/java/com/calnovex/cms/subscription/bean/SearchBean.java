/*
 * Holder for column search hits, each with an id, name, small picture address, subscriber count
 * and description, exposed through getters only.
 */
package com.calnovex.cms.subscription.bean;

import java.util.List;

/**
 * Columns whose names match a search keyword (searchSubscribeColumn).
 */
public class SearchBean {

   private List<ListBean> list;

   public List<ListBean> getList() {
      return list;
   }

   /** One matching column. */
   public static class ListBean {
      private int columnID;
      private String columnName;
      private String smallImgUrl;
      /**
       * An int, so when no value is set it reads 0, the same as a real zero.
       */
      private int subcribeCount;
      private String description;

      public int getColumnID() {
         return columnID;
      }

      public String getColumnName() {
         return columnName;
      }

      public String getSmallImgUrl() {
         return smallImgUrl;
      }

      public int getSubcribeCount() {
         return subcribeCount;
      }

      public String getDescription() {
         return description;
      }
   }
}
