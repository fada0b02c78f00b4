/*
 * bindData copies the item's list_title into tv_title. It does nothing when the view or the bean
 * is null.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The heading row over a group of recommended items ("相关推荐", "推荐专题"): the item's list_title.
 */
public class NewsRecommendHeaderViewHolder extends NewsBeanViewHolder {
    private final TextView title;

    NewsRecommendHeaderViewHolder(View view, int viewType) {
        super(view, viewType);
        title = view.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        if (title != null && bean != null) title.setText(bean.list_title);
    }

    /**
     * The heading gets the transparent color resource as its background, so the row paints no
     * color of its own behind the title.
     */
    @Override
    public int getItemBackground(NewsBean bean, int position) {
        return R.color.transparent;
    }
}
