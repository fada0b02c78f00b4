/*
 * Binds album videos to rows showing title and duration. The row at selectedPosition is marked
 * selected on both the row and its title view, so selector drawables can highlight it. Each tap is
 * passed out with the video, the holder's current adapter position, the holder and the
 * RecyclerView given at construction. The adapter never changes selectedPosition itself.
 */
package com.pribevan.xsb_news.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * The videos of a video album, as the strip under the player or the full grid: the playing one
 * ({@link #selectedPosition}) is marked; a tap reports the video, its place, its row and the list.
 */
public class NewsDetailBeanVideoAlbumAdapter extends BaseRecyclerAdapter<NewsDetailBean.NewsDetailBeanVideoAlbum, BaseRecycleViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NewsDetailBean.NewsDetailBeanVideoAlbum item, int position, BaseRecycleViewHolder holder, RecyclerView parent);
    }

    /**
     * This field is set from outside. Changing it redraws nothing until the rows are bound again,
     * for example after a notify call.
     */
    public int selectedPosition;
    /**
     * It is only handed on to the listener with each tap.
     */
    private final RecyclerView parent;
    private OnItemClickListener listener;

    public NewsDetailBeanVideoAlbumAdapter(List<NewsDetailBean.NewsDetailBeanVideoAlbum> data, int layoutId, RecyclerView parent) {
        super(data, layoutId);
        this.parent = parent;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsDetailBean.NewsDetailBeanVideoAlbum item, int position) {
        boolean selected = position == selectedPosition;
        holder.setText(R.id.tv_title, item.video_title);
        // The duration text comes from NewsCommonUtils.getStringForTime. A duration of zero or
        // less shows no text.
        holder.setText(R.id.tv_duration, item.duration > 0 ? NewsCommonUtils.getStringForTime(item.duration) : "");
        holder.itemView.setSelected(selected);
        View title = holder.getView(R.id.tv_title);
        if (title != null) title.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // later inserts and moves. It is NO_POSITION (-1) while the row is not laid out in the
            // adapter.
            if (listener != null) listener.onItemClick(item, holder.getAdapterPosition(), holder, parent);
        });
    }
}
