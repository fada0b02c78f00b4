/*
 * Maps a detail-content layout with a LinearLayout root to typed fields: ConstraintLayout,
 * LinearLayout, ImageView and RoundTextView children, a NestedRecyclerView, a BaseWebView, a
 * ViewStub, and two nested bindings for included layouts. inflate builds the tree detached,
 * attaches it by hand if asked, and hands it to bind. bind looks up the children in a fixed order,
 * wraps each include root in its own binding, and only then calls the private constructor. A
 * missing view stops the sequence with a NullPointerException naming it, so an existing instance
 * has every field non-null.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumCommentNewHotTitle;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class ForumDetailContentNewImgTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNewImageText;

  @NonNull
  public final ConstraintLayout clNewLink;

  @NonNull
  public final ForumCommentNewHotTitle forumNewHotTitle;

  @NonNull
  public final ImageView imgForumHot;

  @NonNull
  public final ImageView imgRewardReporter;

  @NonNull
  public final ImageView imgTopicIcon;

  /**
   * Not a view but a nested binding over the included layout. Its inner views are reached as
   * fields of includeLike, and its root through includeLike.getRoot().
   */
  @NonNull
  public final IncludeForumLikesBinding includeLike;

  /**
   * Nested binding like includeLike, built from the view found under R.id.includeUser.
   */
  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final ImageFilterView ivUrlOriginCover;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llSubjectName;

  @NonNull
  public final LinearLayout llUrlInfo;

  @NonNull
  public final NestedRecyclerView recyclerImage;

  @NonNull
  public final RoundTextView rtvSubjectName;

  @NonNull
  public final RoundTextView rtvTopicText;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final FrameLayout topicAndSubjectLayout;

  @NonNull
  public final RoundTextView tvAuthorFail;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvForumVerifyStatus;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final RoundTextView tvUrlOriginTitle;

  @NonNull
  public final View viewCommentLine;

  @NonNull
  public final ViewStub vschallengeTag;

  @NonNull
  public final BaseWebView webView;

  private ForumDetailContentNewImgTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNewImageText, @NonNull ConstraintLayout clNewLink,
      @NonNull ForumCommentNewHotTitle forumNewHotTitle, @NonNull ImageView imgForumHot,
      @NonNull ImageView imgRewardReporter, @NonNull ImageView imgTopicIcon,
      @NonNull IncludeForumLikesBinding includeLike,
      @NonNull IncludeLayoutForumTitleBinding includeUser,
      @NonNull ImageFilterView ivUrlOriginCover, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llSubjectName, @NonNull LinearLayout llUrlInfo,
      @NonNull NestedRecyclerView recyclerImage, @NonNull RoundTextView rtvSubjectName,
      @NonNull RoundTextView rtvTopicText, @NonNull LinearLayout topContainer,
      @NonNull FrameLayout topicAndSubjectLayout, @NonNull RoundTextView tvAuthorFail,
      @NonNull RoundTextView tvComment, @NonNull RoundTextView tvForumVerifyStatus,
      @NonNull RoundTextView tvLocation, @NonNull RoundTextView tvTitle,
      @NonNull RoundTextView tvUrlOriginTitle, @NonNull View viewCommentLine,
      @NonNull ViewStub vschallengeTag, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.clNewImageText = clNewImageText;
    this.clNewLink = clNewLink;
    this.forumNewHotTitle = forumNewHotTitle;
    this.imgForumHot = imgForumHot;
    this.imgRewardReporter = imgRewardReporter;
    this.imgTopicIcon = imgTopicIcon;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.ivUrlOriginCover = ivUrlOriginCover;
    this.llComment = llComment;
    this.llSubjectName = llSubjectName;
    this.llUrlInfo = llUrlInfo;
    this.recyclerImage = recyclerImage;
    this.rtvSubjectName = rtvSubjectName;
    this.rtvTopicText = rtvTopicText;
    this.topContainer = topContainer;
    this.topicAndSubjectLayout = topicAndSubjectLayout;
    this.tvAuthorFail = tvAuthorFail;
    this.tvComment = tvComment;
    this.tvForumVerifyStatus = tvForumVerifyStatus;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvUrlOriginTitle = tvUrlOriginTitle;
    this.viewCommentLine = viewCommentLine;
    this.vschallengeTag = vschallengeTag;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. The
    // root is added by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_detail_content_new_img_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clNewImageText;
      ConstraintLayout clNewImageText = rootView.findViewById(id);
      if (clNewImageText == null) {
        break missingId;
      }

      id = R.id.clNewLink;
      ConstraintLayout clNewLink = rootView.findViewById(id);
      if (clNewLink == null) {
        break missingId;
      }

      id = R.id.forumNewHotTitle;
      ForumCommentNewHotTitle forumNewHotTitle = rootView.findViewById(id);
      if (forumNewHotTitle == null) {
        break missingId;
      }

      id = R.id.imgForumHot;
      ImageView imgForumHot = rootView.findViewById(id);
      if (imgForumHot == null) {
        break missingId;
      }

      id = R.id.imgRewardReporter;
      ImageView imgRewardReporter = rootView.findViewById(id);
      if (imgRewardReporter == null) {
        break missingId;
      }

      id = R.id.imgTopicIcon;
      ImageView imgTopicIcon = rootView.findViewById(id);
      if (imgTopicIcon == null) {
        break missingId;
      }

      // Only the existence of the include's root is checked here. The nested bind below then
      // resolves that layout's own children, and any exception it throws propagates straight out
      // of this method instead of passing through the label.
      id = R.id.includeLike;
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeForumLikesBinding binding_includeLike = IncludeForumLikesBinding.bind(includeLike);

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      IncludeLayoutForumTitleBinding binding_includeUser = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.ivUrlOriginCover;
      ImageFilterView ivUrlOriginCover = rootView.findViewById(id);
      if (ivUrlOriginCover == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llSubjectName;
      LinearLayout llSubjectName = rootView.findViewById(id);
      if (llSubjectName == null) {
        break missingId;
      }

      id = R.id.llUrlInfo;
      LinearLayout llUrlInfo = rootView.findViewById(id);
      if (llUrlInfo == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      NestedRecyclerView recyclerImage = rootView.findViewById(id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.rtvSubjectName;
      RoundTextView rtvSubjectName = rootView.findViewById(id);
      if (rtvSubjectName == null) {
        break missingId;
      }

      id = R.id.rtvTopicText;
      RoundTextView rtvTopicText = rootView.findViewById(id);
      if (rtvTopicText == null) {
        break missingId;
      }

      // The root itself serves as the top container, so no lookup or null check is needed. The
      // cast assumes a LinearLayout root and throws ClassCastException otherwise.
      LinearLayout topContainer = (LinearLayout) rootView;

      id = R.id.topicAndSubjectLayout;
      FrameLayout topicAndSubjectLayout = rootView.findViewById(id);
      if (topicAndSubjectLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_fail;
      RoundTextView tvAuthorFail = rootView.findViewById(id);
      if (tvAuthorFail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvForumVerifyStatus;
      RoundTextView tvForumVerifyStatus = rootView.findViewById(id);
      if (tvForumVerifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RoundTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlOriginTitle;
      RoundTextView tvUrlOriginTitle = rootView.findViewById(id);
      if (tvUrlOriginTitle == null) {
        break missingId;
      }

      id = R.id.viewCommentLine;
      View viewCommentLine = rootView.findViewById(id);
      if (viewCommentLine == null) {
        break missingId;
      }

      // The stub is looked up directly, so bind must run while it is still in the tree. Once
      // inflated, the stub leaves its parent, and a later bind on the same root can fail here.
      id = R.id.vschallengeTag;
      ViewStub vschallengeTag = rootView.findViewById(id);
      if (vschallengeTag == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameter order: many arguments share a type (eight RoundTextView, three ImageView, three
      // LinearLayout, two ConstraintLayout), so a swap would still compile.
      return new ForumDetailContentNewImgTextLayoutBinding((LinearLayout) rootView, clNewImageText,
          clNewLink, forumNewHotTitle, imgForumHot, imgRewardReporter, imgTopicIcon,
          binding_includeLike, binding_includeUser, ivUrlOriginCover, llComment, llSubjectName,
          llUrlInfo, recyclerImage, rtvSubjectName, rtvTopicText, topContainer, topicAndSubjectLayout,
          tvAuthorFail, tvComment, tvForumVerifyStatus, tvLocation, tvTitle, tvUrlOriginTitle,
          viewCommentLine, vschallengeTag, webView);
    }
    // id holds the last id tried. For example, if only the web view is missing, every earlier
    // lookup passes, id is R.id.web_view, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
