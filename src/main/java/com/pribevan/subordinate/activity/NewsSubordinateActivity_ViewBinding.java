/*
 * The constructor finds three views in source by id and stores them in the activity's fields. It
 * keeps the tv_change view itself so that its click listener can be removed later. Taps on
 * tv_change pass through a debouncing listener to the activity's onClick. unbind clears the
 * activity's fields and that listener, and it may run only once: a second call throws.
 */
package com.pribevan.subordinate.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

/** Binds the views of NewsSubordinateActivity and routes taps on tv_change to target.onClick (what ButterKnife would generate). */
public class NewsSubordinateActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, and the check in unbind relies on that to detect a second call.
     */
    private NewsSubordinateActivity target;
    private View viewTvChange;

    @UiThread
    public NewsSubordinateActivity_ViewBinding(final NewsSubordinateActivity target, View source) {
        this.target = target;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.tv_title_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tv_title_title'", TextView.class);
        viewTvChange = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onClick'");
        target.tv_change = Utils.castView(viewTvChange, R.id.tv_change, "field 'tv_change'", TextView.class);
        // The debouncing listener lets a rapid double tap reach target.onClick only once.
        viewTvChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSubordinateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingView = null;
        target.tv_title_title = null;
        target.tv_change = null;
        // target is a captured final parameter, so the view would keep the activity reachable
        // through this listener until the listener is removed.
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
    }
}
