package com.calnovex.cms.bean;

import com.google.gson.Gson;

/**
 * The shop login reply: msg and the YouZan token (access token, cookie key and value).
 */
public class YouZanBean {
    private String msg;
    private DataBean data;

    public YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
