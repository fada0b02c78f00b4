/*
 * Binds the eight view fields of ShowCommitDiscussDialogView.ViewHolder to views found by id under
 * a source, and routes clicks on four of them to the holder's onClick. bind must run before any
 * field is read. unbind clears the same eight fields, so the holder stops referring to those
 * views.
 */
package com.calnovex.cms.topicPlus.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

public class ShowCommitDiscussDialogView$ViewHolder$$ViewBinder<T extends ShowCommitDiscussDialogView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field in the quoted text when the id is
    // absent. A layout missing any of these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
    // castView converts the found View to the field's declared type, here LinearLayout, and
    // reports the same field text if the types do not match.
    target.bottomSheetDialogLayouttopicDiscuss = finder.castView(view, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onClick only once. The title, the right
    // button and the add-image views get the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
    target.editTopicDicussContent = finder.castView(view, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage' and method 'onClick'");
    target.imgTopicDiscussAddImage = finder.castView(view, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is typed as a plain View, so the found view is assigned without castView.
    target.viewTopicDiscussAddPiscLines = finder.findRequiredView(source, R.id.view_topic_discuss_add_pisc_lines, "field 'viewTopicDiscussAddPiscLines'");
    view = finder.findRequiredView(source, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
    target.rvTopicDiscussImages = finder.castView(view, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.bottomSheetDialogLayouttopicDiscuss = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.editTopicDicussContent = null;
    target.imgTopicDiscussAddImage = null;
    target.viewTopicDiscussAddPiscLines = null;
    target.rvTopicDiscussImages = null;
  }
}
