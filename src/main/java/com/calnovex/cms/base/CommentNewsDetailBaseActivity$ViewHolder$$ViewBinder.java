/*
 * Wires the five views of the comment bottom sheet into a
 * CommentNewsDetailBaseActivity.ViewHolder. bind looks up each required id under source and casts
 * it to its field type. Only the left and right buttons get a DebouncingOnClickListener that
 * forwards to the holder's onClick. unbind nulls all five fields.
 */
package com.calnovex.cms.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

public class CommentNewsDetailBaseActivity$ViewHolder$$ViewBinder<T extends CommentNewsDetailBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title is bound as a field only; it gets no click listener, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The edit field is bound without a listener. The activity attaches its own TextWatcher to it
    // after the holder is created.
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
  }

  /**
   * Clears every field bind assigned, so the holder releases the sheet's views.
   */
  @Override public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
  }
}
