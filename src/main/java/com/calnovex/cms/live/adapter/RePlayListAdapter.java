/*
 * Binds one replay entry of the live list into a row: its title, begin time, a fixed replay label
 * and its cover picture. The layout id goes straight to the base adapter.
 */
package com.calnovex.cms.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.live.bean.Livebean;

/**
 * Lives to watch again.
 */
public class RePlayListAdapter extends BaseLiveAdapter<Livebean.ReplayListBean> {

    public RePlayListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(Holder holder, Livebean.ReplayListBean item) {
        ((TextView) holder.getView(R.id.tv_live_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_live_time)).setText(item.getBeginTime());
        ((TextView) holder.getView(R.id.tv_live_status)).setText(R.string.live_status_replay);
        // This view is hidden on every bind rather than once, so a replay row never shows it,
        // whatever state the layout or an earlier bind left it in.
        holder.getView(R.id.tv_yuyue).setVisibility(View.GONE);
        // Glide ties the request to the item view's context and shows the placeholder drawable
        // until the cover image loads.
        Glide.with(holder.itemView.getContext()).load(item.getImageUrl()).placeholder(R.drawable.image_bg_livefragment_placehold)
                .into((ImageView) holder.getView(R.id.iv_live_image));
    }
}
