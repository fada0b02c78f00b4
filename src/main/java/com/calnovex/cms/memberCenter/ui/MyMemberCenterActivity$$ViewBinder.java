/*
 * On bind, finds the required title TextView by id in the source and stores it in tvHomeTitle,
 * failing if the layout lacks it; unbind sets the field back to null.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyMemberCenterActivity$$ViewBinder<T extends MyMemberCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
        target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvHomeTitle = null;
    }
}
