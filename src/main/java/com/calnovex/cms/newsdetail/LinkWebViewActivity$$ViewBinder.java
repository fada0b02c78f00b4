/*
 * Binds the activity's views from the layout source into its fields and routes the clicks of four
 * views to the activity's single onClick handler. bind must run before the activity touches these
 * fields, and unbind clears them afterwards.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkWebViewActivity$$ViewBinder<T extends LinkWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so each view
        // here must exist in the layout.
        view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
        target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        // The debouncing listener drops a repeat click that arrives before the current one has
        // been handled, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
        target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view only gets a click listener; the activity has no field for it.
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.flWebView = null;
        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgClose = null;
        target.img_right_submit = null;
        target.layoutError = null;
    }
}
