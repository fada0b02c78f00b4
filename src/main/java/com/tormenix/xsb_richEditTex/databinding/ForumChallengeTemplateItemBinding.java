/*
 * Binds the one required view, ivTemplate, of the forum_challenge_template_item layout, whose root
 * is a ConstraintLayout. bind finds it by ID and throws a NullPointerException naming that ID if
 * it is absent. inflate with a parent uses the parent for layout params and attaches only when
 * asked.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class ForumChallengeTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageFilterView found by ID under the root; the root itself is not the image.
   */
  @NonNull
  public final ImageFilterView ivTemplate;

  private ForumChallengeTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumChallengeTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumChallengeTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_challenge_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumChallengeTemplateItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivTemplate;
      ImageFilterView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      // Reached only after ivTemplate was found; a root of any type other than ConstraintLayout
      // throws ClassCastException here.
      return new ForumChallengeTemplateItemBinding((ConstraintLayout) rootView, ivTemplate);
    }
    // With a single lookup, id here is always R.id.ivTemplate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
