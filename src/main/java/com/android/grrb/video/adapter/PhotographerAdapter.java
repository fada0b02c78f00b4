/*
 * Binds each Article to a grid cell showing the title, column name, praise count and cover. The
 * play icon shows only for article type 2, and the location row is always hidden. Taps on praise
 * and title go to the listener with an index into the data list.
 */
package com.android.grrb.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.greenhouse.listener.PraiseClickListener;
import com.android.grrb.home.bean.Article;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 随手拍两列网格：图片、标题、发布栏目和点赞数；视频稿件显示播放图标
 */
public class PhotographerAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    private final int mCid;
    /**
     * Must be non-null, because both click lambdas call it without a check.
     */
    private final PraiseClickListener mListener;

    public PhotographerAdapter(int layoutResId, int cid, PraiseClickListener listener) {
        super(layoutResId);
        mCid = cid;
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Article item) {
        holder.setText(R.id.text_title, item.getTitle())
                .setText(R.id.name, item.getColumnName())
                .setText(R.id.text_likenum, String.valueOf(item.getCountPraise()))
                .setGone(R.id.image_play, item.getArticleType() != 2)
                .setGone(R.id.linear_location, true);
        Glide.with(getContext()).load(item.getPic1()).placeholder(R.drawable.new_list_nomal_item_image_big)
                .into((ImageView) holder.getView(R.id.image));
        // Header rows are subtracted so that the index matches the data list. With one header,
        // layout position 3 becomes item 2.
        holder.getView(R.id.layout_like).setOnClickListener(v -> mListener.praiseClick(holder.getLayoutPosition() - getHeaderLayoutCount(), item));
        holder.getView(R.id.text_title).setOnClickListener(v -> mListener.clickTextTitle(holder.getLayoutPosition() - getHeaderLayoutCount()));
    }
}
