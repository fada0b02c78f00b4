/*
 * Fills a list row's holder with its title TextView and icon ImageView, each found by id in source
 * and cast to its type. The finder fails if either view is missing, and the quoted text names the
 * field in that failure's message.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class SubmitSubscribeFragment$ViewHoleSub$$ViewBinder<T extends SubmitSubscribeFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
        target.title_text_item_fragment_columns = (TextView) finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
        view = (View) finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
        target.image_icon_item_fragment_columns = (ImageView) finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    }

    /**
     * Drops both view references from the holder, in the same order they were bound.
     */
    @Override
    public void unbind(T target) {
        target.title_text_item_fragment_columns = null;
        target.image_icon_item_fragment_columns = null;
    }
}
