/*
 * Binds the image-and-text publishing layout, giving typed access to thirteen child views, among
 * them a rich-text editor, its toolbar and a ViewStub, plus a nested binding for an included
 * bottom section. The inflate overloads create the tree and pass its root to bind, which looks up
 * each ID in a fixed order and throws on the first one missing. The result keeps final references
 * taken at bind time.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.tormenix.xsb_richEditText.widget.NestedRecyclerViewNoTouch;
import com.pribevan.view.RoundTextView;

public final class ActivityPublishNewImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llscrollContent;

  @NonNull
  public final AREditText mEditText;

  @NonNull
  public final ARE_ToolbarDefault mToolbar;

  @NonNull
  public final ForumPublishBottomBinding publishBottom;

  @NonNull
  public final ForumPublishMiddleView publishMiddle;

  @NonNull
  public final NestedRecyclerViewNoTouch recyclerImage;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ForumTopicEditor topicEditor;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final View viewContentLine;

  @NonNull
  public final ViewStub vschallengeTag;

  private ActivityPublishNewImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imgBack,
      @NonNull LinearLayout llscrollContent, @NonNull AREditText mEditText,
      @NonNull ARE_ToolbarDefault mToolbar, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle,
      @NonNull NestedRecyclerViewNoTouch recyclerImage, @NonNull RoundTextView rtvNext,
      @NonNull NestedScrollView scrollView, @NonNull ForumTopicEditor topicEditor,
      @NonNull RoundTextView tvTitle, @NonNull View viewContentLine,
      @NonNull ViewStub vschallengeTag) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.llscrollContent = llscrollContent;
    this.mEditText = mEditText;
    this.mToolbar = mToolbar;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.recyclerImage = recyclerImage;
    this.rtvNext = rtvNext;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
    this.tvTitle = tvTitle;
    this.viewContentLine = viewContentLine;
    this.vschallengeTag = vschallengeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishNewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNewImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs, while a non-null parent still supplies layout params. Attaching is then done by hand.
    // A true attachToParent requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_publish_new_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNewImageTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view. Checks run in this fixed order, so only the earliest miss is reported.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llscrollContent;
      LinearLayout llscrollContent = rootView.findViewById(id);
      if (llscrollContent == null) {
        break missingId;
      }

      id = R.id.mEditText;
      AREditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      ARE_ToolbarDefault mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      // Found by the include tag's ID, which replaces the included root's own ID. It is checked
      // for null before wrapping, so a missing include is reported under publishBottom.
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      NestedRecyclerViewNoTouch recyclerImage = rootView.findViewById(id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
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

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContentLine;
      View viewContentLine = rootView.findViewById(id);
      if (viewContentLine == null) {
        break missingId;
      }

      // The stub can only be found while it is still in the tree, so this lookup succeeds only if
      // the stub has not yet been inflated.
      id = R.id.vschallengeTag;
      ViewStub vschallengeTag = rootView.findViewById(id);
      if (vschallengeTag == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityPublishNewImageTextBinding((ConstraintLayout) rootView, clTop, imgBack,
          llscrollContent, mEditText, mToolbar, binding_publishBottom, publishMiddle, recyclerImage,
          rtvNext, scrollView, topicEditor, tvTitle, viewContentLine, vschallengeTag);
    }
    // Reached only through a break. getResourceName yields the package:type/entry name, so a
    // missing mToolbar gives a message ending in id/mToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
