package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * One work notification: display_style 202 is a forum post, any other a comment; links hold its
 * pictures (url_type 1) and videos (url_type 4).
 */
public class WorkNotifyBean {
    public String id;
    public String title;
    public String content;
    public String created_at;
    public int display_style;
    public int read;
    public String url;
    public List<LinksBean> links;

    public static class LinksBean {
        public int url_type;
        public String url;
    }
}
