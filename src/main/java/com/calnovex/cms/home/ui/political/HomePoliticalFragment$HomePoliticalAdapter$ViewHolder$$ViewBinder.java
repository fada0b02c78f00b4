/*
 * Fills the five views of a political list row into its ViewHolder and clears them again. The
 * adapter's getView triggers bind once per newly inflated row through ButterKnife.bind in the
 * ViewHolder constructor. Recycled rows reuse the holder stored in the view's tag and are not
 * bound again.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceTextView;

public class HomePoliticalFragment$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends HomePoliticalFragment.HomePoliticalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so inflating a row layout that lacks any of these ids fails here
   * rather than later in getView. The quoted text identifies the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
    target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
    view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
  }

  /**
   * Sets the same five holder fields back to null.
   */
  @Override public void unbind(T target) {
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
