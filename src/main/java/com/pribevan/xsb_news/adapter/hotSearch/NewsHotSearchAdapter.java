package com.pribevan.xsb_news.adapter.hotSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's first page, laid out by a flow layout: the history section (title with
 * the clear button, then the words) when there is history, then the hot words section.
 * The clear button shows its status text: empty for "clear all", or the confirm text the screen
 * sets after the first tap.
 */
public class NewsHotSearchAdapter extends RecyclerView.Adapter<NewsHotSearchViewHolder> {
    static final int TYPE_HISTORY_TITLE = 1;
    static final int TYPE_HISTORY = 2;
    static final int TYPE_HOT_TITLE = 3;
    static final int TYPE_HOT = 4;

    private final List<NewsHotSearchBean> history = new ArrayList<>();
    private final List<NewsHotSearchBean> hot = new ArrayList<>();
    private NewsHotSearchViewHolder.OnClearHistoryListener listener;
    private String status = "";

    public NewsHotSearchAdapter setOnClearHistoryListener(NewsHotSearchViewHolder.OnClearHistoryListener listener) {
        this.listener = listener;
        return this;
    }

    /** The stored words; null clears them. The caller notifies. */
    public NewsHotSearchAdapter setHistory(List<NewsHotSearchBean> list) {
        history.clear();
        if (list != null) history.addAll(list);
        return this;
    }

    /** The hot words; null clears them. */
    public NewsHotSearchAdapter setHotData(List<NewsHotSearchBean> list) {
        hot.clear();
        if (list != null) for (NewsHotSearchBean b : list) if (b != null && b.content != null) hot.add(b);
        notifyDataSetChanged();
        return this;
    }

    /** The clear button's status text ("" before the first tap). */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    int historyRows() {
        return history.isEmpty() ? 0 : history.size() + 1;
    }

    int hotRows() {
        return hot.isEmpty() ? 0 : hot.size() + 1;
    }

    @Override
    public int getItemCount() {
        return historyRows() + hotRows();
    }

    @Override
    public int getItemViewType(int position) {
        int h = historyRows();
        if (position < h) return position == 0 ? TYPE_HISTORY_TITLE : TYPE_HISTORY;
        return position == h ? TYPE_HOT_TITLE : TYPE_HOT;
    }

    @NonNull
    @Override
    public NewsHotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HISTORY_TITLE || viewType == TYPE_HOT_TITLE
                ? R.layout.news_item_hot_search_title : R.layout.news_item_hot_search_word;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new NewsHotSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHotSearchViewHolder holder, int position) {
        int h = historyRows();
        switch (getItemViewType(position)) {
            case TYPE_HISTORY_TITLE:
                holder.bindTitle(holder.itemView.getContext().getString(R.string.news_search_history), status, listener);
                break;
            case TYPE_HISTORY:
                holder.bindWord(history.get(position - 1), NewsHotSearchViewHolder.DEL_ID_HISTORY, listener);
                break;
            case TYPE_HOT_TITLE:
                holder.bindTitle(holder.itemView.getContext().getString(R.string.news_search_hot), null, null);
                break;
            default:
                holder.bindWord(hot.get(position - h - 1), NewsHotSearchViewHolder.DEL_ID_HOT, listener);
        }
    }
}
