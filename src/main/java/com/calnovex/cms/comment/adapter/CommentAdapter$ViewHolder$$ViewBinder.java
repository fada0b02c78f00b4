/*
 * Fills a CommentAdapter.ViewHolder from a comment row. bind looks up seventeen views by resource
 * id in the source, casts each one to its field's declared type and assigns it; unbind sets the
 * same seventeen fields back to null. bind must run before the holder is used, and
 * CommentAdapter's praise callback tests newcommentGreatCount for null to tell whether unbind has
 * already run.
 */
package com.calnovex.cms.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.view.NewUIRoundImageView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here, with the quoted
   * field description in the error, instead of leaving a null field for later code. A view whose
   * class does not match the field type fails in castView in the same way. The order of lookups
   * has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = finder.<NewUIRoundImageView>castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    target.commentListHeader = finder.<TextView>castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    // The field is typed plain View, so the found view is assigned without a cast.
    target.commentHeadDivider = view;
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.<LinearLayout>castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.<TextView>castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.<TextView>castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = finder.<LinearLayout>castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = finder.<TextView>castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = finder.<TextView>castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = finder.<LinearLayout>castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.<TextView>castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.<ImageView>castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.<ImageView>castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    // The id comment_prise_ll is stored in the field commentPriseFl. The adapter attaches the
    // bound comment as this view's tag and puts the praise click listener on it.
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseFl'");
    target.commentPriseFl = finder.<LinearLayout>castView(view, R.id.comment_prise_ll, "field 'commentPriseFl'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = finder.<TextView>castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = finder.<TextView>castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    // Assigned uncast like the head divider; the adapter shows it only on the last row.
    target.commentBottomDivider = view;
  }

  /**
   * Clears each field that bind set, so the holder no longer keeps the row's views. Callbacks that
   * still reference the holder then see null fields, which is why the adapter checks one of them
   * before it touches the row.
   */
  @Override public void unbind(T target) {
    target.commentHeadLeftIcon = null;
    target.commentListHeader = null;
    target.commentHeadDivider = null;
    target.flCommentHead = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.llParentComment = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llCommentContent = null;
    target.textNewcommentTime = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseFl = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.commentBottomDivider = null;
  }
}
