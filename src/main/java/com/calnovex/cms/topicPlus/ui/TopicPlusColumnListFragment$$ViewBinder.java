/*
 * Wires a TopicPlusColumnListFragment to its inflated layout. bind looks up four views by resource
 * id in the source, casts each one and stores it in the matching field of the target. It also
 * gives the error layout a click listener that forwards to target.onClick. unbind sets those four
 * fields back to null.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class TopicPlusColumnListFragment$$ViewBinder<T extends com.calnovex.cms.topicPlus.ui.TopicPlusColumnListFragment>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string names the field and method for the error ButterKnife reports when
        // the required view is missing from the source.
        view = finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'");
        target.topicListFragment = finder.castView(view, R.id.topic_list_fragment, "field 'topicListFragment'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'proNewslist'");
        target.proNewslist = finder.castView(view, R.id.avloadingprogressbar, "field 'proNewslist'");

    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields releases the view references while the fragment itself may still be
        // kept.
        target.topicListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.proNewslist = null;

    }
}
