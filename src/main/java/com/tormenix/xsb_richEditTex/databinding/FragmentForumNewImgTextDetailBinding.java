/*
 * Binds fragment_forum_new_img_text_detail with checks: bind finds the XRecyclerView and the
 * flCountdown FrameLayout by id and only then builds the binding, so both fields of a returned
 * object are non-null. If either view is not found, bind throws instead.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for fragment_forum_new_img_text_detail: the post list (body header plus comment rows) and the read countdown slot.
 */
public final class FragmentForumNewImgTextDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvContent;

  @NonNull
  public final FrameLayout flCountdown;

  /**
   * The constructor is private and is reached only through bind, once both views have been found.
   */
  private FragmentForumNewImgTextDetailBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvContent, @NonNull FrameLayout flCountdown) {
    this.rootView = rootView;
    this.xrvContent = xrvContent;
    this.flCountdown = flCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_new_img_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.xrvContent;
      XRecyclerView xrvContent = rootView.findViewById(id);
      if (xrvContent == null) {
        break missingId;
      }

      // xrvContent is checked first, so when both views are absent the error names xrvContent.
      id = R.id.flCountdown;
      FrameLayout flCountdown = rootView.findViewById(id);
      if (flCountdown == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentForumNewImgTextDetailBinding((FrameLayout) rootView, xrvContent, flCountdown);
    }
    // The message carries the resource name of the id that was not found, such as one ending in
    // id/flCountdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
