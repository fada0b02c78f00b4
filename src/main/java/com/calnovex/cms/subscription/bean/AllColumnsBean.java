/*
 * Holder for a list of columns, each only an id and a name, exposed through getters with no
 * setters.
 */
package com.calnovex.cms.subscription.bean;

import java.util.List;

/**
 * Every column of the subscription hall.
 */
public class AllColumnsBean {

   private List<ListBean> list;

   public List<ListBean> getList() {
      return list;
   }

   /** One column. */
   public static class ListBean {
      private int columnID;
      private String columnName;

      public int getColumnID() {
         return columnID;
      }

      public String getColumnName() {
         return columnName;
      }
   }
}
