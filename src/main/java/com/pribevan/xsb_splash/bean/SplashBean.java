package com.pribevan.xsb_splash.bean;

/**
 * One start page: page_type 2 is a third-party ad slot; start_page_type 2 a video (video_url),
 * otherwise a picture (pic_url). A tap opens link; duration is how long it shows, in seconds.
 */
public class SplashBean {
    public int page_type;
    public int start_page_type;
    public String pic_url;
    public String video_url;
    public String link;
    public int duration;
}
