/*
 * Describes one push notification entry of the kind held in
 * MainFunctionSwitcherResponse.pushBeans. Being Serializable, a whole instance can go through Java
 * object serialization.
 */
package com.pribevan.xsb_main.bean;

import java.io.Serializable;

public class PushBean implements Serializable {

    public String id;
    public String title;
    public String content;
    public String url;
    /**
     * Stays -1 until a time is assigned, so it can be told apart from a real timestamp of 0.
     */
    public long time = -1;
    public int push_type;
    public String img_url;

    public String article_id;
    public String metadata_id;

    public String channel_id;
    public String channel_name;
    public String app_name;

    /**
     * app_name is the only field this leaves out.
     */
    @Override
    public String toString() {
        return "PushBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", push_type=" + push_type +
                ", img_url='" + img_url + '\'' +
                ", article_id='" + article_id + '\'' +
                ", metadata_id='" + metadata_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", channel_name='" + channel_name + '\'' +
                '}';
    }
}
