/*
 * Binds each comment's name, text, time and picture into a row of the layout passed in, which must
 * hold these four ids.
 */
package com.calnovex.cms.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;

/**
 * A live room's comments.
 */
public class ChatRoomRecyclerAdapter extends BaseLiveAdapter<ChatRoomMessagebean.ListBean> {

    public ChatRoomRecyclerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(Holder holder, ChatRoomMessagebean.ListBean item) {
        ((TextView) holder.getView(R.id.tv_chat_name)).setText(item.getUserName());
        ((TextView) holder.getView(R.id.tv_chat_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_chat_time)).setText(item.getCreateTime());
        // The default head shows while the picture loads.
        Glide.with(holder.itemView.getContext()).load(item.getUserImg()).placeholder(R.drawable.live_default_user_head)
                .into((ImageView) holder.getView(R.id.iv_chat_head));
    }
}
