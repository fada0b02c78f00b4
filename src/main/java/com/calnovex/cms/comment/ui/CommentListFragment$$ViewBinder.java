/*
 * Binds the four views of a CommentListFragment layout into the fragment's annotated fields, then
 * clears them. Each view is found by id with findRequiredView, which fails with the quoted field
 * description when the id is absent, and is then cast to the field's declared type.
 */
package com.calnovex.cms.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
    target.listview_top = finder.castView(view, R.id.listview_top, "field 'listview_top'");
  }

  /**
   * Nulls the same four fields that bind set, so the fragment stops holding views after its layout
   * is gone.
   */
  @Override
  public void unbind(T target) {
    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.listview_top = null;
  }
}
