/*
 * ButterKnife binder for ReplyCommentView: bind looks up reply_comment_list in the source and
 * stores it, cast, in target.replyCommentList; unbind clears that field.
 */
package com.calnovex.cms.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.MyListView;

public class ReplyCommentView$$ViewBinder<T extends ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so ButterKnife throws if the inflated layout lacks this id.
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override public void unbind(T target) {
    target.replyCommentList = null;
  }
}
