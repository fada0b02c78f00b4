/*
 * Holds the views of an inflated include_forum_likes tree: its root LinearLayout and the ivLike
 * image. inflate builds the tree and hands it to bind. bind finds ivLike by id and either returns
 * the holder or throws a NullPointerException carrying the resource name of the missing id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for include_forum_likes, the like button row under a forum post.
 */
public final class IncludeForumLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  private IncludeForumLikesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike) {
    this.rootView = rootView;
    this.ivLike = ivLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added to the parent only when asked, so the returned
    // root is the layout itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_forum_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeForumLikesBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the constructor and falls through to the throw below,
    // with id still set to R.id.ivLike.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      return new IncludeForumLikesBinding((LinearLayout) rootView, ivLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
