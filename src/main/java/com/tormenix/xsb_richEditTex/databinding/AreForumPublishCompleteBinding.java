/*
 * Binds are_forum_publish_complete, a LinearLayout root holding one text view with id tv_complete,
 * which is exposed as tvComplete.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of are_forum_publish_complete.xml. */
public final class AreForumPublishCompleteBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tvComplete;

  private AreForumPublishCompleteBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    // This lookup is unchecked: if tv_complete is not in the tree, tvComplete is null.
    this.tvComplete = rootView.findViewById(R.id.tv_complete);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static AreForumPublishCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AreForumPublishCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed whenever attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.are_forum_publish_complete, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static AreForumPublishCompleteBinding bind(View rootView) {
    return new AreForumPublishCompleteBinding(rootView);
  }
}
