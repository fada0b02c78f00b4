/*
 * Binds each Article to a row that holds a JzvdStd player, a title and a short publish time. Glide
 * loads the cover into the player's own poster image. Taps on comment and share go to an optional
 * listener set after construction, together with the row's layout position.
 */
package com.android.grrb.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.listener.VideoItemCommentSharePraiseClickListener;
import com.android.grrb.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.jzvd.JzvdStd;

/**
 * 视频列表：播放器、标题、时间，评论和分享按钮
 */
public class NormalVideoAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    /**
     * May stay null, in which case comment and share taps do nothing.
     */
    private VideoItemCommentSharePraiseClickListener mListener;

    public NormalVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setVideoCommentSharePraiselistener(VideoItemCommentSharePraiseClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Article item) {
        JzvdStd player = holder.getView(R.id.player_video);
        // The player gets the video URL and an empty title; the title appears only in the row's
        // own text view.
        player.setUp(item.getVideoUrl(), "", 0);
        // FIT_XY stretches the cover to the player's bounds, ignoring its aspect ratio.
        player.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getContext()).load(item.getPic1()).placeholder(R.drawable.new_list_nomal_item_image_big).into(player.posterImageView);
        holder.setText(R.id.text_title, item.getTitle())
                .setText(R.id.text_time, DateUtils.setDate_MD_HM(item.getPublishTime()));
        holder.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (mListener != null) {
                // getLayoutPosition is read at tap time, so it reflects where the row is now
                // rather than where it was when bound. The position also counts any header rows.
                mListener.onClickComment(item, holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.iv_share).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickShare(item, holder.getLayoutPosition());
            }
        });
    }
}
