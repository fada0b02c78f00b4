/*
 * Wires the fragment's three views into its fields and clears them again. bind looks up each id in
 * source through the finder, which fails when a required view is missing, then casts the view to
 * the field's type. The quoted text names the field in that failure's message. unbind sets the
 * same three fields back to null, so the fragment no longer holds the views.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class SubmitSubscribeFragment$$ViewBinder<T extends SubmitSubscribeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
        target.listView_subscribe_daily_fragment = (ListViewOfNews) finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
        view = (View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        target.listView_subscribe_daily_fragment = null;
        target.contentInitProgressbar = null;
        target.layout_error = null;
    }
}
