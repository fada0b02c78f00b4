/*
 * Holds the success flag and message of a submit reply, which Gson parses from JSON into the two
 * fields. Both static parsers return null for null input or for any parse error, printing the
 * stack trace instead of throwing.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitSubscribeBean  implements Serializable {

   private boolean success;
   private String msg;

   /**
    * Malformed JSON or a type mismatch is caught here, so callers must check the result for null
    * rather than catch an exception.
    */
   public static SubmitSubscribeBean getclazz(
         String str) {
      try {
         if (str != null) {
            Gson gson = new Gson();
            return gson.fromJson(str, SubmitSubscribeBean.class);
         } else {
            return null;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Expects a JSON array; the TypeToken keeps the element type, so each array item becomes a
    * SubmitSubscribeBean.
    */
   public static List<SubmitSubscribeBean> getclazzList(
         String str) {
      try {
         if (str != null) {
            Gson gson = new Gson();
            List<SubmitSubscribeBean> list = new ArrayList<>();
            list = gson.fromJson(
                  str,
                  new TypeToken<List<SubmitSubscribeBean>>() {
                  }.getType());
            return list;
         } else {
            return null;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * For success true and msg ok this gives SubmitSubscribeBean{success=true, msg='ok'}; a null
    * msg prints as msg='null'.
    */
   @Override public String toString() {
      return "SubmitSubscribeBean{" +
            "success=" + success +
            ", msg='" + msg + '\'' +
            '}';
   }

   public boolean isSuccess() {
      return success;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   public String getMsg() {
      return msg;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

}
