/*
 * Adds a hot-tag icon to the single-picture forum item, shown only for chosen forum posts that
 * have no list title; everything else is bound by the parent.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 文章、评论、文章评论 单图 大图
 */
public class NewsSinglePicBigForumItemViewHolder extends NewsSinglePicForumItemViewHolder {


    public NewsSinglePicBigForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

    }

    @Override
    public void bindData(int pos, NewsBean item) {
        super.bindData(pos, item);

        //加精图标
        ImageView hotTagImage = (ImageView) getView(R.id.imgHotTag);
        // Shows only when list_title is empty, a forum bean exists and its is_chosen is set. If
        // any condition fails, the icon is hidden, which matters because holders are reused.
        NewsCommonUtils.setVisibility(hotTagImage,
                TextUtils.isEmpty(item.list_title) && item.getNews_forum_bean() != null && item.getNews_forum_bean().is_chosen ?
                        View.VISIBLE  : View.GONE);
    }


}
