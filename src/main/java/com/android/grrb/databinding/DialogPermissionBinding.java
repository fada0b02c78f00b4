/*
 * Inflates or wraps the dialog_permission layout, whose root is a RelativeLayout, and exposes two
 * LinearLayouts, two JustifyTextViews and five TextViews as final fields. Both inflate overloads
 * inflate detached and end in bind. bind checks all nine ids in a fixed order and returns only
 * when every one is found; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the same RelativeLayout that bind cast.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.JustifyTextView;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the other dialog bindings in this package, so getRoot's return
   * type differs too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  /**
   * textContent1 and textContent3 are JustifyTextView, while textContent2 and textContent4 are
   * plain TextView. The layout must use matching classes or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final JustifyTextView textContent1;

  @NonNull
  public final TextView textContent2;

  @NonNull
  public final JustifyTextView textContent3;

  @NonNull
  public final TextView textContent4;

  @NonNull
  public final TextView textTitle;

  private DialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearA, @NonNull TextView textCancel, @NonNull TextView textConfirm,
      @NonNull JustifyTextView textContent1, @NonNull TextView textContent2,
      @NonNull JustifyTextView textContent3, @NonNull TextView textContent4,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.linear = linear;
    this.linearA = linearA;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
    this.textContent4 = textContent4;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is done by addView, so attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error: with both linear_a and text_title absent, the block
      // breaks at linear_a and reports it.
      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_a;
      LinearLayout linearA = rootView.findViewById(id);
      if (linearA == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = rootView.findViewById(id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_content1;
      JustifyTextView textContent1 = rootView.findViewById(id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      TextView textContent2 = rootView.findViewById(id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.text_content3;
      JustifyTextView textContent3 = rootView.findViewById(id);
      if (textContent3 == null) {
        break missingId;
      }

      id = R.id.text_content4;
      TextView textContent4 = rootView.findViewById(id);
      if (textContent4 == null) {
        break missingId;
      }

      // text_title is checked last, so it is reported only when the eight earlier views are all
      // present.
      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after every lookup, so a wrong root type surfaces only
      // once all children exist.
      return new DialogPermissionBinding((RelativeLayout) rootView, linear, linearA, textCancel,
          textConfirm, textContent1, textContent2, textContent3, textContent4, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
