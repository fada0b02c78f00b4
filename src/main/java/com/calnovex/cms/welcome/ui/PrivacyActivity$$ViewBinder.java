/*
 * Binds PrivacyActivity's views. bind looks up each required view by id in the source, casts it to
 * the field's type and assigns it on the target. Five of them (cancel, ok, privacy, use, close)
 * also get a click listener that forwards to target.onClick. unbind sets all nine fields back to
 * null.
 */
package com.calnovex.cms.welcome.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup in turn; each listener is attached to the view just found.
    View view;
    // The description string is used in the error raised when the id is not found in the source.
    view = (View) finder.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
    target.btn_privacy_cancel = (TextView) finder.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so onClick is
    // not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
    target.btn_privacy_ok = (TextView) finder.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
    target.btn_privacy_privacy = (TextView) finder.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
    target.btn_privacy_use = (TextView) finder.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts, content text and checkbox are bound as fields only, with no listener.
    view = (View) finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
    target.layout_des = (RelativeLayout) finder.castView(view, R.id.layout_des, "field 'layout_des'");
    view = (View) finder.findRequiredView(source, R.id.layout_privacy_container, "field 'layout_privacy_container'");
    target.layout_privacy_container = (LinearLayout) finder.castView(view, R.id.layout_privacy_container, "field 'layout_privacy_container'");
    view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = (TextView) finder.castView(view, R.id.btn_close, "field 'btn_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
    target.cb_agreement = (CheckBox) finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
  }

  /**
   * Clearing the fields drops the activity's references to the views bound above.
   */
  @Override public void unbind(T target) {
    target.btn_privacy_cancel = null;
    target.btn_privacy_ok = null;
    target.btn_privacy_privacy = null;
    target.btn_privacy_use = null;
    target.layout_des = null;
    target.layout_privacy_container = null;
    target.btn_close = null;
    target.tv_content = null;
    target.cb_agreement = null;
  }
}
