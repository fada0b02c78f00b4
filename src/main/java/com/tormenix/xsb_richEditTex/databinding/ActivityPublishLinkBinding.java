/*
 * Binds the link-publishing layout, giving typed access to twenty-two child views plus a nested
 * binding for an included bottom section. The inflate overloads create the tree and pass its root
 * to bind, which looks up each ID in a fixed order and throws on the first one missing. The
 * finished object stores only final references, so views added or replaced afterwards are not
 * reflected in it. The constructor is private, so bind is the only way to build one, and it runs
 * only after every lookup has succeeded.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ActivityPublishLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clInputUrl;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final RoundEditTextView etLinkUrl;

  @NonNull
  public final FrameLayout flGetTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageFilterView ivUrlOriginCover;

  @NonNull
  public final RoundTextView linkTitleCount;

  /**
   * Declared as a ConstraintLayout, so LinearLayout-only calls such as setOrientation are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout llInputTitle;

  @NonNull
  public final LinearLayout llUrlInfo;

  @NonNull
  public final ProgressBar pb;

  /**
   * Holds the nested binding built from the included section rather than a view, so that section's
   * children are reached through this object.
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
  public final NestedScrollView scrollView;

  @NonNull
  public final ForumTopicEditor topicEditor;

  @NonNull
  public final RoundTextView tvGetTitle;

  @NonNull
  public final RoundTextView tvUrlOriginTitle;

  private ActivityPublishLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clInputUrl,
      @NonNull ConstraintLayout clTop, @NonNull View divider, @NonNull RoundEditTextView etContent,
      @NonNull RoundEditTextView etLinkUrl, @NonNull FrameLayout flGetTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgDel, @NonNull ImageView ivImg,
      @NonNull ImageFilterView ivUrlOriginCover, @NonNull RoundTextView linkTitleCount,
      @NonNull ConstraintLayout llInputTitle, @NonNull LinearLayout llUrlInfo,
      @NonNull ProgressBar pb, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle, @NonNull RoundTextView rtvNext,
      @NonNull RoundTextView rtvPublishTitle, @NonNull NestedScrollView scrollView,
      @NonNull ForumTopicEditor topicEditor, @NonNull RoundTextView tvGetTitle,
      @NonNull RoundTextView tvUrlOriginTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clInputUrl = clInputUrl;
    this.clTop = clTop;
    this.divider = divider;
    this.etContent = etContent;
    this.etLinkUrl = etLinkUrl;
    this.flGetTitle = flGetTitle;
    this.imgBack = imgBack;
    this.imgDel = imgDel;
    this.ivImg = ivImg;
    this.ivUrlOriginCover = ivUrlOriginCover;
    this.linkTitleCount = linkTitleCount;
    this.llInputTitle = llInputTitle;
    this.llUrlInfo = llUrlInfo;
    this.pb = pb;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.rtvNext = rtvNext;
    this.rtvPublishTitle = rtvPublishTitle;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
    this.tvGetTitle = tvGetTitle;
    this.tvUrlOriginTitle = tvUrlOriginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, not parent, which bind needs
    // to search and cast; a non-null parent still supplies layout params. Attaching is then done
    // explicitly. If attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_publish_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before looking it up, so a break leaves id holding the first
    // ID that was not found. Because the checks run in this order, a layout missing both cardView
    // and pb reports only cardView.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clInputUrl;
      ConstraintLayout clInputUrl = rootView.findViewById(id);
      if (clInputUrl == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etContent;
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The layout mixes snake_case and camelCase IDs; the field is the camelCase form either way,
      // as et_linkUrl maps to etLinkUrl.
      id = R.id.et_linkUrl;
      RoundEditTextView etLinkUrl = rootView.findViewById(id);
      if (etLinkUrl == null) {
        break missingId;
      }

      id = R.id.fl_get_title;
      FrameLayout flGetTitle = rootView.findViewById(id);
      if (flGetTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivUrlOriginCover;
      ImageFilterView ivUrlOriginCover = rootView.findViewById(id);
      if (ivUrlOriginCover == null) {
        break missingId;
      }

      id = R.id.linkTitleCount;
      RoundTextView linkTitleCount = rootView.findViewById(id);
      if (linkTitleCount == null) {
        break missingId;
      }

      id = R.id.llInputTitle;
      ConstraintLayout llInputTitle = rootView.findViewById(id);
      if (llInputTitle == null) {
        break missingId;
      }

      id = R.id.llUrlInfo;
      LinearLayout llUrlInfo = rootView.findViewById(id);
      if (llUrlInfo == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      // The included section is found by the include tag's ID, which replaces the ID of the
      // included layout's own root. The null check comes before wrapping, so a missing include is
      // reported here under publishBottom.
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what the constructor stores in publishBottom.
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rtvPublishTitle;
      RoundTextView rtvPublishTitle = rootView.findViewById(id);
      if (rtvPublishTitle == null) {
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

      id = R.id.tv_get_title;
      RoundTextView tvGetTitle = rootView.findViewById(id);
      if (tvGetTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlOriginTitle;
      RoundTextView tvUrlOriginTitle = rootView.findViewById(id);
      if (tvUrlOriginTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityPublishLinkBinding((ConstraintLayout) rootView, cardView, clInputUrl,
          clTop, divider, etContent, etLinkUrl, flGetTitle, imgBack, imgDel, ivImg,
          ivUrlOriginCover, linkTitleCount, llInputTitle, llUrlInfo, pb, binding_publishBottom,
          publishMiddle, rtvNext, rtvPublishTitle, scrollView, topicEditor, tvGetTitle,
          tvUrlOriginTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name, so a
    // missing tv_get_title produces a message ending in id/tv_get_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
