package com.pribevan.xsb_news.activity;

import com.pribevan.xsb_news.R;

/**
 * Layout builder of NewsDetailVideoAlbumActivity: sets its page layout and wires its title bar.
 */
public class NewsDetailVideoAlbumActivity_LayoutAnn {
    public NewsDetailVideoAlbumActivity_LayoutAnn(NewsDetailVideoAlbumActivity object) {
        object.setContentView(R.layout.news_activity_news_detail_videoalbum);
        object.setTitleView(object.findViewById(R.id.xsb_view_title));
    }
}
