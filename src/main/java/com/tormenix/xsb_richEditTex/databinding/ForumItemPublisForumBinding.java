/*
 * Gives typed access to an ImageView and a RoundTextView inside the forum_item_publis_forum
 * layout, whose root is a LinearLayout. inflate creates the root without attaching it, optionally
 * adds it to the parent, then calls bind. bind resolves the two children in order and creates the
 * holder only after both are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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
import com.pribevan.view.RoundTextView;

public final class ForumItemPublisForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPublishPinchInForum;

  @NonNull
  public final RoundTextView rtvPublishPinchInForum;

  private ForumItemPublisForumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPublishPinchInForum,
      @NonNull RoundTextView rtvPublishPinchInForum) {
    this.rootView = rootView;
    this.imgPublishPinchInForum = imgPublishPinchInForum;
    this.rtvPublishPinchInForum = rtvPublishPinchInForum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemPublisForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemPublisForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the returned view is the layout root. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.forum_item_publis_forum, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemPublisForumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Both lookups share this block so that one failure path can build the error from whichever id
    // was set last.
    missingId: {
      id = R.id.imgPublishPinchInForum;
      ImageView imgPublishPinchInForum = rootView.findViewById(id);
      if (imgPublishPinchInForum == null) {
        break missingId;
      }

      id = R.id.rtvPublishPinchInForum;
      RoundTextView rtvPublishPinchInForum = rootView.findViewById(id);
      if (rtvPublishPinchInForum == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout fails this
      // cast.
      return new ForumItemPublisForumBinding((LinearLayout) rootView, imgPublishPinchInForum,
          rtvPublishPinchInForum);
    }
    // Example: with imgPublishPinchInForum absent, the first check breaks out while id is still
    // R.id.imgPublishPinchInForum. The second lookup never runs, so only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
