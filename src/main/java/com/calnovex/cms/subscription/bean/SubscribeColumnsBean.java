/*
 * Maps a subscription-columns JSON reply onto nested Gson beans. The root holds a success flag,
 * one column and a list of ColumnsBeanX groups; each group holds its own ColumnBeanX heading and a
 * list of ColumnsBean entries. Every class has static objectFromData and array...FromData helpers
 * that run Gson on a JSON object or array, so any level can be parsed alone. Gson matches JSON
 * keys to field names, skips keys that have no matching field and leaves missing keys at the Java
 * default of false, 0 or null. All types are Serializable, so a parsed tree can go through Java
 * serialization whole.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Example: the input
 * {"success":true,"column":{"columnID":3},"columns":[{"column":{"columnID":5},"columns":[{"columnID":8}]}]}
 * yields getColumn().getColumnID() 3, getColumns().get(0).getColumn().getColumnID() 5 and
 * getColumns().get(0).getColumns().get(0).getColumnID() 8. Any new field type must also be
 * Serializable, or Java serialization of the tree throws NotSerializableException.
 */
public class SubscribeColumnsBean implements Serializable {

   /**
    * False when the key is absent, since Gson leaves primitive fields at their default.
    */
   private boolean success;
   /**
    * Null when the reply has no column object, so callers must check it before dereferencing.
    */
   private ColumnBean column;
   /**
    * Gson fills this with an ArrayList of ColumnsBeanX; it is null, not empty, when the key is
    * missing.
    */
   private List<ColumnsBeanX> columns;

   /**
    * Malformed JSON is not caught here and reaches the caller as a Gson JsonSyntaxException; a
    * null string gives null.
    */
   public static SubscribeColumnsBean objectFromData(String str) {

      return new Gson().fromJson(str, SubscribeColumnsBean.class);
   }

   /**
    * Parses a top-level JSON array. The anonymous TypeToken subclass keeps the
    * ArrayList<SubscribeColumnsBean> type at runtime, so Gson builds beans rather than generic
    * maps.
    */
   public static List<SubscribeColumnsBean> arraySubscribeColumnsBeanFromData(String str) {

      Type listType = new TypeToken<ArrayList<SubscribeColumnsBean>>() {
      }.getType();

      return new Gson().fromJson(str, listType);
   }

   public ColumnBean getColumn() {
      return column;
   }

   public void setColumn(ColumnBean column) {
      this.column = column;
   }

   public boolean isSuccess() {
      return success;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   public List<ColumnsBeanX> getColumns() {
      return columns;
   }

   public void setColumns(List<ColumnsBeanX> columns) {
      this.columns = columns;
   }

   /**
    * Describes the top-level column. It uses the same fourteen keys as ColumnBeanX but is a
    * separate class, so a field added to one is not read into the other.
    */
   public static class ColumnBean implements Serializable {

      private String channelType;
      /**
       * Read as a JSON number; a value Gson cannot read as an int, such as true, makes the whole
       * parse throw.
       */
      private int columnID;
      private String columnName;
      private String columnStyle;
      private String description;
      private String extField;
      private String fullColumn;
      private String imgUrl;
      /**
       * Declared as an int rather than a boolean, so the JSON must carry a number here; a JSON
       * true would fail to parse.
       */
      private int isHide;
      private String keyword;
      private String linkUrl;
      private String smallImgUrl;
      /**
       * 0 when the key is absent.
       */
      private int topCount;
      private String version;

      /**
       * Parses one column object on its own, for example the value stored under column at the
       * root.
       */
      public static ColumnBean objectFromData(String str) {

         return new Gson().fromJson(str, ColumnBean.class);
      }

      /**
       * Uses the same TypeToken approach as the root array parser and yields ColumnBean elements.
       */
      public static List<ColumnBean> arrayColumnBeanFromData(String str) {

         Type listType = new TypeToken<ArrayList<ColumnBean>>() {
         }.getType();

         return new Gson().fromJson(str, listType);
      }

      public String getChannelType() {
         return channelType;
      }

      public void setChannelType(String channelType) {
         this.channelType = channelType;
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

      public String getColumnStyle() {
         return columnStyle;
      }

      public void setColumnStyle(String columnStyle) {
         this.columnStyle = columnStyle;
      }

      public String getDescription() {
         return description;
      }

      public void setDescription(String description) {
         this.description = description;
      }

      public String getExtField() {
         return extField;
      }

      public void setExtField(String extField) {
         this.extField = extField;
      }

      public String getFullColumn() {
         return fullColumn;
      }

      public void setFullColumn(String fullColumn) {
         this.fullColumn = fullColumn;
      }

      public String getImgUrl() {
         return imgUrl;
      }

      public void setImgUrl(String imgUrl) {
         this.imgUrl = imgUrl;
      }

      /**
       * Returns the raw number from the JSON, or 0 when the key was missing.
       */
      public int getIsHide() {
         return isHide;
      }

      public void setIsHide(int isHide) {
         this.isHide = isHide;
      }

      public String getKeyword() {
         return keyword;
      }

      public void setKeyword(String keyword) {
         this.keyword = keyword;
      }

      public String getLinkUrl() {
         return linkUrl;
      }

      public void setLinkUrl(String linkUrl) {
         this.linkUrl = linkUrl;
      }

      public String getSmallImgUrl() {
         return smallImgUrl;
      }

      public void setSmallImgUrl(String smallImgUrl) {
         this.smallImgUrl = smallImgUrl;
      }

      public int getTopCount() {
         return topCount;
      }

      public void setTopCount(int topCount) {
         this.topCount = topCount;
      }

      public String getVersion() {
         return version;
      }

      public void setVersion(String version) {
         this.version = version;
      }
   }

   /**
    * One element of the root's columns array: a heading column plus the entries listed under it.
    */
   public static class ColumnsBeanX implements Serializable{

      /**
       * Read from the group's own column key; Gson picks ColumnBeanX from the declared field type.
       */
      private ColumnBeanX column;
      /**
       * Entries of the group; Gson maps each array element to ColumnsBean, and the list stays null
       * when the key is absent.
       */
      private List<ColumnsBean> columns;

      /**
       * Parses a single group object; parse errors propagate to the caller as in the root parser.
       */
      public static ColumnsBeanX objectFromData(String str) {

         return new Gson().fromJson(str, ColumnsBeanX.class);
      }

      /**
       * The TypeToken keeps ArrayList<ColumnsBeanX> at runtime, so each array element becomes a
       * group with its nested column and entries.
       */
      public static List<ColumnsBeanX> arrayColumnsBeanXFromData(String str) {

         Type listType = new TypeToken<ArrayList<ColumnsBeanX>>() {
         }.getType();

         return new Gson().fromJson(str, listType);
      }

      public ColumnBeanX getColumn() {
         return column;
      }

      public void setColumn(ColumnBeanX column) {
         this.column = column;
      }

      public List<ColumnsBean> getColumns() {
         return columns;
      }

      public void setColumns(List<ColumnsBean> columns) {
         this.columns = columns;
      }

      /**
       * Carries the same fourteen keys as ColumnBean, so both classes must be edited to change the
       * column shape at both levels.
       */
      public static class ColumnBeanX implements Serializable {

         private String channelType;
         private int columnID;
         private String columnName;
         private String columnStyle;
         private String description;
         private String extField;
         private String fullColumn;
         private String imgUrl;
         private int isHide;
         private String keyword;
         private String linkUrl;
         private String smallImgUrl;
         private int topCount;
         private String version;

         /**
          * Parses a group heading on its own; a missing key leaves its field at null or 0.
          */
         public static ColumnBeanX objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBeanX.class);
         }

         /**
          * Element type ColumnBeanX is fixed by the TypeToken, as in the other array parsers.
          */
         public static List<ColumnBeanX> arrayColumnBeanXFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBeanX>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
         }

         public String getChannelType() {
            return channelType;
         }

         public void setChannelType(String channelType) {
            this.channelType = channelType;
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

         public String getColumnStyle() {
            return columnStyle;
         }

         public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
         }

         public String getDescription() {
            return description;
         }

         public void setDescription(String description) {
            this.description = description;
         }

         public String getExtField() {
            return extField;
         }

         public void setExtField(String extField) {
            this.extField = extField;
         }

         public String getFullColumn() {
            return fullColumn;
         }

         public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
         }

         public String getImgUrl() {
            return imgUrl;
         }

         public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
         }

         public int getIsHide() {
            return isHide;
         }

         public void setIsHide(int isHide) {
            this.isHide = isHide;
         }

         public String getKeyword() {
            return keyword;
         }

         public void setKeyword(String keyword) {
            this.keyword = keyword;
         }

         public String getLinkUrl() {
            return linkUrl;
         }

         public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
         }

         public String getSmallImgUrl() {
            return smallImgUrl;
         }

         public void setSmallImgUrl(String smallImgUrl) {
            this.smallImgUrl = smallImgUrl;
         }

         public int getTopCount() {
            return topCount;
         }

         public void setTopCount(int topCount) {
            this.topCount = topCount;
         }

         public String getVersion() {
            return version;
         }

         public void setVersion(String version) {
            this.version = version;
         }
      }

      /**
       * A column entry within a group, with the fourteen ColumnBean keys plus articleCount,
       * readCount, subcribeCount and an isSelect flag.
       */
      public static class ColumnsBean implements Serializable{

         /**
          * 0 when the key is absent, as for readCount and subcribeCount.
          */
         private int articleCount;
         private String channelType;
         private int columnID;
         private String columnName;
         private String columnStyle;
         private String description;
         private String extField;
         private String fullColumn;
         private String imgUrl;
         private int isHide;
         private String keyword;
         private String linkUrl;
         private int readCount;
         private String smallImgUrl;
         /**
          * Gson reads the key named exactly subcribeCount; renaming this field changes the key it
          * reads and leaves the value at 0.
          */
         private int subcribeCount;
         private int topCount;
         private String version;
         /**
          * Gson fills this only when the JSON carries an isSelect key, so it is otherwise false
          * until setSelect changes it after parsing.
          */
         private boolean isSelect;

         public boolean isSelect() {
            return isSelect;
         }

         public void setSelect(boolean select) {
            isSelect = select;
         }

         /**
          * Parses one entry object; malformed JSON throws to the caller.
          */
         public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
         }

         /**
          * Builds entries from a bare JSON array, for example the columns array inside one group.
          */
         public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
         }

         public int getArticleCount() {
            return articleCount;
         }

         public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
         }

         public String getChannelType() {
            return channelType;
         }

         public void setChannelType(String channelType) {
            this.channelType = channelType;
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

         public String getColumnStyle() {
            return columnStyle;
         }

         public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
         }

         public String getDescription() {
            return description;
         }

         public void setDescription(String description) {
            this.description = description;
         }

         public String getExtField() {
            return extField;
         }

         public void setExtField(String extField) {
            this.extField = extField;
         }

         public String getFullColumn() {
            return fullColumn;
         }

         public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
         }

         public String getImgUrl() {
            return imgUrl;
         }

         public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
         }

         public int getIsHide() {
            return isHide;
         }

         public void setIsHide(int isHide) {
            this.isHide = isHide;
         }

         public String getKeyword() {
            return keyword;
         }

         public void setKeyword(String keyword) {
            this.keyword = keyword;
         }

         public String getLinkUrl() {
            return linkUrl;
         }

         public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
         }

         public int getReadCount() {
            return readCount;
         }

         public void setReadCount(int readCount) {
            this.readCount = readCount;
         }

         public String getSmallImgUrl() {
            return smallImgUrl;
         }

         public void setSmallImgUrl(String smallImgUrl) {
            this.smallImgUrl = smallImgUrl;
         }

         public int getSubcribeCount() {
            return subcribeCount;
         }

         public void setSubcribeCount(int subcribeCount) {
            this.subcribeCount = subcribeCount;
         }

         public int getTopCount() {
            return topCount;
         }

         public void setTopCount(int topCount) {
            this.topCount = topCount;
         }

         public String getVersion() {
            return version;
         }

         public void setVersion(String version) {
            this.version = version;
         }
      }
   }
}
