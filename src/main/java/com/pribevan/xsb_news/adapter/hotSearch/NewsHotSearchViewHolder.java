package com.pribevan.xsb_news.adapter.hotSearch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;

/**
 * A row of the search screen's first page: a section title (with the clear-history button in
 * the history section) or one word.
 */
public class NewsHotSearchViewHolder extends RecyclerView.ViewHolder {
    /** delID of a tapped history word. */
    public static final int DEL_ID_HISTORY = 100;
    /** delID of a tapped hot word. */
    public static final int DEL_ID_HOT = 1000;

    /**
     * The taps of the first page.
     */
    public interface OnClearHistoryListener {
        /**
         * @param isClearAll    the clear-history button was tapped (hotSearchBean is null then)
         * @param hotSearchBean the tapped word
         * @param delView       the tapped view
         * @param delID         {@link #DEL_ID_HISTORY} or {@link #DEL_ID_HOT} for a word, 0 for the button
         */
        void onClearHistory(boolean isClearAll, NewsHotSearchBean hotSearchBean, View delView, int delID);
    }

    final TextView title;
    final TextView clear;

    public NewsHotSearchViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        clear = itemView.findViewById(R.id.tv_clear);
    }

    /** A section title; the clear button shows only with a listener for it. */
    void bindTitle(CharSequence text, String status, OnClearHistoryListener listener) {
        title.setText(text);
        if (clear == null) return;
        clear.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        clear.setText(status == null || status.isEmpty() ? itemView.getContext().getString(R.string.news_search_del_all) : status);
        clear.setOnClickListener(listener == null ? null : v -> listener.onClearHistory(true, null, v, 0));
    }

    /** One word; delID tells history from hot words. */
    void bindWord(NewsHotSearchBean bean, int delID, OnClearHistoryListener listener) {
        title.setText(bean.content);
        itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClearHistory(false, bean, v, delID);
        });
    }
}
