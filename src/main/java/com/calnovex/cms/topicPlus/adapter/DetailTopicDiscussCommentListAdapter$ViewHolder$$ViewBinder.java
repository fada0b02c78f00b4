/*
 * Wires the comment row's ViewHolder fields to the views in an inflated row layout, and later
 * clears them. bind runs once per holder. It looks up each of eighteen ids in the source and
 * assigns the result to the matching field. unbind nulls the same eighteen fields. The adapter's
 * ViewHolder constructor reaches this class through ButterKnife.bind. So any field added to the
 * holder with @Bind needs a matching lookup here and a matching null in unbind.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

/**
 * The type parameter lets this binder serve the ViewHolder or any subclass of it, writing directly
 * into its package-visible fields.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailTopicDiscussCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns a plain View. castView then converts it to the field's declared
    // type and reports the id and field name if the layout's view type does not match.
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    // The two divider fields are declared as plain View, so no cast step is needed and the found
    // view is stored as it is.
    target.commentHeadDivider = view;
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
    target.commentPriseLl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.commentBottomDivider = view;
    view = finder.findRequiredView(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
    target.imgDiscussCommentGuanFang = finder.castView(view, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer keeps the row's views alive. Any
   * field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.commentListHeader = null;
    target.flCommentHead = null;
    target.commentHeadDivider = null;
    target.commentHeadLeftIcon = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentTime = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentContent = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.commentBottomDivider = null;
    target.imgDiscussCommentGuanFang = null;
  }
}
