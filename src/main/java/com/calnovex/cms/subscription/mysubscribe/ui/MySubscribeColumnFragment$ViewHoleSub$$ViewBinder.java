/*
 * Fills a list row holder's title text, icon image and header label from its row view by resource
 * id, and sets those three fields back to null in unbind. The holder's constructor calls
 * ButterKnife.bind with its row view, which fills these fields once per inflated row.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MySubscribeColumnFragment$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.mysubscribe.ui.MySubscribeColumnFragment.ViewHoleSub>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
        target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
        view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
        target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
        // titleNameView is the header label that getView shows only on the first row. castView
        // converts each found view to the declared type of its field.
        view = finder.findRequiredView(source, R.id.titleNameView, "field 'titleNameView'");
        target.titleNameView = finder.castView(view, R.id.titleNameView, "field 'titleNameView'");
    }

    @Override
    public void unbind(T target) {
        target.title_text_item_fragment_columns = null;
        target.image_icon_item_fragment_columns = null;
        target.titleNameView = null;
    }
}
