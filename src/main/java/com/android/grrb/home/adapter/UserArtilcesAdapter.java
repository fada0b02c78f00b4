/*
 * Binds the title, plus a time formatted by DateUtils.setDate_MD_HM, into each row.
 */
package com.android.grrb.home.adapter;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.android.grrb.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 用户稿件列表（收藏、发布）：标题和时间
 */
public class UserArtilcesAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public UserArtilcesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Article item) {
        // Any non-null favoriteTime, even an empty one, takes precedence over publishTime.
        String time = item.getFavoriteTime() != null ? item.getFavoriteTime() : item.getPublishTime();
        holder.setText(R.id.text_title, item.getTitle())
                .setText(R.id.text_time, DateUtils.setDate_MD_HM(time));
    }
}
