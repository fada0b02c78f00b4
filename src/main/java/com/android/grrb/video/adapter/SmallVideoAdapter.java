/*
 * Binds each Article to a grid cell with its title and its first picture, loaded with Glide. A
 * placeholder drawable shows until the image arrives, and the adapter sets no click listeners of
 * its own.
 */
package com.android.grrb.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 小视频网格：封面和标题
 */
public class SmallVideoAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public SmallVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Article item) {
        holder.setText(R.id.text_title, item.getTitle());
        Glide.with(getContext()).load(item.getPic1()).placeholder(R.drawable.new_list_nomal_item_image_big)
                .into((ImageView) holder.getView(R.id.image_video));
    }
}
