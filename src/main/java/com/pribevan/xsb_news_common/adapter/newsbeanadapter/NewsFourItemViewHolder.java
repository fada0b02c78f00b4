/*
 * Each child of ll_items is one slot, filled from the entry of column_news_list at the same index.
 * The number of slots comes from the layout, not the list, so list entries past the last slot are
 * never shown. Every slot is a ViewGroup whose first child is an ImageView and whose second is a
 * TextView. A tap hands the entry and its index to the listener set by withOnItemClickListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Up to four icons with a name under each, from the item's column_news_list; a tap opens one.
 */
public class NewsFourItemViewHolder extends NewsBeanViewHolder {
    private final ViewGroup items;
    private OnItemClickListener listener;

    NewsFourItemViewHolder(View view, int viewType) {
        super(view, viewType);
        items = view.findViewById(R.id.ll_items);
    }

    public NewsFourItemViewHolder withOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(int position, NewsBean bean) {
        if (items == null || bean == null) return;
        List<NewsBean> list = bean.column_news_list;
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            // With four slots and a three-entry list, slot 3 gets null. A null list leaves every
            // slot null.
            NewsBean child = list != null && i < list.size() ? list.get(i) : null;
            // INVISIBLE rather than GONE keeps an empty slot's space, so the filled icons stay
            // where they are.
            item.setVisibility(child == null ? View.INVISIBLE : View.VISIBLE);
            if (child == null) continue;
            // The item's own icon_url wins; when it is null or empty, getBannerImagePic supplies
            // the picture.
            displayImg((ImageView) item.getChildAt(0), TextUtils.isEmpty(child.icon_url) ? child.getBannerImagePic() : child.icon_url);
            ((TextView) item.getChildAt(1)).setText(child.list_title);
            // The loop index is copied to a final local so the click lambda can capture it.
            final int index = i;
            // The listener field is read when tapped, so one set after binding still receives the
            // click.
            item.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, child, index);
            });
        }
    }
}
