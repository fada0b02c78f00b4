/*
 * Binds the comment-row holder's view fields to the views with matching ids in a row, and clears
 * them again. bind looks up each id under source through the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same nineteen fields back to null.
 * The holder constructor calls bind once per inflated row, and the adapter's getView reads these
 * fields after that.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

/**
 * Typed on any ViewHolder subtype, so the same field assignments serve a subclass of the holder.
 */
public class DetailAskBarPlusQuestionCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailAskBarPlusQuestionCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the row view handed to ButterKnife.bind in the holder constructor. Every lookup here
   * is required: if the layout lacks one of these ids, findRequiredView fails with the quoted
   * field description. The layout and this list must therefore change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; each value is stored on the target before the next
    // find overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    // castView checks the found view against the field's type; a layout view of another class
    // fails here with the same field description instead of later in getView.
    target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    // The divider field is a plain View, so the found view is stored without a cast.
    target.commentHeadDivider = view;
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.img_author_flag, "field 'imgAuthorFlag'");
    target.imgAuthorFlag = finder.castView(view, R.id.img_author_flag, "field 'imgAuthorFlag'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    // This label is bound even though getView keeps it hidden, because the like animation shows it
    // only while it runs.
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    // Both like images are bound because getView and the like handler always show one and hide the
    // other; the visibility of the cancel image is what marks a row as liked.
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
    target.commentPriseLl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
    target.imgAuthorParentFlag = finder.castView(view, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    // The bottom divider is also a plain View and needs no cast.
    target.commentBottomDivider = view;
  }

  /**
   * Nulls every field set in bind so the holder no longer refers to the row's views; any use of a
   * field after this gets null.
   */
  @Override public void unbind(T target) {
    target.commentListHeader = null;
    target.flCommentHead = null;
    target.commentHeadDivider = null;
    target.commentHeadLeftIcon = null;
    target.textNewcommentAuthor = null;
    target.imgAuthorFlag = null;
    target.textNewcommentTime = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentContent = null;
    target.imgAuthorParentFlag = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.commentBottomDivider = null;
  }
}
