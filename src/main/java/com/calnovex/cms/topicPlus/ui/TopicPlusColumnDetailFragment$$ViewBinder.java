/*
 * Binds the five views of the topic column detail layout into the fragment's fields and later
 * clears them. bind looks up each id under the given source and casts the view to the field's
 * declared type. unbind nulls the same fields, so the fragment no longer holds the views once its
 * view is gone.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceButton;

public class TopicPlusColumnDetailFragment$$ViewBinder<T extends TopicPlusColumnDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so each of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        target.topicDetailFragment = finder.castView(view, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        view = finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
        target.tvTopicDetailITake = finder.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    }

    @Override
    public void unbind(T target) {
        // These are the same five fields that bind sets, so any field added to bind needs a
        // matching line here.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
