package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The home screen's pop-up: type 1 a picture (detail) that opens its link, type 2 an article.
 */
public class MainHomeAdResponse extends BaseResponse {
    public int type;
    public Detail detail;
    public ArticleDetail article_detail;

    public static class Detail {
        public String pic_url;
        public String url;
    }

    public static class ArticleDetail {
        public String title;
        public String summary;
        public String url;
    }
}
