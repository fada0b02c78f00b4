/*
 * Item-click listener that looks the tapped position up in the article list given at construction
 * and passes that article to ArticleRouteListener with the view's context.
 */
package com.android.grrb.home.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.grrb.home.bean.Article;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 稿件列表的行点击：按稿件类型打开对应页面
 */
public class NewsAdapterClickListener implements OnItemClickListener {
    /**
     * Held by reference, so it should be the same list the adapter shows; otherwise a position
     * would point at a different article.
     */
    private final List<Article> mData;

    public NewsAdapterClickListener(List<Article> data) {
        mData = data;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A position outside the list, such as -1, is ignored instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        new ArticleRouteListener(mData.get(position)).onClick(view.getContext());
    }
}
