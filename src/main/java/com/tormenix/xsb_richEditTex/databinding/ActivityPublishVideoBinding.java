/*
 * Holds typed references to the views of the activity_publish_video layout, so callers never look
 * them up by ID themselves. inflate inflates the layout and hands its root to bind, and bind can
 * also be called on a root that is already inflated. bind finds the seventeen required views in a
 * fixed order and throws a NullPointerException naming the first one that is absent. Only when all
 * are found does it call the private constructor, so every public field is set once and is never
 * null. The publishBottom field holds a nested binding built from an included view, not the view
 * itself.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ActivityPublishVideoBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to ConstraintLayout in bind; a root of any other type makes
   * bind throw ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final RoundEditTextView etTitle;

  @NonNull
  public final ImageView imVideo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final RoundTextView linkTitleCount;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Not a view: the view with ID publishBottom is found as a plain View and wrapped by
   * ForumPublishBottomBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final ForumPublishBottomBinding publishBottom;

  @NonNull
  public final ForumPublishMiddleView publishMiddle;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final RoundTextView rtvPublishTitle;

  @NonNull
  public final RoundTextView rtvVideoTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ForumTopicEditor topicEditor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPublishVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull RoundEditTextView etContent,
      @NonNull RoundEditTextView etTitle, @NonNull ImageView imVideo, @NonNull ImageView imgBack,
      @NonNull ImageView imgDel, @NonNull ImageView imgVideoIcon,
      @NonNull RoundTextView linkTitleCount, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVideo, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle, @NonNull RoundTextView rtvNext,
      @NonNull RoundTextView rtvPublishTitle, @NonNull RoundTextView rtvVideoTime,
      @NonNull NestedScrollView scrollView, @NonNull ForumTopicEditor topicEditor) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imVideo = imVideo;
    this.imgBack = imgBack;
    this.imgDel = imgDel;
    this.imgVideoIcon = imgVideoIcon;
    this.linkTitleCount = linkTitleCount;
    this.llTitle = llTitle;
    this.llVideo = llVideo;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.rtvNext = rtvNext;
    this.rtvPublishTitle = rtvPublishTitle;
    this.rtvVideoTime = rtvVideoTime;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
  }

  /**
   * Returns the same root view that was given to bind; every other field was found under it by ID.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // not the parent; a non-null parent still supplies layout params. Attaching is done on the
    // next lines, which need parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. id is
    // set before each lookup, so after a break it still holds the ID that was not found. Checks
    // run in field order, so if etTitle and imgDel are both absent, the message names etTitle.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.etContent;
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      RoundEditTextView etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.imVideo;
      ImageView imVideo = rootView.findViewById(id);
      if (imVideo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgVideoIcon;
      ImageView imgVideoIcon = rootView.findViewById(id);
      if (imgVideoIcon == null) {
        break missingId;
      }

      id = R.id.linkTitleCount;
      RoundTextView linkTitleCount = rootView.findViewById(id);
      if (linkTitleCount == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a real view.
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rtvPublishTitle;
      RoundTextView rtvPublishTitle = rootView.findViewById(id);
      if (rtvPublishTitle == null) {
        break missingId;
      }

      id = R.id.rtvVideoTime;
      RoundTextView rtvVideoTime = rootView.findViewById(id);
      if (rtvVideoTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topicEditor;
      ForumTopicEditor topicEditor = rootView.findViewById(id);
      if (topicEditor == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityPublishVideoBinding((ConstraintLayout) rootView, clTop, etContent,
          etTitle, imVideo, imgBack, imgDel, imgVideoIcon, linkTitleCount, llTitle, llVideo,
          binding_publishBottom, publishMiddle, rtvNext, rtvPublishTitle, rtvVideoTime, scrollView,
          topicEditor);
    }
    // Turns the failing numeric ID into its resource name, of the form package:id/etTitle, so the
    // exception names the view; the name comes from the root view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
