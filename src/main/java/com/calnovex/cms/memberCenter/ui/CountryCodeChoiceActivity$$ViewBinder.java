/*
 * Binds the country-code screen's views for ButterKnife: bind finds the list, the text view for
 * the current code and the letter side bar in the given source, casts each one and assigns it to
 * the activity, and unbind sets all three fields back to null.
 */
package com.calnovex.cms.memberCenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.ZSideBar;

public class CountryCodeChoiceActivity$$ViewBinder<T extends com.calnovex.cms.memberCenter.ui.CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the message names the target field and is used in the error raised
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
    target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvCurrentCountryCode = null;
    target.mZSideBar = null;
  }
}
