package com.pribevan.subordinate.activity;

import com.pribevan.xsb_news.R;

/**
 * Layout builder of NewsSubordinateActivity: its title row and the frame its area page is added to.
 */
public class NewsSubordinateActivity_LayoutAnn {
    public NewsSubordinateActivity_LayoutAnn(NewsSubordinateActivity object) {
        object.setContentView(R.layout.news_activity_subordinate);
    }
}
