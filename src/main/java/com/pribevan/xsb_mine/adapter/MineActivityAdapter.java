package com.pribevan.xsb_mine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The user's collected items as news items; a long press asks to remove one.
 */
public class MineActivityAdapter extends NewsBeanListAdapter {
    /** What the user does with an item: remove it, or its own action. */
    public interface ActivityActionListener {
        void onDelete(NewsBean newsBean, int position);

        void onAction(NewsBean newsBean, int position);
    }

    private final ActivityActionListener listener;

    public MineActivityAdapter(Context context, ActivityActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsBeanViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener == null || pos < 0 || pos >= getData().size()) return false;
            listener.onDelete(getData().get(pos), pos);
            return true;
        });
    }
}
