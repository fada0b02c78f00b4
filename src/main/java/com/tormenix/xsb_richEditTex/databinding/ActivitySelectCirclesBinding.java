/*
 * Binds the activity_select_circles layout, whose root and only looked-up child,
 * fragment_container, are both FrameLayouts.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of activity_select_circles.xml. */
public final class ActivitySelectCirclesBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.FrameLayout fragmentContainer;

  private ActivitySelectCirclesBinding(View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    // This lookup is unchecked; if the id is not in the tree, the field is null.
    this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectCirclesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectCirclesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_circles, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true fails at addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivitySelectCirclesBinding bind(View rootView) {
    return new ActivitySelectCirclesBinding(rootView);
  }
}
