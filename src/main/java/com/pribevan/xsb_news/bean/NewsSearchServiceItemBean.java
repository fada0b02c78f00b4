/*
 * A Serializable search entry for a service, with plain and highlighted names, picture, link, sort
 * order and creation time.
 */
package com.pribevan.xsb_news.bean;

public class NewsSearchServiceItemBean implements java.io.Serializable {
    public String id;
    public String name;
    public String highlight_name;
    public String level;
    public long sort_number;
    public String pic_url;
    public String service_url;
    public long created_at;
}
