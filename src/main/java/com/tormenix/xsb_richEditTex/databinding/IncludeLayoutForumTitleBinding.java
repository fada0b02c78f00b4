/*
 * Holds the views of an inflated include_layout_forum_title tree: the root ConstraintLayout, the
 * flHeader frame and three text views. inflate builds the tree and passes it to bind. bind looks
 * the four children up in order (flHeader, tvAddNotice, tvState, tvUserIntro) and stops at the
 * first one missing. The exception then names that id, so only one absent view is reported even
 * when several are absent.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for include_layout_forum_title, the author header of a forum post.
 */
public final class IncludeLayoutForumTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final TextView tvAddNotice;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserIntro;

  private IncludeLayoutForumTitleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader, @NonNull TextView tvAddNotice, @NonNull TextView tvState, @NonNull TextView tvUserIntro) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.tvAddNotice = tvAddNotice;
    this.tvState = tvState;
    this.tvUserIntro = tvUserIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so it still gets layout params from the parent;
    // it is added afterwards only when attachToParent is set. In that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.include_layout_forum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, and any null result breaks out with that id. For example,
    // if tvState is missing, the message names tvState even if tvUserIntro is missing too.
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = rootView.findViewById(id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.tvAddNotice;
      TextView tvAddNotice = rootView.findViewById(id);
      if (tvAddNotice == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUserIntro;
      TextView tvUserIntro = rootView.findViewById(id);
      if (tvUserIntro == null) {
        break missingId;
      }

      // All four children were found at this point. The root must be a ConstraintLayout, or the
      // cast throws a ClassCastException.
      return new IncludeLayoutForumTitleBinding((ConstraintLayout) rootView, flHeader, tvAddNotice, tvState, tvUserIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
