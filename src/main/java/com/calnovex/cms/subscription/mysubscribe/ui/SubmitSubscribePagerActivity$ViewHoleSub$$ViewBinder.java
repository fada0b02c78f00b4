/*
 * Fills the three view fields of the list row holder from one row's view and clears them on
 * unbind. It uses the same required lookup and cast as the activity binder. The holder's
 * constructor starts bind by calling ButterKnife.bind on itself with the row view.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class SubmitSubscribePagerActivity$ViewHoleSub$$ViewBinder<T extends SubmitSubscribePagerActivity.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated row, so each id resolves inside that row and not in the whole
   * screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.titleNameView, "field 'titleNameView'");
    target.titleNameView = finder.castView(view, R.id.titleNameView, "field 'titleNameView'");
  }

  /**
   * Nulls all three references so a released holder no longer points at its row's views.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
    target.titleNameView = null;
  }
}
