/*
 * Holds a submitted tip: sid, content, userName, phone and attachment text, plus a parsed
 * AttachmentBean with picture, video and video-cover lists. The parsers follow the same
 * four-method pattern as the other models. The two single-object whole-string parsers catch every
 * exception and return null.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.calnovex.cms.core.bean.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {
    @Expose
    public String sid;
    @Expose
    public String content;
    @Expose
    public String userName;
    @Expose
    public String phone;
    @Expose
    public String attachment;
    public AttachmentBean attachmentBean;
    
    
    public static BaoliaoPostBean objectFromData(String str) {
        
        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().
                create();
        
        BaoliaoPostBean bean = null;
        // Any parse failure, including malformed JSON, yields null without logging.
        try {
            bean = new Gson().fromJson(str, BaoliaoPostBean.class);
        }
        catch (Exception e) {
        
        }
        return bean;
    }
    
    public static BaoliaoPostBean objectFromData(String str, String key) {
        
        try {
            JSONObject jsonObject = new JSONObject(str);
            
            // Unlike the overload above, a Gson syntax error here is not caught; only a
            // JSONException from the outer object or a missing key is handled.
            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {
        
        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();
        
        return new Gson().fromJson(str, listType);
    }
    
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {
        
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();
            
            return new Gson().fromJson(jsonObject.getString(key), listType);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    
    @Override
    public String toString() {
        // attachmentBean is left out of this text, and attachment is printed without quotes.
        return "BaoliaoPostBean{" +
               "sid='" + sid + '\'' +
               ", content='" + content + '\'' +
               ", userName='" + userName + '\'' +
               ", phone='" + phone + '\'' +
               ", attachment=" + attachment +
               '}';
    }
    
    public static class AttachmentBean implements Serializable{
        /**
         * Each list stays null when its key is absent from the JSON.
         */
        public List<String> pics;
        public List<String> videos;
        public List<String> videoPics;
        
        public static AttachmentBean objectFromData(String str) {
            
            AttachmentBean bean = null;
            // Any exception is swallowed, so malformed JSON and empty input both give null.
            try {
                bean = new Gson().fromJson(str, AttachmentBean.class);
            }
            catch (Exception e) {
            
            }
            return bean;
        }
        
        public static AttachmentBean objectFromData(String str, String key) {
            
            try {
                JSONObject jsonObject = new JSONObject(str);
                
                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        
        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {
            
            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();
            
            return new Gson().fromJson(str, listType);
        }
        
        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {
            
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();
                
                return new Gson().fromJson(jsonObject.getString(key), listType);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns an empty list, not null, when the outer JSON or the key fails.
            return new ArrayList<>();
        }
    }
}
