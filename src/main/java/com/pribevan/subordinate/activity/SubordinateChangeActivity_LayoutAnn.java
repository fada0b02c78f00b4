package com.pribevan.subordinate.activity;

import com.pribevan.xsb_news.R;

/**
 * Layout builder of SubordinateChangeActivity: sets its page layout and wires its title bar.
 */
public class SubordinateChangeActivity_LayoutAnn {
    public SubordinateChangeActivity_LayoutAnn(SubordinateChangeActivity object) {
        object.setContentView(R.layout.news_activity_subordinate_change);
        object.setTitleView(object.findViewById(R.id.xsb_view_title));
    }
}
