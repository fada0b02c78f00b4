/*
 * Binds the dialog_text_input layout to eleven typed child references plus its LinearLayout root.
 * The inflate overloads create the tree and delegate to bind. bind checks the children in a fixed
 * order and throws as soon as one is missing, so a binding exists only when every required view
 * was found. The fields are final and filled once by the private constructor, which only bind
 * calls.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.CommentPostSelectorView;

public final class DialogTextInputBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final RoundEditTextView etInput;

  @NonNull
  public final FrameLayout flEmojiContain;

  @NonNull
  public final ImageView imgOpenEmoji;

  @NonNull
  public final ImageView imgOpenVoice;

  @NonNull
  public final ImageView imgSelectPic;

  @NonNull
  public final ImageView imgSelectVideo;

  @NonNull
  public final CommentPostSelectorView posterView;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final RoundTextView tvCommentCount;

  @NonNull
  public final RoundTextView tvSubmit;

  private DialogTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInput, @NonNull RoundEditTextView etInput,
      @NonNull FrameLayout flEmojiContain, @NonNull ImageView imgOpenEmoji,
      @NonNull ImageView imgOpenVoice, @NonNull ImageView imgSelectPic,
      @NonNull ImageView imgSelectVideo, @NonNull CommentPostSelectorView posterView,
      @NonNull RecyclerView rvImgs, @NonNull RoundTextView tvCommentCount,
      @NonNull RoundTextView tvSubmit) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.etInput = etInput;
    this.flEmojiContain = flEmojiContain;
    this.imgOpenEmoji = imgOpenEmoji;
    this.imgOpenVoice = imgOpenVoice;
    this.imgSelectPic = imgSelectPic;
    this.imgSelectVideo = imgSelectVideo;
    this.posterView = posterView;
    this.rvImgs = rvImgs;
    this.tvCommentCount = tvCommentCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added manually only when attachToParent is true. In that
   * case a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first absence. If both clInput and
    // tv_submit were missing, only clInput would be reported.
    int id;
    missingId: {
      id = R.id.clInput;
      // Casting a null result is legal in Java, so an absent view passes the cast and is caught by
      // the null check. A view of another type under this id throws ClassCastException instead.
      ConstraintLayout clInput = (ConstraintLayout) rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      // findViewById searches the root and its descendants. If an id occurs more than once in the
      // tree, whichever match it returns is the one bound here.
      RoundEditTextView etInput = (RoundEditTextView) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flEmojiContain;
      FrameLayout flEmojiContain = (FrameLayout) rootView.findViewById(id);
      if (flEmojiContain == null) {
        break missingId;
      }

      id = R.id.imgOpenEmoji;
      ImageView imgOpenEmoji = (ImageView) rootView.findViewById(id);
      if (imgOpenEmoji == null) {
        break missingId;
      }

      id = R.id.imgOpenVoice;
      ImageView imgOpenVoice = (ImageView) rootView.findViewById(id);
      if (imgOpenVoice == null) {
        break missingId;
      }

      id = R.id.imgSelectPic;
      ImageView imgSelectPic = (ImageView) rootView.findViewById(id);
      if (imgSelectPic == null) {
        break missingId;
      }

      id = R.id.imgSelectVideo;
      ImageView imgSelectVideo = (ImageView) rootView.findViewById(id);
      if (imgSelectVideo == null) {
        break missingId;
      }

      id = R.id.poster_view;
      // A project widget is bound like any platform view. The cast only requires that the view
      // under poster_view is that type or a subclass.
      CommentPostSelectorView posterView = (CommentPostSelectorView) rootView.findViewById(id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.rvImgs;
      RecyclerView rvImgs = (RecyclerView) rootView.findViewById(id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      RoundTextView tvCommentCount = (RoundTextView) rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView tvSubmit = (RoundTextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reachable when all eleven lookups succeeded. The root must be a LinearLayout, or this
      // cast throws.
      return new DialogTextInputBinding((LinearLayout) rootView, clInput, etInput, flEmojiContain,
          imgOpenEmoji, imgOpenVoice, imgSelectPic, imgSelectVideo, posterView, rvImgs,
          tvCommentCount, tvSubmit);
    }
    // The resource name is taken from the id left by the last failed step. getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
