/*
 * Drawing a comment is handed to NewsCommentAdapter.bindComment along with the listener, and a
 * long press on the whole row goes to the same listener's onLongClick. Call
 * setOnSaySomethingClickListener before bindData. bindComment gets the listener as it stands at
 * bind time. The long-press handler reads the field only when pressed.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * A hot comment shown in a news list above the related news: the comment row of NewsCommentAdapter.
 */
public class NewsCommentViewHolder extends NewsBeanViewHolder {
    private NewsCommentHeaderViewHolder.OnSaySomethingClickListener onSaySomethingClickListener;

    NewsCommentViewHolder(View view, int viewType) {
        super(view, viewType);
    }

    public NewsCommentViewHolder setOnSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener) {
        onSaySomethingClickListener = listener;
        return this;
    }

    @Override
    public void bindData(int position, NewsCommentBean comment) {
        // A null comment returns before bindComment runs, so nothing is drawn and no long press is
        // attached for this bind.
        if (comment == null) return;
        NewsCommentAdapter.bindComment(this, comment, onSaySomethingClickListener);
        // The handler returns true only when a listener exists, so the long press is consumed only
        // if someone takes it.
        itemView.setOnLongClickListener(v -> {
            if (onSaySomethingClickListener != null) onSaySomethingClickListener.onLongClick(v, comment, position);
            return onSaySomethingClickListener != null;
        });
    }
}
