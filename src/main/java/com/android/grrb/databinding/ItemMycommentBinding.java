/*
 * Inflates the item_mycomment row and holds typed references to its eight required child views,
 * rooted at a RelativeLayout. Both inflate overloads call bind, which checks each id in turn and
 * throws at the first absent view. Otherwise bind builds an instance whose fields never change
 * afterwards.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.RoundImageView;

public final class ItemMycommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View commentBottomDivider;

  @NonNull
  public final ImageView imagSelect;

  @NonNull
  public final RoundImageView imageUser;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView textArticleContent;

  @NonNull
  public final TextView textCommentContent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  private ItemMycommentBinding(@NonNull RelativeLayout rootView, @NonNull View commentBottomDivider,
      @NonNull ImageView imagSelect, @NonNull RoundImageView imageUser,
      @NonNull LinearLayout linear, @NonNull TextView textArticleContent,
      @NonNull TextView textCommentContent, @NonNull TextView textName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.commentBottomDivider = commentBottomDivider;
    this.imagSelect = imagSelect;
    this.imageUser = imageUser;
    this.linear = linear;
    this.textArticleContent = textArticleContent;
    this.textCommentContent = textCommentContent;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMycommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout params go unused; the three-argument form
    // lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMycommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is the row view itself. When
    // attachToParent is true the row is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mycomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMycommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out leaves id naming the first missing view in
    // this order, commentBottomDivider through textTime.
    missingId: {
      id = R.id.comment_bottom_divider;
      View commentBottomDivider = rootView.findViewById(id);
      if (commentBottomDivider == null) {
        break missingId;
      }

      id = R.id.imag_select;
      ImageView imagSelect = rootView.findViewById(id);
      if (imagSelect == null) {
        break missingId;
      }

      id = R.id.image_user;
      RoundImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.text_article_content;
      TextView textArticleContent = rootView.findViewById(id);
      if (textArticleContent == null) {
        break missingId;
      }

      id = R.id.text_comment_content;
      TextView textCommentContent = rootView.findViewById(id);
      if (textCommentContent == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // The cast is reached only after all eight lookups succeed, and a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemMycommentBinding((RelativeLayout) rootView, commentBottomDivider, imagSelect,
          imageUser, linear, textArticleContent, textCommentContent, textName, textTime);
    }
    // Reports the absent view by resource name, for instance one ending in id/text_name, rather
    // than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
