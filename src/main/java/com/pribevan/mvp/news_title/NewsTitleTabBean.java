/*
 * Describes one tab in a title bar: its display name, numeric type, link, related channel, whether
 * it is selected by default, and optional dark and light images. Each constructor assigns only the
 * fields it takes. Every other field keeps its Java default, except show_nav_bg, which starts at
 * 1.
 */
package com.pribevan.mvp.news_title;

public class NewsTitleTabBean {

    public String name;
    public int type;
    public String link;

    public String related_channel;
    public boolean is_default;

    public int name_type;
    public String dark_img;    //暗黑色  图片
    public String light_img;    //淡色  图片

    public String require_permission_id;

    public int show_nav_bg = 1;

    @Override
    public String toString() {
        // Prints only name, so two tabs with equal names log identically.
        return "NewsTitleTabBean{" +
                "name='" + name + '\'' +
                '}';
    }

    public NewsTitleTabBean(String name, int type, String link, String related_channel, boolean is_default) {
        this.name = name;
        this.type = type;
        this.link = link;
        this.related_channel = related_channel;
        this.is_default = is_default;
    }

    public NewsTitleTabBean() {
    }

    public NewsTitleTabBean(String name, int type, String link, String related_channel, boolean is_default, int name_type, String dark_img, String light_img) {
        this.name = name;
        this.type = type;
        this.link = link;
        this.related_channel = related_channel;
        this.is_default = is_default;
        this.name_type = name_type;
        this.dark_img = dark_img;
        this.light_img = light_img;
    }
}
