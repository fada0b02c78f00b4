/*
 * Each bind rebuilds the tag row from nothing. Old tags are removed, then one TextView is inflated
 * per entry of column_news_list, in list order. Each tag's click sends its entry and index to the
 * listener. That listener is read at tap time, so it may be set before or after binding.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A row of news labels (list_type 115): the titles of the item's column_news_list as tags; a tap
 * opens that one.
 */
public class NewsLabelViewHolder extends NewsBeanViewHolder {
    private final ViewGroup labels;
    private OnItemClickListener listener;

    NewsLabelViewHolder(View view, int viewType) {
        super(view, viewType);
        labels = view.findViewById(R.id.ll_labels);
    }

    public NewsLabelViewHolder withOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(int position, NewsBean bean) {
        if (labels == null) return;
        // Removing first means a recycled row never keeps the previous item's tags. A null bean or
        // list also leaves the row empty.
        labels.removeAllViews();
        if (bean == null || bean.column_news_list == null) return;
        for (int i = 0; i < bean.column_news_list.size(); i++) {
            NewsBean label = bean.column_news_list.get(i);
            // Inflating against the container with attach false gives the tag its container's
            // layout params. addView below then attaches it.
            TextView tv = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_news_list_news_label_item, labels, false);
            tv.setText(label.list_title);
            // The index is copied to a final local for the click lambda.
            final int index = i;
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, label, index);
            });
            labels.addView(tv);
        }
    }
}
