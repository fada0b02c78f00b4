package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * A news row with one big picture across the row (list_type 4); the title sits above or below it
 * as the news_isSingleBigPicTitleTop setting says.
 */
public class NewsSingleBigPicViewHolder extends NewsSinglePicViewHolder {
    NewsSingleBigPicViewHolder(View view, int viewType) {
        super(view, viewType);
    }
}
