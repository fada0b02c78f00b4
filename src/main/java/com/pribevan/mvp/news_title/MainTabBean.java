package com.pribevan.mvp.news_title;

import java.util.List;

/**
 * One bottom tab of the home screen, as the home config gives it: its name, route or link (url),
 * icons and defaults, and the title bar of its page (header_nav_config rows: left, middle,
 * right) with its colours and weather.
 */
public class MainTabBean extends MainTabTitleBean {
    public int index;
    public String name;
    /** The tab's route path (e.g. the news or mine route) or an http link. */
    public String url;
    public int url_type;
    public String default_img;
    public String selected_img;
    public boolean account_default;
    public boolean system_default;
    /** The tab name used by analytics. */
    public String tabName;
    public boolean isStatusBarDark;
    public boolean repeat_click;
    public String repeat_click_link;
    public Weather weather;
    public List<List<MainTabTitleBean>> header_nav_config;

    public void setName(String name) {
        this.name = name;
        this.tabName = name;
        this.title_name = name;
    }

    public static class Weather {
        public String low_tmp;
        public String high_tmp;
        public String weather_logo_url;
        public String weather_logo_url_mode;
        public String h5_share_url;
    }
}
