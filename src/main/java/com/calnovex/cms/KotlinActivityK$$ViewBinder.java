/*
 * Connects KotlinActivityK's views to its fields and click handler. bind finds the phone input and
 * the country-code text by id, casts each to its widget type and stores it on the target. It then
 * sends one view's clicks to target.onClick through a debouncing listener. unbind clears the two
 * fields so the target stops holding the views.
 */
package com.calnovex.cms;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

/**
 * ButterKnife binder of KotlinActivityK (what ButterKnife 7's processor makes from its @Bind and
 * @OnClick): the two fields, and the click of the view 2131297793 to onClick.
 */
public class KotlinActivityK$$ViewBinder<T extends KotlinActivityK> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = (TypefaceEditText) finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    target.tvLoginCountryCode = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    // Like the two fields, this view is required, so findRequiredView fails instead of returning
    // null if the layout lacks it.
    view = finder.findRequiredView(source, 2131297793, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editPhoneNum = null;
    target.tvLoginCountryCode = null;
  }
}
