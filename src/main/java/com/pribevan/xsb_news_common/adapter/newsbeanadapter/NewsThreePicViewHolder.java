/*
 * Binds a three-picture news item. bindPic with index 2 puts list_pics[2] in picWithTag and [1] in
 * picTwo, then picThree gets [0]. list_pics must be non-null and hold at least three entries.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

public class NewsThreePicViewHolder extends NewsTwoPicViewHolder {

    private CircleImageView picThree;

    NewsThreePicViewHolder(View view, int viewType) {
        super(view, viewType);
        picThree = view.findViewById(R.id.civ_pic_three);
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // The parent bindData is not called, so the live-preview and bottom-tag steps of the
        // single-picture holder do not run for this item.
        bindPic(data, 2);
        displayImg(data, picThree, data.list_pics.get(0));
    }

}
