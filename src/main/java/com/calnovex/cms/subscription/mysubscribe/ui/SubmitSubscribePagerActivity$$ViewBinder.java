/*
 * Looks up five views by resource id in the subscription activity's layout and assigns them to
 * that activity's matching fields. It also sets those fields back to null on unbind. ButterKnife's
 * bind call on the activity runs bind, and unbind drops the view references once the screen is
 * gone.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class SubmitSubscribePagerActivity$$ViewBinder<T extends SubmitSubscribePagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes binding fail with the quoted field
   * name in the message; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    target.listView_subscribe_daily_fragment = finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  /**
   * After this runs, all five fields are null, so any later use of them sees null instead of a
   * stale view.
   */
  @Override public void unbind(T target) {
    target.img_left_navagation_back = null;
    target.tvHomeTitle = null;
    target.listView_subscribe_daily_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
