/*
 * Wires the fragment's list, empty-state text and loading indicator to their layout views, and
 * releases them again. bind finds each view by its resource id as a required view, casts it to the
 * field's type and assigns it. unbind sets the same three fields back to null, so the fragment
 * stops referencing the view hierarchy.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class DetailLivingPicFragment$$ViewBinder<T extends DetailLivingPicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        target.seeDetailLivingList = (ListViewOfNews) finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'mdProLivingProgressbar'");
        target.mdProLivingProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'mdProLivingProgressbar'");
    }

    /**
     * Must mirror bind: every field assigned there is cleared here.
     */
    @Override
    public void unbind(T target) {
        target.seeDetailLivingList = null;
        target.empty = null;
        target.mdProLivingProgressbar = null;
    }
}
