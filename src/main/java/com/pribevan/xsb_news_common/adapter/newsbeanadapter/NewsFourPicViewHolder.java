package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A news row with four pictures side by side (list_type 6).
 */
public class NewsFourPicViewHolder extends NewsThreePicViewHolder {
    private final CircleImageView picThree;
    private final CircleImageView picFour;

    NewsFourPicViewHolder(View view, int viewType) {
        super(view, viewType);
        picThree = view.findViewById(R.id.civ_pic_three);
        picFour = view.findViewById(R.id.civ_pic_four);
    }

    @Override
    public void bindData(int position, NewsBean data) {
        while (data.list_pics != null && data.list_pics.size() < 4) data.list_pics.add("");
        // As in the three-picture row, the pictures fill the row from its last slot back.
        bindPic(data, 3);
        displayImg(data, picThree, data.list_pics == null ? "" : data.list_pics.get(1));
        displayImg(data, picFour, data.list_pics == null ? "" : data.list_pics.get(0));
    }
}
