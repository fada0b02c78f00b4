package com.pribevan.xsb_news.activity;

import android.view.View;

import com.pribevan.xsb_news.R;

/**
 * Layout builder of NewsDetailTopic_NewMoreActivity: news_activity_news_detail_topic_new_more
 * (the topic's head, the group tabs and their pages).
 */
public class NewsDetailTopic_NewMoreActivity_LayoutAnn {
    public View view;

    public NewsDetailTopic_NewMoreActivity_LayoutAnn(NewsDetailTopic_NewMoreActivity object) {
        view = object.getLayoutInflater().inflate(R.layout.news_activity_news_detail_topic_new_more, null, false);
        object.setContentView(view);
    }

    public View getView() {
        return view;
    }
}
