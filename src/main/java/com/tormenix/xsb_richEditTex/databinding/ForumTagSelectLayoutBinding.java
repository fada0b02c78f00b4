/*
 * Binds forum_tag_select_layout: text views with ids tv_cancel, tv_ignore, tv_confirm and
 * tv_selected_tag, plus two RecyclerViews, rv_selected_tag and rv_selecting_tag, each found once
 * by id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of forum_tag_select_layout.xml. */
public final class ForumTagSelectLayoutBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tvCancel;
  public final android.widget.TextView tvIgnore;
  public final android.widget.TextView tvConfirm;
  public final android.widget.TextView tvSelectedTag;
  public final androidx.recyclerview.widget.RecyclerView rvSelectedTag;
  public final androidx.recyclerview.widget.RecyclerView rvSelectingTag;

  private ForumTagSelectLayoutBinding(View rootView) {
    // The cast throws ClassCastException unless the root is a LinearLayout.
    this.rootView = (android.widget.LinearLayout) rootView;
    this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    this.tvIgnore = rootView.findViewById(R.id.tv_ignore);
    this.tvConfirm = rootView.findViewById(R.id.tv_confirm);
    this.tvSelectedTag = rootView.findViewById(R.id.tv_selected_tag);
    // The two lists are looked up separately, and neither lookup is checked, so a missing id
    // leaves that field null.
    this.rvSelectedTag = rootView.findViewById(R.id.rv_selected_tag);
    this.rvSelectingTag = rootView.findViewById(R.id.rv_selecting_tag);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ForumTagSelectLayoutBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates without a parent or attachment, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static ForumTagSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_tag_select_layout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ForumTagSelectLayoutBinding bind(View rootView) {
    return new ForumTagSelectLayoutBinding(rootView);
  }
}
