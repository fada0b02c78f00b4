/*
 * Binds the bottom_personvoice_popwindow layout: a close text, two text views named tvNan and
 * tvNv, and the root, which is exposed again as contentLinear. bind checks the three text views by
 * ID and fills contentLinear from the root by a cast. It either returns the finished binding or
 * throws, naming the first absent ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * Entry point into the Views for a layout.
 */
public final class BottomPersonvoicePopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  /**
   * The same LinearLayout object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout contentLinear;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  private BottomPersonvoicePopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull LinearLayout contentLinear, @NonNull TextView tvNan,
      @NonNull TextView tvNv) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.contentLinear = contentLinear;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPersonvoicePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPersonvoicePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself, not the parent; with attachToParent true, parent must be
    // non-null for the following addView.
    View root = inflater.inflate(R.layout.bottom_personvoice_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPersonvoicePopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_text;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // No lookup and no check here; the root fills this field, and id keeps R.id.close_text until
      // the next step changes it.
      LinearLayout contentLinear = (LinearLayout) rootView;

      id = R.id.tv_nan;
      TextView tvNan = rootView.findViewById(id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = rootView.findViewById(id);
      if (tvNv == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as contentLinear.
      return new BottomPersonvoicePopwindowBinding((LinearLayout) rootView, closeText,
          contentLinear, tvNan, tvNv);
    }
    // The message names only the ID from the failed step, not any later ones that may also be
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
