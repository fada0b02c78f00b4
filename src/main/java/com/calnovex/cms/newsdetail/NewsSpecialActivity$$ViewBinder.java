/*
 * Connects the special-topic activity's views to its fields and click handlers when ButterKnife
 * binds it. bind looks up each view by id in the source through the Finder, which throws when a
 * required view is absent. It casts each view into the matching target field, and for clickable
 * views it installs a listener that forwards to the target's single onClick. unbind clears the
 * same fields afterwards.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class NewsSpecialActivity$$ViewBinder<T extends com.calnovex.cms.newsdetail.NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message if the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'");
    target.lvSpecial = finder.castView(view, R.id.lv_special, "field 'lvSpecial'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not finish or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
    target.imgSpecialShare = finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_error gets only a field here; the activity sets its click listener itself in
    // initData.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'iv_back_top' and method 'onClick'");
    target.iv_back_top = finder.castView(view, R.id.iv_back_top, "field 'iv_back_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left navigation back button is bound only for its click, so no field holds it.
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned; the click listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.layout_error = null;
    target.img_right_submit = null;
    target.iv_back_top = null;
  }
}
