/*
 * Binds the forum_comment_layout tree with checks: bind looks up every required child by id in a
 * fixed order and wraps the nested author include in an IncludeForumAuthorBinding. Only when every
 * view is found does it pass them to the private constructor. If any lookup fails, bind throws
 * rather than returning a partial binding, so every field of a returned object is non-null, and
 * both inflate overloads share these checks.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for forum_comment_layout, one comment row of a forum post (with its nested replies).
 */
public final class ForumCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included author layout rather than the included view; the include's
   * own views are reached through it.
   */
  @NonNull
  public final IncludeForumAuthorBinding flAuthor;

  @NonNull
  public final ImageView imgQuality;

  @NonNull
  public final ImageView imgRewardCommentReporter;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivForumComment;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llVAuthenticationImg;

  @NonNull
  public final RoundTextView rtvMoreReply;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvExperienceName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralName;

  @NonNull
  public final View viewLine;

  private ForumCommentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeForumAuthorBinding flAuthor, @NonNull ImageView imgQuality, @NonNull ImageView imgRewardCommentReporter, @NonNull ImgTextLayout itlZan, @NonNull ImageView ivForumComment, @NonNull ImageView ivHeader, @NonNull LinearLayout llQuality, @NonNull LinearLayout llVAuthenticationImg, @NonNull RoundTextView rtvMoreReply, @NonNull RecyclerView rvImgs, @NonNull RecyclerView rvReply, @NonNull TextView tvContent, @NonNull TextView tvExperience, @NonNull TextView tvExperienceName, @NonNull TextView tvFrom, @NonNull TextView tvIntegral, @NonNull TextView tvIntegralName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flAuthor = flAuthor;
    this.imgQuality = imgQuality;
    this.imgRewardCommentReporter = imgRewardCommentReporter;
    this.itlZan = itlZan;
    this.ivForumComment = ivForumComment;
    this.ivHeader = ivHeader;
    this.llQuality = llQuality;
    this.llVAuthenticationImg = llVAuthenticationImg;
    this.rtvMoreReply = rtvMoreReply;
    this.rvImgs = rvImgs;
    this.rvReply = rvReply;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
    this.tvExperienceName = tvExperienceName;
    this.tvFrom = tvFrom;
    this.tvIntegral = tvIntegral;
    this.tvIntegralName = tvIntegralName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root gets layout parameters from it, while
    // attaching is left to the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.forum_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumCommentLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it names the first view that was not
    // found.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error code
    // below. The label shares its name with the later string variable, which Java allows because
    // labels and variables are separate namespaces.
    missingId: {
      id = R.id.flAuthor;
      View flAuthor = rootView.findViewById(id);
      if (flAuthor == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own binding as soon as it is found, before the
      // remaining lookups run.
      IncludeForumAuthorBinding binding_flAuthor = IncludeForumAuthorBinding.bind(flAuthor);

      id = R.id.imgQuality;
      ImageView imgQuality = rootView.findViewById(id);
      if (imgQuality == null) {
        break missingId;
      }

      id = R.id.imgRewardCommentReporter;
      ImageView imgRewardCommentReporter = rootView.findViewById(id);
      if (imgRewardCommentReporter == null) {
        break missingId;
      }

      id = R.id.itlZan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.ivForumComment;
      ImageView ivForumComment = rootView.findViewById(id);
      if (ivForumComment == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llQuality;
      LinearLayout llQuality = rootView.findViewById(id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.llVAuthenticationImg;
      LinearLayout llVAuthenticationImg = rootView.findViewById(id);
      if (llVAuthenticationImg == null) {
        break missingId;
      }

      id = R.id.rtvMoreReply;
      RoundTextView rtvMoreReply = rootView.findViewById(id);
      if (rtvMoreReply == null) {
        break missingId;
      }

      id = R.id.rvImgs;
      RecyclerView rvImgs = rootView.findViewById(id);
      if (rvImgs == null) {
        break missingId;
      }

      // The checks run in this order and stop at the first miss: if both rvReply and tvContent
      // were absent, only rvReply would be reported.
      id = R.id.rvReply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvExperienceName;
      TextView tvExperienceName = rootView.findViewById(id);
      if (tvExperienceName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralName;
      TextView tvIntegralName = rootView.findViewById(id);
      if (tvIntegralName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ForumCommentLayoutBinding((ConstraintLayout) rootView, binding_flAuthor, imgQuality, imgRewardCommentReporter, itlZan, ivForumComment, ivHeader, llQuality, llVAuthenticationImg, rtvMoreReply, rvImgs, rvReply, tvContent, tvExperience, tvExperienceName, tvFrom, tvIntegral, tvIntegralName, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so when rvReply is
    // absent the message ends in id/rvReply.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes the failure show at bind time rather than on
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
