package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * The rolling headlines of forum posts (list_type 7): the headline row with the forum look.
 */
public class NewsLooperVerticalMarqueeForumViewHolder extends NewsLooperVerticalMarqueeViewHolder {
    NewsLooperVerticalMarqueeForumViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
