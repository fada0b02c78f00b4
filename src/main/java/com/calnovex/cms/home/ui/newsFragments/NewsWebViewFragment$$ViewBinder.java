/*
 * Copies the two views that NewsWebViewFragment marks with @Bind out of the inflated layout into
 * its fields when bind runs. unbind sets both fields back to null, so the fragment holds no views
 * once they are released.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment$$ViewBinder<T extends NewsWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // field name is used in that failure message.
    view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
