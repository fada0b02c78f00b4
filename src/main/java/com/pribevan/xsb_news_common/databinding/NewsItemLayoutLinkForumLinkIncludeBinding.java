/*
 * Binds the forum link row layout, a LinearLayout holding a link icon and a link title, to typed
 * fields. bind finds the views once, so callers read them from the binding instead of searching
 * the tree again.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemLayoutLinkForumLinkIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView imgLinkIcon;

  @NonNull
  public final RoundTextView rtvLinkTitle;

  private NewsItemLayoutLinkForumLinkIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView imgLinkIcon, @NonNull RoundTextView rtvLinkTitle) {
    this.rootView = rootView;
    this.imgLinkIcon = imgLinkIcon;
    this.rtvLinkTitle = rtvLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemLayoutLinkForumLinkIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemLayoutLinkForumLinkIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item_layout_link_forum_link_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemLayoutLinkForumLinkIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the thrown message can name the first absent view.
    // imgLinkIcon is checked before rtvLinkTitle.
    missingId: {
      id = R.id.imgLinkIcon;
      ImageFilterView imgLinkIcon = rootView.findViewById(id);
      if (imgLinkIcon == null) {
        break missingId;
      }

      id = R.id.rtvLinkTitle;
      RoundTextView rtvLinkTitle = rootView.findViewById(id);
      if (rtvLinkTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new NewsItemLayoutLinkForumLinkIncludeBinding((LinearLayout) rootView, imgLinkIcon,
          rtvLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
