package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

/**
 * The answer to a subscribe or cancel request (submitSubscribe, cancelSubscribe).
 */
public class SubmitColumnsBean {

   private boolean success;
   private String msg;

   public static SubmitColumnsBean objectFromData(String str) {

      return new Gson().fromJson(str, SubmitColumnsBean.class);
   }

   public boolean isSuccess() {
      return success;
   }

   public String getMsg() {
      return msg;
   }
}
