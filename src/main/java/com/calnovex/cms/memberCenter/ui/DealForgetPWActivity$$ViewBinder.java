/*
 * Binds the forgot-password screen's two password fields and its submit button for ButterKnife,
 * casting each view found in the source and assigning it to the activity. The button also gets a
 * debouncing click listener that forwards to the activity's onClick, and unbind nulls the three
 * fields.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;

public class DealForgetPWActivity$$ViewBinder<T extends com.calnovex.cms.memberCenter.ui.DealForgetPWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgetpw_password, "field 'forgetpwPassword'");
    target.forgetpwPassword = finder.castView(view, R.id.forgetpw_password, "field 'forgetpwPassword'");
    view = finder.findRequiredView(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    target.forgetpwTwoPassword = finder.castView(view, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    view = finder.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
    target.forgetpwBtn = finder.castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onClick once. The tapped view is passed on, and onClick switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.forgetpwPassword = null;
    target.forgetpwTwoPassword = null;
    target.forgetpwBtn = null;
  }
}
