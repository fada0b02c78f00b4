/*
 * Wires the five views of the comment bottom sheet into a CommentBaseFragment.ViewHolder and sends
 * clicks on four of them to the holder's onClick. bind finds each id under source with
 * findRequiredView, which raises an error when the view is absent, and casts it to the field's
 * type; the description string names the field in that error. unbind clears the same five fields,
 * so the holder stops referencing the inflated views.
 */
package com.calnovex.cms.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

public class CommentBaseFragment$ViewHolder$$ViewBinder<T extends CommentBaseFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener forwards to doClick only while no earlier click is still pending,
    // so a rapid double tap on this button is collapsed into one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The edit field also forwards taps to onClick, but that switch has no case for this id, so
    // tapping the field does nothing beyond normal focus handling.
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
  }
}
