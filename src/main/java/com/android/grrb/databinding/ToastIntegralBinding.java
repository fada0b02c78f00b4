/*
 * Binds toast_integral, a RelativeLayout with one image and two text views. inflate builds the
 * tree, optionally attaches it, and hands the root to bind. bind finds image, text_tip1 and
 * text_tip2 in that order and returns a holder whose three fields are all non-null, or throws
 * naming the first id absent.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ToastIntegralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textTip1;

  @NonNull
  public final TextView textTip2;

  private ToastIntegralBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView textTip1, @NonNull TextView textTip2) {
    this.rootView = rootView;
    this.image = image;
    this.textTip1 = textTip1;
    this.textTip2 = textTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the inflater has no parent to build
    // layout parameters from, so the root's own layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.toast_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_tip1;
      TextView textTip1 = rootView.findViewById(id);
      if (textTip1 == null) {
        break missingId;
      }

      id = R.id.text_tip2;
      TextView textTip2 = rootView.findViewById(id);
      if (textTip2 == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed; the RelativeLayout cast is the last
      // check on the view tree.
      return new ToastIntegralBinding((RelativeLayout) rootView, image, textTip1, textTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
