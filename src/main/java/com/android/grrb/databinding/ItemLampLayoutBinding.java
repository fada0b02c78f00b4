/*
 * Binds item_lamp_layout, a LinearLayout root with two text views. bind takes the root itself as
 * linearLayout, then requires text_content_1 and text_content_2 in that order, throwing a
 * NullPointerException that names the first absent id; both inflate overloads route through it.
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

public final class ItemLampLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, so changes made through this field and through getRoot affect the same
   * view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textContent2;

  private ItemLampLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textContent1,
      @NonNull TextView textContent2) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLampLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLampLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters for the root; the view is added to it by
    // hand just below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_lamp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLampLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    // id is first assigned after the root cast, yet every break is preceded by an assignment, so
    // the name lookup after the block always receives the id that failed.
    missingId: {
      // Cast without a null check or id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.text_content_1;
      TextView textContent1 = (TextView) rootView.findViewById(id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content_2;
      TextView textContent2 = (TextView) rootView.findViewById(id);
      if (textContent2 == null) {
        break missingId;
      }

      return new ItemLampLayoutBinding((LinearLayout) rootView, linearLayout, textContent1,
          textContent2);
    }
    // If only text_content_2 is absent, id holds that id and the message ends in
    // id/text_content_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
