/*
 * Connects the comment row holder's six view fields to the children of one list row, looking each
 * up by id, and sets them all back to null on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind(this, view). Each lookup is required, so ButterKnife throws for any id
 * missing from the row layout, and the quoted field name goes into that error.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder$$ViewBinder<T extends com.calnovex.cms.memberCenter.ui.fragments.MyCommentListFragment.MyCommentAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    target.mycommentUserPhoto = finder.castView(view, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.mycomment_time, "field 'mycommentTime'");
    target.mycommentTime = finder.castView(view, R.id.mycomment_time, "field 'mycommentTime'");
    view = finder.findRequiredView(source, R.id.mycomment_content, "field 'mycommentContent'");
    target.mycommentContent = finder.castView(view, R.id.mycomment_content, "field 'mycommentContent'");
    view = finder.findRequiredView(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    target.mycommentRelateArticle = finder.castView(view, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    // The divider field is declared as a plain View, so the found view is stored as is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.commentBottomDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
  }
}
