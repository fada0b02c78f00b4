/*
 * Binds a forum item with three pictures. It runs the single-picture forum binding, then places
 * the first three list_pics entries in reverse order across the three image views. A hot tag is
 * shown only for chosen posts with an empty list_title.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsThreePicForumItemViewHolder extends NewsSinglePicForumItemViewHolder {
    private CircleImageView civ_pic_three, civ_pic_two;

    public NewsThreePicForumItemViewHolder(View view, int viewType) {
        super(view, viewType);
        civ_pic_three = view.findViewById(R.id.civ_pic_three);
        civ_pic_two = view.findViewById(R.id.civ_pic_two);
    }

    @Override
    public void bindData(int position, NewsBean data) {
        super.bindData(position, data);
        int size = data.list_pics == null ? 0 : data.list_pics.size();
        // Missing indices display "". For example, with two pictures civ_pic gets "", civ_pic_two
        // gets pics[1] and civ_pic_three gets pics[0].
        displayImg(data, civ_pic, 2 >= size ? "" : data.list_pics.get(2));
        displayImg(data, civ_pic_two, 1 >= size ? "" : data.list_pics.get(1));
        displayImg(data, civ_pic_three, size == 0 ? "" : data.list_pics.get(0));
        //热贴显示
        NewsCommonUtils.setVisibility((ImageView) getView(R.id.imgHotTag), !TextUtils.isEmpty(data.list_title) || data.getNews_forum_bean() == null || !data.getNews_forum_bean().is_chosen ? View.GONE : View.VISIBLE);

    }

    @Override
    public void displayFirstImg(NewsBean data) {
    }

    @Override
    protected void setWidth(View img, NewsBean data) {
        // Width comes from getWidth for this view type, and height is width times getAspect(data).
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = getWidth(getItemViewType());
        params.height = (int) (params.width * getAspect(data));
        img.setLayoutParams(params);
    }

}
