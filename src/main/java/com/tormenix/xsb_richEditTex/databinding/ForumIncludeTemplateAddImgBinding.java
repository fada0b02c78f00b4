/*
 * Binds a layout that exposes no child views, only its LinearLayout root. inflate builds the tree
 * and calls bind, which checks the root for null and casts it.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class ForumIncludeTemplateAddImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ForumIncludeTemplateAddImgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumIncludeTemplateAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumIncludeTemplateAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_include_template_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIncludeTemplateAddImgBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only failures are a null root,
    // reported with the message rootView, and a ClassCastException if the root is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ForumIncludeTemplateAddImgBinding((LinearLayout) rootView);
  }
}
