/*
 * Wraps the lamp_layout view tree. inflate builds it, and bind checks that the single
 * VerticalLampView with id lamp_view exists under a LinearLayout root, then stores both in final
 * fields.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.VerticalLampView;

public final class LampLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalLampView lampView;

  private LampLayoutBinding(@NonNull LinearLayout rootView, @NonNull VerticalLampView lampView) {
    this.rootView = rootView;
    this.lampView = lampView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind must cast.
    // Attaching, if asked for, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.lamp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.lamp_view;
      VerticalLampView lampView = rootView.findViewById(R.id.lamp_view);
      if (lampView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. The lamp view was found by
      // findViewById, so it may sit at any depth below the root.
      return new LampLayoutBinding((LinearLayout) rootView, lampView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
