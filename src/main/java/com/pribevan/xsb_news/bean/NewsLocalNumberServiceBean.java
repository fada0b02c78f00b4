/*
 * A plain data holder for one local-number service entry with its title, image, link, sort order
 * and flags.
 */
package com.pribevan.xsb_news.bean;

public class NewsLocalNumberServiceBean {

    public String id;
    public String place_number_id;
    public String title;
    public String img;
    public long sort_number;
    public String url;
    public int require_login;
    public String privilege_ids;
    public int enabled;
}
