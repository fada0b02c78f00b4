/*
 * Finds the fragment's list view, loading indicator and error layout in the source view by
 * resource id, and stores each in the matching field of the target fragment. unbind sets the same
 * three fields back to null, so the target no longer holds those views.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MySubscribeColumnFragment$$ViewBinder<T extends com.calnovex.cms.subscription.mysubscribe.ui.MySubscribeColumnFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout, so all three views must exist before the fragment can use them.
        view = finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
        target.listView_subscribe_daily_fragment = finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        target.listView_subscribe_daily_fragment = null;
        target.contentInitProgressbar = null;
        target.layout_error = null;
    }
}
