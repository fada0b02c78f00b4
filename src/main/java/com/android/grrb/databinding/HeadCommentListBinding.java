/*
 * Binds the head_comment_list layout, a LinearLayout that holds a comment's avatar, name, time and
 * content, a parent-comment block, and like images with their count. Both inflate overloads
 * inflate the layout and pass the tree to bind. bind looks up fourteen child views one by one and
 * stops at the first ID it cannot find, throwing with that ID's resource name. The root is cast
 * into two slots, the private rootView and the public flCommentHead, so a returned binding has all
 * fifteen public fields non-null.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.RoundImageView;

public final class HeadCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentPriseLl;

  /**
   * Refers to the root view itself, the same object getRoot returns, and not to a separate child.
   */
  @NonNull
  public final LinearLayout flCommentHead;

  /**
   * Both image_great and image_great_cancel are required, so a layout must contain both views for
   * bind to succeed.
   */
  @NonNull
  public final ImageView imageGreat;

  @NonNull
  public final ImageView imageGreatCancel;

  /**
   * Typed as RoundImageView; if the view with this ID is of another type, the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView imageHead;

  @NonNull
  public final LinearLayout layoutCommentContent;

  @NonNull
  public final LinearLayout layoutParentComment;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDianzan;

  @NonNull
  public final TextView textGreatCount;

  @NonNull
  public final TextView textHead;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textParentContent;

  @NonNull
  public final TextView textParentName;

  @NonNull
  public final TextView textTime;

  /**
   * Parameters follow the field order; bind passes its locals in the same order, so adding a view
   * means updating the field, this signature and that call together.
   */
  private HeadCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentPriseLl, @NonNull LinearLayout flCommentHead,
      @NonNull ImageView imageGreat, @NonNull ImageView imageGreatCancel,
      @NonNull RoundImageView imageHead, @NonNull LinearLayout layoutCommentContent,
      @NonNull LinearLayout layoutParentComment, @NonNull TextView textContent,
      @NonNull TextView textDianzan, @NonNull TextView textGreatCount, @NonNull TextView textHead,
      @NonNull TextView textName, @NonNull TextView textParentContent,
      @NonNull TextView textParentName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.commentPriseLl = commentPriseLl;
    this.flCommentHead = flCommentHead;
    this.imageGreat = imageGreat;
    this.imageGreatCancel = imageGreatCancel;
    this.imageHead = imageHead;
    this.layoutCommentContent = layoutCommentContent;
    this.layoutParentComment = layoutParentComment;
    this.textContent = textContent;
    this.textDianzan = textDianzan;
    this.textGreatCount = textGreatCount;
    this.textHead = textHead;
    this.textName = textName;
    this.textParentContent = textParentContent;
    this.textParentName = textParentName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with the false flag the inflater does not attach the
    // view.
    View root = inflater.inflate(R.layout.head_comment_list, parent, false);
    // A precondition: attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCommentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in a fixed order, so when several views are missing only the first is
    // reported: if both comment_prise_ll and text_time are absent, the error names
    // comment_prise_ll.
    missingId: {
      LinearLayout commentPriseLl = rootView.findViewById(R.id.comment_prise_ll);
      if (commentPriseLl == null) {
        id = R.id.comment_prise_ll;
        break missingId;
      }

      // The root is cast here, after comment_prise_ll is found, so a missing comment_prise_ll is
      // reported before a root of the wrong type would raise a ClassCastException.
      LinearLayout flCommentHead = (LinearLayout) rootView;

      ImageView imageGreat = rootView.findViewById(R.id.image_great);
      if (imageGreat == null) {
        id = R.id.image_great;
        break missingId;
      }

      ImageView imageGreatCancel = rootView.findViewById(R.id.image_great_cancel);
      if (imageGreatCancel == null) {
        id = R.id.image_great_cancel;
        break missingId;
      }

      RoundImageView imageHead = rootView.findViewById(R.id.image_head);
      if (imageHead == null) {
        id = R.id.image_head;
        break missingId;
      }

      LinearLayout layoutCommentContent = rootView.findViewById(R.id.layout_comment_content);
      if (layoutCommentContent == null) {
        id = R.id.layout_comment_content;
        break missingId;
      }

      LinearLayout layoutParentComment = rootView.findViewById(R.id.layout_parent_comment);
      if (layoutParentComment == null) {
        id = R.id.layout_parent_comment;
        break missingId;
      }

      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        id = R.id.text_content;
        break missingId;
      }

      TextView textDianzan = rootView.findViewById(R.id.text_dianzan);
      if (textDianzan == null) {
        id = R.id.text_dianzan;
        break missingId;
      }

      TextView textGreatCount = rootView.findViewById(R.id.text_great_count);
      if (textGreatCount == null) {
        id = R.id.text_great_count;
        break missingId;
      }

      TextView textHead = rootView.findViewById(R.id.text_head);
      if (textHead == null) {
        id = R.id.text_head;
        break missingId;
      }

      // findViewById returns the first view it finds with an ID, so if text_name occurs more than
      // once in the tree, only that first match is bound.
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        id = R.id.text_name;
        break missingId;
      }

      TextView textParentContent = rootView.findViewById(R.id.text_parent_content);
      if (textParentContent == null) {
        id = R.id.text_parent_content;
        break missingId;
      }

      TextView textParentName = rootView.findViewById(R.id.text_parent_name);
      if (textParentName == null) {
        id = R.id.text_parent_name;
        break missingId;
      }

      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        id = R.id.text_time;
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed twice, as
      // rootView and as flCommentHead.
      return new HeadCommentListBinding((LinearLayout) rootView, commentPriseLl, flCommentHead,
          imageGreat, imageGreatCancel, imageHead, layoutCommentContent, layoutParentComment,
          textContent, textDianzan, textGreatCount, textHead, textName, textParentContent,
          textParentName, textTime);
    }
    // Converts the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
