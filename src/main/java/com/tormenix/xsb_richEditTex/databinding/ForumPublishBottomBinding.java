/*
 * Binds forum_publish_bottom: a LinearLayout root with two text views, tvDraft and tvPublish,
 * found by id when bind runs and kept in final fields.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of forum_publish_bottom.xml. */
public final class ForumPublishBottomBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tvDraft;
  public final android.widget.TextView tvPublish;

  private ForumPublishBottomBinding(View rootView) {
    // The cast requires a LinearLayout root; the lookups after it are unchecked, so an absent id
    // leaves its field null.
    this.rootView = (android.widget.LinearLayout) rootView;
    this.tvDraft = rootView.findViewById(R.id.tvDraft);
    this.tvPublish = rootView.findViewById(R.id.tvPublish);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ForumPublishBottomBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() wherever the view is
    // needed.
    return inflate(inflater, null, false);
  }

  public static ForumPublishBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_publish_bottom, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ForumPublishBottomBinding bind(View rootView) {
    return new ForumPublishBottomBinding(rootView);
  }
}
