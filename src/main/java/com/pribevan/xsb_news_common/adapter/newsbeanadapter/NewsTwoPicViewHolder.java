/*
 * Binds a two-picture news item. bindPic shows list_pics[index] in the inherited picWithTag and
 * list_pics[index - 1] in picTwo, so the default index 1 gives [1] and [0].
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

public class NewsTwoPicViewHolder extends NewsSinglePicViewHolder {

    private CircleImageView picTwo;

    NewsTwoPicViewHolder(View view, int viewType) {
        super(view, viewType);
        picTwo = view.findViewById(R.id.civ_pic_two);
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // Replaces the single-picture bindData, so the live-preview and bottom-tag steps are
        // skipped.
        bindPic(data, 1);
    }

    public void bindPic(NewsBean data, int index) {
        setData(data);
        bindPics(data, index);
        // Needs index ≥ 1 and a non-null list_pics that holds index - 1. Unlike bindPics, this
        // call has no empty-list fallback.
        displayImg(data, picTwo, data.list_pics.get(index - 1));
    }

}
